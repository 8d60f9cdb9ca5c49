package unnamed;

/** The ViewModel-map key of DownloadsViewModel's provider (Hilt's binds-module lazy map key). */
public final class DownloadsBindings {
  public static final String KEY = "unnamed.DownloadsViewModel";
}
