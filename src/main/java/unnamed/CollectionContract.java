package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public interface CollectionContract {
    /**
     * Collection view over an ObjectSet. Only addAll and removeIf throw. add, remove, removeAll,
     * retainAll and clear all pass through to the delegate and change it.
     */
    final class ReadOnlyCollection implements Collection, CollectionMarker {
        public final ObjectSet delegate;

        public ReadOnlyCollection(ObjectSet objectSet) {
            this.delegate = objectSet;
        }

        // Default-argument constructor: bit 0 of the mask selects the default set.
        public ReadOnlyCollection(ObjectSet objectSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // When bit 0 of i is set, the passed set is ignored and ObjectSets.a() is used
            // instead.
            this((i & 1) != 0 ? ObjectSets.a() : objectSet);
        }

        @Override // java.util.Collection
        public boolean add(Object obj) {
            return addItem(obj);
        }

        @Override // java.util.Collection
        public boolean addAll(Collection collection) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public final boolean addItem(Object obj) {
            return this.delegate.g(obj);
        }

        @Override // java.util.Collection
        public boolean contains(Object obj) {
            return this.delegate.a(obj);
        }

        /**
         * Stops at the first element the delegate does not contain. An empty argument returns
         * true.
         */
        @Override // java.util.Collection
        public boolean containsAll(Collection collection) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                if (!this.delegate.a(it.next())) {
                    return false;
                }
            }
            return true;
        }

        public final ObjectSet getDelegate() {
            return this.delegate;
        }

        @Override // java.util.Collection
        public boolean isEmpty() {
            return this.delegate.d();
        }

        @Override // java.util.Collection, java.lang.Iterable
        public Iterator iterator() {
            return this.delegate.j().iterator();
        }

        public int count() {
            return this.delegate.c();
        }

        @Override // java.util.Collection
        public final boolean remove(Object obj) {
            return this.delegate.x(obj);
        }

        @Override // java.util.Collection
        public final boolean removeAll(Collection collection) {
            // Passes the whole collection to the same x method that remove uses for a single
            // element.
            return this.delegate.x(collection);
        }

        @Override // java.util.Collection
        public boolean removeIf(Predicate predicate) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override // java.util.Collection
        public final boolean retainAll(Collection collection) {
            return this.delegate.B(collection);
        }

        /**
         * size goes through count, so both always report the delegate's c().
         */
        @Override // java.util.Collection
        public final int size() {
            return count();
        }

        @Override // java.util.Collection
        public Object[] toArray() {
            return CollectionToArrays.a(this);
        }

        @Override // java.util.Collection
        public Object[] toArray(Object[] objArr) {
            return CollectionToArrays.b(this, objArr);
        }

        @Override // java.util.Collection
        public final void clear() {
            this.delegate.k();
        }
    }

    void bindCollection(ReadOnlyCollection readOnlyCollection);

    boolean matchesPair(Object obj, Object obj2);
}
