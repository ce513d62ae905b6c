/*
 * Builds source-1 forecast replies by hand and parses them through
 * ForecastResponseHandler.parseForecast for city index 0 with time tag 1. The result is read from
 * the WeatherData singleton. setUp clears preferences and the city list, puts one city in front
 * and picks Celsius, so every test starts from the same preferences. Dates come from day()
 * relative to today, because the summary compares stored records with the current day. Several
 * getters read preferences when called, so changing a preference mid-test changes what the same
 * object returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.pro.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The JSON forecast (source 1) rules: units, the day fields, the warning and the yesterday summary.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastResponseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SPUtils.getInstance().clear(true);
        CityStore.cityList.clear();
        CityData city = new CityData();
        city.setCityName("Oslo");
        new CityStore().pushCityToFront(city);
        WeatherPrefs.setUseCelsius(0, true);
    }

    private static String day(int offset) {
        // The offset is in whole days of 86 400 000 ms from now, formatted in the default zone, so
        // day(-1) is yesterday as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** A reply of two days and one hour; warning grade null leaves it out. */
    private static JSONObject reply(String warningGrade) throws Exception {
        // d_id 1 and status "ok" make a reply that parses to ready data. otherRepliesAreNotReady
        // changes each one in turn.
        JSONObject root = new JSONObject().put("d_id", 1).put("status", "ok")
                .put("loc", new JSONObject().put("lid", 4321).put("lat", 59.9).put("lon", 10.7))
                .put("cc", new JSONObject().put("s", "d210").put("t", 12).put("tf", 10).put("rh", 70)
                        .put("p", 1013).put("v", 12500).put("uv", 3).put("ws", 10.0).put("wn", "NNE"));
        // dts is in seconds, and the hour test expects it times 1000 as milliseconds.
        root.put("fch", new JSONArray().put(new JSONObject().put("dt", day(0) + "T14:00").put("dts", 1700000000L)
                .put("s", "n000").put("t", 9).put("pp", 40)));
        JSONArray days = new JSONArray();
        for (int i = 0; i < 2; i++) {
            // Day i has high 15+i and low 5+i, so tomorrow (i = 1) reads 16 and 6.
            days.put(new JSONObject().put("dt", day(i)).put("dts", 1700000000L + i * 86400L).put("rise", "06:30")
                    .put("set", "18:45").put("s", "d440").put("tx", 15 + i).put("tn", 5 + i).put("wsx", 8.0)
                    .put("wn", "SW").put("pp", 80).put("uv", 2));
        }
        root.put("fcd", days);
        if (warningGrade != null) {
            root.put("warning", new JSONObject().put("f0", "wind").put("fs0", warningGrade)
                    .put("dtfrom", day(0) + "T06:00").put("dtuntil", day(0) + "T22:00").put("text", "Gales"));
        }
        return root;
    }

    private WeatherData parse(JSONObject reply) {
        // The 0 and 1 passed here come back as the city id and the time tag.
        new ForecastResponseHandler().parseForecast(context, reply.toString(), 0, 1);
        return WeatherData.getInstance();
    }

    /** hPa becomes kPa, metres become km, m/s goes out in mph (the default) or km/h. */
    @Test
    public void currentConditionsKeepTheirUnits() throws Exception {
        WeatherData data = parse(reply(null));
        assertTrue(data.isReady());
        WeatherData.CurrentConditions current = data.getCurrentConditions();
        // 1013 hPa divided by 10 gives 101.3 kPa, and a visibility of 12500 m reads as "12.5" km.
        assertEquals(101.3f, current.getPressure(), 0.001f);
        assertEquals("12.5", current.getVisibility());
        // 10 m/s is about 22.4 mph by default. After unit 4 is set, the same object returns 10 ×
        // 3.6 = 36.0 km/h, so the conversion happens when the getter is called.
        assertEquals(22.4f, current.getWindSpeed(), 0.001f);
        WeatherPrefs.setWindSpeedUnit(0, 4);
        assertEquals(36.0f, current.getWindSpeed(), 0.001f);
        assertEquals(12, current.getWeatherIcon());
        assertEquals(context.getString(R.string.foreca_weather_condition_210), current.getWeatherText());
    }

    /** Days carry high, low, text, rain % and the night's wind; hours their "HH:mm" time and ms timestamp. */
    @Test
    public void daysAndHoursAreFilled() throws Exception {
        WeatherData data = parse(reply(null));
        assertEquals(0, data.getCityId());
        assertEquals(1, data.getTimeTag());
        WeatherData.Day tomorrow = data.getDayForecast().getDay(1);
        assertEquals(16, tomorrow.getDayTime().getHighTemperatureConverted());
        assertEquals(6, tomorrow.getDayTime().getLowTemperatureConverted());
        assertEquals(context.getString(R.string.foreca_weather_condition_440), tomorrow.getDayTime().getTxtShort());
        assertEquals(80, tomorrow.getWeatherIcon());
        assertEquals("SW", tomorrow.getNightTime().windDirection);
        // The 12-hour format is set only after parsing, yet the sunrise text follows it, and
        // "06:30" reads back as "06:30 AM".
        WeatherPrefs.setHasSetTime(0, true);
        WeatherPrefs.set24HourFormat(false, 0);
        assertEquals("06:30 AM", tomorrow.getSunriseConverted());
        WeatherData.Hour hour = data.getHourForecast().getHours().get(0);
        assertEquals("14:00", hour.time);
        assertEquals(1700000000000L, hour.getTimestamp());
        // The hour's "pp" of 40 is what getVisibility returns.
        assertEquals(40, hour.getVisibility());
        assertEquals(1, data.getHourForecast().getHours().size());
    }

    /** A reply of another type, or a failed one, leaves the data not ready. */
    @Test
    public void otherRepliesAreNotReady() throws Exception {
        // put replaces the field on a fresh reply, so each call changes only that one thing.
        assertFalse(parse(reply(null).put("d_id", 2)).isReady());
        assertFalse(parse(reply(null).put("status", "error")).isReady());
    }

    /** A warning loads with its level colour; the next reply without one clears it. */
    @Test
    public void warningIsLoadedAndCleared() throws Exception {
        // Grade "3" gives the severe colour and turns on the warning-popup flag.
        WeatherData.WeatherWarning warning = parse(reply("3")).getWarning();
        assertTrue(warning.isLoaded());
        assertEquals(R.color.warning_level_severe, warning.getLevel());
        assertEquals(context.getString(R.string.warning_type_wind), warning.getType());
        assertEquals("Gales", warning.getContent());
        assertTrue(WeatherPrefs.isCheckShowWarningPop());
        // Grade "9" leaves the warning unloaded.
        assertFalse(parse(reply("9")).getWarning().isLoaded());
        // A warning is loaded again so that the following reply without one has a loaded warning
        // to clear.
        parse(reply("3"));
        assertFalse(parse(reply(null)).getWarning().isLoaded());
    }

    /** Yesterday's record shows as the summary, also when today's record is already today's. */
    @Test
    public void summaryShowsYesterday() throws Exception {
        // High, low and text lead the "@"-joined record and its date ends it. This record is dated
        // yesterday.
        WeatherPrefs.setTodayDataCity("0", "20@10@Rain@12@" + day(-1));
        WeatherData.Summary summary = parse(reply(null)).getSummary();
        assertTrue(summary.isAvailable());
        assertEquals(20, summary.getHighTemperature());
        assertEquals("Rain", summary.getText());
        // Parsing replaces the stored record with day 0's values and today's date.
        assertEquals("15@5@" + context.getString(R.string.foreca_weather_condition_440) + "@17@" + day(0),
                WeatherPrefs.getTodayDataCity("0"));

        // The second parse finds a record already dated today, but the summary still reports
        // yesterday's low of 10.
        summary = parse(reply(null)).getSummary();
        assertTrue(summary.isAvailable());
        assertEquals(10, summary.getLowTemperature());
    }
}
