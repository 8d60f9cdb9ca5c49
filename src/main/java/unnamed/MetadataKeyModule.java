package unnamed;

/** Puts DashboardViewModel in the activity's set of ViewModel keys. */
public final class MetadataKeyModule {
  public static boolean provide() {
    return true;
  }
}
