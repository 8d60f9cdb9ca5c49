package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Provider;

/** Builds LoginViewModel (the Catalog entry of the ViewModel map) from its five providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class CatalogViewModelFactory implements Factory<LoginViewModel> {
  private final Provider repositoryProvider;
  private final Provider configRepositoryProvider;
  private final Provider preferencesProvider;
  private final Provider syncManagerProvider;
  private final Provider applicationProvider;

  private CatalogViewModelFactory(Provider repositoryProvider, Provider configRepositoryProvider, Provider preferencesProvider, Provider syncManagerProvider, Provider applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel((XtreamRepository) repositoryProvider.get(),
        (ConfigRepository) configRepositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (SyncManager) syncManagerProvider.get(),
        (Application) applicationProvider.get());
  }

  public static CatalogViewModelFactory create(Provider repositoryProvider, Provider configRepositoryProvider, Provider preferencesProvider, Provider syncManagerProvider, Provider applicationProvider) {
    return new CatalogViewModelFactory(repositoryProvider, configRepositoryProvider, preferencesProvider, syncManagerProvider, applicationProvider);
  }
}
