/*
 * Holds prebuilt composable content blocks. Each block is a static field that kg0.c makes from a
 * key and a lambda, and the lambda forwards to a static content method. Each content method
 * null-checks its scope if it has one, then asks composer.p whether to run. If it runs, it draws
 * either a string from jt6.a through j87.b or an icon through xl2.a; if not, it calls
 * composer.M(). Only addGroupRow keeps state: a remembered boolean that a callback writes through
 * updateFocusState and that the icon tint reads through readBooleanState.
 */
package unnamed;

/**
 * The static fields are public and not final, so each getter returns whatever its field holds at
 * the time of the call.
 */
public final class MobileLiveTvComposables {
    public static final MobileLiveTvComposables INSTANCE = new MobileLiveTvComposables();

    /**
     * Every field is built once, when the class initializes. In every pair, the first kg0.c
     * argument equals the first argument that the matching content method passes to vp0.m. jb2
     * blocks receive a scope, a composer and change flags; hb2 blocks receive only a composer and
     * flags. The (Integer) cast is unboxed into an int parameter, so a null flag object would
     * throw NullPointerException.
     */
    public static jb2 titleText = kg0.c(-1105850689, false,
            (jb2) (scope, composer, changed) -> titleTextContent((kk5) scope, (hp0) composer, (Integer) changed));

    /**
     * The only block with a qz scope. Its content keeps remembered state across calls.
     */
    public static jb2 addGroupRow = kg0.c(-1281538345, false,
            (jb2) (scope, composer, changed) -> addGroupRowContent((qz) scope, (hp0) composer, (Integer) changed));

    public static hb2 addGroupLabel = kg0.c(-1696865134, false,
            (hb2) (composer, changed) -> addGroupLabelContent((hp0) composer, (Integer) changed));

    /**
     * The only block with a g43 scope; the other scoped blocks take kk5.
     */
    public static jb2 sectionLabel = kg0.c(-2033020142, false,
            (jb2) (scope, composer, changed) -> sectionLabelContent((g43) scope, (hp0) composer, (Integer) changed));

    public static jb2 actionIcon = kg0.c(-340510123, false,
            (jb2) (scope, composer, changed) -> actionIconContent((kk5) scope, (hp0) composer, (Integer) changed));

    public static jb2 headerIcon = kg0.c(159692435, false,
            (jb2) (scope, composer, changed) -> headerIconContent((kk5) scope, (hp0) composer, (Integer) changed));

    public static hb2 statusText = kg0.c(-773123922, false,
            (hb2) (composer, changed) -> statusTextContent((hp0) composer, (Integer) changed));

    public static hb2 footerText = kg0.c(18208244, false,
            (hb2) (composer, changed) -> footerTextContent((hp0) composer, (Integer) changed));

    /**
     * listText and itemText draw the same StringKeys.item text with default styling. They differ
     * only in their keys.
     */
    public static jb2 listText = kg0.c(216597857, false,
            (jb2) (scope, composer, changed) -> listTextContent((kk5) scope, (hp0) composer, (Integer) changed));

    public static hb2 subtitleText = kg0.c(-1183218636, false,
            (hb2) (composer, changed) -> subtitleTextContent((hp0) composer, (Integer) changed));

    public static hb2 leadingIcon = kg0.c(-227752904, false,
            (hb2) (composer, changed) -> leadingIconContent((hp0) composer, (Integer) changed));

    public static jb2 itemText = kg0.c(1184045322, false,
            (jb2) (scope, composer, changed) -> itemTextContent((kk5) scope, (hp0) composer, (Integer) changed));

    /**
     * statusLine and statusText draw identical StringKeys.status text.
     */
    public static hb2 statusLine = kg0.c(1768946150, false,
            (hb2) (composer, changed) -> statusLineContent((hp0) composer, (Integer) changed));

    public static hb2 trailingIcon = kg0.c(-142906646, false,
            (hb2) (composer, changed) -> trailingIconContent((hp0) composer, (Integer) changed));

    public static hb2 mediumText = kg0.c(-1494156031, false,
            (hb2) (composer, changed) -> mediumTextContent((hp0) composer, (Integer) changed));

    public static hb2 infoIcon = kg0.c(-1447692027, false,
            (hb2) (composer, changed) -> infoIconContent((hp0) composer, (Integer) changed));

    public static hb2 liveBadge = kg0.c(-215771171, false,
            (hb2) (composer, changed) -> liveBadgeContent((hp0) composer, (Integer) changed));

    public static hb2 tvIcon = kg0.c(739694561, false,
            (hb2) (composer, changed) -> tvIconContent((hp0) composer, (Integer) changed));

