package unnamed;

import com.norrivan.app.data.remote.TmdbApiService;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds DashboardViewModel (the Metadata entry of the ViewModel map) from its seven providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class MetadataViewModelFactory implements Factory<DashboardViewModel> {
  private final Provider boxStoreProvider;
  private final Provider playbackRepositoryProvider;
  private final Provider downloadManagerProvider;
  private final Provider tmdbApiProvider;
  private final Provider configRepositoryProvider;
  private final Provider preferencesProvider;
  private final Provider repositoryProvider;

  private MetadataViewModelFactory(Provider boxStoreProvider, Provider playbackRepositoryProvider, Provider downloadManagerProvider, Provider tmdbApiProvider, Provider configRepositoryProvider, Provider preferencesProvider, Provider repositoryProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.tmdbApiProvider = tmdbApiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    return new DashboardViewModel((BoxStore) boxStoreProvider.get(),
        (PlaybackRepository) playbackRepositoryProvider.get(),
        (DownloadManager) downloadManagerProvider.get(),
        (TmdbApiService) tmdbApiProvider.get(),
        (ConfigRepository) configRepositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (XtreamRepository) repositoryProvider.get());
  }

  public static MetadataViewModelFactory create(Provider boxStoreProvider, Provider playbackRepositoryProvider, Provider downloadManagerProvider, Provider tmdbApiProvider, Provider configRepositoryProvider, Provider preferencesProvider, Provider repositoryProvider) {
    return new MetadataViewModelFactory(boxStoreProvider, playbackRepositoryProvider, downloadManagerProvider, tmdbApiProvider, configRepositoryProvider, preferencesProvider, repositoryProvider);
  }
}
