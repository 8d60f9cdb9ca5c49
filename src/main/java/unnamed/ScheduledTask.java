/*
 * Combines a scheduled future with ListenableFuture callbacks in a single type.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTask extends ScheduledFuture, ListenableFuture {
}
