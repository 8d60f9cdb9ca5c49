/*
 * Describes one movie stream, both as a record that Gson parses and as an object that ObjectBox
 * stores. Gson fills the annotated properties from keys such as stream_id and category_id, and
 * reads several text fields through FlexibleStringAdapter. Properties without a serialized name,
 * such as tmdbId, isFavorite and the watch progress, keep their defaults unless a key with the
 * same name appears or other code sets them. The category link is a ToOne relation, separate from
 * remoteCategoryId, which is the raw id from the JSON.
 */
package com.norrivan.app.data.local.entity

import com.norrivan.app.data.remote.util.FlexibleStringAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.BoxStore
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne

/**
 * Because id is assignable, the JSON stream_id becomes the ObjectBox key, so putting a movie whose
 * stream id is already stored replaces that object. The indexes on name, remoteCategoryId and
 * isFavorite serve queries on those values.
 */
@Entity
data class Movie(
    @Id(assignable = true) @SerializedName("stream_id") var id: Long = 0,
    @Index @SerializedName("name") var name: String = "",
    @JsonAdapter(FlexibleStringAdapter::class)
    @SerializedName("stream_type") var streamType: String = "",
    @SerializedName("stream_icon") var streamIcon: String? = null,
    @SerializedName("added") var added: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class)
    @SerializedName("category_id") @Index var remoteCategoryId: String? = null,
    @SerializedName("container_extension") var containerExtension: String? = null,
    @SerializedName("custom_sid") var customSid: String? = null,
    @SerializedName("direct_source") var directSource: String? = null,
    var tmdbId: Long = 0,
    var backdropUrl: String? = null,
    var releaseDate: String? = null,
    var isTrendingThisWeek: Boolean = false,
    var trendingRank: Int = 0,
    var rating: Double = 0.0,
    @JsonAdapter(FlexibleStringAdapter::class)
    var plot: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class)
    var cast: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class)
    var director: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class)
    var genre: String? = null,
    var duration: String? = null,
    @Index var isFavorite: Boolean = false,
    var order: Int = 0,
    var lastWatchedAt: Long = 0L,
    var watchProgress: Long = 0L,
    var totalDuration: Long = 0L
) {
    // RELATIONS (initialized by ObjectBox)
    @JvmField var category: ToOne<Category> = ToOne(this, Movie_.category)

    /** Set by ObjectBox's cursor when the entity is put or read; its relations reach the store through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
