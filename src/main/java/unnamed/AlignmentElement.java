package unnamed;

/**
 * Equality and hashCode both depend only on alignment, so two elements with equal alignments
 * match.
 */
public final class AlignmentElement extends zw3 {

    public final d5.b alignment;

    public AlignmentElement(d5.b alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        AlignmentElement that = obj instanceof AlignmentElement ? (AlignmentElement) obj : null;
        if (that == null) return false;
        return uu2.b(alignment, that.alignment);
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }

    @Override
    public void k(rw3.c node) {
        // node must be a vj2, otherwise this cast throws ClassCastException.
        update((vj2) node);
    }

    @Override
    public vj2 i() {
        // Returns a new vj2 on every call.
        return new vj2(alignment);
    }

    public void update(vj2 node) {
        node.G2(alignment);
    }
}
