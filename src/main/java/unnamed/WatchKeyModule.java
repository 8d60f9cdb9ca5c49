package unnamed;

/** Puts SeriesViewModel in the activity's set of ViewModel keys. */
public final class WatchKeyModule {
  public static boolean provide() {
    return true;
  }
}
