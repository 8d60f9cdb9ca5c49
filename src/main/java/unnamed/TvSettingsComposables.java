/*
 * Holds eight composable lambdas, each built once by kg0.c from its group key, false, and a static
 * body method. Seven are also exposed through getters; lambda_1234811299 is read only from inside
 * lambda_234758964's body. Every body runs in the same order: null-check the scope parameter if
 * there is one, ask composer.p whether to run given the changed flags, bracket the work with vp0.m
 * and vp0.l when vp0.j() is true, emit content, and otherwise call composer.M(). Two bodies build
 * a column node step by step.
 */
package unnamed;

public final class TvSettingsComposables {
    /**
     * Single shared instance; the getters are instance methods, while the lambda fields themselves
     * are static.
     */
    public static final TvSettingsComposables INSTANCE = new TvSettingsComposables();

    // Composable lambdas shared by the TV settings screen, keyed by their compose group keys.
    public static jb2 lambda_1126809083 = kg0.c(-1126809083, false,
            (jb2) (scope, composer, changed) -> lambda_1126809083$lambda$0((kk5) scope, (hp0) composer, (Integer) changed));

    /**
     * This is the two-argument form (composer, changed) with no scope, so its body tests (i & 3)
     * != 2 rather than the (i & 17) != 16 used by the three-argument bodies.
     */
    public static hb2 lambda_222960772 = kg0.c(-222960772, false,
            (hb2) (composer, changed) -> lambda_222960772$lambda$2((hp0) composer, (Integer) changed));

    /**
     * Its body reads the static field lambda_1234811299 when it runs rather than capturing it
     * here, so that field must already be assigned before this body first runs.
     */
    public static jb2 lambda_234758964 = kg0.c(-234758964, false,
            (jb2) (scope, composer, changed) -> lambda_234758964$lambda$1((g43) scope, (hp0) composer, (Integer) changed));

    /**
     * Has no getter; lambda_234758964 passes it to px6.a.
     */
    public static hb2 lambda_1234811299 = kg0.c(-1234811299, false,
            (hb2) (composer, changed) -> lambda_1234811299$lambda$6((hp0) composer, (Integer) changed));

    public static jb2 lambda_951868824 = kg0.c(-951868824, false,
            (jb2) (scope, composer, changed) -> lambda_951868824$lambda$4((kk5) scope, (hp0) composer, (Integer) changed));

    public static jb2 lambda_1355715511 = kg0.c(1355715511, false,
            (jb2) (scope, composer, changed) -> lambda_1355715511$lambda$8((kk5) scope, (hp0) composer, (Integer) changed));

    public static hb2 lambda_741304397 = kg0.c(741304397, false,
            (hb2) (composer, changed) -> lambda_741304397$lambda$13((hp0) composer, (Integer) changed));

    public static hb2 lambda_1445558020 = kg0.c(1445558020, false,
            (hb2) (composer, changed) -> lambda_1445558020$lambda$14((hp0) composer, (Integer) changed));

