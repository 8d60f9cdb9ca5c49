package com.norrivan.app.di;

import com.norrivan.app.data.remote.XtreamApi;
import com.google.gson.Gson;

import unnamed.BindingFactory;
import unnamed.CatalogCache;
import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

/**
 * Builds XtreamApi from a CatalogCache and a Gson, both fetched from their providers on every
 * get().
 */
public final class NetworkModule_ProvideXtreamApiFactory implements BindingFactory<XtreamApi> {
  private final InstanceProvider<CatalogCache> clientProvider;

  private final InstanceProvider<Gson> gsonProvider;

  private NetworkModule_ProvideXtreamApiFactory(InstanceProvider<CatalogCache> clientProvider,
      InstanceProvider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public XtreamApi get() {
    return provideXtreamApi(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideXtreamApiFactory create(InstanceProvider<CatalogCache> clientProvider,
      InstanceProvider<Gson> gsonProvider) {
    return new NetworkModule_ProvideXtreamApiFactory(clientProvider, gsonProvider);
  }

  public static XtreamApi provideXtreamApi(CatalogCache client, Gson gson) {
    // The module's result passes through checkProvided, and the argument order must match the
    // module's parameters.
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideXtreamApi(client, gson));
  }
}
