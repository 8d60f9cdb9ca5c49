package unnamed;

/** Puts TvSearchViewModel in the activity's set of ViewModel keys. */
public final class StorageKeyModule {
  public static boolean provide() {
    return true;
  }
}
