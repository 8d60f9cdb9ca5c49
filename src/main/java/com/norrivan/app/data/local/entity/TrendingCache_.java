/*
 * Describes how TrendingCache objects are stored in ObjectBox: the stored name, the entity id,
 * twelve typed properties, the cursor factory used for writes and the id getter used to read an
 * object's id. Queries and boxes refer to the static Property constants and the shared __INSTANCE.
 * Java runs these static initializers top to bottom, so __INSTANCE must be assigned before any
 * Property that is built with it.
 */
package com.norrivan.app.data.local.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TrendingCache_ implements EntityInfo<TrendingCache> {

  public static final String __DB_NAME = "TrendingCache";

  public static final int __ENTITY_ID = 13;

  public static final String __ENTITY_NAME = "TrendingCache";

  public static final Class<TrendingCache> __ENTITY_CLASS = TrendingCache.class;

  public static final CursorFactory<TrendingCache> __CURSOR_FACTORY = new TrendingCacheCursor.Factory();

  static final TrendingCacheIdGetter __ID_GETTER = new TrendingCacheIdGetter();

  public static final TrendingCache_ __INSTANCE = new TrendingCache_();

  /**
   * Ordinal 0 and property id 1; the true flag marks this long as the entity's id property, which
   * __ID_PROPERTY and getIdProperty also return.
   */
  public static final Property<TrendingCache> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<TrendingCache> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");

  /**
   * Stored as a primitive int, so a missing value is kept as 0, never as null.
   */
  public static final Property<TrendingCache> tmdbId = new Property<>(__INSTANCE, 2, 3, int.class, "tmdbId");

  public static final Property<TrendingCache> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

  public static final Property<TrendingCache> overview = new Property<>(__INSTANCE, 4, 5, String.class, "overview");

  public static final Property<TrendingCache> posterUrl = new Property<>(__INSTANCE, 5, 6, String.class, "posterUrl");

  public static final Property<TrendingCache> backdropUrl = new Property<>(__INSTANCE, 6, 7, String.class, "backdropUrl");

  public static final Property<TrendingCache> releaseDate = new Property<>(__INSTANCE, 7, 8, String.class, "releaseDate");

  public static final Property<TrendingCache> voteAverage = new Property<>(__INSTANCE, 8, 9, double.class, "voteAverage");

  public static final Property<TrendingCache> genreIdsJson = new Property<>(__INSTANCE, 9, 10, String.class, "genreIdsJson");

  public static final Property<TrendingCache> genreNamesJson = new Property<>(__INSTANCE, 10, 11, String.class, "genreNamesJson");

  public static final Property<TrendingCache> lastUpdated = new Property<>(__INSTANCE, 11, 12, long.class, "lastUpdated");

  /**
   * Array position matches each property's ordinal (id at 0 through lastUpdated at 11), so adding
   * a property means extending both.
   */
  @SuppressWarnings("unchecked")
  public static final Property<TrendingCache>[] __ALL_PROPERTIES = new Property[]{
      id,
      type,
      tmdbId,
      title,
      overview,
      posterUrl,
      backdropUrl,
      releaseDate,
      voteAverage,
      genreIdsJson,
      genreNamesJson,
      lastUpdated
  };

  public static final Property<TrendingCache> __ID_PROPERTY = id;

  @Override
  public Property<TrendingCache>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "TrendingCache";
  }

  @Override
  public int getEntityId() {
    // Repeats __ENTITY_ID as a literal; the two must change together or lookups by id and by class
    // disagree.
    return 13;
  }

  @Override
  public String getDbName() {
    return "TrendingCache";
  }

  @Override
  public Class<TrendingCache> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<TrendingCache> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<TrendingCache> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<TrendingCache> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class TrendingCacheIdGetter implements IdGetter<TrendingCache> {
    @Override
    public long getId(TrendingCache object) {
      // Reads the id straight from the object, which getIdGetter hands out for identifying
      // TrendingCache objects.
      return object.getId();
    }
  }
}
