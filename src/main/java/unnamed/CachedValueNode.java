/*
 * Node element that creates an ap2 node holding converter.a(source) and, on update, pushes a
 * freshly converted value into an existing node through L2. Equality and hashing are built from
 * source and converter, so two elements with equal pairs compare equal.
 */
package unnamed;

final class CachedValueNode extends zw3 {
    public final qt2 source;
    public final bp2 converter;

    public CachedValueNode(qt2 source, bp2 converter) {
        this.source = source;
        this.converter = converter;
    }

    public void update(ap2 node) {
        node.L2(this.converter.a(this.source));
    }

    @Override
    public ap2 i() {
        return new ap2(this.converter.a(this.source));
    }

    @Override
    public void k(rw3.c node) {
        // The cast means any rw3.c that is not an ap2 throws ClassCastException here.
        update((ap2) node);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedValueNode)) {
            return false;
        }
        CachedValueNode other = (CachedValueNode) obj;
        return uu2.b(this.source, other.source) && uu2.b(this.converter, other.converter);
    }

    @Override
    public int hashCode() {
        return (this.source.hashCode() * 31) + this.converter.hashCode();
    }
}
