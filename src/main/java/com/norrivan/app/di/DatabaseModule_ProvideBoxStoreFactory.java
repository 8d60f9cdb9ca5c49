package com.norrivan.app.di;

import android.content.Context;

import io.objectbox.BoxStore;

import unnamed.BindingFactory;
import unnamed.InstanceProvider;
import unnamed.ProvisionChecks;

/**
 * Each get() calls DatabaseModule.provideBoxStore with the Context freshly taken from its
 * provider.
 */
public final class DatabaseModule_ProvideBoxStoreFactory implements BindingFactory<BoxStore> {
  private final InstanceProvider<Context> contextProvider;

  private DatabaseModule_ProvideBoxStoreFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BoxStore get() {
    return provideBoxStore(contextProvider.get());
  }

  public static DatabaseModule_ProvideBoxStoreFactory create(InstanceProvider<Context> contextProvider) {
    return new DatabaseModule_ProvideBoxStoreFactory(contextProvider);
  }

  public static BoxStore provideBoxStore(Context context) {
    // The module's result passes through checkProvided before being returned.
    return ProvisionChecks.checkProvided(DatabaseModule.INSTANCE.provideBoxStore(context));
  }
}
