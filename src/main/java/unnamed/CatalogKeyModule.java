package unnamed;

/** Puts LoginViewModel in the activity's set of ViewModel keys. */
public final class CatalogKeyModule {
  public static boolean provide() {
    return true;
  }
}
