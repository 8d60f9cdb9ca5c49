/*
 * Defines the VOD HTTP protocol choice as either forced HTTP/1 compatibility or automatic
 * negotiation. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VodHttpProtocolMode {
    COMPATIBILITY_HTTP1,
    AUTO;

    private static final EnumEntries<VodHttpProtocolMode> $ENTRIES;

    static {
        VodHttpProtocolMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<VodHttpProtocolMode> getEntries() {
        return $ENTRIES;
    }
}
