/*
 * Wraps a fixed CoroutineContext as a kotlinx CoroutineScope: getCoroutineContext returns the
 * context given to the constructor unchanged, and toString shows it as
 * CoroutineScope(coroutineContext=...).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextCoroutineScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public ContextCoroutineScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
