/*
 * Plain holder of precomputed sun values; the public fields are filled by the calculator and the
 * getters only read them back.
 */
package unnamed;

/** Today's sun as the sun card shows it, computed by {@link AstroCalculator}. */
public class SunInfo {

    /**
     * Ready-to-show text; nothing is parsed or formatted here.
     */
    public String sunriseText;
    public String sunsetText;
    public int daylightTenths;
    public float angleRaw;

    public String getSunriseText() {
        return sunriseText;
    }

    public String getSunsetText() {
        return sunsetText;
    }

    /** Daylight length in tenths of an hour, e.g. 125 for 12.5 h. */
    public int getDaylightTenths() {
        return daylightTenths;
    }

    /** Share of the day already past, in thousandths: in (0, 1000] only while the sun is up. */
    public float getAngleRaw() {
        return angleRaw;
    }
}
