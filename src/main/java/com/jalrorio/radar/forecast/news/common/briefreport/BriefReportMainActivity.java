/*
 * Shows a morning or evening weather report card for the current city, in one of three layouts
 * chosen from the launching intent's report type and today's weekday. initViews inflates the
 * matching ViewStub and styles the card, then initReport binds cached WeatherData if it is ready.
 * When no city is stored, it starts loadReport to locate the device and fetch weather. Callback
 * results come back only as messageHandler messages, which set the location label or re-run the
 * bind for the chosen layout. Each bind stores a pendingUpdate runnable that hides the progress
 * bar and reveals the temperatures; the home-key receiver registered in onResume closes the
 * screen.
 */
package com.jalrorio.radar.forecast.news.common.briefreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.briefreport.widget.BriefReportTrendView;
import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.Calendar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.LocatedPlace;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.DensityUtil;
import unnamed.LoadingDrawable;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.ReportScheduler;
import unnamed.ReportSender;
import unnamed.SessionTracker;
import unnamed.TypefaceLoader;
import unnamed.WeatherCallback;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherQuoteProvider;
import unnamed.WeatherUtils;

public class BriefReportMainActivity extends LBaseSupportActivity {
    /**
     * Message codes that the location and weather callbacks send to messageHandler; only
     * WEATHER_DATA_SUCCESS and LOCATION_SUCCESS change the screen.
     */
    public static final int LOCATION_FAIL = 1004;
    public static final int LOCATION_SUCCESS = 1003;
    /**
     * Intent extra for the report type: 0 is the morning report (today's weather, morning switch)
     * and any other value is treated as the evening one (tomorrow, night switch). The same value
     * is forwarded to FragmentManagerActivity.
     */
    public static final String REPORT_KEY = "report_type";
    /**
     * Font asset names handed to TypefaceLoader for the card's text views.
     */
    public static final String ROBOTO_LIGHT = "roboto_light.ttf";
    public static final String ROBOTO_MEDIUM = "roboto_medium.ttf";
    public static final String ROBOTO_REGULAR = "roboto_regular.ttf";
    private static final int WEATHER_DATA_FAIL = 1002;
    private static final int WEATHER_DATA_SUCCESS = 1001;
    public ImageView mBgLayout;
    public TextView mLocationTv;
    public TextView mMoreDetailTv;
    public CardView mReportCardView;
    public TextView mTypeTv;
    public CheckedTextView mWhetherReportTv;
    /**
     * Only one of the three stubs is inflated in a normal run; setting a never-inflated ViewStub
     * to GONE does not inflate it.
     */
    public ViewStub oneDay;
    public ViewStub oneWeek;
    public ViewStub twoDay;
    public CityStore cityStore;
    /**
     * Number of days the card covers: 1, 2 (weekend) or 7 (week), as returned by computeDayType.
     */
    public int dayType;
    /**
     * Closes the report when the system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS with reason
     * "homekey", so pressing Home dismisses it instead of leaving it in the background.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String SYSTEM_REASON = "reason";
        final String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && TextUtils.equals(intent.getStringExtra(this.SYSTEM_REASON), this.SYSTEM_HOME_KEY)) {
                BriefReportMainActivity.this.finish();
            }
        }
    };
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity; the location and weather callbacks send messages here rather than touching
     * views themselves.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WEATHER_DATA_SUCCESS:
                    // Re-binds from the WeatherData singleton, not from msg.obj; the bind sets a
                    // fresh pendingUpdate when the data is ready.
                    BriefReportMainActivity.this.renderByDayType(WeatherData.getInstance());
                    // onResume has already run by now, so the new reveal runnable has to be
                    // scheduled here or it would wait for the next resume.
                    if (BriefReportMainActivity.this.pendingUpdate != null) {
                        BriefReportMainActivity.this.messageHandler.postDelayed(BriefReportMainActivity.this.pendingUpdate, 2500);
                    }
                    return;
                case LOCATION_SUCCESS:
                    if (BriefReportMainActivity.this.reportData != null) {
                        BriefReportMainActivity.this.mLocationTv.setText(BriefReportMainActivity.this.reportData.getCityName());
                        return;
                    }
                    return;
                // WEATHER_DATA_FAIL and LOCATION_FAIL land here and leave the views
                // as they are.
                default:
                    return;
            }
        }
    };
    /**
     * Set by the bind methods only when data is ready. Each onResume, and new weather data
     * (message WEATHER_DATA_SUCCESS), posts it 2500 ms later, and onPause removes it.
     */
    public Runnable pendingUpdate;
    /**
     * City shown on the card: the stored current city, or an empty CityData that loadReport's
     * location callback fills and stores.
     */
    public CityData reportData;
    public int reportType;
    /**
     * Starts true to match the bg_select drawable set in initViews; onClick flips it together with
     * the drawable and the matching switch preference.
     */
    public boolean isReportChecked = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_briefreport;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WeatherUtils.applyTranslucentStatusBar(this, null);
        // A missing extra reads as 0, the morning report.
        this.reportType = getIntent().getIntExtra(REPORT_KEY, 0);
        this.dayType = computeDayType(this.reportType);
        switch (this.dayType) {
            case 1:
                showOneDayLayout();
                break;
            case 2:
                showTwoDayLayout();
                break;
            case 7:
                showOneWeekLayout();
                break;
            default:
                showOneDayLayout();
                break;
        }
        // The cast requires the card's parent to give it MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.mReportCardView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mReportCardView.setCardElevation(DensityUtil.dpToPx(10.0f));
        }
        // The status bar was made translucent at the top of this method, so the card is pushed
        // down by its height to stay clear of it.
        layoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
        this.mReportCardView.setLayoutParams(layoutParams);
        this.mTypeTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_MEDIUM));
        this.mLocationTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        this.mMoreDetailTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_MEDIUM));
        Drawable drawableLeft = getResources().getDrawable(R.drawable.bg_select);
        // setCompoundDrawables draws only drawables that have bounds, so the checkbox icon is
        // sized here to report_checkTv_bounds dp square.
        drawableLeft.setBounds(0, 0, DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)), DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)));
        this.mWhetherReportTv.setCompoundDrawables(drawableLeft, null, null, null);
        this.mWhetherReportTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        // When the stored report-time preference is 1, the checkbox label becomes the subscribe
        // text for the morning or evening report.
        if (this.reportType == 0 && WeatherPrefs.getShowMorningReportTime() == 1) {
            this.mWhetherReportTv.setText(getString(R.string.report_subscribe_moring));
        }
        if (this.reportType == 1 && WeatherPrefs.getShowNightReportTime() == 1) {
            this.mWhetherReportTv.setText(getString(R.string.report_subscribe_evening));
        }
        initReport();
    }

    /**
     * Type 1 on a Friday or type 0 on a Saturday gives 2. Type 1 on a Sunday gives 7. Every other
     * pair gives 1.
     */
    public final int computeDayType(int type) {
        // Uses the device's default time zone, with Calendar numbering Sunday as 1 through
        // Saturday as 7. Example: on a Friday, type 1 fails the first test on neither count and
        // returns 2; on a Monday, type 1 reaches the second test and returns 1.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Friday evening or Saturday morning shows the weekend; Sunday evening shows the week
        if ((dayOfWeek == Calendar.FRIDAY && type == 1) || (dayOfWeek == Calendar.SATURDAY && type == 0)) {
            return 2;
        } else if (dayOfWeek != Calendar.SUNDAY || type != 1) {
            return 1;
        } else {
            return 7;
        }
    }

    /**
     * Loads the current city and picks the title, then binds whatever weather is already cached.
     * If the weather is not ready it starts initialisation and an update through ReportSender.
     */
    public final void initReport() {
        WeatherData weatherData = WeatherData.getInstance();
        this.cityStore = new CityStore();
        this.reportData = this.cityStore.getCurrentCity();
        // Without cached weather the bind methods below fill nothing; the views are filled later
        // by message WEATHER_DATA_SUCCESS.
        if (!weatherData.isReady()) {
            WeatherData.getInstance().initialize(this);
            ReportSender.checkAndUpdate(this);
        }
        // Title by layout: 7 shows the daily forecast title, 2 the weekend title, otherwise today
        // for report type 0 and tomorrow for any other type.
        if (this.dayType == 7) {
            this.mTypeTv.setText(getString(R.string.weather_fragment_daily_forecast_title));
        } else if (this.dayType == 2) {
            this.mTypeTv.setText(getString(R.string.report_weekend_weather));
        } else if (this.reportType == 0) {
            this.mTypeTv.setText(getString(R.string.report_today_weather));
        } else {
            this.mTypeTv.setText(getString(R.string.report_tomorrow_weather));
        }
        renderByDayType(weatherData);
        // With a stored city, no location request is made even when the weather is not ready; an
        // empty city name leaves the label as the layout set it.
        if (this.reportData != null) {
            String appCityName = this.reportData.getCityName();
            if (!TextUtils.isEmpty(appCityName)) {
                this.mLocationTv.setText(appCityName);
                return;
            }
            return;
        }
        // No stored city: loadReport fills this fresh object from the located place and later from
        // the fetched weather.
        this.reportData = new CityData();
        loadReport();
    }

    /**
     * Dispatches on dayType, with any unknown value falling back to the one-day bind just as
     * initViews falls back to the one-day layout.
     */
    public final void renderByDayType(WeatherData data) {
        switch (this.dayType) {
            case 1:
                bindOneDayReport(data);
                return;
            case 2:
                bindTwoDayReport(data);
                return;
            case 7:
                bindOneWeekReport(data);
                return;
            default:
                bindOneDayReport(data);
                return;
        }
    }

    /**
     * Called from initViews and from the two-day fallback. In that fallback oneDay has not been
     * inflated yet, because initViews inflated twoDay.
     */
    public final void showOneDayLayout() {
        this.oneDay.inflate();
        this.oneDay.setVisibility(View.VISIBLE);
        this.twoDay.setVisibility(View.GONE);
        this.oneWeek.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.report_temp_high_unit)).setText("°");
        ((TextView) findViewById(R.id.report_temp_low_unit)).setText("°");
    }

    public final void showTwoDayLayout() {
        this.twoDay.inflate();
        this.twoDay.setVisibility(View.VISIBLE);
        this.oneDay.setVisibility(View.GONE);
        this.oneWeek.setVisibility(View.GONE);
    }

    public final void showOneWeekLayout() {
        this.oneWeek.inflate();
        this.oneWeek.setVisibility(View.VISIBLE);
        this.oneDay.setVisibility(View.GONE);
        this.twoDay.setVisibility(View.GONE);
    }

    /**
     * Starts the view fully transparent and animates it to opaque over 1000 ms.
     */
    public final void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(1000).start();
    }

    /**
     * Looks the views up on every call because it may run again on WEATHER_DATA_SUCCESS. When data
     * is not ready, or the chosen day is null, nothing is filled and pendingUpdate is left
     * unchanged, so the progress bar keeps spinning.
     */
    public final void bindOneDayReport(WeatherData data) {
        TextView messageTv = findViewById(R.id.report_message_tv);
        TextView highTemp = findViewById(R.id.report_temp_high);
        TextView lowTemp = findViewById(R.id.report_temp_low_tv);
        TextView rainfallProbTv = findViewById(R.id.report_rainfall_prob_tv);
        TextView dateTv = findViewById(R.id.report_date_tv);
        TextView quoteTv = findViewById(R.id.report_quote);
        dateTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        dateTv.setVisibility(View.VISIBLE);
        MaterialProgressBar progressBar = findViewById(R.id.report_progress);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(this));
        LinearLayout lowAndHighTempLayout = findViewById(R.id.report_temp_layout);
        if (data != null && data.isReady()) {
            WeatherData.Day dayData;
            // Report type 0 reads forecast day 0 (today); any other type reads day 1 (tomorrow).
            if (this.reportType == 0) {
                dayData = data.getDayForecast().getDay(0);
            } else {
                dayData = data.getDayForecast().getDay(1);
            }
            if (dayData != null) {
                dateTv.setText(dayData.getDateText());
                messageTv.setText(dayData.getDayTime().getTxtShort());
                rainfallProbTv.setText(dayData.getWeatherIcon() + "%");
                int high = dayData.getDayTime().getHighTemperatureConverted();
                int low = dayData.getDayTime().getLowTemperatureConverted();
                highTemp.setText("" + high);
                lowTemp.setText("" + low);
                // Temperatures are filled but hidden; the pendingUpdate runnable shows them with a
                // fade. Its GONE check means later runs, after a resume or a new message, do not
                // fade them again.
                lowAndHighTempLayout.setVisibility(View.GONE);
                this.pendingUpdate = new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        if (lowAndHighTempLayout.getVisibility() == View.GONE) {
                            lowAndHighTempLayout.setVisibility(View.VISIBLE);
                            BriefReportMainActivity.this.fadeIn(lowAndHighTempLayout);
                        }
                    }
                };
                this.mBgLayout.setBackgroundResource(ReportScheduler.getBriefBackgroundRes(dayData.getDayTime().getWeatherIcon()));
                String quote = WeatherQuoteProvider.getRandomQuote(this, WeatherQuoteProvider.getWeatherCategory(dayData.getDayTime().getWeatherIcon()));
                // With no quote for this weather category, the quote view keeps the visibility
                // given by the layout.
                if (!TextUtils.isEmpty(quote)) {
                    quoteTv.setVisibility(View.VISIBLE);
                    quoteTv.setText(quote);
                }
            }
        }
    }

    /**
     * Binds Saturday and Sunday side by side, each with icon, weekday, description and rain value;
     * the temperatures wait for pendingUpdate.
     */
    public final void bindTwoDayReport(WeatherData data) {
        TextView saturdayDateTv = findViewById(R.id.report_day_1_date);
        TextView saturdayWeekTv = findViewById(R.id.report_day_1_week);
        TextView saturdayWeatherDescTv = findViewById(R.id.report_day_1_message);
        TextView saturdayTempTv = findViewById(R.id.report_day_1_temp);
        TextView saturdayRainProbTv = findViewById(R.id.report_day_1_rainfall_prob);
        ImageView saturdayWeatherTypeIcon = findViewById(R.id.report_day_1_icon);
        TextView sundayDateTv = findViewById(R.id.report_day_2_date);
        TextView sundayWeekTv = findViewById(R.id.report_day_2_week);
        TextView sundayWeatherDescTv = findViewById(R.id.report_day_2_message);
        TextView sundayTempTv = findViewById(R.id.report_day_2_temp);
        TextView sundayRainProbTv = findViewById(R.id.report_day_2_rainfall_prob);
        ImageView sundayWeatherTypeIcon = findViewById(R.id.report_day_2_icon);
        saturdayDateTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        saturdayWeatherDescTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        saturdayRainProbTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        saturdayWeekTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        saturdayTempTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        sundayDateTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        sundayWeatherDescTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        sundayRainProbTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_LIGHT));
        sundayWeekTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        sundayTempTv.setTypeface(TypefaceLoader.loadTypeface(this, ROBOTO_REGULAR));
        MaterialProgressBar progressBar = findViewById(R.id.report_progress);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(this));
        if (data != null && data.isReady()) {
            WeatherData.Day saturday = null;
            WeatherData.Day sunday = null;
            // Look for the coming Saturday and Sunday
            for (WeatherData.Day dayInfo : data.getDayForecast().getDays()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayInfo.getTimestamp());
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                if (dayOfWeek == Calendar.SATURDAY) {
                    saturday = dayInfo;
                } else if (dayOfWeek == Calendar.SUNDAY) {
                    sunday = dayInfo;
                }
                if (saturday != null && sunday != null) {
                    break;
                }
            }
            // If the forecast lacks either weekend day, the screen switches to the one-day layout.
            // Setting dayType to 1 also sends later WEATHER_DATA_SUCCESS renders straight to
            // bindOneDayReport, so the two-day search is not repeated; the title stays the weekend
            // text.
            if (saturday == null || sunday == null) {
                this.dayType = 1;
                showOneDayLayout();
                bindOneDayReport(data);
                return;
            }
            this.mBgLayout.setBackgroundResource(ReportScheduler.getBriefBackgroundRes(saturday.getDayTime().getWeatherIcon()));
            // The cast requires the icon resource to load as a BitmapDrawable; any other drawable
            // type makes it throw ClassCastException.
            saturdayWeatherTypeIcon.setImageBitmap((
                    (BitmapDrawable) getResources().
                            getDrawable(ReportScheduler.getWeatherIconRes(saturday.getDayTime().getWeatherIcon()))).getBitmap());
            sundayWeatherTypeIcon.setImageBitmap(((BitmapDrawable) getResources().getDrawable(ReportScheduler.getWeatherIconRes(sunday.getDayTime().getWeatherIcon()))).getBitmap());
            // A Saturday morning report labels the days today and tomorrow. Otherwise, for example
            // a Friday evening report, Saturday is tomorrow and Sunday shows its date text.
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                saturdayDateTv.setText(getString(R.string.today));
                sundayDateTv.setText(getString(R.string.alert_tomorrow));
            } else {
                saturdayDateTv.setText(getString(R.string.alert_tomorrow));
                sundayDateTv.setText(sunday.getDateText());
            }
            saturdayWeekTv.setText(saturday.getWeekText());
            saturdayWeatherDescTv.setText(saturday.getDayTime().getTxtShort());
            // "/" is a placeholder until pendingUpdate writes high and low, for example 25 and 18
            // become "25°/18°".
            saturdayTempTv.setText("/");
            saturdayRainProbTv.setText(saturday.getWeatherIcon() + "%");
            sundayWeekTv.setText(sunday.getWeekText());
            sundayWeatherDescTv.setText(sunday.getDayTime().getTxtShort());
            sundayTempTv.setText("/");
            sundayRainProbTv.setText(sunday.getWeatherIcon() + "%");
            final int saturdayHigh = saturday.getDayTime().getHighTemperatureConverted();
            final int saturdayLow = saturday.getDayTime().getLowTemperatureConverted();
            final int sundayHigh = sunday.getDayTime().getHighTemperatureConverted();
            final int sundayLow = sunday.getDayTime().getLowTemperatureConverted();
            this.pendingUpdate = new Runnable() {
                @Override
                public void run() {
                    saturdayTempTv.setText(saturdayHigh + "°/" + saturdayLow + "°");
                    sundayTempTv.setText(sundayHigh + "°/" + sundayLow + "°");
                    // The texts are rewritten on every run, but the progress-bar check limits the
                    // fade to the first run.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.INVISIBLE);
                        BriefReportMainActivity.this.fadeIn(saturdayTempTv);
                        BriefReportMainActivity.this.fadeIn(sundayTempTv);
                    }
                }
            };
            return;
        }
    }

    /**
     * The trend view gets the whole WeatherData; its animation waits for the pendingUpdate run,
     * after which the hidden progress bar stops it from replaying.
     */
    public final void bindOneWeekReport(WeatherData data) {
        BriefReportTrendView trendView = findViewById(R.id.report_day_trend_img);
        MaterialProgressBar progressBar = findViewById(R.id.report_progress);

        progressBar.setIndeterminateDrawable(new LoadingDrawable(this));

        if (data != null && data.isReady()) {
            mBgLayout.setBackgroundResource(R.drawable.bg_brief_moon);
            trendView.setData(data);
            pendingUpdate = new Runnable() {
                @Override
                public void run() {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        trendView.startAnimation();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
    }

    /**
     * Requests a location, stores it as the front city and sends LOCATION_SUCCESS. It then fetches
     * weather with source 1 and, if that fails, with source 0. Each success saves the JSON, source
     * id and time into city slot 0 and sends WEATHER_DATA_SUCCESS. A failed location or a failed
     * second fetch sends a code that changes nothing on screen.
     */
    public final void loadReport() {
        LocationHelper.requestLocation(this, "report", false, new LocationListener() {
            @Override
            public void onFailure(int resultCode) {
                Message message = messageHandler.obtainMessage();
                message.what = LOCATION_FAIL;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(LocatedPlace item) {
                // The location result is copied field by field into reportData, in the order the
                // LocatedPlace getters give it.
                reportData.setCityName(item.getCityName());
                reportData.setLat(item.getLat());
                reportData.setLon(item.getLon());
                reportData.setShownAddressName(item.getShownAddressName());
                reportData.setLongName(item.getLongName());
                // The city is pushed to the front now, without weather; setCity(0, …) later
                // replaces that front slot with the same object once its weather JSON is set.
                cityStore.pushCityToFront(reportData);
                Message message = messageHandler.obtainMessage();
                message.what = LOCATION_SUCCESS;
                messageHandler.sendMessage(message);
                ReportSender.fetchAndReport(BriefReportMainActivity.this, new WeatherCallback() {
                    @Override
                    public void onSuccess(String updatedString) {
                        reportData.setWeatherDataJson(updatedString);
                        // The source id matches the source argument of this first fetchAndReport
                        // call (1).
                        reportData.setWeatherDataSourceId(1);
                        reportData.setLastUpdateTimeMills(System.currentTimeMillis());
                        cityStore.setCity(0, reportData);
                        ReportSender.checkAndUpdate(BriefReportMainActivity.this);
                        Message message = messageHandler.obtainMessage();
                        message.what = WEATHER_DATA_SUCCESS;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        // Retry with the other weather data source
                        ReportSender.fetchAndReport(BriefReportMainActivity.this, new WeatherCallback() {
                            @Override
                            public void onSuccess(String updatedString) {
                                reportData.setWeatherDataJson(updatedString);
                                // This retry passes 0 as its source argument, so 0 is recorded.
                                reportData.setWeatherDataSourceId(0);
                                reportData.setLastUpdateTimeMills(System.currentTimeMillis());
                                cityStore.setCity(0, reportData);
                                ReportSender.checkAndUpdate(BriefReportMainActivity.this);
                                Message message = messageHandler.obtainMessage();
                                message.what = WEATHER_DATA_SUCCESS;
                                // Attached to the message, but the handler re-reads the
                                // WeatherData singleton instead.
                                message.obj = updatedString;
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onFailure() {
                                Message message = messageHandler.obtainMessage();
                                message.what = WEATHER_DATA_FAIL;
                                messageHandler.sendMessage(message);
                            }

                        }, reportData, 0, "0");
                    }

                }, reportData, 1, "0");
            }
        });

    }

    /**
     * Receives clicks from the close button, the more-detail text and the subscribe checkbox,
     * wired by the view binding.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.report_close_tv) {
            finish();
        } else if (view.getId() == R.id.report_more_detail_tv) {
            // This screen finishes right after the start, so the new activity replaces it.
            startActivity(new Intent().setClass(this, FragmentManagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(REPORT_KEY, this.reportType));
            finish();
        } else if (view.getId() == R.id.report_checkedTv) {
            // Toggles the subscription: it flips the checked state, the icon and isReportChecked,
            // and writes the morning switch for report type 0 or the night switch for any other
            // type.
            if (this.isReportChecked) {
                this.mWhetherReportTv.setChecked(false);
                Drawable drawableLeft = getResources().getDrawable(R.drawable.bg_unselect);
                drawableLeft.setBounds(0, 0, DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)), DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)));
                this.mWhetherReportTv.setCompoundDrawables(drawableLeft, null, null, null);
                if (this.reportType == 0) {
                    WeatherPrefs.setMorningSwitchOn(false);
                } else {
                    WeatherPrefs.setNightSwitchOn(false);
                }
                this.isReportChecked = false;
                return;
            }
            this.mWhetherReportTv.setChecked(true);
            Drawable drawableLeft2 = getResources().getDrawable(R.drawable.bg_select);
            drawableLeft2.setBounds(0, 0, DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)), DensityUtil.dpToPx(getResources().getInteger(R.integer.report_checkTv_bounds)));
            this.mWhetherReportTv.setCompoundDrawables(drawableLeft2, null, null, null);
            if (this.reportType == 0) {
                WeatherPrefs.setMorningSwitchOn(true);
            } else {
                WeatherPrefs.setNightSwitchOn(true);
            }
            this.isReportChecked = true;
        }
    }

    /**
     * Drops queued success messages so that none re-binds or relabels views after the activity is
     * destroyed; the reveal runnable was already removed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(WEATHER_DATA_SUCCESS);
            this.messageHandler.removeMessages(LOCATION_SUCCESS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionTracker.getInstance(this).onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
        }
        // removeCallbacks removes every queued post of this runnable, including one scheduled by
        // WEATHER_DATA_SUCCESS.
        if (this.messageHandler != null && this.pendingUpdate != null) {
            this.messageHandler.removeCallbacks(this.pendingUpdate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(this.homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        SessionTracker.getInstance(this).onResume();
        // Each resume schedules the reveal again 2500 ms later; the guards inside each runnable
        // make repeated runs skip the fade.
        if (this.pendingUpdate != null) {
            this.messageHandler.postDelayed(this.pendingUpdate, 2500);
        }
    }
}
