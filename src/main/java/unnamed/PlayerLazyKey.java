package unnamed;

/** The key-set key of LiveTvViewModel (Hilt's key-module lazy map key). */
public final class PlayerLazyKey {
  public static final String KEY = "unnamed.LiveTvViewModel";
}
