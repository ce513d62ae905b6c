/*
 * Shows a week of weather around a user-chosen date for the current city. initViews hides the card
 * and calls refreshData, which reveals it with a default layout once a city and ready WeatherData
 * exist; clicking the card opens a date picker whose result goes to fetchWeather. That method
 * shows a loading state, requests a forecast for the date, parses it, fills seven DayData entries
 * and builds a DayItemView for each. Each state change reaches the screen as a message to
 * StateHandler, which swaps the contents of daysContainer.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.timeMachine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.DayData;
import unnamed.ForecastCallback;
import unnamed.ForecastUtils;
import unnamed.WeatherData;
import unnamed.WeatherForecast;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

public class TimeMachineFragment extends BaseScreenFragment {
    public CityData currentCity;
    public WeatherData weatherData;
    public LinearLayout daysContainer;
    public TextView dateString;
    public StateHandler handler;
    /**
     * Both lists are filled with add(i, ...) for i from 0 to 6, which inserts rather than
     * replaces: on a second fetch the new entries take indexes 0 to 6 and the first fetch's shift
     * to 7 to 13, so get(0) to get(6) read the latest seven.
     */
    public ArrayList<DayData> dayDataList = new ArrayList<>();
    public ArrayList<DayItemView> dayViews = new ArrayList<>();

    /**
     * Formats the header date in dateString, both for today at startup and for each picked date.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public WeatherForecast dayParser = new WeatherForecast();

    @Override
    public int getLayoutId() {
        return R.layout.card_tab_time_machine_all;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The no-argument Handler binds to the looper of the thread running initViews, so messages
        // sent from the forecast callbacks are handled on that thread, where the views can be
        // changed.
        handler = new StateHandler();
        dateString.setText(dateFormat.format(System.currentTimeMillis()));
        rootView.setOnClickListener(new DatePickClickListener());
        rootView.setVisibility(View.GONE);
        refreshData();
        rootView.findViewById(R.id.tv_limit_day).setVisibility(View.GONE);
    }

    public final void refreshData() {
        CityStore cityStore = new CityStore();
        currentCity = cityStore.getCurrentCity();
        weatherData = WeatherData.getInstance();
        // daysContainer is only assigned in showDaysContainer and the handler's cases 0, 1 and 2
        // use it, so a fetch needs this branch to have run first; the click that starts a fetch is
        // on rootView, which becomes visible only there.
        if (currentCity != null && weatherData != null && weatherData.isReady()) {
            showDaysContainer(activityRef.get());
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        refreshData();
    }

    public final void fetchWeather(final long timestamp, final String cityName) {
        dateString.setText(dateFormat.format(timestamp));
        // what = 1 puts up the loading layout before the network request starts.
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
        Double lat = currentCity.getLat();
        Double lon = currentCity.getLon();
        ForecastUtils.requestForecast(activityRef.get(), lat, lon, timestamp, WeatherPrefs.getTimeMachineSid(cityName), new ForecastCallback() {
            @Override
            public void onSuccess(String json) {
                dayParser.load(activityRef.get(), json, cityName, new WeatherForecast.LoadListener() {

                    @Override
                    public void onComplete() {
                        // A parse success fills days 0 to 6, then hands off to buildDayViews,
                        // which posts what = 0 once all seven views exist.
                        for (int i = 0; i < 7; i++){
                            DayData day = dayParser.getDay(i);
                            // Each day is placed relative to the picked time, with index 3 on the
                            // picked date itself: i = 0 gives (0 - 3) * 86,400,000 = -259,200,000
                            // ms, three days earlier, and i = 6 three days later; the product fits
                            // in int before it is widened for the long addition.
                            long time = timestamp + ((i - 3) * 24 * 60 * 60 * 1000);
                            day.setTime(time);
                            day.setCelsius(WeatherPrefs.isUseCelsius(0));
                            dayDataList.add(i, day);
                        }
                        buildDayViews(activityRef.get());
                    }
                    @Override
                    public int onError(int statusCode) {
                        WeatherUtils.logDebug("PARSER ERROR ,CODE :" + statusCode);
                        Message message = handler.obtainMessage();
                        // Parse failure and download failure both post what = 2, so the same error
                        // layout appears either way.
                        message.what = 2;
                        handler.sendMessage(message);
                        return 0;
                    }
                });
            }

            @Override
            public int onError(int statusCode) {
                WeatherUtils.logDebug("DOWNLOAD ERROR ,CODE :" + statusCode);
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                return 0;
            }
        });
    }

    public final void buildDayViews(Context context) {
        for (int i = 0; i < 7; i++){
            // Passing i as the index lets DayItemView style card 3, the picked date, apart from
            // its neighbours.
            DayItemView dayView = new DayItemView(context, i);
            dayView.showDay(dayDataList.get(i));
            dayViews.add(i, dayView);
        }
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }

    public final void showDaysContainer(Context context) {
        rootView.setVisibility(View.VISIBLE);
        daysContainer = rootView.findViewById(R.id.card_time_machine_days_container);
        // Clearing first keeps repeated refreshes from stacking default layouts.
        daysContainer.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.card_tab_time_machine_default, daysContainer, true);
    }

    // message codes: -1 hide, 0 days ready, 1 loading, 2 error
    public class StateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -1:
                    rootView.setVisibility(View.GONE);
                    rootView.invalidate();
                    break;

                case 0:
                    daysContainer.removeAllViews();
                    // Cards are added in index order, so card 0, three days before the picked
                    // date, sits first.
                    for (int i = 0 ; i < 7; i++){
                        DayItemView dayView = dayViews.get(i);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)daysContainer.getLayoutParams();
                        layoutParams.weight = 1.0f;
                        daysContainer.addView(dayView, layoutParams);
                    }
                    WeatherUtils.logDebug(" SET_SUCCESS ");
                    rootView.invalidate();
                    break;

                case 2:
                    daysContainer.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(activityRef.get());
                    View errorView = inflater.inflate(R.layout.card_tab_time_machine_error, null);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)daysContainer.getLayoutParams();
                    layoutParams.weight = 1;
                    daysContainer.addView(errorView, layoutParams);
                    rootView.invalidate();
                    break;

                case 1:
                    daysContainer.removeAllViews();
                    LayoutInflater indicatorInflater = LayoutInflater.from(activityRef.get());
                    View loadingView = indicatorInflater.inflate(R.layout.card_tab_time_machine_loading, null);
                    LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams)daysContainer.getLayoutParams();
                    indicatorParams.weight = 1;
                    daysContainer.addView(loadingView, indicatorParams);
                    rootView.invalidate();
                default:
                    break;
            }
        }
    }

    public class DatePickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForecastUtils.showTimeMachineDatePicker(activityRef.get(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    Calendar cl = Calendar.getInstance();
                    // Calendar.getInstance starts at the current moment and set changes only year,
                    // month (zero-based, as the picker supplies it) and day, so the timestamp
                    // keeps the current time of day.
                    cl.set(year, month, day);
                    // The current city was non-null when the card was made visible, and only a
                    // visible card takes clicks.
                    fetchWeather(cl.getTime().getTime(), currentCity.getLongName());
                }
            });
        }
    }
}
