package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * Single EPG program entry, belonging to a channel via channelId.
 */
@Entity
data class EPGProgram(
    @Id var id: Long = 0,
    @Index var epgId: String = "",
    var title: String = "",
    var description: String? = null,
    var startTimestamp: Long = 0,
    var stopTimestamp: Long = 0,
    var channelId: Long = 0
)
