package unnamed;

/** The key-set key of TvSearchViewModel (Hilt's key-module lazy map key). */
public final class StorageLazyKey {
  public static final String KEY = "unnamed.TvSearchViewModel";
}
