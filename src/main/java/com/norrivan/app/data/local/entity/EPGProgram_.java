/*
 * Describes the EPGProgram entity to ObjectBox: its name, its entity id, the id getter, the cursor
 * factory and one Property per stored field. ObjectBox reads these through the EntityInfo getters.
 * EPGProgramCursor reads the static Property ids directly when it writes records, so both classes
 * depend on the same numbering.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for EPGProgram.
 */
public final class EPGProgram_ implements EntityInfo<EPGProgram> {

    public static final String __DB_NAME = "EPGProgram";
    /**
     * Entity id in the database model, separate from the property ids below.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "EPGProgram";
    public static final Class<EPGProgram> __ENTITY_CLASS = EPGProgram.class;
    public static final CursorFactory<EPGProgram> __CURSOR_FACTORY = new EPGProgramCursor.Factory();

    static final EPGProgramIdGetter __ID_GETTER = new EPGProgramIdGetter();

    /**
     * Must be created before the Property fields, because each of them takes this instance as its
     * owner. Static fields initialise in textual order, so moving this below them would pass null.
     */
    public static final EPGProgram_ __INSTANCE = new EPGProgram_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name. The ordinal is the position
     * in __ALL_PROPERTIES, while the property id is what the cursor writes under; for example,
     * title has ordinal 2 and id 3. The id property carries an extra flag marking it as the key.
     */
    public static final Property<EPGProgram> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<EPGProgram> epgId = new Property<>(__INSTANCE, 1, 2, String.class, "epgId");
    public static final Property<EPGProgram> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public static final Property<EPGProgram> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
    public static final Property<EPGProgram> startTimestamp = new Property<>(__INSTANCE, 4, 5, long.class, "startTimestamp");
    public static final Property<EPGProgram> stopTimestamp = new Property<>(__INSTANCE, 5, 6, long.class, "stopTimestamp");
    public static final Property<EPGProgram> channelId = new Property<>(__INSTANCE, 6, 7, long.class, "channelId");

    /**
     * Listed in ordinal order, so index i here is the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EPGProgram>[] __ALL_PROPERTIES = new Property[]{
            id, epgId, title, description, startTimestamp, stopTimestamp, channelId
    };

    public static final Property<EPGProgram> __ID_PROPERTY = id;

    @Override
    public Property<EPGProgram>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<EPGProgram> getEntityClass() {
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
    public CursorFactory<EPGProgram> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EPGProgram> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<EPGProgram> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the object; EPGProgramCursor.getId goes through this getter.
     */
    public static final class EPGProgramIdGetter implements IdGetter<EPGProgram> {
        @Override
        public long getId(EPGProgram object) {
            return object.getId();
        }
    }
}
