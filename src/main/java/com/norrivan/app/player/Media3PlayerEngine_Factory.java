/*
 * Dagger factory for Media3PlayerEngine. It keeps five providers: the context, an OkHttp client,
 * the app preferences, the shared GlobalPlayerState and a Cronet engine. Every get() resolves all
 * five and passes them to the constructor in the same order. The engine therefore receives both
 * HTTP stacks and the player state object at construction time. Whether those objects are shared
 * with other engines depends on the providers passed to create().
 */
package com.norrivan.app.player;

import android.content.Context;

import org.chromium.net.CronetEngine;

import unnamed.AppPreferences;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Provider;

public final class Media3PlayerEngine_Factory implements Factory<Media3PlayerEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppPreferences> preferenceRepositoryProvider;

  private final Provider<GlobalPlayerState> globalPlayerStateProvider;

  private final Provider<CronetEngine> cronetEngineProvider;

  private Media3PlayerEngine_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<GlobalPlayerState> globalPlayerStateProvider,
      Provider<CronetEngine> cronetEngineProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.globalPlayerStateProvider = globalPlayerStateProvider;
    this.cronetEngineProvider = cronetEngineProvider;
  }

  /**
   * All five providers are resolved on every call, including both the OkHttp and Cronet clients. A
   * failure in any provider propagates and no engine is built.
   */
  @Override
  public Media3PlayerEngine get() {
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), preferenceRepositoryProvider.get(), globalPlayerStateProvider.get(), cronetEngineProvider.get());
  }

  public static Media3PlayerEngine_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<GlobalPlayerState> globalPlayerStateProvider,
      Provider<CronetEngine> cronetEngineProvider) {
    return new Media3PlayerEngine_Factory(contextProvider, okHttpClientProvider, preferenceRepositoryProvider, globalPlayerStateProvider, cronetEngineProvider);
  }

  /**
   * Builds the engine directly from resolved values. The argument order must match the
   * Media3PlayerEngine constructor, because OkHttp and Cronet clients cannot be swapped by type.
   */
  public static Media3PlayerEngine newInstance(Context context, OkHttpClient okHttpClient,
      AppPreferences preferenceRepository, GlobalPlayerState globalPlayerState,
      CronetEngine cronetEngine) {
    return new Media3PlayerEngine(context, okHttpClient, preferenceRepository, globalPlayerState, cronetEngine);
  }
}
