package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

/** Builds the ConfigRepository from the context, the OkHttp client and the Json codec. */
@SuppressWarnings("rawtypes")
public final class ConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final Provider contextProvider;
  private final Provider httpClientProvider;
  private final Provider jsonProvider;

  private ConfigRepositoryFactory(Provider contextProvider, Provider httpClientProvider, Provider jsonProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ConfigRepository get() {
    return new ConfigRepository((Context) contextProvider.get(), (OkHttpClient) httpClientProvider.get(),
        (Json) jsonProvider.get());
  }

  public static ConfigRepositoryFactory create(Provider contextProvider, Provider httpClientProvider,
      Provider jsonProvider) {
    return new ConfigRepositoryFactory(contextProvider, httpClientProvider, jsonProvider);
  }
}
