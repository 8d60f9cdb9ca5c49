/*
 * Describes the Episode entity to ObjectBox: its names, entity id, cursor factory, id getter and
 * Property list, plus the RelationInfo that ties the seasonId column to the Season entity.
 * ObjectBox reaches these through the EntityInfo getters. EpisodeCursor reads the static Property
 * ids directly when writing, so the numbering here and there must match.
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
 * ObjectBox entity metadata for Episode.
 */
public final class Episode_ implements EntityInfo<Episode> {

    public static final String __DB_NAME = "Episode";
    /**
     * Entity id in the database model, distinct from the ids of the properties below.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "Episode";
    public static final Class<Episode> __ENTITY_CLASS = Episode.class;
    public static final CursorFactory<Episode> __CURSOR_FACTORY = new EpisodeCursor.Factory();

    static final EpisodeIdGetter __ID_GETTER = new EpisodeIdGetter();

    /**
     * Must be created before the Property and RelationInfo fields. Static fields initialise in
     * textual order, and each of those fields receives this instance.
     */
    public static final Episode_ __INSTANCE = new Episode_();

    /**
     * Arguments are owner, ordinal, property id, type and name. Ordinals run 0 to 11 in list
     * order, while property ids do not follow them. For example, coverUrl is ordinal 5 but id 8,
     * watchProgress is ordinal 8 but id 12, and id 11 belongs to seasonId.
     */
    public static final Property<Episode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Episode> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public static final Property<Episode> containerExtension = new Property<>(__INSTANCE, 2, 3, String.class, "containerExtension");
    public static final Property<Episode> seasonNumber = new Property<>(__INSTANCE, 3, 4, int.class, "seasonNumber");
    public static final Property<Episode> episodeNumber = new Property<>(__INSTANCE, 4, 5, int.class, "episodeNumber");
    public static final Property<Episode> coverUrl = new Property<>(__INSTANCE, 5, 8, String.class, "coverUrl");
    public static final Property<Episode> streamId = new Property<>(__INSTANCE, 6, 9, long.class, "streamId");
    public static final Property<Episode> seriesId = new Property<>(__INSTANCE, 7, 10, long.class, "seriesId");
    public static final Property<Episode> watchProgress = new Property<>(__INSTANCE, 8, 12, long.class, "watchProgress");
    public static final Property<Episode> totalDuration = new Property<>(__INSTANCE, 9, 13, long.class, "totalDuration");
    public static final Property<Episode> lastWatchedAt = new Property<>(__INSTANCE, 10, 14, long.class, "lastWatchedAt");

    /**
     * Backing column for the season relation. Its value is the target Season's id, written by
     * EpisodeCursor from entity.season.getTargetId().
     */
    public static final Property<Episode> seasonId = new Property<>(__INSTANCE, 11, 11, long.class, "seasonId", true);

    /**
     * Links Episode to Season through the seasonId property. The getter returns the entity's own
     * ToOne field, so relation code works on the same object the entity holds.
     */
    public static final RelationInfo<Episode, Season> season = new RelationInfo<>(__INSTANCE, Season_.__INSTANCE,
            seasonId, new ToOneGetter<Episode, Season>() {
        @Override
        public ToOne<Season> getToOne(Episode entity) {
            return entity.season;
        }
    });

    /**
     * Ordered by ordinal, so seasonId at index 11 comes last even though its property id is lower
     * than the three before it.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Episode>[] __ALL_PROPERTIES = new Property[]{
            id, title, containerExtension, seasonNumber, episodeNumber, coverUrl,
            streamId, seriesId, watchProgress, totalDuration, lastWatchedAt,
            seasonId
    };

    public static final Property<Episode> __ID_PROPERTY = id;

    @Override
    public Property<Episode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<Episode> getEntityClass() {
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
    public CursorFactory<Episode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Episode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Episode> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id stored on the object; EpisodeCursor.getId delegates here.
     */
    public static final class EpisodeIdGetter implements IdGetter<Episode> {
        @Override
        public long getId(Episode object) {
            return object.getId();
        }
    }
}
