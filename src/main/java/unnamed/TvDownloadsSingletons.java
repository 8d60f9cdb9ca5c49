/*
 * Holds one composable lambda, created once by kg0.c under a fixed key and wrapping iconContent,
 * which passes an icon from sd1.a to xl2.a with a modifier sized by lk1.m(18.0f) and the colour
 * lb0.Companion.d().
 */
package unnamed;

public final class TvDownloadsSingletons {

    public static final TvDownloadsSingletons INSTANCE = new TvDownloadsSingletons();

    public static hb2 iconLambda = kg0.c(-1143163234, false, (hb2) (obj, obj2) -> iconContent((hp0) obj, (Integer) obj2));

    public static pa8 iconContent(hp0 composer, int i) {
        // When composer.p declines, composer.M() skips the body; either way pa8.a is returned.
        if (composer.p((i & 3) != 2, i & 1)) {
            if (vp0.j()) {
                vp0.m(-1143163234, i, -1, "com.norrivan.app.ui.tv.screens.ComposableSingletons$TvDownloadsScreenKt.lambda$-1143163234.<anonymous> (TvDownloadsScreen.kt:139)");
            }
            xl2.a(sd1.a(zl2.a_4.a()), null, yk6.p(rw3.Companion, lk1.m(18.0f)), lb0.Companion.d(), composer, 3504, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public final hb2 getIconLambda() {
        return iconLambda;
    }
}
