/*
 * Describes the stored PlaybackHistory record to ObjectBox: its entity id and names, one Property
 * per persisted field, the factory that builds its cursors and the accessor that reads its key.
 * The store reaches all of this through the EntityInfo getters, while query code can use the
 * public Property constants directly to name fields. Every member is a static constant created
 * once when the class loads, and each Property points back to the single __INSTANCE. No relation
 * is declared for this entity, so seriesId is stored as a plain number rather than as a managed
 * link.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PlaybackHistory_ implements EntityInfo<PlaybackHistory> {

// <editor-fold desc="Constants">

    public static final String __DB_NAME = "PlaybackHistory";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "PlaybackHistory";

    public static final Class<PlaybackHistory> __ENTITY_CLASS = PlaybackHistory.class;

    public static final CursorFactory<PlaybackHistory> __CURSOR_FACTORY = new PlaybackHistoryCursor.Factory();

    static final PlaybackHistoryIdGetter __ID_GETTER = new PlaybackHistoryIdGetter();

    /**
     * Must be initialised before the Property fields that follow: static fields initialise in
     * textual order, and each Property takes __INSTANCE as its owner, so moving this line lower
     * would hand them null.
     */
    public static final PlaybackHistory_ __INSTANCE = new PlaybackHistory_();

    /**
     * Arguments are owner, ordinal (position in __ALL_PROPERTIES), property id, Java type and
     * field name; the trailing true marks this as the id property and the last "id" is its
     * database name.
     */
    public static final io.objectbox.Property<PlaybackHistory> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<PlaybackHistory> streamId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "streamId");

    /**
     * Ordinal and property id diverge from here on: providerId sits at ordinal 2 but carries id
     * 10. Code that indexes __ALL_PROPERTIES must use the ordinal, while a cursor writing values
     * uses the id.
     */
    public static final io.objectbox.Property<PlaybackHistory> providerId = new io.objectbox.Property<>(__INSTANCE, 2, 10, long.class, "providerId");

    public static final io.objectbox.Property<PlaybackHistory> name = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "name");

    public static final io.objectbox.Property<PlaybackHistory> type = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "type");

    public static final io.objectbox.Property<PlaybackHistory> lastPositionMs = new io.objectbox.Property<>(__INSTANCE, 5, 5, long.class, "lastPositionMs");

    public static final io.objectbox.Property<PlaybackHistory> durationMs = new io.objectbox.Property<>(__INSTANCE, 6, 6, long.class, "durationMs");

    public static final io.objectbox.Property<PlaybackHistory> lastPlayedAt = new io.objectbox.Property<>(__INSTANCE, 7, 7, long.class, "lastPlayedAt");

    public static final io.objectbox.Property<PlaybackHistory> backdropUrl = new io.objectbox.Property<>(__INSTANCE, 8, 8, String.class, "backdropUrl");

    public static final io.objectbox.Property<PlaybackHistory> posterUrl = new io.objectbox.Property<>(__INSTANCE, 9, 9, String.class, "posterUrl");

    /**
     * Declared with boxed Long rather than long, and seasonNumber and episodeNumber likewise use
     * Integer, so these three fields can hold null, unlike the primitive fields above, which
     * always carry some number.
     */
    public static final io.objectbox.Property<PlaybackHistory> seriesId = new io.objectbox.Property<>(__INSTANCE, 10, 11, Long.class, "seriesId");

    public static final io.objectbox.Property<PlaybackHistory> seasonNumber = new io.objectbox.Property<>(__INSTANCE, 11, 12, Integer.class, "seasonNumber");

    public static final io.objectbox.Property<PlaybackHistory> episodeNumber = new io.objectbox.Property<>(__INSTANCE, 12, 13, Integer.class, "episodeNumber");

    /**
     * Listed in ordinal order, from id at index 0 to episodeNumber at index 12, matching the
     * second constructor argument of each Property; getAllProperties hands out this same array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<PlaybackHistory>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        streamId,
        providerId,
        name,
        type,
        lastPositionMs,
        durationMs,
        lastPlayedAt,
        backdropUrl,
        posterUrl,
        seriesId,
        seasonNumber,
        episodeNumber
    };

    /**
     * Alias of id, returned by getIdProperty so the store knows which field is the key.
     */
    public static final io.objectbox.Property<PlaybackHistory> __ID_PROPERTY = id;

// </editor-fold>

    @Override
    public io.objectbox.Property<PlaybackHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PlaybackHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<PlaybackHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PlaybackHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PlaybackHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key through the entity's getter, so the store can obtain an object's id without
     * reflection; getIdGetter returns the single shared __ID_GETTER.
     */
    public static final class PlaybackHistoryIdGetter implements IdGetter<PlaybackHistory> {
        @Override
        public long getId(PlaybackHistory object) {
            return object.getId();
        }
    }

}
