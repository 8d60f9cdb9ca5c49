/*
 * Dagger factory for VlcPlayerEngine. It stores a single context provider and resolves it on each
 * get(), so every call builds a new engine. The static newInstance builds one directly from a
 * context the caller already has.
 */
package com.norrivan.app.player;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VlcPlayerEngine_Factory implements Factory<VlcPlayerEngine> {
  private final Provider<Context> contextProvider;

  private VlcPlayerEngine_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VlcPlayerEngine get() {
    return newInstance(contextProvider.get());
  }

  public static VlcPlayerEngine_Factory create(Provider<Context> contextProvider) {
    return new VlcPlayerEngine_Factory(contextProvider);
  }

  public static VlcPlayerEngine newInstance(Context context) {
    return new VlcPlayerEngine(context);
  }
}
