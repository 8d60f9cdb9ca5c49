package unnamed;

/** Puts AccountSyncViewModel in the activity's set of ViewModel keys. */
public final class SourceKeyModule {
  public static boolean provide() {
    return true;
  }
}
