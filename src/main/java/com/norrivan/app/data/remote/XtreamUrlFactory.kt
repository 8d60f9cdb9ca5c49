/*
 * Builds playback URLs from a base address, stream type, id and extension, with percent-encoded
 * credentials, and offers matching UTF-8 encode and decode helpers.
 */
package com.norrivan.app.data.remote

import java.net.URLDecoder
import java.net.URLEncoder

object XtreamUrlFactory {
    fun buildPlaybackUrl(
        baseUrl: String,
        username: String,
        password: String,
        streamType: String,
        streamId: Long,
        extension: String? = null
    ): String {
        // Live streams default to MPEG-TS, everything else to MP4
        val ext = extension ?: if (streamType == "live") "ts" else "mp4"
        // Trailing slashes are trimmed so only one separator remains; a base ending in /, type
        // live, user "a b", password "p" and id 7 gives base/live/a%20b/p/7.ts.
        return "${baseUrl.trimEnd('/')}/$streamType/${encode(username)}/${encode(password)}/$streamId.$ext"
    }

    private const val UTF_8 = "UTF-8"

    /**
     * URLEncoder form-encodes spaces as +; a literal + already becomes %2B, so this swap only
     * turns spaces into %20 for path segments.
     */
    fun encode(value: String): String =
        URLEncoder.encode(value, UTF_8).replace("+", "%20")

    fun decode(value: String): String =
        URLDecoder.decode(value, UTF_8)
}
