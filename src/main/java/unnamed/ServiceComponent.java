package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/** The service component's type (Hilt's ServiceC): it injects DownloadService. */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent, GeneratedServiceComponent {
}
