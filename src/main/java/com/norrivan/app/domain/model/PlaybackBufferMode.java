/*
 * Defines the playback buffer size choices: an automatic default plus small, medium and large
 * presets. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackBufferMode {
    AUTO,
    SMALL,
    MEDIUM,
    LARGE;

    private static final EnumEntries<PlaybackBufferMode> $ENTRIES;

    static {
        PlaybackBufferMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlaybackBufferMode> getEntries() {
        return $ENTRIES;
    }
}
