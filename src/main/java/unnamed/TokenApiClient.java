/*
 * Holds one shared OkHttp client with 20-second connect and read timeouts and builds the token
 * request as an unstarted Call, which the caller must execute or enqueue. The base URL is read
 * from WeatherPrefs on every getToken, so a base saved later is used without rebuilding the
 * client.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Client of the news API's token request, on the request_base_url the region lookup saved. */
public class TokenApiClient {

    public static TokenApiClient instance;

    public final Service service;

    public TokenApiClient(Context context) {
        service = new Service(new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build());
    }

    public static synchronized TokenApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new TokenApiClient(context);
        }
        return instance;
    }

    public Service getService() {
        return service;
    }

    public static class Service {

        public final OkHttpClient client;

        public Service(OkHttpClient client) {
            this.client = client;
        }

        /** Returns null when no API base is saved. */
        public Call getToken(String udid, String signature, String version, String deviceModel,
                             String openUdid, String androidId) {
            // applyServerUrl runs on the saved value before parsing; HttpUrl.parse returns null
            // for text that is not an http or https URL.
            HttpUrl base = HttpUrl.parse(WeatherPrefs.applyServerUrl(WeatherPrefs.getRequestBaseUrl()));
            // Without a saved API base there is nothing to ask: null, which subscribe reports as
            // an error.
            if (base == null) {
                return null;
            }
            HttpUrl.Builder url = base.newBuilder();
            // Appends to the base path and encodes each value: a base path of "/" gives
            // "/api/access_token", followed by the six parameters in this order.
            url.addPathSegments("api/access_token")
                    .addQueryParameter("udid", udid)
                    .addQueryParameter("signature", signature)
                    .addQueryParameter("version", version)
                    .addQueryParameter("device_model", deviceModel)
                    .addQueryParameter("openudid", openUdid)
                    .addQueryParameter("android_id", androidId);
            return client.newCall(new Request.Builder().url(url.build()).build());
        }
    }
}
