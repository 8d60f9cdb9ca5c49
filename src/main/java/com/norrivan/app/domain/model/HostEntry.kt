package com.norrivan.app.domain.model

import kotlinx.serialization.Serializable

/**
 * One server of the remote config's host list. A blank or "active" status counts as active; hosts
 * are tried in ascending priority.
 */
@Serializable
data class HostEntry(
    val url: String? = null,
    val status: String? = null,
    val priority: Int? = null
)
