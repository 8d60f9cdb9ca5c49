/*
 * Builds fixed pieces of settings-screen content as static lambdas, each made once by kg0.c from
 * an integer key and a body method in this class. Every body method takes a composer and a changed
 * bitmask and asks composer.p whether to run; if not, it calls composer.M() instead. When vp0.j()
 * is true, the body is bracketed by vp0.m and vp0.l under the same key. Text bodies look up a
 * string through jt6.a and pass it to j87.b, while aboutSectionContent, aboutInfoRowsContent and
 * backButtonContent build a layout node and emit children into it. backButtonContent shares a
 * remembered Boolean state with updateFocus, isFocused and setFocused to pick its icon tint, and
 * the INSTANCE singleton exposes most lambdas through getters.
 */
package unnamed;

import java.util.Locale;

public final class SettingsScreenComposables {
    public static final SettingsScreenComposables INSTANCE = new SettingsScreenComposables();
    /**
     * Every field is built by kg0.c from a key and a lambda that casts its arguments and calls the
     * matching body method, and each key equals the number that body passes to vp0.m. jb2 lambdas
     * receive a scope first, while hb2 lambdas receive only the composer and mask.
     */
    public static jb2 backButton = kg0.c(-1493647449, false,
            (jb2) (scope, composer, changed) -> backButtonContent((qz) scope, (hp0) composer, (Integer) changed));
    public static hb2 backIcon = kg0.c(5168802, false,
            (hb2) (composer, changed) -> backIconContent((hp0) composer, (Integer) changed));
    public static jb2 dialogConfirm = kg0.c(-1874065399, false,
            (jb2) (scope, composer, changed) -> dialogConfirmContent((kk5) scope, (hp0) composer, (Integer) changed));
    public static jb2 dialogCancel = kg0.c(-893110585, false,
            (jb2) (scope, composer, changed) -> dialogCancelContent((kk5) scope, (hp0) composer, (Integer) changed));
    public static hb2 dialogTitle = kg0.c(-115249374, false,
            (hb2) (composer, changed) -> dialogTitleContent((hp0) composer, (Integer) changed));
    public static hb2 dialogText = kg0.c(-1772255615, false,
            (hb2) (composer, changed) -> dialogTextContent((hp0) composer, (Integer) changed));
    public static jb2 actionLabel = kg0.c(-236502824, false,
            (jb2) (scope, composer, changed) -> actionLabelContent((kk5) scope, (hp0) composer, (Integer) changed));
    public static jb2 secondaryActionLabel = kg0.c(1127479514, false,
            (jb2) (scope, composer, changed) -> secondaryActionLabelContent((kk5) scope, (hp0) composer, (Integer) changed));
    /**
     * No getter exposes this lambda; aboutSectionContent reads the field directly and passes it as
     * the card content.
     */
    public static hb2 aboutInfoRows = kg0.c(639103126, false,
            (hb2) (composer, changed) -> aboutInfoRowsContent((hp0) composer, (Integer) changed));
    public static jb2 aboutSection = kg0.c(1809418309, false,
            (jb2) (scope, composer, changed) -> aboutSectionContent((g43) scope, (hp0) composer, (Integer) changed));
    public static jb2 secondDialogConfirm = kg0.c(1022207993, false,
            (jb2) (scope, composer, changed) -> secondDialogConfirmContent((kk5) scope, (hp0) composer, (Integer) changed));
    public static jb2 secondDialogCancel = kg0.c(-1887338104, false,
            (jb2) (scope, composer, changed) -> secondDialogCancelContent((kk5) scope, (hp0) composer, (Integer) changed));
    public static hb2 secondDialogTitle = kg0.c(1423176717, false,
            (hb2) (composer, changed) -> secondDialogTitleContent((hp0) composer, (Integer) changed));
    public static hb2 secondDialogText = kg0.c(369068190, false,
            (hb2) (composer, changed) -> secondDialogTextContent((hp0) composer, (Integer) changed));
    public static hb2 secondDialogNote = kg0.c(-1448032875, false,
            (hb2) (composer, changed) -> secondDialogNoteContent((hp0) composer, (Integer) changed));

