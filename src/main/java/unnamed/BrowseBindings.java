package unnamed;

/** The ViewModel-map key of SeriesDetailViewModel's provider (Hilt's binds-module lazy map key). */
public final class BrowseBindings {
  public static final String KEY = "unnamed.SeriesDetailViewModel";
}
