/*
 * Defines the two kinds of downloadable content, a whole movie or a single series episode.
 * getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadContentType {
    MOVIE,
    SERIES_EPISODE;

    private static final EnumEntries<DownloadContentType> $ENTRIES;

    static {
        DownloadContentType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<DownloadContentType> getEntries() {
        return $ENTRIES;
    }
}
