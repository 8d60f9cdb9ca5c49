package unnamed;

import com.norrivan.app.MainActivity;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;

import io.objectbox.BoxStore;

/** Sets MainActivity's injected fields (Hilt's MainActivity_MembersInjector). */
public final class MainActivityInjector {
  public static void injectBoxStore(MainActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }

  public static void injectGlobalPlayerState(MainActivity instance, GlobalPlayerState globalPlayerState) {
    instance.globalPlayerState = globalPlayerState;
  }

  public static void injectPlayerEngine(MainActivity instance, PlayerEngine playerEngine) {
    instance.playerEngine = playerEngine;
  }

  public static void injectPreferences(MainActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfigRepository(MainActivity instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectAppUpdateManager(MainActivity instance, AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }
}
