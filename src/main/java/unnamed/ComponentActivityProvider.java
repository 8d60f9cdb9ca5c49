/*
 * Finds the ComponentActivity for the current composition. A value provided through
 * LocalComponentActivity is used first. Otherwise it walks the ContextWrapper chain from
 * LocalContext until it reaches a ComponentActivity, and returns null if the chain ends without
 * one.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComponentActivityProvider {
    public static final ComponentActivityProvider INSTANCE = new ComponentActivityProvider();
    /**
     * Changes are compared by structural equality. The default comes from NoActivityProvider, so
     * without a provider the consume below yields null.
     */
    public static final ProvidableCompositionLocal LocalComponentActivity = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), NoActivityProvider.INSTANCE);

    public final ComponentActivity currentComponentActivity(Composer composer, int changed) {
        composer.startReplaceableGroup(1418020823);
        ComponentActivity activity = (ComponentActivity) composer.consume(LocalComponentActivity);
        // A provided activity skips the context walk entirely.
        if (activity == null) {
            // Walk the wrapper chain until the hosting activity is found.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            while (true) {
                // A ComponentActivity is itself a ContextWrapper, so it is caught by the inner
                // check and kept. Any other wrapper is unwrapped one level. A context that is not
                // a wrapper ends the walk with null.
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof ComponentActivity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                } else {
                    context = null;
                }
                activity = (ComponentActivity) context;
                break;
            }
        }
        // The replaceable group has to close on every path, found or not, to keep the composer's
        // groups balanced.
        composer.endReplaceableGroup();
        return activity;
    }
}
