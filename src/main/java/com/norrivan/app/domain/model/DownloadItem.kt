package com.norrivan.app.domain.model

/**
 * A download as the screens show it. downloadedBytes, totalBytes and downloadSpeedBps are the
 * download manager's live figures; a null totalBytes means the size is unknown.
 */
data class DownloadItem(
    val id: String,
    val contentId: Long,
    val contentType: DownloadContentType,
    val contentName: String,
    val posterUrl: String?,
    val status: DownloadStatus,
    val outputUri: String?,
    val outputDisplayPath: String?,
    val completedAt: Long?,
    val containerExtension: String?,
    val seriesId: Long?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val downloadedBytes: Long = 0,
    val totalBytes: Long? = null,
    val downloadSpeedBps: Long = 0
)
