/*
 * Turns connectivity-change broadcasts into a FutureResult stream of Client states.
 * observeConnectivity hands a CONNECTIVITY_ACTION filter to ReceiverSubscribe, which registers the
 * receiver and asks createUnregisterAction for the disposal step. That step runs
 * unregisterReceiver on the main thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

public class NetworkChangeMonitor implements ConnectivityStrategy {

    @Override
    public FutureResult<Client> observeConnectivity(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // If the stream ends without emitting, Client.defaultState() is delivered instead.
        return FutureResult.create(new ReceiverSubscribe(this, context, filter))
                .defaultIfEmpty(Client.defaultState());
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Unregister failures, such as a receiver that is no longer registered, go to
        // onUnregisterError instead of propagating.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            onUnregisterError("receiver was already unregistered", e);
        }
    }

    // Runs the task directly on the main thread, otherwise schedules it there.
    public final DisposableHandle createUnregisterAction(final CheckedAction task) {
        return DisposableHandles.fromAction(new CheckedAction() {
            @Override
            public void run() throws Exception {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    task.run();
                } else {
                    final TaskScheduler.Worker worker = MainThreadSchedulers.mainThread().createWorker();
                    worker.schedule(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                task.run();
                            } catch (Exception e) {
                                onUnregisterError("Could not unregister receiver in UI Thread", e);
                            }
                            // The one-shot worker is disposed after the task runs, including when
                            // the task threw.
                            worker.dispose();
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing here, so unregister errors are dropped unless a subclass overrides it.
     */
    public void onUnregisterError(String message, Exception e) {

    }
}
