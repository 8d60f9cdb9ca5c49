package unnamed;

/** The ViewModel-map key of SettingsViewModel's provider (Hilt's binds-module lazy map key). */
public final class SettingsBindings {
  public static final String KEY = "unnamed.SettingsViewModel";
}
