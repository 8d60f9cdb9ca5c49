package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SettingsRepository (the PreferencesStore binding) from the context. It is not scoped:
 * each get() builds a new one.
 */
@SuppressWarnings("rawtypes")
public final class PreferencesStoreFactory implements Factory<SettingsRepository> {
  private final Provider contextProvider;

  private PreferencesStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsRepository get() {
    return new SettingsRepository((Context) contextProvider.get());
  }

  public static PreferencesStoreFactory create(Provider contextProvider) {
    return new PreferencesStoreFactory(contextProvider);
  }
}
