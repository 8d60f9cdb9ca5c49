package unnamed;

/** Puts LiveTvViewModel in the activity's set of ViewModel keys. */
public final class PlayerKeyModule {
  public static boolean provide() {
    return true;
  }
}
