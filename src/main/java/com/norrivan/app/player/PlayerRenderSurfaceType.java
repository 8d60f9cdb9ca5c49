/*
 * Defines the render surface kinds used by GlobalPlayerState: automatic, SurfaceView or
 * TextureView. getEntries returns the cached entries in declaration order.
 */
package com.norrivan.app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerRenderSurfaceType {
    AUTO,
    SURFACE_VIEW,
    TEXTURE_VIEW;

    private static final EnumEntries<PlayerRenderSurfaceType> $ENTRIES;

    static {
        PlayerRenderSurfaceType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<PlayerRenderSurfaceType> getEntries() {
        return $ENTRIES;
    }
}
