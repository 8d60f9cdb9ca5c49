package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

/** Builds the HttpCache (the settings screen's changelog source) from the context and the OkHttp client. */
@SuppressWarnings("rawtypes")
public final class HttpCacheFactory implements Factory<HttpCache> {
  private final Provider contextProvider;
  private final Provider httpClientProvider;

  private HttpCacheFactory(Provider contextProvider, Provider httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public HttpCache get() {
    return new HttpCache((Context) contextProvider.get(), (OkHttpClient) httpClientProvider.get());
  }

  public static HttpCacheFactory create(Provider contextProvider, Provider httpClientProvider) {
    return new HttpCacheFactory(contextProvider, httpClientProvider);
  }
}
