/*
 * Combines, resolves and interpolates yn4 style values. merge layers given values over a base
 * style, treating an argument as absent when it matches the marker tested for its field: a
 * companion value, 0 from x97.f, or null. withFontFamily replaces still-unset fields with concrete
 * defaults, and lerpTextStyle blends two styles field by field, while platform styles go through
 * helpers that accept null on either side.
 */
package unnamed;

public abstract class TextStyleMerger {
    /**
     * Computed once at class load; withFontFamily substitutes it when a style's line height gives
     * 0 from x97.f.
     */
    public static final long DEFAULT_LINE_HEIGHT = x97.Companion.a();

    // Returns the style itself when none of the given values would change it.
    public static final yn4 merge(yn4 style, int textAlign, int textDirection, long lineHeight, z77 textIndent, at4 platformStyle, qb3 lineHeightStyle, int lineBreak, int hyphens, u87 textMotion) {
        p17.a alignCompanion = p17.Companion;
        // Each check accepts an argument that is either absent or already equal to the style's
        // value. textAlign counts as absent when it matches alignCompanion.g(), lineBreak when it
        // matches nb3.Companion.b(), and hyphens when it matches kl2.Companion.c().
        if (p17.k(textAlign, alignCompanion.g()) || p17.k(textAlign, style.h())) {
            if ((x97.f(lineHeight) == 0 || x97.e(lineHeight, style.e())) && ((textIndent == null || uu2.b(textIndent, style.j())) && (a47.j(textDirection, a47.Companion.f()) || a47.j(textDirection, style.i())))) {
                if ((platformStyle == null || uu2.b(platformStyle, style.g())) && (lineHeightStyle == null || uu2.b(lineHeightStyle, style.f()))) {
                    if ((nb3.f(lineBreak, nb3.Companion.b()) || nb3.f(lineBreak, style.d())) && (kl2.g(hyphens, kl2.Companion.c()) || kl2.g(hyphens, style.c()))) {
                        if (textMotion == null || uu2.b(textMotion, style.k())) {
                            return style;
                        }
                    }
                }
            }
        }
        // Otherwise each field takes the argument unless it is absent. For example, an absent
        // textAlign keeps style.h(), while a given lineHeight replaces style.e().
        return new yn4(p17.k(textAlign, alignCompanion.g()) ? style.h() : textAlign, a47.j(textDirection, a47.Companion.f()) ? style.i() : textDirection, x97.f(lineHeight) == 0 ? style.e() : lineHeight, textIndent == null ? style.j() : textIndent, mergePlatformStyle(style, platformStyle), lineHeightStyle == null ? style.f() : lineHeightStyle, nb3.f(lineBreak, nb3.Companion.b()) ? style.d() : lineBreak, kl2.g(hyphens, kl2.Companion.c()) ? style.c() : hyphens, textMotion == null ? style.k() : textMotion, null);
    }

    public static final at4 mergePlatformStyle(yn4 style, at4 platformStyle) {
        // If only one side is non-null, that side is returned; if both are, the style's own value
        // is combined with the argument through its d method.
        return style.g() == null ? platformStyle : platformStyle == null ? style.g() : style.g().d(platformStyle);
    }

    public static final yn4 lerpTextStyle(yn4 start, yn4 stop, float fraction) {
        // A null text indent on either side is replaced by z77.Companion.a() before a87.a blends
        // them; line height goes through op6.f, and the other fields go through op6.d.
        return new yn4(((p17) op6.d(p17.h(start.h()), p17.h(stop.h()), fraction)).n(), ((a47) op6.d(a47.g(start.i()), a47.g(stop.i()), fraction)).m(), op6.f(start.e(), stop.e(), fraction), a87.a(start.j() == null ? z77.Companion.a() : start.j(), stop.j() == null ? z77.Companion.a() : stop.j(), fraction), lerpPlatformStyle(start.g(), stop.g(), fraction), (qb3) op6.d(start.f(), stop.f(), fraction), ((nb3) op6.d(nb3.c(start.d()), nb3.c(stop.d()), fraction)).l(), ((kl2) op6.d(kl2.d(start.c()), kl2.d(stop.c()), fraction)).j(), (u87) op6.d(start.k(), stop.k(), fraction), null);
    }

    public static final at4 lerpPlatformStyle(at4 start, at4 stop, float fraction) {
        // Both null stays null; a single null side is replaced by at4.Companion.a(), so zc.b is
        // never handed a null that was passed in.
        if (start == null && stop == null) {
            return null;
        }
        if (start == null) {
            start = at4.Companion.a();
        }
        if (stop == null) {
            stop = at4.Companion.a();
        }
        return zc.b(start, stop, fraction);
    }

    public static final yn4 withFontFamily(yn4 style, f03 direction) {
        p17.a alignCompanion = p17.Companion;
        z77 textIndent = style.j();
        if (textIndent == null) {
            textIndent = z77.Companion.a();
        }
        int textAlign = style.h();
        // The unset markers are swapped for concrete values: textAlign g() becomes
        // alignCompanion.f(), lineBreak b() becomes a(), hyphens c() becomes b(), and a null
        // textMotion becomes u87.Companion.a(). textDirection is resolved by o97.e against the
        // direction argument.
        return new yn4(p17.k(textAlign, alignCompanion.g()) ? alignCompanion.f() : textAlign, o97.e(direction, style.i()), x97.f(style.e()) == 0 ? DEFAULT_LINE_HEIGHT : style.e(), textIndent, style.g(), style.f(), nb3.f(style.d(), nb3.Companion.b()) ? nb3.Companion.a() : style.d(), kl2.g(style.c(), kl2.Companion.c()) ? kl2.Companion.b() : style.c(), style.k() == null ? u87.Companion.a() : style.k(), null);
    }
}
