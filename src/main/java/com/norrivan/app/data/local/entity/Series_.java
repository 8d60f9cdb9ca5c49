/*
 * Describes the Series entity to ObjectBox: entity id and names, twenty Property constants, the
 * cursor factory, the id getter and a to-one relation to Category. The relation ties the
 * categoryId property to the Series.category link: SeriesCursor.put writes the link's target id
 * into that column, and queries can either filter on categoryId or follow the relation to
 * Category. All members are static, created once when the class loads, starting from the singleton
 * that every Property and the relation reference.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Series". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Series_ implements EntityInfo<Series> {

// <editor-fold desc="Constants">

    public static final String __DB_NAME = "Series";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Series";

    public static final Class<Series> __ENTITY_CLASS = Series.class;

    public static final CursorFactory<Series> __CURSOR_FACTORY = new SeriesCursor.Factory();

    static final SeriesIdGetter __ID_GETTER = new SeriesIdGetter();

    /**
     * Must stay above the Property constants: static fields initialise in textual order, and each
     * Property and the category relation take this instance as their owner.
     */
    public static final Series_ __INSTANCE = new Series_();

    /**
     * Arguments are owner, ordinal, property id, Java type and field name; the trailing true and
     * "id" mark the key property and give its database name.
     */
    public static final io.objectbox.Property<Series> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids are not contiguous: name has id 3 while no property here uses 2, and later ids
     * jump around (plot is 21, order 27). Cursors write values by id; __ALL_PROPERTIES is indexed
     * by ordinal.
     */
    public static final io.objectbox.Property<Series> name = new io.objectbox.Property<>(__INSTANCE, 1, 3, String.class, "name");

    public static final io.objectbox.Property<Series> streamType = new io.objectbox.Property<>(__INSTANCE, 2, 4, String.class, "streamType");

    public static final io.objectbox.Property<Series> cover = new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "cover");

    public static final io.objectbox.Property<Series> lastModified = new io.objectbox.Property<>(__INSTANCE, 4, 11, String.class, "lastModified");

    /**
     * A String with no relation attached; it is separate from categoryId, which holds the key of a
     * stored Category.
     */
    public static final io.objectbox.Property<Series> remoteCategoryId = new io.objectbox.Property<>(__INSTANCE, 5, 13, String.class, "remoteCategoryId");

    public static final io.objectbox.Property<Series> plot = new io.objectbox.Property<>(__INSTANCE, 6, 21, String.class, "plot");

    public static final io.objectbox.Property<Series> cast = new io.objectbox.Property<>(__INSTANCE, 7, 22, String.class, "cast");

    public static final io.objectbox.Property<Series> director = new io.objectbox.Property<>(__INSTANCE, 8, 23, String.class, "director");

    public static final io.objectbox.Property<Series> genre = new io.objectbox.Property<>(__INSTANCE, 9, 24, String.class, "genre");

    public static final io.objectbox.Property<Series> releaseDate = new io.objectbox.Property<>(__INSTANCE, 10, 25, String.class, "releaseDate");

    /**
     * Written by SeriesCursor through its single double slot, so a second double field would need
     * another collect call.
     */
    public static final io.objectbox.Property<Series> rating = new io.objectbox.Property<>(__INSTANCE, 11, 26, double.class, "rating");

    public static final io.objectbox.Property<Series> tmdbId = new io.objectbox.Property<>(__INSTANCE, 12, 14, long.class, "tmdbId");

    public static final io.objectbox.Property<Series> backdropUrl = new io.objectbox.Property<>(__INSTANCE, 13, 15, String.class, "backdropUrl");

    /**
     * Booleans here and in isFavorite are stored as numbers: SeriesCursor passes
     * isTrendingThisWeek as int 1 or 0 and isFavorite as long 1 or 0.
     */
    public static final io.objectbox.Property<Series> isTrendingThisWeek = new io.objectbox.Property<>(__INSTANCE, 14, 16, boolean.class, "isTrendingThisWeek");

    public static final io.objectbox.Property<Series> trendingRank = new io.objectbox.Property<>(__INSTANCE, 15, 17, int.class, "trendingRank");

    public static final io.objectbox.Property<Series> isFavorite = new io.objectbox.Property<>(__INSTANCE, 16, 19, boolean.class, "isFavorite");

    public static final io.objectbox.Property<Series> order = new io.objectbox.Property<>(__INSTANCE, 17, 27, int.class, "order");

    public static final io.objectbox.Property<Series> lastWatchedAt = new io.objectbox.Property<>(__INSTANCE, 18, 20, long.class, "lastWatchedAt");

    /**
     * Filled from category.getTargetId() in SeriesCursor.put rather than from a Series getter, and
     * it serves as the key column of the category relation below; its trailing true carries no
     * database name, unlike the one on id.
     */
    public static final io.objectbox.Property<Series> categoryId = new io.objectbox.Property<>(__INSTANCE, 19, 18, long.class, "categoryId", true);

    /**
     * In ordinal order, from id at index 0 to categoryId at index 19, matching each Property's
     * second argument.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Series>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        name,
        streamType,
        cover,
        lastModified,
        remoteCategoryId,
        plot,
        cast,
        director,
        genre,
        releaseDate,
        rating,
        tmdbId,
        backdropUrl,
        isTrendingThisWeek,
        trendingRank,
        isFavorite,
        order,
        lastWatchedAt,
        categoryId
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final io.objectbox.Property<Series> __ID_PROPERTY = id;

// </editor-fold>

    @Override
    public io.objectbox.Property<Series>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Series> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Series> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Series> getIdGetter() {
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
    public Class<Series> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

// <editor-fold desc="Relations">

    public static final RelationInfo<Series, Category> category = new RelationInfo<>(
        Series_.__INSTANCE,
        Category_.__INSTANCE,
        categoryId,
        new io.objectbox.internal.ToOneGetter<Series, Category>() {
            @Override
            public ToOne<Category> getToOne(Series entity) {
                return entity.category;
            }
        });

// </editor-fold>

    public static final class SeriesIdGetter implements IdGetter<Series> {
        @Override
        public long getId(Series object) {
            return object.getId();
        }
    }

}
