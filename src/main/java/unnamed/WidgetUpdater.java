/*
 * Fills an app widget's RemoteViews with clock, date and weather content. Every view and resource
 * is looked up by name through WidgetResources, so the same code can serve differently laid-out
 * widget skins. buildViews always sets the clock, weekday, date and tap target, and it adds the
 * weather fields only once WeatherData reports ready. Clock and temperature characters are
 * rendered into bitmaps with the skin's colour, size and typeface. Icons and backgrounds are found
 * by reflectively calling a method on the skin package's MainActivity, falling back to
 * FallbackIconResolver, and refreshWidgets pushes a new RemoteViews to every placed WidgetProvider
 * instance.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import com.jalrorio.radar.forecast.news.common.CommonMainActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.common.mulWidget.WidgetProvider;
import com.jalrorio.radar.forecast.news.pro.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class WidgetUpdater {


    /**
     * Shows the current city's display name from CityStore. Catching NoSuchFieldError alongside
     * Exception keeps that linkage error, as well as ordinary failures, from escaping the widget
     * update.
     */
    public final void setAddressText(Context context, RemoteViews views) {
        try {
            int addressId = WidgetResources.getViewId(context, "address");
            String address = new CityStore().getCurrentCity().getShownAddressName();
            views.setTextViewText(addressId, address);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Clock, weekday, date and click target need no weather data, so they are set first and on
     * every call. setClockImages, setWeekdayText and setDateText have no try/catch of their own,
     * so their failures propagate out of buildViews. The same views object that was passed in is
     * returned after being modified.
     */
    public RemoteViews buildViews(Context context, RemoteViews views) {
        setClockImages(context, views);
        setWeekdayText(context, views);
        setDateText(context, views);
        setClickIntent(context, views);
        // Only when data is ready are the weather setters run. Each of them except
        // setForecastLayout guards itself, so one failing field does not stop the ones after it.
        if (WeatherData.getInstance().isReady()) {
            setForecastLayout(context, views);
            setAddressText(context, views);
            setTemperatureImages(context, views);
            setHighLowText(context, views);
            setSunTimes(context, views);
            setConditionText(context, views);
            setHumidityText(context, views);
            setWindText(context, views);
            setFeelsLikeText(context, views);
            setUvText(context, views);
            setPressureText(context, views);
            setTodayImage(context, views);
            setBackgrounds(context, views);
            setPrecipitationText(context, views);
            setDewPointText(context, views);
            setVisibilityText(context, views);
            setAqiText(context, views);
        } else {
            // When data is not ready, the weather views are left untouched on this pass while
            // WeatherData initialization and ReportSender's update check are started.
            WeatherData.getInstance().initialize(context);
            ReportSender.checkAndUpdate(context);
        }
        return views;
    }

    /**
     * Reads the AQI stored in WeatherPrefs for the current city's index. Concatenating with an
     * empty string turns the int into decimal text, so 42 becomes "42".
     */
    public final void setAqiText(Context context, RemoteViews views) {
        try {
            int aqiId = WidgetResources.getViewId(context, "aqi");
            int index = new CityStore().getCurrentIndex();
            int aqi = WeatherPrefs.getAqiValue(index);
            views.setTextViewText(aqiId, aqi + "");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setConditionText(Context context, RemoteViews views) {
        try {
            int conditionId = WidgetResources.getViewId(context, "condition");
            String condition = WeatherData.getInstance().getCurrentConditions().getWeatherText();
            views.setTextViewText(conditionId, condition + "");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats today's date with the user's pattern from WeatherUtils in Locale.US, so the output
     * does not change with the device language. Any exception here propagates, because this method
     * has no catch.
     */
    public final void setDateText(Context context, RemoteViews views) {
        int dateId = WidgetResources.getViewId(context, "date");
        String dateText = new SimpleDateFormat(WeatherUtils.getDateFormatPattern(context), Locale.US).format(new Date());
        views.setTextViewText(dateId, dateText);
    }

    public final void setDewPointText(Context context, RemoteViews views) {
        try {
            int dewPointId = WidgetResources.getViewId(context, "dew_point");
            int dewpoint = WeatherData.getInstance().getCurrentConditions().getDewPoint();
            // The integer dew point gets a degree sign, so 12 is shown as "12°".
            views.setTextViewText(dewPointId, dewpoint + "°");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three layouts from skin booleans. When forest_contain_day_and_hour is true it
     * shows both the hourly and daily panels. When forecast_day_and_hour_switch is true it shows
     * one panel with a tap target to switch. Otherwise it shows the daily panel only.
     */
    public final void setForecastLayout(Context context, RemoteViews views) {
        int viewIdHourForecast = WidgetResources.getViewId(context, "hourforest_main_layout");
        int viewIdDayForecast = WidgetResources.getViewId(context, "dayforest_main_layout");
        // The hourly panel starts hidden, and only the combined and switch branches reveal it. A
        // view id of 0 means the skin has no such layout, so visibility is not set.
        if (viewIdHourForecast != 0)
            views.setViewVisibility(viewIdHourForecast, View.GONE);
        int forest_type_id = WidgetResources.getResourceId(context, "forest_contain_day_and_hour", "bool", AppState.getInstance().getPackageName());
        int forest_switch = WidgetResources.getResourceId(context, "forecast_day_and_hour_switch", "bool", AppState.getInstance().getPackageName());
        // A bool resource id of 0 means the skin does not define it, and the && stops before
        // getBoolean would be asked for a missing resource.
        if (forest_type_id != 0 && WidgetResources.getWidgetContext(context).getResources().getBoolean(forest_type_id)) {
            setHourlyForecast(context, views);
            setDailyForecast(context, views);
            if (viewIdHourForecast != 0)
                views.setViewVisibility(viewIdHourForecast, View.VISIBLE);
        } else if (forest_switch != 0 && WidgetResources.getWidgetContext(context).getResources().getBoolean(forest_switch)) {
            // In switch mode the WeatherPrefs.isLoadingCityChangeAd flag selects the panel: true
            // shows daily and hides hourly, and false does the reverse.
            if (WeatherPrefs.isLoadingCityChangeAd()) {
                setDailyForecast(context, views);
                views.setViewVisibility(viewIdHourForecast, View.GONE);
                views.setViewVisibility(viewIdDayForecast, View.VISIBLE);
            } else {
                setHourlyForecast(context, views);
                views.setViewVisibility(viewIdHourForecast, View.VISIBLE);
                views.setViewVisibility(viewIdDayForecast, View.GONE);
            }
            // Tapping forest_layout broadcasts SWITCH_FOREST_TYPE to WidgetProvider within this
            // package. The request code and intent are identical on every build, so getBroadcast
            // hands back the matching existing PendingIntent.
            Intent intent = new Intent(context, WidgetProvider.class);
            intent.setAction("SWITCH_FOREST_TYPE");
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 794824, intent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(
                    WidgetResources.getViewId(context, "forest_layout"), pendingIntent);
        } else {
            setDailyForecast(context, views);
        }
    }

    /**
     * Fills day slots 1 to 7 with weekday name, high, low, icon, short condition and date. View
     * names are built from the index, so i = 3 targets day3_name, day3_temp_high and so on. Day 0
     * is left to the today setters. Each day has its own try, so an error stops only that slot,
     * and fields already set in that slot stay set.
     */
    public final RemoteViews setDailyForecast(Context context, RemoteViews views) {
        WeatherData weatherData = WeatherData.getInstance();

        for (int i = 1; i <= 7; i++) {
            try {
                long day = weatherData.getDayForecast().getDay(i).getTimestamp();
                // The timestamp is moved into the device's default time zone before formatting, so
                // the EEE weekday name follows local time.
                DateTime forecastDateTime = new DateTime(day).withZone(DateTimeZone.forID(TimeZone.getDefault().getID()));
                String disDay = forecastDateTime.toString(DateTimeFormat.forPattern("EEE"));
                int dayRid = WidgetResources.getViewId(context, "day" + i + "_name");
                views.setTextViewText(dayRid, disDay);
                int high_Rid = WidgetResources.getViewId(context, "day" + i + "_temp_high");
                String high_temperature = (weatherData.getDayForecast().getDay(i).getDayTime().getHighTemperatureConverted() + "°");
                views.setTextViewText(high_Rid, high_temperature);
                int low_Rid = WidgetResources.getViewId(context, "day" + i + "_temp_low");
                String low_temperature = weatherData.getDayForecast().getDay(i).getDayTime().getLowTemperatureConverted() + "°";
                views.setTextViewText(low_Rid, low_temperature);
                int image_Rid = WidgetResources.getViewId(context, "day" + i + "_icon");
                String weather = "" + weatherData.getDayForecast().getDay(i).getDayTime().getWeatherIcon();
                // Daily icons are always requested in their daytime form.
                views.setImageViewBitmap(image_Rid, getIconBitmap(context, weather, false));
                int condition_Rid = WidgetResources.getViewId(context, "day" + i + "_condition");
                String condition = weatherData.getDayForecast().getDay(i).getDayTime().getTxtShort();
                views.setTextViewText(condition_Rid, condition);
                String date = weatherData.getDayForecast().getDay(i).getDate();
                // A date of "-" shows "--". Any other value is parsed as yyyy-MM-dd and
                // re-formatted with the user's date pattern in Locale.US. A value that does not
                // parse throws ParseException, and the per-day catch logs it.
                if ("-".equals(date)) {
                    int date_Rid = WidgetResources.getViewId(context, "day" + i + "_date");
                    views.setTextViewText(date_Rid, "--");
                } else {
                    String next_Day = new SimpleDateFormat(WeatherUtils.getDateFormatPattern(context), Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
                    if (next_Day != null) {
                        int date_Rid = WidgetResources.getViewId(context, "day" + i + "_date");
                        views.setTextViewText(date_Rid, next_Day);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return views;
    }

    /**
     * Fills hour slots 1 to size-1 from the hourly list and skips entry 0, then blanks the
     * remaining slots up to 12. For example, a list of 8 entries fills hour1 to hour7 and writes
     * "--" into hour8 to hour12.
     */
    public final RemoteViews setHourlyForecast(Context context, RemoteViews views) {
        WeatherData weatherData = WeatherData.getInstance();
        int realHourListSize = weatherData.getHourForecast().getHours().size();
        // The 24-hour preference for index 0 chooses between "HH:mm" and "hh a". Each display time
        // is parsed with this pattern, so a time in the other form throws ParseException and
        // leaves that slot unfilled.
        SimpleDateFormat dateFormat = WeatherPrefs.get24HourFormat(0) ? new SimpleDateFormat("HH:mm", Locale.US) : new SimpleDateFormat("hh a", Locale.US);

        for (int i = 1; i < realHourListSize; i++) {
            try {
                // The night check is computed before any view in the slot is written, so a parse
                // failure here skips the slot's time, temperature and icon together.
                final boolean isNightTime = WeatherUtils.isNightTime(dateFormat.parse(weatherData.getHourForecast().getHours().get(i).getDisplayTime()).getTime());

                int time_Rid = WidgetResources.getViewId(context, "hour" + i + "_name");
                String time = weatherData.getHourForecast().getHour(i).getDisplayTime();
                views.setTextViewText(time_Rid, time);

                int temp_Rid = WidgetResources.getViewId(context, "hour" + i + "_temp");
                String temp = weatherData.getHourForecast().getHour(i).getDisplayTemperature() + "°";
                views.setTextViewText(temp_Rid, temp);

                int icon_Rid = WidgetResources.getViewId(context, "hour" + i + "_icon");
                String weatherIcon = "" + weatherData.getHourForecast().getHour(i).getWeatherIcon();
                views.setImageViewBitmap(icon_Rid, getIconBitmap(context, weatherIcon, isNightTime));

            } catch (Exception | NoSuchFieldError e) {
                e.printStackTrace();
            }
        }

        // Fill the remaining hour slots with placeholders
        if (realHourListSize < 13) {
            // Placeholder slots get "--" for time and temperature plus the icon that the resolver
            // returns for weather string "-1" in daytime form.
            for (int i = realHourListSize; i < 13; i++) {
                try {
                    int time_Rid = WidgetResources.getViewId(context, "hour" + i + "_name");
                    views.setTextViewText(time_Rid, "--");
                    int temp_Rid = WidgetResources.getViewId(context, "hour" + i + "_temp");
                    views.setTextViewText(temp_Rid, "--");
                    int icon_Rid = WidgetResources.getViewId(context, "hour" + i + "_icon");
                    String weatherIcon = "-1";
                    views.setImageViewBitmap(icon_Rid, getIconBitmap(context, weatherIcon, false));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return views;
    }

    /**
     * Today's high and low come from day 0 of the daily forecast, each followed by a degree sign.
     * An exception while getting the high also leaves the low unset.
     */
    public final void setHighLowText(Context context, RemoteViews views) {
        try {
            int highTempId = WidgetResources.getViewId(context, "high");
            String temperature = (WeatherData.getInstance().getDayForecast().getDay(0).getDayTime().getHighTemperatureConverted() + "°");
            views.setTextViewText(highTempId, temperature);

            int lowTempId = WidgetResources.getViewId(context, "low");
            String lowTemperature = WeatherData.getInstance().getDayForecast().getDay(0).getDayTime().getLowTemperatureConverted() + "°";
            views.setTextViewText(lowTempId, lowTemperature);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setHumidityText(Context context, RemoteViews views) {
        try {
            int humidityId = WidgetResources.getViewId(context, "humidity");
            String humidity = WeatherData.getInstance().getCurrentConditions().getHumidity();
            views.setTextViewText(humidityId, humidity);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap anywhere on widgetlayout opens CommonMainActivity with FROM_ID_EXTRA_KEY set to
     * FROM_LAUNCHER. An explicit mutability flag such as FLAG_IMMUTABLE is required by apps
     * targeting Android 12 and later.
     */
    public final void setClickIntent(Context context, RemoteViews views) {
        try {
            int widgetLayoutId = WidgetResources.getViewId(context, "widgetlayout");
            Intent intent = new Intent(context, CommonMainActivity.class);
            intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_LAUNCHER);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 13123, intent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(widgetLayoutId, pendingIntent);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setPrecipitationText(Context context, RemoteViews views) {
        try {
            int precipitationId = WidgetResources.getViewId(context, "precipitation");
            int precipitation = WeatherData.getInstance().getDayForecast().getDay(0).getPrecipitationProbability();
            // Today's precipitation probability is shown as an integer percent, so 30 becomes
            // "30%".
            views.setTextViewText(precipitationId, precipitation + "%");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setPressureText(Context context, RemoteViews views) {
        try {
            int pressureId = WidgetResources.getViewId(context, "pressure");
            // The int cast truncates toward zero, so 1013.7 is shown as "1013" followed by a space
            // and the pressure unit for index 0.
            int pressure = (int) WeatherData.getInstance().getCurrentConditions().getPressure();
            views.setTextViewText(pressureId, pressure + " " + WeatherUtils.getPressureUnit(0));
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setFeelsLikeText(Context context, RemoteViews views) {
        try {
            int feel_likeId = WidgetResources.getViewId(context, "feel_like");
            // The integer feels-like temperature gets a degree sign, so 21 is shown as "21°".
            int feel_like_and_temp = WeatherData.getInstance().getCurrentConditions().getRealFeel();
            views.setTextViewText(feel_likeId, feel_like_and_temp + "°");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Sunrise and sunset strings from day 0 are shown exactly as stored. A failure after sunrise
     * is written leaves sunset unchanged.
     */
    public final void setSunTimes(Context context, RemoteViews views) {
        try {
            int sunriseId = WidgetResources.getViewId(context, "sunrise");
            String sunrise = WeatherData.getInstance().getDayForecast().getDay(0).getSunrise();
            views.setTextViewText(sunriseId, sunrise);

            int sunsetId = WidgetResources.getViewId(context, "sunset");
            String sunset = WeatherData.getInstance().getDayForecast().getDay(0).getSunset();
            views.setTextViewText(sunsetId, sunset);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the current temperature one character per image slot, right-aligned. temp4_image holds
     * the last character, which is the degree sign, temp3_image the one before it, and so on,
     * while a minus sign is always placed in temp1_image.
     */
    public final RemoteViews setTemperatureImages(Context context, RemoteViews views) {
        String[] tagNames = {"temp4_image", "temp3_image", "temp2_image", "temp1_image"};
        try {
            // The hourly entry is indexed by the hours since the last update, so 3 hours after an
            // update the temperature comes from entry 3.
            String temperature = WeatherData.getInstance().getHourForecast().getHour(WeatherUtils.getHoursSinceUpdate()).getDisplayTemperature() + "°";
            int size = temperature.length();
            String reverseTempStr = new StringBuffer(temperature).reverse().toString();
            TextStyle textStyle = new TextStyle();

            Context widgetContext = WidgetResources.getWidgetContext(context);
            // Colour, size and typeface come from the skin's resources through the widget context.
            // If any of these lookups fails, the catch skips the whole method and no slot is
            // redrawn.
            int color = widgetContext.getResources().getColor(WidgetResources.getResourceId(context, "widget_temp_color", "color", AppState.getInstance().getPackageName()));
            textStyle.setTextColor(color);
            int textSize = DensityUtil.dpToPx(widgetContext.getResources().getInteger(WidgetResources.getResourceId(context, "widget_temp_size_dp", "integer", AppState.getInstance().getPackageName())));
            textStyle.setTextSize(textSize);
            textStyle.setTypeface(TypefaceLoader.getTempTypeface(context));

            // Clear all digit slots first
            for (String str : tagNames) {
                int temp_x_id = WidgetResources.getViewId(context, str);
                // drawTemperatureBitmap turns a single space into a 1-pixel-wide blank bitmap,
                // which clears the slot. Without this step, a shorter value drawn after a longer
                // one, such as 5° after -12°, would leave the old leading characters visible.
                views.setImageViewBitmap(temp_x_id, drawTemperatureBitmap(context, " ", textStyle));
            }

            // Draw characters from the right; a minus sign always goes to the leftmost slot
            for (int i = 0; i < size; i++) {
                String tempLetter = reverseTempStr.substring(i, i + 1);

                int temp_x_id;
                // For -5° the reversed text is °5-, so ° goes to temp4_image, 5 to temp3_image and
                // - to temp1_image, and temp2_image keeps its blank. For 12° the slots used are
                // temp4, temp3 and temp2.
                if (tempLetter.equals("-"))
                    temp_x_id = WidgetResources.getViewId(context, tagNames[3]);
                else
                    temp_x_id = WidgetResources.getViewId(context, tagNames[i]);
                views.setImageViewBitmap(temp_x_id, drawTemperatureBitmap(context, tempLetter, textStyle));
            }
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
        return views;
    }

    /**
     * Takes the clock digits from fixed positions: characters 0-1 are the hour and 3-4 the
     * minutes, so "09:30" gives 0, 9, 3 and 0. Text shorter than 5 characters throws before any
     * view is touched, and this method has no catch around it.
     */
    public final RemoteViews setClockImages(Context context, RemoteViews views) {
        String time = WeatherUtils.getCurrentTimeText();
        String hourStr1 = time.substring(0, 1);
        String hourStr2 = time.substring(1, 2);
        String minStr1 = time.substring(3, 4);
        String minStr2 = time.substring(4, 5);

        String packageName = AppState.getInstance().getPackageName();
        TextStyle textStyle = new TextStyle();
        try {
            // If the skin's clock colour cannot be resolved, the clock falls back to this app's
            // white.
            textStyle.setTextColor(WidgetResources.getWidgetContext(context).getResources().getColor(WidgetResources.getResourceId(context, "widget_clock_color", "color", packageName)));
        } catch (Exception e) {
            textStyle.setTextColor(context.getResources().getColor(R.color.white));
        }
        try {
            textStyle.setTextSize(DensityUtil.dpToPx(WidgetResources.getWidgetContext(context).getResources().getInteger(WidgetResources.getResourceId(context, "widget_clock_size_dp", "integer", packageName))));
        } catch (Exception e) {
            // The fallback size is 50 and is not passed through dpToPx. Paint uses it directly as
            // a pixel text size.
            textStyle.setTextSize(50);
        }
        textStyle.setTypeface(TypefaceLoader.getClockTypeface(context));
        views.setImageViewBitmap(WidgetResources.getViewId(context, "clock1_image"), drawTemperatureBitmap(context, hourStr1, textStyle));
        views.setImageViewBitmap(WidgetResources.getViewId(context, "clock2_image"), drawTemperatureBitmap(context, hourStr2, textStyle));
        // The colon is rendered as its own bitmap with the same style as the digits.
        views.setImageViewBitmap(WidgetResources.getViewId(context, "clock3_image"), drawTemperatureBitmap(context, ":", textStyle));
        views.setImageViewBitmap(WidgetResources.getViewId(context, "clock4_image"), drawTemperatureBitmap(context, minStr1, textStyle));
        views.setImageViewBitmap(WidgetResources.getViewId(context, "clock5_image"), drawTemperatureBitmap(context, minStr2, textStyle));
        // msign is handled only when the skin defines that view. Text longer than 7 characters
        // shows everything from index 6, so "09:30 AM" shows "AM", and shorter text hides the
        // view.
        if (WidgetResources.getViewId(context, "msign") != 0) {
            if (time.length() > 7) {
                views.setTextViewText(WidgetResources.getViewId(context, "msign"), time.substring(6));
                views.setViewVisibility(WidgetResources.getViewId(context, "msign"), View.VISIBLE);
            } else {
                views.setViewVisibility(WidgetResources.getViewId(context, "msign"), View.GONE);
            }
        }
        return views;
    }

    public final void setUvText(Context context, RemoteViews views) {
        try {
            int uvId = WidgetResources.getViewId(context, "uv");
            String uvIndex = WeatherData.getInstance().getCurrentConditions().getUvIndex();
            // Concatenating with an empty string converts the UV index to text for the TextView.
            views.setTextViewText(uvId, uvIndex + "");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setVisibilityText(Context context, RemoteViews views) {
        try {
            int visibilityId = WidgetResources.getViewId(context, "visibility");
            String visibility = WeatherData.getInstance().getCurrentConditions().getVisibility();
            // The visibility value always gets the suffix " Km", and no unit conversion is done
            // here.
            views.setTextViewText(visibilityId, visibility + " Km");
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setTodayImage(Context context, RemoteViews views) {
        try {
            int todayId = WidgetResources.getViewId(context, "todayimage");
            int weatherId = WeatherData.getInstance().getCurrentConditions().getWeatherIcon();
            // Day or night is judged at the current time plus the hours since the last update
            // converted to milliseconds, so 2 hours adds 7,200,000 ms.
            long time = System.currentTimeMillis() + WeatherUtils.getHoursSinceUpdate() * 1000 * 60 * 60;
            boolean isNightTime = WeatherUtils.isNightTime(time);
            Bitmap bitmap = getWeatherBitmapById(context, weatherId, isNightTime);
            views.setImageViewBitmap(todayId, bitmap);
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setWeekdayText(Context context, RemoteViews views) {
        int weekdayID = WidgetResources.getViewId(context, "weekday");
        // Locale.US keeps the "E" pattern to English short weekday names such as Mon, whatever the
        // device language.
        String weekdayText = new SimpleDateFormat("E", Locale.US).format(new Date());
        views.setTextViewText(weekdayID, weekdayText);
    }

    /**
     * Runs only when the skin's isBackgroundChange bool is true. It then fills widget_bg_1 to
     * widget_bg_N, where N is bg_id_count, each with the same current-condition image in day or
     * night form, and an N of 0 draws nothing.
     */
    public final void setBackgrounds(Context context, RemoteViews views) {
        try {
            int backgroundChanged = WidgetResources.getResourceId(context, "isBackgroundChange", "bool", AppState.getInstance().getPackageName());
            boolean isBackgroundChange = WidgetResources.getWidgetContext(context).getResources().getBoolean(backgroundChanged);
            if (isBackgroundChange) {
                long time = System.currentTimeMillis() + WeatherUtils.getHoursSinceUpdate() * 1000 * 60 * 60;
                boolean isNightTime = WeatherUtils.isNightTime(time);

                int bg_id = WidgetResources.getResourceId(context, "bg_id_count", "integer", AppState.getInstance().getPackageName());
                int bgCount = WidgetResources.getWidgetContext(context).getResources().getInteger(bg_id);
                for (int i = 1; i <= bgCount; i++) {
                    int imageId = WidgetResources.getViewId(context, ("widget_bg_" + i));
                    Bitmap bitmap = getWeatherBitmap(context, String.valueOf(WeatherData.getInstance().getCurrentConditions().getWeatherIcon()), isNightTime);
                    views.setImageViewBitmap(imageId, bitmap);
                }
            }
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    public final void setWindText(Context context, RemoteViews views) {
        try {
            int directionId = WidgetResources.getViewId(context, "wind_direction");
            String direction = WeatherUtils.getWindDirectionName(context, WeatherData.getInstance().getCurrentConditions().getWindDirection());
            views.setTextViewText(directionId, direction);

            int speedId = WidgetResources.getViewId(context, "wind_speed");
            // The int cast truncates the wind speed, so 12.8 is shown as "12". The direction name
            // and the unit for index 0 come from WeatherUtils.
            int speed = (int) WeatherData.getInstance().getCurrentConditions().getWindSpeed();
            views.setTextViewText(speedId, speed + "");

            int unitId = WidgetResources.getViewId(context, "wind_unit");
            views.setTextViewText(unitId, WeatherUtils.getWindUnit(0));
        } catch (Exception | NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries three resolver method names in order and stops at the first non-zero id.
     * resolveBgIdByMethod already substitutes FallbackIconResolver when a skin method yields 0, so
     * the later names are reached only when that fallback also returns 0.
     */
    public final Bitmap getWeatherBitmap(Context context, String weather, boolean isNightTime) {
        int imageId = 0;
        Context widgetContext = WidgetResources.getWidgetContext(context);
        String methodName = "get42BgIdByWeatherString";
        imageId = resolveBgIdByMethod(widgetContext, weather, isNightTime, methodName);
        if (imageId == 0) {
            methodName = "get42ForecastBgIdByWeatherString";
            imageId = resolveBgIdByMethod(widgetContext, weather, isNightTime, methodName);
        }
        if (imageId == 0) {
            methodName = "get41BgIdByWeatherString";
            imageId = resolveBgIdByMethod(widgetContext, weather, isNightTime, methodName);
        }
        // An id that is still 0 makes getDrawable throw Resources.NotFoundException, which the
        // calling setter's catch handles.
        Drawable drawable = widgetContext.getResources().getDrawable(imageId);
        return drawableToBitmap(drawable);
    }

    public final Bitmap getWeatherBitmapById(Context context, int id, boolean isNightTime) {
        // The numeric icon id is turned into its decimal string, so 7 becomes "7", and resolved
        // the same way as forecast icons.
        String weather = "" + id;
        return getIconBitmap(context, weather, isNightTime);
    }

    /**
     * Sizes every bitmap from the bounds of the glyph "0", not the character being drawn, so all
     * digit slots share one width and height. A space, or a zero width or height, gives a 1×20
     * pixel box that is drawn as blank.
     */
    public final Bitmap drawTemperatureBitmap(Context context, String temp, TextStyle textStyle) {
        Paint paint = new Paint();

        Rect bounds = new Rect();
        paint.setColor(textStyle.getTextColor());
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textStyle.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(textStyle.getTypeface());
        paint.getTextBounds("0", 0, 1, bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        if (textWidth == 0 || temp.equals(" ")) {
            textWidth = 1;
            textHeight = 20;
        }

        if (textHeight == 0 || temp.equals(" ")) {
            textWidth = 1;
            textHeight = 20;
        }

        // The one-dot bitmap is returned only if creating or drawing the sized bitmap throws.
        Drawable dot_Drawable = context.getResources().getDrawable(R.drawable.onedot);
        Bitmap bitmap = drawableToBitmap(dot_Drawable);
        try {
            // The bitmap is dpToPx(1) wider and dpToPx(4) taller than the glyph box. Text is
            // centred at textWidth/2 with its baseline at dpToPx(3) plus textHeight. For example,
            // if those dpToPx calls return 2, 8 and 6, a 30×40 box gives a 32×48 bitmap with its
            // baseline at 46.
            bitmap = Bitmap.createBitmap(DensityUtil.dpToPx(1.0F) + textWidth, DensityUtil.dpToPx(4.0F) + textHeight, Bitmap.Config.ARGB_4444);
            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawText(temp, textWidth / 2, DensityUtil.dpToPx(3.0F) + textHeight, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses a single resolver name with no second attempt. If both the skin method and the fallback
     * give 0, getDrawable throws and the calling setter's catch handles it.
     */
    public final Bitmap getIconBitmap(Context context, String weather, boolean isNightTime) {
        int imageId = 0;
        Context widgetContext = WidgetResources.getWidgetContext(context);
        String methodName = "getIconIdByWeatherString";
        imageId = resolveBgIdByMethod(widgetContext, weather, isNightTime, methodName);
        Drawable drawable = widgetContext.getResources().getDrawable(imageId);
        return drawableToBitmap(drawable);
    }

    /**
     * Builds one RemoteViews through RemoteViewsFactory and sends it to all placed WidgetProvider
     * instances in a single call. Nothing is sent when no instance is placed or the package name
     * is null.
     */
    public static void refreshWidgets(Context context) {
        try {
            ComponentName widgetComponent = new ComponentName(context, WidgetProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);

            if (widgetIds.length > 0) {
                String packageName = AppState.getInstance().getPackageName();
                if (packageName != null) {
                    RemoteViews views = RemoteViewsFactory.create(context, packageName);
                    widgetManager.updateAppWidget(widgetIds, views);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The cast succeeds only for BitmapDrawable. Any other drawable type throws
        // ClassCastException, which is left to the caller.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    // Asks the widget skin's MainActivity for a drawable id, falling back to the built-in resolver
    public final int resolveBgIdByMethod(Context widgetContext, String weather, boolean isNightTime, String methodName) {
        int imageId = 0;
        try {
            Class<?> clazz = widgetContext.getClassLoader().loadClass(widgetContext.getPackageName() + ".MainActivity");
            Object instance = clazz.newInstance();
            Method invokeMethod = clazz.getMethod(methodName, String.class, boolean.class);
            imageId = (Integer) invokeMethod.invoke(instance, weather, isNightTime);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if (imageId == 0) {
            imageId = FallbackIconResolver.resolve(weather, isNightTime);
        }
        return imageId;
    }
}
