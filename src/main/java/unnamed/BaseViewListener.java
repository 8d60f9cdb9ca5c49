package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Gives onAnimationStart and onAnimationCancel empty bodies so that subclasses override only the
 * callbacks they use.
 */
public abstract class BaseViewListener implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
