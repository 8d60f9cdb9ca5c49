package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

/** Builds the AppUpdateManager from the context and the OkHttp client. */
@SuppressWarnings("rawtypes")
public final class AppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final Provider contextProvider;
  private final Provider httpClientProvider;

  private AppUpdateManagerFactory(Provider contextProvider, Provider httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AppUpdateManager get() {
    return new AppUpdateManager((Context) contextProvider.get(), (OkHttpClient) httpClientProvider.get());
  }

  public static AppUpdateManagerFactory create(Provider contextProvider, Provider httpClientProvider) {
    return new AppUpdateManagerFactory(contextProvider, httpClientProvider);
  }
}
