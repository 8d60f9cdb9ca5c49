/*
 * Describes the Movie entity to the ObjectBox store and to queries. One static Property per stored
 * field carries its ordinal and its stored id. A relation record links categoryId to the Movie's
 * category ToOne. The EntityInfo methods return these constants along with MovieCursor's factory
 * and the id getter. MovieCursor reads these property ids to label each value it writes, so this
 * class and the cursor must agree field for field.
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
 * Properties for entity {@link Movie}. Can be used for QueryBuilder and for referencing DB names.
 */
public final class Movie_ implements EntityInfo<Movie> {

// Constants for Java query properties.

    public static final String __DB_NAME = "Movie";

    /**
     * Type number of Movie in the store's model, returned by getEntityId; LiveStream uses 3.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Movie";

    public static final Class<Movie> __ENTITY_CLASS = Movie.class;

    /**
     * Returned by getCursorFactory; MovieCursor.Factory builds the cursor whose put writes Movie
     * objects.
     */
    public static final CursorFactory<Movie> __CURSOR_FACTORY = new MovieCursor.Factory();

    /**
     * Left package-private so that MovieCursor.getId can delegate to it.
     */
    static final MovieIdGetter __ID_GETTER = new MovieIdGetter();

    /**
     * Created before the properties because each Property constructor receives it. Static fields
     * initialise top to bottom, so placed lower, they would get null.
     */
    public final static Movie_ __INSTANCE = new Movie_();

    /**
     * The ordinal is 0 and the stored id is 1. The flag true marks this long as the object id,
     * which MovieCursor passes as the put key.
     */
    public final static Property<Movie> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Movie> name = new Property<>(__INSTANCE, 1, 3, String.class, "name");

    public final static Property<Movie> streamType = new Property<>(__INSTANCE, 2, 4, String.class, "streamType");

    public final static Property<Movie> streamIcon = new Property<>(__INSTANCE, 3, 5, String.class, "streamIcon");

    public final static Property<Movie> added = new Property<>(__INSTANCE, 4, 6, String.class, "added");

    public final static Property<Movie> remoteCategoryId = new Property<>(__INSTANCE, 5, 7, String.class, "remoteCategoryId");

    public final static Property<Movie> containerExtension = new Property<>(__INSTANCE, 6, 8, String.class, "containerExtension");

    public final static Property<Movie> customSid = new Property<>(__INSTANCE, 7, 9, String.class, "customSid");

    public final static Property<Movie> directSource = new Property<>(__INSTANCE, 8, 10, String.class, "directSource");

    public final static Property<Movie> tmdbId = new Property<>(__INSTANCE, 9, 11, long.class, "tmdbId");

    public final static Property<Movie> backdropUrl = new Property<>(__INSTANCE, 10, 13, String.class, "backdropUrl");

    public final static Property<Movie> releaseDate = new Property<>(__INSTANCE, 11, 14, String.class, "releaseDate");

    public final static Property<Movie> isTrendingThisWeek = new Property<>(__INSTANCE, 12, 15, boolean.class, "isTrendingThisWeek");

    public final static Property<Movie> trendingRank = new Property<>(__INSTANCE, 13, 16, int.class, "trendingRank");

    /**
     * Ordinal 14 but id 27. MovieCursor passes 27 with the rating value, which travels in the
     * double slot of its fourth collect call.
     */
    public final static Property<Movie> rating = new Property<>(__INSTANCE, 14, 27, double.class, "rating");

    public final static Property<Movie> plot = new Property<>(__INSTANCE, 15, 28, String.class, "plot");

    public final static Property<Movie> cast = new Property<>(__INSTANCE, 16, 29, String.class, "cast");

    public final static Property<Movie> director = new Property<>(__INSTANCE, 17, 30, String.class, "director");

    public final static Property<Movie> genre = new Property<>(__INSTANCE, 18, 31, String.class, "genre");

    public final static Property<Movie> duration = new Property<>(__INSTANCE, 19, 32, String.class, "duration");

    public final static Property<Movie> isFavorite = new Property<>(__INSTANCE, 20, 23, boolean.class, "isFavorite");

    /**
     * order has ordinal 21 and id 33, the highest id here. Ids are not in ordinal order, so
     * MovieCursor's __ID_order is 33, not 21.
     */
    public final static Property<Movie> order = new Property<>(__INSTANCE, 21, 33, int.class, "order");

    public final static Property<Movie> lastWatchedAt = new Property<>(__INSTANCE, 22, 24, long.class, "lastWatchedAt");

    public final static Property<Movie> watchProgress = new Property<>(__INSTANCE, 23, 25, long.class, "watchProgress");

    public final static Property<Movie> totalDuration = new Property<>(__INSTANCE, 24, 26, long.class, "totalDuration");

    /**
     * Holds the related Category's id. MovieCursor fills it from entity.category.getTargetId(),
     * and the category relation below names it as the link.
     */
    public final static Property<Movie> categoryId = new Property<>(__INSTANCE, 25, 22, long.class, "categoryId", true);

    /**
     * The order must match the ordinals 0 through 25, because each property's ordinal is its index
     * in this array.
     */
    public final static Property<Movie>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            streamType,
            streamIcon,
            added,
            remoteCategoryId,
            containerExtension,
            customSid,
            directSource,
            tmdbId,
            backdropUrl,
            releaseDate,
            isTrendingThisWeek,
            trendingRank,
            rating,
            plot,
            cast,
            director,
            genre,
            duration,
            isFavorite,
            order,
            lastWatchedAt,
            watchProgress,
            totalDuration,
            categoryId
    };

    public final static Property<Movie> __ID_PROPERTY = id;

    /**
     * Links Movie to Category through categoryId. The getter reads the entity's category field
     * directly, the same ToOne that MovieCursor.put saves first when needed.
     */
    public static final RelationInfo<Movie, Category> category = new RelationInfo<>(__INSTANCE, Category_.__INSTANCE,
            Movie_.categoryId,
            new ToOneGetter<Movie, Category>() {
                @Override
                public ToOne<Category> getToOne(Movie entity) {
                    return entity.category;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Movie>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Movie> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Movie> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<Movie> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Movie> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own getId value. MovieCursor.getId reaches it through __ID_GETTER.
     */
    public static final class MovieIdGetter implements IdGetter<Movie> {
        @Override
        public long getId(Movie object) {
            return object.getId();
        }
    }

}
