package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;
import okhttp3.OkHttpClient;

/** Builds SettingsViewModel (the Settings entry of the ViewModel map) from its nine providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider boxStoreProvider;
  private final Provider repositoryProvider;
  private final Provider preferencesProvider;
  private final Provider configRepositoryProvider;
  private final Provider appUpdateManagerProvider;
  private final Provider downloadManagerProvider;
  private final Provider changelogRepositoryProvider;
  private final Provider okHttpClientProvider;
  private final Provider contextProvider;

  private SettingsViewModelFactory(Provider boxStoreProvider, Provider repositoryProvider, Provider preferencesProvider, Provider configRepositoryProvider, Provider appUpdateManagerProvider, Provider downloadManagerProvider, Provider changelogRepositoryProvider, Provider okHttpClientProvider, Provider contextProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.changelogRepositoryProvider = changelogRepositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    return new SettingsViewModel((BoxStore) boxStoreProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (ConfigRepository) configRepositoryProvider.get(),
        (AppUpdateManager) appUpdateManagerProvider.get(),
        (DownloadManager) downloadManagerProvider.get(),
        (HttpCache) changelogRepositoryProvider.get(),
        (OkHttpClient) okHttpClientProvider.get(),
        (Context) contextProvider.get());
  }

  public static SettingsViewModelFactory create(Provider boxStoreProvider, Provider repositoryProvider, Provider preferencesProvider, Provider configRepositoryProvider, Provider appUpdateManagerProvider, Provider downloadManagerProvider, Provider changelogRepositoryProvider, Provider okHttpClientProvider, Provider contextProvider) {
    return new SettingsViewModelFactory(boxStoreProvider, repositoryProvider, preferencesProvider, configRepositoryProvider, appUpdateManagerProvider, downloadManagerProvider, changelogRepositoryProvider, okHttpClientProvider, contextProvider);
  }
}
