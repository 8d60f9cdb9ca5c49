package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

/** Builds the DownloadManager from its five providers, the application scope last. */
@SuppressWarnings("rawtypes")
public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider contextProvider;
  private final Provider boxStoreProvider;
  private final Provider preferencesProvider;
  private final Provider okHttpClientProvider;
  private final Provider scopeProvider;

  private DownloadManagerFactory(Provider contextProvider, Provider boxStoreProvider,
      Provider preferencesProvider, Provider okHttpClientProvider, Provider scopeProvider) {
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DownloadManager get() {
    return new DownloadManager((Context) contextProvider.get(), (BoxStore) boxStoreProvider.get(),
        (AppPreferences) preferencesProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
        (CoroutineScope) scopeProvider.get());
  }

  public static DownloadManagerFactory create(Provider contextProvider, Provider boxStoreProvider,
      Provider preferencesProvider, Provider okHttpClientProvider, Provider scopeProvider) {
    return new DownloadManagerFactory(contextProvider, boxStoreProvider, preferencesProvider,
        okHttpClientProvider, scopeProvider);
  }
}
