/*
 * Fetches air-quality readings for a city's coordinates over HTTP, stores the raw JSON per city,
 * and parses it into an AirQuality object that is handed to a listener. fetchAirQuality builds the
 * query from the city's lat and lng, passes the URL through WeatherPrefs.applyServerUrl, and
 * enqueues it with OkHttp. The response body is saved with WeatherPrefs.setAqiDataJson before
 * parseResponse runs, so the stored copy does not depend on parsing. queryAsync parses JSON the
 * caller already holds on the shared scheduler instead. Every failure path ends in
 * dispatchFailure, and listener callbacks run on whichever background thread did the work.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AirQualityApi {

    public interface AirQualityListener {
        void onSuccess(AirQuality data);

        void onError(String error);
    }

    /**
     * Zero delay means parsing starts as soon as the scheduler is free, off the caller's thread;
     * the listener is then called from the scheduler's thread.
     */
    public static void queryAsync(final Context context, final String data, final AirQualityListener listener) {
        AppExecutors.getInstance().getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                parseResponse(context, data, listener);
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Success requires a root "status" of exactly "ok" and a "data" object; otherwise the status
     * string itself, which optString gives as "" when missing, becomes the error message.
     */
    public static void parseResponse(Context context, String data, AirQualityListener listener) {
        try {
            JSONObject rootJson = new JSONObject(data);
            String status = rootJson.optString("status");
            // Any other or missing status is reported as an error.
            if ("ok".equals(status)) {
                JSONObject resultJson = rootJson.optJSONObject("data");
                if (resultJson != null) {
                    AirQuality airQuality = new AirQuality();

                    //name
                    airQuality.name = resultJson.optString("name");
                    //aqi
                    airQuality.aqi = resultJson.optInt("aqi");
                    //aqi detail
                    JSONObject jsonAqi = resultJson.optJSONObject("detail_aqi");
                    // parsePollutants returns false for a missing "detail_aqi" object; that result
                    // is ignored, so the new readings object stays as constructed and parsing
                    // continues.
                    airQuality.detailAqi = new PollutantReadings();
                    parsePollutants(context, airQuality.detailAqi, jsonAqi);
                    //aqi density
                    JSONObject jsonDensity = resultJson.optJSONObject("detail_density");
                    airQuality.detailDensity = new PollutantReadings();
                    parsePollutants(context, airQuality.detailDensity, jsonDensity);
                    //update time
                    airQuality.updateTime = resultJson.optString("update_time");
                    // Every field is filled before onSuccess, so a listener never sees a partly
                    // parsed object; without a listener the parsed result is dropped.
                    if (listener != null) {
                        listener.onSuccess(airQuality);
                    }
                } else {
                    dispatchFailure(listener, "data is null");
                }
            } else {
                dispatchFailure(listener, status);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            dispatchFailure(listener, e.getMessage());
        }
    }

    /**
     * Single error exit for all paths; a null listener turns it into a no-op.
     */
    public static void dispatchFailure(AirQualityListener listener, String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public static void fetchAirQuality(final Context context, final CityData cityData, final AirQualityListener listener) {
        // Both are needed later, context for parsing and cityData for the URL and the storage key,
        // so the request is never sent without them.
        if (cityData == null || context == null) {
            dispatchFailure(listener, "Context | cityData is null");
            return;
        }

        // A new client is built on every call and nothing is shared between requests.
        OkHttpClient client = new OkHttpClient();
        StringBuilder builder = new StringBuilder();
        builder.append("https://aqi.airdata.example/query.php")
                .append("?lat=")
                .append(cityData.getLat())
                .append("&lng=")
                .append(cityData.getLon());
        // The final address depends on WeatherPrefs.applyServerUrl, which receives the fully built
        // query string.
        Request request = new Request.Builder()
                .url(WeatherPrefs.applyServerUrl(builder.toString()))
                .build();

        Call call = client.newCall(request);

        // enqueue returns immediately; OkHttp calls back on its own thread, where network errors
        // arrive in onFailure and any HTTP response, whatever its status code, reaches onResponse.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatchFailure(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body == null) {
                    dispatchFailure(listener, "body is null");
                    return;
                }

                try {
                    // string() reads the whole body into memory and closes it, so it can be called
                    // only once per response.
                    String data = body.string();

                    if (TextUtils.isEmpty(data)) {
                        dispatchFailure(listener, "body.string() is null");
                        return;
                    }

                    // Storing happens before the listener check, so the JSON is kept for this city
                    // id even when no listener is waiting or parsing later fails.
                    WeatherPrefs.setAqiDataJson(cityData.getCityId(), data);

                    // Parsing is skipped without a listener because its only output goes to the
                    // listener.
                    if (listener != null) {
                        parseResponse(context, data, listener);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dispatchFailure(listener, e.getMessage());
                }
            }
        });
    }

    /**
     * Returns false, changing nothing, when either argument is null, and true once all six
     * readings are set; optString turns a number into text first, so "pm10": 12 becomes "12" and
     * then 12.0f.
     */
    public static boolean parsePollutants(Context context, PollutantReadings pollutant, JSONObject jsonObject) {
        if (pollutant == null) {
            return false;
        }

        if (jsonObject == null) {
            return false;
        }

        // A missing or non-numeric value makes Float.valueOf throw NumberFormatException, which
        // parseResponse reports to the listener as an error.
        pollutant.pm10 = Float.valueOf(jsonObject.optString("pm10"));
        pollutant.pm25 = Float.valueOf(jsonObject.optString("pm25"));
        pollutant.co = Float.valueOf(jsonObject.optString("co"));
        pollutant.so2 = Float.valueOf(jsonObject.optString("so2"));
        pollutant.o3 = Float.valueOf(jsonObject.optString("o3"));
        pollutant.no2 = Float.valueOf(jsonObject.optString("no2"));
        return true;
    }

}
