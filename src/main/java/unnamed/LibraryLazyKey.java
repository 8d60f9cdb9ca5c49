package unnamed;

/** The key-set key of TrendingMoviesViewModel (Hilt's key-module lazy map key). */
public final class LibraryLazyKey {
  public static final String KEY = "unnamed.TrendingMoviesViewModel";
}
