/*
 * Defines the render surface preference as an automatic default, SurfaceView or TextureView.
 * getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerSurfaceMode {
    AUTO,
    SURFACE_VIEW,
    TEXTURE_VIEW;

    private static final EnumEntries<PlayerSurfaceMode> $ENTRIES;

    static {
        PlayerSurfaceMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlayerSurfaceMode> getEntries() {
        return $ENTRIES;
    }
}
