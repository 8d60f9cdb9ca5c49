/*
 * Describes an app update, decoded with kotlinx.serialization, where every field has a default so
 * absent keys still decode; the getters pick one URL, version code and name from paired fields.
 */
package com.norrivan.app.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateConfig(
    val version_code: Int           = 0,
    val latest_version_code: Int    = 0,
    val version_name: String        = "",
    val latest_version_name: String = "",
    val download_url: String        = "",
    val apk_url: String             = "",
    val force_update: Boolean       = false,
    val release_notes: String       = "",
    val min_supported_version_code: Int = 0,
    val sha256: String?             = null
) {
    val resolvedApkUrl: String     get() = download_url.ifBlank { apk_url }
    /**
     * A code of zero or less counts as absent, so version_code 0 with latest_version_code 42 gives
     * 42.
     */
    val resolvedVersionCode: Int   get() = if (version_code > 0) version_code else latest_version_code
    val resolvedVersionName: String get() = version_name.ifBlank { latest_version_name }
}
