/*
 * Builds XML forecasts in memory, parses them into the shared WeatherData, and checks where each
 * tag landed and how values convert for display. Prefs are cleared before each test and Celsius is
 * set for index 0, so converted temperatures match the raw ones. The unit and time-format prefs
 * are set after parsing, since the getters read them when called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The XML forecast (source 0) rules: tags counted in order, wind in km/h, 12-hour sunrise.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With true, SPUtils commits the clear synchronously, so no earlier value survives into
        // the test.
        SPUtils.getInstance().clear(true);
        WeatherPrefs.setUseCelsius(0, true);
    }

    /**
     * One day or night block; the low is always the high minus 8.
     */
    private static String part(String name, int high, int icon, int windKmh, String windFrom) {
        return "<" + name + "><txtshort>Rain</txtshort><weathericon>" + icon + "</weathericon><hightemperature>"
                + high + "</hightemperature><lowtemperature>" + (high - 8) + "</lowtemperature><windspeed>"
                + windKmh + "</windspeed><winddirection>" + windFrom + "</winddirection></" + name + ">";
    }

    /**
     * Day i gets obsdate day 15 + i, a daytime high of 14 + i and a nighttime high of 10 + i, so
     * day 1 has a daytime high of 15. Every day is labelled Tuesday, and exactly one hour block
     * follows.
     */
    private static String forecast(int days) {
        StringBuilder xml = new StringBuilder("<adc_database><currentconditions><weathericon>7</weathericon>"
                + "<temperature>11</temperature><realfeel>9</realfeel><humidity>65%</humidity>"
                + "<winddirection>N</winddirection><windspeed>36</windspeed><pressure>101.3</pressure>"
                + "</currentconditions><forecast>");
        for (int i = 0; i < days; i++) {
            xml.append("<day><obsdate>12/").append(15 + i).append("/2026</obsdate><daycode>Tuesday</daycode>")
                    .append("<sunrise>6:01 AM</sunrise><sunset>5:45 PM</sunset>")
                    .append(part("daytime", 14 + i, 18, 18, "SW")).append(part("nighttime", 10 + i, 35, 9, "NE")).append("</day>");
        }
        xml.append("<hour time=\"06 PM\"><weathericon>12</weathericon><temperature>8</temperature><realfeel>6</realfeel>"
                + "<windspeed>18</windspeed><winddirection>W</winddirection><txtshort>Showers</txtshort></hour>");
        return xml.append("</forecast></adc_database>").toString();
    }

    private WeatherData parse(String xml) {
        // The 2 comes back as getCityId.
        new WeatherForecastParser().parseForecast(context, xml, 2, 0);
        return WeatherData.getInstance();
    }

    /** Current block first, then nine day/night pairs, then the hours; km/h become m/s; night keeps its own wind. */
    @Test
    public void tagsGoToCurrentDaysAndHours() {
        WeatherData data = parse(forecast(9));
        assertTrue(data.isReady());
        assertEquals(2, data.getCityId());
        assertEquals(11, data.getCurrentConditions().getTemperature());
        assertEquals("65", data.getCurrentConditions().getHumidity());
        WeatherPrefs.setWindSpeedUnit(0, 0);
        // 36 km/h divided by 3.6 gives 10 m/s.
        assertEquals(10.0f, data.getCurrentConditions().getWindSpeed(), 0.01f);
        WeatherData.Day second = data.getDayForecast().getDay(1);
        assertEquals(15, second.getDayTime().getHighTemperatureConverted());
        assertEquals(18, second.getDayTime().getWeatherIcon());
        // 18 km/h gives 5 m/s.
        assertEquals(5.0f, second.getDayTime().getWindSpeed(), 0.01f);
        // NE comes from the nighttime part, not from the daytime SW.
        assertEquals("NE", second.getNightTime().windDirection);
        assertEquals("TUE", second.getDate());
        assertEquals("2026-12-16", second.getDayName());
        assertEquals(1, data.getHourForecast().getHours().size());
        WeatherData.Hour hour = data.getHourForecast().getHours().get(0);
        assertEquals(8, hour.getTemperature());
        assertEquals("Showers", hour.getTxtShort());
        WeatherPrefs.setHasSetTime(0, true);
        WeatherPrefs.set24HourFormat(true, 0);
        // The hour's "06 PM" reads as 18:00 once 24-hour time is set, and the 5:45 PM sunset reads
        // as 17:45.
        assertEquals("18:00", hour.getDisplayTime());
        assertEquals("06:01", second.getSunriseConverted());
        assertEquals("17:45", second.getSunsetConverted());
    }

    /** Fewer than two days leaves the data not ready. */
    @Test
    public void oneDayIsNotReady() {
        // One day block is one short of the two that readiness needs.
        assertFalse(parse(forecast(1)).isReady());
    }
}
