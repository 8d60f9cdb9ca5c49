/*
 * Writes LiveStream objects into ObjectBox, including their to-one link to a Category. put stores
 * the Category target first when the link needs it. It then streams the fields to the native
 * collector in four chunks. The first two chunks hold four strings each, the third mixes strings
 * with long and int values, and the closing chunk holds the rank and boolean flags and returns the
 * record id. That id is set on the object, and the cursor's store is attached for later relation
 * loading. The Factory lets ObjectBox build a cursor per transaction.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for LiveStream entity.
 * Handles binary serialization of database records.
 */
public final class LiveStreamCursor extends Cursor<LiveStream> {

    private static final LiveStream_.LiveStreamIdGetter ID_GETTER = LiveStream_.__ID_GETTER;

    /**
     * Property ids from LiveStream_, used to tag each value sent to the collector. A value goes
     * into whichever collect call has a free slot of its type, not in id order.
     */
    private static final int __ID_name = LiveStream_.name.id;
    private static final int __ID_streamType = LiveStream_.streamType.id;
    private static final int __ID_streamIcon = LiveStream_.streamIcon.id;
    private static final int __ID_epgChannelId = LiveStream_.epgChannelId.id;
    private static final int __ID_added = LiveStream_.added.id;
    private static final int __ID_remoteCategoryId = LiveStream_.remoteCategoryId.id;
    private static final int __ID_customSid = LiveStream_.customSid.id;
    private static final int __ID_tvArchive = LiveStream_.tvArchive.id;
    private static final int __ID_directSource = LiveStream_.directSource.id;
    private static final int __ID_tvArchiveDuration = LiveStream_.tvArchiveDuration.id;
    private static final int __ID_thumbnail = LiveStream_.thumbnail.id;
    private static final int __ID_isFavorite = LiveStream_.isFavorite.id;
    private static final int __ID_isHidden = LiveStream_.isHidden.id;
    private static final int __ID_isLocked = LiveStream_.isLocked.id;
    private static final int __ID_order = LiveStream_.order.id;
    private static final int __ID_lastWatchedAt = LiveStream_.lastWatchedAt.id;
    private static final int __ID_tmdbId = LiveStream_.tmdbId.id;
    private static final int __ID_backdropUrl = LiveStream_.backdropUrl.id;
    private static final int __ID_releaseDate = LiveStream_.releaseDate.id;
    private static final int __ID_isTrendingThisWeek = LiveStream_.isTrendingThisWeek.id;
    private static final int __ID_trendingRank = LiveStream_.trendingRank.id;
    private static final int __ID_categoryId = LiveStream_.categoryId.id;

    @Override
    public long getId(LiveStream entity) {
        return ID_GETTER.getId(entity);
    }

    public LiveStreamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStream_.__INSTANCE, boxStore);
    }

    @Override
    public long put(LiveStream entity) {
        ToOne<Category> category = entity.category;
        // A Category reached through the relation that still needs storing is put first, through a
        // Category cursor in the same transaction. This way getTargetId in the third chunk returns
        // its id rather than 0. The finally block closes that cursor even if the put throws.
        if (category != null && category.internalRequiresPutTarget()) {
            Cursor<Category> targetCursor = getRelationTargetCursor(Category.class);
            try {
                category.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null string gets property id 0, which makes the collector skip it instead of storing a
        // value.
        int __id_name = name != null ? __ID_name : 0;
        String streamType = entity.getStreamType();
        int __id_streamType = streamType != null ? __ID_streamType : 0;
        String streamIcon = entity.getStreamIcon();
        int __id_streamIcon = streamIcon != null ? __ID_streamIcon : 0;
        String epgChannelId = entity.getEpgChannelId();
        int __id_epgChannelId = epgChannelId != null ? __ID_epgChannelId : 0;

        // Flag 1 starts the record, and the real key is only supplied on the closing chunk.
        // collect400000 takes exactly four strings, so the eleven string fields are spread as
        // four, four and three across the first three calls.
        collect400000(cursor, 0L,
                1,
                __id_name, name,
                __id_streamType, streamType,
                __id_streamIcon, streamIcon,
                __id_epgChannelId, epgChannelId);

        String added = entity.getAdded();
        int __id_added = added != null ? __ID_added : 0;
        String remoteCategoryId = entity.getRemoteCategoryId();
        int __id_remoteCategoryId = remoteCategoryId != null ? __ID_remoteCategoryId : 0;
        String customSid = entity.getCustomSid();
        int __id_customSid = customSid != null ? __ID_customSid : 0;
        String directSource = entity.getDirectSource();
        int __id_directSource = directSource != null ? __ID_directSource : 0;
        // Flag 0 marks a middle chunk that adds to the record opened above without starting or
        // finishing it.
        collect400000(cursor, 0L,
                0,
                __id_added, added,
                __id_remoteCategoryId, remoteCategoryId,
                __id_customSid, customSid,
                __id_directSource, directSource);

        String thumbnail = entity.getThumbnail();
        int __id_thumbnail = thumbnail != null ? __ID_thumbnail : 0;
        String backdropUrl = entity.getBackdropUrl();
        int __id_backdropUrl = backdropUrl != null ? __ID_backdropUrl : 0;
        String releaseDate = entity.getReleaseDate();
        int __id_releaseDate = releaseDate != null ? __ID_releaseDate : 0;
        // Another middle chunk. It carries three strings, then lastWatchedAt, tmdbId and the
        // category's target id as longs, then tvArchive, tvArchiveDuration and order as ints.
        collect313311(cursor, 0L,
                0,
                __id_thumbnail, thumbnail,
                __id_backdropUrl, backdropUrl,
                __id_releaseDate, releaseDate,
                0, null,
                __ID_lastWatchedAt, entity.getLastWatchedAt(),
                __ID_tmdbId, entity.getTmdbId(),
                __ID_categoryId, entity.category.getTargetId(),
                __ID_tvArchive, entity.getTvArchive(),
                __ID_tvArchiveDuration, entity.getTvArchiveDuration(),
                __ID_order, entity.getOrder(),
                0, 0f,
                0, 0.0);

        long id = entity.getId();
        // Flag 2 closes the record, with the entity's current id as key. Booleans are stored as 1
        // or 0, so a favourite, visible, unlocked, non-trending stream sends 1, 0, 0, 0. The
        // returned value is the id the record was saved under, newly assigned when the key was 0.
        long __id = collect313311(cursor, id,
                2,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_trendingRank, entity.getTrendingRank(),
                __ID_isFavorite, entity.isFavorite() ? 1 : 0,
                __ID_isHidden, entity.isHidden() ? 1 : 0,
                __ID_isLocked, entity.isLocked() ? 1 : 0,
                __ID_isTrendingThisWeek, entity.isTrendingThisWeek() ? 1 : 0,
                0, 0,
                0, 0f,
                0, 0.0);

        // Set ID on entity
        entity.setId(__id);
        
        // Attach entity to BoxStore
        attachEntity(entity);

        return __id;
    }

    /**
     * Stores the cursor's inherited boxStoreForEntities on the entity, so its category ToOne can
     * fetch the Category from the store later.
     */
    private void attachEntity(LiveStream entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Lets ObjectBox build a LiveStreamCursor for a given transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<LiveStream> {
        @Override
        public Cursor<LiveStream> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveStreamCursor(tx, cursor, boxStore);
        }
    }
}
