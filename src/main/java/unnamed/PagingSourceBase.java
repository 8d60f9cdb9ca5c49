package unnamed;

/**
 * Holds the invalidation callbacks; each registered callback is run by invoking it.
 */
public abstract class PagingSourceBase {
    public final InvalidateCallbacks invalidateCallback = new InvalidateCallbacks(callback -> invalidateCallback$lambda$0((ActionCallback) callback), null, 2, null);

    public static UnitResult invalidateCallback$lambda$0(ActionCallback it) {
        it.invoke();
        return UnitResult.INSTANCE;
    }

    /**
     * Logs only when already invalidated and level 3 is loggable, so the message string is never
     * built otherwise.
     */
    public final void logIfInvalidated() {
        if (this.invalidateCallback.isInvalidated()) {
            PagePairKey pagePairKey = PagePairKey.INSTANCE;
            if (pagePairKey.isLoggable(3)) {
                pagePairKey.log(3, "Invalidated PagingSource " + this, null);
            }
        }
    }

    public final void addInvalidatedCallback(ActionCallback action) {
        this.invalidateCallback.addCallback(action);
    }
}
