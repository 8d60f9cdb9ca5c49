package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/** Builds the SyncManager (the catalogCache binding) from the context and the content repository. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CatalogCacheFactory implements Factory<SyncManager> {
  private final Provider contextProvider;
  private final Provider repositoryProvider;

  private CatalogCacheFactory(Provider contextProvider, Provider repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncManager get() {
    return new SyncManager((Context) contextProvider.get(), (XtreamRepository) repositoryProvider.get());
  }

  public static CatalogCacheFactory create(Provider contextProvider, Provider repositoryProvider) {
    return new CatalogCacheFactory(contextProvider, repositoryProvider);
  }
}
