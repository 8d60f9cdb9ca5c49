/*
 * Spaces OkHttp requests at least one interval apart across every thread sharing this interceptor,
 * the interval being one second divided by requestsPerSecond. Each call reserves a slot by
 * compare-and-set on lastRequestTime, sleeps until it, then proceeds.
 */
package com.norrivan.app.data.remote.util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RateLimitInterceptor implements Interceptor {
    public static final int $stable = 8;
    private final int requestsPerSecond;
    private final long intervalNanos;
    private final AtomicLong lastRequestTime;

    public RateLimitInterceptor(int requestsPerSecond) {
        this.requestsPerSecond = requestsPerSecond;
        // 4 gives 250,000,000 ns; zero throws ArithmeticException.
        this.intervalNanos = 1_000_000_000L / requestsPerSecond;
        this.lastRequestTime = new AtomicLong(0L);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long currentTime;
        long lastTime;
        long slotTime;
        do {
            currentTime = System.nanoTime();
            lastTime = lastRequestTime.get();
            long timeSinceLastRequest = currentTime - lastTime;
            // With 250 ms spacing, a call 100 ms after the last slot reserves that slot plus 250
            // ms and waits 150 ms; if another thread moves the slot first, the loop retries.
            slotTime = timeSinceLastRequest < intervalNanos ? lastTime + intervalNanos : currentTime;
        } while (!lastRequestTime.compareAndSet(lastTime, slotTime));

        if (slotTime - currentTime > 0) {
            long waitTimeNanos = slotTime - currentTime;
            long waitTimeMillis = waitTimeNanos / 1_000_000L;
            try {
                Thread.sleep(waitTimeMillis);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
        }

        // The slot is reserved before the sleep, so the next interval counts from when this
        // request is scheduled to proceed.

        return chain.proceed(chain.request());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets InterruptedException escape intercept unwrapped; the return type
        // just allows throw rethrow(e).
        throw (T) thrown;
    }
}
