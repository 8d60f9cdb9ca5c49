package unnamed;

import java.util.List;

public final class ItemTypeProvider implements ValueCallback {
    public final List items;

    public ItemTypeProvider(List list) {
        this.items = list;
    }

    /**
     * Always returns null, so every cell has the same content type; get still fails fast on a bad
     * index.
     */
    public final Object invoke$lambda$1(int i) {
        this.items.get(i);
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke$lambda$1(((Number) obj).intValue());
    }
}
