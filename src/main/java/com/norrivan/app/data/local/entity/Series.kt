/*
 * Series record that Gson reads from the remote API and ObjectBox stores. @SerializedName maps
 * JSON keys to fields. Fields marked with FlexibleStringAdapter are read through that adapter into
 * strings. Name, category id and the favorite flag are indexed for queries.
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
 * The id is assignable, so the API's series_id becomes the ObjectBox key. Putting the same series
 * again replaces the stored row rather than adding a new one.
 */
@Entity
data class Series(
    @Id(assignable = true) @SerializedName("series_id") var id: Long = 0,

    @Index @SerializedName("name") var name: String = "",
    @SerializedName("stream_type") @JsonAdapter(FlexibleStringAdapter::class) var streamType: String = "",
    @SerializedName("cover") var cover: String? = null,
    @SerializedName("last_modified") var lastModified: String? = null,
    // remoteCategoryId: String for matching API response; category ToOne used for DB relation
    @Index @SerializedName("category_id") @JsonAdapter(FlexibleStringAdapter::class) var remoteCategoryId: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) var plot: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) var cast: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) var director: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) var genre: String? = null,
    var releaseDate: String? = null,
    var rating: Double = 0.0,
    var tmdbId: Long = 0,
    var backdropUrl: String? = null,
    var isTrendingThisWeek: Boolean = false,
    var trendingRank: Int = 0,
    @Index var isFavorite: Boolean = false,
    var order: Int = 0,
    var lastWatchedAt: Long = 0
) {
    /**
     * Built from this entity and the generated Series_.category property. JSON parsing fills only
     * remoteCategoryId, so this relation is set separately from that string.
     */
    @JvmField var category: ToOne<Category> = ToOne(this, Series_.category)

    /** Set by ObjectBox's cursor when the entity is put or read; its relations reach the store through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
