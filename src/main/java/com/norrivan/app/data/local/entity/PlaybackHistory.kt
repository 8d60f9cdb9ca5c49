/*
 * ObjectBox entity storing one stream's resume position, duration and artwork per provider, with
 * series, season and episode fields filled only for series episodes.
 */
package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 makes ObjectBox assign a new id on put, and lastPlayedAt defaults to construction
 * time.
 */
@Entity
data class PlaybackHistory(
    @Id var id: Long = 0,
    var streamId: Long = 0,
    var providerId: Long = 0,
    var name: String = "",
    var type: String = "",
    var lastPositionMs: Long = 0,
    var durationMs: Long = 0,
    var lastPlayedAt: Long = System.currentTimeMillis(),
    var backdropUrl: String? = null,
    var posterUrl: String? = null,

    // For series episodes
    var seriesId: Long? = null,
    var seasonNumber: Int? = null,
    var episodeNumber: Int? = null
)
