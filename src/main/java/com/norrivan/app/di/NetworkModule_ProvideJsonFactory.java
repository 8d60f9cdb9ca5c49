package com.norrivan.app.di;

import kotlinx.serialization.json.Json;

import unnamed.BindingFactory;
import unnamed.ProvisionChecks;

public final class NetworkModule_ProvideJsonFactory implements BindingFactory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static NetworkModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module's result passes through checkProvided before being returned.
   */
  public static Json provideJson() {
    return ProvisionChecks.checkProvided(NetworkModule.INSTANCE.provideJson());
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideJsonFactory INSTANCE = new NetworkModule_ProvideJsonFactory();

    private InstanceHolder() {
    }
  }
}
