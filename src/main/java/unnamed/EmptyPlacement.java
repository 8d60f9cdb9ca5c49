/*
 * Placement lambda whose body places nothing. IntrinsicsMeasurePolicy passes the shared INSTANCE
 * when it has no children, so the layout gets a size taken from the constraints but no content.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyPlacement extends Lambda implements Function1 {
    public static final EmptyPlacement INSTANCE = new EmptyPlacement();

    public EmptyPlacement() {
        super(1);
    }

    public final void placeNothing(Placeable.PlacementScope $this$null) {
    }

    @Override
    public Object invoke(Object p1) {
        placeNothing((Placeable.PlacementScope) p1);
        return Unit.INSTANCE;
    }
}
