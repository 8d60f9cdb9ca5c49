package com.norrivan.app.player

import androidx.media3.common.PlaybackException

/**
 * A playback failure as the engines report it on their error flow.
 */
sealed class PlayerError {
    abstract val message: String

    /** The stream could not be loaded: no connection, a timeout, or a bad HTTP answer. */
    data class NetworkError(override val message: String, val errorCode: Int) : PlayerError()

    /** The stream was loaded but could not be parsed or decoded. */
    data class DecoderError(override val message: String, val errorCode: Int) : PlayerError()

    data class UnknownError(override val message: String) : PlayerError()

    companion object {
        /** Sorts a Media3 error by its error-code range (2xxx I/O, 3xxx parsing, 4xxx decoding). */
        fun fromException(exception: PlaybackException): PlayerError {
            val code = exception.errorCode
            val message = exception.message ?: exception.errorCodeName
            return when (code) {
                in 2000..2999 -> NetworkError(message, code)
                in 3000..4999 -> DecoderError(message, code)
                else -> UnknownError(message)
            }
        }
    }
}
