package unnamed;

import com.norrivan.app.data.remote.TmdbApiService;
import com.norrivan.app.data.remote.XtreamApi;
import com.norrivan.app.data.remote.XtreamStreamParser;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;
import okhttp3.OkHttpClient;

/** Builds the XtreamRepository (the content repository binding) from its six providers. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContentRepositoryFactory implements Factory<XtreamRepository> {
  private final Provider xtreamApiProvider;
  private final Provider boxStoreProvider;
  private final Provider okHttpClientProvider;
  private final Provider configRepositoryProvider;
  private final Provider streamParserProvider;
  private final Provider tmdbApiProvider;

  private ContentRepositoryFactory(Provider xtreamApiProvider, Provider boxStoreProvider,
      Provider okHttpClientProvider, Provider configRepositoryProvider, Provider streamParserProvider,
      Provider tmdbApiProvider) {
    this.xtreamApiProvider = xtreamApiProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.streamParserProvider = streamParserProvider;
    this.tmdbApiProvider = tmdbApiProvider;
  }

  @Override
  public XtreamRepository get() {
    return new XtreamRepository((XtreamApi) xtreamApiProvider.get(), (BoxStore) boxStoreProvider.get(),
        (OkHttpClient) okHttpClientProvider.get(), (ConfigRepository) configRepositoryProvider.get(),
        (XtreamStreamParser) streamParserProvider.get(), (TmdbApiService) tmdbApiProvider.get());
  }

  public static ContentRepositoryFactory create(Provider xtreamApiProvider, Provider boxStoreProvider,
      Provider okHttpClientProvider, Provider configRepositoryProvider, Provider streamParserProvider,
      Provider tmdbApiProvider) {
    return new ContentRepositoryFactory(xtreamApiProvider, boxStoreProvider, okHttpClientProvider,
        configRepositoryProvider, streamParserProvider, tmdbApiProvider);
  }
}
