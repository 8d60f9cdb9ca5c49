package unnamed;

/**
 * Shared placement callback for a layout with no children. It places nothing.
 */
public final class EmptyPlacement extends rz2 implements ta2 {
    public static final EmptyPlacement INSTANCE = new EmptyPlacement();

    public EmptyPlacement() {
        super(1);
    }

    public final void placeNothing(jr4.a $this$null) {
    }

    @Override
    public Object invoke(Object p1) {
        placeNothing((jr4.a) p1);
        return pa8.a;
    }
}
