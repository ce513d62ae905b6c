/*
 * Adapts the two zzag callbacks into results delivered to the zzaoj callback. A string body is
 * wrapped in zzwe, and a JSON object is converted by the converter that zzwq.a returns for the
 * factory. Both paths call completion.c() in a finally block, so it runs whether delivery
 * succeeds, throws IllegalStateException (swallowed) or fails conversion.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzag;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwe;
import com.google.android.gms.internal.ads.zzwq;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements zzag {
    public final zzwq responseFactory;
    public final zzvs completion;

    public final zzaoj callback;

    public JsonResponseHandler(
            zzwq responseFactory, zzvs completion, zzaoj callback) {
        this.responseFactory = responseFactory;
        this.completion = completion;
        this.callback = callback;
    }

    @Override
    public final void a(String responseBody) {
        try {
            if (responseBody == null) {
                // A null body is delivered as a zzwe built with no arguments.
                callback.a(new zzwe());
            } else {
                callback.a(new zzwe(responseBody));
            }
        } catch (IllegalStateException e) {
            // no-op
        } finally {
            completion.c();
        }
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // Marshal the JSONObject into the data model using the factory.
            callback.a(zzwq.a(responseFactory).a(response));
        } catch (IllegalStateException e) {
            // no-op
        } catch (JSONException e) {
            // A conversion failure is delivered to the same callback as the result object instead
            // of being thrown; the cast selects the Object overload.
            callback.a((Object) e);
        } finally {
            completion.c();
        }
    }
}
