package unnamed;

import java.util.concurrent.Executor;

public interface TaskHost {
    Executor getExecutor();
    TaskCache getCache();
    TaskDispatcher getDispatcher();

    /**
     * This runs on the dispatcher, not on `getExecutor()`.
     */
    default void post(Runnable runnable) {
        getDispatcher().execute(runnable);
    }
}
