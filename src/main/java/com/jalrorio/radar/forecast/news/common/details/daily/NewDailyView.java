package com.jalrorio.radar.forecast.news.common.details.daily;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.FallbackIconResolver;
import unnamed.WeatherData;

/** The daily-detail card: one row per forecast day with its date, condition, rain and temperatures. */
public class NewDailyView extends AmberCardView {

    public NewDailyView(Context context, String name) {
        super(context, name);
        setOrientation(VERTICAL);
    }

    @Override
    public void refreshData() {
        removeAllViews();
        WeatherData weatherData = WeatherData.getInstance();
        if (!weatherData.isReady()) {
            return;
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat shown = new SimpleDateFormat("EEE MM/dd", Locale.getDefault());
        for (WeatherData.Day day : weatherData.getDayForecast().getDays()) {
            View row = View.inflate(getContext(), R.layout.view_new_daily_item, null);
            String date = day.getDayName();
            try {
                date = shown.format(parser.parse(date));
            } catch (ParseException e) {
                // an unparsable name is shown as it came
            }
            WeatherData.Day.DayTime dayTime = day.getDayTime();
            ((TextView) row.findViewById(R.id.daily_item_date)).setText(date);
            ((ImageView) row.findViewById(R.id.daily_item_icon)).setImageResource(
                    FallbackIconResolver.resolve("" + dayTime.getWeatherIcon(), false));
            ((TextView) row.findViewById(R.id.daily_item_condition)).setText(dayTime.getTxtShort());
            int rain = day.getWeatherIcon();
            ((TextView) row.findViewById(R.id.daily_item_rain)).setText(rain < 0 ? "--" : rain + "%");
            ((TextView) row.findViewById(R.id.daily_item_temp)).setText(
                    dayTime.getHighTemperatureConverted() + "° / " + dayTime.getLowTemperatureConverted() + "°");
            addView(row);
        }
    }
}
