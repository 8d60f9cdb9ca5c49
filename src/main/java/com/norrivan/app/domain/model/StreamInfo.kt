/*
 * Immutable description of one playable stream; only id, name and url are required, the rest
 * default.
 */
package com.norrivan.app.domain.model

data class StreamInfo(
    val streamId: Long,
    val name: String,
    val url: String,
    val streamType: StreamType = StreamType.UNKNOWN,
    val title: String? = null,
    val userAgent: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val isLive: Boolean = false
)
