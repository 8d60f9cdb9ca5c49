/*
 * Writes Season objects into ObjectBox. The Factory builds one cursor per transaction; put hands
 * the fields to the native store in a single call, writes the returned id back onto the object,
 * attaches the store, and only then applies pending changes to the episodes list. The episodes
 * step depends on the id, because related Episode rows reference the season by it.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for {@link Season}; the to-many relation {@code episodes} is applied via {@code checkApplyToManyToDb}.
 */
public final class SeasonCursor extends Cursor<Season> {

    public static final class Factory implements CursorFactory<Season> {
        @Override
        public Cursor<Season> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new SeasonCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * The same instance Season_ exposes, so getId here and the store's own id lookups read the key
     * identically.
     */
    private static final Season_.SeasonIdGetter ID_GETTER = Season_.__ID_GETTER;

    private static final int __ID_name = Season_.name.id;
    private static final int __ID_seasonNumber = Season_.seasonNumber.id;
    private static final int __ID_seriesId = Season_.seriesId.id;

    public SeasonCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Season_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Season entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Season entity) {
        String name = entity.getName();
        // Passing 0 as a slot id tells the store to skip that slot, so a null name is left
        // unwritten. In the call below, name fills the only used string slot, while seriesId and
        // seasonNumber go into long slots, with the int widened to long.
        int __id2 = name != null ? __ID_name : 0;

        // flags 3: first and complete put in a single call
        long __assignedId = collect313311(
                cursor,
                entity.getId(),
                3,
                __id2,
                name,
                0,
                null,
                0,
                null,
                0,
                null,
                __ID_seriesId,
                entity.getSeriesId(),
                __ID_seasonNumber,
                entity.getSeasonNumber(),
                0,
                0L,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0.0f,
                0,
                0.0);
        // A new Season arrives with id 0 and the store picks a fresh one, say 7; storing it back
        // makes a later put of the same object update row 7 instead of inserting again.
        entity.setId(__assignedId);

        attachEntity(entity);
        // Must come after setId: the episodes relation is keyed by Episode_.seasonId, which needs
        // this season's real id.
        checkApplyToManyToDb(entity.episodes, Episode.class);
        return __assignedId;
    }

    private void attachEntity(Season entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
