/*
 * Measure policy that puts every child at the same origin. Each child is measured with the
 * incoming constraints unchanged. The layout takes the widest child width and the tallest child
 * height, each passed together with the constraints through ut0.g and ut0.f. Placement goes to
 * EmptyPlacement, SingleChildPlacement or ChildrenPlacement, depending on whether there are zero,
 * one or more children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IntrinsicsMeasurePolicy extends c13.f {
    public static final IntrinsicsMeasurePolicy INSTANCE = new IntrinsicsMeasurePolicy();

    public IntrinsicsMeasurePolicy() {
        super("Undefined intrinsics block and it is required");
    }

    @Override
    public lm3 d(mm3 $this$measure, List measurables, long constraints) {
        lm3 layout$default;
        // With no children, the size comes from st0.n and st0.m of the constraints alone and
        // nothing is placed.
        if (measurables.isEmpty()) {
            return mm3.S1($this$measure, st0.n(constraints), st0.m(constraints), null, EmptyPlacement.INSTANCE, 4, null);
        }
        if (measurables.size() == 1) {
            jr4 placeable = ((hm3) measurables.get(0)).l0(constraints);
            layout$default = mm3.S1($this$measure, ut0.g(constraints, placeable.P0()), ut0.f(constraints, placeable.I0()), null, new SingleChildPlacement(placeable), 4, null);
        } else {
            ArrayList elements$iv = new ArrayList(measurables.size());
            List list = measurables;
            int size = ((Collection) list).size();
            int maxWidth = 0;
            int maxHeight = 0;
            int i = 0;
            while (i < size) {
                jr4 item$iv = ((hm3) list.get(i)).l0(constraints);
                // Width and height maxima are tracked separately. For example, children of 40x10
                // and 25x30 give 40 by 30 before ut0.g and ut0.f apply.
                maxWidth = Math.max(item$iv.P0(), maxWidth);
                maxHeight = Math.max(item$iv.I0(), maxHeight);
                elements$iv.add(item$iv);
                i++;
            }
            layout$default = mm3.S1($this$measure, ut0.g(constraints, maxWidth), ut0.f(constraints, maxHeight), null, new ChildrenPlacement(elements$iv), 4, null);
        }
        return layout$default;
    }
}
