/*
 * Placement callback for a single measured child, which it places at 0, 0. IntrinsicsMeasurePolicy
 * uses it when there is exactly one child.
 */
package unnamed;

public final class SingleChildPlacement extends rz2 implements ta2 {
    public final jr4 child;

    public SingleChildPlacement(jr4 placeable) {
        super(1);
        this.child = placeable;
    }

    public final void placeChild(jr4.a $this$null) {
        jr4.a.U($this$null, this.child, 0, 0, 0.0f, null, 12, null);
    }

    @Override
    public Object invoke(Object p1) {
        placeChild((jr4.a) p1);
        return pa8.a;
    }
}
