package unnamed;

import java.util.List;

/**
 * Key lookup for the grid. The index and the item at that index are passed to the key factory.
 */
public final class ItemKeyProvider implements ValueCallback {
    public final DialogStateCallback keyFactory;
    public final List items;

    public ItemKeyProvider(DialogStateCallback keyFactory, List list) {
        this.keyFactory = keyFactory;
        this.items = list;
    }

    public final Object invoke$lambda$0(int i) {
        // items.get throws for an index outside the list, so the count given to the grid must
        // match this list.
        return this.keyFactory.invoke(i, this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke$lambda$0(((Number) obj).intValue());
    }
}
