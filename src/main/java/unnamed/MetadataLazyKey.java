package unnamed;

/** The key-set key of DashboardViewModel (Hilt's key-module lazy map key). */
public final class MetadataLazyKey {
  public static final String KEY = "unnamed.DashboardViewModel";
}
