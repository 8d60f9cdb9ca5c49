package unnamed;

/** The ViewModel-map key of DashboardViewModel's provider (Hilt's binds-module lazy map key). */
public final class MetadataBindings {
  public static final String KEY = "unnamed.DashboardViewModel";
}
