package unnamed;

import com.norrivan.app.data.manager.DownloadService;

/**
 * The service component as Hilt_DownloadService sees it: it injects the download service's fields.
 */
public interface GeneratedServiceComponent {
    void inject(DownloadService service);
}
