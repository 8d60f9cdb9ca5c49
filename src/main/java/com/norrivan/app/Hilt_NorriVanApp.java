package com.norrivan.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ApplicationComponent;

/**
 * The base Hilt's Gradle plugin would give NorriVanApp: it builds the HiltComponents graph over
 * this application and injects NorriVanApp's fields before its onCreate runs.
 */
public abstract class Hilt_NorriVanApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return HiltComponents.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NorriVanApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ApplicationComponent) generatedComponent()).inject(UnsafeCasts.<NorriVanApp>unsafeCast(this));
    }
  }
}
