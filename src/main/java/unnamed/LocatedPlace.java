/*
 * Holds one located place as plain fields: LocationHelper.deliver fills them, and the listener
 * reads them through the getters.
 */
package unnamed;

/**
 * A place found by LocationHelper: its city name, shown address, long address and coordinates.
 * Plain mutable holder. Public fields can be written directly, bypassing the setters. Strings
 * default to null, and lat and lon to 0.0.
 */
public class LocatedPlace {
    /**
     * Locality, else the admin area; for a quick request it stays null, and when the geocoder
     * gives nothing it is the current-location text.
     */
    public String cityName;
    /**
     * First address line of the geocoder result, or the current-location text.
     */
    public String longName;
    /**
     * Sub-locality and city joined by a comma, e.g. "Soho, London", or the city alone when there
     * is no sub-locality.
     */
    public String shownAddressName;
    public double lat;
    public double lon;

    public String getCityName() {
        return cityName;
    }
    public void setLongName(String value) {
        longName = value;
    }
    public String getLongName() {
        return longName;
    }
    public double getLon(){
        return lon;
    }
    public String getShownAddressName() {
        return shownAddressName;
    }
    public void setCityName(String value) {
        cityName = value;
    }
    public double getLat() {
        return lat;
    }
    public void setShownAddressName(String value) {
        shownAddressName = value;
    }
    public void setLat(double value) {
        lat = value;
    }
    public void setLon(double value){lon = value;}

}
