package unnamed;

/** The ViewModel-map key of TrendingMoviesViewModel's provider (Hilt's binds-module lazy map key). */
public final class LibraryBindings {
  public static final String KEY = "unnamed.TrendingMoviesViewModel";
}
