/*
 * Modifier element that carries one horizontal alignment into a HorizontalAlignNode. create builds
 * the node from the stored alignment, and update writes that same alignment into an existing node.
 * Equality and hash depend only on alignment, so two elements built with equal alignments count as
 * the same element.
 */
package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignNode;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;

public final class AlignmentElement extends ModifierNodeElement {

    public final Alignment.Horizontal alignment;

    public AlignmentElement(Alignment.Horizontal alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        AlignmentElement that = obj instanceof AlignmentElement ? (AlignmentElement) obj : null;
        if (that == null) return false;
        return Intrinsics.areEqual(alignment, that.alignment);
    }

    @Override
    public int hashCode() {
        // equals accepts a null alignment because it uses areEqual, but this call throws
        // NullPointerException when alignment is null.
        return alignment.hashCode();
    }

    @Override
    public void update(Modifier.Node node) {
        // node must be a HorizontalAlignNode, otherwise this cast throws ClassCastException.
        update((HorizontalAlignNode) node);
    }

    @Override
    public HorizontalAlignNode create() {
        // Returns a new HorizontalAlignNode on every call.
        return new HorizontalAlignNode(alignment);
    }

    public void update(HorizontalAlignNode node) {
        node.setHorizontal(alignment);
    }
}
