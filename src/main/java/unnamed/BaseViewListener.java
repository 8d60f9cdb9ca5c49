package unnamed;

import android.view.View;

/**
 * Gives a and c empty bodies so that subclasses override only the callbacks they use.
 */
public abstract class BaseViewListener implements jj8 {
    @Override
    public void a(View view) {
    }

    @Override
    public void c(View view) {
    }
}
