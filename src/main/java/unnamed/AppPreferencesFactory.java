package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/** Builds AppPreferences from the application context. */
@SuppressWarnings("rawtypes")
public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider contextProvider;

  private AppPreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return new AppPreferences((Context) contextProvider.get());
  }

  public static AppPreferencesFactory create(Provider contextProvider) {
    return new AppPreferencesFactory(contextProvider);
  }
}
