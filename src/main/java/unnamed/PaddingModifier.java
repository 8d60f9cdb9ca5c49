/*
 * Measures one child inside insets taken from an rk4 padding, resolving left and right through the
 * layout direction. d first checks that all four sides are at least zero and calls fq2.a
 * otherwise. It then converts the sides to pixels with scope.A0 and measures the child with ut0.i
 * given the negated totals. It reports the child's size plus those totals, and placeContent places
 * the child at the left and top pixel offsets.
 */
package unnamed;

public final class PaddingModifier extends rw3.c implements w03 {

    public rk4 padding;

    public PaddingModifier(rk4 padding) {
        this.padding = padding;
    }

    public static pa8 placeContent(jr4 placeable, int x, int y, jr4.a placementScope) {
        jr4.a.F(placementScope, placeable, x, y, 0.0F, 4, null);
        return pa8.a;
    }

    public final void setPadding(rk4 padding) {
        this.padding = padding;
    }

    @Override
    public lm3 d(mm3 scope, hm3 measurable, long constraints) {
        float left = this.padding.b(scope.getLayoutDirection());
        float top = this.padding.d();
        float right = this.padding.c(scope.getLayoutDirection());
        float bottom = this.padding.a();
        if (!(lk1.l(left, lk1.m(0.0F)) >= 0) | !(lk1.l(top, lk1.m(0.0F)) >= 0) | !(lk1.l(right, lk1.m(0.0F)) >= 0) | !(lk1.l(bottom, lk1.m(0.0F)) >= 0)) {
            fq2.a("Padding must be non-negative");
        }
        final int leftPx = scope.A0(left);
        int horizontal = scope.A0(right) + leftPx;
        final int topPx = scope.A0(top);
        final int vertical = scope.A0(bottom) + topPx;
        // If A0 gives 8 for left and 12 for right, horizontal is 20 and ut0.i receives −20; the
        // reported width is the child's P0() plus 20, passed through ut0.g.
        final jr4 placeable = measurable.l0(ut0.i(constraints, -horizontal, -vertical));
        return mm3.S1(scope, ut0.g(constraints, placeable.P0() + horizontal), ut0.f(constraints, placeable.I0() + vertical), null,
                placementScope -> placeContent(placeable, leftPx, topPx, (jr4.a) placementScope), 4, null);
    }
}
