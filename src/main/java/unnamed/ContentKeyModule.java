package unnamed;

/** Puts MovieDetailViewModel in the activity's set of ViewModel keys. */
public final class ContentKeyModule {
  public static boolean provide() {
    return true;
  }
}
