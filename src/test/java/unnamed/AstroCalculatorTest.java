/*
 * Runs AstroCalculator with the default time zone forced to UTC, so formatted times and dates do
 * not depend on the machine. setUp saves the zone and restoreZone restores it. The sun test gives
 * rise, set and current times as millisecond offsets and reads SunInfo after calculate(). The moon
 * tests set nowMillis directly and read the phase and next-phase dates from MoonInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AstroCalculatorTest {

    private static final long HOUR = 3600_000L;
    private TimeZone zone;
    private AstroCalculator calculator;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        calculator = new AstroCalculator(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Rising at 6:00 and setting at 18:00: twelve hours of day, half of it past at noon. */
    @Test
    public void sunArcFollowsTimeOfDay() {
        // Both preferences for index 0 are written before calculate() formats the times, so the
        // text comes out in 24-hour form.
        WeatherPrefs.setHasSetTime(0, true);
        WeatherPrefs.set24HourFormat(true, 0);
        calculator.setRiseMillis(6 * HOUR);
        calculator.setSetMillis(18 * HOUR);
        calculator.setRiseMsOfDay(6 * HOUR);
        calculator.setSetMsOfDay(18 * HOUR);
        calculator.setCurrentHourMillis(12 * HOUR);
        calculator.calculate();
        SunInfo sun = calculator.getSunInfo();
        assertEquals("06:00", sun.getSunriseText());
        assertEquals("18:00", sun.getSunsetText());
        // Daylight is counted in tenths of an hour: 18 − 6 = 12 hours gives 120.
        assertEquals(120, sun.getDaylightTenths());
        // Noon is halfway from the 6:00 rise to the 18:00 set, and halfway reads 500 on this raw
        // scale.
        assertEquals(500f, sun.getAngleRaw(), 0.01f);

        // 5:00 is before sunrise, so after recalculating the angle drops below zero.
        calculator.setCurrentHourMillis(5 * HOUR);
        calculator.calculate();
        assertTrue(calculator.getSunInfo().getAngleRaw() < 0);
    }

    /** 18 Jan 2024 (first quarter): half lit and waxing; the next new moon is 9 Feb, the next full 26 Jan. */
    @Test
    public void moonPhaseOfWaxingQuarter() {
        calculator.nowMillis = 1705579200000L; // 2024-01-18 12:00 UTC
        calculator.calculate();
        MoonInfo moon = calculator.getMoonInfo();
        // The phase is in hundredths of a percent, so 5000 is half lit and the 800 tolerance
        // accepts 42 % to 58 %.
        assertEquals(5000f, moon.getPhasePercent(), 800f);
        assertEquals("First quarter", moon.getTodayDesc());
        assertEquals("Feb 9, 2024", moon.getNextNewDate());
        assertEquals("Jan 26, 2024", moon.getNextFullDate());
    }

    /** Just after full moon the lit share is shrinking, so the phase is negative. */
    @Test
    public void moonWaningAfterFull() {
        calculator.nowMillis = 1706300000000L; // 2024-01-26 20:13 UTC
        calculator.calculate();
        MoonInfo moon = calculator.getMoonInfo();
        // A value below −9500 means more than 95 % lit, and the negative sign marks the lit share
        // as shrinking.
        assertTrue(moon.getPhasePercent() < -9500f);
        assertEquals("Full moon", moon.getTodayDesc());
        assertEquals("Feb 24, 2024", moon.getNextFullDate());
    }
}
