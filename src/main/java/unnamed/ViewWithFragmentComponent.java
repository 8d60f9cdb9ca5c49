package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/** The component type of a view inside a fragment (Hilt's ViewWithFragmentC). */
public abstract class ViewWithFragmentComponent
    implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
}