    /**
     * Unboxes the Boolean kept in state; a null value would throw NullPointerException.
     */
    public static final boolean isFocused(z34 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Boxes focused into state, where isFocused reads it back.
     */
    public static final void setFocused(z34 state, boolean focused) {
        state.setValue(focused);
    }

    public static pa8 secondDialogConfirmContent(kk5 scope, hp0 composer, int changed) {
        // getClass() acts as a null check, so a null scope throws NullPointerException before
        // anything is emitted.
        scope.getClass();
        // Scope-taking bodies test the mask 0x11 on changed: 16 gives 16 & 0x11 = 16 and a false
        // first argument, while 17 gives 17 and true; bit 0 goes along as the second argument.
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            // vp0.m and vp0.l run only when vp0.j() is true and bracket the body, using the
            // field's key and a location string for this lambda.
            if (vp0.j()) {
                vp0.m(1022207993, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$1022207993.<anonymous> (SettingsScreen.kt:1726)");
            }
            // In every j87.b call here, the last argument is 131070 with one bit cleared for each
            // position given after the text: 131038 is 131070 minus 32 (bit 5), matching
            // q62.Companion.a() at position 5.
            j87.b(jt6.a(StringKeys.secondDialogConfirm, composer, 0), null, 0L, 0L, null, q62.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196608, 0, 131038);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            // Called in place of the body whenever composer.p returns false.
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 secondDialogTextContent(hp0 composer, int changed) {
        // Bodies without a scope test only the mask 3 on changed: 2 gives a false first argument,
        // and 3 gives true.
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(369068190, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$369068190.<anonymous> (SettingsScreen.kt:1676)");
            }
            // Only the text is supplied, so the last argument stays 131070 with no position bit
            // cleared.
            j87.b(jt6.a(StringKeys.secondDialogText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 dialogTitleContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-115249374, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-115249374.<anonymous> (SettingsScreen.kt:282)");
            }
            // Same shape as the confirm text but with q62.Companion.b() at position 5, again
            // giving 131038.
            j87.b(jt6.a(StringKeys.dialogTitle, composer, 0), null, 0L, 0L, null, q62.Companion.b(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196608, 0, 131038);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Receives each y42 from the focus callback remembered in backButtonContent; getClass()
     * rejects a null focusState, and focusState.a() becomes the stored value that isFocused reads
     * for the icon tint.
     */
    public static pa8 updateFocus(z34 state, y42 focusState) {
        focusState.getClass();
        setFocused(state, focusState.a());
        return pa8.a;
    }

    public static pa8 secondDialogNoteContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1448032875, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-1448032875.<anonymous> (SettingsScreen.kt:1694)");
            }
            j87.b(jt6.a(StringKeys.secondDialogNote, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 dialogTextContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1772255615, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-1772255615.<anonymous> (SettingsScreen.kt:283)");
            }
            j87.b(jt6.a(StringKeys.dialogText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 dialogCancelContent(kk5 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-893110585, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-893110585.<anonymous> (SettingsScreen.kt:295)");
            }
            // android.R.string.cancel is a platform resource, looked up with 6 where app strings
            // use 0. The colour is lb0.Companion.g() put through lb0.l with 0.6F, and giving it at
            // position 2 makes the mask 131070 minus 4 = 131066.
            j87.b(jt6.a(android.R.string.cancel, composer, 6), null,
                    lb0.l(lb0.Companion.g(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 backIconContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(5168802, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$5168802.<anonymous> (SettingsScreen.kt:153)");
            }
            // Draws the yl2.a icon sized by yk6.p with lk1.m(20.0F) and the fixed tint
            // lb0.Companion.g(); backButtonContent draws the same icon at 18 and switches its tint
            // on focus.
            in2 icon = go.a(yl2.a);
            long tint = lb0.Companion.g();
            xl2.a(icon, "Back", yk6.p(rw3.Companion, lk1.m(20.0F)), tint, composer, 3504, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 aboutSectionContent(g43 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(1809418309, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$1809418309.<anonymous> (SettingsScreen.kt:1556)");
            }
            // The column spacing comes from SettingsDimens and is combined with d5.Companion.k()
            // in pd0.a to get the measure policy for the node below.
            kn.f arrangement = kn.a.o(SettingsDimens.INSTANCE.getSectionSpacing());
            rw3.a modifierCompanion = rw3.Companion;
            km3 measurePolicy = pd0.a(arrangement, d5.Companion.k(), composer, 6);
            // The hash, the locals from composer.r() and the modifier resolved by gp0.e are all
            // read before the node is started, then written into it through ub8.
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materialized = gp0.e(composer, modifierCompanion);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 factory = nodeCompanion.b();
            // ho0.d() is called only when composer.j() returns null; the node is started
            // afterwards either way.
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            // When composer.f() is true, a node is created from factory with composer.G; otherwise
            // composer.s() is called instead.
            if (composer.f()) {
                composer.G(factory);
            } else {
                composer.s();
            }
            // Each ub8 call pairs a value with a dp0.Companion entry in the order measure policy,
            // locals, key hash, nodeCompanion.a(), modifier; the other two node-building bodies
            // use the same order.
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeCompanion.d());
            ub8.e(updater, localMap, nodeCompanion.f());
            ub8.c(updater, compositeKeyHash, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materialized, nodeCompanion.e());
            td0 columnScope = td0.a;
            String title = jt6.a(StringKeys.aboutTitle, composer, 0);
            lb0.a colorCompanion = lb0.Companion;
            // Giving the colour at position 2 and the style at position 16 makes the mask 131070
            // minus 4 minus 65536 = 65530.
            j87.b(title, null, lb0.l(colorCompanion.g(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, SharedComponentsKt.getDefaultTextStyle(), composer, 384, 0, 65530);
            // Card fill and the lk1.m(1.0F) border use the same base colour through lb0.l with
            // 0.05F and 0.1F, and the card shape uses the CornerRadii card radius.
            long cardColor = lb0.l(colorCompanion.g(), 0.05F, 0.0F, 0.0F, 0.0F, 14, null);
            px6.a(null, tj5.c(CornerRadii.INSTANCE.getCardRadius()), cardColor, 0L, 0.0F, 0.0F,
                    py.a(lk1.m(1.0F), lb0.l(colorCompanion.g(), 0.1F, 0.0F, 0.0F, 0.0F, 14, null)), aboutInfoRows, composer, 14156160, 57);
            // Pairs with composer.J() above: the title and card emitted between them go into this
            // column.
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 secondDialogCancelContent(kk5 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1887338104, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-1887338104.<anonymous> (SettingsScreen.kt:1731)");
            }
            // Same text and colour as dialogCancelContent plus q62.Companion.b() at position 5, so
            // bits 2 and 5 are cleared: 131070 − 4 − 32 = 131034.
            j87.b(jt6.a(android.R.string.cancel, composer, 6), null,
                    lb0.l(lb0.Companion.g(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, q62.Companion.b(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 dialogConfirmContent(kk5 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1874065399, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-1874065399.<anonymous> (SettingsScreen.kt:290)");
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale; under a Turkish
            // default, for example, i would otherwise become a dotted capital.
            String upperCase = jt6.a(StringKeys.dialogConfirm, composer, 0).toUpperCase(Locale.ROOT);
            upperCase.getClass();
            // Colour at position 2 and weight at position 5 give 131034, as in
            // secondDialogCancelContent.
            j87.b(upperCase, null, qb0.d(4293874512L), 0L, null, q62.Companion.b(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196992, 0, 131034);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 secondDialogTitleContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(1423176717, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$1423176717.<anonymous> (SettingsScreen.kt:1659)");
            }
            String title = jt6.a(StringKeys.secondDialogTitle, composer, 0);
            q62 fontWeight = q62.Companion.a();
            long fontSize = y97.h(18);
            // Colour, size and weight are given at positions 2, 3 and 5, so the mask is 131070 − 4
            // − 8 − 32 = 131026.
            j87.b(title, null, AppColors.INSTANCE.getAccent(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131026);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 secondaryActionLabelContent(kk5 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(1127479514, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$1127479514.<anonymous> (SettingsScreen.kt:979)");
            }
            // Same dimmed colour as dialogCancelContent but with an app string, so the mask is
            // again 131066.
            j87.b(jt6.a(StringKeys.secondaryAction, composer, 0), null, lb0.l(lb0.Companion.g(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 aboutInfoRowsContent(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(639103126, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$639103126.<anonymous> (SettingsScreen.kt:1568)");
            }
            // The column is padded by ok4.m with the SettingsDimens card padding and spaces rows
            // with lk1.m(16.0F); the node follows the same steps as in aboutSectionContent.
            rw3 paddingModifier = ok4.m(rw3.Companion, SettingsDimens.INSTANCE.getCardPadding());
            km3 measurePolicy = pd0.a(kn.a.o(lk1.m(16.0F)), d5.Companion.k(), composer, 6);
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materialized = gp0.e(composer, paddingModifier);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 factory = nodeCompanion.b();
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
            ub8.c(updater, compositeKeyHash, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materialized, nodeCompanion.e());
            td0 columnScope = td0.a;
            // Three label and value rows in fixed order; the labels come from StringKeys, the
            // values are literal strings, and the third row passes 0 where the first two pass 48.
            SettingsScreenKt.SettingsInfoRow(jt6.a(StringKeys.appNameLabel, composer, 0), "Sample App", 0L, composer, 48, 4);
            SettingsScreenKt.SettingsInfoRow(jt6.a(StringKeys.developerLabel, composer, 0), "Sample Company", 0L, composer, 48, 4);
            SettingsScreenKt.SettingsInfoRow(jt6.a(StringKeys.versionLabel, composer, 0), "1.0.8 (8)", 0L, composer, 0, 4);
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 backButtonContent(qz scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1493647449, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-1493647449.<anonymous> (SettingsScreen.kt:146)");
            }
            // When composer.D() yields the hp0.Companion.a() marker, a state holding Boolean.FALSE
            // is made with tn6.i and handed to composer.t; any other value is used as the state as
            // it is.
            Object remembered = composer.D();
            hp0.a composerCompanion = hp0.Companion;
            if (remembered == composerCompanion.a()) {
                remembered = tn6.i(Boolean.FALSE, null, 2, null);
                composer.t(remembered);
            }
            z34 focusedState = (z34) remembered;
            rw3.a modifierCompanion = rw3.Companion;
            rw3 fillModifier = yk6.f(modifierCompanion, 0.0F, 1, null);
            // The focus callback is obtained the same way, after the state, so a new lambda
            // capturing focusedState is made only when composer.D() yields the marker.
            Object rememberedCallback = composer.D();
            if (rememberedCallback == composerCompanion.a()) {
                rememberedCallback = (ta2) focusState -> updateFocus(focusedState, (y42) focusState);
                composer.t(rememberedCallback);
            }
            // The icon tint follows the focus state kept above
            rw3 focusModifier = f32.a(fillModifier, (ta2) rememberedCallback);
            // Box measure policy from d5.Companion.e() and false; the node then follows the same
            // steps as in aboutSectionContent, with focusModifier as its modifier.
            km3 measurePolicy = lz.h(d5.Companion.e(), false);
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materialized = gp0.e(composer, focusModifier);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 factory = nodeCompanion.b();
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
            ub8.c(updater, compositeKeyHash, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materialized, nodeCompanion.e());
            rz boxScope = rz.a;
            in2 icon = go.a(yl2.a);
            // When focused, the icon is drawn with lb0.Companion.a(); otherwise it uses
            // lb0.Companion.g(), the tint backIconContent always uses.
            long tint = isFocused(focusedState) ? lb0.Companion.a() : lb0.Companion.g();
            xl2.a(icon, "Back", yk6.p(modifierCompanion, lk1.m(18.0F)), tint, composer, 432, 0);
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 actionLabelContent(kk5 scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 0x11) != 16, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-236502824, changed, -1,
                        "com.example.app.ui.screens.settings.ComposableSingletons$SettingsScreenKt.lambda$-236502824.<anonymous> (SettingsScreen.kt:444)");
            }
            String label = jt6.a(StringKeys.actionLabel, composer, 0);
            q62 fontWeight = q62.Companion.a();
            // Size y97.h(13) at position 3 and weight at position 5 give 131070 − 8 − 32 = 131030.
            j87.b(label, null, 0L, y97.h(13), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131030);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Every getter reads its public static field at call time, so assigning a new lambda to the
     * field changes what the getter returns.
     */
    public final hb2 getSecondDialogTitle() {
        return secondDialogTitle;
    }

    public final jb2 getAboutSection() {
        return aboutSection;
    }

    public final hb2 getSecondDialogText() {
        return secondDialogText;
    }

    public final hb2 getBackIcon() {
        return backIcon;
    }

    public final hb2 getDialogTitle() {
        return dialogTitle;
    }

    public final hb2 getSecondDialogNote() {
        return secondDialogNote;
    }

    public final jb2 getBackButton() {
        return backButton;
    }

    public final hb2 getDialogText() {
        return dialogText;
    }

    public final jb2 getDialogConfirm() {
        return dialogConfirm;
    }

    public final jb2 getSecondDialogCancel() {
        return secondDialogCancel;
    }

    public final jb2 getActionLabel() {
        return actionLabel;
    }

    public final jb2 getDialogCancel() {
        return dialogCancel;
    }

    public final jb2 getSecondDialogConfirm() {
        return secondDialogConfirm;
    }

    public final jb2 getSecondaryActionLabel() {
        return secondaryActionLabel;
    }
}
