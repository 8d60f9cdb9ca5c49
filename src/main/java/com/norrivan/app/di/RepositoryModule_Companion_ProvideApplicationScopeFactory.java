package com.norrivan.app.di;

import unnamed.BindingFactory;
import unnamed.ProvisionChecks;
import unnamed.ScopeHandle;

/**
 * The factory has no state and is shared via InstanceHolder. Every get() calls
 * provideApplicationScope again, so each call yields a separate scope.
 */
public final class RepositoryModule_Companion_ProvideApplicationScopeFactory implements BindingFactory<ScopeHandle> {
  @Override
  public ScopeHandle get() {
    return provideApplicationScope();
  }

  public static RepositoryModule_Companion_ProvideApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScopeHandle provideApplicationScope() {
    return ProvisionChecks.checkProvided(RepositoryModule.Companion.provideApplicationScope());
  }

  public static final class InstanceHolder {
    static final RepositoryModule_Companion_ProvideApplicationScopeFactory INSTANCE = new RepositoryModule_Companion_ProvideApplicationScopeFactory();

    private InstanceHolder() {
    }
  }
}
