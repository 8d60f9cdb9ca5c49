/*
 * When run, calls q0 on fi9.b(owner), then passes callback on with entry.q if entry.d() is null,
 * or with the whole entry otherwise.
 */
package unnamed;

public final class DeferredUpdateRunnable implements Runnable {

    public final mv9 entry;

    public final fw9 callback;

    public final fi9 owner;

    public DeferredUpdateRunnable(fi9 mediaBrowserCompat, mv9 entry, fw9 callback) {
        this.entry = entry;
        this.callback = callback;
        this.owner = mediaBrowserCompat;
    }

    @Override
    public final void run() {
        fi9.b(this.owner).q0();
        if (entry.d() == null) {
            fi9.b(this.owner).r(entry.q, callback);
        } else {
            fi9.b(this.owner).E(entry, callback);
        }
    }
}
