/*
 * Subscribes a value emitter to broadcasts matching a stored filter. Each broadcast emits the
 * Client built from the receiving context, and disposing the emitter unregisters the receiver
 * through NetworkChangeMonitor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReceiverSubscribe implements EmitterSubscriber<Client> {

    public final NetworkChangeMonitor networkChangeMonitor;
    public final Context context;
    public final IntentFilter filter;

    public ReceiverSubscribe(NetworkChangeMonitor networkChangeMonitor, Context context,
                             IntentFilter filter) {
        this.networkChangeMonitor = networkChangeMonitor;
        this.context = context;
        this.filter = filter;
    }

    @Override
    public void subscribe(final ValueEmitter<Client> emitter) throws Exception {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the context passed to onReceive, which shadows the stored field.
                emitter.onNext(Client.fromContext(context));
            }
        };

        context.registerReceiver(receiver, filter);

        // A new receiver is made per subscription, so each disposal unregisters only its own
        // receiver.
        emitter.setDisposable(networkChangeMonitor.createUnregisterAction(new ReceiverUnregisterTask(this, receiver)));
    }
}
