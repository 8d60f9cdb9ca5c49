package com.norrivan.app.domain.model

/**
 * The download folder: the chosen folder's URI (path) and name, or null ones while the default
 * folder is in use (isUserConfigured false).
 */
data class DownloadStorageConfig(
    val path: String?,
    val displayName: String?,
    val totalSpaceBytes: Long? = null,
    val usedSpaceBytes: Long? = null,
    val isUserConfigured: Boolean
)
