package com.norrivan.app.player.playback;

import unnamed.fs1;
import unnamed.gs1;

public enum ResolvedStreamType {
    HLS,
    DASH,
    SMOOTH_STREAMING,
    PROGRESSIVE,
    MPEG_TS_LIVE,
    RTSP,
    UNKNOWN;

    private static final fs1 $ENTRIES = gs1.a(values());

    public static fs1 getEntries() {
        return $ENTRIES;
    }

    /**
     * This is decided by type alone: HLS, DASH, Smooth Streaming, TS live and RTSP count as live,
     * while PROGRESSIVE and UNKNOWN don't.
     */
    public final boolean isLive() {
        return this == HLS || this == DASH || this == SMOOTH_STREAMING || this == MPEG_TS_LIVE || this == RTSP;
    }
}
