package com.norrivan.app.di

import android.content.Context
import org.chromium.net.CronetEngine

/** Builds the network layer's singletons; the NetworkModule_*Factory classes call it. */
object NetworkModule {
    /** The engine media3's CronetDataSource runs on, with HTTP/2 and QUIC. */
    fun provideCronetEngine(context: Context): CronetEngine =
        CronetEngine.Builder(context.applicationContext)
            .enableHttp2(true)
            .enableQuic(true)
            .build()
}
