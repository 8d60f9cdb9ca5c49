/*
 * Writes DownloadEntity objects, whose fields need more slots than one native call offers, as a
 * chain of five collect calls on the same cursor. The first call opens the object, the middle ones
 * add values, and the last passes objectBoxId and completes it, returning the assigned id that put
 * sets back on the object. Null strings and null boxed numbers are left out by giving their slot
 * id 0, and the boolean goes in as 1 or 0.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link DownloadEntity}. Used for database read/write operations.
 */
public final class DownloadEntityCursor extends Cursor<DownloadEntity> {
    /**
     * Identity comes from objectBoxId, not downloadId, so the store keys objects by the numeric
     * id.
     */
    private static final DownloadEntity_.DownloadEntityIdGetter ID_GETTER = DownloadEntity_.__ID_GETTER;

    private static final int __ID_downloadId = DownloadEntity_.downloadId.id;
    private static final int __ID_providerId = DownloadEntity_.providerId.id;
    private static final int __ID_contentType = DownloadEntity_.contentType.id;
    private static final int __ID_contentId = DownloadEntity_.contentId.id;
    private static final int __ID_contentName = DownloadEntity_.contentName.id;
    private static final int __ID_streamUrl = DownloadEntity_.streamUrl.id;
    private static final int __ID_sourceStreamUrl = DownloadEntity_.sourceStreamUrl.id;
    private static final int __ID_sourceStreamId = DownloadEntity_.sourceStreamId.id;
    private static final int __ID_containerExtension = DownloadEntity_.containerExtension.id;
    private static final int __ID_posterUrl = DownloadEntity_.posterUrl.id;
    private static final int __ID_outputUri = DownloadEntity_.outputUri.id;
    private static final int __ID_outputDisplayPath = DownloadEntity_.outputDisplayPath.id;
    private static final int __ID_status = DownloadEntity_.status.id;
    private static final int __ID_bytesWritten = DownloadEntity_.bytesWritten.id;
    private static final int __ID_totalBytes = DownloadEntity_.totalBytes.id;
    private static final int __ID_supportsResume = DownloadEntity_.supportsResume.id;
    private static final int __ID_retryCount = DownloadEntity_.retryCount.id;
    private static final int __ID_createdAt = DownloadEntity_.createdAt.id;
    private static final int __ID_completedAt = DownloadEntity_.completedAt.id;
    private static final int __ID_failureReason = DownloadEntity_.failureReason.id;
    private static final int __ID_seriesId = DownloadEntity_.seriesId.id;
    private static final int __ID_seasonNumber = DownloadEntity_.seasonNumber.id;
    private static final int __ID_episodeNumber = DownloadEntity_.episodeNumber.id;

    public DownloadEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadEntity_.__INSTANCE, boxStore);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long getId(DownloadEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long put(DownloadEntity entity) {
        String downloadId = entity.getDownloadId();
        // A slot id of 0 leaves downloadId unset when it is null; every nullable field below
        // follows the same rule.
        int __id1 = downloadId != null ? __ID_downloadId : 0;
        String contentType = entity.getContentType();
        int __id2 = contentType != null ? __ID_contentType : 0;
        String contentName = entity.getContentName();
        int __id3 = contentName != null ? __ID_contentName : 0;
        String streamUrl = entity.getStreamUrl();
        int __id4 = streamUrl != null ? __ID_streamUrl : 0;
        // Flag 1 opens a new object write and carries no id, because the id is sent only with the
        // completing call; this call fills all four string slots.
        Cursor.collect400000(cursor, 0, 1, __id1, downloadId, __id2, contentType, __id3, contentName, __id4, streamUrl);
        String sourceStreamUrl = entity.getSourceStreamUrl();
        int __id5 = sourceStreamUrl != null ? __ID_sourceStreamUrl : 0;
        String containerExtension = entity.getContainerExtension();
        int __id6 = containerExtension != null ? __ID_containerExtension : 0;
        String posterUrl = entity.getPosterUrl();
        int __id7 = posterUrl != null ? __ID_posterUrl : 0;
        String outputUri = entity.getOutputUri();
        int __id8 = outputUri != null ? __ID_outputUri : 0;
        // Flag 0 adds values to the object opened above, so these calls must run in this order
        // with the completing call last.
        Cursor.collect400000(cursor, 0, 0, __id5, sourceStreamUrl, __id6, containerExtension, __id7, posterUrl, __id8, outputUri);
        String outputDisplayPath = entity.getOutputDisplayPath();
        int __id9 = outputDisplayPath != null ? __ID_outputDisplayPath : 0;
        String status = entity.getStatus();
        int __id10 = status != null ? __ID_status : 0;
        String failureReason = entity.getFailureReason();
        int __id11 = failureReason != null ? __ID_failureReason : 0;
        // Boxed numbers get the same null check as strings: a null sourceStreamId, seasonNumber or
        // episodeNumber gets slot id 0.
        Long sourceStreamId = entity.getSourceStreamId();
        int __id12 = sourceStreamId != null ? __ID_sourceStreamId : 0;
        Integer seasonNumber = entity.getSeasonNumber();
        int __id18 = seasonNumber != null ? __ID_seasonNumber : 0;
        Integer episodeNumber = entity.getEpisodeNumber();
        int __id19 = episodeNumber != null ? __ID_episodeNumber : 0;
        // Each ternary unboxes only when its slot id is non-zero, so a null Long or Integer is
        // never unboxed and 0 is passed instead; a null seasonNumber, for example, sends 0 under
        // slot id 0, which the store ignores. After three strings, providerId, contentId and
        // sourceStreamId fill the long slots, and retryCount and the two episode fields fill the
        // int slots.
        Cursor.collect313311(cursor, 0, 0, __id9, outputDisplayPath, __id10, status, __id11, failureReason, 0, null,
                __ID_providerId, entity.getProviderId(), __ID_contentId, entity.getContentId(),
                __id12, __id12 != 0 ? sourceStreamId : 0, __ID_retryCount, entity.getRetryCount(),
                __id18, __id18 != 0 ? seasonNumber : 0, __id19, __id19 != 0 ? episodeNumber : 0, 0, 0.0F, 0, 0.0);
        Long totalBytes = entity.getTotalBytes();
        int __id14 = totalBytes != null ? __ID_totalBytes : 0;
        // This call carries only numbers: bytesWritten, totalBytes and createdAt as longs and
        // supportsResume as an int of 1 or 0.
        Cursor.collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_bytesWritten, entity.getBytesWritten(), __id14, __id14 != 0 ? totalBytes : 0,
                __ID_createdAt, entity.getCreatedAt(), __ID_supportsResume, entity.getSupportsResume() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        Long completedAt = entity.getCompletedAt();
        int __id15 = completedAt != null ? __ID_completedAt : 0;
        Long seriesId = entity.getSeriesId();
        int __id18b = seriesId != null ? __ID_seriesId : 0;
        // Flag 2 completes the object with objectBoxId as key, and an id of 0 makes the store
        // assign a new one; completedAt and seriesId take two of the four long slots.
        long __assignedId = Cursor.collect004000(cursor, entity.getObjectBoxId(), 2, __id15, __id15 != 0 ? completedAt : 0, __id18b, __id18b != 0 ? seriesId : 0, 0, 0L, 0, 0L);
        // With the assigned id set back, the next put of this object updates it rather than
        // inserting a duplicate.
        entity.setObjectBoxId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<DownloadEntity> {
        @Override
        public Cursor<DownloadEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadEntityCursor(tx, cursor, boxStore);
        }
    }
}
