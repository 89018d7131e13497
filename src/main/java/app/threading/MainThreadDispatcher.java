/*
 * Executor whose execute runs tasks one at a time, in order, on the given background executor
 * through a SerialExecutor. A separate mainExecutor posts tasks to the main looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

public final class MainThreadDispatcher implements Executor {

    public final Handler mainHandler;
    public final Executor mainExecutor;
    public final SerialExecutor mLayoutExecutor;

    public MainThreadDispatcher(Executor backgroundExecutor) {
        mainHandler = new Handler(Looper.getMainLooper());
        mainExecutor = new Executor() {
            @Override
            public final void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        mLayoutExecutor = new SerialExecutor(backgroundExecutor);
    }

    public final void execute(Runnable runnable) {
        // This runs on the background executor, not the main thread, and main-thread work goes
        // through mainExecutor.
        mLayoutExecutor.execute(runnable);
    }
}
