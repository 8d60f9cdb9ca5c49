package unnamed;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/**
 * Builds the PlaybackHistoryStore (the local repository binding, which RepositoryModule binds to
 * PlaybackRepository) from the BoxStore.
 */
@SuppressWarnings("rawtypes")
public final class LocalRepositoryFactory implements Factory<PlaybackHistoryStore> {
  private final Provider boxStoreProvider;

  private LocalRepositoryFactory(Provider boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public PlaybackHistoryStore get() {
    return new PlaybackHistoryStore((BoxStore) boxStoreProvider.get());
  }

  public static LocalRepositoryFactory create(Provider boxStoreProvider) {
    return new LocalRepositoryFactory(boxStoreProvider);
  }
}
