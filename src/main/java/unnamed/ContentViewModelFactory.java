package unnamed;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds MovieDetailViewModel (the Content entry of the ViewModel map) from its four providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class ContentViewModelFactory implements Factory<MovieDetailViewModel> {
  private final Provider boxStoreProvider;
  private final Provider repositoryProvider;
  private final Provider downloadManagerProvider;
  private final Provider savedStateHandleProvider;

  private ContentViewModelFactory(Provider boxStoreProvider, Provider repositoryProvider, Provider downloadManagerProvider, Provider savedStateHandleProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MovieDetailViewModel get() {
    return new MovieDetailViewModel((BoxStore) boxStoreProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (DownloadManager) downloadManagerProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ContentViewModelFactory create(Provider boxStoreProvider, Provider repositoryProvider, Provider downloadManagerProvider, Provider savedStateHandleProvider) {
    return new ContentViewModelFactory(boxStoreProvider, repositoryProvider, downloadManagerProvider, savedStateHandleProvider);
  }
}
