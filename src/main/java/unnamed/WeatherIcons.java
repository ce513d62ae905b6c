/*
 * Holds the widget's icon drawables as one array whose positions are the lookup keys.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The widget's weather icons, indexed by MainActivity.getIconIdByWeatherString. Where a code has
 * two icons, the first of the pair is its night form.
 */
public class WeatherIcons {

    /**
     * The 24 entries span indexes 0 to 23, and reading past 23 throws
     * ArrayIndexOutOfBoundsException. Inserting, removing or moving an entry shifts every later
     * index, so the lookup code must change with it.
     */
    public static final int[] icons = {
            R.drawable.wic_cloudy_night,
            R.drawable.wic_thunder_night,
            R.drawable.wic_thunder,
            R.drawable.wic_sunny,
            R.drawable.wic_partly_cloudy_night,
            R.drawable.wic_cloudy,
            R.drawable.wic_showers_night,
            R.drawable.wic_showers,
            R.drawable.wic_fog_night,
            R.drawable.wic_fog,
            R.drawable.wic_sleet_night,
            R.drawable.wic_sleet,
            R.drawable.wic_rain_night,
            R.drawable.wic_rain,
            R.drawable.wic_freezing_rain_night,
            R.drawable.wic_freezing_rain,
            R.drawable.wic_snow_night,
            R.drawable.wic_snow,
            R.drawable.wic_windy,
            R.drawable.wic_clear_night,
            R.drawable.wic_storm,
            R.drawable.wic_unknown,
            R.drawable.wic_cold,
            R.drawable.wic_hot
    };
}
