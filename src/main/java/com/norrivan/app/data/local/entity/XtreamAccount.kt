/*
 * Stores one Xtream server login as an ObjectBox entity: connection details, an active flag,
 * last-sync time, and optional expiry, connection-limit and status fields that default to null.
 */
package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class XtreamAccount(
    @Id var id: Long = 0,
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
