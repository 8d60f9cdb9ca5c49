/*
 * Playback retry tuning: a 500 ms fast retry delay and two limits on live retry attempts.
 */
package com.norrivan.app.player.playback;

public final class PlayerRetryPolicyKt {
    static final long FAST_TRANSIENT_RETRY_DELAY_MS = 500;
    static final int LIVE_HLS_MALFORMED_RETRY_ATTEMPTS_AFTER_START = 12;
    static final int LIVE_TRANSIENT_RETRY_ATTEMPTS = 10;
}
