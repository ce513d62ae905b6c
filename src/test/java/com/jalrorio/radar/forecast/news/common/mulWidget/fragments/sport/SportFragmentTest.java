/*
 * Robolectric tests for SportFragment and the SportAdvisor behind it. Some tests load a city,
 * adjust the parsed current conditions or the stored AQI, host the fragment, and wait until its
 * comment views fill. Others watch the advisor's callback directly, or remove the fragment while
 * the advisor's post is still pending. The advisor answers from another thread, so each test waits
 * by polling with a bound.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CityStore;
import unnamed.SportAdvisor;
import unnamed.StandInWeather;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    /** The advice for the city's weather and AQI fills the card with one of the three levels. */
    @Test
    public void showsAdviceWithItsLevel() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        SportFragment fragment = StandInWeather.host(new SportFragment());
        // The title fills only after the advisor's answer has been posted back to the view.
        StandInWeather.idleUntil(() -> fragment.mGeneralCommentTitleText.length() > 0);

        assertEquals(View.VISIBLE, fragment.rootView.getVisibility());
        String title = fragment.mGeneralCommentTitleText.getText().toString();
        String[] levels = fragment.getResources().getStringArray(R.array.sport_level);
        // The title must equal one of the first three sport_level entries in upper case.
        assertTrue(title, Arrays.asList(levels[0].toUpperCase(), levels[1].toUpperCase(), levels[2].toUpperCase()).contains(title));
        assertFalse(fragment.mGeneralCommentDescriptionText.getText().toString().isEmpty());
    }

    /** A city with no stored AQI reply still gets its advice on the card. */
    @Test
    public void showsAdviceWithoutStoredAqi() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        // The current city's stored AQI reply is replaced before the fragment is hosted.
        WeatherPrefs.setAqiDataJson(new CityStore().getCurrentCity().getCityId(), "");
        SportFragment fragment = StandInWeather.host(new SportFragment());
        StandInWeather.idleUntil(() -> fragment.mGeneralCommentDescriptionText.length() > 0);

        assertFalse(fragment.mGeneralCommentDescriptionText.getText().toString().isEmpty());
    }

    /** With a reading missing and no special weather, the advisor answers once: no advice. */
    @Test
    public void missingReadingGivesOneEmptyAnswer() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        WeatherData.CurrentConditions now = WeatherData.getInstance().getCurrentConditions();
        now.setWeatherIcon(1);
        now.setWindSpeed(2f);
        // These three settings give the case the test name describes: one reading missing and no
        // special weather.
        now.setVisibility("-1");
        // A copy-on-write list because the callback may add from the advisor's thread while the
        // test thread reads.
        List<String> answers = new CopyOnWriteArrayList<>();
        // Constructing the advisor is enough to start its work; the test calls nothing else on it.
        new SportAdvisor(RuntimeEnvironment.getApplication(), WeatherData.getInstance(),
                new CityStore().getCurrentCity().getCityId(), (advice, level) -> answers.add(String.valueOf(advice)));
        // The test waits up to about five seconds for a first answer, then 200 ms more so that a
        // second answer would have time to arrive.
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);

        // String.valueOf turns the null advice into "null", and the list must hold exactly that
        // one answer.
        assertEquals(Arrays.asList("null"), answers);
    }

    /** Advice that comes after the screen closed (views unbound) is dropped. */
    @Test
    public void adviceAfterTheScreenClosedIsDropped() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SportFragment fragment = new SportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the advisor's thread posts the advice while the card is shown ...
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // ... and the screen closes before the post runs
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The pending post runs only now, after removal; the test passes only if it does not throw
        // and the description view stays unbound.
        ShadowLooper.idleMainLooper();
        assertNull(fragment.mGeneralCommentDescriptionText);
    }

    /** The wind verdict reads m/s: 5.8 m/s, shown as 13 mph, is no strong wind. */
    @Test
    public void windVerdictReadsMetresPerSecond() throws Exception {
        StandInWeather.load("Cairo", 30.04, 31.24);
        WeatherData.CurrentConditions now = WeatherData.getInstance().getCurrentConditions();
        now.setWeatherIcon(1);
        // The wind speed is set after the load so the advisor reads this value rather than the
        // parsed one.
        now.setWindSpeed(5.8f);
        SportFragment fragment = StandInWeather.host(new SportFragment());
        StandInWeather.idleUntil(() -> fragment.mGeneralCommentDescriptionText.length() > 0);

        String advice = fragment.mGeneralCommentDescriptionText.getText().toString();
        // The advice must be non-empty and must not contain the strong-wind text.
        assertFalse(advice, advice.isEmpty() || advice.contains(fragment.getString(R.string.sport_big_wind_today)));
    }
}