    /**
     * Despite the names, spacer and footerSpacer draw icons sized lk1.m(16.0F), not empty space.
     */
    public static hb2 spacer = kg0.c(-1377779966, false,
            (hb2) (composer, changed) -> spacerContent((hp0) composer, (Integer) changed));

    public static hb2 footerSpacer = kg0.c(-375495815, false,
            (hb2) (composer, changed) -> footerSpacerContent((hp0) composer, (Integer) changed));

    /**
     * Unboxes the state's value. A null value throws NullPointerException and a non-Boolean value
     * throws ClassCastException, so the state must start out holding a Boolean, as
     * addGroupRowContent does with Boolean.FALSE.
     */
    public static final boolean readBooleanState(z34 booleanState) {
        return ((Boolean) booleanState.getValue()).booleanValue();
    }

    /**
     * Boxes the flag with Boolean.valueOf, which matches the Boolean cast in readBooleanState.
     */
    public static final void writeBooleanState(z34 booleanState, boolean value) {
        booleanState.setValue(Boolean.valueOf(value));
    }

    /**
     * Body of the addGroupRow callback. getClass() throws on a null focusState, then
     * focusState.a() is copied into the state, and pa8.a is returned as the callback result.
     */
    public static pa8 updateFocusState(z34 booleanState, y42 focusState) {
        focusState.getClass();
        writeBooleanState(booleanState, focusState.a());
        return pa8.a;
    }

    public final jb2 getTitleText() {
        return titleText;
    }

    public final hb2 getSubtitleText() {
        return subtitleText;
    }

    public final jb2 getAddGroupRow() {
        return addGroupRow;
    }

    public final hb2 getSpacer() {
        return spacer;
    }

    public final hb2 getTrailingIcon() {
        return trailingIcon;
    }

    public final hb2 getInfoIcon() {
        return infoIcon;
    }

    public final hb2 getMediumText() {
        return mediumText;
    }

    public final hb2 getAddGroupLabel() {
        return addGroupLabel;
    }

    public final jb2 getSectionLabel() {
        return sectionLabel;
    }

    public final hb2 getLiveBadge() {
        return liveBadge;
    }

    public final hb2 getLeadingIcon() {
        return leadingIcon;
    }

    public final jb2 getActionIcon() {
        return actionIcon;
    }

    public final hb2 getFooterSpacer() {
        return footerSpacer;
    }

    public final hb2 getStatusText() {
        return statusText;
    }

    public final jb2 getItemText() {
        return itemText;
    }

    public final jb2 getHeaderIcon() {
        return headerIcon;
    }

    public final hb2 getStatusLine() {
        return statusLine;
    }

    public final hb2 getFooterText() {
        return footerText;
    }

    public final jb2 getListText() {
        return listText;
    }

    public final hb2 getTvIcon() {
        return tvIcon;
    }

