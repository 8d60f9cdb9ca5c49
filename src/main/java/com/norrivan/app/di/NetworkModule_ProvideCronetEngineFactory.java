package com.norrivan.app.di;

import android.content.Context;

import org.chromium.net.CronetEngine;

import unnamed.BindingFactory;
import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

/**
 * Each get() asks the module for a CronetEngine again. Whether one engine is shared depends on how
 * callers scope this factory.
 */
public final class NetworkModule_ProvideCronetEngineFactory implements BindingFactory<CronetEngine> {
  private final InstanceProvider<Context> contextProvider;

  private NetworkModule_ProvideCronetEngineFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CronetEngine get() {
    return provideCronetEngine(contextProvider.get());
  }

  public static NetworkModule_ProvideCronetEngineFactory create(InstanceProvider<Context> contextProvider) {
    return new NetworkModule_ProvideCronetEngineFactory(contextProvider);
  }

  public static CronetEngine provideCronetEngine(Context context) {
    // The module's result passes through checkProvided before being returned.
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideCronetEngine(context));
  }
}
