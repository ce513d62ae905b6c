/*
 * Callers set the sun times, call calculate, then read SunInfo and MoonInfo; both getters return
 * null before calculate runs. calculateSun formats sunrise and sunset and places the current time
 * within the daylight. calculateMoon works only from nowMillis, which is fixed when the object is
 * created, by counting lunations since the reference new moon.
 */
package unnamed;

import android.content.Context;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sun and moon figures for the detail cards. The sun part works from the sunrise and sunset it is
 * given; the moon part from the mean synodic month counted from a known new moon.
 */
public class AstroCalculator {

    /** Mean length of a lunation in days. */
    private static final double SYNODIC_MONTH = 29.530588853;
    /** A new moon: 2000-01-06 18:14 UTC. */
    private static final long REFERENCE_NEW_MOON = 947182440000L;
    private static final long DAY_MILLIS = 86400000L;

    private static final int[] PHASE_NAMES = {R.string.moon_new, R.string.moon_waxing_crescent, R.string.moon_first_quarter,
            R.string.moon_waxing_gibbous, R.string.moon_full, R.string.moon_waning_gibbous, R.string.moon_last_quarter,
            R.string.moon_waning_crescent};

    public Context context;
    public long riseMillis;
    public long setMillis;
    /**
     * The MsOfDay values and currentHourMillis are used only for length and position; riseMillis
     * and setMillis are only formatted.
     */
    public long riseMsOfDay;
    public long setMsOfDay;
    public long currentHourMillis;
    /** The moment the moon is computed for. */
    public long nowMillis = System.currentTimeMillis();

    public SunInfo sunInfo;
    public MoonInfo moonInfo;

    public AstroCalculator(Context context) {
        this.context = context;
    }

    public void setRiseMillis(long riseMillis) {
        this.riseMillis = riseMillis;
    }

    public void setSetMillis(long setMillis) {
        this.setMillis = setMillis;
    }

    public void setRiseMsOfDay(long riseMsOfDay) {
        this.riseMsOfDay = riseMsOfDay;
    }

    public void setSetMsOfDay(long setMsOfDay) {
        this.setMsOfDay = setMsOfDay;
    }

    public void setCurrentHourMillis(long currentHourMillis) {
        this.currentHourMillis = currentHourMillis;
    }

    public void calculate() {
        calculateSun();
        calculateMoon();
    }

    public SunInfo getSunInfo() {
        return sunInfo;
    }

    public MoonInfo getMoonInfo() {
        return moonInfo;
    }

    public final void calculateSun() {
        sunInfo = new SunInfo();
        SimpleDateFormat format = new SimpleDateFormat(WeatherPrefs.get24HourFormat(0) ? "HH:mm" : "hh:mm a", Locale.getDefault());
        sunInfo.sunriseText = format.format(new Date(riseMillis));
        sunInfo.sunsetText = format.format(new Date(setMillis));
        // For example, with rise at 6:00 and set at 18:00, noon gives angleRaw 500. A set time
        // that is not after the rise gives 0.
        long daylight = setMsOfDay - riseMsOfDay;
        // 360000 ms is a tenth of an hour, so 12 hours of daylight (43200000 ms) gives 120.
        sunInfo.daylightTenths = (int) Math.round(daylight / 360000.0);
        // Before sunrise the share is negative and after sunset above 1000, so no sun is drawn.
        sunInfo.angleRaw = daylight > 0 ? 1000.0f * (currentHourMillis - riseMsOfDay) / daylight : 0f;
    }

    public final void calculateMoon() {
        moonInfo = new MoonInfo();
        double lunations = (nowMillis - REFERENCE_NEW_MOON) / (SYNODIC_MONTH * DAY_MILLIS);
        // age is the fraction of the current lunation, from 0 up to 1. This holds even for times
        // before the reference, because floor also rounds negative counts down.
        double age = lunations - Math.floor(lunations);
        double lit = (1 - Math.cos(2 * Math.PI * age)) / 2;
        // lit goes from 0 at new moon to 1 at full. Scaled by 10000, it is positive while waxing
        // and negative while waning, so age 0.25 gives 5000 and age 0.75 gives -5000.
        moonInfo.phasePercent = (float) (age < 0.5 ? lit * 10000 : -lit * 10000);
        // Adding 0.5 before flooring centres each of the eight names on its phase. Age 0.5 gives 4
        // (full), and age 0.97 gives 8, which wraps to 0 (new).
        moonInfo.todayDesc = context.getString(PHASE_NAMES[(int) Math.floor(age * 8 + 0.5) % 8]);

        double start = Math.floor(lunations);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        moonInfo.nextNewDate = dateFormat.format(new Date(lunationToMillis(start + 1)));
        // Once past full moon, this lunation's full date is over, so the next full moon is half a
        // lunation after the next new moon.
        moonInfo.nextFullDate = dateFormat.format(new Date(lunationToMillis(age < 0.5 ? start + 0.5 : start + 1.5)));
    }

    private static long lunationToMillis(double lunations) {
        return REFERENCE_NEW_MOON + (long) (lunations * SYNODIC_MONTH * DAY_MILLIS);
    }
}
