/*
 * Picks a quote and a background image for a weather category from string and typed-array
 * resources. getWeatherCategory maps a weather id to a category from 0 to 9. getWeatherQuotes and
 * getWeatherImages map that category to resource arrays, and the random or indexed pickers combine
 * one quote with one image into a BackgroundResult. The random image picker also stores its chosen
 * image index in WeatherPrefs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.jalrorio.radar.forecast.news.pro.R;

import java.util.Random;

public class WeatherQuoteProvider {

    public static String[] getWeatherQuotes(int weatherCategory, Resources resources) {
        // Categories 5 and 9 have no quote array of their own; like 0, 1, 2 and any unknown value,
        // they get the sunny quotes.
        switch (weatherCategory) {
            case 0:
            default:
                return resources.getStringArray(R.array.array_quote_sunny);
            case 1:
                return resources.getStringArray(R.array.array_quote_sunny);
            case 2:
                return resources.getStringArray(R.array.array_quote_sunny);
            case 3:
                return resources.getStringArray(R.array.array_quote_overcast);
            case 4:
                return resources.getStringArray(R.array.array_quote_rain);
            case 6:
                return resources.getStringArray(R.array.array_quote_snow);
            case 7:
                return resources.getStringArray(R.array.array_quote_thunder);
            case 8:
                return resources.getStringArray(R.array.array_quote_fog);
        }
    }

    public static String getRandomQuote(Context context, int weatherCategory) {
        Random random = new Random();
        Resources resources = context.getResources();
        String[] priorityQuotes = getWeatherQuotes(weatherCategory, resources);

        String quote = null;
        // An empty quote array makes nextInt throw, since its bound must be positive.
        if (priorityQuotes != null) {
            quote = priorityQuotes[random.nextInt(priorityQuotes.length)];
        }

        return quote;
    }


    public static TypedArray getWeatherImages(int weatherCategory, Resources resources) {
        // Images are split further than quotes: 2 uses the sunny_moon array, 5 sleet and 9 strom,
        // while 0, 1 and unknown values get sunny images.
        switch (weatherCategory) {
            case 0:
            default:
                return resources.obtainTypedArray(R.array.array_quote_sunny_img);
            case 1:
                return resources.obtainTypedArray(R.array.array_quote_sunny_img);
            case 2:
                return resources.obtainTypedArray(R.array.array_quote_sunny_moon_img);
            case 3:
                return resources.obtainTypedArray(R.array.array_quote_overcast_img);
            case 4:
                return resources.obtainTypedArray(R.array.array_quote_rain_img);
            case 5:
                return resources.obtainTypedArray(R.array.array_quote_sleet_img);
            case 6:
                return resources.obtainTypedArray(R.array.array_quote_snow_img);
            case 7:
                return resources.obtainTypedArray(R.array.array_quote_thunder_img);
            case 8:
                return resources.obtainTypedArray(R.array.array_quote_fog_img);
            case 9:
                return resources.obtainTypedArray(R.array.array_quote_strom_img);
        }
    }

    public static BackgroundResult getRandomQuoteWithImage(Context context, int weatherCategory) {
        Random random = new Random();
        Resources resources = context.getResources();
        String[] priorityQuotes = getWeatherQuotes(weatherCategory, resources);
        TypedArray priorityImages = getWeatherImages(weatherCategory, resources);

        // The quote and image indices are drawn independently, and each array needs at least one
        // entry or nextInt throws.
        int quoteIndex = random.nextInt(priorityQuotes.length);

        String quote = priorityQuotes[quoteIndex];

        int imgIndex = random.nextInt(priorityImages.length());

        // Only the image index is saved, so passing it to getQuoteWithImageAt with the same
        // category gives the same image but a freshly drawn quote.
        WeatherPrefs.setWeatherProLocalIndex(imgIndex);

        // Drawable and resource id are read before recycle, because a recycled TypedArray must not
        // be used; the id is -1 when the entry is not a resource reference.
        BackgroundResult res = new BackgroundResult(
                quote,
                priorityImages.getDrawable(imgIndex),
                priorityImages.getResourceId(imgIndex, -1)
        );
        priorityImages.recycle();

        return res;
    }

    public static BackgroundResult getQuoteWithImageAt(Context context, int weatherCategory, int index) {
        Resources resources = context.getResources();
        String[] priorityQuotes = getWeatherQuotes(weatherCategory, resources);
        TypedArray priorityImages = getWeatherImages(weatherCategory, resources);

        // An index past the end falls back to the first image; index 7 with 5 images shows image
        // 0.
        if (index >= priorityImages.length()) {
            index = 0;
        }

        String quote = priorityQuotes[new Random().nextInt(priorityQuotes.length)];

        BackgroundResult res = new BackgroundResult(
                quote,
                priorityImages.getDrawable(index),
                priorityImages.getResourceId(index,-1)
        );
        priorityImages.recycle();
        return res;
    }

    /**
     * Worked cases: 33 gives 2, which shows sunny quotes with sunny_moon images; 24 gives 5, sunny
     * quotes with sleet images; unlisted ids such as 9, 10, 27 and 28 stay 0.
     */
    public static int getWeatherCategory(int weatherId) {
        int weatherCategory = 0;


        switch (weatherId) {
            case 1:
            case 30:
            case 31:
                weatherCategory = 1;
                break;
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36:
                weatherCategory = 3;
                break;
            case 5:
            case 11:
            case 37:
            case 38:
                weatherCategory = 8;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
            case 25:
            case 39:
            case 40:
            case 41:
            case 42:
                weatherCategory = 4;
                break;
            case 16:
            case 17:
                weatherCategory = 7;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
                weatherCategory = 6;
                break;
            case 24:
            case 26:
            case 29:
                weatherCategory = 5;
                break;
            case 32:
                weatherCategory = 9;
                break;
            case 33:
                weatherCategory = 2;
                break;
        }

        return weatherCategory;
    }

}
