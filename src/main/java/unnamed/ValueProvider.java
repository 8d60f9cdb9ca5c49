/*
 * Exposes a value both synchronously and through a suspending call.
 */
package unnamed;

public interface ValueProvider extends ProviderBase {
    Object currentValue();

    Object provideValue(SuspendContinuation continuation);
}
