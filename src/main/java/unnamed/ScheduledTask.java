package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTask extends ScheduledFuture, ListenableTask {
}
