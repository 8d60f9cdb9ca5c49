/*
 * Grid key function: it unboxes the index, takes the item at that position and passes both to
 * keyFactory. In the downloads grid this yields keys such as id_index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ItemKeyProvider implements Function1<Integer, Object> {
    public final Function2 keyFactory;
    public final List items;

    public ItemKeyProvider(Function2 keyFactory, List list) {
        this.keyFactory = keyFactory;
        this.items = list;
    }

    public final Object invoke$lambda$0(int i) {
        return this.keyFactory.invoke(i, this.items.get(i));
    }

    @Override
    public Object invoke(Integer obj) {
        return invoke$lambda$0(((Number) obj).intValue());
    }
}
