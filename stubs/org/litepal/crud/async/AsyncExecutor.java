/*
 * Stand-in for LitePal's async executor (LitePal is not served): runs the work on a background
 * thread at once and hands its result to the listener on the main thread.
 */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncExecutor<R> {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object listener;

    AsyncExecutor(Callable<R> work) {
        worker.execute(() -> {
            R result;
            try {
                result = work.call();
            } catch (Exception e) {
                result = null;
            }
            R delivered = result;
            mainHandler.post(() -> {
                if (listener != null) {
                    deliver(listener, delivered);
                }
            });
        });
    }

    void setListener(Object listener) {
        this.listener = listener;
    }

    abstract void deliver(Object listener, R result);
}
