/*
 * Declares six callbacks that each take an rk1 event; only isEnabled returns a value, a boolean.
 */
package unnamed;

public interface ReviewCallbacks {

    void onStart(rk1 event);

    boolean isEnabled(rk1 event);

    void onStop(rk1 event);

    void onDismiss(rk1 event);

    void onError(rk1 event);

    void onComplete(rk1 event);
}
