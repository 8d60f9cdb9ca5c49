package unnamed;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds AccountSyncViewModel (the Source entry of the ViewModel map) from its four providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class SourceViewModelFactory implements Factory<AccountSyncViewModel> {
  private final Provider boxStoreProvider;
  private final Provider repositoryProvider;
  private final Provider preferencesProvider;
  private final Provider configRepositoryProvider;

  private SourceViewModelFactory(Provider boxStoreProvider, Provider repositoryProvider, Provider preferencesProvider, Provider configRepositoryProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AccountSyncViewModel get() {
    return new AccountSyncViewModel((BoxStore) boxStoreProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (ConfigRepository) configRepositoryProvider.get());
  }

  public static SourceViewModelFactory create(Provider boxStoreProvider, Provider repositoryProvider, Provider preferencesProvider, Provider configRepositoryProvider) {
    return new SourceViewModelFactory(boxStoreProvider, repositoryProvider, preferencesProvider, configRepositoryProvider);
  }
}
