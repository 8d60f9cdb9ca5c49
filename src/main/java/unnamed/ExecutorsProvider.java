/*
 * Provides three execution targets derived from one caller-supplied executor: a main-thread
 * executor that posts to a Handler on the main Looper, a SerialExecutorImpl wrapping the given
 * executor, and a coroutine dispatcher built on that serial executor. All three are created once
 * in the constructor and returned unchanged by the TaskHost getters.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutorImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class ExecutorsProvider implements TaskHost {
    public final Executor mainExecutor;
    public final Handler mainHandler;
    public final SerialExecutorImpl backgroundExecutor;
    public final CoroutineDispatcher scope;

    public ExecutorsProvider(Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // Runs tasks on the main thread.
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // Handler.post only queues the task, so execute returns before the runnable runs
                // on the main thread.
                mainHandler.post(runnable);
            }
        };
        this.backgroundExecutor = new SerialExecutorImpl(executor);
        // The dispatcher wraps the serial executor rather than the raw one, so coroutines
        // dispatched through it share the same one-at-a-time ordering.
        this.scope = ExecutorsKt.from(backgroundExecutor);
    }

    @Override
    public Executor getExecutor() {
        return this.mainExecutor;
    }

    @Override
    public CoroutineDispatcher getCache() {
        return this.scope;
    }

    @Override
    public SerialExecutorImpl getDispatcher() {
        return this.backgroundExecutor;
    }
}
