package unnamed;

/** The key-set key of MovieCategoryViewModel (Hilt's key-module lazy map key). */
public final class SessionLazyKey {
  public static final String KEY = "unnamed.MovieCategoryViewModel";
}
