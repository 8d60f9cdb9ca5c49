/*
 * Metadata the store uses for CustomGroup: its names, entity id, four properties, the object id
 * property, the shared cursor factory and the id getter. CustomGroupCursor takes its property ids
 * from the Property fields here.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox property metadata for {@link CustomGroup}.
 */
public final class CustomGroup_ implements EntityInfo<CustomGroup> {
    public static final String __DB_NAME = "CustomGroup";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "CustomGroup";
    public static final Class<CustomGroup> __ENTITY_CLASS = CustomGroup.class;
    public static final CursorFactory<CustomGroup> __CURSOR_FACTORY = new CustomGroupCursor.Factory();
    static final CustomGroupIdGetter __ID_GETTER = new CustomGroupIdGetter();
    /**
     * Created before the Property fields because each takes it as owner and static fields
     * initialise in text order.
     */
    public static final CustomGroup_ __INSTANCE = new CustomGroup_();
    public static final Property<CustomGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<CustomGroup> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    /**
     * Ordinals run 0 to 3 without gaps while property ids jump from 2 to 5 and 6; the cursor
     * writes under the ids, so changing one changes which stored property this field maps to.
     */
    public static final Property<CustomGroup> groupOrder = new Property<>(__INSTANCE, 2, 5, int.class, "groupOrder");
    public static final Property<CustomGroup> groupType = new Property<>(__INSTANCE, 3, 6, String.class, "groupType");
    /**
     * Listed in ordinal order, after all properties exist, so the array has no null entries.
     */
    public static final Property<CustomGroup>[] __ALL_PROPERTIES = new Property[]{id, name, groupOrder, groupType};
    public static final Property<CustomGroup> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME; }
    @Override
    public Class<CustomGroup> getEntityClass() { return __ENTITY_CLASS; }
    @Override
    @SuppressWarnings("unchecked")
    public Property<CustomGroup>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override
    public Property<CustomGroup> getIdProperty() { return __ID_PROPERTY; }
    @Override
    public String getDbName() { return __DB_NAME; }
    @Override
    public CursorFactory<CustomGroup> getCursorFactory() { return __CURSOR_FACTORY; }
    @Override
    public IdGetter<CustomGroup> getIdGetter() { return __ID_GETTER; }
    @Override
    public int getEntityId() { return __ENTITY_ID; }

    /**
     * Returns getId so the store can tell a new object, id 0, from a stored one.
     */
    public static final class CustomGroupIdGetter implements IdGetter<CustomGroup> {
        @Override
        @SuppressWarnings("unchecked")
        public long getId(CustomGroup entity) {
            return entity.getId();
        }
    }
}
