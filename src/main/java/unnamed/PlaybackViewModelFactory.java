package unnamed;

import androidx.lifecycle.SavedStateHandle;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds PlayerViewModel (the Playback entry of the ViewModel map) from its nine providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class PlaybackViewModelFactory implements Factory<PlayerViewModel> {
  private final Provider playerEngineProvider;
  private final Provider playerStateProvider;
  private final Provider boxStoreProvider;
  private final Provider streamRepositoryProvider;
  private final Provider playbackRepositoryProvider;
  private final Provider downloadManagerProvider;
  private final Provider repositoryProvider;
  private final Provider preferencesProvider;
  private final Provider savedStateHandleProvider;

  private PlaybackViewModelFactory(Provider playerEngineProvider, Provider playerStateProvider, Provider boxStoreProvider, Provider streamRepositoryProvider, Provider playbackRepositoryProvider, Provider downloadManagerProvider, Provider repositoryProvider, Provider preferencesProvider, Provider savedStateHandleProvider) {
    this.playerEngineProvider = playerEngineProvider;
    this.playerStateProvider = playerStateProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PlayerViewModel get() {
    return new PlayerViewModel((PlayerEngine) playerEngineProvider.get(),
        (GlobalPlayerState) playerStateProvider.get(),
        (BoxStore) boxStoreProvider.get(),
        (AppContextHolder) streamRepositoryProvider.get(),
        (PlaybackRepository) playbackRepositoryProvider.get(),
        (DownloadManager) downloadManagerProvider.get(),
        (XtreamRepository) repositoryProvider.get(),
        (AppPreferences) preferencesProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static PlaybackViewModelFactory create(Provider playerEngineProvider, Provider playerStateProvider, Provider boxStoreProvider, Provider streamRepositoryProvider, Provider playbackRepositoryProvider, Provider downloadManagerProvider, Provider repositoryProvider, Provider preferencesProvider, Provider savedStateHandleProvider) {
    return new PlaybackViewModelFactory(playerEngineProvider, playerStateProvider, boxStoreProvider, streamRepositoryProvider, playbackRepositoryProvider, downloadManagerProvider, repositoryProvider, preferencesProvider, savedStateHandleProvider);
  }
}
