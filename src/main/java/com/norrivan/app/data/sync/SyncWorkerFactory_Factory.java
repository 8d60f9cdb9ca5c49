package com.norrivan.app.data.sync;

import com.norrivan.app.data.remote.TmdbApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;
import unnamed.AppPreferences;
import unnamed.XtreamRepository;

/** Builds the program's WorkerFactory from the content repository, preferences, TMDB API and store. */
@SuppressWarnings("rawtypes")
public final class SyncWorkerFactory_Factory implements Factory<SyncWorkerFactory> {
  private final Provider repositoryProvider;
  private final Provider preferencesProvider;
  private final Provider tmdbApiProvider;
  private final Provider boxStoreProvider;

  private SyncWorkerFactory_Factory(Provider repositoryProvider, Provider preferencesProvider,
      Provider tmdbApiProvider, Provider boxStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.tmdbApiProvider = tmdbApiProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SyncWorkerFactory get() {
    return new SyncWorkerFactory((XtreamRepository) repositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(), (TmdbApiService) tmdbApiProvider.get(),
        (BoxStore) boxStoreProvider.get());
  }

  public static SyncWorkerFactory_Factory create(Provider repositoryProvider, Provider preferencesProvider,
      Provider tmdbApiProvider, Provider boxStoreProvider) {
    return new SyncWorkerFactory_Factory(repositoryProvider, preferencesProvider, tmdbApiProvider,
        boxStoreProvider);
  }
}
