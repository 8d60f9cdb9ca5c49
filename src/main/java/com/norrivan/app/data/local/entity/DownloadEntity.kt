package com.norrivan.app.data.local.entity

import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadStatus
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * A download and its progress. objectBoxId is the store's key; downloadId is the download's own
 * string id. The constructor keeps the model's property order, in which the store builds it.
 */
@Entity
data class DownloadEntity(
    @Id var objectBoxId: Long = 0,
    @Index var downloadId: String? = null,
    var providerId: Long = 0,
    var contentType: String? = null,
    var contentId: Long = 0,
    var contentName: String? = null,
    var streamUrl: String? = null,
    var sourceStreamUrl: String? = null,
    var sourceStreamId: Long? = null,
    var containerExtension: String? = null,
    var posterUrl: String? = null,
    var outputUri: String? = null,
    var outputDisplayPath: String? = null,
    var status: String? = null,
    var bytesWritten: Long = 0,
    var totalBytes: Long? = null,
    var supportsResume: Boolean = false,
    var retryCount: Int = 0,
    var createdAt: Long = 0,
    var completedAt: Long? = null,
    var failureReason: String? = null,
    var seriesId: Long? = null,
    var seasonNumber: Int? = null,
    var episodeNumber: Int? = null
) {
    /** The stored download as the screens see it, with the stored byte counts. */
    fun toDomain(): DownloadItem = DownloadItem(
        id = downloadId.orEmpty(),
        contentId = contentId,
        contentType = contentType?.let { DownloadContentType.valueOf(it) } ?: DownloadContentType.MOVIE,
        contentName = contentName.orEmpty(),
        posterUrl = posterUrl,
        status = status?.let { DownloadStatus.valueOf(it) } ?: DownloadStatus.PENDING,
        outputUri = outputUri,
        outputDisplayPath = outputDisplayPath,
        completedAt = completedAt,
        containerExtension = containerExtension,
        seriesId = seriesId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        downloadedBytes = bytesWritten,
        totalBytes = totalBytes
    )
}
