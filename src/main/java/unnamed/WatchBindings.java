package unnamed;

/** The ViewModel-map key of SeriesViewModel's provider (Hilt's binds-module lazy map key). */
public final class WatchBindings {
  public static final String KEY = "unnamed.SeriesViewModel";
}
