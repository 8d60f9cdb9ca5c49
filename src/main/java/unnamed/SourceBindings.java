package unnamed;

/** The ViewModel-map key of AccountSyncViewModel's provider (Hilt's binds-module lazy map key). */
public final class SourceBindings {
  public static final String KEY = "unnamed.AccountSyncViewModel";
}
