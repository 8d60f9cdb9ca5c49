/*
 * Turns an OkHttpClient and a Gson into the TmdbApiService by calling
 * NetworkModule.INSTANCE.provideTmdbApi; no service is cached here, so each get() rebuilds through
 * the module with the current client and Gson from the providers.
 */
package com.norrivan.app.di;

import com.norrivan.app.data.remote.TmdbApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

/**
 * Builds TmdbApiService from a OkHttpClient and a Gson, both fetched from their providers on every
 * get().
 */
public final class NetworkModule_ProvideTmdbApiFactory implements Factory<TmdbApiService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkModule_ProvideTmdbApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmdbApiService get() {
    // The client is fetched before Gson, matching the module method's argument order; either
    // provider failing stops the call before the module runs.
    return provideTmdbApi(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideTmdbApiFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideTmdbApiFactory(clientProvider, gsonProvider);
  }

  public static TmdbApiService provideTmdbApi(OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTmdbApi(client, gson));
  }
}
