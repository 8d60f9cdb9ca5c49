/*
 * Gson-mapped descriptive fields for a series, each nullable when absent.
 */
package com.norrivan.app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Serialized names map releasedate and snake_case keys; backdropPath is a list, unlike cover and
 * movie_image.
 */
data class XtreamSeriesMetadata(
    val name: String?,
    val plot: String?,
    val description: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    @SerializedName("releasedate")
    val releaseDate: String?,
    val rating: String?,
    @SerializedName("backdrop_path")
    val backdropPath: List<String>?,
    val cover: String?,
    @SerializedName("movie_image")
    val movieImage: String?
)
