/*
 * Immutable key-to-values collection built on co2. It offers a chained Builder and a copyOf
 * factory that turns key-to-yn2.a-builder entries into finished value collections. Lookups for an
 * absent key return yn2.G() instead of null.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

public class ImmutableMultimapImpl extends co2 implements lc3 {
    public ImmutableMultimapImpl(bo2 map, int size) {
        super(map, size);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ImmutableMultimapImpl copyOf(Collection collection, Comparator comparator) {
        // An empty input returns empty(), which gives back the same rq1.v object on every call.
        if (collection.isEmpty()) {
            return empty();
        }
        bo2.a mapBuilder = new bo2.a(collection.size());
        int i = 0;
        for (Map.Entry entry : (Collection<Map.Entry>) collection) {
            Object key = entry.getKey();
            yn2.a valuesBuilder = (yn2.a) entry.getValue();
            // Without a comparator each values builder is finished with m(); with one,
            // n(comparator) is used instead.
            AbstractCollection values = comparator == null ? valuesBuilder.m() : valuesBuilder.n(comparator);
            mapBuilder.g(key, values);
            // i sums the value counts across keys. For example, entries a→[1,2] and b→[3] give a
            // size of 3 passed to the constructor.
            i += values.size();
        }
        return new ImmutableMultimapImpl(mapBuilder.d(), i);
    }

    public static ImmutableMultimapImpl empty() {
        return rq1.v;
    }

    public static ImmutableMultimapImpl of(Object key, Object value) {
        Builder builder = builder();
        builder.put(key, value);
        return builder.build();
    }

    @Override
    public yn2 get(Object key) {
        yn2 values = (yn2) this.t.get(key);
        return values == null ? yn2.G() : values;
    }

    public static final class Builder extends co2.c {
        public ImmutableMultimapImpl build() {
            return (ImmutableMultimapImpl) super.a();
        }

        @Override
        public Builder g(Object key, Iterable values) {
            super.g(key, values);
            return this;
        }

        public Builder orderValuesBy(f24 ordering) {
            super.f(ordering);
            return this;
        }

        public Builder put(Object key, Object value) {
            super.e(key, value);
            return this;
        }
    }
}
