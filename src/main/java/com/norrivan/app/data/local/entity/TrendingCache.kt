/*
 * ObjectBox row that caches one trending title. Genre ids and names are kept as JSON strings, and
 * an id left at 0 is assigned by the store on put.
 */
package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TrendingCache(
    @Id var id: Long = 0,
    var type: String = "",
    var tmdbId: Int = 0,
    var title: String = "",
    var overview: String = "",
    var posterUrl: String? = null,
    var backdropUrl: String? = null,
    var releaseDate: String? = null,
    var voteAverage: Double = 0.0,
    var genreIdsJson: String = "",
    var genreNamesJson: String = "",
    var lastUpdated: Long = 0L
)
