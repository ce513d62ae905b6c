/*
 * getLevel turns an AQI value into a level from 1 to 6 by counting the thresholds it exceeds. Each
 * getter then uses level - 1 to index the colour, name, description and icon tables, which must
 * keep six entries in the same order.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The six AQI levels (0-50, 51-100, 101-150, 151-200, 201-300, above 300) with their name,
 * description, colour and icon.
 */
public class AqiCalculator {

    public static final int[] LEVEL_TOPS = {50, 100, 150, 200, 300};
    public static final int[] COLORS = {0xFF00E400, 0xFFFFFF00, 0xFFFF7E00, 0xFFFF0000, 0xFF8F3F97, 0xFF7E0023};
    public static final int[] NAMES = {R.string.aqi_level_good, R.string.aqi_level_moderate,
            R.string.aqi_level_sensitive, R.string.aqi_level_unhealthy, R.string.aqi_level_very_unhealthy,
            R.string.aqi_level_hazardous};
    public static final int[] DESCRIPTIONS = {R.string.aqi_desc_good, R.string.aqi_desc_moderate,
            R.string.aqi_desc_sensitive, R.string.aqi_desc_unhealthy, R.string.aqi_desc_very_unhealthy,
            R.string.aqi_desc_hazardous};
    public static final int[] ICONS = {R.drawable.ic_aqi_good, R.drawable.ic_aqi_moderate,
            R.drawable.ic_aqi_sensitive, R.drawable.ic_aqi_unhealthy, R.drawable.ic_aqi_very_unhealthy,
            R.drawable.ic_aqi_hazardous};

    /**
     * 1 (good) to 6 (hazardous).
     */
    public static int getLevel(float aqi) {
        // Counts how many tops aqi lies strictly above: 50 gives 1, 50.5 gives 2 and 301 gives 6.
        // Negative values and NaN exceed none and give 1, so level - 1 is always 0 to 5.
        int level = 1;
        for (int top : LEVEL_TOPS) {
            if (aqi > top) {
                level++;
            }
        }
        return level;
    }

    public static int getLevelName(float aqi) {
        return NAMES[getLevel(aqi) - 1];
    }

    public static int getLevelDescription(float aqi) {
        return DESCRIPTIONS[getLevel(aqi) - 1];
    }

    public static int getColor(float aqi) {
        return COLORS[getLevel(aqi) - 1];
    }

    public static int getIconResId(float aqi) {
        return ICONS[getLevel(aqi) - 1];
    }
}
