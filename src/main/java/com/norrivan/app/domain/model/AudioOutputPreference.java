/*
 * Defines the three audio output choices: an automatic default, or forcing passthrough on or off.
 * getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudioOutputPreference {
    AUTO,
    PREFER_PASSTHROUGH,
    DISABLE_PASSTHROUGH;

    private static final EnumEntries<AudioOutputPreference> $ENTRIES;

    static {
        AudioOutputPreference[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<AudioOutputPreference> getEntries() {
        return $ENTRIES;
    }
}
