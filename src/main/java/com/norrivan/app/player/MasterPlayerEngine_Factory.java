/*
 * Dagger factory for MasterPlayerEngine. It keeps four providers: the Android context, the app
 * preferences, and the Media3 and VLC engines. On every get() it asks each provider for a value
 * and passes the results to the constructor. Whether those values are shared or new depends on the
 * providers supplied to create(), not on this class.
 */
package com.norrivan.app.player;

import android.content.Context;

import unnamed.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MasterPlayerEngine_Factory implements Factory<MasterPlayerEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferenceRepositoryProvider;

  private final Provider<Media3PlayerEngine> media3EngineProvider;

  private final Provider<VlcPlayerEngine> vlcEngineProvider;

  private MasterPlayerEngine_Factory(Provider<Context> contextProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<Media3PlayerEngine> media3EngineProvider,
      Provider<VlcPlayerEngine> vlcEngineProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.media3EngineProvider = media3EngineProvider;
    this.vlcEngineProvider = vlcEngineProvider;
  }

  /**
   * The providers are called in argument order: context, preferences, Media3 engine, then VLC
   * engine. Resolving the two engines here means both exist before the master engine is built.
   */
  @Override
  public MasterPlayerEngine get() {
    return newInstance(contextProvider.get(), preferenceRepositoryProvider.get(), media3EngineProvider.get(), vlcEngineProvider.get());
  }

  public static MasterPlayerEngine_Factory create(Provider<Context> contextProvider,
      Provider<AppPreferences> preferenceRepositoryProvider,
      Provider<Media3PlayerEngine> media3EngineProvider,
      Provider<VlcPlayerEngine> vlcEngineProvider) {
    return new MasterPlayerEngine_Factory(contextProvider, preferenceRepositoryProvider, media3EngineProvider, vlcEngineProvider);
  }

  /**
   * This static path lets callers supply already resolved values, bypassing the stored providers
   * completely.
   */
  public static MasterPlayerEngine newInstance(Context context, AppPreferences preferenceRepository,
      Media3PlayerEngine media3Engine, VlcPlayerEngine vlcEngine) {
    return new MasterPlayerEngine(context, preferenceRepository, media3Engine, vlcEngine);
  }
}
