/*
 * Writes Category objects into the store with one native collect call per put. Property ids are
 * copied once from Category_, and put reads each getter, leaves null strings out, turns booleans
 * into 1 or 0, and sets the id the store assigns back on the object.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link Category}. Maps entity fields to database properties.
 */
public final class CategoryCursor extends Cursor<Category> {
    private static final Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

    /**
     * Property ids are cached as ints when the class loads, so put does not read them from the
     * Property objects each time.
     */
    private static final int __ID_categoryId = Category_.categoryId.id;
    private static final int __ID_categoryName = Category_.categoryName.id;
    private static final int __ID_parentId = Category_.parentId.id;
    private static final int __ID_type = Category_.type.id;
    private static final int __ID_isVirtual = Category_.isVirtual.id;
    private static final int __ID_isPinned = Category_.isPinned.id;
    private static final int __ID_isHidden = Category_.isHidden.id;
    private static final int __ID_isLocked = Category_.isLocked.id;
    private static final int __ID_order = Category_.order.id;

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Category_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long put(Category entity) {
        String categoryId = entity.getCategoryId();
        // A slot id of 0 tells the store to skip that value, so a null categoryId is left unset
        // rather than written; categoryName and type follow the same rule.
        int __id1 = categoryId != null ? __ID_categoryId : 0;
        String categoryName = entity.getCategoryName();
        int __id2 = categoryName != null ? __ID_categoryName : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        // Flag 3 both opens and completes the object in this single call, and an id of 0 from
        // getId gets a fresh id. Slots run three strings, one unused byte array, three longs
        // (parentId, order, isVirtual), three ints, then an unused float and double, so a field
        // can only move to a slot of its own kind.
        long __assignedId = Cursor.collect313311(
            cursor, entity.getId(), 3, __id1, categoryId, __id2, categoryName, __id3, type, 0, null,
            __ID_parentId, entity.getParentId(), __ID_order, entity.getOrder(),
            __ID_isVirtual, entity.isVirtual() ? 1 : 0,
            __ID_isPinned, entity.isPinned() ? 1 : 0,
            __ID_isHidden, entity.isHidden() ? 1 : 0,
            __ID_isLocked, entity.isLocked() ? 1 : 0,
            0, 0.0F, 0, 0.0);
        // With the assigned id set back, a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryCursor(tx, cursor, boxStore);
        }
    }
}
