package unnamed

import android.content.ComponentName
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.di.NetworkModule
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.MasterPlayerEngine
import com.norrivan.app.player.Media3PlayerEngine
import com.norrivan.app.player.VlcPlayerEngine
import java.io.Closeable
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * What the player screens run on inside an activity: the synced catalogue of the stand-ins, one
 * GlobalPlayerState and the master engine over Media3 (pass-through H.264/AAC decoders) and VLC.
 */
class PlayerFixture : Closeable {
    val catalog: SyncedCatalog = run {
        addPassThroughDecoders()
        // Firebase Sessions binds its lifecycle service and messages it on activity events; under
        // Robolectric that binding has no binder, so a local Messenger takes (and drops) them.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        SyncedCatalog().also { it.sync() }
    }
    val playerState = GlobalPlayerState()
    val engine = MasterPlayerEngine(
        catalog.context, catalog.preferences,
        Media3PlayerEngine(catalog.context, catalog.client, catalog.preferences, playerState, NetworkModule.provideCronetEngine(catalog.context)),
        VlcPlayerEngine(catalog.context),
    )

    fun runUntil(what: String, condition: () -> Boolean) = catalog.runUntil(what, condition)

    override fun close() {
        catalog.viewModels.clear()
        engine.release()
        catalog.close()
    }

    companion object {
        /** Pass-through decoders for the fixtures' H.264 video and AAC audio (audio output dropped). */
        fun addPassThroughDecoders() {
            addDecoder("test.video.avc", MediaFormat.MIMETYPE_VIDEO_AVC, video = true)
            addDecoder("test.audio.aac", MediaFormat.MIMETYPE_AUDIO_AAC, video = false)
        }

        /**
         * A pass-through decoder (audio output dropped); [onBuffer] runs for each buffer it takes.
         * Media3's cache of the decoders found is cleared, so the next query sees it.
         */
        fun addDecoder(name: String, mime: String, video: Boolean, onBuffer: () -> Unit = {}) {
            val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
            val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            if (video) caps.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(caps.build()).build())
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
                val bytes = ByteArray(input.remaining()).also { input.get(it) }
                if (video) output.put(bytes)
                onBuffer()
            })
            MediaCodecUtil.clearDecoderInfoCache()
        }
    }
}
