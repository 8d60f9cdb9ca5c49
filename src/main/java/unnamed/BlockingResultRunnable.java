/*
 * Computes a value by passing the lifecycle context's resolve() result to its scope's runWith,
 * stores it in the shared AtomicReference, and notifies one thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultRunnable implements Runnable {
    public final AtomicReference reference;
    public final Lifecycle lifecycle;

    public BlockingResultRunnable(Lifecycle lifecycle, AtomicReference atomicReference) {
        this.reference = atomicReference;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        final AtomicReference atomicReference = this.reference;
        final Lifecycle lifecycle = this.lifecycle;
        // notify needs this monitor to be held, and the finally wakes the waiter even if computing
        // the value throws.
        synchronized (atomicReference) {
            try {
                atomicReference.set(lifecycle.getScope().runWith(lifecycle.getContext().resolve()));
            } finally {
                // Wake the thread waiting on the result
                atomicReference.notify();
            }
        }
    }
}
