/*
 * Writes PlaybackHistory objects into an ObjectBox store, and the store obtains it through Factory
 * whenever a transaction needs a cursor. put spreads one entity over three native collect calls,
 * marked first, middle and complete. It then returns the id the store assigned and writes that id
 * back into the entity.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PlaybackHistoryCursor extends Cursor<PlaybackHistory> {
  private static final PlaybackHistory_.PlaybackHistoryIdGetter ID_GETTER = PlaybackHistory_.__ID_GETTER;

  /**
   * These property ids are read once from the PlaybackHistory_ metadata. Passing 0 in place of one
   * of them in a collect call means the slot is skipped.
   */
  private static final int __ID_streamId = PlaybackHistory_.streamId.id;

  private static final int __ID_providerId = PlaybackHistory_.providerId.id;

  private static final int __ID_name = PlaybackHistory_.name.id;

  private static final int __ID_type = PlaybackHistory_.type.id;

  private static final int __ID_lastPositionMs = PlaybackHistory_.lastPositionMs.id;

  private static final int __ID_durationMs = PlaybackHistory_.durationMs.id;

  private static final int __ID_lastPlayedAt = PlaybackHistory_.lastPlayedAt.id;

  private static final int __ID_backdropUrl = PlaybackHistory_.backdropUrl.id;

  private static final int __ID_posterUrl = PlaybackHistory_.posterUrl.id;

  private static final int __ID_seriesId = PlaybackHistory_.seriesId.id;

  private static final int __ID_seasonNumber = PlaybackHistory_.seasonNumber.id;

  private static final int __ID_episodeNumber = PlaybackHistory_.episodeNumber.id;

  public static final class Factory implements CursorFactory<PlaybackHistory> {
    @Override
    public Cursor<PlaybackHistory> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new PlaybackHistoryCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public PlaybackHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PlaybackHistory_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(PlaybackHistory entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(PlaybackHistory entity) {
    String name = entity.getName();
    // A null String passes property id 0, so that slot is skipped and the property stays absent
    // rather than empty.
    int __id3 = name != null ? __ID_name : 0;
    String type = entity.getType();
    int __id4 = type != null ? __ID_type : 0;
    String backdropUrl = entity.getBackdropUrl();
    int __id8 = backdropUrl != null ? __ID_backdropUrl : 0;
    String posterUrl = entity.getPosterUrl();
    int __id9 = posterUrl != null ? __ID_posterUrl : 0;
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id3, name, __id4, type, __id8, backdropUrl, __id9, posterUrl);

    // The four primitive Longs are always written. Flag 0 marks this as a middle call of the same
    // put.
    collect004000(cursor, 0, 0,
            __ID_streamId, entity.getStreamId(),
            __ID_providerId, entity.getProviderId(),
            __ID_lastPositionMs, entity.getLastPositionMs(),
            __ID_durationMs, entity.getDurationMs());

    Long seriesId = entity.getSeriesId();
    int __id10 = seriesId != null ? __ID_seriesId : 0;
    Integer seasonNumber = entity.getSeasonNumber();
    int __id11 = seasonNumber != null ? __ID_seasonNumber : 0;
    Integer episodeNumber = entity.getEpisodeNumber();
    int __id12 = episodeNumber != null ? __ID_episodeNumber : 0;
    // Only this final call carries the entity id and PUT_FLAG_COMPLETE, and an id of 0 makes the
    // store issue a new one. For example, a null seriesId gives __id10 = 0 and value 0L, so
    // seriesId is not stored. Integer season and episode numbers widen to long here.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __ID_lastPlayedAt, entity.getLastPlayedAt(),
            __id10, __id10 != 0 ? seriesId.longValue() : 0L,
            __id11, __id11 != 0 ? seasonNumber.intValue() : 0L,
            __id12, __id12 != 0 ? episodeNumber.intValue() : 0L);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
