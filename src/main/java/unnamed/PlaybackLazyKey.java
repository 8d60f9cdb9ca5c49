package unnamed;

/** The key-set key of PlayerViewModel (Hilt's key-module lazy map key). */
public final class PlaybackLazyKey {
  public static final String KEY = "unnamed.PlayerViewModel";
}
