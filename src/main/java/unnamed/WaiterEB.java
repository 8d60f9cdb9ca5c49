/*
 * Holds one kotlinx Waiter and renders it as WaiterEB(waiter) in toString.
 */
package unnamed;

import kotlinx.coroutines.Waiter;

public final class WaiterEB {
    public final Waiter waiter;

    public WaiterEB(Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + waiter + ")";
    }
}
