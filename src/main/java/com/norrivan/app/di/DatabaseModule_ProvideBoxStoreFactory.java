/*
 * Hands out the ObjectBox BoxStore by passing the provider's Context to
 * DatabaseModule.INSTANCE.provideBoxStore on every get(); the factory keeps no store itself.
 */
package com.norrivan.app.di;

import android.content.Context;

import io.objectbox.BoxStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideBoxStoreFactory implements Factory<BoxStore> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideBoxStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BoxStore get() {
    return provideBoxStore(contextProvider.get());
  }

  public static DatabaseModule_ProvideBoxStoreFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideBoxStoreFactory(contextProvider);
  }

  public static BoxStore provideBoxStore(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null instead of a
    // store.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBoxStore(context));
  }
}
