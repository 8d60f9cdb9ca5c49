/*
 * Writes Series objects to ObjectBox through four chained native calls on the same cursor. A
 * Category waiting behind the category link is stored first, so its id is known before categoryId
 * is written. Then come two batches of four strings, a mixed batch of the remaining strings and
 * numbers, and a final call that adds isFavorite together with the entity's key and returns the
 * stored id. The id is written back onto the object and the store is attached to it.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox Cursor for {@link Series}. The {@link ToOne} target of {@code category} is put before the entity when required.
 */
public final class SeriesCursor extends Cursor<Series> {

    public static final class Factory implements CursorFactory<Series> {
        @Override
        public Cursor<Series> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new SeriesCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Shared instance from Series_, so getId reads keys the same way the store's EntityInfo does.
     */
    private static final Series_.SeriesIdGetter ID_GETTER = Series_.__ID_GETTER;

    /**
     * Property ids are cached once per class load; the collect calls take these numbers rather
     * than Property objects.
     */
    private static final int __ID_name = Series_.name.id;
    private static final int __ID_streamType = Series_.streamType.id;
    private static final int __ID_cover = Series_.cover.id;
    private static final int __ID_lastModified = Series_.lastModified.id;
    private static final int __ID_remoteCategoryId = Series_.remoteCategoryId.id;
    private static final int __ID_plot = Series_.plot.id;
    private static final int __ID_cast = Series_.cast.id;
    private static final int __ID_director = Series_.director.id;
    private static final int __ID_genre = Series_.genre.id;
    private static final int __ID_releaseDate = Series_.releaseDate.id;
    private static final int __ID_rating = Series_.rating.id;
    private static final int __ID_tmdbId = Series_.tmdbId.id;
    private static final int __ID_backdropUrl = Series_.backdropUrl.id;
    private static final int __ID_isTrendingThisWeek = Series_.isTrendingThisWeek.id;
    private static final int __ID_trendingRank = Series_.trendingRank.id;
    private static final int __ID_isFavorite = Series_.isFavorite.id;
    private static final int __ID_order = Series_.order.id;
    private static final int __ID_lastWatchedAt = Series_.lastWatchedAt.id;
    private static final int __ID_categoryId = Series_.categoryId.id;

    public SeriesCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Series_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Series entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Series entity) {
        {
            ToOne<Category> category = entity.category;
            // A Category cursor is opened only when the link reports that its target needs
            // storing; otherwise the target id already held by the link is written as is.
            if (category != null && category.internalRequiresPutTarget()) {
                Cursor<Category> targetCursor = getRelationTargetCursor(Category.class);
                try {
                    category.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally so the relation cursor is released even when storing the
                    // Category throws.
                    targetCursor.close();
                }
            }
        }
        String name = entity.getName();
        // A null string gets slot id 0, which makes the store skip it; for example, a Series with
        // a null cover writes only name, streamType and lastModified in this first batch.
        int __id2 = name != null ? __ID_name : 0;
        String streamType = entity.getStreamType();
        int __id3 = streamType != null ? __ID_streamType : 0;
        String cover = entity.getCover();
        int __id4 = cover != null ? __ID_cover : 0;
        String lastModified = entity.getLastModified();
        int __id5 = lastModified != null ? __ID_lastModified : 0;

        // flags 1: first of several collect calls
        collect400000(
                cursor,
                0,
                1,
                __id2,
                name,
                __id3,
                streamType,
                __id4,
                cover,
                __id5,
                lastModified);

        String remoteCategoryId = entity.getRemoteCategoryId();
        int __id6 = remoteCategoryId != null ? __ID_remoteCategoryId : 0;
        String plot = entity.getPlot();
        int __id7 = plot != null ? __ID_plot : 0;
        String cast = entity.getCast();
        int __id8 = cast != null ? __ID_cast : 0;
        String director = entity.getDirector();
        int __id9 = director != null ? __ID_director : 0;

        // Middle call: key 0 and flags 0 add four more strings to the pending write without
        // finishing it.
        collect400000(
                cursor,
                0,
                0,
                __id6,
                remoteCategoryId,
                __id7,
                plot,
                __id8,
                cast,
                __id9,
                director);

        String genre = entity.getGenre();
        int __id10 = genre != null ? __ID_genre : 0;
        String releaseDate = entity.getReleaseDate();
        int __id11 = releaseDate != null ? __ID_releaseDate : 0;
        String backdropUrl = entity.getBackdropUrl();
        int __id12 = backdropUrl != null ? __ID_backdropUrl : 0;

        // Mixed batch, in slot order: three strings, one unused slot, three longs (tmdbId,
        // lastWatchedAt, categoryId), three ints (trendingRank, order, and isTrendingThisWeek as 1
        // or 0), an unused float, then the rating double. categoryId is the link's target id,
        // which the Category put above has already filled in when one was needed.
        collect313311(
                cursor,
                0,
                0,
                __id10,
                genre,
                __id11,
                releaseDate,
                __id12,
                backdropUrl,
                0,
                null,
                __ID_tmdbId,
                entity.getTmdbId(),
                __ID_lastWatchedAt,
                entity.getLastWatchedAt(),
                __ID_categoryId,
                entity.category.getTargetId(),
                __ID_trendingRank,
                entity.getTrendingRank(),
                __ID_order,
                entity.getOrder(),
                __ID_isTrendingThisWeek,
                entity.isTrendingThisWeek() ? 1 : 0,
                0,
                0.0f,
                __ID_rating,
                entity.getRating());

        // flags 2: last call, completes the put
        long __assignedId = collect004000(
                cursor,
                entity.getId(),
                2,
                __ID_isFavorite,
                entity.isFavorite() ? 1L : 0L,
                0,
                0L,
                0,
                0L,
                0,
                0L);
        // A new Series comes in with id 0; the returned id, say 15, replaces it, so later puts of
        // the same object update row 15.
        entity.setId(__assignedId);

        // Hands the entity the store reference this cursor was created with, so the object can be
        // linked back to the store it came from.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Series entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
