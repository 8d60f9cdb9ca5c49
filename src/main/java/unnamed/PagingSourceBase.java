/*
 * Base for paging sources that tracks invalidation. Callbacks registered through
 * addInvalidatedCallback go to an InvalidateCallbackTracker. logIfInvalidated writes a level-3 log
 * line naming this source once the tracker reports invalid.
 */
package unnamed;

import androidx.paging.InvalidateCallbackTracker;
import androidx.paging.PagingLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PagingSourceBase {
    /**
     * The invoker given to the tracker just runs each callback and returns Unit.
     */
    public final InvalidateCallbackTracker invalidateCallback = new InvalidateCallbackTracker(callback -> invalidateCallback$lambda$0((Function0) callback), null);

    public static Unit invalidateCallback$lambda$0(Function0 it) {
        it.invoke();
        return Unit.INSTANCE;
    }

    public final void logIfInvalidated() {
        if (this.invalidateCallback.getInvalid$paging_common()) {
            PagingLogger pagePairKey = PagingLogger.INSTANCE;
            if (pagePairKey.isLoggable(3)) {
                pagePairKey.log(3, "Invalidated PagingSource " + this, null);
            }
        }
    }

    public final void addInvalidatedCallback(Function0 action) {
        this.invalidateCallback.registerInvalidatedCallback$paging_common(action);
    }
}
