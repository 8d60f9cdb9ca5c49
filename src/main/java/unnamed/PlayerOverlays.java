/*
 * Composable functions that draw a playback diagnostics card. DiagnosticsOverlay puts
 * DiagnosticsContent inside a PlayerOverlayPanel that is 320 units wide. The panel draws px6.a
 * with a 24-unit shape, a 0.8-alpha fill and a 1-unit stroke around a content lambda.
 * DiagnosticsContent lays out a title, label/value DiagnosticRow lines read from PlayerStats, and
 * a divider before the decoder rows. Each restartable function builds a dirty mask from its change
 * bits, lets the composer skip the body when nothing changed, and registers a $lambda restart
 * callback that calls it again with the same arguments.
 */
package unnamed;

import com.norrivan.app.player.PlayerStats;

public abstract class PlayerOverlays {
    // changed carries the caller's per-parameter change bits, defaults marks parameters left at their default
    public static final void DiagnosticsOverlay(
            PlayerStats stats,
            rw3 modifier,
            hp0 composer,
            int changed,
            int defaults
    ) {
        // h(key) opens a restart group under this constant, which is the same key that vp0.m
        // reports for tracing.
        hp0 $composer = composer.h(1939706483);
        int dirty;
        // The bits under mask 6 hold the state of stats. When the caller left them unset, V(stats)
        // chooses 4 (changed) or 2 (same). Example: changed=0 and stats unchanged gives dirty=2.
        if ((changed & 6) == 0) {
            dirty = ($composer.V(stats) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // If defaults bit 2 is set, the modifier slot is marked 48 without any comparison, because
        // the argument will be replaced by rw3.Companion. Otherwise V(modifier) records 32
        // (changed) or 16 (same).
        if ((defaults & 2) != 0) {
            dirty = dirty | 48;
        } else if ((changed & 48) == 0) {
            dirty = dirty | ($composer.V(modifier) ? 32 : 16);
        }
        // (dirty & 19) != 18 is false only when stats reads same (2), modifier reads same (16) and
        // force bit 1 is clear. Example: dirty=18 lets p() skip the body, and M() then skips the
        // group.
        if ($composer.p((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                // The default is applied only in the branch that runs, so a skipped composition
                // keeps the caller's argument.
                modifier = rw3.Companion;
            }
            if (vp0.j()) {
                vp0.m(1939706483, dirty, -1, "com.norrivan.app.ui.screens.player.DiagnosticsOverlay (PlayerOverlays.kt:27)");
            }
            // The content lambda's key -2039181776 matches DiagnosticsContent's trace key. Passing
            // 48 sets bits that make PlayerOverlayPanel skip its F(content) comparison.
            PlayerOverlayPanel(
                    yk6.u(modifier, lk1.m(320.0f)),
                    kg0.e(
                            -2039181776,
                            true,
                            (hb2) (innerComposer, innerChanged) -> DiagnosticsContent(stats, (hp0) innerComposer, (Integer) innerChanged),
                            $composer,
                            54
                    ),
                    $composer,
                    48,
                    0
            );
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            $composer.M();
        }
        // When k() returns a scope, the stored lambda re-enters this function with the
        // post-default modifier and with the original changed and defaults values.
        ft5 scope = $composer.k();
        if (scope != null) {
            rw3 $modifier = modifier;
            scope.a((innerComposer, innerChanged) -> DiagnosticsOverlay$lambda$2(stats, $modifier, changed, defaults, (hp0) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Restart entry point. It ignores changed1 and ORs 1 into the captured change bits, so p()
     * sees the force bit and runs the body.
     */
    public static pa8 DiagnosticsOverlay$lambda$2(
            PlayerStats $stats,
            rw3 $modifier,
            int $$changed,
            int $$default,
            hp0 composer,
            int changed1
    ) {
        DiagnosticsOverlay($stats, $modifier, composer, zb5.a($$changed | 1), $$default);
        return pa8.a;
    }

    public static final void PlayerOverlayPanel(
            rw3 modifier,
            hb2 content,
            hp0 composer,
            int changed,
            int defaults
    ) {
        // Same dirty-mask scheme as DiagnosticsOverlay, but defaults bit 1 here refers to the
        // modifier. The content lambda is compared with F instead of V.
        int dirty = changed;
        hp0 $composer = composer.h(627979059);
        rw3 modifier2 = modifier;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | ($composer.V(modifier) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= $composer.F(content) ? 32 : 16;
        }
        // The body is skipped only when modifier reads same (2), content reads same (16) and force
        // bit 1 is clear.
        if ($composer.p((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 1) != 0) {
                modifier2 = rw3.Companion;
            }
            if (vp0.j()) {
                vp0.m(627979059, dirty, -1, "com.norrivan.app.ui.screens.player.PlayerOverlayPanel (PlayerOverlays.kt:75)");
            }
            // (dirty & 14) forwards only this call's modifier state bits. The rest of the argument
            // mask is fixed. The panel content is wrapped in a lambda keyed 112461496, the same
            // key PlayerOverlayPanelContent traces.
            px6.a(
                    modifier2,
                    tj5.c(lk1.m(24.0f)),
                    lb0.l(
                            lb0.Companion.a(),
                            0.8f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                            null
                    ),
                    0L,
                    lk1.m(12.0f),
                    0.0f,
                    py.a(
                            lk1.m(1.0f),
                            lb0.l(
                                    lb0.Companion.g(),
                                    0.1f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    14,
                                    null
                            )
                    ),
                    kg0.e(
                            112461496,
                            true,
                            (hb2) (innerComposer, innerChanged) -> PlayerOverlayPanelContent(content, (hp0) innerComposer, (Integer) innerChanged),
                            $composer,
                            54
                    ),
                    $composer,
                    (dirty & 14) | 0xd86180,
                    40
            );
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            $composer.M();
        }
        // The restart lambda captures modifier2, so a restart reuses the default already chosen.
        ft5 scope = $composer.k();
        if (scope != null) {
            rw3 $modifier = modifier2;
            scope.a((innerComposer, innerChanged) -> PlayerOverlayPanel$lambda$7($modifier, content, changed, defaults, (hp0) innerComposer, (Integer) innerChanged));
        }
    }

    public static pa8 PlayerOverlayPanel$lambda$7(
            rw3 $modifier,
            hb2 $content,
            int $$changed,
            int $$default,
            hp0 composer,
            int changed1
    ) {
        PlayerOverlayPanel($modifier, $content, composer, zb5.a($$changed | 1), $$default);
        return pa8.a;
    }

    /**
     * Here only mask 3 is checked, so the body runs unless the caller marked it same without
     * forcing it. content is invoked with 0 change bits, which leaves it to compare its own
     * inputs.
     */
    public static pa8 PlayerOverlayPanelContent(hb2 content, hp0 composer, int changed) {
        if (composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(112461496, changed, -1, "com.norrivan.app.ui.screens.player.PlayerOverlayPanel.<anonymous> (PlayerOverlays.kt:83)");
            }
            content.invoke(composer, 0);
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            composer.M();
        }
        return pa8.a;
    }

    /**
     * Lays out a vertical column: 16 units of padding from ok4.m, then rt5.g with state from
     * rt5.b(0, ...). Children are spaced 8 units apart by the pd0.a measure policy.
     */
    public static pa8 DiagnosticsContent(PlayerStats stats, hp0 composer, int changed) {
        hp0 $composer = composer;
        if ($composer.p((changed & 3) != 2, changed & 1)) {
            if (vp0.j()) {
                vp0.m(-2039181776, changed, -1, "com.norrivan.app.ui.screens.player.DiagnosticsOverlay.<anonymous> (PlayerOverlays.kt:29)");
            }
            rw3 modifier = rt5.g(ok4.m(rw3.Companion, lk1.m(16.0f)), rt5.b(0, $composer, 0, 1), false, null, false, 14, null);
            km3 measurePolicy = pd0.a(kn.a.o(lk1.m(8.0f)), d5.Companion.k(), $composer, 6);
            int id = Long.hashCode(ho0.b($composer, 0));
            tq0 localMap = $composer.r();
            rw3 materialized = gp0.e($composer, modifier);
            dp0.a compose = dp0.Companion;
            ra2 factory = compose.b();
            // Emit the column layout node and apply its policy, locals, key and modifier
            if ($composer.j() == null) {
                ho0.d();
            }
            $composer.J();
            // The node is created from factory through G only while the composer is inserting (f()
            // true). Otherwise s() moves onto the existing node and the updater rewrites its
            // properties.
            if ($composer.f()) {
                $composer.G(factory);
            } else {
                $composer.s();
            }
            hp0 updater = ub8.b($composer);
            ub8.e(updater, measurePolicy, compose.d());
            ub8.e(updater, localMap, compose.f());
            ub8.c(updater, id, compose.c());
            ub8.d(updater, compose.a());
            ub8.e(updater, materialized, compose.e());
            td0 columnScope = td0.a;
            j87.b(jt6.a(AppStrings.diagnosticsTitle, $composer, 0), null, AppColors.INSTANCE.getHeadingColor(), y97.h(11), null, q62.Companion.a(), null, y97.f(1.2d), null, null, 0L, 0, false, 0, 0, null, null, $composer, 12782976, 0, 130898);
            jp6.a(yk6.i(rw3.Companion, lk1.m(4.0f)), $composer, 6);
            // Width and height are joined with "x", so 1920 and 1080 show as "1920x1080".
            DiagnosticRow(jt6.a(AppStrings.resolution, $composer, 0), stats.getWidth() + "x" + stats.getHeight(), $composer, 0);
            DiagnosticRow(jt6.a(AppStrings.videoCodec, $composer, 0), stats.getVideoCodec(), $composer, 0);
            DiagnosticRow(jt6.a(AppStrings.audioCodec, $composer, 0), stats.getAudioCodec(), $composer, 0);
            // The bitrate is divided by 1000 before the "kbps" suffix is added.
            DiagnosticRow(jt6.a(AppStrings.videoBitrate, $composer, 0), (stats.getVideoBitrate() / 1000) + " kbps", $composer, 0);
            DiagnosticRow(jt6.a(AppStrings.droppedFrames, $composer, 0), String.valueOf(stats.getDroppedFrames()), $composer, 0);
            DiagnosticRow(jt6.a(AppStrings.bufferedDuration, $composer, 0), stats.getBufferedDurationMs() + " ms", $composer, 0);
            // A divider with 4 units of vertical padding and a 0.08-alpha color separates the
            // stream rows from the two decoder rows.
            th1.a(
                    ok4.o(rw3.Companion, 0.0f, lk1.m(4.0f), 1, null),
                    0.0f,
                    lb0.l(
                            lb0.Companion.g(),
                            0.08f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                            null
                    ),
                    $composer,
                    390,
                    2
            );
            DiagnosticRow(jt6.a(AppStrings.videoDecoder, $composer, 0), stats.getVideoDecoderName(), $composer, 0);
            DiagnosticRow(jt6.a(AppStrings.audioDecoder, $composer, 0), stats.getAudioDecoderName(), $composer, 0);
            // w() closes the node opened by J() above. Every child must be emitted before this
            // call.
            $composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            $composer.M();
        }
        return pa8.a;
    }

    /**
     * Shows one label beside one value. Mask 6 bits describe the label and mask 48 bits describe
     * the value, and both use the same 4/2 and 32/16 change codes as the other functions here.
     */
    public static final void DiagnosticRow(String $label, String $value, hp0 composer, int changed) {
        hp0 $composer = composer.h(-1221382587);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | ($composer.V($label) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= $composer.V($value) ? 32 : 16;
        }
        if ($composer.p((dirty & 19) != 18, dirty & 1)) {
            if (vp0.j()) {
                vp0.m(-1221382587, dirty, -1, "com.norrivan.app.ui.screens.player.DiagnosticRow (PlayerOverlays.kt:61)");
            }
            // The row fills the available width, and its children are placed by the hk5.b measure
            // policy.
            rw3 modifier = yk6.h(rw3.Companion, 0.0f, 1, null);
            km3 measurePolicy = hk5.b(kn.a.e(), d5.Companion.l(), $composer, 6);
            int id = Long.hashCode(ho0.b($composer, 0));
            tq0 localMap = $composer.r();
            rw3 materialized = gp0.e($composer, modifier);
            dp0.a compose = dp0.Companion;
            ra2 factory = compose.b();
            // Emit the row layout node and apply its policy, locals, key and modifier
            if ($composer.j() == null) {
                ho0.d();
            }
            $composer.J();
            if ($composer.f()) {
                $composer.G(factory);
            } else {
                $composer.s();
            }
            hp0 updater = ub8.b($composer);
            ub8.e(updater, measurePolicy, compose.d());
            ub8.e(updater, localMap, compose.f());
            ub8.c(updater, id, compose.c());
            ub8.d(updater, compose.a());
            ub8.e(updater, materialized, compose.e());
            lk5 rowScope = lk5.a;
            lb0.a colors = lb0.Companion;
            q62.a fontWeights = q62.Companion;
            // The label is drawn at 0.4 alpha with weight b(), while the value uses the full color
            // with weight d(). The value's change bits are shifted right by 3 so they land in the
            // first-argument position that j87.b expects.
            j87.b($label, null, lb0.l(colors.g(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), y97.h(12), null, fontWeights.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, (dirty & 14) | 0x30d80, 0, 131026);
            j87.b($value, null, colors.g(), y97.h(12), null, fontWeights.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, (dirty >> 3 & 14) | 0x30d80, 0, 131026);
            $composer.w();
            if (vp0.j()) {
                vp0.l();
            }
        } else {
            $composer.M();
        }
        ft5 scope = $composer.k();
        if (scope != null) {
            scope.a((innerComposer, innerChanged) -> DiagnosticRow$lambda$5($label, $value, changed, (hp0) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Restart entry point. It ORs 1 into the captured change bits so the row composes again.
     */
    public static pa8 DiagnosticRow$lambda$5(
            String $label,
            String $value,
            int $$changed,
            hp0 composer,
            int changed1
    ) {
        DiagnosticRow($label, $value, composer, zb5.a($$changed | 1));
        return pa8.a;
    }
}
