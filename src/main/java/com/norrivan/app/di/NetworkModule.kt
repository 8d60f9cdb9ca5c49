package com.norrivan.app.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norrivan.app.data.remote.TmdbApiService
import com.norrivan.app.data.remote.XtreamApi
import com.norrivan.app.data.remote.util.HostOverride
import com.norrivan.app.data.remote.util.NetworkUtils
import com.norrivan.app.data.remote.util.RateLimitInterceptor
import com.norrivan.app.domain.model.ProxyConfig
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.chromium.net.CronetEngine
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit

/** Builds the network layer's singletons; the NetworkModule_*Factory classes call it. */
object NetworkModule {
    private const val TMDB_BASE_URL = "https://api.themoviedb.org/3/"
    private const val HTTP_CACHE_BYTES = 50L * 1024 * 1024

    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    /** Config payloads may carry keys this build does not know. */
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    /**
     * Sends every connection through the local streaming proxy (SOCKS on 127.0.0.1:1080) while
     * ProxyConfig is enabled, directly otherwise. The flag is read per connection, so switching
     * it needs no new client.
     */
    fun provideProxySelector(): ProxySelector = object : ProxySelector() {
        override fun select(uri: URI?): List<Proxy> =
            if (ProxyConfig.INSTANCE.isEnabled) {
                listOf(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 1080)))
            } else {
                listOf(Proxy.NO_PROXY)
            }

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }

    fun provideOkHttpClient(context: Context, proxySelector: ProxySelector): OkHttpClient =
        OkHttpClient.Builder()
            .proxySelector(proxySelector)
            .connectTimeout(NetworkTimeoutConfig.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(NetworkTimeoutConfig.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(NetworkTimeoutConfig.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .sslSocketFactory(NetworkUtils.INSTANCE.unsafeSslContext.socketFactory, NetworkUtils.INSTANCE.unsafeTrustManager)
            .cache(Cache(File(context.cacheDir, "http_cache"), HTTP_CACHE_BYTES))
            .retryOnConnectionFailure(true)
            .build()

    /** Every Xtream call names its server's full URL, so the base URL is only a placeholder. */
    fun provideXtreamApi(client: OkHttpClient, gson: Gson): XtreamApi =
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(XtreamApi::class.java)

    /** TMDB allows a few requests a second per key; calls are spaced to four a second. */
    fun provideTmdbApi(client: OkHttpClient, gson: Gson): TmdbApiService =
        Retrofit.Builder()
            .baseUrl(HostOverride.resolve(TMDB_BASE_URL))
            .client(client.newBuilder().addInterceptor(RateLimitInterceptor(4)).build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TmdbApiService::class.java)

    /** The engine media3's CronetDataSource runs on, with HTTP/2 and QUIC. */
    fun provideCronetEngine(context: Context): CronetEngine =
        CronetEngine.Builder(context.applicationContext)
            .enableHttp2(true)
            .enableQuic(true)
            .build()
}
