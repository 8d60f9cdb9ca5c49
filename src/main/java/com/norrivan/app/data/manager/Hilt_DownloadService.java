/*
 * Base service that gives DownloadService its Hilt injection. onCreate injects before the platform
 * setup runs, and the component manager is built lazily on first use under a double-checked lock
 * on lock. inject casts this to DownloadService, so the cast only succeeds for that subclass.
 */
package com.norrivan.app.data.manager;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.GeneratedServiceComponent;

public abstract class Hilt_DownloadService extends Service implements GeneratedComponentManagerHolder {

  public final Object lock = new Object();
  /**
   * Volatile so a thread passing the unlocked null check sees a fully built manager.
   */
  public volatile ServiceComponentManager serviceComponentManager;
  public boolean injected = false;

  @Override
  @SuppressWarnings("unchecked")
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (this.serviceComponentManager == null) {
      synchronized (this.lock) {
        // Second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (this.serviceComponentManager == null) {
          this.serviceComponentManager = createComponentManager();
        }
      }
    }
    return serviceComponentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Injects this service's dependencies once through the generated component.
      ((GeneratedServiceComponent) generatedComponent()).inject((DownloadService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injecting first means dependencies are ready before any subclass code that runs after
    // super.onCreate.
    inject();
    super.onCreate();
  }
}
