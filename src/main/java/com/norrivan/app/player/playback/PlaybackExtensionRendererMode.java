package com.norrivan.app.player.playback;

import unnamed.fs1;
import unnamed.gs1;

/**
 * Which renderer kind, platform or extension, is tried first.
 */
public enum PlaybackExtensionRendererMode {
    PLATFORM_FIRST,
    EXTENSIONS_FIRST;

    private static final fs1 $ENTRIES = gs1.a(values());

    public static fs1 getEntries() {
        return $ENTRIES;
    }
}
