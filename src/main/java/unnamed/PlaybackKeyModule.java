package unnamed;

/** Puts PlayerViewModel in the activity's set of ViewModel keys. */
public final class PlaybackKeyModule {
  public static boolean provide() {
    return true;
  }
}
