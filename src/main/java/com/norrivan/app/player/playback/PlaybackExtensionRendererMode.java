/*
 * A choice between two renderer orderings, platform first or extensions first, with a cached
 * entries list returned by getEntries.
 */
package com.norrivan.app.player.playback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackExtensionRendererMode {
    PLATFORM_FIRST,
    EXTENSIONS_FIRST;

    private static final EnumEntries<PlaybackExtensionRendererMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlaybackExtensionRendererMode> getEntries() {
        return $ENTRIES;
    }
}
