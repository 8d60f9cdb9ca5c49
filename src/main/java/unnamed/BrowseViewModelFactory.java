package unnamed;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds SeriesDetailViewModel (the Browse entry of the ViewModel map) from its five providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class BrowseViewModelFactory implements Factory<SeriesDetailViewModel> {
  private final Provider boxStoreProvider;
  private final Provider repositoryProvider;
  private final Provider downloadManagerProvider;
  private final Provider playbackRepositoryProvider;
  private final Provider savedStateHandleProvider;

  private BrowseViewModelFactory(Provider boxStoreProvider, Provider repositoryProvider, Provider downloadManagerProvider, Provider playbackRepositoryProvider, Provider savedStateHandleProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SeriesDetailViewModel get() {
    return new SeriesDetailViewModel((BoxStore) boxStoreProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (DownloadManager) downloadManagerProvider.get(),
        (PlaybackRepository) playbackRepositoryProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static BrowseViewModelFactory create(Provider boxStoreProvider, Provider repositoryProvider, Provider downloadManagerProvider, Provider playbackRepositoryProvider, Provider savedStateHandleProvider) {
    return new BrowseViewModelFactory(boxStoreProvider, repositoryProvider, downloadManagerProvider, playbackRepositoryProvider, savedStateHandleProvider);
  }
}
