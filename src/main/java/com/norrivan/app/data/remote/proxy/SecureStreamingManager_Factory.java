/*
 * Supplies SecureStreamingManager through its no-argument constructor; get() and newInstance()
 * build a fresh manager on every call.
 */
package com.norrivan.app.data.remote.proxy;

import dagger.internal.Factory;

public final class SecureStreamingManager_Factory implements Factory<SecureStreamingManager> {
  @Override
  public SecureStreamingManager get() {
    return newInstance();
  }

  public static SecureStreamingManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecureStreamingManager newInstance() {
    return new SecureStreamingManager();
  }

  /**
   * Holds the one shared factory that create() returns, made when the holder is first loaded.
   */
  public static final class InstanceHolder {
    static final SecureStreamingManager_Factory INSTANCE = new SecureStreamingManager_Factory();

    private InstanceHolder() {
    }
  }
}
