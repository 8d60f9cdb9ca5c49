package com.norrivan.app.data.local.entity

/**
 * The last three fields default to null when no value is known.
 */
data class XtreamAccount(
    var id: Long = 0,
    var name: String = "",
    var serverUrl: String = "",
    var username: String = "",
    var password: String = "",
    var isActive: Boolean = false,
    var lastSyncedAt: Long = 0L,
    var expiryDate: Long? = null,
    var maxConnections: Int? = null,
    var status: String? = null
)
