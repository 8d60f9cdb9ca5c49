/*
 * Defines the six lifecycle states of a download, from pending through active or paused to
 * completed, failed or cancelled. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadStatus {
    PENDING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED;

    private static final EnumEntries<DownloadStatus> $ENTRIES;

    static {
        DownloadStatus[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<DownloadStatus> getEntries() {
        return $ENTRIES;
    }
}
