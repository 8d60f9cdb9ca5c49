/*
 * Writes CustomGroup objects in one native call: name and groupType go in string slots and are
 * skipped when null, groupOrder takes the first long slot, and the id the store assigns is set
 * back on the object.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link CustomGroup}. Used for database read/write operations.
 */
public final class CustomGroupCursor extends Cursor<CustomGroup> {
    private static final CustomGroup_.CustomGroupIdGetter ID_GETTER = CustomGroup_.__ID_GETTER;

    private static final int __ID_name = CustomGroup_.name.id;
    private static final int __ID_groupOrder = CustomGroup_.groupOrder.id;
    private static final int __ID_groupType = CustomGroup_.groupType.id;

    public CustomGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomGroup_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CustomGroup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long put(CustomGroup entity) {
        String name = entity.getName();
        // A slot id of 0 marks a null name as absent instead of storing it; groupType works the
        // same way.
        int __id1 = name != null ? __ID_name : 0;
        String groupType = entity.getGroupType();
        int __id2 = groupType != null ? __ID_groupType : 0;
        // Flag 3 opens and completes the write in one call, and the trailing zero pairs leave the
        // other long, int, float and double slots unused.
        long __assignedId = Cursor.collect313311(
            cursor, entity.getId(), 3, __id1, name, __id2, groupType, 0, null, 0, null,
            __ID_groupOrder, entity.getGroupOrder(),
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With the assigned id stored, putting the same object again updates it rather than adding
        // a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<CustomGroup> {
        @Override
        public Cursor<CustomGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CustomGroupCursor(tx, cursor, boxStore);
        }
    }
}
