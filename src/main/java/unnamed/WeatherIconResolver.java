/*
 * Maps a weather code to a background drawable through WeatherQuoteProvider's condition
 * categories. It also applies the background style from the settings to an ImageView.
 * loadBackground reads the style first and consults WeatherData's current conditions only for
 * styles other than 1 and 2.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import com.jalrorio.radar.forecast.news.pro.R;

/** Full-screen backgrounds of the weather screens. */
public class WeatherIconResolver {

    /** The background for a weather code, by the condition category of WeatherQuoteProvider. */
    public static int getBackgroundRes(String weatherCode, boolean isDay) {
        int code;
        try {
            // Surrounding spaces are trimmed, so " 3 " reads as 3, and anything that is not an
            // integer gets the unknown background. A null code is not caught here.
            code = Integer.parseInt(weatherCode.trim());
        } catch (NumberFormatException e) {
            return R.drawable.bg_brief_unknown;
        }
        switch (WeatherQuoteProvider.getWeatherCategory(code)) {
            case 1:
                // Category 1 is the only one whose picture depends on isDay; category 2 always
                // gets the moon.
                return isDay ? R.drawable.bg_brief_sunny : R.drawable.bg_brief_moon;
            case 2:
                return R.drawable.bg_brief_moon;
            case 3:
                return R.drawable.bg_brief_cloudy;
            case 4:
                return R.drawable.bg_brief_rain;
            case 5:
                return R.drawable.bg_brief_sleet;
            case 6:
                return R.drawable.bg_brief_snow;
            case 7:
                return R.drawable.bg_brief_thunder;
            case 8:
                return R.drawable.bg_brief_fog;
            case 9:
                return R.drawable.bg_brief_storm;
            default:
                return R.drawable.bg_brief_unknown;
        }
    }

    /**
     * Puts the background chosen in the settings on a detail screen, as the weather tab does:
     * style 1 a fixed picture, 2 a tint, 3 a quote picture, otherwise the current condition's.
     */
    public static void loadBackground(Activity activity, ImageView view) {
        int style = WeatherPrefs.getBackgroundStyle();
        WeatherData data = WeatherData.getInstance();
        if (style == 1) {
            view.setImageResource(WeatherPrefs.getBackgroundValueStaticDrawable());
        } else if (style == 2) {
            try {
                // The tint filters whatever image the view already shows. A colour text that
                // parseColor rejects leaves the view unchanged.
                view.setColorFilter(Color.parseColor(WeatherPrefs.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.isReady()) {
            int weatherCode = data.getCurrentConditions().getWeatherIcon();
            if (style == 3) {
                int category = WeatherQuoteProvider.getWeatherCategory(weatherCode);
                int index = WeatherPrefs.getWeatherProLocalIndex();
                // An index of -1 picks a random quote image of the category; any other index picks
                // that stored one.
                BackgroundResult result = index == -1 ? WeatherQuoteProvider.getRandomQuoteWithImage(activity, category)
                        : WeatherQuoteProvider.getQuoteWithImageAt(activity, category, index);
                view.setImageDrawable(result.getDrawable());
            } else {
                // The int code goes through a string because getBackgroundRes parses text. Day or
                // night follows the current clock time.
                view.setImageResource(getBackgroundRes("" + weatherCode, WeatherUtils.isDayTime(System.currentTimeMillis())));
            }
        }
    }
}
