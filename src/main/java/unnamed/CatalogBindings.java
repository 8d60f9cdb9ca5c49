package unnamed;

/** The ViewModel-map key of LoginViewModel's provider (Hilt's binds-module lazy map key). */
public final class CatalogBindings {
  public static final String KEY = "unnamed.LoginViewModel";
}
