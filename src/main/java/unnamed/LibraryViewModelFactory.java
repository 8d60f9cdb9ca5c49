package unnamed;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds TrendingMoviesViewModel (the Library entry of the ViewModel map) from its provider, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class LibraryViewModelFactory implements Factory<TrendingMoviesViewModel> {
  private final Provider boxStoreProvider;

  private LibraryViewModelFactory(Provider boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public TrendingMoviesViewModel get() {
    return new TrendingMoviesViewModel((BoxStore) boxStoreProvider.get());
  }

  public static LibraryViewModelFactory create(Provider boxStoreProvider) {
    return new LibraryViewModelFactory(boxStoreProvider);
  }
}
