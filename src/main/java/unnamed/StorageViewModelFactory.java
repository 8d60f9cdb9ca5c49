package unnamed;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds TvSearchViewModel (the Storage entry of the ViewModel map) from its provider, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class StorageViewModelFactory implements Factory<TvSearchViewModel> {
  private final Provider boxStoreProvider;

  private StorageViewModelFactory(Provider boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public TvSearchViewModel get() {
    return new TvSearchViewModel((BoxStore) boxStoreProvider.get());
  }

  public static StorageViewModelFactory create(Provider boxStoreProvider) {
    return new StorageViewModelFactory(boxStoreProvider);
  }
}
