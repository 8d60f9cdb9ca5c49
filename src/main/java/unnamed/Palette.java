package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** The text colour of the TV settings titles, and the base of ColorPalette's border colour. */
public final class Palette {
    public static final Palette INSTANCE = new Palette();
    public static final Palette a = INSTANCE;

    private static final long color = ColorKt.Color(0xFFFFFFFF);

    private Palette() {
    }

    public final long getColor() {
        return color;
    }

    public final long a() {
        return color;
    }
}
