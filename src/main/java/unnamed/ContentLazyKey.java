package unnamed;

/** The key-set key of MovieDetailViewModel (Hilt's key-module lazy map key). */
public final class ContentLazyKey {
  public static final String KEY = "unnamed.MovieDetailViewModel";
}
