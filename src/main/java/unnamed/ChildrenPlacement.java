/*
 * Placement callback that places each stored child at position 0, 0, in list order. invoke casts
 * its argument to jr4.a, runs the placement and returns pa8.a. IntrinsicsMeasurePolicy builds it
 * from the children it has measured.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ChildrenPlacement extends rz2 implements ta2 {
    public final List children;

    public ChildrenPlacement(List list) {
        super(1);
        this.children = list;
    }

    public final void placeChildren(jr4.a $this$null) {
        List list = this.children;
        int size = ((Collection) list).size();
        for (int i = 0; i < size; i++) {
            jr4.a.U($this$null, (jr4) list.get(i), 0, 0, 0.0f, null, 12, null);
        }
    }

    @Override
    public Object invoke(Object p1) {
        placeChildren((jr4.a) p1);
        return pa8.a;
    }
}
