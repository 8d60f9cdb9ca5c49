package unnamed;

import dagger.internal.Factory;
import dagger.internal.Provider;

/** Builds DownloadsViewModel (the Downloads entry of the ViewModel map) from its provider, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class DownloadsViewModelFactory implements Factory<DownloadsViewModel> {
  private final Provider downloadManagerProvider;

  private DownloadsViewModelFactory(Provider downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadsViewModel get() {
    return new DownloadsViewModel((DownloadManager) downloadManagerProvider.get());
  }

  public static DownloadsViewModelFactory create(Provider downloadManagerProvider) {
    return new DownloadsViewModelFactory(downloadManagerProvider);
  }
}
