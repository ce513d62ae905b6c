/*
 * Shows a card of monthly climate history for the current city, with a text summary under it.
 * loadClimate checks that there is a city and ready weather data, then fetchHistory reads that
 * city's cached JSON, or requests and caches it, on a scheduler thread. processResponse checks the
 * JSON, parses it into a MonthlyClimate list and passes the result to messageHandler as a message,
 * so the views are changed only from the handler. The handler hides the screen on failure, or
 * fills the card with the list and its extremes and sets the summary. cityLat and cityId hold the
 * city that was loaded last.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppExecutors;
import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.MonthlyClimate;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

public class HistoryMonthlyFragment extends BaseScreenFragment {
    /**
     * Message codes that processResponse sends and messageHandler matches; any other code is
     * ignored.
     */
    private static final int REQUEST_DATA_COMPLETED = 131584;
    private static final int REQUEST_DATA_FAILED = 131585;

    public TextView mBottomText;

    public HistoryMonthlyCardView mMonthlyCardView;
    /**
     * Set by loadClimate before the fetch and read by the handler when it builds the summary.
     */
    public double cityLat;
    public int cityId;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment, not on the scheduler thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HistoryMonthlyFragment.REQUEST_DATA_FAILED:
                    // rootView may be null at this point; with no view there is nothing to hide.
                    if (HistoryMonthlyFragment.this.rootView != null) {
                        HistoryMonthlyFragment.this.rootView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case HistoryMonthlyFragment.REQUEST_DATA_COMPLETED:
                    // A result that arrives after the fragment is detached is dropped without
                    // touching any view.
                    if (HistoryMonthlyFragment.this.isAdded()) {
                        List<MonthlyClimate> climateList = (List) msg.obj;
                        // These starting values are replaced by the first item, and the list is
                        // never empty here because processResponse sends only a non-empty list.
                        // Example: items with max 30 and 25 and min 10 and 5 give maxTem 30 and
                        // minTem 5.
                        int maxTem = -999, minTem = 999;
                        float maxRainDay = -1.0f;
                        for (MonthlyClimate condition : climateList) {
                            int conditionMax = condition.getMaxTemp();
                            int conditionMin = condition.getMinTemp();
                            float rainDayCount = condition.getRainDays();
                            if (conditionMax > maxTem) {
                                maxTem = conditionMax;
                            }
                            if (conditionMin < minTem) {
                                minTem = conditionMin;
                            }
                            if (rainDayCount > maxRainDay) {
                                maxRainDay = rainDayCount;
                            }
                        }
                        // The screen stays hidden from initViews until a successful result reaches
                        // this point.
                        HistoryMonthlyFragment.this.rootView.setVisibility(View.VISIBLE);
                        HistoryMonthlyFragment.this.mMonthlyCardView.setData(climateList, maxTem, minTem, maxRainDay, 0);
                        String summary = MonthlyClimate.buildSummary(climateList, HistoryMonthlyFragment.this.cityLat, Utils.getApp());
                        // With no summary only the bottom text is hidden; the card still shows.
                        if (summary == null || summary.isEmpty()) {
                            HistoryMonthlyFragment.this.mBottomText.setVisibility(View.GONE);
                            return;
                        }
                        HistoryMonthlyFragment.this.mBottomText.setText(summary);
                        // In an Arabic region the summary is hidden. Otherwise it is shown, unless
                        // the device language is "ar", in which case the visibility set in initViews() is
                        // kept.
                        if (HistoryMonthlyFragment.this.isArabicRegion(HistoryMonthlyFragment.this.activityRef.get())) {
                            HistoryMonthlyFragment.this.mBottomText.setVisibility(View.GONE);
                            return;
                        } else if (!"ar".equals(Locale.getDefault().getLanguage())) {
                            HistoryMonthlyFragment.this.mBottomText.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_monthly_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs before loadClimate, so the bottom text is already hidden before any result can
        // arrive.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            this.mBottomText.setVisibility(View.GONE);
        }
        // The whole screen starts hidden and only a successful result shows it; the limit label is
        // never shown on this screen.
        this.rootView.setVisibility(View.GONE);
        this.rootView.findViewById(R.id.tv_limit_day).setVisibility(View.GONE);
        loadClimate();
    }

    @Override
    public void loadData() {
        // Each reload starts a new fetch, which uses the cached data when there is any.
        loadClimate();
    }

    public final void loadClimate() {
        CityData currentCity = new CityStore().getCurrentCity();
        WeatherData weatherData = WeatherData.getInstance();
        // With no current city or no ready weather data, nothing is fetched and the screen is
        // hidden.
        if (currentCity == null || weatherData == null || !weatherData.isReady()) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        // Stored before the fetch starts because the handler reads it later on its own thread.
        this.cityLat = currentCity.getLat();
        fetchHistory(currentCity, currentCity.getCityId());
    }

    public final boolean isArabicRegion(Context context) {
        // Only checks the locale before a fixed cutoff time; afterwards always false.
        if (System.currentTimeMillis() > 1467734400000L) {
            return false;
        }
        return context.getResources().getConfiguration().locale.getLanguage().contains("ar");
    }

    /**
     * Runs on the scheduler thread. A null response, a status other than "ok", a missing "data"
     * object, or a null or empty parsed list each send REQUEST_DATA_FAILED; only a non-empty list
     * is sent on as the message object.
     */
    public final void processResponse(JSONObject response) {
        List<MonthlyClimate> climateList;
        if (response == null || !response.optString("status", "").equals("ok")) {
            this.messageHandler.sendEmptyMessage(REQUEST_DATA_FAILED);
            return;
        }
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson == null || (climateList = MonthlyClimate.parseMonthly(this.activityRef.get(), dataJson)) == null || climateList.size() <= 0) {
            this.messageHandler.sendEmptyMessage(REQUEST_DATA_FAILED);
        } else {
            this.messageHandler.obtainMessage(REQUEST_DATA_COMPLETED, climateList).sendToTarget();
        }
    }

    public final void fetchHistory(final CityData city, final int cityId) {
        this.cityId = cityId;
        AppExecutors.getInstance().getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonResponse;
                // Any non-empty cached string is used as it is; this method writes the update time
                // but never reads it.
                String cached = WeatherPrefs.getMonthlyData(cityId);
                if (TextUtils.isEmpty(cached)) {
                    jsonResponse = MonthlyClimate.requestClimate(HistoryMonthlyFragment.this.activityRef.get(), city.getLat(), city.getLon());
                    // Only a non-null response is cached, so a failed request is tried again on
                    // the next load.
                    if (jsonResponse != null) {
                        // Cached for 30 days plus up to about one random extra day.
                        WeatherPrefs.setMonthlyDataUpdateTime((long) (System.currentTimeMillis() + 2592000000.0d + Math.random() * 8.6400001E7d), cityId);
                        WeatherPrefs.setMonthlyData(jsonResponse.toString(), cityId);
                    }
                } else {
                    try {
                        jsonResponse = new JSONObject(cached);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonResponse = null;
                    }
                }
                HistoryMonthlyFragment.this.processResponse(jsonResponse);
            }
        }, 0, TimeUnit.MICROSECONDS);
    }
}
