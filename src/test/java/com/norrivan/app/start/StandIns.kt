package com.norrivan.app.start

import com.norrivan.stubs.server.ConfigServer
import com.norrivan.stubs.server.TmdbServer
import com.norrivan.stubs.xtream.XtreamServer
import java.io.File
import java.nio.file.Paths

/**
 * The servers the program reaches, started from stubs/ on 127.0.0.1: the Xtream server (account
 * demo/demo), the remote config naming it as the active host, and TMDB (its API and image hosts);
 * the app's fixed hosts are pointed at them.
 */
class StandIns : AutoCloseable {
    private val dataDir = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs/xtream-data") }.first { it.isDirectory }
    val xtream: XtreamServer = XtreamServer.start(dataDir)
    private val configFile = File.createTempFile("config", ".json")
    private val config = ConfigServer(configFile.toPath(), 0)
    val tmdb = TmdbServer(Paths.get(StandIns::class.java.classLoader!!.getResource("stubs/tmdb.json")!!.toURI()), 0)

    init {
        writeConfig()
        System.setProperty(CONFIG_HOST, config.url())
        System.setProperty(TMDB_HOST, tmdb.url())
        System.setProperty(TMDB_IMAGE_HOST, tmdb.url())
    }

    /** Writes the config served from now on: the Xtream host, the TMDB key and, given, the app update it announces (JSON). */
    fun writeConfig(update: String? = null) = configFile.writeText(
        listOfNotNull(
            """"hosts":[{"url":"${xtream.baseUrl()}","status":"active","priority":0}]""",
            """"tmdb_api_key":"local-tmdb-key"""",
            update?.let { """"update":$it""" },
        ).joinToString(",", "{", "}")
    )

    override fun close() {
        System.clearProperty(CONFIG_HOST)
        System.clearProperty(TMDB_HOST)
        System.clearProperty(TMDB_IMAGE_HOST)
        xtream.close()
        config.close()
        tmdb.close()
        configFile.delete()
    }

    private companion object {
        const val CONFIG_HOST = "norrivan.host.api.config-primary.example"
        const val TMDB_HOST = "norrivan.host.api.themoviedb.org"
        const val TMDB_IMAGE_HOST = "norrivan.host.image.tmdb.org"
    }
}
