package com.norrivan.app.data.remote.proxy;

import android.content.Context;

import unnamed.AppPreferences;
import unnamed.BindingFactory;
import unnamed.ConfigRepository2;
import unnamed.InstanceProvider;

/**
 * Builds a NetworkManager from four providers. The factory keeps no manager, so every get()
 * constructs a new one.
 */
public final class NetworkManager_Factory implements BindingFactory<NetworkManager> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<AppPreferences> preferenceRepositoryProvider;

  private final InstanceProvider<ConfigRepository2> configRepositoryProvider;

  private final InstanceProvider<SecureStreamingManager> secureStreamingManagerProvider;

  private NetworkManager_Factory(InstanceProvider<Context> contextProvider,
      InstanceProvider<AppPreferences> preferenceRepositoryProvider,
      InstanceProvider<ConfigRepository2> configRepositoryProvider,
      InstanceProvider<SecureStreamingManager> secureStreamingManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.secureStreamingManagerProvider = secureStreamingManagerProvider;
  }

  @Override
  public NetworkManager get() {
    // Each provider is asked again on every call, in constructor order. Whether dependencies are
    // shared is decided by each provider's own scoping.
    return newInstance(contextProvider.get(), preferenceRepositoryProvider.get(), configRepositoryProvider.get(), secureStreamingManagerProvider.get());
  }

  public static NetworkManager_Factory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<AppPreferences> preferenceRepositoryProvider,
      InstanceProvider<ConfigRepository2> configRepositoryProvider,
      InstanceProvider<SecureStreamingManager> secureStreamingManagerProvider) {
    return new NetworkManager_Factory(contextProvider, preferenceRepositoryProvider, configRepositoryProvider, secureStreamingManagerProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a manager without going through
   * providers.
   */
  public static NetworkManager newInstance(Context context, AppPreferences preferenceRepository,
      ConfigRepository2 configRepository, SecureStreamingManager secureStreamingManager) {
    return new NetworkManager(context, preferenceRepository, configRepository, secureStreamingManager);
  }
}
