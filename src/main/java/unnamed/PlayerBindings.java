package unnamed;

/** The ViewModel-map key of LiveTvViewModel's provider (Hilt's binds-module lazy map key). */
public final class PlayerBindings {
  public static final String KEY = "unnamed.LiveTvViewModel";
}
