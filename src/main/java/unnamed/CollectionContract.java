package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMutableCollection;

public interface CollectionContract {
    /**
     * Collection view over a MutableScatterSet. Only addAll and removeIf throw. add, remove, removeAll,
     * retainAll and clear all pass through to the delegate and change it.
     */
    final class ReadOnlyCollection implements Collection, KMutableCollection {
        public final MutableScatterSet delegate;

        public ReadOnlyCollection(MutableScatterSet objectSet) {
            this.delegate = objectSet;
        }

        // Default-argument constructor: bit 0 of the mask selects the default set.
        public ReadOnlyCollection(MutableScatterSet objectSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // When bit 0 of i is set, the passed set is ignored and ScatterSetKt.mutableScatterSetOf() is used
            // instead.
            this((i & 1) != 0 ? ScatterSetKt.mutableScatterSetOf() : objectSet);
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
            return this.delegate.add(obj);
        }

        @Override // java.util.Collection
        public boolean contains(Object obj) {
            return this.delegate.contains(obj);
        }

        /**
         * Stops at the first element the delegate does not contain. An empty argument returns
         * true.
         */
        @Override // java.util.Collection
        public boolean containsAll(Collection collection) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                if (!this.delegate.contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        public final MutableScatterSet getDelegate() {
            return this.delegate;
        }

        @Override // java.util.Collection
        public boolean isEmpty() {
            return this.delegate.isEmpty();
        }

        @Override // java.util.Collection, java.lang.Iterable
        public Iterator iterator() {
            return this.delegate.asSet().iterator();
        }

        public int count() {
            return this.delegate.getSize();
        }

        @Override // java.util.Collection
        public final boolean remove(Object obj) {
            return this.delegate.remove(obj);
        }

        @Override // java.util.Collection
        public final boolean removeAll(Collection collection) {
            return this.delegate.removeAll(collection);
        }

        @Override // java.util.Collection
        public boolean removeIf(Predicate predicate) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override // java.util.Collection
        public final boolean retainAll(Collection collection) {
            return this.delegate.retainAll(collection);
        }

        /**
         * size goes through count, so both always report the delegate's getSize().
         */
        @Override // java.util.Collection
        public final int size() {
            return count();
        }

        @Override // java.util.Collection
        public Object[] toArray() {
            return CollectionToArray.toArray(this);
        }

        @Override // java.util.Collection
        public Object[] toArray(Object[] objArr) {
            return CollectionToArray.toArray(this, objArr);
        }

        @Override // java.util.Collection
        public final void clear() {
            this.delegate.clear();
        }
    }

    void bindCollection(ReadOnlyCollection readOnlyCollection);

    boolean matchesPair(Object obj, Object obj2);
}
