package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the AppContextHolder (the UserPreferences binding PlayerViewModel receives) from the
 * context and the PreferencesStore binding.
 */
@SuppressWarnings("rawtypes")
public final class UserPreferencesFactory implements Factory<AppContextHolder> {
  private final Provider contextProvider;
  private final Provider repositoryProvider;

  private UserPreferencesFactory(Provider contextProvider, Provider repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppContextHolder get() {
    return new AppContextHolder((Context) contextProvider.get(), (SettingsRepository) repositoryProvider.get());
  }

  public static UserPreferencesFactory create(Provider contextProvider, Provider repositoryProvider) {
    return new UserPreferencesFactory(contextProvider, repositoryProvider);
  }
}
