/*
 * Robolectric tests of FragmentManagerActivity covering the first-run splash and unit prompt, the
 * quote splash, the tabs, back handling, and intents from widgets, notifications and news pushes.
 * Before each test the SPUtils preferences are wiped and StandInServers is started, so every test
 * begins with no saved state. Any WeatherPrefs flag the activity reads at start-up must therefore
 * be set before the activity is built. launch builds the activity through setup() and then runs
 * the main looper's pending tasks. from builds an intent tagged with a FROM_ID_EXTRA_KEY source
 * id.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.common.ad.widget.AdLoadingView;
import com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys.SettingActivity;
import com.jalrorio.radar.forecast.news.lib.widget.store.HowToAddWidgetActivity;
import com.jalrorio.radar.forecast.news.news.ui.activity.WebViewActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class FragmentManagerActivityTest {

    @Before
    public void pointAtStandIns() {
        // Utils has to hold the application before SPUtils.getInstance is used.
        Utils.init(RuntimeEnvironment.getApplication());
        // Passing true clears with a synchronous commit, so nothing saved by an earlier test is
        // left when the activity reads its preferences.
        SPUtils.getInstance().clear(true);
        StandInServers.start();
    }

    private FragmentManagerActivity launch(Intent intent) {
        FragmentManagerActivity activity = Robolectric.buildActivity(FragmentManagerActivity.class, intent).setup().get();
        // Runs the tasks posted during creation, so the state checked afterwards is settled.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Intent from(int fromId) {
        return new Intent(RuntimeEnvironment.getApplication(), FragmentManagerActivity.class)
                .putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, fromId);
    }

    /** First run: the Lottie sequence plays through, then the temperature-unit dialog asks. */
    @Test
    public void firstRunPlaysSplashSequenceThenAsksTemperatureUnit() throws InterruptedException {
        // A bare Intent, unlike from(), sets no source id.
        FragmentManagerActivity activity = launch(new Intent());
        // each animation file is loaded off the main thread before it plays
        long end = System.currentTimeMillis() + 20_000;
        // Sleeping in real time lets the loader threads finish. Then 100 ms of main-looper time
        // plays the queued frames. The 20-second cap turns a stall into a failed assertion instead
        // of a hang.
        while (activity.splashIndex < 6 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // splashIndex reaches 6 only after every step of the sequence has played.
        assertEquals(6, activity.splashIndex);
        assertEquals(View.GONE, activity.initializeContainer.getVisibility());
        assertTrue(WeatherPrefs.isShowInitializedAnimation());

        AlertDialog dialog = null;
        // getShownDialogs lists every dialog shown during the test, so the loop keeps the last
        // AlertDialog that is still showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                dialog = (AlertDialog) shown;
            }
        }
        // If no AlertDialog is showing, dialog stays null and this line fails with an exception
        // instead of an assertion message.
        assertEquals(activity.getString(R.string.set_temp_unit, "F", "12"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button starts SettingActivity for a result, which is why
        // getNextStartedActivityForResult is read instead of getNextStartedActivity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Answering the prompt clears the first-start flag, so the prompt does not come back on a
        // later launch.
        assertFalse(WeatherPrefs.isFirstStartFragmentManagerActivity());
    }

    /** With the quote splash on, a plain launch shows a quote for the weather, then the tabs. */
    @Test
    public void quoteSplashShowsQuoteAndLoading() {
        // Both flags are set before the build because the activity reads them while it is created.
        WeatherPrefs.setWpSwitchFunction(true);
        WeatherPrefs.setShowInitializedAnimation(true);
        // The activity is built without launch(), so the main looper is not idled and the quote
        // splash is still up when it is checked.
        FragmentManagerActivity activity = Robolectric.buildActivity(FragmentManagerActivity.class).setup().get();
        String quote = ((TextView) activity.findViewById(R.id.splash_anim_quote)).getText().toString();
        // The quote itself is the assertion message, so a failure shows which text appeared.
        assertTrue(quote, Arrays.asList(activity.getResources().getStringArray(R.array.array_quote_sunny)).contains(quote));
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_manager_layout_container).getVisibility());
        assertEquals(2, activity.commonTabLayout.getChildCount());
    }

    /** The quote splash's loading animation runs until the screen closes, and stops then. */
    @Test
    public void closingScreenStopsSplashLoading() {
        WeatherPrefs.setWpSwitchFunction(true);
        WeatherPrefs.setShowInitializedAnimation(true);
        // Frames wait for the clock, so the loading still runs when the screen closes; a tenth of
        // a second of them lays the screen out.
        ShadowChoreographer.setPaused(true);
        ActivityController<FragmentManagerActivity> controller = Robolectric.buildActivity(FragmentManagerActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AdLoadingView loading = controller.get().findViewById(R.id.splash_ad_loading_view);
        // With frames paused, the loading animation cannot finish during the 100 ms of idling, so
        // it is still running here.
        assertTrue(loading.animator.isRunning());

        // Only the full pause, stop and destroy sequence runs before the check, so stopping the
        // animator must happen somewhere in that teardown.
        controller.pause().stop().destroy();
        assertFalse(loading.animator.isRunning());
    }

    /** Both tabs are shown, weather first; a tap on a tab switches the page. */
    @Test
    public void tabsSwitchPages() {
        FragmentManagerActivity activity = launch(from(FragmentManagerActivity.FROM_WIDGET));
        assertEquals(2, activity.commonTabLayout.getChildCount());
        // From a widget, page 1 is selected first; since the weather tab is first, weather sits at
        // pager index 1 and the other tab at 0.
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Tab children are clicked by position, and each position must select the pager page with
        // the same index.
        activity.commonTabLayout.getChildAt(0).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.commonTabLayout.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** One back press only warns; a second within two seconds shows the exit prompt, which closes. */
    @Test
    public void secondBackPressExitsThroughPrompt() {
        FragmentManagerActivity activity = launch(from(FragmentManagerActivity.FROM_WIDGET));
        // Setting lastBackPressTime to 0 makes the first press fall outside any two-second window,
        // whatever the clock reads.
        activity.lastBackPressTime = 0;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press records its time, and the second press is measured against it.
        assertTrue(activity.lastBackPressTime > 0);

        // The second press comes at once, well inside two seconds, so it goes through the exit
        // prompt and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** On the fourth launch with no widget placed, back offers the how-to-add-widget dialog. */
    @Test
    public void fourthLaunchBackOffersHowToAddWidget() {
        // Marks the initial animation as already shown, the state the first-run test ends in, so
        // this launch skips that sequence.
        WeatherPrefs.setShowInitializedAnimation(true);
        // Three earlier opens plus this launch give the launchCount of 4 asserted below.
        for (int i = 0; i < 3; i++) {
            WeatherPrefs.incrementWeatherActivityOpenCount();
        }
        FragmentManagerActivity activity = launch(from(FragmentManagerActivity.FROM_WIDGET));
        assertEquals(4, activity.launchCount);

        // Back is sent through onKeyDown here, not onBackPressed, and on this launch it raises the
        // how-to dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_how_to_add_ok_button).performClick();
        assertEquals(HowToAddWidgetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main screen stays open underneath the how-to screen.
        assertFalse(activity.isFinishing());
    }

    /** A warning for the current city opens the warning screen; one for another city does not. */
    @Test
    public void warningForCurrentCityOpensWarningScreen() {
        // One stored city, named Oslo; its name is what the weather_warn_city extra is compared
        // with.
        CityData city = new CityData();
        city.setCityName("Oslo");
        new CityStore().addCity(city);

        FragmentManagerActivity other = launch(from(FragmentManagerActivity.FROM_NOTIFICATION)
                .putExtra("weather_warn", true).putExtra("weather_warn_city", "Bergen"));
        // Bergen matches no stored city, so no warning screen is started.
        assertNull(shadowOf(other).getNextStartedActivity());

        // A second activity with a matching city; its own shadow is read, so starts from the first
        // launch cannot count.
        FragmentManagerActivity activity = launch(from(FragmentManagerActivity.FROM_NOTIFICATION)
                .putExtra("weather_warn", true).putExtra("weather_warn_city", "Oslo"));
        assertEquals(WeatherWarnActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A news link, as the news push sends it to the open main screen, shows the news tab and the article. */
    @Test
    public void newsLinkOpensNewsTabAndArticle() {
        FragmentManagerActivity activity = launch(from(FragmentManagerActivity.FROM_WIDGET));
        // StandInServers.start() returns a base address here, and the article path is appended to
        // it.
        String url = StandInServers.start() + "/news/article?id=1&title=Storm";
        // onNewIntent delivers the link to the activity that is already open, without building a
        // new one.
        activity.onNewIntent(from(FragmentManagerActivity.FROM_NEWS)
                .putExtra("extra_news_url", url).putExtra("extra_news_title", "Storm"));
        // The news tab is pager page 0.
        assertEquals(0, activity.viewPager.getCurrentItem());
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article link reaches WebViewActivity unchanged under the "url" extra.
        assertEquals(url, article.getStringExtra("url"));
    }
}
