/*
 * Describes the GroupMembership entity to ObjectBox: its names, entity id, cursor factory, id
 * getter and four Property fields. ObjectBox reads these through the EntityInfo getters.
 * GroupMembershipCursor takes the groupId, streamId and order ids from the static fields when
 * writing.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for GroupMembership.
 */
public final class GroupMembership_ implements EntityInfo<GroupMembership> {

    public static final String __DB_NAME = "GroupMembership";
    /**
     * Entity id in the database model, separate from the property ids below.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "GroupMembership";
    public static final Class<GroupMembership> __ENTITY_CLASS = GroupMembership.class;
    public static final CursorFactory<GroupMembership> __CURSOR_FACTORY = new GroupMembershipCursor.Factory();

    static final GroupMembershipIdGetter __ID_GETTER = new GroupMembershipIdGetter();

    /**
     * Declared before the Property fields, because they are built with this instance as their
     * owner and static fields initialise in textual order.
     */
    public static final GroupMembership_ __INSTANCE = new GroupMembership_();

    /**
     * Arguments are owner, ordinal, property id, type and name. Here each property id is its
     * ordinal plus one; for example, order is ordinal 3 and id 4. The id property adds a flag
     * marking it as the key.
     */
    public static final Property<GroupMembership> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<GroupMembership> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");
    public static final Property<GroupMembership> streamId = new Property<>(__INSTANCE, 2, 3, long.class, "streamId");
    public static final Property<GroupMembership> order = new Property<>(__INSTANCE, 3, 4, int.class, "order");

    /**
     * Entries must follow the ordinals 0 to 3, since a property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<GroupMembership>[] __ALL_PROPERTIES = new Property[]{
            id, groupId, streamId, order
    };

    public static final Property<GroupMembership> __ID_PROPERTY = id;

    @Override
    public Property<GroupMembership>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<GroupMembership> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<GroupMembership> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GroupMembership> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<GroupMembership> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key from the object; GroupMembershipCursor.getId delegates here.
     */
    public static final class GroupMembershipIdGetter implements IdGetter<GroupMembership> {
        @Override
        public long getId(GroupMembership object) {
            return object.getId();
        }
    }
}
