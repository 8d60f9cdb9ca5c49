package unnamed;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds LiveTvViewModel (the Player entry of the ViewModel map) from its seven providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class PlayerViewModelFactory implements Factory<LiveTvViewModel> {
  private final Provider boxStoreProvider;
  private final Provider playerEngineProvider;
  private final Provider playerStateProvider;
  private final Provider repositoryProvider;
  private final Provider preferencesProvider;
  private final Provider applicationProvider;
  private final Provider savedStateHandleProvider;

  private PlayerViewModelFactory(Provider boxStoreProvider, Provider playerEngineProvider, Provider playerStateProvider, Provider repositoryProvider, Provider preferencesProvider, Provider applicationProvider, Provider savedStateHandleProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.playerEngineProvider = playerEngineProvider;
    this.playerStateProvider = playerStateProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LiveTvViewModel get() {
    return new LiveTvViewModel((BoxStore) boxStoreProvider.get(),
        (PlayerEngine) playerEngineProvider.get(),
        (GlobalPlayerState) playerStateProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (Application) applicationProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static PlayerViewModelFactory create(Provider boxStoreProvider, Provider playerEngineProvider, Provider playerStateProvider, Provider repositoryProvider, Provider preferencesProvider, Provider applicationProvider, Provider savedStateHandleProvider) {
    return new PlayerViewModelFactory(boxStoreProvider, playerEngineProvider, playerStateProvider, repositoryProvider, preferencesProvider, applicationProvider, savedStateHandleProvider);
  }
}
