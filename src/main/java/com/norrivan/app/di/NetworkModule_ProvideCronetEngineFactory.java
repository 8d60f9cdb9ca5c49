/*
 * Obtains the CronetEngine by handing the provider's Context to
 * NetworkModule.INSTANCE.provideCronetEngine each time get() runs; this factory caches nothing, so
 * any sharing of one engine depends on how the factory is used.
 */
package com.norrivan.app.di;

import android.content.Context;

import org.chromium.net.CronetEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCronetEngineFactory implements Factory<CronetEngine> {
  private final Provider<Context> contextProvider;

  private NetworkModule_ProvideCronetEngineFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CronetEngine get() {
    return provideCronetEngine(contextProvider.get());
  }

  public static NetworkModule_ProvideCronetEngineFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCronetEngineFactory(contextProvider);
  }

  public static CronetEngine provideCronetEngine(Context context) {
    // A null return from the module is turned into a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCronetEngine(context));
  }
}
