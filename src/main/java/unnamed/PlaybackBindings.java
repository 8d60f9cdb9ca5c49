package unnamed;

/** The ViewModel-map key of PlayerViewModel's provider (Hilt's binds-module lazy map key). */
public final class PlaybackBindings {
  public static final String KEY = "unnamed.PlayerViewModel";
}
