/*
 * Holds fixed network timeouts in seconds: 60 to connect, 600 (ten minutes) to read, and 60 to
 * write.
 */
package com.norrivan.app.di;

public final class NetworkTimeoutConfig {
    public static final int $stable = 0;
    public static final long CONNECT_TIMEOUT_SECONDS = 60L;
    public static final NetworkTimeoutConfig INSTANCE = new NetworkTimeoutConfig();

    public static final long READ_TIMEOUT_SECONDS = 600L;
    public static final long WRITE_TIMEOUT_SECONDS = 60L;

    private NetworkTimeoutConfig() {
    }
}
