package unnamed;

import com.norrivan.app.data.manager.DownloadService;

/** Sets DownloadService's injected field (Hilt's DownloadService_MembersInjector). */
public final class DownloadServiceInjector {
  public static void injectDownloadManager(DownloadService instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
