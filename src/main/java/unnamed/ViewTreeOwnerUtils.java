/*
 * Stores a dj8 owner in a view tag under l85.a. Lookup checks that tag on the view, then on each
 * parent reached through pj8.a.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewTreeOwnerUtils {
    // Walks up the view hierarchy and returns the first owner stored in a view tag
    public static final dj8 findViewTreeOwner(View view) {
        view.getClass();
        View current = view;

        while (current != null) {
            Object tag = current.getTag(l85.a);
            dj8 owner = tag instanceof dj8 ? (dj8) tag : null;
            if (owner != null) {
                return owner;
            }

            ViewParent parent = pj8.a(current);
            // The walk stops and returns null once pj8.a yields anything that is not a View, null
            // included.
            if (parent instanceof View) {
                current = (View) parent;
            } else {
                current = null;
            }
        }

        return null;
    }

    public static final void setViewTreeOwner(View view, dj8 owner) {
        view.getClass();
        // Passing null clears the tag, so lookups that start here continue upward to the parents.
        view.setTag(l85.a, owner);
    }
}
