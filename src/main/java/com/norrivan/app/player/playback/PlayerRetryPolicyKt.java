package com.norrivan.app.player.playback;

/**
 * These are retry tuning values. The delay is in milliseconds, and the others are attempt counts.
 */
public final class PlayerRetryPolicyKt {
    private static final long FAST_TRANSIENT_RETRY_DELAY_MS = 500;
    private static final int LIVE_HLS_MALFORMED_RETRY_ATTEMPTS_AFTER_START = 12;
    private static final int LIVE_TRANSIENT_RETRY_ATTEMPTS = 10;
}
