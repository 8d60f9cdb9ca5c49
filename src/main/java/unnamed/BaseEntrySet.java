/*
 * Abstract Set of map entries that provides an iterator wrapping another entry iterator and an
 * entry type able to report the set that owns it.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseEntrySet extends AbstractSet {

    public static class EntryIterator implements Iterator<Map.Entry> {
        public Iterator<Map.Entry> delegate;

        public EntryIterator(Iterator<Map.Entry> it) {
            this.delegate = it;
        }

        @Override
        public boolean hasNext() {
            return this.delegate.hasNext();
        }

        @Override
        public Map.Entry next() {
            Map.Entry next = (Map.Entry) this.delegate.next();
            // The result of getValue is discarded; the call's only effect is whatever the entry's
            // getValue does before the entry is handed out.
            next.getValue();
            return next;
        }

        @Override
        public void remove() {
            // Removal is delegated, so it changes whatever collection backs the wrapped iterator.
            this.delegate.remove();
        }
    }

    public static abstract class OwnedEntry implements Map.Entry {
        public abstract BaseEntrySet getOwner();
    }
}
