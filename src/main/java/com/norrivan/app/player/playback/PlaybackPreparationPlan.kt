package com.norrivan.app.player.playback

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.StreamType
import java.io.FileNotFoundException

/** How one stream is to be prepared: its delivery type and the policy its loads retry by. */
class PlaybackPreparationPlan(
    val resolvedStreamType: ResolvedStreamType,
    val retryPolicy: LoadErrorHandlingPolicy
)

/**
 * Resolves the stream type from the URL (HLS, DASH, Smooth Streaming and RTSP by their
 * extensions or scheme) and then from the stream's declared type, and builds its retry policy.
 * [alreadyReady] tells whether the player has reached READY on this stream.
 */
fun buildPlaybackPreparationPlan(streamInfo: StreamInfo, alreadyReady: () -> Boolean): PlaybackPreparationPlan {
    val type = resolveStreamType(streamInfo)
    return PlaybackPreparationPlan(type, PlayerLoadErrorHandlingPolicy(type, alreadyReady))
}

private fun resolveStreamType(streamInfo: StreamInfo): ResolvedStreamType {
    when (Util.inferContentType(Uri.parse(streamInfo.url))) {
        C.CONTENT_TYPE_HLS -> return ResolvedStreamType.HLS
        C.CONTENT_TYPE_DASH -> return ResolvedStreamType.DASH
        C.CONTENT_TYPE_SS -> return ResolvedStreamType.SMOOTH_STREAMING
        C.CONTENT_TYPE_RTSP -> return ResolvedStreamType.RTSP
    }
    return when {
        streamInfo.isLive -> ResolvedStreamType.MPEG_TS_LIVE
        streamInfo.streamType == StreamType.MPEG_TS || streamInfo.streamType == StreamType.PROGRESSIVE -> ResolvedStreamType.PROGRESSIVE
        else -> ResolvedStreamType.UNKNOWN
    }
}

/**
 * Live streams retry transient load failures quickly ([PlayerRetryPolicyKt.FAST_TRANSIENT_RETRY_DELAY_MS]
 * apart, up to [PlayerRetryPolicyKt.LIVE_TRANSIENT_RETRY_ATTEMPTS] times); a live HLS playlist
 * that fails to parse after playback started is retried up to
 * [PlayerRetryPolicyKt.LIVE_HLS_MALFORMED_RETRY_ATTEMPTS_AFTER_START] times, since a server
 * rewriting it mid-flight produces such reads. Everything else follows Media3's default policy.
 */
private class PlayerLoadErrorHandlingPolicy(
    private val streamType: ResolvedStreamType,
    private val alreadyReady: () -> Boolean
) : DefaultLoadErrorHandlingPolicy() {

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        if (!streamType.isLive) return super.getRetryDelayMsFor(loadErrorInfo)
        val error = loadErrorInfo.exception
        val attempts = when {
            error is ParserException && streamType == ResolvedStreamType.HLS && alreadyReady() ->
                PlayerRetryPolicyKt.LIVE_HLS_MALFORMED_RETRY_ATTEMPTS_AFTER_START
            isTransient(error) -> PlayerRetryPolicyKt.LIVE_TRANSIENT_RETRY_ATTEMPTS
            else -> return C.TIME_UNSET
        }
        return if (loadErrorInfo.errorCount <= attempts) PlayerRetryPolicyKt.FAST_TRANSIENT_RETRY_DELAY_MS else C.TIME_UNSET
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        if (!streamType.isLive) return super.getMinimumLoadableRetryCount(dataType)
        return if (streamType == ResolvedStreamType.HLS && alreadyReady()) {
            PlayerRetryPolicyKt.LIVE_HLS_MALFORMED_RETRY_ATTEMPTS_AFTER_START
        } else {
            PlayerRetryPolicyKt.LIVE_TRANSIENT_RETRY_ATTEMPTS
        }
    }

    /** Connection failures, timeouts and server-side (5xx, 408, 429) answers may pass. */
    private fun isTransient(error: Throwable): Boolean = when (error) {
        is HttpDataSource.InvalidResponseCodeException ->
            error.responseCode >= 500 || error.responseCode == 408 || error.responseCode == 429
        is ParserException, is FileNotFoundException, is Loader.UnexpectedLoaderException -> false
        is HttpDataSource.CleartextNotPermittedException -> false
        else -> true
    }
}
