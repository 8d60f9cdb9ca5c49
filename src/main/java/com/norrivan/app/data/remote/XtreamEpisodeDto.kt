package com.norrivan.app.data.remote

import com.norrivan.app.data.remote.util.FlexibleStringAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** One episode of get_series_info's episodes map; ids and numbers may arrive quoted. */
data class XtreamEpisodeDto(
    val id: Long?,
    @JsonAdapter(FlexibleStringAdapter::class) val title: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    val season: Int?,
    @SerializedName("episode_num") val episodeNum: Int?,
    val info: XtreamEpisodeInfo?
)

data class XtreamEpisodeInfo(
    @JsonAdapter(FlexibleStringAdapter::class) val duration: String?,
    @JsonAdapter(FlexibleStringAdapter::class) val plot: String?,
    @SerializedName("movie_image") val movieImage: String?
)
