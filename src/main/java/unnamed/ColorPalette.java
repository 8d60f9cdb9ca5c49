/*
 * Holds four fixed colours, each computed once in the static initializer by lb0.l from a base
 * colour, with its own first float factor and otherwise identical arguments.
 */
package unnamed;

public final class ColorPalette {
    public static final long borderColor;
    public static final long dimColor;

    public static final ColorPalette INSTANCE = new ColorPalette();
    public static final long mutedColor;

    public static final long primaryColor;

    static {
        // dimColor and mutedColor share the base companion.g() and differ only in that factor, 0.1
        // against 0.6, while borderColor starts from Palette.INSTANCE.getColor().
        lb0.a companion = lb0.Companion;
        primaryColor = lb0.l(companion.a(), 0.65f, 0.0f, 0.0f, 0.0f, 14, null);
        borderColor = lb0.l(Palette.INSTANCE.getColor(), 0.18f, 0.0f, 0.0f, 0.0f, 14, null);
        dimColor = lb0.l(companion.g(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null);
        mutedColor = lb0.l(companion.g(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null);
    }

    public final long primaryColor() {
        return primaryColor;
    }

    public final long getBorderColor() {
        return borderColor;
    }

    public final long getDimColor() {
        return dimColor;
    }

    public final long getMutedColor() {
        return mutedColor;
    }
}
