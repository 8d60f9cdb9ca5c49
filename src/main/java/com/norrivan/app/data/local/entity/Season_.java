/*
 * Describes the Season entity to ObjectBox: entity id and names, four Property constants, the
 * cursor factory, the id getter and the episodes relation. The relation is a backlink: each
 * Episode stores its season in Episode_.seasonId, and Season.episodes is the list of all episodes
 * whose seasonId equals this season's id. The two anonymous getters let the store reach both
 * sides, the list on Season and the to-one link on Episode. All state is static and created once
 * when the class loads.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Season". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Season_ implements EntityInfo<Season> {

// <editor-fold desc="Constants">

    public static final String __DB_NAME = "Season";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "Season";

    public static final Class<Season> __ENTITY_CLASS = Season.class;

    public static final CursorFactory<Season> __CURSOR_FACTORY = new SeasonCursor.Factory();

    static final SeasonIdGetter __ID_GETTER = new SeasonIdGetter();

    /**
     * Must precede the Property constants, since static fields initialise in order and each
     * Property, like the episodes relation further down, takes this instance as its owner.
     */
    public static final Season_ __INSTANCE = new Season_();

    public static final io.objectbox.Property<Season> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Season> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * Primitive int, so every stored Season carries a season number; PlaybackHistory, by contrast,
     * keeps its seasonNumber as a nullable Integer.
     */
    public static final io.objectbox.Property<Season> seasonNumber = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "seasonNumber");

    /**
     * Plain long holding the parent series id; no relation in this class uses it, so nothing keeps
     * it in step with a Series row.
     */
    public static final io.objectbox.Property<Season> seriesId = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "seriesId");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Season>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        name,
        seasonNumber,
        seriesId
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final io.objectbox.Property<Season> __ID_PROPERTY = id;

// </editor-fold>

    @Override
    public io.objectbox.Property<Season>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Season> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Season> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Season> getIdGetter() {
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
    public Class<Season> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

// <editor-fold desc="Relations">

    public static final RelationInfo<Season, Episode> episodes = new RelationInfo<>(
        Season_.__INSTANCE,
        Episode_.__INSTANCE,
        new io.objectbox.internal.ToManyGetter<Season, Episode>() {
            @Override
            public List<Episode> getToMany(Season entity) {
                return entity.episodes;
            }
        },
        Episode_.seasonId,
        new io.objectbox.internal.ToOneGetter<Episode, Season>() {
            @Override
            public ToOne<Season> getToOne(Episode entity) {
                return entity.season;
            }
        });

// </editor-fold>

    public static final class SeasonIdGetter implements IdGetter<Season> {
        @Override
        public long getId(Season object) {
            return object.getId();
        }
    }

}
