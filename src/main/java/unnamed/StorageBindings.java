package unnamed;

/** The ViewModel-map key of TvSearchViewModel's provider (Hilt's binds-module lazy map key). */
public final class StorageBindings {
  public static final String KEY = "unnamed.TvSearchViewModel";
}
