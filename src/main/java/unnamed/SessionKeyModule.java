package unnamed;

/** Puts MovieCategoryViewModel in the activity's set of ViewModel keys. */
public final class SessionKeyModule {
  public static boolean provide() {
    return true;
  }
}
