package unnamed;

/** The key-set key of SeriesDetailViewModel (Hilt's key-module lazy map key). */
public final class BrowseLazyKey {
  public static final String KEY = "unnamed.SeriesDetailViewModel";
}
