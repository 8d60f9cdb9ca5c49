package unnamed

import android.app.Application
import android.media.MediaCodecInfo.CodecCapabilities
import android.content.ComponentName
import android.media.MediaFormat
import android.os.Handler
import android.os.Messenger
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrivan.app.data.remote.XtreamStreamParser_Factory
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import com.norrivan.app.di.NetworkModule
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.MasterPlayerEngine
import com.norrivan.app.player.Media3PlayerEngine
import com.norrivan.app.player.VlcPlayerEngine
import com.norrivan.stubs.server.ConfigServer
import com.norrivan.stubs.xtream.XtreamServer
import dagger.internal.Provider
import io.objectbox.BoxStore
import java.io.Closeable
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * What the player screens run on, built as the app builds it: the Xtream and config stand-ins on
 * 127.0.0.1 (logged in as demo/demo, catalogue synced into a fresh store), the repositories, one
 * GlobalPlayerState and the master engine over Media3 (pass-through H.264/AAC decoders) and VLC.
 */
class PlayerFixture : Closeable {
    val context: Application = ApplicationProvider.getApplicationContext()
    private val dataDir = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs/xtream-data") }.first { it.isDirectory }
    private val xtream = XtreamServer.start(dataDir)
    private val configFile = File.createTempFile("config", ".json").apply {
        writeText("""{"hosts":[{"url":"${xtream.baseUrl()}","status":"active","priority":0}]}""")
    }
    private val config = ConfigServer(configFile.toPath(), 0)
    val store: BoxStore
    val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideProxySelector())
    val repository: XtreamRepository
    val preferences: AppPreferences
    val playerState = GlobalPlayerState()
    val engine: MasterPlayerEngine

    init {
        addDecoder("test.video.avc", MediaFormat.MIMETYPE_VIDEO_AVC, video = true)
        addDecoder("test.audio.aac", MediaFormat.MIMETYPE_AUDIO_AAC, video = false)
        // Firebase Sessions binds its lifecycle service and messages it on activity events; under
        // Robolectric that binding has no binder, so a local Messenger takes (and drops) them.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        System.setProperty(CONFIG_HOST, config.url())
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(context)
        val gson = NetworkModule.provideGson()
        val configRepository = ConfigRepository(context, client, NetworkModule.provideJson())
        repository = ContentRepositoryFactory.create(
            Provider { NetworkModule.provideXtreamApi(client, gson) },
            Provider { store },
            Provider { client },
            Provider { configRepository },
            XtreamStreamParser_Factory.create(Provider { store }, Provider { gson }),
            Provider { NetworkModule.provideTmdbApi(client, gson) }
        ).get()
        preferences = AppPreferences(context)
        val media3 = Media3PlayerEngine(context, client, preferences, playerState, NetworkModule.provideCronetEngine(context))
        engine = MasterPlayerEngine(context, preferences, media3, VlcPlayerEngine(context))
        runBlocking {
            check(repository.login("demo", "demo"))
            repository.syncCategories()
            repository.syncFullCatalog({}, {}, {})
        }
    }

    /** Runs the main looper 50 ms of clock at a time, letting the IO and playback threads work in between. */
    fun runUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    override fun close() {
        engine.release()
        System.clearProperty(CONFIG_HOST)
        xtream.close()
        config.close()
        store.close()
        store.deleteAllFiles()
        configFile.delete()
    }

    private fun addDecoder(name: String, mime: String, video: Boolean) {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
        if (video) caps.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(caps.build()).build())
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
            val bytes = ByteArray(input.remaining()).also { input.get(it) }
            if (video) output.put(bytes)
        })
    }

    private companion object {
        const val CONFIG_HOST = "norrivan.host.api.config-primary.example"
    }
}
