/*
 * Holds prebuilt composable lambdas for player control pieces: one icon, four dividers and four
 * labels. Each static field wraps a static render method through kg0.c with a fixed integer key.
 * The render method passes that same key to ComposerTracing.m, so trace records line up with the
 * field. Every render method first asks composer.p whether to run; if the answer is no, it calls
 * composer.M and draws nothing. Every method returns UnitResult.a, and the getters only hand back
 * the shared static fields.
 */
package unnamed;

import java.util.Locale;

public final class MobilePlayerControlsComposablesKt {
    /**
     * Shared instance through which the getters are reached; the lambdas themselves are static and
     * are created once, when the class loads.
     */
    public static final MobilePlayerControlsComposablesKt INSTANCE = new MobilePlayerControlsComposablesKt();

    /**
     * Key 69022012 is the same one playerIcon gives to ComposerTracing.m, and each later field
     * follows the same pairing. The lambda casts its raw composer and changed arguments before it
     * delegates.
     */
    public static hb2 PlayerIconLambda = kg0.c(69022012, false,
            (hb2) (composer, changed) -> playerIcon((hp0) composer, (Integer) changed));

    /**
     * The divider lambdas take a scope and a content state. The casts fix the expected types, so
     * passing a different Variant here throws ClassCastException.
     */
    public static ItemContent DividerSmallLambda = kg0.c(-752362325, false,
            (ItemContent) (scope, state, composer, changed) -> dividerSmall((PlayerOverlayStyle) scope,
                    (ContentState.Variant.Primary) state, (hp0) composer, (Integer) changed));

    /**
     * Draws exactly what DividerSmallLambda draws; only the expected state type (Secondary instead
     * of Primary) and the key differ.
     */
    public static ItemContent DividerSmallAltLambda = kg0.c(-1089116875, false,
            (ItemContent) (scope, state, composer, changed) -> dividerSmallAlt((PlayerOverlayStyle) scope,
                    (ContentState.Variant.Secondary) state, (hp0) composer, (Integer) changed));

    /**
     * Larger divider for Primary states: size 40 instead of 36, and 8 instead of 6 as the tj5.c
     * argument.
     */
    public static ItemContent DividerLargeLambda = kg0.c(1083592910, false,
            (ItemContent) (scope, state, composer, changed) -> dividerLarge((PlayerOverlayStyle) scope,
                    (ContentState.Variant.Primary) state, (hp0) composer, (Integer) changed));

    /**
     * Secondary-state twin of DividerLargeLambda, with identical drawing.
     */
    public static ItemContent DividerLargeAltLambda = kg0.c(-990990248, false,
            (ItemContent) (scope, state, composer, changed) -> dividerLargeAlt((PlayerOverlayStyle) scope,
                    (ContentState.Variant.Secondary) state, (hp0) composer, (Integer) changed));

    /**
     * The two plain label lambdas take a qz scope. They differ only in the string key and in the
     * q62 value passed as font weight.
     */
    public static jb2 PlayerLabelLambda = kg0.c(-1855393782, false,
            (jb2) (scope, composer, changed) -> playerLabel((qz) scope, (hp0) composer, (Integer) changed));

    public static jb2 PlayerSecondaryLabelLambda = kg0.c(1928444545, false,
            (jb2) (scope, composer, changed) -> playerSecondaryLabel((qz) scope, (hp0) composer, (Integer) changed));

    /**
     * The icon-plus-label lambdas take a WeightFactory scope. Their node is measured by hk5.b with
     * spacing 8, not by ColumnPolicy.h.
     */
    public static jb2 PlayerIconLabelLambda = kg0.c(-962499324, false,
            (jb2) (scope, composer, changed) -> playerIconLabel((WeightFactory) scope, (hp0) composer, (Integer) changed));

    public static jb2 PlayerIconLabelAltLambda = kg0.c(-809144062, false,
            (jb2) (scope, composer, changed) -> playerIconLabelAlt((WeightFactory) scope, (hp0) composer, (Integer) changed));

    /**
     * Getters return the static fields themselves, not copies, so every caller shares the same
     * lambda objects.
     */
    public final hb2 getPlayerIconLambda() {
        return PlayerIconLambda;
    }

