/*
 * Defines the four decoder choices: an automatic default, forced hardware, forced software, or a
 * compatibility mode. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DecoderMode {
    AUTO,
    HARDWARE,
    SOFTWARE,
    COMPATIBILITY;

    private static final EnumEntries<DecoderMode> $ENTRIES;

    static {
        DecoderMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<DecoderMode> getEntries() {
        return $ENTRIES;
    }
}
