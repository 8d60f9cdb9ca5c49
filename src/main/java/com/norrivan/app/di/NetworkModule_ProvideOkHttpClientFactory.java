package com.norrivan.app.di;

import android.content.Context;

import java.net.ProxySelector;

import unnamed.BindingFactory;
import unnamed.CatalogCache;
import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

/**
 * Produces a CatalogCache from a Context and a ProxySelector, both resolved from their providers
 * on every get().
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements BindingFactory<CatalogCache> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<ProxySelector> proxySelectorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<ProxySelector> proxySelectorProvider) {
    this.contextProvider = contextProvider;
    this.proxySelectorProvider = proxySelectorProvider;
  }

  @Override
  public CatalogCache get() {
    // The provider order must match provideOkHttpClient's parameters: context first, then proxy
    // selector.
    return provideOkHttpClient(contextProvider.get(), proxySelectorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<ProxySelector> proxySelectorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider, proxySelectorProvider);
  }

  public static CatalogCache provideOkHttpClient(Context context, ProxySelector proxySelector) {
    // The module's result passes through checkProvided before being returned.
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideOkHttpClient(context, proxySelector));
  }
}
