/*
 * Metadata the store uses for DownloadEntity: its names, entity id, twenty-four properties with
 * their ordinals, ids and Java types, and objectBoxId as the object id. DownloadEntityCursor
 * caches the property ids declared here, and the store gets that cursor through the shared factory
 * and reads object ids through DownloadEntityIdGetter. Nullable fields are declared with boxed
 * types such as Long and Integer, which matches the null checks the cursor makes before writing
 * them.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox property metadata for {@link DownloadEntity}.
 */
public final class DownloadEntity_ implements EntityInfo<DownloadEntity> {
    public static final String __DB_NAME = "DownloadEntity";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "DownloadEntity";
    public static final Class<DownloadEntity> __ENTITY_CLASS = DownloadEntity.class;
    public static final CursorFactory<DownloadEntity> __CURSOR_FACTORY = new DownloadEntityCursor.Factory();
    static final DownloadEntityIdGetter __ID_GETTER = new DownloadEntityIdGetter();
    /**
     * Must precede the Property fields: static fields initialise in text order and each Property
     * stores this as its owner, so moving it below them would leave them with a null owner.
     */
    public static final DownloadEntity_ __INSTANCE = new DownloadEntity_();
    /**
     * The true flag makes objectBoxId the object id, and __ID_PROPERTY and DownloadEntityIdGetter
     * point at the same field.
     */
    public static final Property<DownloadEntity> objectBoxId = new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");
    /**
     * Ordinal 1 but property id 25, and no property here uses id 2; ids need not follow ordinals,
     * and the cursor writes under the id, so changing it remaps which stored value this field
     * reads.
     */
    public static final Property<DownloadEntity> downloadId = new Property<>(__INSTANCE, 1, 25, String.class, "downloadId");
    public static final Property<DownloadEntity> providerId = new Property<>(__INSTANCE, 2, 3, long.class, "providerId");
    public static final Property<DownloadEntity> contentType = new Property<>(__INSTANCE, 3, 4, String.class, "contentType");
    public static final Property<DownloadEntity> contentId = new Property<>(__INSTANCE, 4, 5, long.class, "contentId");
    public static final Property<DownloadEntity> contentName = new Property<>(__INSTANCE, 5, 6, String.class, "contentName");
    public static final Property<DownloadEntity> streamUrl = new Property<>(__INSTANCE, 6, 7, String.class, "streamUrl");
    public static final Property<DownloadEntity> sourceStreamUrl = new Property<>(__INSTANCE, 7, 8, String.class, "sourceStreamUrl");
    /**
     * The boxed Long type, like totalBytes, completedAt, seriesId and the Integer episode fields,
     * marks a value that may be null, and the cursor writes such a field only when it is non-null.
     */
    public static final Property<DownloadEntity> sourceStreamId = new Property<>(__INSTANCE, 8, 9, Long.class, "sourceStreamId");
    public static final Property<DownloadEntity> containerExtension = new Property<>(__INSTANCE, 9, 10, String.class, "containerExtension");
    public static final Property<DownloadEntity> posterUrl = new Property<>(__INSTANCE, 10, 11, String.class, "posterUrl");
    public static final Property<DownloadEntity> outputUri = new Property<>(__INSTANCE, 11, 12, String.class, "outputUri");
    public static final Property<DownloadEntity> outputDisplayPath = new Property<>(__INSTANCE, 12, 13, String.class, "outputDisplayPath");
    public static final Property<DownloadEntity> status = new Property<>(__INSTANCE, 13, 14, String.class, "status");
    public static final Property<DownloadEntity> bytesWritten = new Property<>(__INSTANCE, 14, 15, long.class, "bytesWritten");
    public static final Property<DownloadEntity> totalBytes = new Property<>(__INSTANCE, 15, 16, Long.class, "totalBytes");
    public static final Property<DownloadEntity> supportsResume = new Property<>(__INSTANCE, 16, 17, boolean.class, "supportsResume");
    public static final Property<DownloadEntity> retryCount = new Property<>(__INSTANCE, 17, 18, int.class, "retryCount");
    public static final Property<DownloadEntity> createdAt = new Property<>(__INSTANCE, 18, 19, long.class, "createdAt");
    public static final Property<DownloadEntity> completedAt = new Property<>(__INSTANCE, 19, 20, Long.class, "completedAt");
    public static final Property<DownloadEntity> failureReason = new Property<>(__INSTANCE, 20, 21, String.class, "failureReason");
    public static final Property<DownloadEntity> seriesId = new Property<>(__INSTANCE, 21, 22, Long.class, "seriesId");
    public static final Property<DownloadEntity> seasonNumber = new Property<>(__INSTANCE, 22, 23, Integer.class, "seasonNumber");
    public static final Property<DownloadEntity> episodeNumber = new Property<>(__INSTANCE, 23, 24, Integer.class, "episodeNumber");
    /**
     * Entries follow ordinal order, 0 through 23, and the array is built after every Property so
     * none of them is null.
     */
    public static final Property<DownloadEntity>[] __ALL_PROPERTIES = new Property[]{
        objectBoxId, downloadId, providerId, contentType, contentId, contentName,
        streamUrl, sourceStreamUrl, sourceStreamId, containerExtension,
        posterUrl, outputUri, outputDisplayPath, status,
        bytesWritten, totalBytes, supportsResume, retryCount, createdAt, completedAt,
        failureReason, seriesId, seasonNumber, episodeNumber
    };
    public static final Property<DownloadEntity> __ID_PROPERTY = objectBoxId;

    @Override
    public String getEntityName() { return __ENTITY_NAME; }
    @Override
    public Class<DownloadEntity> getEntityClass() { return __ENTITY_CLASS; }
    @Override
    @SuppressWarnings("unchecked")
    public Property<DownloadEntity>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override
    public Property<DownloadEntity> getIdProperty() { return __ID_PROPERTY; }
    @Override
    public String getDbName() { return __DB_NAME; }
    @Override
    public CursorFactory<DownloadEntity> getCursorFactory() { return __CURSOR_FACTORY; }
    @Override
    public IdGetter<DownloadEntity> getIdGetter() { return __ID_GETTER; }
    @Override
    public int getEntityId() { return __ENTITY_ID; }

    /**
     * Returns objectBoxId rather than downloadId, so a new object with objectBoxId 0 is told apart
     * from a stored one even when it already has a downloadId.
     */
    public static final class DownloadEntityIdGetter implements IdGetter<DownloadEntity> {
        @Override
        @SuppressWarnings("unchecked")
        public long getId(DownloadEntity entity) {
            return entity.getObjectBoxId();
        }
    }
}
