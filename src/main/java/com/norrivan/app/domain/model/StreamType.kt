package com.norrivan.app.domain.model

/**
 * How a stream is delivered: an MPEG-TS feed (live channels), a progressive file (movies and
 * episodes), or not known, where the player finds out.
 */
enum class StreamType {
    UNKNOWN,
    MPEG_TS,
    PROGRESSIVE;

    companion object {
        private val PROGRESSIVE_EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "m4v", "webm", "flv", "wmv", "3gp", "mpg", "mpeg")

        /** The type a file's container extension names: "ts" is MPEG-TS, a video file is progressive. */
        fun fromContainerExtension(extension: String?): StreamType {
            val ext = extension?.trim()?.removePrefix(".")?.lowercase() ?: return UNKNOWN
            return when {
                ext == "ts" || ext == "m2ts" -> MPEG_TS
                ext in PROGRESSIVE_EXTENSIONS -> PROGRESSIVE
                else -> UNKNOWN
            }
        }
    }
}
