package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class Season(
    @Id
    var id: Long = 0,
    var name: String = "",
    var seasonNumber: Int = 0,
    var seriesId: Long = 0L
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore episodes.
     */
    lateinit var episodes: ToMany<Episode>
}
