package unnamed;

/** The key-set key of SeriesViewModel (Hilt's key-module lazy map key). */
public final class WatchLazyKey {
  public static final String KEY = "unnamed.SeriesViewModel";
}