    /**
     * The skip test uses the low two bits of changed. With changed = 2, (2 & 3) != 2 is false and
     * changed & 1 is 0, so composer.p gets false, 0; with changed = 3 it gets true, 1. Draws one
     * icon of size 20 whose second argument is the string read from StringKeys.iconDescription.
     */
    public static UnitResult playerIcon(hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(69022012, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$69022012.<anonymous> (MobilePlayerControls.kt:240)");
            }

            // The fourth argument is lb0.Companion.g() as is, whereas playerIconLabel passes a
            // copy scaled through lb0.l.
            xl2.a(
                    go.a(yl2.a),
                    StringResources.a(StringKeys.iconDescription, composer, 0),
                    SizeModifiers.p(rw3.Companion, lk1.m(20.0F)),
                    lb0.Companion.g(),
                    composer,
                    3456,
                    0
            );

            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final ItemContent getDividerSmallLambda() {
        return DividerSmallLambda;
    }

    /**
     * Builds the modifier from the inside out: SizeModifiers.p fixes the size at 36.
     * BackgroundFactory.c then adds lb0.Companion.g() scaled by 0.06 through lb0.l, together with
     * the shape tj5.c(lk1.m(6)). ColumnPolicy.b emits the result with no children.
     */
    public static UnitResult dividerSmall(
            PlayerOverlayStyle scope,
            ContentState.Variant.Primary state,
            hp0 composer,
            int changed
    ) {
        // Calling getClass on each parameter throws NullPointerException for a null value, so
        // scope and state must both be non-null before anything is drawn.
        scope.getClass();
        state.getClass();
        // Mask 129 checks bits 7 and 0. With changed = 128, (128 & 129) != 128 is false, so
        // composer.p gets false, 0. Values 129, 1 and 0 all give true as the first argument.
        if (composer.p((changed & 129) != 128, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-752362325, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-752362325.<anonymous> (MobilePlayerControls.kt:444)");
            }

            ColumnPolicy.b(BackgroundFactory.c(SizeModifiers.p(rw3.Companion, lk1.m(36.0F)), lb0.l(lb0.Companion.g(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null), tj5.c(lk1.m(6.0F))), composer, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final ItemContent getDividerSmallAltLambda() {
        return DividerSmallAltLambda;
    }

    /**
     * Same output as dividerSmall; only the state parameter type and the tracing key differ, so a
     * visual change has to be made in both.
     */
    public static UnitResult dividerSmallAlt(
            PlayerOverlayStyle scope,
            ContentState.Variant.Secondary state,
            hp0 composer,
            int changed
    ) {
        scope.getClass();
        state.getClass();
        if (composer.p((changed & 129) != 128, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1089116875, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-1089116875.<anonymous> (MobilePlayerControls.kt:447)");
            }

            ColumnPolicy.b(BackgroundFactory.c(SizeModifiers.p(rw3.Companion, lk1.m(36.0F)), lb0.l(lb0.Companion.g(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null), tj5.c(lk1.m(6.0F))), composer, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final ItemContent getDividerLargeLambda() {
        return DividerLargeLambda;
    }

    /**
     * Same structure as dividerSmall, with size 40 and tj5.c argument 8.
     */
    public static UnitResult dividerLarge(
            PlayerOverlayStyle scope,
            ContentState.Variant.Primary state,
            hp0 composer,
            int changed
    ) {
        scope.getClass();
        state.getClass();
        if (composer.p((changed & 129) != 128, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1083592910, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$1083592910.<anonymous> (MobilePlayerControls.kt:655)");
            }

            ColumnPolicy.b(BackgroundFactory.c(SizeModifiers.p(rw3.Companion, lk1.m(40.0F)), lb0.l(lb0.Companion.g(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null), tj5.c(lk1.m(8.0F))), composer, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final ItemContent getDividerLargeAltLambda() {
        return DividerLargeAltLambda;
    }

    /**
     * Same drawing as dividerLarge, for Secondary states; keep the two methods in step.
     */
    public static UnitResult dividerLargeAlt(
            PlayerOverlayStyle scope,
            ContentState.Variant.Secondary state,
            hp0 composer,
            int changed
    ) {
        scope.getClass();
        state.getClass();
        if (composer.p((changed & 129) != 128, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-990990248, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-990990248.<anonymous> (MobilePlayerControls.kt:658)");
            }

            ColumnPolicy.b(BackgroundFactory.c(SizeModifiers.p(rw3.Companion, lk1.m(40.0F)), lb0.l(lb0.Companion.g(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null), tj5.c(lk1.m(8.0F))), composer, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final jb2 getPlayerLabelLambda() {
        return PlayerLabelLambda;
    }

    /**
     * Emits one layout node sized by SizeModifiers.f(rw3.Companion, 0, 1, null) and measured by
     * ColumnPolicy.h with d5.Companion.e(). Inside it goes the upper-cased text for
     * StringKeys.primaryLabel, with q62.Companion.b() in the font-weight slot.
     */
    public static UnitResult playerLabel(qz scope, hp0 composer, int changed) {
        scope.getClass();
        // Mask 17 checks bits 4 and 0. With changed = 16, (16 & 17) != 16 is false, so the node is
        // skipped. With 17 or 0 the first argument is true.
        if (composer.p((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1855393782, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-1855393782.<anonymous> (MobilePlayerControls.kt:900)");
            }

            rw3 modifier = SizeModifiers.f(rw3.Companion, 0.0F, 1, null);
            km3 measurePolicy = ColumnPolicy.h(d5.Companion.e(), false);
            // ho0.b returns a long, and Long.hashCode folds it into an int as high bits XOR low
            // bits before ub8.c stores it. For example, 0x1_00000002 becomes 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, modifier);
            dp0.a nodeFactory = dp0.Companion;
            ra2 constructor = nodeFactory.b();
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            // composer.f() picks between G, which is given the constructor from nodeFactory.b(),
            // and s. On both paths the same ub8 setters run afterwards.
            if (composer.f()) {
                composer.G(constructor);
            } else {
                composer.s();
            }
            // The five setters write measurePolicy, localMap, compositeKeyHash, a value-less entry
            // through ub8.d and the materialized modifier. Each is paired with the nodeFactory
            // entry that tells it how to apply the value.
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeFactory.d());
            ub8.e(updater, localMap, nodeFactory.f());
            ub8.c(updater, compositeKeyHash, nodeFactory.c());
            ub8.d(updater, nodeFactory.a());
            ub8.e(updater, materializedModifier, nodeFactory.e());
            rz boxScope = rz.a;

            // Locale.ROOT makes upper-casing independent of the device's default locale. Under a
            // Turkish default, for example, toUpperCase() would turn "title" into "TİTLE" with a
            // dotted capital, while ROOT always gives "TITLE".
            String upperCase = StringResources.a(StringKeys.primaryLabel, composer, 0).toUpperCase(Locale.ROOT);
            upperCase.getClass();
            // The third argument is lb0.Companion.f() and the sixth is the font-weight value;
            // every other slot keeps a null or zero value.
            j87.b(
                    upperCase,
                    null,
                    lb0.Companion.f(),
                    0L,
                    null,
                    q62.Companion.b(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196992,
                    0,
                    131034
            );

            // Closes what composer.J() opened; the text emitted between the two calls is what this
            // node contains, so it must stay between them.
            composer.w();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final jb2 getPlayerSecondaryLabelLambda() {
        return PlayerSecondaryLabelLambda;
    }

    /**
     * Same node and text structure as playerLabel. It differs only in reading
     * StringKeys.secondaryLabel and in passing q62.Companion.a() instead of b().
     */
    public static UnitResult playerSecondaryLabel(qz scope, hp0 composer, int changed) {
        scope.getClass();
        if (composer.p((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1928444545, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$1928444545.<anonymous> (MobilePlayerControls.kt:915)");
            }

            rw3 modifier = SizeModifiers.f(rw3.Companion, 0.0F, 1, null);
            km3 measurePolicy = ColumnPolicy.h(d5.Companion.e(), false);
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, modifier);
            dp0.a nodeFactory = dp0.Companion;
            ra2 constructor = nodeFactory.b();
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            if (composer.f()) {
                composer.G(constructor);
            } else {
                composer.s();
            }
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeFactory.d());
            ub8.e(updater, localMap, nodeFactory.f());
            ub8.c(updater, compositeKeyHash, nodeFactory.c());
            ub8.d(updater, nodeFactory.a());
            ub8.e(updater, materializedModifier, nodeFactory.e());
            rz boxScope = rz.a;

            String upperCase = StringResources.a(StringKeys.secondaryLabel, composer, 0).toUpperCase(Locale.ROOT);
            upperCase.getClass();
            j87.b(
                    upperCase,
                    null,
                    lb0.Companion.f(),
                    0L,
                    null,
                    q62.Companion.a(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196992,
                    0,
                    131034
            );

            composer.w();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final jb2 getPlayerIconLabelLambda() {
        return PlayerIconLabelLambda;
    }

    /**
     * Emits a node measured by hk5.b with spacing 8 and d5.Companion.i(). The node holds an
     * 18-size icon made by mf5.a(ColorRoles.a_4.a()) and the upper-cased primary label at
     * y97.h(12).
     */
    public static UnitResult playerIconLabel(
            WeightFactory scope,
            hp0 composer,
            int changed
    ) {
        scope.getClass();
        if (composer.p((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-962499324, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-962499324.<anonymous> (MobilePlayerControls.kt:927)");
            }

            d5.c verticalAlignment = d5.Companion.i();
            ArrangementSpec.f spacing = ArrangementSpec.a.o(lk1.m(8.0F));
            // The bare rw3.Companion is both the node's own modifier and the base of the icon's
            // size modifier.
            rw3.a modifier = rw3.Companion;
            km3 measurePolicy = hk5.b(spacing, verticalAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, modifier);
            dp0.a nodeFactory = dp0.Companion;
            ra2 constructor = nodeFactory.b();
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            if (composer.f()) {
                composer.G(constructor);
            } else {
                composer.s();
            }
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeFactory.d());
            ub8.e(updater, localMap, nodeFactory.f());
            ub8.c(updater, compositeKeyHash, nodeFactory.c());
            ub8.d(updater, nodeFactory.a());
            ub8.e(updater, materializedModifier, nodeFactory.e());
            lk5 rowScope = lk5.a;

            in2 icon = mf5.a(ColorRoles.a_4.a());
            rw3 iconModifier = SizeModifiers.p(modifier, lk1.m(18.0F));
            lb0.a colors = lb0.Companion;
            // The second argument is null here, while playerIcon passes a string. The fourth
            // argument is lb0.Companion.g() scaled by 0.6 through lb0.l.
            xl2.a(
                    icon,
                    null,
                    iconModifier,
                    lb0.l(colors.g(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null),
                    composer,
                    3504,
                    0
            );

            String upperCase = StringResources.a(StringKeys.primaryLabel, composer, 0).toUpperCase(Locale.ROOT);
            upperCase.getClass();
            // 0.7 sits in the same lb0.l slot as 0.06 for the dividers and 0.6 for the icon above;
            // the remaining 0, 0, 0, 14, null arguments are the same in every such call.
            long textColor = lb0.l(colors.g(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
            q62 fontWeight = q62.Companion.b();
            j87.b(
                    upperCase,
                    null,
                    textColor,
                    y97.h(12),
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    0,
                    131026
            );

            composer.w();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }

    public final jb2 getPlayerIconLabelAltLambda() {
        return PlayerIconLabelAltLambda;
    }

    /**
     * Same structure as playerIconLabel, with these differences: a 20-size icon from fu4.a instead
     * of mf5.a, the secondary label, q62.Companion.a(), and a letter spacing of y97.h(1).
     */
    public static UnitResult playerIconLabelAlt(
            WeightFactory scope,
            hp0 composer,
            int changed
    ) {
        scope.getClass();
        if (composer.p((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-809144062, changed, -1, "com.norrivan.app.ui.screens.player.ComposableSingletons$MobilePlayerControlsKt.lambda$-809144062.<anonymous> (MobilePlayerControls.kt:945)");
            }

            d5.c verticalAlignment = d5.Companion.i();
            ArrangementSpec.f spacing = ArrangementSpec.a.o(lk1.m(8.0F));
            rw3.a modifier = rw3.Companion;
            km3 measurePolicy = hk5.b(spacing, verticalAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, modifier);
            dp0.a nodeFactory = dp0.Companion;
            ra2 constructor = nodeFactory.b();
            // Emit the layout node, then apply its measure policy, locals, key hash and modifier
            if (composer.j() == null) {
                ho0.d();
            }
            composer.J();
            if (composer.f()) {
                composer.G(constructor);
            } else {
                composer.s();
            }
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeFactory.d());
            ub8.e(updater, localMap, nodeFactory.f());
            ub8.c(updater, compositeKeyHash, nodeFactory.c());
            ub8.d(updater, nodeFactory.a());
            ub8.e(updater, materializedModifier, nodeFactory.e());
            lk5 rowScope = lk5.a;

            // Passes 0L as the fourth argument instead of a computed lb0 value, with trailing
            // arguments 432 and 8.
            xl2.a(
                    fu4.a(ColorRoles.a_4.a()),
                    null,
                    SizeModifiers.p(modifier, lk1.m(20.0F)),
                    0L,
                    composer,
                    432,
                    8
            );

            String upperCase = StringResources.a(StringKeys.secondaryLabel, composer, 0).toUpperCase(Locale.ROOT);
            upperCase.getClass();
            q62 fontWeight = q62.Companion.a();
            long letterSpacing = y97.h(1);
            // Passes 0L as the third argument, where playerIconLabel passes a scaled lb0 value,
            // and puts letterSpacing in the eighth slot.
            j87.b(
                    upperCase,
                    null,
                    0L,
                    y97.h(12),
                    null,
                    fontWeight,
                    null,
                    letterSpacing,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    12782592,
                    0,
                    130902
            );

            composer.w();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer.M();
        }

        return UnitResult.a;
    }
}
