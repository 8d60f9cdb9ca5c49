/*
 * Holds a process-wide proxy on/off flag in a volatile static field behind a singleton, so a write
 * on one thread is seen by later reads on any thread.
 */
package com.norrivan.app.domain.model;

public final class ProxyConfig {

    public static final ProxyConfig INSTANCE = new ProxyConfig();

    private static volatile boolean isEnabled;

    public static final int $stable;

    private ProxyConfig() {
    }

    static {
        $stable = 8;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Only the single write is visible across threads; a read followed by a write from separate
     * threads is not done atomically.
     */
    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
