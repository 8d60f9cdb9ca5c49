/*
 * Grid content-type function: it looks up the item at the given index, discards it, and returns
 * null for every index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemTypeProvider implements Function1<Integer, Object> {
    public final List items;

    public ItemTypeProvider(List list) {
        this.items = list;
    }

    public final Object invoke$lambda$1(int i) {
        this.items.get(i);
        return null;
    }

    @Override
    public Object invoke(Integer obj) {
        return invoke$lambda$1(((Number) obj).intValue());
    }
}
