/*
 * Defines GlobalPlayerState's view modes: hidden, which is the initial state, fullscreen and
 * preview. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerViewMode {
    HIDDEN,
    FULLSCREEN,
    PREVIEW;

    private static final EnumEntries<PlayerViewMode> $ENTRIES;

    static {
        PlayerViewMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlayerViewMode> getEntries() {
        return $ENTRIES;
    }
}
