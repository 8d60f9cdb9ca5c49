/*
 * Defines where timeshift data is kept: chosen automatically, on storage or in memory. getEntries
 * returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeshiftBackendPreference {
    AUTOMATIC,
    STORAGE,
    MEMORY;

    private static final EnumEntries<TimeshiftBackendPreference> $ENTRIES;

    static {
        TimeshiftBackendPreference[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<TimeshiftBackendPreference> getEntries() {
        return $ENTRIES;
    }
}
