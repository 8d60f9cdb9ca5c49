package com.norrivan.app.di;

import java.net.ProxySelector;

import unnamed.BindingFactory;
import unnamed.ProvisionChecks;

/**
 * The factory has no state and is shared through InstanceHolder. The selector comes from the
 * module on each get().
 */
public final class NetworkModule_ProvideProxySelectorFactory implements BindingFactory<ProxySelector> {
  @Override
  public ProxySelector get() {
    return provideProxySelector();
  }

  public static NetworkModule_ProvideProxySelectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProxySelector provideProxySelector() {
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideProxySelector());
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideProxySelectorFactory INSTANCE = new NetworkModule_ProvideProxySelectorFactory();

    private InstanceHolder() {
    }
  }
}
