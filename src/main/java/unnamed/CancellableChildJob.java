/*
 * A job that attaches itself to a parent job when it is built and records, once, whether any
 * ancestor reports a0(). a0() returns that stored flag, b0() always answers true, and c(cause)
 * hands the cause to t0 wrapped in a new ye0.
 */
package unnamed;

public class CancellableChildJob
extends lw2
implements ve0 {
    public final boolean isCancelledChild;

    public CancellableChildJob(final aw2 parent) {
        super(true);
        this.m0(parent);
        // The order matters here: the ancestor walk starts from f0(), so it runs only after
        // m0(parent) has attached the parent, and its answer is frozen in the final field.
        this.isCancelledChild = this.hasSupervisingAncestor();
    }

    @Override
    public boolean a0() {
        return this.isCancelledChild;
    }

    // Walks up the parent chain until some ancestor job reports a0()
    public final boolean hasSupervisingAncestor() {
        // Each step reads the current job's f0() handle, and only a g80 handle leads on to a
        // further job through u(). Any other handle type, or a null job, ends the walk with false.
        // Example: the parent answers false and the grandparent answers true, so the result is
        // true.
        f80 handle = this.f0();
        hw2 parentHandle;
        if (handle instanceof g80) {
            parentHandle = (g80) handle;
        } else {
            parentHandle = null;
        }
        if (parentHandle != null) {
            lw2 job = parentHandle.u();
            if (job != null) {
                do {
                    if (job.a0()) {
                        return true;
                    }
                    f80 nextHandle = job.f0();
                    hw2 nextParentHandle;
                    if (nextHandle instanceof g80) {
                        nextParentHandle = (g80) nextHandle;
                    } else {
                        nextParentHandle = null;
                    }
                    if (nextParentHandle == null) {
                        return false;
                    }
                    job = nextParentHandle.u();
                } while (job != null);
            }
        }
        return false;
    }

    @Override
    public boolean b0() {
        return true;
    }

    @Override
    public boolean c(Throwable cause) {
        return this.t0(new ye0(cause, false, 2, null));
    }
}
