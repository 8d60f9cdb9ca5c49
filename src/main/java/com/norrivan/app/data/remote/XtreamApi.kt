package com.norrivan.app.data.remote

import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The Xtream Codes player API. The server is the account's, so every call takes the full
 * `{serverUrl}/player_api.php` URL. Stream lists and the info calls come back as raw bodies:
 * the lists are large and go through XtreamStreamParser's lenient streaming reader.
 */
interface XtreamApi {
    /** No action: the account and server info (login check). */
    @GET
    suspend fun authenticate(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String
    ): XtreamAuthResponse

    /** action is get_live_categories, get_vod_categories or get_series_categories. */
    @GET
    suspend fun getCategories(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): List<XtreamCategoryResponse>

    /** action is get_live_streams, get_vod_streams or get_series; the body is read as a stream. */
    @Streaming
    @GET
    suspend fun getStreams(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): ResponseBody

    @GET
    suspend fun getVodInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Long,
        @Query("action") action: String = "get_vod_info"
    ): ResponseBody

    @GET
    suspend fun getSeriesInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Long,
        @Query("action") action: String = "get_series_info"
    ): ResponseBody

    /** The next programmes of a live stream; titles and descriptions come base64-encoded. */
    @GET
    suspend fun getShortEpg(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Long,
        @Query("action") action: String = "get_short_epg"
    ): ResponseBody
}

data class XtreamAuthResponse(
    @SerializedName("user_info") val userInfo: XtreamUserInfo?,
    @SerializedName("server_info") val serverInfo: XtreamServerInfo?
)

data class XtreamCategoryResponse(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("parent_id") val parentId: Int?
)
