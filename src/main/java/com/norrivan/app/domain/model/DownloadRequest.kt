package com.norrivan.app.domain.model

/**
 * What to download. A blank streamUrl lets the download manager build the Xtream URL from the
 * account (accountId), the content type, contentId and containerExtension.
 */
data class DownloadRequest(
    val accountId: Long,
    val contentType: DownloadContentType,
    val contentId: Long,
    val title: String,
    val streamUrl: String,
    val posterUrl: String? = null,
    val containerExtension: String? = null,
    val seriesId: Long? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null
)
