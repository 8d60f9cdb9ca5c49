/*
 * Describes one live stream that Gson fills from a JSON response and ObjectBox stores as an
 * entity, so the same object serves both layers. Properties with a serialized name take their JSON
 * key from it, and the rest keep their Kotlin names as keys. The category relation and the store
 * reference live in the class body rather than the constructor.
 */
package com.norrivan.app.data.local.entity

import com.norrivan.app.data.remote.util.FlexibleStringAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.BoxStore
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * The assignable id makes ObjectBox keep the remote stream_id, so putting a stream with an
 * existing id replaces that stored row. The ObjectBox transient rating is never persisted.
 */
@Entity
data class LiveStream(
    @Id(assignable = true) @SerializedName("stream_id") var id: Long = 0,
    @Index @SerializedName("name") var name: String = "",
    @JsonAdapter(FlexibleStringAdapter::class) @SerializedName("stream_type") var streamType: String = "",
    @SerializedName("stream_icon") var streamIcon: String? = null,
    @SerializedName("epg_channel_id") var epgChannelId: String? = null,
    @SerializedName("added") var added: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) @SerializedName("category_id") @Index var remoteCategoryId: String? = null,
    @SerializedName("custom_sid") var customSid: String? = null,
    @SerializedName("tv_archive") var tvArchive: Int = 0,
    @SerializedName("direct_source") var directSource: String? = null,
    @SerializedName("tv_archive_duration") var tvArchiveDuration: Int = 0,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @Index var isFavorite: Boolean = false,
    var isHidden: Boolean = false,
    var isLocked: Boolean = false,
    var order: Int = 0,
    var lastWatchedAt: Long = 0L,
    @Transient var rating: Double = 0.0,
    var tmdbId: Long = 0L,
    var backdropUrl: String? = null,
    var releaseDate: String? = null,
    var isTrendingThisWeek: Boolean = false,
    var trendingRank: Int = 0
) {
    /**
     * This ObjectBox relation to Category is separate from the string remoteCategoryId read from
     * JSON, and nothing here links the two.
     */
    @JvmField var category: ToOne<Category> = ToOne(this, LiveStream_.category)

    /** Set by ObjectBox's cursor when the entity is put or read; its relations reach the store through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
