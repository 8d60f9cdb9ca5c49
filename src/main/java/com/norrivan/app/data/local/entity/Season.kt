package com.norrivan.app.data.local.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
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
    @Backlink(to = "season")
    @JvmField var episodes: ToMany<Episode> = ToMany(this, Season_.episodes)

    /** Set by ObjectBox's cursor when the entity is put or read; its relations reach the store through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
