/*
 * Turns a Context and ProxySelector into an OkHttpClient by calling
 * NetworkModule.INSTANCE.provideOkHttpClient. The factory caches no client, so repeated get()
 * calls go back to the module each time and pick up whatever ProxySelector its provider returns at
 * that moment.
 */
package com.norrivan.app.di;

import android.content.Context;

import java.net.ProxySelector;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

/**
 * Produces a OkHttpClient from a Context and a ProxySelector, both resolved from their providers
 * on every get().
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ProxySelector> proxySelectorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<ProxySelector> proxySelectorProvider) {
    this.contextProvider = contextProvider;
    this.proxySelectorProvider = proxySelectorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Context is read before the ProxySelector, matching the module method's parameter order.
    return provideOkHttpClient(contextProvider.get(), proxySelectorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider,
      Provider<ProxySelector> proxySelectorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider, proxySelectorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context, ProxySelector proxySelector) {
    // checkNotNullFromProvides throws NullPointerException rather than returning a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, proxySelector));
  }
}
