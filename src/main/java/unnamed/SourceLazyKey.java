package unnamed;

/** The key-set key of AccountSyncViewModel (Hilt's key-module lazy map key). */
public final class SourceLazyKey {
  public static final String KEY = "unnamed.AccountSyncViewModel";
}
