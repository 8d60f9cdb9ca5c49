package unnamed;

/** The key-set key of LoginViewModel (Hilt's key-module lazy map key). */
public final class CatalogLazyKey {
  public static final String KEY = "unnamed.LoginViewModel";
}
