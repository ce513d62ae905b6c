/*
 * Builds the two forecast urls for a city and fetches one asynchronously, handing the body text or
 * a failure to a WeatherCallback. Both urls pass through WeatherPrefs.applyServerUrl last, so the
 * server setting applies after all parameters are added.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the weather server: source 1 answers JSON at FORECAST_URL, source 0 answers XML at
 * FORECAST_XML_URL. The server setting (WeatherPrefs.applyServerUrl) may replace their host.
 */
public class WeatherApiClient {
    public static final String FORECAST_URL = "https://weather.example/forecast";
    public static final String FORECAST_XML_URL = "https://weather.example/forecast.xml";
    /**
     * One client is shared by all fetches. Connect and read each give up after 20 seconds, and a
     * timeout ends in onFailure.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Source 0 (XML) url of the city's forecast.
     */
    public String getDefaultUrl(Context context, CityData city) {
        // For lat 52.5 and lon 13.4, the text handed to applyServerUrl is FORECAST_XML_URL
        // followed by ?lat=52.5&lon=13.4.
        return WeatherPrefs.applyServerUrl(FORECAST_XML_URL + "?lat=" + city.getLat() + "&lon=" + city.getLon());
    }

    /**
     * Source 1 (JSON) url of the city's forecast, with the common device parameters.
     */
    public String getUrl(Context context, CityData city, String bullet) {
        // LinkedHashMap keeps the insertion order lat, lon, bullet for whoever iterates it.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("lat", String.valueOf(city.getLat()));
        params.put("lon", String.valueOf(city.getLon()));
        params.put("bullet", bullet);
        return WeatherPrefs.applyServerUrl(QueryBuilder.buildUrl(context, FORECAST_URL, params));
    }

    /**
     * Fetches the url on OkHttp's thread: onSuccess with the body of a 200 reply that has one,
     * onFailure otherwise.
     */
    public void fetchWeatherData(String url, final WeatherCallback callback, int sourceId) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts land here. Callbacks that touch views must switch to
                // the main thread themselves.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 code gives a null body without reading it. The response is closed
                // before either callback runs, so the connection is released first.
                String body = response.code() == 200 ? response.body().string() : null;
                response.close();
                if (TextUtils.isEmpty(body)) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(body);
                }
            }
        });
    }
}
