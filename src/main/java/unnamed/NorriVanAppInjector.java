package unnamed;

import com.norrivan.app.NorriVanApp;
import com.norrivan.app.data.remote.proxy.NetworkManager;
import com.norrivan.app.data.sync.SyncWorkerFactory;

import okhttp3.OkHttpClient;

/** Sets NorriVanApp's injected fields (Hilt's NorriVanApp_MembersInjector). */
public final class NorriVanAppInjector {
  public static void injectPreferences(NorriVanApp instance, AppPreferences preferences) {
    instance.preferenceRepository = preferences;
  }

  public static void injectNetworkManager(NorriVanApp instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectConfigRepository(NorriVanApp instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectOkHttpClient(NorriVanApp instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectWorkerFactory(NorriVanApp instance, SyncWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
