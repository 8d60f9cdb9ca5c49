/*
 * Writes TrendingCache objects to ObjectBox through three chained native calls: two batches of
 * four strings, then a final call that carries the two long fields, the voteAverage double and the
 * entity's key, and returns the stored id. No relations are involved, so nothing is stored
 * beforehand and no store reference is attached; the only change made to the object is the id
 * written back onto it.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for {@link TrendingCache}.
 */
public final class TrendingCacheCursor extends Cursor<TrendingCache> {

    public static final class Factory implements CursorFactory<TrendingCache> {
        @Override
        public Cursor<TrendingCache> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TrendingCacheCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Same instance as TrendingCache_.__ID_GETTER, so getId and the store read keys identically.
     */
    private static final TrendingCache_.TrendingCacheIdGetter ID_GETTER = TrendingCache_.__ID_GETTER;

    /**
     * Property ids cached once; the collect calls below address fields by these numbers.
     */
    private static final int __ID_type = TrendingCache_.type.id;
    private static final int __ID_tmdbId = TrendingCache_.tmdbId.id;
    private static final int __ID_title = TrendingCache_.title.id;
    private static final int __ID_overview = TrendingCache_.overview.id;
    private static final int __ID_posterUrl = TrendingCache_.posterUrl.id;
    private static final int __ID_backdropUrl = TrendingCache_.backdropUrl.id;
    private static final int __ID_releaseDate = TrendingCache_.releaseDate.id;
    private static final int __ID_voteAverage = TrendingCache_.voteAverage.id;
    private static final int __ID_genreIdsJson = TrendingCache_.genreIdsJson.id;
    private static final int __ID_genreNamesJson = TrendingCache_.genreNamesJson.id;
    private static final int __ID_lastUpdated = TrendingCache_.lastUpdated.id;

    public TrendingCacheCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        // Passes TrendingCache_.__INSTANCE so the base cursor knows the entity's schema.
        super(tx, cursor, TrendingCache_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(TrendingCache entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TrendingCache entity) {
        String type = entity.getType();
        // A null string gets slot id 0 and is skipped; a row whose title is null stores only the
        // non-null strings from this batch.
        int __id2 = type != null ? __ID_type : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String overview = entity.getOverview();
        int __id5 = overview != null ? __ID_overview : 0;
        String posterUrl = entity.getPosterUrl();
        int __id6 = posterUrl != null ? __ID_posterUrl : 0;

        // flags 1: first of several collect calls
        collect400000(
                cursor,
                0,
                1,
                __id2,
                type,
                __id4,
                title,
                __id5,
                overview,
                __id6,
                posterUrl);

        String backdropUrl = entity.getBackdropUrl();
        int __id7 = backdropUrl != null ? __ID_backdropUrl : 0;
        String releaseDate = entity.getReleaseDate();
        int __id8 = releaseDate != null ? __ID_releaseDate : 0;
        String genreIdsJson = entity.getGenreIdsJson();
        int __id9 = genreIdsJson != null ? __ID_genreIdsJson : 0;
        String genreNamesJson = entity.getGenreNamesJson();
        int __id10 = genreNamesJson != null ? __ID_genreNamesJson : 0;

        // Middle call with key 0 and flags 0; genreIdsJson and genreNamesJson are passed as
        // ordinary strings, with no parsing done here.
        collect400000(
                cursor,
                0,
                0,
                __id7,
                backdropUrl,
                __id8,
                releaseDate,
                __id9,
                genreIdsJson,
                __id10,
                genreNamesJson);

        // flags 2: last call, completes the put
        long __assignedId = collect313311(
                cursor,
                entity.getId(),
                2,
                0,
                null,
                0,
                null,
                0,
                null,
                0,
                null,
                __ID_lastUpdated,
                entity.getLastUpdated(),
                __ID_tmdbId,
                entity.getTmdbId(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0.0f,
                __ID_voteAverage,
                entity.getVoteAverage());
        // The final call above put lastUpdated and tmdbId in long slots and voteAverage in the
        // double slot alongside the key. For a new row with id 0 the store returns a fresh id, say
        // 3, written back here so that putting the same object again replaces row 3.
        entity.setId(__assignedId);

        // The same id the entity now holds.
        return __assignedId;
    }

}
