/*
 * Writes Episode objects into ObjectBox, including the to-one link to a Season. put first stores
 * the Season target if the link requires it. It then sends the string fields and most numbers in
 * one collect call, and the remaining numbers plus the season's target id in a second call, which
 * returns the record id. That id is set on the entity, and the cursor's store reference is
 * attached so its season relation can be resolved later. The Factory lets Episode_ create one
 * cursor per transaction.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for Episode entity.
 * Handles binary serialization of database records.
 */
public final class EpisodeCursor extends Cursor<Episode> {

    private static final Episode_.EpisodeIdGetter ID_GETTER = Episode_.__ID_GETTER;

    /**
     * Property ids from Episode_ under which the collector stores each value. They differ from
     * ordinals; for example, coverUrl is id 8 but ordinal 5.
     */
    private static final int __ID_title = Episode_.title.id;
    private static final int __ID_containerExtension = Episode_.containerExtension.id;
    private static final int __ID_seasonNumber = Episode_.seasonNumber.id;
    private static final int __ID_episodeNumber = Episode_.episodeNumber.id;
    private static final int __ID_coverUrl = Episode_.coverUrl.id;
    private static final int __ID_streamId = Episode_.streamId.id;
    private static final int __ID_seriesId = Episode_.seriesId.id;
    private static final int __ID_watchProgress = Episode_.watchProgress.id;
    private static final int __ID_totalDuration = Episode_.totalDuration.id;
    private static final int __ID_lastWatchedAt = Episode_.lastWatchedAt.id;
    private static final int __ID_seasonId = Episode_.seasonId.id;

    @Override
    public long getId(Episode entity) {
        return ID_GETTER.getId(entity);
    }

    public EpisodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Episode_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Episode entity) {
        ToOne<Season> season = entity.season;
        // A Season reached through the relation that still needs storing is put first, through a
        // Season cursor in the same transaction. This way getTargetId in the second collect call
        // yields its real id instead of 0.
        if (season != null && season.internalRequiresPutTarget()) {
            Cursor<Season> targetCursor = getRelationTargetCursor(Season.class);
            try {
                season.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the target cursor is released even if putting the season
                // throws.
                targetCursor.close();
            }
        }

        String title = entity.getTitle();
        // A null string gets property id 0 and is skipped by the collector instead of being
        // stored.
        int __id_title = title != null ? __ID_title : 0;
        String containerExtension = entity.getContainerExtension();
        int __id_containerExtension = containerExtension != null ? __ID_containerExtension : 0;
        String coverUrl = entity.getCoverUrl();
        int __id_coverUrl = coverUrl != null ? __ID_coverUrl : 0;

        // Flag 1 opens the record, and 0 is passed as key because the real key is supplied on the
        // closing call. This chunk carries the three strings, three longs, and the two episode
        // numbers as ints. Its return value is not used.
        collect313311(cursor, 0L,
                1,
                __id_title, title,
                __id_containerExtension, containerExtension,
                __id_coverUrl, coverUrl,
                0, null,
                __ID_streamId, entity.getStreamId(),
                __ID_seriesId, entity.getSeriesId(),
                __ID_watchProgress, entity.getWatchProgress(),
                __ID_seasonNumber, entity.getSeasonNumber(),
                __ID_episodeNumber, entity.getEpisodeNumber(),
                0, 0,
                0, 0f,
                0, 0.0);

        // Flag 2 completes the record begun above, with the entity's current id as the key. The
        // season relation's target id goes into the seasonId column. The returned value is the id
        // the record was saved under.
        long id = collect313311(cursor, entity.getId(),
                2,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_totalDuration, entity.getTotalDuration(),
                __ID_lastWatchedAt, entity.getLastWatchedAt(),
                __ID_seasonId, entity.season.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0.0);

        // Set ID on entity
        entity.setId(id);
        
        // Attach entity to BoxStore
        attachEntity(entity);

        return id;
    }

    /**
     * Gives the entity the store taken from the cursor's inherited boxStoreForEntities, so its
     * ToOne can load the Season later.
     */
    private void attachEntity(Episode entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<Episode> {
        @Override
        public Cursor<Episode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EpisodeCursor(tx, cursor, boxStore);
        }
    }
}
