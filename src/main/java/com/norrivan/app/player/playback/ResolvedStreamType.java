/*
 * The stream kinds that decide which media source gets built, plus a check for which kinds count
 * as live.
 */
package com.norrivan.app.player.playback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResolvedStreamType {
    HLS,
    DASH,
    SMOOTH_STREAMING,
    PROGRESSIVE,
    MPEG_TS_LIVE,
    RTSP,
    UNKNOWN;

    private static final EnumEntries<ResolvedStreamType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ResolvedStreamType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Only PROGRESSIVE and UNKNOWN return false. HLS, DASH and the others return true from the
     * type alone, without looking at any stream.
     */
    public final boolean isLive() {
        return this == HLS || this == DASH || this == SMOOTH_STREAMING || this == MPEG_TS_LIVE || this == RTSP;
    }
}
