package unnamed;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import com.norrivan.app.player.GlobalPlayerState;
import dagger.internal.Factory;
import dagger.internal.Provider;
import io.objectbox.BoxStore;

/** Builds MovieCategoryViewModel (the Session entry of the ViewModel map) from its five providers, in its constructor's order. */
@SuppressWarnings("rawtypes")
public final class SessionViewModelFactory implements Factory<MovieCategoryViewModel> {
  private final Provider applicationProvider;
  private final Provider boxStoreProvider;
  private final Provider playbackRepositoryProvider;
  private final Provider playerStateProvider;
  private final Provider savedStateHandleProvider;

  private SessionViewModelFactory(Provider applicationProvider, Provider boxStoreProvider, Provider playbackRepositoryProvider, Provider playerStateProvider, Provider savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playerStateProvider = playerStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MovieCategoryViewModel get() {
    return new MovieCategoryViewModel((Application) applicationProvider.get(),
        (BoxStore) boxStoreProvider.get(),
        (PlaybackRepository) playbackRepositoryProvider.get(),
        (GlobalPlayerState) playerStateProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static SessionViewModelFactory create(Provider applicationProvider, Provider boxStoreProvider, Provider playbackRepositoryProvider, Provider playerStateProvider, Provider savedStateHandleProvider) {
    return new SessionViewModelFactory(applicationProvider, boxStoreProvider, playbackRepositoryProvider, playerStateProvider, savedStateHandleProvider);
  }
}
