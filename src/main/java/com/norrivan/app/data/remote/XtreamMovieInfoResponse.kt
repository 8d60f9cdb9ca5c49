/*
 * Gson-mapped movie info reply; movie_data stays an untyped key-value map.
 */
package com.norrivan.app.data.remote

import com.google.gson.annotations.SerializedName

data class XtreamMovieInfoResponse(
    val info: XtreamMovieInfo?,
    @SerializedName("movie_data") val movieData: Map<String, Any>?
)
