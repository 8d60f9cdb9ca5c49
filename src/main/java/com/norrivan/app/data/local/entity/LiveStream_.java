/*
 * Describes the LiveStream entity to the ObjectBox store and to queries. One static Property per
 * stored field carries that field's ordinal and its stored id. A relation record ties the
 * categoryId field to the entity's category ToOne. The EntityInfo methods hand these shared
 * constants, the cursor factory and the id getter to the library. Every instance method returns
 * the same static values, so a LiveStream_ holds no state of its own.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity {@link LiveStream}. Can be used for QueryBuilder and for referencing DB names.
 */
public final class LiveStream_ implements EntityInfo<LiveStream> {

// Constants for Java query properties.

    public static final String __DB_NAME = "LiveStream";

    /**
     * Type number of this entity in the store's model, returned by getEntityId; the Movie entity
     * uses 4.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "LiveStream";

    public static final Class<LiveStream> __ENTITY_CLASS = LiveStream.class;

    public static final CursorFactory<LiveStream> __CURSOR_FACTORY = new LiveStreamCursor.Factory();

    static final LiveStreamIdGetter __ID_GETTER = new LiveStreamIdGetter();

    /**
     * The single instance passed to every Property and to the relation below. Static fields
     * initialise in the order they are written, so it must stay above them or they would receive
     * null.
     */
    public final static LiveStream_ __INSTANCE = new LiveStream_();

    /**
     * The second argument is the ordinal, the property's index in __ALL_PROPERTIES, and the third
     * is its id in the stored model. The flag true marks this long as the object id, which a
     * cursor passes as the key rather than as a regular field.
     */
    public final static Property<LiveStream> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LiveStream> name = new Property<>(__INSTANCE, 1, 3, String.class, "name");

    public final static Property<LiveStream> streamType = new Property<>(__INSTANCE, 2, 4, String.class, "streamType");

    public final static Property<LiveStream> streamIcon = new Property<>(__INSTANCE, 3, 5, String.class, "streamIcon");

    public final static Property<LiveStream> epgChannelId = new Property<>(__INSTANCE, 4, 6, String.class, "epgChannelId");

    public final static Property<LiveStream> added = new Property<>(__INSTANCE, 5, 7, String.class, "added");

    public final static Property<LiveStream> remoteCategoryId = new Property<>(__INSTANCE, 6, 8, String.class, "remoteCategoryId");

    public final static Property<LiveStream> customSid = new Property<>(__INSTANCE, 7, 9, String.class, "customSid");

    public final static Property<LiveStream> tvArchive = new Property<>(__INSTANCE, 8, 10, int.class, "tvArchive");

    public final static Property<LiveStream> directSource = new Property<>(__INSTANCE, 9, 11, String.class, "directSource");

    public final static Property<LiveStream> tvArchiveDuration = new Property<>(__INSTANCE, 10, 12, int.class, "tvArchiveDuration");

    public final static Property<LiveStream> thumbnail = new Property<>(__INSTANCE, 11, 13, String.class, "thumbnail");

    /**
     * Ids do not follow ordinals: isFavorite has ordinal 12 but id 21, while tmdbId below has
     * ordinal 17 but id 14. A cursor labels each written value with the id, so neither number may
     * be swapped for the other.
     */
    public final static Property<LiveStream> isFavorite = new Property<>(__INSTANCE, 12, 21, boolean.class, "isFavorite");

    public final static Property<LiveStream> isHidden = new Property<>(__INSTANCE, 13, 22, boolean.class, "isHidden");

    public final static Property<LiveStream> isLocked = new Property<>(__INSTANCE, 14, 23, boolean.class, "isLocked");

    public final static Property<LiveStream> order = new Property<>(__INSTANCE, 15, 24, int.class, "order");

    public final static Property<LiveStream> lastWatchedAt = new Property<>(__INSTANCE, 16, 25, long.class, "lastWatchedAt");

    public final static Property<LiveStream> tmdbId = new Property<>(__INSTANCE, 17, 14, long.class, "tmdbId");

    public final static Property<LiveStream> backdropUrl = new Property<>(__INSTANCE, 18, 16, String.class, "backdropUrl");

    public final static Property<LiveStream> releaseDate = new Property<>(__INSTANCE, 19, 17, String.class, "releaseDate");

    public final static Property<LiveStream> isTrendingThisWeek = new Property<>(__INSTANCE, 20, 18, boolean.class, "isTrendingThisWeek");

    public final static Property<LiveStream> trendingRank = new Property<>(__INSTANCE, 21, 19, int.class, "trendingRank");

    /**
     * Holds the id of the related Category. The category relation below names this property as its
     * link, so its value is the category ToOne's target id.
     */
    public final static Property<LiveStream> categoryId = new Property<>(__INSTANCE, 22, 20, long.class, "categoryId", true);

    /**
     * The order must equal each property's ordinal, 0 through 22, because the ordinal is the
     * property's index in this array.
     */
    public final static Property<LiveStream>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            streamType,
            streamIcon,
            epgChannelId,
            added,
            remoteCategoryId,
            customSid,
            tvArchive,
            directSource,
            tvArchiveDuration,
            thumbnail,
            isFavorite,
            isHidden,
            isLocked,
            order,
            lastWatchedAt,
            tmdbId,
            backdropUrl,
            releaseDate,
            isTrendingThisWeek,
            trendingRank,
            categoryId
    };

    public final static Property<LiveStream> __ID_PROPERTY = id;

    /**
     * Links LiveStream to Category through categoryId. The getter reads the entity's category
     * ToOne field directly, so that field has to stay reachable from this package.
     */
    public static final RelationInfo<LiveStream, Category> category = new RelationInfo<>(__INSTANCE, Category_.__INSTANCE,
            LiveStream_.categoryId,
            new ToOneGetter<LiveStream, Category>() {
                @Override
                public ToOne<Category> getToOne(LiveStream entity) {
                    return entity.category;
                }
            });

    /**
     * Returns the shared static array itself, not a copy, so writing into it would change the
     * property list for every caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property<LiveStream>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<LiveStream> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LiveStream> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<LiveStream> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<LiveStream> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getId accessor; getIdGetter returns the one shared
     * instance.
     */
    public static final class LiveStreamIdGetter implements IdGetter<LiveStream> {
        @Override
        public long getId(LiveStream object) {
            return object.getId();
        }
    }

}
