package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/** The view component's type (Hilt's ViewC). */
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
}
