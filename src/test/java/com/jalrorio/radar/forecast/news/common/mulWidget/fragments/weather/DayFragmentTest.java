/*
 * Hosts the daily card for Lyon. It checks that a trend drawable was set on the image and that a
 * tap on the detail row starts DailyDetailActivity, which it reads from the host activity's
 * shadow.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.jalrorio.radar.forecast.news.common.details.daily.DailyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandInWeather;

@RunWith(RobolectricTestRunner.class)
public class DayFragmentTest {

    /** The daily trend is drawn from the stand-in's days; a tap opens the daily detail. */
    @Test
    public void drawsDailyTrendAndOpensDetail() throws Exception {
        StandInWeather.load("Lyon", 45.76, 4.84);
        DayFragment fragment = StandInWeather.host(new DayFragment());

        assertNotNull(fragment.trendImage.getDrawable());
        fragment.mDetailInfo.performClick();
        assertEquals(DailyDetailActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
