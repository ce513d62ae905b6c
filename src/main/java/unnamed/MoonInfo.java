/*
 * A plain holder of the moon card's values, set through its public fields and read through its
 * getters.
 */
package unnamed;

/** Today's moon as the moon card shows it, computed by {@link AstroCalculator}. */
public class MoonInfo {

    public float phasePercent;
    public String todayDesc;
    /**
     * Next new and full moon as ready-made display strings; this class does no date formatting of
     * its own.
     */
    public String nextNewDate;
    public String nextFullDate;

    /** Lit share of the disc in hundredths of a percent: positive while waxing, negative while waning. */
    public float getPhasePercent() {
        return phasePercent;
    }

    public String getTodayDesc() {
        return todayDesc;
    }

    public String getNextNewDate() {
        return nextNewDate;
    }

    public String getNextFullDate() {
        return nextFullDate;
    }
}
