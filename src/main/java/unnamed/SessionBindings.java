package unnamed;

/** The ViewModel-map key of MovieCategoryViewModel's provider (Hilt's binds-module lazy map key). */
public final class SessionBindings {
  public static final String KEY = "unnamed.MovieCategoryViewModel";
}
