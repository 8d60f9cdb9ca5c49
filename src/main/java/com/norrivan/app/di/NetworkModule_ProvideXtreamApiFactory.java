/*
 * Turns an OkHttpClient and a Gson into the XtreamApi by calling
 * NetworkModule.INSTANCE.provideXtreamApi; the factory holds only the two providers, so each get()
 * goes back to the module with whatever client and Gson they return.
 */
package com.norrivan.app.di;

import com.norrivan.app.data.remote.XtreamApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

/**
 * Builds XtreamApi from a OkHttpClient and a Gson, both fetched from their providers on every
 * get().
 */
public final class NetworkModule_ProvideXtreamApiFactory implements Factory<XtreamApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkModule_ProvideXtreamApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public XtreamApi get() {
    return provideXtreamApi(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideXtreamApiFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideXtreamApiFactory(clientProvider, gsonProvider);
  }

  public static XtreamApi provideXtreamApi(OkHttpClient client, Gson gson) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // handing null to the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideXtreamApi(client, gson));
  }
}
