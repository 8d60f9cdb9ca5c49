package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComponentActivityProvider {
    public static final ComponentActivityProvider INSTANCE = new ComponentActivityProvider();
    public static final ProvidableLocal LocalComponentActivity = CompositionLocals.localOf(null, NoActivityProvider.INSTANCE, 1, null);

    public final HostActivity currentComponentActivity(Composer composer, int changed) {
        composer.startReplaceableGroup(1418020823);
        HostActivity activity = (HostActivity) composer.consume(LocalComponentActivity);
        if (activity == null) {
            // Walk the wrapper chain until the hosting activity is found.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.d());
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof HostActivity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                } else {
                    context = null;
                }
                activity = (HostActivity) context;
                break;
            }
        }
        composer.endReplaceableGroup();
        return activity;
    }
}
