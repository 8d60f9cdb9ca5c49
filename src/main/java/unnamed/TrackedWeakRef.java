/*
 * Weak reference to a SourceTracker, registered with SourceTracker.queue(). Its sourceId stays
 * readable after the referent is cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TrackedWeakRef extends WeakReference {
    public final long sourceId;

    public TrackedWeakRef(SourceTracker sourceTracker) {
        super(sourceTracker, SourceTracker.queue());
        this.sourceId = SourceTracker.idOf(sourceTracker);
    }
}
