/*
 * Each getter reads one theme value from the composer with composer.n, using the key from zb0.e(),
 * x88.a() or wd6.a(), and casts it to vb0, t88 or td6. When vp0.j() is true, the read is bracketed
 * by vp0.m with a trace key and name and closed by vp0.l; the int argument is only forwarded to
 * vp0.m.
 */
package unnamed;

public final class MaterialThemeAccessor {
    public static final int $stable = 0;

    public static final MaterialThemeAccessor INSTANCE = new MaterialThemeAccessor();

    public final vb0 getColorScheme(hp0 composer, int i) {
        if (vp0.j()) {
            vp0.m(-1726685380, i, -1, "androidx.tv.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:82)");
        }
        vb0 colorScheme = (vb0) composer.n(zb0.e());
        if (vp0.j()) {
            vp0.l();
        }
        return colorScheme;
    }

    public final t88 getTypography(hp0 composer, int i) {
        if (vp0.j()) {
            vp0.m(898663541, i, -1, "androidx.tv.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:86)");
        }
        t88 typography = (t88) composer.n(x88.a());
        if (vp0.j()) {
            vp0.l();
        }
        return typography;
    }

    public final td6 getShapes(hp0 composer, int i) {
        if (vp0.j()) {
            vp0.m(1811626840, i, -1, "androidx.tv.material3.MaterialTheme.<get-shapes> (MaterialTheme.kt:90)");
        }
        td6 shapes = (td6) composer.n(wd6.a());
        if (vp0.j()) {
            vp0.l();
        }
        return shapes;
    }
}
