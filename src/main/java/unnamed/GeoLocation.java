/*
 * A plain data bean with public fields and matching getters and setters; no value is validated.
 * DefaultMarkerFactory sets only lat and lng, so every string field of such a marker stays null
 * until someone sets it.
 */
package unnamed;

/** A place on the map, with the names a geocoder gave it. */
public class GeoLocation {

    /**
     * Stored as given; the range is never checked.
     */
    public double lat;
    public double lng;
    /**
     * All string fields start null and stay null unless a setter or a direct write fills them.
     */
    public String cityName;
    public String langName;
    public String placeId;
    public String showName;
    public String types;
    public String source;
    public String originSource;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOriginSource() {
        return originSource;
    }

    public void setOriginSource(String originSource) {
        this.originSource = originSource;
    }
}
