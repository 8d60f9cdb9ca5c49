/*
 * Defines the two player backends, VLC and Exo. getEntries returns the cached entries in
 * declaration order.
 */
package com.norrivan.app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerType {
    VLC,
    EXO;

    private static final EnumEntries<PlayerType> $ENTRIES;

    static {
        PlayerType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlayerType> getEntries() {
        return $ENTRIES;
    }
}
