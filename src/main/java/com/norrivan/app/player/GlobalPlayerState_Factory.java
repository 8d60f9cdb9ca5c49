/*
 * Dagger factory that builds a new GlobalPlayerState on every get(). The factory itself is a
 * single shared instance, created lazily by its holder class.
 */
package com.norrivan.app.player;

import dagger.internal.Factory;

public final class GlobalPlayerState_Factory implements Factory<GlobalPlayerState> {
  @Override
  public GlobalPlayerState get() {
    return newInstance();
  }

  public static GlobalPlayerState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalPlayerState newInstance() {
    return new GlobalPlayerState();
  }

  /**
   * The JVM loads this class, and so creates INSTANCE, only on the first call to create(). This
   * gives lazy, thread-safe creation without locking.
   */
  public static final class InstanceHolder {
    static final GlobalPlayerState_Factory INSTANCE = new GlobalPlayerState_Factory();

    private InstanceHolder() {
    }
  }
}
