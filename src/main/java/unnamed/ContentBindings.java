package unnamed;

/** The ViewModel-map key of MovieDetailViewModel's provider (Hilt's binds-module lazy map key). */
public final class ContentBindings {
  public static final String KEY = "unnamed.MovieDetailViewModel";
}
