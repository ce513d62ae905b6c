/*
 * Hosts a weather screen that stacks child fragments (toolbar, current, day, hour, radar preview
 * and three cards) over a background image, and keeps them in step with the stored weather of the
 * selected city. onResume loads the city store and calls refresh. refresh either fetches new data,
 * when the cached time is older than the refresh interval, or posts REFRESH straight away;
 * pull-to-refresh and the retry button take the same route. fetchWeather locates the device when
 * the current index is 0, then asks ReportSender for data from source 1 and falls back to source
 * 0, writing the JSON into currentCity and the store. Every result comes back as a message to
 * WeatherMessageHandler, which reloads the children and drives a status overlay whose last code is
 * kept in status.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.utils.base.BaseFragment;
import com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly.HistoryMonthlyFragment;
import com.jalrorio.radar.forecast.news.common.mulWidget.fragments.sport.SportFragment;
import com.jalrorio.radar.forecast.news.common.mulWidget.fragments.timeMachine.TimeMachineFragment;
import com.jalrorio.radar.forecast.news.pro.R;
import com.jalrorio.radar.forecast.news.view.MyScrollView;
import com.jalrorio.radar.forecast.news.view.RefreshableView;

import java.util.List;

import unnamed.BackgroundResult;
import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.CollectedWallpaper;
import unnamed.LocatedPlace;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.ReportSender;
import unnamed.WeatherCallback;
import unnamed.WeatherData;
import unnamed.WeatherIconResolver;
import unnamed.WeatherPrefs;
import unnamed.WeatherQuoteProvider;
import unnamed.WeatherToolbarFragment;
import unnamed.WeatherUtils;

public class WeatherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These two are static, so every instance of this class shares them, and each initViews call
     * replaces them with new child instances.
     */
    public static BaseScreenFragment toolbarFragment;
    public static BaseScreenFragment currentFragment;

    public BaseScreenFragment dayFragment;
    public BaseScreenFragment hourFragment;
    /**
     * Created lazily by initWeatherData or fetchWeather; refresh dereferences it without a check,
     * so it must exist before refresh runs.
     */
    public CityStore cityStore;
    /**
     * The city being shown and updated. The fetch callbacks write into this same instance, and it
     * is replaced when its id no longer equals the store's current index.
     */
    public CityData currentCity;

    /**
     * Created in initViews; fetchWeather and refresh use it without a null check.
     */
    public Handler handler;

    public RadarPreFragment radarPreFragment;

    public BaseScreenFragment sportFragment;
    public BaseScreenFragment historyMonthlyFragment;
    public BaseScreenFragment timeMachineFragment;


    public ImageView backgroundImg;
    public ImageView backgroundMask;
    public RefreshableView refreshableView;
    public MyScrollView weatherFragmentMyScrollView;
    /**
     * Set once the scroll offset reaches a full screen height, and not cleared anywhere in this
     * class.
     */
    public boolean scrollDone = false;
    public int screenHeight;
    /**
     * Read from the "report_type" argument in onCreate, and 0 when there are no arguments; only
     * the value 1 makes scrollToReport move.
     */
    public int reportType;

    public StatusListener statusListener;

    public ViewStub mViewStatus;
    /**
     * Last visible overlay code passed to showStatus, or 1 set by IO_ERROR; -100 means nothing has
     * been shown yet. Hiding with -1 leaves it unchanged.
     */
    public int status = -100;
    public ImageView statusImg;
    public ProgressBar progressBar;
    public Button retryButton;
    public TextView statusTip;

    /**
     * onResume consumes this flag: it shows the guide toast once and resets it to false.
     */
    public boolean showBgGuide = false;

    /**
     * Holds the quote and image chosen by the last style 3 background update; stays null until
     * such an update runs with ready data.
     */
    public BackgroundResult result = null;

    /**
     * The store and current city are read only on first call. currentCity falls back to an
     * empty CityData so later calls never see null.
     */
    public final void initWeatherData() {
        if (cityStore == null) {
            cityStore = new CityStore();
            currentCity = cityStore.getCurrentCity();
        }
        if (currentCity == null) {
            currentCity = new CityData();
        }
    }

    public final void setClickListeners() {
        // bindViews must have run first, because retryButton is looked up there.
        retryButton.setOnClickListener(this);
    }

    public static interface StatusListener {
        void onStatusChanged();
    }

    /**
     * Delegates to the WeatherData singleton, so readiness is shared across all cities, not
     * tracked per city.
     */
    public boolean isWeatherReady() {
        return WeatherData.getInstance().isReady();
    }

    /**
     * Style preference: 0 a weather-based image, 1 a stored static drawable, 2 a color filter from
     * the stored color string, 3 a quote image matched to the weather category, any other value a
     * fixed blue tint. Style 1 changes only the image and style 2 only the filter, so each keeps
     * whatever the other part last held.
     */
    public final void updateBackground() {

        int style = WeatherPrefs.getBackgroundStyle();
        if (style == 0) {
            boolean isDay = WeatherUtils.isDayTime(System.currentTimeMillis());
            int weatherCode = WeatherData.getInstance().getCurrentConditions().getWeatherIcon();
            backgroundImg.clearColorFilter();
            // The icon code becomes a string key; for example icon 7 in daytime looks up
            // getBackgroundRes("7", true).
            backgroundImg.setImageResource(WeatherIconResolver.getBackgroundRes("" + weatherCode, isDay));
        } else if (style == 1) {
            backgroundImg.setImageResource(WeatherPrefs.getBackgroundValueStaticDrawable());
        } else if (style == 2) {
            // parseColor throws for a badly formed string; catching it leaves the background
            // exactly as it was.
            try {
                backgroundImg.setColorFilter(Color.parseColor(WeatherPrefs.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (style == 3) {
            if (WeatherData.getInstance().isReady()) {
                int weatherCode = WeatherData.getInstance().getCurrentConditions().getWeatherIcon();
                int category = WeatherQuoteProvider.getWeatherCategory(weatherCode);
                // A stored local index of -1 picks a random quote for the category; any other
                // value picks the quote at that index.
                if (WeatherPrefs.getWeatherProLocalIndex() == -1) {
                    result = WeatherQuoteProvider.getRandomQuoteWithImage(activityRef.get(), category);
                } else {
                    result = WeatherQuoteProvider.getQuoteWithImageAt(activityRef.get(), category, WeatherPrefs.getWeatherProLocalIndex());
                }

                List<CollectedWallpaper> list = WeatherPrefs.getCollectedWallpapers();
                String resourceUri = WeatherPrefs.getResourceUri(result.getResId());
                if (list != null && resourceUri != null) {
                    for (CollectedWallpaper item: list) {
                        if (item.getUri().trim().equalsIgnoreCase(resourceUri.trim())) {
                            break;
                        }
                    }
                }
                // Clearing the filter keeps a tint from style 2 or the fallback style from shading
                // the quote image.
                backgroundImg.clearColorFilter();
                backgroundImg.setImageDrawable(result.getDrawable());
            } else {

                // Until weather data is ready, style 3 falls back to the same weather-based image
                // as style 0.
                boolean isDay = WeatherUtils.isDayTime(System.currentTimeMillis());
                int weatherCode = WeatherData.getInstance().getCurrentConditions().getWeatherIcon();
                backgroundImg.clearColorFilter();
                backgroundImg.setImageResource(WeatherIconResolver.getBackgroundRes("" + weatherCode, isDay));
            }
        } else {
            // Any style outside 0 to 3 tints the current image with a fixed opaque blue.
            backgroundImg.setColorFilter(Color.parseColor("#ff4472a5"));
        }
    }

    public void scrollToReport() {
        if (weatherFragmentMyScrollView != null && reportType == 1) {
            // Relies on the scroll view's first child being a LinearLayout with at least three
            // children; the target is the third child's top within that layout.
            final int scrollHeight = ((LinearLayout) weatherFragmentMyScrollView.getChildAt(0)).getChildAt(2).getTop();
            weatherFragmentMyScrollView.scrollTo(0, scrollHeight);
        }
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }


    /**
     * refresh all the view in weatherframgent .
     */
    public final void refreshAllFragments() {
        if (isAdded()) {
            updateBackground();

            if (!WeatherData.getInstance().isReady()) {
                // When data is not ready, ReportSender.checkAndUpdate is called first; the
                // children then load whatever state is present.
                ReportSender.checkAndUpdate(activityRef.get());
            }

            // These four are created in initViews() and are not null-checked. The cards and radar fragment
            // are.
            toolbarFragment.loadData();
            currentFragment.loadData();
            dayFragment.loadData();
            hourFragment.loadData();
            if (radarPreFragment != null) {
                radarPreFragment.loadData();
            }
            if (sportFragment != null) {
                sportFragment.loadData();
            }
            if (historyMonthlyFragment != null) {
                historyMonthlyFragment.loadData();
            }
            if (timeMachineFragment != null) {
                timeMachineFragment.loadData();
            }
        }
    }

    public final void fetchWeather(final boolean isFirstInitAfterInstall) {
        // Created here too, so this method works even when initWeatherData has not run yet.
        if (cityStore == null) {
            cityStore = new CityStore();
        }
        int cityIndex = cityStore.getCurrentIndex();
        // currentCity is reloaded only when missing or when it belongs to another city. Otherwise
        // the same instance keeps receiving the callback results.
        if (currentCity == null || currentCity.getCityId() != cityIndex) {
            this.currentCity = cityStore.getCurrentCity();
        }

        // Index 0 is the located-city slot: its name and coordinates come from a location lookup
        // before any weather request. Other indexes use the stored city as it is.
        if (cityIndex == 0) {
            // On a first run the "locating" overlay is posted to the handler's thread; otherwise
            // only the pull header's text changes.
            if (isFirstInitAfterInstall) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showStatus(0);
                        refreshableView.reset();
                    }
                });
            } else {
                refreshableView.setDescriptionRes(R.string.locating);
            }
            LocationHelper.requestLocation(activityRef.get(), "hand", false, new LocationListener() {
                @Override
                public void onSuccess(LocatedPlace location) {
                    currentCity.setCityName(location.getCityName());
                    currentCity.setLat(location.getLat());
                    currentCity.setLon(location.getLon());
                    currentCity.setShownAddressName(location.getShownAddressName());
                    currentCity.setLongName(location.getLongName());
                    // The located name and coordinates are written into currentCity and pushed to
                    // the front of the store before any weather request uses them.
                    cityStore.pushCityToFront(currentCity);

                    Message msg = handler.obtainMessage();
                    // Both are queued on the same handler in order: CITYCHANGED first hides the
                    // overlay and sets the header to "updating", then showStatus(0) shows
                    // "locating" again, which showStatus ignores once data is ready.
                    msg.what = CITYCHANGED;
                    handler.sendMessage(msg);
                    handler.post(() -> showStatus(0));

                    // Start fetching weather data regardless.
                    ReportSender.fetchAndReport(activityRef.get(), new WeatherCallback() {
                        @Override
                        public void onSuccess(String weatherJson) {
                            currentCity.setWeatherDataJson(weatherJson);
                            currentCity.setWeatherDataSourceId(1);
                            currentCity.setLastUpdateTimeMills(System.currentTimeMillis());
                            // Written to slot 0, matching this cityIndex == 0 branch.
                            cityStore.setCity(0, currentCity);
                            Message msg = handler.obtainMessage();
                            msg.what = REFRESH;
                            // This branch leaves msg.obj unset; the REFRESH case in the handler
                            // does not read obj, so this makes no difference.
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure() {
                            ReportSender.fetchAndReport(activityRef.get(), new WeatherCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    currentCity.setWeatherDataJson(json);
                                    currentCity.setWeatherDataSourceId(0);
                                    currentCity.setLastUpdateTimeMills(System.currentTimeMillis());
                                    cityStore.setCity(0, currentCity);
                                    Message msg = handler.obtainMessage();
                                    msg.what = REFRESH;
                                    msg.obj = json;
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onFailure() {
                                    Message msg = handler.obtainMessage();
                                    // Both sources failed: IO_ERROR resets the pull header and
                                    // shows status 1.
                                    msg.what = IO_ERROR;
                                    handler.sendMessage(msg);
                                }
                            }, currentCity, 0, "0");
                        }
                    }, currentCity, 1, "0");
                }

                @Override
                public void onFailure(final int responseCode) {
                    Message msg = handler.obtainMessage();
                    // A failed location lookup sends FETCH_FAIL and skips the weather request
                    // entirely; responseCode is not used.
                    msg.what = FETCH_FAIL;
                    handler.sendMessage(msg);
                }
            });
        } else {
            // For a stored city the "updating" overlay is shown at once, on the caller's thread
            // rather than posted.
            showStatus(3);
            ReportSender.fetchAndReport(activityRef.get(), new WeatherCallback() {
                @Override
                public void onSuccess(String weatherJson) {
                    currentCity.setWeatherDataJson(weatherJson);
                    currentCity.setWeatherDataSourceId(1);
                    currentCity.setLastUpdateTimeMills(System.currentTimeMillis());
                    // cityIndex was read at the start of fetchWeather. The result is stored in
                    // that slot even if the current index changes before the callback runs.
                    cityStore.setCity(cityIndex, currentCity);
                    Message msg = handler.obtainMessage();
                    msg.what = REFRESH;
                    msg.obj = weatherJson;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure() {
                    ReportSender.fetchAndReport(activityRef.get(), new WeatherCallback() {
                        @Override
                        public void onSuccess(String s) {
                            currentCity.setWeatherDataJson(s);
                            currentCity.setWeatherDataSourceId(0);
                            currentCity.setLastUpdateTimeMills(System.currentTimeMillis());
                            cityStore.setCity(cityIndex, currentCity);
                            Message msg = handler.obtainMessage();
                            msg.what = REFRESH;
                            msg.obj = s;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure() {
                            Message msg = handler.obtainMessage();
                            msg.what = IO_ERROR;
                            handler.sendMessage(msg);
                        }
                    }, currentCity, 0, "0");
                }
            }, currentCity, 1, "0");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each call creates fresh child instances; the transaction below swaps them into their
        // frames by tag.
        toolbarFragment = new WeatherToolbarFragment();
        currentFragment = new CurrentFragment();
        dayFragment = new DayFragment();
        hourFragment = new HourFragment();

        handler = new WeatherMessageHandler();

        screenHeight = getResources().getDisplayMetrics().heightPixels;

        weatherFragmentMyScrollView.setOnScrollListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Mask alpha starts at 0.3 and grows with scroll. With screenHeight 2000 and
                // scrollY 1000 it is 0.5 + 0.3 = 0.8; it reaches 1.0 at 70% of the screen height
                // and keeps growing past it.
                backgroundMask.setAlpha((float) (1.0 * scrollY / screenHeight) + 0.3f);
                // Flips once scrollY is at least screenHeight, for example 2000 px on a 2000 px
                // screen.
                if (!scrollDone && 1.0 * scrollY / screenHeight >= 1) {
                    scrollDone = true;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the user starts a touch scroll, whatever view holds focus in the activity
                // loses it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    View v = activityRef.get().getCurrentFocus();
                    if (v != null) {
                        v.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        // Inflating puts the overlay layout into the hierarchy so bindViews can find its views.
        // ViewStub forwards later setVisibility calls to the inflated view, which is how
        // showStatus shows and hides the overlay.
        mViewStatus.inflate();

        mViewStatus.setVisibility(View.GONE);
        bindViews(rootView);

        refreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isConnected()) {
                    mViewStatus.setVisibility(View.GONE);
                    // Passes true as the first-init flag when no data is ready, so the index 0
                    // branch shows the locating overlay.
                    fetchWeather(!isWeatherReady());
                } else {
                    // Offline: the header is reset, the listener is told, and status 2 is shown.
                    refreshableView.reset();
                    if (statusListener != null) {
                        statusListener.onStatusChanged();
                    }
                    showStatus(2);
                }
            }
        }, 0);

        // All children go in a single transaction; commit only schedules it, so the children are
        // attached later.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.weather_fragment_toolbar_frame, toolbarFragment, "toolBar");
        transaction.replace(R.id.weather_fragment_current_frame, currentFragment, "current");
        transaction.replace(R.id.weather_fragment_day_frame, dayFragment, "day");
        transaction.replace(R.id.weather_fragment_hour_frame, hourFragment, "hour");

        sportFragment = new SportFragment();
        historyMonthlyFragment = new HistoryMonthlyFragment();
        timeMachineFragment = new TimeMachineFragment();

        transaction.replace(R.id.weather_fragment_sport_card_frame, sportFragment, "sportCard");
        transaction.replace(R.id.weather_fragment_history_monthly_card_frame, historyMonthlyFragment, "monthlyCard");
        transaction.replace(R.id.weather_fragment_time_machine_card_frame, timeMachineFragment, "timeMachineCard");

        // The three card frames are made visible here, whatever visibility the layout gives them.
        rootView.findViewById(R.id.weather_fragment_sport_card_frame).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.weather_fragment_history_monthly_card_frame).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.weather_fragment_time_machine_card_frame).setVisibility(View.VISIBLE);

        // Created here, so the null checks in refreshAllFragments only matter before initViews has
        // run.
        radarPreFragment = new RadarPreFragment();
        transaction.replace(R.id.weather_fragment_radar_pre_frame, radarPreFragment, "radar_pre");
        transaction.commit();

        setClickListeners();
    }

    @Override
    public void onResume() {
        // This must run before refresh, which dereferences currentCity and cityStore.
        initWeatherData();
        // refresh runs before super.onResume, using the store and city that initWeatherData just
        // set up.
        refresh(!isWeatherReady());
        super.onResume();

        // Applies status bar padding to the top image.
        WeatherUtils.setStatusBarPadding(activityRef.get(), rootView.findViewById(R.id.top_image));

        if (showBgGuide) {
            showBgGuide = false;
            ToastUtils.showShort(R.string.lwp_bg_guide);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_fragment_float_status_retry_button) {
            // Status 1 or a live connection hides the overlay before refresh. When offline with
            // another status, the overlay stays up and refresh shows status 2 again.
            if (status == 1) {
                showStatus(-1);
            }
            if (NetworkUtils.isConnected()) {
                showStatus(-1);
            }
            refresh(!isWeatherReady());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields 0.
            reportType = getArguments().getInt("report_type");
        }
    }

    public final void bindViews(View v) {
        statusImg = v.findViewById(R.id.weather_fragment_float_status_img);
        progressBar = v.findViewById(R.id.weather_fragment_float_status_processbar);
        retryButton = v.findViewById(R.id.weather_fragment_float_status_retry_button);
        statusTip = v.findViewById(R.id.weater_fragment_float_status_tip_tv);
    }

    // -1 hides the status view; 0 locating, 1 weather unreachable, 2 no network, 3 updating.
    public final void showStatus(final int messageType) {
        // Does nothing while the fragment is not attached, because the overlay views may not be
        // usable then.
        if (! isAdded()) {
            return;
        }
        // Once data is ready only -1 has an effect. For example, showStatus(3) during a refetch of
        // a ready city does nothing, so the old data stays visible without an overlay.
        if (WeatherData.getInstance().isReady() && messageType != -1) {
            return;
        }

        if (messageType == -1) {
            mViewStatus.setVisibility(View.GONE);
            return;
        }
        // Only visible codes are recorded; -1 returned above without touching status.
        status = messageType;

        if (mViewStatus.getVisibility() == View.GONE) {
            mViewStatus.setVisibility(View.VISIBLE);
        }
        updateStatusView(messageType);
    }

    public final void updateStatusView(int messageType) {
        // Codes 0 and 3 show the spinner without a retry button; 1 and 2 show the image and the
        // retry button. Any other value leaves the views as they were.
        switch (messageType) {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                statusImg.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                statusTip.setText(R.string.locating);
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                statusImg.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                statusTip.setText(R.string.weather_data_unreachable);
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                statusImg.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                statusTip.setText(R.string.network_unavailable);
                break;
            case 3:
                progressBar.setVisibility(View.VISIBLE);
                statusImg.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                statusTip.setText(R.string.updating);
                break;
        }
    }

    public final void refresh(boolean needToFetch) {
        if (NetworkUtils.isConnected()) {
            // The selected city changed since currentCity was loaded. Marking WeatherData not
            // ready lets showStatus draw the overlay again while the new city loads.
            if (currentCity.getCityId() != cityStore.getCurrentIndex()) {
                WeatherData.getInstance().setReady(false);
                currentCity = cityStore.getCurrentCity();
            }

            // Age of the cache in milliseconds. If the interval were 30 minutes, data cached 40
            // minutes ago triggers fetchWeather, while data cached 10 minutes ago just posts
            // REFRESH with the stored data.
            long cacheDuration = System.currentTimeMillis() - WeatherPrefs.getCachedTime();
            if (cacheDuration > WeatherUtils.getRefreshIntervalMillis()) {
                fetchWeather(!isWeatherReady());
            } else {
                Message msg = handler.obtainMessage();
                msg.what = REFRESH;
                handler.sendMessage(msg);
            }

        } else {
            // This runs when NetworkUtils.isConnected() is false. The toolbar is always reloaded. Stored
            // weather is shown through REFRESH if ready, otherwise status 2 is shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toolbarFragment.loadData();
                    if (WeatherData.getInstance().isReady()) {
                        Message msg = handler.obtainMessage();
                        msg.what = REFRESH;
                        handler.sendMessage(msg);
                    } else {
                        showStatus(2);
                        refreshableView.reset();
                    }
                }
            });

            // The listener is notified right away, before the posted runnable runs.
            if (statusListener != null) {
                statusListener.onStatusChanged();
            }
        }
    }

    /**
     * Message codes for WeatherMessageHandler; the fetch and location callbacks send only these.
     */
    private static final int REFRESH = 100;
    private static final int IO_ERROR = 101;
    private static final int CITYCHANGED = 107;
    private static final int FETCH_FAIL = 108;

    /**
     * Constructed with no Looper, so it binds to the Looper of the thread that creates it, here
     * the one running initViews(). The ReportSender and LocationHelper callbacks only send messages, so
     * all view work runs on that thread.
     */
    public class WeatherMessageHandler extends Handler {
        public WeatherMessageHandler() {
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // REFRESH calls checkAndUpdate, reloads the children and notifies the
                    // listener. The header reset and the overlay hide run 200 ms later through a
                    // new Handler bound to this same thread's Looper.
                    ReportSender.checkAndUpdate(activityRef.get());
                    new Handler().postDelayed(() -> {
                        if (refreshableView != null ) {
                            refreshableView.reset();
                        }
                        showStatus(-1);
                    }, 200L);
                    refreshAllFragments();
                    if (statusListener != null) {
                        statusListener.onStatusChanged();
                    }
                    break;
                case IO_ERROR:
                    // Set before showStatus, so status is 1 even when ready data makes showStatus
                    // return early; onClick then treats it as a reason to hide the overlay.
                    status = 1;
                    if (refreshableView != null) {
                        refreshableView.reset();
                    }
                    if (statusListener != null) {
                        statusListener.onStatusChanged();
                    }

                    showStatus(1);
                    break;
                case CITYCHANGED:
                    // Only the header text changes; the refresh gesture stays active until a later
                    // REFRESH, IO_ERROR or FETCH_FAIL resets it.
                    if (refreshableView != null) {
                        refreshableView.setDescriptionRes(R.string.updating);
                    }
                    showStatus(-1);
                    break;
                case FETCH_FAIL:
                    if (refreshableView != null) {
                        refreshableView.reset();
                    }
                    // Unlike IO_ERROR, FETCH_FAIL does not notify statusListener.
                    showStatus(1);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every frame, stub and scroll view id used in initViews and
        // bindViews.
        return R.layout.weather_fragment_main_layout;
    }


}