    /**
     * Body for lambda_1126809083: when composer.p allows it, emits a single j87.b call whose text
     * comes from jt6.a with StringKeys.J.
     */
    public static final pa8 lambda_1126809083$lambda$0(kk5 scope, hp0 composer, int i) {
        // scope.getClass() throws NullPointerException for a null scope before anything is
        // emitted.
        scope.getClass();
        // composer.p receives (i & 17) != 16 and the low bit of i. When it returns false, the else
        // branch calls composer.M() and nothing from this body is emitted.
        if (composer.p((i & 17) != 16, i & 1)) {
            // vp0.m and vp0.l are each guarded by vp0.j(). The key given to vp0.m matches the key
            // this lambda was registered with in kg0.c, so the two must change together.
            if (vp0.j()) {
                vp0.m(-1126809083, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$-1126809083.<anonymous> (TvSettingsScreen.kt:970)");
            }
            // The third argument is built by lb0.l from lb0.Companion.g() with 0.6f; the same
            // expression is reused in lambda_1355715511 and lambda_234758964.
            j87.b(jt6.a(StringKeys.J, composer, 0), null, lb0.l(lb0.Companion.g(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_1234811299: builds a column node whose measure policy comes from pd0.a with
     * kn.a.o(lk1.m(16.0f)), on a modifier from ok4.m with SpacingTokens.a.b(), then emits three
     * TvSettingsInfoRow calls inside it.
     */
    public static final pa8 lambda_1234811299$lambda$6(hp0 composer, int i) {
        if (composer.p((i & 3) != 2, i & 1)) {
            if (vp0.j()) {
                vp0.m(-1234811299, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$-1234811299.<anonymous> (TvSettingsScreen.kt:1503)");
            }
            rw3 modifier = ok4.m(rw3.Companion, SpacingTokens.a.b());
            km3 measurePolicy = pd0.a(kn.a.o(lk1.m(16.0f)), d5.Companion.k(), composer, 6);
            // The hash of ho0.b(composer, 0) is handed to ub8.c together with nodeCompanion.c()
            // during the node updates below.
            int keyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, modifier);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 factory = nodeCompanion.b();
            // Emit the column layout node and apply its measure policy, locals and modifier.
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            // composer.f() chooses between G(factory) and s(); the factory from nodeCompanion.b()
            // is used only in the first branch.
            if (composer.f()) {
                composer.G(factory);
            } else {
                composer.s();
            }
            // All five ub8 calls go through the same updater, in this order: measure policy,
            // locals, key hash, nodeCompanion.a(), then the materialized modifier.
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeCompanion.d());
            ub8.e(updater, localMap, nodeCompanion.f());
            ub8.c(updater, keyHash, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materializedModifier, nodeCompanion.e());
            td0 columnScope = td0.a;
            // The rows run after the ub8 updates and before composer.w(). Each takes a label from
            // jt6.a and a fixed value string; the first two pass 48 in the flags slot and the
            // third passes 0.
            TvSettingsScreenKt.TvSettingsInfoRow(jt6.a(StringKeys.a2, composer, 0), "Nova Stream", 0L, composer, 48, 4);
            TvSettingsScreenKt.TvSettingsInfoRow(jt6.a(StringKeys.d2, composer, 0), "Northwind Media", 0L, composer, 48, 4);
            TvSettingsScreenKt.TvSettingsInfoRow(jt6.a(StringKeys.b2, composer, 0), "1.0.8 (8)", 0L, composer, 0, 4);
            // composer.w() is reached only on the branch that called composer.J(), so both calls
            // must stay inside the same if.
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_1355715511: same shape as lambda_1126809083, but with the platform cancel
     * string, q62.Companion.b() in the sixth slot and different trailing ints.
     */
    public static final pa8 lambda_1355715511$lambda$8(kk5 scope, hp0 composer, int i) {
        scope.getClass();
        if (composer.p((i & 17) != 16, i & 1)) {
            if (vp0.j()) {
                vp0.m(1355715511, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$1355715511.<anonymous> (TvSettingsScreen.kt:1673)");
            }
            // jt6.a receives android.R.string.cancel with 6 rather than 0 as its last argument,
            // unlike the StringKeys lookups in this class.
            j87.b(jt6.a(android.R.string.cancel, composer, 6), null, lb0.l(lb0.Companion.g(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), 0L, null, q62.Companion.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_1445558020: with no scope parameter, nothing is null-checked. It emits one
     * j87.b with StringKeys.R0 text and null, zero or false in every other slot except the
     * composer and the last int.
     */
    public static final pa8 lambda_1445558020$lambda$14(hp0 composer, int i) {
        if (composer.p((i & 3) != 2, i & 1)) {
            if (vp0.j()) {
                vp0.m(1445558020, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$1445558020.<anonymous> (TvSettingsScreen.kt:1633)");
            }
            j87.b(jt6.a(StringKeys.R0, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_222960772: emits StringKeys.y2 text colored by Palette.a.a(), with y97.h(18)
     * and q62.Companion.a() in the slots the code names fontSize and weight.
     */
    public static final pa8 lambda_222960772$lambda$2(hp0 composer, int i) {
        if (composer.p((i & 3) != 2, i & 1)) {
            if (vp0.j()) {
                vp0.m(-222960772, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$-222960772.<anonymous> (TvSettingsScreen.kt:1595)");
            }
            String title = jt6.a(StringKeys.y2, composer, 0);
            q62 weight = q62.Companion.a();
            long fontSize = y97.h(18);
            j87.b(title, null, Palette.a.a(), fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_234758964: builds a column the same way as lambda_1234811299, but with
     * SpacingTokens.a.c() in kn.a.o and a bare modifier. Inside the column it emits a j87.b text
     * and then a px6.a call.
     */
    public static final pa8 lambda_234758964$lambda$1(g43 scope, hp0 composer, int i) {
        scope.getClass();
        if (composer.p((i & 17) != 16, i & 1)) {
            if (vp0.j()) {
                vp0.m(-234758964, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$-234758964.<anonymous> (TvSettingsScreen.kt:1489)");
            }
            kn.f verticalArrangement = kn.a.o(SpacingTokens.a.c());
            rw3.a modifierCompanion = rw3.Companion;
            km3 measurePolicy = pd0.a(verticalArrangement, d5.Companion.k(), composer, 6);
            int keyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            // Here gp0.e receives the bare rw3.Companion, whereas lambda_1234811299 first applies
            // ok4.m.
            rw3 materializedModifier = gp0.e(composer, modifierCompanion);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 factory = nodeCompanion.b();
            // Emit the column layout node and apply its measure policy, locals and modifier.
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            if (composer.f()) {
                composer.G(factory);
            } else {
                composer.s();
            }
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeCompanion.d());
            ub8.e(updater, localMap, nodeCompanion.f());
            ub8.c(updater, keyHash, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materializedModifier, nodeCompanion.e());
            td0 columnScope = td0.a;
            String title = jt6.a(StringKeys.Z1, composer, 0);
            lb0.a colorCompanion = lb0.Companion;
            // Uses StringKeys.Z1 text with the 0.6f lb0.l color, and fills with y97.h(12),
            // q62.Companion.a() and y97.h(1) the slots that the other j87.b calls leave at 0L or
            // null.
            j87.b(title, null, lb0.l(colorCompanion.g(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), y97.h(12), null, q62.Companion.a(), null, y97.h(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782976, 0, 130898);
            // This background value and the color inside py.a both come from lb0.l over
            // lb0.Companion.g(), with 0.05f and 0.1f respectively.
            long background = lb0.l(colorCompanion.g(), 0.05f, 0.0f, 0.0f, 0.0f, 14, null);
            // px6.a receives a shape from tj5.c(MetricTheme.a.a()), the background, a py.a value
            // built from lk1.m(1.0f) and the 0.1f color, and lambda_1234811299 as its lambda
            // argument.
            px6.a(null, tj5.c(MetricTheme.a.a()), background, 0L, 0.0f, 0.0f, py.a(lk1.m(1.0f), lb0.l(colorCompanion.g(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null)), TvSettingsComposables.lambda_1234811299, composer, 14156160, 57);
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_741304397: the same call shape as lambda_1445558020, differing only in its
     * StringKeys.a1 text and its group key.
     */
    public static final pa8 lambda_741304397$lambda$13(hp0 composer, int i) {
        if (composer.p((i & 3) != 2, i & 1)) {
            if (vp0.j()) {
                vp0.m(741304397, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$741304397.<anonymous> (TvSettingsScreen.kt:1612)");
            }
            j87.b(jt6.a(StringKeys.a1, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Body for lambda_951868824: emits StringKeys.d0 text with q62.Companion.a() in the slot that
     * lambda_222960772 names weight.
     */
    public static final pa8 lambda_951868824$lambda$4(kk5 scope, hp0 composer, int i) {
        scope.getClass();
        if (composer.p((i & 17) != 16, i & 1)) {
            if (vp0.j()) {
                vp0.m(-951868824, i, -1, "com.novastream.app.ui.tv.screens.ComposableSingletons$TvSettingsScreenKt.lambda$-951868824.<anonymous> (TvSettingsScreen.kt:1668)");
            }
            j87.b(jt6.a(StringKeys.d0, composer, 0), null, 0L, 0L, null, q62.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Each getter returns the current static field, so it reflects any reassignment of these
     * non-final fields.
     */
    public final jb2 getLambda_1126809083$app_fullRelease() {
        return lambda_1126809083;
    }

    public final jb2 getLambda_1355715511$app_fullRelease() {
        return lambda_1355715511;
    }

    public final hb2 getLambda_1445558020$app_fullRelease() {
        return lambda_1445558020;
    }

    public final hb2 getLambda_222960772$app_fullRelease() {
        return lambda_222960772;
    }

    public final jb2 getLambda_234758964$app_fullRelease() {
        return lambda_234758964;
    }

    public final hb2 getLambda_741304397$app_fullRelease() {
        return lambda_741304397;
    }

    public final jb2 getLambda_951868824$app_fullRelease() {
        return lambda_951868824;
    }
}
