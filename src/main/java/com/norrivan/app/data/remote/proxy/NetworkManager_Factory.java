/*
 * Builds NetworkManager instances from four providers held by the factory: a Context,
 * AppPreferences, a ConfigRepository and a SecureStreamingManager. get() pulls one value from each
 * provider at call time and passes them to newInstance, which runs the constructor in the same
 * argument order. The factory keeps no NetworkManager itself, so whether callers share one
 * instance depends on what the providers and their owner return.
 */
package com.norrivan.app.data.remote.proxy;

import android.content.Context;

import unnamed.AppPreferences;
import dagger.internal.Factory;
import unnamed.ConfigRepository;
import dagger.internal.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferenceRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SecureStreamingManager> secureStreamingManagerProvider;

  /**
   * Private so that construction goes through create(); the four providers are stored as given and
   * read only inside get().
   */
  private NetworkManager_Factory(Provider<Context> contextProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SecureStreamingManager> secureStreamingManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.secureStreamingManagerProvider = secureStreamingManagerProvider;
  }

  @Override
  public NetworkManager get() {
    return newInstance(contextProvider.get(), preferenceRepositoryProvider.get(), configRepositoryProvider.get(), secureStreamingManagerProvider.get());
  }

  public static NetworkManager_Factory create(Provider<Context> contextProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SecureStreamingManager> secureStreamingManagerProvider) {
    return new NetworkManager_Factory(contextProvider, preferenceRepositoryProvider, configRepositoryProvider, secureStreamingManagerProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold the four dependencies.
   */
  public static NetworkManager newInstance(Context context, AppPreferences preferenceRepository,
      ConfigRepository configRepository, SecureStreamingManager secureStreamingManager) {
    return new NetworkManager(context, preferenceRepository, configRepository, secureStreamingManager);
  }
}
