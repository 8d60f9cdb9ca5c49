package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ExecutorsProvider implements TaskHost {
    public final Executor mainExecutor;
    public final Handler mainHandler;
    public final z16 backgroundExecutor;
    public final i11 scope;

    public ExecutorsProvider(Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // Runs tasks on the main thread.
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };
        this.backgroundExecutor = new z16(executor);
        this.scope = wt1.b(backgroundExecutor);
    }

    @Override
    public Executor getExecutor() {
        return this.mainExecutor;
    }

    @Override
    public i11 getCache() {
        return this.scope;
    }

    @Override
    public z16 getDispatcher() {
        return this.backgroundExecutor;
    }
}
