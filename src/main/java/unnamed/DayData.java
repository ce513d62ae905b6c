/*
 * A plain mutable holder that is filled one value at a time through the setters. Its fields are
 * also public, so callers can write them either way. Nothing is computed, checked or converted
 * here. getHighTemp and getLowTemp return the stored means as they are, whatever the celsius flag
 * holds.
 */
package unnamed;

/**
 * One day of the time machine: the statistics of that calendar day over past years, as
 * WeatherForecast reads them from the reply.
 */
public class DayData {

    /**
     * The only field the constructor sets; every other field starts at zero or false.
     */
    public int index;
    /**
     * Set only through setTime or a direct write, so its unit is whatever the writer used.
     */
    public long time;
    /**
     * Only stored and returned; no getter here consults it.
     */
    public boolean celsius;

    /**
     * Read back by getTotalCount.
     */
    public int precipLl;
    /**
     * Read back by getPrecipCount.
     */
    public int precipLp;
    public int precipYmax;
    public float precipVmax;
    public float precipVmean;
    public float tempMaxVmax;
    /**
     * Returned by getHighTemp.
     */
    public float tempMaxVmean;
    public int tempMaxYmax;
    public int tempMaxLl;
    public float tempMinVmin;
    /**
     * Returned by getLowTemp.
     */
    public float tempMinVmean;
    public int tempMinYmin;
    public int tempMinLl;

    public DayData(int index) {
        this.index = index;
    }

    public void setPrecipLl(int precipLl) {
        this.precipLl = precipLl;
    }

    public void setPrecipLp(int precipLp) {
        this.precipLp = precipLp;
    }

    public void setPrecipYmax(int precipYmax) {
        this.precipYmax = precipYmax;
    }

    public void setPrecipVmax(float precipVmax) {
        this.precipVmax = precipVmax;
    }

    public void setPrecipVmean(float precipVmean) {
        this.precipVmean = precipVmean;
    }

    public void setTempMaxVmax(float tempMaxVmax) {
        this.tempMaxVmax = tempMaxVmax;
    }

    public void setTempMaxVmean(float tempMaxVmean) {
        this.tempMaxVmean = tempMaxVmean;
    }

    public void setTempMaxYmax(int tempMaxYmax) {
        this.tempMaxYmax = tempMaxYmax;
    }

    public void setTempMaxLl(int tempMaxLl) {
        this.tempMaxLl = tempMaxLl;
    }

    public void setTempMinVmin(float tempMinVmin) {
        this.tempMinVmin = tempMinVmin;
    }

    public void setTempMinVmean(float tempMinVmean) {
        this.tempMinVmean = tempMinVmean;
    }

    public void setTempMinYmin(int tempMinYmin) {
        this.tempMinYmin = tempMinYmin;
    }

    public void setTempMinLl(int tempMinLl) {
        this.tempMinLl = tempMinLl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isCelsius() {
        return celsius;
    }

    public void setCelsius(boolean celsius) {
        this.celsius = celsius;
    }

    /** Mean daily high of that day over the years, in °C. */
    public float getHighTemp() {
        return tempMaxVmean;
    }

    /** Mean daily low of that day over the years, in °C. */
    public float getLowTemp() {
        return tempMinVmean;
    }

    /** Years in which that day had precipitation. */
    public int getPrecipCount() {
        // Dividing this by getTotalCount gives a share; for example, 3 over 30 means precipitation
        // in 10% of the years.
        return precipLp;
    }

    /** Years counted. */
    public int getTotalCount() {
        return precipLl;
    }
}
