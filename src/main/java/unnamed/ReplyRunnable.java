/*
 * Runs a callable on whichever thread executes it, then posts the outcome to the handler's thread
 * for the callback.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * A job of {@link SerialTaskQueue}: runs the callable on the worker thread and posts its result
 * to the callback's handler. A throwing callable yields null.
 */
public class ReplyRunnable<T> implements Runnable {
    private final SerialTaskQueue queue;
    private final Callable<T> callable;
    private final Handler handler;
    private final SerialTaskQueue.ResultCallback<T> callback;

    public ReplyRunnable(SerialTaskQueue queue, Callable<T> callable, Handler handler,
                         SerialTaskQueue.ResultCallback<T> callback) {
        this.queue = queue;
        this.callable = callable;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        T result;
        try {
            result = callable.call();
        } catch (Exception e) {
            result = null;
        }
        // Final copy, since the lambda may capture only effectively final locals.
        final T reply = result;
        handler.post(() -> callback.onResult(reply));
    }
}
