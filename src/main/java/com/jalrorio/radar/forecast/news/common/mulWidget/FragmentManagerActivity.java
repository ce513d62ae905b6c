/*
 * Runs the main screen: a ViewPager with a news tab and a weather tab, kept in step with a
 * CommonTabLayout, and before it either a Lottie startup sequence, a SplashHelper splash, or
 * neither. initViews makes that choice and relies on the view fields that the binding class fills.
 * Whichever path it takes, initSplash runs once and builds the pages through setupTabs,
 * setupViewPager and setupTabLayout. The tabPositions array maps the two tab constants to pager
 * positions and is shared by the page listener, the intent handlers and the back-key logic. The
 * back key goes through onKeyDown, resolveBackAction and onBackPressed, which uses a two-second
 * double-press window and an exit prompt.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.utils.language.LBaseSupportActivity;
import com.jalrorio.radar.forecast.news.common.active.live.EmptyService;
import com.jalrorio.radar.forecast.news.common.ad.widget.AdLoadingView;
import com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather.WeatherFragment;
import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivity;
import com.jalrorio.radar.forecast.news.lib.widget.store.HowToAddWidgetActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;

import unnamed.NewsWidgetFragment;
import unnamed.WeatherUtils;
import unnamed.AppFlags;
import unnamed.WeatherPrefs;
import unnamed.SplashHelper;
import unnamed.DensityUtil;
import unnamed.BackgroundResult;
import unnamed.WeatherQuoteProvider;
import unnamed.CityData;
import unnamed.ExitPrompt;
import unnamed.CityStore;
import unnamed.AppState;
import unnamed.ExitPromptListenerDefaults;
import unnamed.ExitPromptListener;
import unnamed.SessionTracker;
import unnamed.AppPackage;
import unnamed.ProPromoter;
import unnamed.WeatherData;
import unnamed.TabItem;
import unnamed.SimpleTabEntity;
import unnamed.TabFragmentPagerAdapter;
import unnamed.SpinnerAnimator;

public class FragmentManagerActivity extends LBaseSupportActivity implements SplashHelper.Callback, WeatherFragment.StatusListener {

    /**
     * These two constants are indexes into tabPositions, not pager positions. setupTabs adds news
     * first, so news ends up at pager position 0 and weather at 1.
     */
    public static int WEATHER_TAB_INDEX = 1;
    public static int NEWS_TAB_INDEX = 0;
    /**
     * The FROM_ values are compared with the int extra stored under FROM_ID_EXTRA_KEY. Every read
     * of that extra here uses -1 for a missing value.
     */
    public static int FROM_LAUNCHER = 1;
    public static int FROM_NEWS = 6;
    public static int FROM_NOTIFICATION = 8;
    public static int FROM_WIDGET = 10;
    public static int FROM_ADD_WIDGET = 11;
    public static int FROM_SHORTCUT = 4;
    public static int FROM_SETTINGS = 3;
    public static int FROM_SPLASH_SKIP = 12;
    public static String FROM_ID_EXTRA_KEY = "extra_from_id";
    public static int FROM_UNKNOWN = 0;

    public ViewPager viewPager;

    public ViewStub splashViewStub;

    public CommonTabLayout commonTabLayout;

    public FrameLayout initializeContainer;

    /**
     * initViews allocates this with five slots. Only the two tab indexes are filled, each with the
     * pager position of its tab.
     */
    public int[] tabPositions;
    public ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Set by intents carrying FROM_NEWS and cleared in onStop. It picks the news page as the first
     * page and suppresses the news badge.
     */
    public boolean shouldOpenNews = false;
    public Handler handler = new Handler();
    /**
     * Set on the first back press on the weather page, so resolveBackAction runs only once. Later
     * presses go straight to goBack.
     */
    public boolean backKeyPressed = false;
    public boolean weatherWarn = false;
    /**
     * The next free pager position while setupTabs fills tabPositions. It starts at 0 and advances
     * by one for each tab added.
     */
    public int tabCursor = 0;


    public WeatherFragment weatherFragment;
    public NewsWidgetFragment newsFragment;
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public String weatherWarnCity;
    /**
     * The open count as read at the end of initViews; resolveBackAction uses it.
     */
    public int launchCount;
    public View splashView;
    /**
     * Index into the animation file list in playSplashAnimation. A value of 0 means the first
     * file, which also triggers initSplash.
     */
    public int splashIndex = 0;
    /**
     * Starts at construction time. A back press within 2000 ms of creation therefore counts as a
     * second press in onBackPressed.
     */
    public long lastBackPressTime;

    public SplashHelper mSplashHelper;

    public FragmentManagerActivity() {
        lastBackPressTime = System.currentTimeMillis();
    }

    public final void checkWeatherWarn() {
        if (weatherWarn) {
            CityStore cityStorage = new CityStore();
            CityData currentCity = cityStorage.getCurrentCity();
            // A warning screen opens only when the flag is set and the current city's name equals
            // the city from the intent. A null current city skips it.
            if (currentCity != null && currentCity.getCityName().equals(weatherWarnCity)) {
                startActivity(new Intent(FragmentManagerActivity.this, WeatherWarnActivity.class));
            }
        }
    }

    public void goBack() {
        onBackPressed();
    }

    public final void readWarnIntent() {
        // onNewIntent calls setIntent before this, so these reads see the new intent's extras.
        weatherWarn = getIntent().getBooleanExtra("weather_warn", false);
        weatherWarnCity = getIntent().getStringExtra("weather_warn_city");
        checkWeatherWarn();
    }

    /**
     * Either initViews calls this directly, or playSplashAnimation calls it on its first animation
     * only, so it runs once per creation. It animates the visible splash, then builds the tabs,
     * starts the heart service and checks for a warning.
     */
    public final void initSplash() {
        // In initViews, every branch except the one that calls mSplashHelper.show() hides the
        // splash view. So the loading animation below runs only in that branch.
        if (splashView.getVisibility() == View.VISIBLE) {
            if (WeatherPrefs.isWpSwitchFunction()) {
                FrameLayout newsAnimLayout = findViewById(R.id.splash_quote_anim_layout);
                TextView mSplashAnimQuote = newsAnimLayout.findViewById(R.id.splash_anim_quote);
                ImageView mSplashAnimImg = newsAnimLayout.findViewById(R.id.splash_anim_img);


                WeatherData weatherData = WeatherData.getInstance();
                int weatherCategory;
                // If weather data is not ready yet, category 0 is used to pick the quote and
                // image.
                if (weatherData.isReady()) {
                    weatherCategory = WeatherQuoteProvider.getWeatherCategory(weatherData.getCurrentConditions().getWeatherIcon());
                } else {
                    weatherCategory = 0;
                }
                BackgroundResult result = WeatherQuoteProvider.getRandomQuoteWithImage(this, weatherCategory);
                mSplashAnimImg.setImageDrawable(result.getDrawable());
                mSplashAnimQuote.setText(result.getQuote());

                //开始进入加载动画
                AdLoadingView mSplashAdLoadingView = findViewById(R.id.splash_ad_loading_view);
                mSplashAdLoadingView.startLoading();


            } else {
                SpinnerAnimator.startLoadingAnimation(findViewById(R.id.img_star_page_icon));
            }
        }

        WeatherUtils.incrementRefreshCount();
        // 设置Tab
        setupTabs();

        // 准备启动Heart服务
        try {
            // A RuntimeException from starting the service is logged, so tab setup and the warning
            // check still happen.
            HeartService.startHeartService(FragmentManagerActivity.this, "FragmentManagerActivity");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // 检测是否是天气警告
        checkWeatherWarn();
    }

    /**
     * Builds the weather and news fragments and gives them pager slots in the order news then
     * weather. It then fills the fragment list, attaches the adapter once, sets up the tab bar,
     * and selects the news or weather page.
     */
    public final void setupTabs() {
        // weather
        TabItem weatherTabItem = new TabItem(new WeatherFragment(),
                new SimpleTabEntity(getString(R.string.fragment_manager_activity_fragment_weather),
                        R.drawable.tab_ic_weather,
                        R.drawable.tab_ic_weather_u));
        weatherFragment = (WeatherFragment) weatherTabItem.getFragment();
        weatherFragment.setStatusListener(this);

        // An intent with report_type 1 passes that value on to the weather fragment as an
        // argument.
        if (getIntent().getIntExtra("report_type", 0) == 1) {
            Bundle args = new Bundle();
            args.putInt("report_type", 1);
            weatherFragment.setArguments(args);
        }

        newsFragment = new NewsWidgetFragment();
        // Both lists are cleared first so that a repeated call does not add the pages twice.
        if (fragments != null) {
            fragments.clear();
        }
        if (tabItems != null) {
            tabItems.clear();
        }

        TabItem newsTabItem = new TabItem(newsFragment,
                new SimpleTabEntity(getString(R.string.news_tab_text),
                        R.drawable.tab_ic_news,
                        R.drawable.tab_ic_news_u));
        // With tabCursor at 0, news gets position 0 and weather position 1. These are the values
        // the page listener and the back key compare against.
        tabPositions[NEWS_TAB_INDEX] = tabCursor;
        tabCursor += 1;
        tabItems.add(newsTabItem);

        tabPositions[WEATHER_TAB_INDEX] = tabCursor;
        tabCursor += 1;
        tabItems.add(weatherTabItem);


        for (TabItem tab : tabItems) {
            Fragment f = tab.getFragment();
            fragments.add(f);
        }
        // The adapter is attached only once. It reads the fragments field on every call, so it
        // picks up a refilled list.
        if (viewPager.getAdapter() == null) {
            // 设置adapter
            setupViewPager();
        }
        // 设置Tablayout
        setupTabLayout();
        // When coming from news, the news page is selected and gets the intent. Otherwise the
        // weather page is shown.
        if (shouldOpenNews) {
            viewPager.setCurrentItem(tabPositions[NEWS_TAB_INDEX]);
            if (newsFragment != null) {
                newsFragment.handleIntent(getIntent(), true);
            }
        } else {
            viewPager.setCurrentItem(tabPositions[WEATHER_TAB_INDEX]);
        }
    }

    public final void updateAdChoiceView() {
        TextView adChoice = findViewById(R.id.fragment_manager_layout_tab_ad_choice);
        // Carrier special models get full opacity, 7 sp text and a 10 dp height. Other models get
        // 35% opacity and 5 sp text, with the layout height unchanged.
        if (WeatherUtils.isCarrierSpecialModel(this)) {
            adChoice.setAlpha(1.0f);
            adChoice.setTextSize(7);
            ViewGroup.LayoutParams params =  adChoice.getLayoutParams();
            params.height = DensityUtil.dp2px(10);
            adChoice.setLayoutParams(params);
        } else {
            adChoice.setAlpha(0.35f);
            adChoice.setTextSize(5);
        }
    }

    /**
     * Sends a start intent to EmptyService. Any exception is logged and swallowed.
     */
    public final void startEmptyService() {
        try {
            startService(new Intent(this, EmptyService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupTabLayout() {
        // Entities are added in tabItems order, so a tab index equals its pager position and
        // onTabSelect can pass it straight to the pager.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
        for (TabItem tab : tabItems) {
            CustomTabEntity customTabEntity = tab.getTabEntity();
            tabEntities.add(customTabEntity);
        }
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Unless news is opening, tab 0 (the news tab) shows a badge counting whole 3-hour periods
        // since news was last opened. Never opened (time 0) shows 1. Seven hours gives 7 / 3 = 2.
        // Less than three hours shows no badge.
        if (!shouldOpenNews) {
            long time = WeatherPrefs.getNewsOpenLastTimeNews();
            if (time == 0) {
                commonTabLayout.showMsg(0, 1);
            } else {
                int countInt = (int) ((System.currentTimeMillis() - time) / (1000 * 60 * 60 * 3));
                if (countInt > 0) {
                    commonTabLayout.showMsg(0, countInt);
                }
            }
        }

    }

    public final void setupViewPager() {
        // The adapter serves items from the fragments list. Returning null from saveState means
        // the adapter saves no state.
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        });
        // The offscreen limit equals the number of tabs, so all pages stay alive.
        viewPager.setOffscreenPageLimit(tabItems.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Opening the news page clears its badge, updates the view counters, and stores
                // the open time that setupTabLayout uses for the badge count.
                if (position == tabPositions[NEWS_TAB_INDEX]) {
                    commonTabLayout.hideMsg(tabPositions[NEWS_TAB_INDEX]);
                    WeatherPrefs.incrementDisplayCmPageNewsCount();
                    WeatherPrefs.incrementDisplayCmPageNewsCountFragment();
                    WeatherPrefs.incrementDisplayCmPageNewsCountFragmentToday(false);
                    WeatherPrefs.setNewsOpenLastTimeNews(System.currentTimeMillis());
                }
                // This keeps the tab bar in step when the user swipes instead of tapping a tab.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public final void showHowToAddWidgetDialog() {
        final Dialog dialog = new Dialog(FragmentManagerActivity.this, R.style.selectorDialog);
        View view = LayoutInflater.from(FragmentManagerActivity.this).inflate(R.layout.dialog_how_to_add_widget, null);
        ((ImageView) view.findViewById(R.id.how_to_add_widget_preview_image)).
                setImageResource(R.drawable.transparent_preview_image_4_2_forecast);
        // "Later" dismisses the dialog and also leaves the screen through goBack. "OK" opens the
        // widget guide and stays.
        view.findViewById(R.id.dialog_how_to_add_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goBack();
            }
        });
        view.findViewById(R.id.dialog_how_to_add_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FragmentManagerActivity.this, HowToAddWidgetActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Marking the dialog as shown before it appears stops resolveBackAction from choosing
        // action 4 again.
        WeatherPrefs.markShowHowToAddWidget();
        dialog.show();
    }

    /**
     * Plays six Lottie files one after another in initializeContainer. Each end advances
     * splashIndex and loads the next file. After the last one, finishSplash hides the container
     * and calls onSplashFinished.
     */
    public final void playSplashAnimation() {
        final String[] animFileNames = {
                "weather-sunny.json",
                "weather-storm.json",
                "weather-snow-sunny.json",
                "weather-mist.json",
                "weather-night.json",
                "weather-partly-shower.json"
        };

        // Setting this flag first means initViews on later launches finds
        // isShowInitializedAnimation true and skips the sequence.
        WeatherPrefs.setShowInitializedAnimation(true);
        final LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setBackgroundResource(R.drawable.lottie_animation_view_background);
        animationView.setAnimation(animFileNames[splashIndex]);
        // The padding is in raw pixels, not dp.
        animationView.setPadding(230, 230, 230, 230);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.setSpeed(3.5F);
        animationView.enableMergePathsForKitKatAndAbove(true);
        initializeContainer.removeAllViews();
        initializeContainer.addView(animationView);

        // On the first file the tabs are built behind the animation, so the pager is ready when
        // the container hides.
        if (splashIndex == 0) {
            initSplash();
        }

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                splashIndex += 1;
                if (splashIndex < animFileNames.length) {
                    animationView.setAnimation(animFileNames[splashIndex]);
                    animationView.playAnimation();
                } else {
                    finishSplash(initializeContainer, FragmentManagerActivity.this);
                }
            }
        });
        animationView.playAnimation();
    }

    /**
     * Shows a dismissable hint at the top right of the pager's window, 10 dp in from the right and
     * 65 dp down. Any error is logged and ignored.
     */
    public void showClickHintPopup() {
        try {
            //创建PopWindow实例
            TextView clickHintText = new TextView(this);
            clickHintText.setBackgroundResource(R.drawable.bg_unit);
            clickHintText.setTextSize(15);
            clickHintText.setGravity(Gravity.CENTER);
            clickHintText.setTextColor(getResources().getColor(R.color.black80));
            clickHintText.setText(R.string.click_here);
            PopupWindow clickHintPopup = new PopupWindow(clickHintText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 点击外部区域取消
            clickHintPopup.setOutsideTouchable(true);
            clickHintPopup.setBackgroundDrawable(new ColorDrawable(0));
            // 显示在右上角
            clickHintPopup.showAtLocation(viewPager, Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(10), DensityUtil.dp2px(65));
            clickHintPopup.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is filled with the current unit letter and hour format; for example, Celsius
     * with 24-hour time gives "C" and "24". The dialog cannot be cancelled. "Later" shows the hint
     * popup, and "set now" opens settings with request code 14534, which onActivityResult passes
     * on to the tab fragments.
     */
    public final void showTempUnitDialog() {
        try {
            String contents = "";
            String hour = WeatherPrefs.get24HourFormat(0) ? "24" : "12";
            if (WeatherPrefs.isUseCelsius(0)) {
                contents = String.format(getString(R.string.set_temp_unit), "C", hour);
            } else {
                contents = String.format(getString(R.string.set_temp_unit), "F", hour);
            }
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_temp)
                    .setMessage(contents)
                    .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showClickHintPopup();
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.set_now, (dialog1, which) -> {
                startActivityForResult(new Intent(this, SettingActivity.class), 14534);
            }).setCancelable(false)
                    .create();
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an action code. 4 means the widget dialog: open count is 4, the dialog was never
     * shown, and no widget exists. 2 means the evaluation guide is due and the count is 2; the
     * guide is marked as judged. 1 is for counts 0, 1 or 5 when the user is neither premium nor
     * closed push. 5 is everything else. onKeyDown acts only on 4 and 5.
     */
    public final int resolveBackAction(int launchCount) {
        int action = 5;
        if (launchCount == 4 && !WeatherPrefs.hasShowHowToAddWidget() && AppState.getInstance().getWidgetCount() < 1) {
            action = 4;
        } else if (WeatherPrefs.isNeedShowEvaluationGuide() && launchCount == 2) {
            WeatherPrefs.markJudgeEvaluationGuide();
            action = 2;
        } else if ((launchCount == 0 || launchCount == 1 || launchCount == 5)) {
            if (!WeatherPrefs.isPayUserClosePush() && !AppFlags.isPremium) {
                action = 1;
            }
        }
        return action;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_activity_layout;
    }

    @Override
    public void finish() {
        super.finish();
        // The parent finish runs first; then EmptyService is started.
        startEmptyService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each tab's fragment gets the result, including the settings result from the temperature
        // dialog.
        for (TabItem tabInfo : tabItems) {
            tabInfo.getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment back stack is popped first. The exit logic runs only when the stack is empty
        // and ProPromoter shows nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (!ProPromoter.showIfNeeded(this, false)) {
                // Two presses within 2000 ms open the exit prompt, whose close callback finishes
                // the activity. Presses at 0 and 1500 ms open the prompt; presses at 0 and 2500 ms
                // show the toast twice.
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    ExitPrompt.show(FragmentManagerActivity.this, 1, new ExitPromptListener() {
                        @Override
                        public void onShown() {
                            onPromptShown();
                        }

                        @Override
                        public void onDismissed() {
                            onPromptDismissed();
                        }

                        @Override
                        public void onClosed(int id) {
                            finish();
                        }

                        @Override
                        public void onClicked() {
                            ExitPromptListenerDefaults.onClicked(this);
                        }

                        @Override
                        public void onFailed() {
                            ExitPromptListenerDefaults.onFailed(this);
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.txt_press_the_back_key_again);
                }
                // The time is updated after both the toast and the prompt, so each press starts a
                // new window.
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending work posted to this handler so nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the startup animation or the splash is showing, back leaves the screen at
            // once. On another page, back first returns to the weather page.
            if (initializeContainer.getVisibility() == View.VISIBLE) {
                goBack();
            } else if (mSplashHelper.isShowing()) {
                goBack();
            } else if (viewPager != null && viewPager.getCurrentItem() == tabPositions[WEATHER_TAB_INDEX]) {
                // Only the first press on the weather page asks resolveBackAction. Codes 1 and 2
                // do nothing here, so only a later press leaves.
                if (!backKeyPressed) {
                    backKeyPressed = true;

                    int action = resolveBackAction(launchCount);
                    if (action == 4) {
                        showHowToAddWidgetDialog();
                    } else if (action == 5) {
                        goBack();
                    }
                } else {
                    goBack();
                }
            } else if (viewPager != null) {
                viewPager.setCurrentItem(tabPositions[WEATHER_TAB_INDEX]);
            } else {
                goBack();
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored first so that readWarnIntent and later getIntent calls see the new
        // extras.
        setIntent(intent);
        readWarnIntent();

        if (intent.getIntExtra("report_type", 0) == 1) {
            if (weatherFragment != null) {
                weatherFragment.scrollToReport();
            }
        }

        if (intent.getIntExtra(FROM_ID_EXTRA_KEY, -1) == FROM_NEWS) {
            shouldOpenNews = true;
            if (viewPager != null) {
                viewPager.setCurrentItem(tabPositions[NEWS_TAB_INDEX]);
            }
            if (newsFragment != null) {
                newsFragment.handleIntent(intent, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // tracker
        SessionTracker.getInstance(this).onResume();
        if (getIntent() != null) {
            if (getIntent().getIntExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, -1)
                    == FragmentManagerActivity.FROM_NEWS) {
                shouldOpenNews = true;
                viewPager.setCurrentItem(tabPositions[NEWS_TAB_INDEX]);
                // The extra is overwritten with -1 so that a later onStart with the same intent
                // does not switch to news again.
                getIntent().putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, -1);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The news preference lasts only while the screen is visible.
        shouldOpenNews = false;
        SessionTracker.getInstance(this).onPause();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 首次打开时记录时间
        if (WeatherPrefs.getWeatherActivityOpenCount() == 0) {
            WeatherPrefs.markWidgetBaseFirstOpenTime(System.currentTimeMillis());
        }
        tabPositions = new int[5];
        // 初始化动画所在的stub layout
        splashViewStub.setLayoutResource(WeatherPrefs.isWpSwitchFunction()
                ? R.layout.splash_anim_layout
                : R.layout.include_start_anim);

        splashView = splashViewStub.inflate();
        mSplashHelper = new SplashHelper(this, findViewById(R.id.fragment_manager_layout_container), WeatherPrefs.isWpSwitchFunction());
        mSplashHelper.setCallback(this);

        WeatherUtils.applyTranslucentStatusBar(FragmentManagerActivity.this, null);
        weatherWarn = getIntent().getBooleanExtra("weather_warn", false);
        weatherWarnCity = getIntent().getStringExtra("weather_warn_city");
        int from = getIntent().getIntExtra(FROM_ID_EXTRA_KEY, -1);
        boolean hasInitializeAlready = WeatherPrefs.isShowInitializedAnimation();

        // The Lottie sequence plays only when it has never played, the launch came from the
        // launcher or had no source, there is no weather warning, and the network is connected.
        boolean showSplash = !hasInitializeAlready
                && (from == -1 || from == FROM_LAUNCHER)
                && !weatherWarn;
        // 如果没有网络就不显示动画
        showSplash = showSplash && NetworkUtils.isConnected();
        // Every branch hides the splash layout except the last one, which shows the SplashHelper
        // splash instead.
        if (from == FROM_NEWS) {
            shouldOpenNews = true;
            splashView.setVisibility(View.GONE);
        } else if (from == FROM_SPLASH_SKIP) {
            splashView.setVisibility(View.GONE);
        } else if (showSplash) {
            splashView.setVisibility(View.GONE);
        } else if (from == FROM_NOTIFICATION || from == FROM_WIDGET || weatherWarn || from == FROM_SHORTCUT
                || from == FROM_ADD_WIDGET) {
            splashView.setVisibility(View.GONE);
        } else {

            mSplashHelper.show();
        }


        // The animation path defers the open-count increment to finishSplash; the direct path
        // builds the tabs and increments now. On a first online launch from the launcher,
        // launchCount is therefore read as 0.
        if (showSplash) {
            initializeContainer.setVisibility(View.VISIBLE);
            playSplashAnimation();
        } else {
            initSplash();
            WeatherPrefs.incrementWeatherActivityOpenCount();
        }
        launchCount = WeatherPrefs.getWeatherActivityOpenCount();
        updateAdChoiceView();

        ProPromoter.init(this, R.drawable.app_icon, AppPackage.getBasePackageName() + ".pro");
    }

    /**
     * Hides the container, notifies the listener, and counts this open, which completes the
     * animation path started in initViews.
     */
    public void finishSplash(View containerView, SplashHelper.Callback listener) {
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }

        if (listener != null) {
            listener.onSplashFinished();
        }

        WeatherPrefs.incrementWeatherActivityOpenCount();
    }

    /** The exit prompt came up; nothing more to do here. */
    public void onPromptShown() {
    }

    /** The exit prompt went away without closing the screen. */
    public void onPromptDismissed() {
    }

    @Override
    public void onStatusChanged() {

    }

    @Override
    public void onSplashFinished() {
        // 第一次启动才会检查温度单位
        if (WeatherPrefs.isFirstStartFragmentManagerActivity()) {
            showTempUnitDialog();
            WeatherPrefs.setFirstStartFragmentManagerActivity(false);
        }
    }
}
