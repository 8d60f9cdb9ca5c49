/*
 * Supplies the ProxySelector from NetworkModule.INSTANCE.provideProxySelector(), which needs no
 * inputs; create() returns one shared stateless factory, and each get() asks the module again.
 */
package com.norrivan.app.di;

import java.net.ProxySelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideProxySelectorFactory implements Factory<ProxySelector> {
  @Override
  public ProxySelector get() {
    return provideProxySelector();
  }

  public static NetworkModule_ProvideProxySelectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProxySelector provideProxySelector() {
    // A null selector from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideProxySelector());
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideProxySelectorFactory INSTANCE = new NetworkModule_ProvideProxySelectorFactory();

    private InstanceHolder() {
    }
  }
}
