package com.norrivan.app.player

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.di.NetworkModule
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.StreamType
import com.norrivan.stubs.xtream.XtreamServer
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.PlayerFixture
import java.time.Duration

@RunWith(NorriVanTestRunner::class)
class MasterPlayerEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppPreferences
    private lateinit var media3: Media3PlayerEngine
    private lateinit var master: MasterPlayerEngine

    @Before
    fun setUp() {
        PlayerFixture.addPassThroughDecoders()
        // The engine reports unrecovered errors to Crashlytics (local configuration, no server).
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        prefs = AppPreferences(context)
        media3 = Media3PlayerEngine(context, OkHttpClient(), prefs, GlobalPlayerState(), NetworkModule.provideCronetEngine(context))
        master = MasterPlayerEngine(context, prefs, media3, VlcPlayerEngine(context))
    }

    @After
    fun tearDown() {
        master.release()
        idleFor(100)
    }

    @Test
    fun preparesOnMedia3UntilReadyThenMovesTheStreamToVlcWhenThePreferenceSwitches() {
        XtreamServer.start(dataDir()).use { server ->
            val movie = StreamInfo(1001, "The Test Pattern", "${server.baseUrl()}/movie/demo/demo/1001.mp4", StreamType.PROGRESSIVE)
            master.prepare(movie)
            runUntil { master.playbackState.value == PlaybackState.READY }

            assertEquals(PlayerType.EXO, master.engineType.value)
            assertEquals(2000.0, master.duration.value.toDouble(), 100.0)
            assertEquals(160, master.videoFormat.value.width)
            assertEquals(1, master.availableAudioTracks.value.size)
            master.toggleMute()
            idleFor(100)
            assertTrue(master.isMuted.value)

            prefs.setPlayerEngineMode("VLC")
            idleFor(100)
            assertEquals(PlayerType.VLC, master.engineType.value)
            assertEquals(movie, master.prepareStatus.value)
            assertEquals(PlaybackState.IDLE, media3.playbackState.value)
            // VLC holds the stream until a view is bound, then plays it.
            assertEquals(PlaybackState.BUFFERING, master.playbackState.value)
            master.createRenderView(context)
            runUntil { master.playbackState.value == PlaybackState.READY }
        }
    }

    @Test
    fun aLiveHlsPlaylistPlaysOnMedia3() {
        XtreamServer.start(dataDir()).use { server ->
            master.prepare(StreamInfo(102, "World News HLS", "${server.baseUrl()}/live/demo/demo/102.m3u8", isLive = true))
            runUntil { master.playbackState.value == PlaybackState.READY }
            assertEquals(90, master.videoFormat.value.height)
            assertEquals(1, master.availableAudioTracks.value.size)
        }
    }

    @Test
    fun anUnreachableLiveStreamEndsInAnErrorAfterItsRetries() {
        val port = ServerSocket(0).use { it.localPort }
        val errors = mutableListOf<PlayerError>()
        val scope = CoroutineScope(Dispatchers.Main)
        master.error.onEach { errors += it }.launchIn(scope)
        val start = SystemClock.uptimeMillis()

        master.prepare(StreamInfo(101, "News 24", "http://127.0.0.1:$port/live/demo/demo/101.ts", StreamType.MPEG_TS, isLive = true))
        runUntil { errors.isNotEmpty() }

        // Ten quick retries, 500 ms apart, come before the error.
        assertTrue(SystemClock.uptimeMillis() - start >= 10 * 500)
        assertTrue(errors.single() is PlayerError.NetworkError)
        assertEquals(PlaybackState.IDLE, master.playbackState.value)
        scope.cancel()
    }

    private fun dataDir(): File = generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "stubs/xtream-data") }.first { it.isDirectory }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Steps the clock 50 ms at a time, letting the loader and playback threads run in between. */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; state ${master.playbackState.value}" }
            idleFor(50)
            Thread.sleep(5)
        }
    }
}
