/*
 * Runnable that delivers one JSON response to the bridge's event sink as a
 * "fetchHttpRequestCompleted" event. The bridge and response are fixed at construction, so each
 * run sends that same event again.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzane;

import org.json.JSONObject;

public final class HttpResponseDispatcher implements Runnable {
    public final HttpBridge bridge;

    public final JSONObject response;

    public HttpResponseDispatcher(final HttpBridge bridge, JSONObject response) {
        this.bridge = bridge;
        this.response = response;
    }

    @Override
    public final void run() {
        bridge.eventSink.sendEvent("fetchHttpRequestCompleted", this.response);
        zzane.b("Dispatched http response.");
    }
}
