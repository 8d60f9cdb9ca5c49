package unnamed;

/** Puts DownloadsViewModel in the activity's set of ViewModel keys. */
public final class DownloadsKeyModule {
  public static boolean provide() {
    return true;
  }
}
