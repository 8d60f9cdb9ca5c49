package unnamed;

/** The key-set key of DownloadsViewModel (Hilt's key-module lazy map key). */
public final class DownloadsLazyKey {
  public static final String KEY = "unnamed.DownloadsViewModel";
}
