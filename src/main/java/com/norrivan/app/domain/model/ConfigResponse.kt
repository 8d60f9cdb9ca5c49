package com.norrivan.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Configuration payload.
 *
 * All fields have defaults, so keys missing from the input decode to safe values.
 */
@Serializable
data class ConfigResponse(
    val hosts: List<HostEntry> = emptyList(),
    val tmdb_api_key: String = "",
    /** Single proxy endpoint */
    val proxy_host: String? = null,
    /** Proxy pool */
    val proxy_hosts: List<String> = emptyList(),
    val update: AppUpdateConfig? = null
)
