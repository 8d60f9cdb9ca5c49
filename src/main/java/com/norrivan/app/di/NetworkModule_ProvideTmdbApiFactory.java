package com.norrivan.app.di;

import com.norrivan.app.data.remote.TmdbApiService;
import com.google.gson.Gson;

import unnamed.BindingFactory;
import unnamed.CatalogCache;
import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

/**
 * Builds TmdbApiService from a CatalogCache and a Gson, both fetched from their providers on every
 * get().
 */
public final class NetworkModule_ProvideTmdbApiFactory implements BindingFactory<TmdbApiService> {
  private final InstanceProvider<CatalogCache> clientProvider;

  private final InstanceProvider<Gson> gsonProvider;

  private NetworkModule_ProvideTmdbApiFactory(InstanceProvider<CatalogCache> clientProvider,
      InstanceProvider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmdbApiService get() {
    return provideTmdbApi(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideTmdbApiFactory create(InstanceProvider<CatalogCache> clientProvider,
      InstanceProvider<Gson> gsonProvider) {
    return new NetworkModule_ProvideTmdbApiFactory(clientProvider, gsonProvider);
  }

  public static TmdbApiService provideTmdbApi(CatalogCache client, Gson gson) {
    // The module's result passes through checkProvided, and the argument order must match the
    // module's parameters.
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideTmdbApi(client, gson));
  }
}
