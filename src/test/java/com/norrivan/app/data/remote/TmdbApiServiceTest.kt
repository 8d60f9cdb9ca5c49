package com.norrivan.app.data.remote

import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.di.NetworkModule_ProvideGsonFactory
import com.norrivan.app.di.NetworkModule_ProvideOkHttpClientFactory
import com.norrivan.app.di.NetworkModule_ProvideProxySelectorFactory
import com.norrivan.app.di.NetworkModule_ProvideTmdbApiFactory
import com.norrivan.stubs.server.TmdbServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

@RunWith(NorriVanTestRunner::class)
class TmdbApiServiceTest {
    @Test
    fun trendingItemsAndGenresAreReadInTheAskedLanguage() = runBlocking {
        val file = Paths.get(javaClass.classLoader!!.getResource("stubs/tmdb.json")!!.toURI())
        TmdbServer(file, 0).use { server ->
            System.setProperty("norrivan.host.api.themoviedb.org", server.url())
            try {
                val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                    ApplicationProvider.getApplicationContext(), NetworkModule_ProvideProxySelectorFactory.provideProxySelector())
                val api = NetworkModule_ProvideTmdbApiFactory.provideTmdbApi(client, NetworkModule_ProvideGsonFactory.provideGson())

                val movies = api.getTrendingMovies("local-tmdb-key", "ar").results
                assertEquals(listOf(101, 102), movies.map { it.id })
                assertEquals("الميناء", movies[0].title)
                assertEquals("The Harbour", movies[0].original_title)
                assertEquals(listOf(18, 53), movies[0].genre_ids)
                assertEquals("River Lines", api.getTrendingTv("local-tmdb-key", "en").results.single().name)
                assertEquals("Comedy", api.getMovieGenres("local-tmdb-key", "en").genres.first { it.id == 35 }.name)

                val refused = assertThrows(HttpException::class.java) { runBlocking { api.getTrendingMovies("wrong-key") } }
                assertEquals(401, refused.code())
            } finally {
                System.clearProperty("norrivan.host.api.themoviedb.org")
            }
        }
    }
}
