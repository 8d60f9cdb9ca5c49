package unnamed;

/** The key-set key of SettingsViewModel (Hilt's key-module lazy map key). */
public final class SettingsLazyKey {
  public static final String KEY = "unnamed.SettingsViewModel";
}
