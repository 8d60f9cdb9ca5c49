package unnamed;

/** Puts SettingsViewModel in the activity's set of ViewModel keys. */
public final class SettingsKeyModule {
  public static boolean provide() {
    return true;
  }
}
