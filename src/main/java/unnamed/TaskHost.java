/*
 * Supplies an Executor, a CoroutineDispatcher and a SerialExecutor; post runs a Runnable on the
 * SerialExecutor returned by getDispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface TaskHost {
    Executor getExecutor();
    CoroutineDispatcher getCache();
    SerialExecutor getDispatcher();

    default void post(Runnable runnable) {
        getDispatcher().execute(runnable);
    }
}
