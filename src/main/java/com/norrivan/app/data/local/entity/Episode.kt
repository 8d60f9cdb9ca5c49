package com.norrivan.app.data.local.entity

import com.google.gson.annotations.SerializedName
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * ObjectBox entity for an Episode.
 * Also stores local watch-progress.
 */
@Entity
data class Episode(
    @Id(assignable = true)
    @SerializedName("id") var id: Long = 0,

    @SerializedName("title") var title: String = "",

    @SerializedName("container_extension") var containerExtension: String? = null,

    @SerializedName("season") var seasonNumber: Int = 0,

    @SerializedName("episode_num") var episodeNumber: Int = 0,

    @Transient var duration: String? = null,
    @Transient var plot: String? = null,

    @SerializedName("cover_big") var coverUrl: String? = null,

    var streamId: Long = 0,

    @Index var seriesId: Long = 0,

    // ── Local watch progress ──────────────────────────────────────────────────
    var watchProgress: Long = 0,
    var totalDuration: Long = 0,
    var lastWatchedAt: Long = 0L
) {
    // ── Relation: belongs to a Season ─────────────────────────────────────────
    @SerializedName("season_relation")
    @JvmField var season: ToOne<Season> = ToOne(this, Episode_.season)

    /** Set by ObjectBox's cursor when the entity is put or read; its relations reach the store through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
