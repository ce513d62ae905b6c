/*
 * Deferred action that unregisters one receiver from its subscription's context, run through the
 * disposable built by createUnregisterAction.
 */
package unnamed;

import android.content.BroadcastReceiver;

public class ReceiverUnregisterTask implements CheckedAction {
    public final ReceiverSubscribe subscribe;
    public final BroadcastReceiver receiver;

    public ReceiverUnregisterTask(ReceiverSubscribe subscribe, BroadcastReceiver receiver) {
        this.subscribe = subscribe;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Exceptions are caught inside unregisterReceiver.
        subscribe.networkChangeMonitor.unregisterReceiver(subscribe.context, receiver);
    }
}
