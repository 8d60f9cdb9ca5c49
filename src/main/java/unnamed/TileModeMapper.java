/*
 * Maps a Compose tile mode value to Android's Shader.TileMode.
 */
package unnamed;

import android.graphics.Shader;
import android.os.Build;

public abstract class TileModeMapper {
    public static final Shader.TileMode toTileMode(int compose) {
        ComposeTileMode.Companion companion = ComposeTileMode.Companion;
        // DECAL exists in Shader only from SDK 31 and falls back to CLAMP below that. An
        // unrecognised mode also maps to CLAMP.
        return ComposeTileMode.isSame(compose, companion.clamp()) ? Shader.TileMode.CLAMP : ComposeTileMode.isSame(compose, companion.repeated()) ? Shader.TileMode.REPEAT : ComposeTileMode.isSame(compose, companion.mirror()) ? Shader.TileMode.MIRROR : ComposeTileMode.isSame(compose, companion.decal()) ? Build.VERSION.SDK_INT >= 31 ? DecalTileMode.INSTANCE.decal() : Shader.TileMode.CLAMP : Shader.TileMode.CLAMP;
    }
}
