/*
 * Defines how a live stream's container format is chosen: automatically, forced HLS or forced
 * MPEG-TS. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LiveStreamFormatMode {
    AUTO,
    HLS,
    MPEG_TS;

    private static final EnumEntries<LiveStreamFormatMode> $ENTRIES;

    static {
        LiveStreamFormatMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<LiveStreamFormatMode> getEntries() {
        return $ENTRIES;
    }
}
