/*
 * Default factory for LocalComponentActivity. It always returns null, which makes
 * ComponentActivityProvider fall back to searching the context chain.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoActivityProvider extends Lambda implements Function0 {
    public static final NoActivityProvider INSTANCE = new NoActivityProvider();

    public NoActivityProvider() {
        super(0);
    }

    @Override
    public final ComponentActivity invoke() {
        return null;
    }
}
