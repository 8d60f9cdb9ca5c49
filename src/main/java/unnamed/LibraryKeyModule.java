package unnamed;

/** Puts TrendingMoviesViewModel in the activity's set of ViewModel keys. */
public final class LibraryKeyModule {
  public static boolean provide() {
    return true;
  }
}
