/*
 * Defines the player lifecycle states: idle, buffering, ready, ended and error. getEntries returns
 * the cached entries in declaration order.
 */
package com.norrivan.app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackState {
    IDLE,
    BUFFERING,
    READY,
    ENDED,
    ERROR;

    private static final EnumEntries<PlaybackState> $ENTRIES;

    static {
        PlaybackState[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlaybackState> getEntries() {
        return $ENTRIES;
    }
}
