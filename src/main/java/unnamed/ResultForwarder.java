package unnamed;

/**
 * Passes each result to callback unchanged and keeps no state of its own.
 */
public final class ResultForwarder implements ju.b {
    public final wg4 callback;

    public ResultForwarder(wg4 callback) {
        this.callback = callback;
    }

    @Override
    public final void b(vs0 result) {
        this.callback.b(result);
    }
}
