/*
 * An abstract base with a NONE constant of 0, whose marker constructor just delegates to the
 * no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewDefaults {
    public static final int NONE = 0;

    public ViewDefaults(DefaultConstructorMarker marker) {
        this();
    }

    public ViewDefaults() {
    }
}
