/*
 * Passes a message to ao5.a and returns its result typed as Void.
 */
package unnamed;

public abstract class Failures {
    public static final Void fail(String message) {
        return ao5.a(message);
    }
}
