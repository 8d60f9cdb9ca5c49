package com.norrivan.app.data.remote

import com.norrivan.app.data.remote.util.FlexibleStringAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The info object of get_vod_info. Text fields may arrive as strings, arrays or numbers, and
 * rating may be a number or "", so they are read as text.
 */
data class XtreamMovieInfo(
    @JsonAdapter(FlexibleStringAdapter::class) val plot: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val cast: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val director: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val genre: String?,
    @JsonAdapter(FlexibleStringAdapter::class) @SerializedName("releasedate") val releaseDate: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val rating: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val duration: String?,
    @SerializedName("movie_image") val movieImage: String?,
    @SerializedName("backdrop_path") val backdropPath: List<String>?
)