    public static pa8 titleTextContent(final kk5 scope, hp0 composer, int $changed) {
        // getClass() only forces a NullPointerException for a null scope; the scope is otherwise
        // unused.
        scope.getClass();
        // Scoped blocks mask $changed with 17, keeping bits 0 and 4. A masked value of 16 passes
        // false to composer.p, while 0, 1 or 17 pass true. Bit 0 goes as the second argument.
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            // vp0.m before the body and vp0.l after it are both guarded by vp0.j(), so they stay
            // paired. Every content method here repeats this bracket.
            if (vp0.j()) {
                vp0.m(-1105850689, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1105850689.<anonymous> (MobileLiveTvScreen.kt:159)");
            }
            // Title text from StringKeys.title, in the primary color, at size y97.h(11), with the
            // weight from q62.Companion.a().
            String stringResource = jt6.a(StringKeys.title, composer, 0);
            long primaryColor = ColorPalette.INSTANCE.primaryColor();
            q62 bold = q62.Companion.a();
            j87.b(stringResource, null, primaryColor, y97.h(11), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            // When composer.p returns false the body is skipped and composer.M() runs instead.
            // pa8.a is returned either way.
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 addGroupRowContent(final qz scope, hp0 composer, int $changed) {
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1281538345, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1281538345.<anonymous> (MobileLiveTvScreen.kt:176)");
            }
            // composer.D() returns the stored slot value. Getting composerCompanion.a() means
            // nothing is stored yet, so a state holding Boolean.FALSE is created with tn6.i and
            // saved with composer.t. Later calls reuse that state instead of resetting it to
            // false.
            Object remembered = composer.D();
            hp0.a composerCompanion = hp0.Companion;
            if (remembered == composerCompanion.a()) {
                remembered = tn6.i(Boolean.FALSE, null, 2, null);
                composer.t(remembered);
            }
            final z34 showMenu$delegate = (z34) remembered;
            rw3.a modifierCompanion = rw3.Companion;
            rw3 fillModifier = yk6.f(modifierCompanion, 0.0F, 1, null);
            // The callback is remembered the same way, so a single ta2 instance that captures
            // showMenu$delegate is reused. It forwards each value it receives to updateFocusState.
            Object rememberedCallback = composer.D();
            if (rememberedCallback == composerCompanion.a()) {
                rememberedCallback = (ta2) focusState -> updateFocusState(showMenu$delegate, (y42) focusState);
                composer.t(rememberedCallback);
            }
            // f32.a attaches the callback to the fill modifier from yk6.f. That callback is what
            // writes the flag that the tint reads below.
            rw3 focusModifier = f32.a(fillModifier, (ta2) rememberedCallback);
            // Node inputs: a measure policy from lz.h with d5.Companion.e(), a hash of ho0.b, the
            // local map from composer.r(), and the modifier materialized by gp0.e.
            km3 measurePolicy = lz.h(d5.Companion.e(), false);
            int hashCode = Long.hashCode(ho0.b(composer, 0));
            tq0 localMap = composer.r();
            rw3 materializedModifier = gp0.e(composer, focusModifier);
            dp0.a nodeCompanion = dp0.Companion;
            ra2 nodeFactory = nodeCompanion.b();
            // When composer.j() is null, ho0.d() is called before the node is opened.
            if (composer.j() == null) {
                ho0.d();
            }
            // composer.J() opens the group that composer.w() below closes, and the icon call falls
            // between them. composer.f() chooses between creating the node with nodeFactory and
            // calling composer.s().
            composer.J();
            if (composer.f()) {
                composer.G(nodeFactory);
            } else {
                composer.s();
            }
            // ub8.b yields the updater. Each ub8 call pairs one value with a nodeCompanion entry,
            // and these calls come after the node has been created or reused above.
            hp0 updater = ub8.b(composer);
            ub8.e(updater, measurePolicy, nodeCompanion.d());
            ub8.e(updater, localMap, nodeCompanion.f());
            ub8.c(updater, hashCode, nodeCompanion.c());
            ub8.d(updater, nodeCompanion.a());
            ub8.e(updater, materializedModifier, nodeCompanion.e());
            rz boxScope = rz.a;
            in2 icon = l4.a(zl2.a_4.a());
            // The tint follows the remembered flag: true gives lb0.Companion.a(), and false, the
            // starting value, gives the primary color.
            long tint = readBooleanState(showMenu$delegate) ? lb0.Companion.a() : ColorPalette.INSTANCE.primaryColor();
            // An 18-unit icon, sized with lk1.m(18.0F) and described as "Add Group".
            xl2.a(icon, "Add Group", yk6.p(modifierCompanion, lk1.m(18.0F)), tint, composer, 432, 0);
            // Must pair with the composer.J() call above.
            composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 addGroupLabelContent(hp0 composer, int $changed) {
        // Unscoped blocks mask $changed with 3. A masked value of 2 passes false to composer.p,
        // while 0, 1 or 3 pass true.
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1696865134, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1696865134.<anonymous> (MobileLiveTvScreen.kt:183)");
            }
            // Same icon source and description as addGroupRowContent, but fixed at lk1.m(20.0F)
            // and in the primary color with no state.
            in2 icon = l4.a(zl2.a_4.a());
            long primaryColor = ColorPalette.INSTANCE.primaryColor();
            xl2.a(icon, "Add Group", yk6.p(rw3.Companion, lk1.m(20.0F)), primaryColor, composer, 3504, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 sectionLabelContent(final g43 scope, hp0 composer, int $changed) {
        // getClass() acts only as a null check on the g43 scope.
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-2033020142, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-2033020142.<anonymous> (MobileLiveTvScreen.kt:344)");
            }
            // StringKeys.sectionLabel text in TextColors primary at y97.h(13), padded by
            // lk1.m(8.0F) through ok4.o.
            String stringResource = jt6.a(StringKeys.sectionLabel, composer, 0);
            long textColor = TextColors.INSTANCE.primary();
            long fontSize = y97.h(13);
            j87.b(stringResource, ok4.o(rw3.Companion, 0.0F, lk1.m(8.0F), 1, null), textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 actionIconContent(final kk5 scope, hp0 composer, int $changed) {
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-340510123, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-340510123.<anonymous> (MobileLiveTvScreen.kt:392)");
            }
            // Despite its name, draws text: StringKeys.action in the primary color, with all other
            // styling left at the defaults.
            j87.b(jt6.a(StringKeys.action, composer, 0), null, ColorPalette.INSTANCE.primaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 headerIconContent(final kk5 scope, hp0 composer, int $changed) {
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(159692435, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$159692435.<anonymous> (MobileLiveTvScreen.kt:395)");
            }
            // Also text rather than an icon: StringKeys.header, with every optional argument left
            // at its default.
            j87.b(jt6.a(StringKeys.header, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 statusTextContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-773123922, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-773123922.<anonymous> (MobileLiveTvScreen.kt:378)");
            }
            // StringKeys.status text with default styling, the same output as statusLineContent.
            j87.b(jt6.a(StringKeys.status, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 footerTextContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(18208244, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$18208244.<anonymous> (MobileLiveTvScreen.kt:383)");
            }
            // StringKeys.footer text with default styling.
            j87.b(jt6.a(StringKeys.footer, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 listTextContent(final kk5 scope, hp0 composer, int $changed) {
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(216597857, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$216597857.<anonymous> (MobileLiveTvScreen.kt:440)");
            }
            // StringKeys.item text, the same output as itemTextContent.
            j87.b(jt6.a(StringKeys.item, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 subtitleTextContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1183218636, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1183218636.<anonymous> (MobileLiveTvScreen.kt:415)");
            }
            // StringKeys.subtitle text with default styling.
            j87.b(jt6.a(StringKeys.subtitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 leadingIconContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-227752904, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-227752904.<anonymous> (MobileLiveTvScreen.kt:416)");
            }
            // Icon from hk8.a with a null description and no modifier or tint argument supplied.
            xl2.a(hk8.a(zl2.a_4.a()), null, null, 0L, composer, 48, 12);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 itemTextContent(final kk5 scope, hp0 composer, int $changed) {
        scope.getClass();
        if (composer.p(($changed & 17) != 16, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(1184045322, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$1184045322.<anonymous> (MobileLiveTvScreen.kt:486)");
            }
            // Identical output to listTextContent. The scope is only null-checked.
            j87.b(jt6.a(StringKeys.item, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 statusLineContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(1768946150, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$1768946150.<anonymous> (MobileLiveTvScreen.kt:458)");
            }
            // Identical output to statusTextContent.
            j87.b(jt6.a(StringKeys.status, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 trailingIconContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-142906646, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-142906646.<anonymous> (MobileLiveTvScreen.kt:459)");
            }
            // l4.a icon in the primary color with a null description and no modifier.
            xl2.a(l4.a(zl2.a_4.a()), null, null, ColorPalette.INSTANCE.primaryColor(), composer, 3120, 4);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 mediumTextContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1494156031, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1494156031.<anonymous> (MobileLiveTvScreen.kt:467)");
            }
            // StringKeys.medium text in lb0.Companion.d(), the same color that infoIconContent
            // uses for its tint.
            j87.b(jt6.a(StringKeys.medium, composer, 0), null, lb0.Companion.d(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 infoIconContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1447692027, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1447692027.<anonymous> (MobileLiveTvScreen.kt:468)");
            }
            // sd1.a icon tinted lb0.Companion.d(), with a null description.
            xl2.a(sd1.a(zl2.a_4.a()), null, null, lb0.Companion.d(), composer, 3120, 4);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 liveBadgeContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-215771171, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-215771171.<anonymous> (MobileLiveTvScreen.kt:476)");
            }
            // StringKeys.liveBadge text with default styling.
            j87.b(jt6.a(StringKeys.liveBadge, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 tvIconContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(739694561, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$739694561.<anonymous> (MobileLiveTvScreen.kt:477)");
            }
            // Icon from if5.a, called with the same arguments as the hk8.a icon in
            // leadingIconContent.
            xl2.a(if5.a(zl2.a_4.a()), null, null, 0L, composer, 48, 12);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 spacerContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-1377779966, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-1377779966.<anonymous> (MobileLiveTvScreen.kt:588)");
            }
            // jo.a icon at lk1.m(16.0F) in the primary color, with a null description.
            in2 icon = jo.a(zl2.a_4.a());
            long primaryColor = ColorPalette.INSTANCE.primaryColor();
            xl2.a(icon, null, yk6.p(rw3.Companion, lk1.m(16.0F)), primaryColor, composer, 3504, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    public static pa8 footerSpacerContent(hp0 composer, int $changed) {
        if (composer.p(($changed & 3) != 2, $changed & 1)) {
            if (vp0.j()) {
                vp0.m(-375495815, $changed, -1, "com.example.app.ui.screens.live.ComposableSingletons$MobileLiveTvScreenKt.lambda$-375495815.<anonymous> (MobileLiveTvScreen.kt:591)");
            }
            // Matches spacerContent except that the icon comes from ho.a.
            in2 icon = ho.a(zl2.a_4.a());
            long primaryColor = ColorPalette.INSTANCE.primaryColor();
            xl2.a(icon, null, yk6.p(rw3.Companion, lk1.m(16.0F)), primaryColor, composer, 3504, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }
}
