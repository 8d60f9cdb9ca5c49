package unnamed;

/** Puts SeriesDetailViewModel in the activity's set of ViewModel keys. */
public final class BrowseKeyModule {
  public static boolean provide() {
    return true;
  }
}
