/*
 * Describes the Category entity to the store: its names, numeric entity id, each property's
 * ordinal, id and Java type, and which property holds the object id. CategoryCursor reads its
 * property ids from the Property fields here, and the store reaches that cursor through
 * getCursorFactory and reads object ids through CategoryIdGetter.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox property metadata for {@link Category}.
 */
public final class Category_ implements EntityInfo<Category> {
    public static final String __DB_NAME = "Category";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Category";
    public static final Class<Category> __ENTITY_CLASS = Category.class;
    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.Factory();
    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, because static fields
     * initialise in text order and each Property takes it as its owner; moved lower, they would
     * get null.
     */
    public static final Category_ __INSTANCE = new Category_();
    /**
     * The arguments are owner, ordinal in __ALL_PROPERTIES, property id, Java type and name; the
     * trailing true marks id as the object id, the same field __ID_PROPERTY and CategoryIdGetter
     * use.
     */
    public static final Property<Category> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Category> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, "categoryId");
    public static final Property<Category> categoryName = new Property<>(__INSTANCE, 2, 3, String.class, "categoryName");
    public static final Property<Category> parentId = new Property<>(__INSTANCE, 3, 4, int.class, "parentId");
    public static final Property<Category> type = new Property<>(__INSTANCE, 4, 5, String.class, "type");
    public static final Property<Category> isVirtual = new Property<>(__INSTANCE, 5, 6, boolean.class, "isVirtual");
    public static final Property<Category> isPinned = new Property<>(__INSTANCE, 6, 7, boolean.class, "isPinned");
    public static final Property<Category> isHidden = new Property<>(__INSTANCE, 7, 8, boolean.class, "isHidden");
    public static final Property<Category> isLocked = new Property<>(__INSTANCE, 8, 9, boolean.class, "isLocked");
    public static final Property<Category> order = new Property<>(__INSTANCE, 9, 10, int.class, "order");
    /**
     * Entries follow each Property's ordinal, 0 through 9, and the array is built after every
     * property so none of its entries is null.
     */
    public static final Property<Category>[] __ALL_PROPERTIES = new Property[]{
        id, categoryId, categoryName, parentId, type, isVirtual, isPinned, isHidden, isLocked, order
    };
    public static final Property<Category> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME; }
    @Override
    public Class<Category> getEntityClass() { return __ENTITY_CLASS; }
    @Override
    @SuppressWarnings("unchecked")
    public Property<Category>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override
    public Property<Category> getIdProperty() { return __ID_PROPERTY; }
    @Override
    public String getDbName() { return __DB_NAME; }
    @Override
    public CursorFactory<Category> getCursorFactory() { return __CURSOR_FACTORY; }
    @Override
    public IdGetter<Category> getIdGetter() { return __ID_GETTER; }
    @Override
    public int getEntityId() { return __ENTITY_ID; }

    /**
     * Reads the object id straight from getId, so the store can tell a new object, with id 0, from
     * a stored one.
     */
    public static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        @SuppressWarnings("unchecked")
        public long getId(Category entity) {
            return entity.getId();
        }
    }
}
