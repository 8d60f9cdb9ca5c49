/*
 * Supplies the CoroutineScope built by RepositoryModule.Companion.provideApplicationScope(), which
 * makes a new SupervisorJob-backed IO scope on each call; the factory itself is stateless and
 * shared through its holder.
 */
package com.norrivan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class RepositoryModule_Companion_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideApplicationScope();
  }

  public static RepositoryModule_Companion_ProvideApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideApplicationScope() {
    // Throws NullPointerException if the Companion ever returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.provideApplicationScope());
  }

  public static final class InstanceHolder {
    static final RepositoryModule_Companion_ProvideApplicationScopeFactory INSTANCE = new RepositoryModule_Companion_ProvideApplicationScopeFactory();

    private InstanceHolder() {
    }
  }
}
