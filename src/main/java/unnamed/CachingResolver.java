/*
 * Memoizes the last call to a wrapped j05. It keeps the previous start, zone and end together with
 * their result, and returns the stored result when a new call matches all three. Otherwise it asks
 * the delegate and overwrites the one-entry cache. The zone must be the same object, not merely an
 * equal one, and chronology is never compared.
 */
package unnamed;

public final class CachingResolver implements j05 {
    public jt2 cachedStart;
    public f03 cachedZone;
    public jt2 cachedEnd;
    public ys2 cachedResult;
    public final j05 delegate;

    public CachingResolver(j05 zoneResolver) {
        this.delegate = zoneResolver;
    }

    @Override
    public long a(et2 chronology, long start, f03 zone, long end) {
        ys2 result = this.cachedResult;
        if (result != null) {
            jt2 timestamp = this.cachedStart;
            boolean equal = false;
            boolean zEqual = timestamp != null ? jt2.e(timestamp.j(), start) : false;
            if (this.cachedZone == zone) {
                jt2 timestamp2 = this.cachedEnd;
                if (timestamp2 != null) {
                    equal = jt2.e(timestamp2.j(), end);
                }
                if (zEqual && equal) {
                    return result.o();
                }
            }
        }
        long value = this.delegate.a(chronology, start, zone, end);
        this.cachedStart = jt2.b(start);
        this.cachedZone = zone;
        this.cachedEnd = jt2.b(end);
        this.cachedResult = ys2.c(value);
        return value;
    }
}
