package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class provides a common infrastructure for a background thread to
 * execute arbitrary jobs.
 *
 */
public class SerialTaskQueue {

    /**
     * Call back from the execute method to deliver results.
     *
     * @param <T> The return value of the task
     */
    public interface ResultCallback<T> {

        /**
         * Called with the result of executing the task
         *
         * @param t The result
         */
        void onResult(T t);
    }

    public final Object lock = new Object();
    public final String threadName;
    public final int threadPriority;
    public final int idleTimeout;

    public HandlerThread workerThread;
    public Handler workerHandler;
    public int threadStarts;

    /**
     * Construct an object configured to execute tasks running on a thread
     * named {@code threadName}. The thread is run with {@code threadPriority}.
     * The thread will terminate after {@code idleTimeout} ms with no work.
     *
     * @param threadName name of the thread
     * @param threadPriority thread priority
     * @param idleTimeout idle timeout in ms
     */
    public SerialTaskQueue(final String threadName,
                           final int threadPriority, final int idleTimeout) {

        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.idleTimeout = idleTimeout;
        this.threadStarts = 0;
    }

    /**
     * Executes a callable in the context of the object's background thread.
     * When execution is complete, the result is delivered to the callback.
     * The {@code execute} method returns immediately. Successive calls to
     * {@code execute} are serialized - they are executed one at a time in
     * the order of invocation
     * @param callable job to be run
     * @param callback object to receive notification
     * @param <T> return type of job
     */
    // 异步执行方法
    public <T> void execute(final Callable<T> callable,
                            final ResultCallback<T> callback) {
        // This Handler is bound to the calling thread's Looper, so the result callback runs on
        // that thread. A caller without a Looper gets a RuntimeException here.
        Handler callbackHandler = new Handler();

        post(new ReplyRunnable<T>(this, callable, callbackHandler, callback));
    }

    // 初始化线程
    public final void post(final Runnable runnable) {
        // The lock keeps quitIfIdle on the worker thread from tearing down the thread while a job
        // is being posted.
        synchronized (lock) {

            // Create the thread/handler if they don't exist already.
            if (workerThread == null) {
                workerThread = new HandlerThread(threadName, threadPriority);
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper(),
                        this.messageCallback);
                // Counts how many times the worker thread has been created.
                threadStarts += 1;
            }

            // Cancel any pending termination and queue the job.
            workerHandler.removeMessages(MSG_TERMINATE_THREAD);
            workerHandler.sendMessage(workerHandler.obtainMessage(MSG_POST,
                    runnable));
        }
    }

    /**
     * Executes the callable on this processor's background thread. This method
     * does not return to its caller until the callable completes or the
     * timeout given in milliseconds elapses.
     *
     * @param callable the callable
     * @param timeoutMillis timeout in milliseconds
     * @param <T> return type
     * @return the callable's return value, or null if the callable threw
     * @throws InterruptedException if the timeout elapses
     */

    public <T> T executeWithTimeout(Callable<T> callable, int timeoutMillis)
            throws InterruptedException {

        // Uses a lock and condition per call, separate from the field lock. This must not be
        // called from the worker thread, because the job could not run until the wait ended.
        final ReentrantLock lock = new ReentrantLock();
        final Condition c = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicBoolean pending = new AtomicBoolean(true);

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions are swallowed, so a throwing callable yields null, the same as
                    // one that returns null.
                    result.set(callable.call());
                } catch (Exception ignored) {
                }

                lock.lock();
                try {
                    pending.set(false);
                    c.signal();
                } finally {
                    lock.unlock();
                }
            }
        });

        lock.lock();
        try {
            // The job may finish before this lock is taken. Checking here avoids waiting for a
            // signal that has already fired.
            if (!pending.get()) {
                return result.get();
            }

            long nanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
            do {
                try {
                    // awaitNanos returns the time left, so wakeups and swallowed interrupts keep
                    // the original deadline.
                    nanos = c.awaitNanos(nanos);
                } catch (InterruptedException ignored) {
                }

                if (!pending.get()) {
                    return result.get();
                }
            } while (nanos > 0);
            // A timeout is reported as InterruptedException. The job is not cancelled and may
            // still run.
            throw new InterruptedException("timeout");
        } finally {
            lock.unlock();
        }
    }

    // The Message.what values this class handles.
    /* package */ static final int MSG_POST = 1;
    /* package */ static final int MSG_TERMINATE_THREAD = 0;

    // The thread/handler will automatically terminate after idleTimeout ms of inactivity.
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TERMINATE_THREAD:
                    quitIfIdle();
                    break;
                case MSG_POST:
                    runAndScheduleIdle((Runnable) msg.obj);
                    break;
            }
            // Every message is reported as handled.
            return true;
        }
    };

    // 执行方法
    public void runAndScheduleIdle(Runnable runnable) {
        // 执行模块
        runnable.run();
        synchronized (lock) {
            // Each finished job restarts the idle timer, so the thread quits idleTimeout ms after
            // the last job.
            workerHandler.removeMessages(MSG_TERMINATE_THREAD);
            workerHandler.sendMessageDelayed(
                    workerHandler.obtainMessage(MSG_TERMINATE_THREAD), this.idleTimeout);
        }
    }

    /**
     * Runs on the worker thread when the idle timer fires.
     */
    public void quitIfIdle() {
        synchronized (lock) {

            // Keep the thread alive while jobs are still queued.
            if (workerHandler.hasMessages(MSG_POST)) {
                return;
            }

            // With both fields cleared under the lock, the next post creates a fresh thread.
            workerThread.quit();
            workerThread = null;
            workerHandler = null;
        }
    }
}
