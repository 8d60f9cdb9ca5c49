/*
 * Defines how video is scaled into its surface: fit, fill or zoom. GlobalPlayerState starts at
 * FIT. getEntries returns the entries in declaration order.
 */
package com.norrivan.app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerSurfaceResizeMode {
    FIT,
    FILL,
    ZOOM;

    private static final EnumEntries<PlayerSurfaceResizeMode> $ENTRIES;

    static {
        PlayerSurfaceResizeMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlayerSurfaceResizeMode> getEntries() {
        return $ENTRIES;
    }
}
