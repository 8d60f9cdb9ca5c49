/*
 * Passes the scheduler to d09 and answers d() by calling A0() on the al9 given during
 * construction.
 */
package unnamed;

public final class ScopedLifecycleHandler extends d09 {
    public final al9 owner;

    public ScopedLifecycleHandler(al9 lifecycle, ik9 scheduler) {
        super(scheduler);
        this.owner = lifecycle;
    }

    @Override
    public final void d() {
        this.owner.A0();
    }
}
