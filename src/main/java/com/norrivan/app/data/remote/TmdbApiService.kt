package com.norrivan.app.data.remote

import retrofit2.http.GET
import retrofit2.http.Query

/** TMDB v3: this week's trending movies and series, and the genre lists, in the asked language. */
interface TmdbApiService {
    @GET("trending/movie/week")
    suspend fun getTrendingMovies(
        @Query("api_key") apiKey: String,
        @Query("language") language: String = "en"
    ): TmdbTrendingResponse

    @GET("trending/tv/week")
    suspend fun getTrendingTv(
        @Query("api_key") apiKey: String,
        @Query("language") language: String = "en"
    ): TmdbTrendingResponse

    @GET("genre/movie/list")
    suspend fun getMovieGenres(
        @Query("api_key") apiKey: String,
        @Query("language") language: String = "en"
    ): TmdbGenreResponse

    @GET("genre/tv/list")
    suspend fun getTvGenres(
        @Query("api_key") apiKey: String,
        @Query("language") language: String = "en"
    ): TmdbGenreResponse
}

/** One page of trending items; movies carry title/release_date, series name/first_air_date. */
data class TmdbTrendingResponse(
    val results: List<TmdbTrendingResult> = emptyList()
)

data class TmdbTrendingResult(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val original_title: String? = null,
    val original_name: String? = null,
    val overview: String? = null,
    val poster_path: String? = null,
    val backdrop_path: String? = null,
    val release_date: String? = null,
    val first_air_date: String? = null,
    val vote_average: Double = 0.0,
    val genre_ids: List<Int> = emptyList()
)

data class TmdbGenreResponse(
    val genres: List<TmdbGenre> = emptyList()
)

data class TmdbGenre(
    val id: Int,
    val name: String
)
