package com.norrivan.app.data.remote.util

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Points a fixed service URL (remote config, TMDB) at another server when the system property
 * "norrivan.host.<host>" names one, e.g. -Dnorrivan.host.api.themoviedb.org=http://127.0.0.1:8080
 * for local runs and tests. Scheme, host and port are replaced; path and query stay. Without the
 * property the URL is returned unchanged.
 */
object HostOverride {
    fun resolve(url: String): String {
        val parsed = url.toHttpUrl()
        val target = System.getProperty("norrivan.host.${parsed.host}")
            ?.takeIf { it.isNotBlank() }
            ?.toHttpUrl()
            ?: return url
        return parsed.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }
}
