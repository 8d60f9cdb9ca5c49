/*
 * Interface for an area built up by adding Bounds, which can be asked about containment, overlap
 * with another region, its enclosing bounds and emptiness.
 */
package unnamed;

public interface Region {

    void add(Bounds bounds);

    boolean contains(Bounds bounds);

    Bounds getBounds();

    boolean isEmpty();

    boolean overlaps(Region other);
}
