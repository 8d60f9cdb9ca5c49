/*
 * Writes a Movie into the ObjectBox store through a native cursor handle. put first saves the
 * related Category when its ToOne needs that. It then streams the entity's fields in five collect
 * calls, each value labelled with a property id taken from Movie_. The last call finishes the
 * object and returns its id, which is written back to the entity before the store reference is
 * attached. Factory is how the library obtains one of these cursors for a transaction.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for {@link Movie}.
 */
@SuppressWarnings("unused")
public final class MovieCursor extends Cursor<Movie> {
    // Field IDs for all properties & ToOne relations
    private final static int __ID_name = Movie_.name.id;
    /**
     * Each constant holds a Movie_ property's stored id, not its ordinal, for example 4 for
     * streamType. The id property has no constant here because the object id travels as the key
     * argument of the final collect call.
     */
    private final static int __ID_streamType = Movie_.streamType.id;
    private final static int __ID_streamIcon = Movie_.streamIcon.id;
    private final static int __ID_added = Movie_.added.id;
    private final static int __ID_remoteCategoryId = Movie_.remoteCategoryId.id;
    private final static int __ID_containerExtension = Movie_.containerExtension.id;
    private final static int __ID_customSid = Movie_.customSid.id;
    private final static int __ID_directSource = Movie_.directSource.id;
    private final static int __ID_tmdbId = Movie_.tmdbId.id;
    private final static int __ID_backdropUrl = Movie_.backdropUrl.id;
    private final static int __ID_releaseDate = Movie_.releaseDate.id;
    private final static int __ID_isTrendingThisWeek = Movie_.isTrendingThisWeek.id;
    private final static int __ID_trendingRank = Movie_.trendingRank.id;
    private final static int __ID_rating = Movie_.rating.id;
    private final static int __ID_plot = Movie_.plot.id;
    private final static int __ID_cast = Movie_.cast.id;
    private final static int __ID_director = Movie_.director.id;
    private final static int __ID_genre = Movie_.genre.id;
    private final static int __ID_duration = Movie_.duration.id;
    private final static int __ID_isFavorite = Movie_.isFavorite.id;
    private final static int __ID_order = Movie_.order.id;
    private final static int __ID_lastWatchedAt = Movie_.lastWatchedAt.id;
    private final static int __ID_watchProgress = Movie_.watchProgress.id;
    private final static int __ID_totalDuration = Movie_.totalDuration.id;
    private final static int __ID_categoryId = Movie_.categoryId.id;

    @Override
    public long getId(Movie entity) {
        return Movie_.__ID_GETTER.getId(entity);
    }

    /**
     * Binds this cursor to the given transaction and native handle, and describes its entity
     * through Movie_.
     */
    public MovieCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Movie_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Movie entity) {
        // The Category is put first when its ToOne requires it, so the target id read in the final
        // collect call refers to a stored Category. The target cursor is closed in finally even if
        // that put throws.
        ToOne<Category> category = entity.category;
        if (category != null && category.internalRequiresPutTarget()) {
            Cursor<Category> categoryTargetCursor = getRelationTargetCursor(Category.class);
            try {
                category.internalPutTarget(categoryTargetCursor);
            } finally {
                categoryTargetCursor.close();
            }
        }
        String name = entity.getName();
        // A null string gets property id 0, so its slot carries no property. For example, a null
        // name passes 0 instead of 3, and the name is not written.
        int __id1 = name != null ? __ID_name : 0;
        String streamType = entity.getStreamType();
        int __id2 = streamType != null ? __ID_streamType : 0;
        String streamIcon = entity.getStreamIcon();
        int __id3 = streamIcon != null ? __ID_streamIcon : 0;
        String added = entity.getAdded();
        int __id4 = added != null ? __ID_added : 0;
        String remoteCategoryId = entity.getRemoteCategoryId();
        int __id5 = remoteCategoryId != null ? __ID_remoteCategoryId : 0;
        String containerExtension = entity.getContainerExtension();
        int __id6 = containerExtension != null ? __ID_containerExtension : 0;
        String customSid = entity.getCustomSid();
        int __id7 = customSid != null ? __ID_customSid : 0;
        String directSource = entity.getDirectSource();
        int __id8 = directSource != null ? __ID_directSource : 0;
        String backdropUrl = entity.getBackdropUrl();
        int __id9 = backdropUrl != null ? __ID_backdropUrl : 0;
        String releaseDate = entity.getReleaseDate();
        int __id10 = releaseDate != null ? __ID_releaseDate : 0;
        String plot = entity.getPlot();
        int __id11 = plot != null ? __ID_plot : 0;
        String cast = entity.getCast();
        int __id12 = cast != null ? __ID_cast : 0;
        String director = entity.getDirector();
        int __id13 = director != null ? __ID_director : 0;
        String genre = entity.getGenre();
        int __id14 = genre != null ? __ID_genre : 0;
        String duration = entity.getDuration();
        int __id15 = duration != null ? __ID_duration : 0;

        // Fields reach the native cursor in batches. PUT_FLAG_FIRST opens the put with key 0, the
        // middle calls pass flag 0, and only the last call, with PUT_FLAG_COMPLETE, passes the
        // real id and finishes it. This order must be kept.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, streamType, __id3, streamIcon, __id4, added);
        collect400000(this.cursor, 0, 0,
                __id5, remoteCategoryId, __id6, containerExtension, __id7, customSid, __id8, directSource);
        collect400000(this.cursor, 0, 0,
                __id9, backdropUrl, __id10, releaseDate, __id11, plot, __id12, cast);
        // The slots are used here as follows: three strings, then an unused byte-array slot (0,
        // null). Next come three longs (tmdbId, lastWatchedAt, watchProgress) and three ints
        // (trendingRank, order, and isTrendingThisWeek as 1 or 0). Last are an unused float slot
        // (0, 0) and rating in the double slot.
        collect313311(this.cursor, 0, 0,
                __id13, director, __id14, genre, __id15, duration, 0, null,
                __ID_tmdbId, entity.getTmdbId(), __ID_lastWatchedAt, entity.getLastWatchedAt(),
                __ID_watchProgress, entity.getWatchProgress(), __ID_trendingRank, entity.getTrendingRank(),
                __ID_order, entity.getOrder(), __ID_isTrendingThisWeek, entity.isTrendingThisWeek() ? 1 : 0,
                0, 0, __ID_rating, entity.getRating());
        // Finishes the put with entity.getId() as the key; the store returns the id it used, which
        // for an object with id 0 is a newly assigned one. categoryId comes from the ToOne's
        // target id, and isFavorite goes in as 1 or 0.
        long __id0 = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_totalDuration, entity.getTotalDuration(), __ID_categoryId, entity.category.getTargetId(),
                __ID_isFavorite, entity.isFavorite() ? 1L : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update it instead of adding
        // another.
        entity.setId(__id0);

        attachEntity(entity);
        return __id0;
    }

    /**
     * Records on the entity the store this cursor serves; put does this after every write.
     */
    private void attachEntity(Movie entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<Movie> {
        @Override
        public Cursor<Movie> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MovieCursor(tx, cursor, boxStore);
        }
    }
}
