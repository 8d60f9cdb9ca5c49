/*
 * Series info reply: metadata, season list, and episode lists grouped by map key.
 */
package com.norrivan.app.data.remote

data class XtreamSeriesInfoResponse(
    val info: XtreamSeriesMetadata?,
    val episodes: Map<String, List<XtreamEpisodeDto>>?,
    val seasons: List<XtreamSeasonResponse>?
)
