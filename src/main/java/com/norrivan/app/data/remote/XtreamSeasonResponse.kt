/*
 * Gson-mapped season entry: season_number plus an optional display name.
 */
package com.norrivan.app.data.remote

import com.google.gson.annotations.SerializedName

data class XtreamSeasonResponse(
    @SerializedName("season_number")
    val seasonNumber: Int,
    val name: String?
)
