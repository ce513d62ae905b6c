/*
 * Holds one city's identity, coordinates, cached weather JSON and update metadata, with getters,
 * setters, a JSON form and a debug string. The auto-located flag is only readable through
 * getCityType, which turns it into 0 or 1.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CityData {
    public int cityId;

    public String cityName;

    public String shownAddressName;

    public String longName;

    public double lat;

    public double lon;

    /**
     * Raw weather data kept as a JSON string; toJson nests it as an escaped string value, not as
     * an object.
     */
    public String weatherDataJson;

    public long lastUpdateTimeMills;

    public int weatherDataSourceId;

    public boolean autoLocated;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getLastUpdateTimeMills() {
        return lastUpdateTimeMills;
    }

    public void setLastUpdateTimeMills(long lastUpdateTimeMills) {
        this.lastUpdateTimeMills = lastUpdateTimeMills;
    }

    public String getWeatherDataJson() {
        return weatherDataJson;
    }

    public void setWeatherDataJson(String weatherDataJson) {
        this.weatherDataJson = weatherDataJson;
    }

    /**
     * 0 for the located city, 1 for one the user added.
     */
    public int getCityType() {
        return autoLocated ? 0 : 1;
    }

    public void setAutoLocated(boolean autoLocated) {
        this.autoLocated = autoLocated;
    }

    public int getWeatherDataSourceId() {
        return weatherDataSourceId;
    }

    public void setWeatherDataSourceId(int weatherDataSourceId) {
        this.weatherDataSourceId = weatherDataSourceId;
    }

    public String getShownAddressName() {
        return shownAddressName;
    }

    public void setShownAddressName(String shownAddressName) {
        this.shownAddressName = shownAddressName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    /**
     * JSON keys do not all match field names: cityName is written as longName, longName as
     * detailName, shownAddressName as cityName and autoLocated as isAutoLocated, so any reader
     * must use these keys.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", cityId);
            jsonObject.put("isAutoLocated", autoLocated);
            jsonObject.put("longName", cityName);
            jsonObject.put("detailName", longName);
            jsonObject.put("cityName", shownAddressName);
            // org.json rejects NaN or infinite doubles with a JSONException; the catch then skips
            // every later key, so the returned string holds only the keys put before the failure.
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
            // A null weatherDataJson leaves this key out of the output instead of writing null.
            jsonObject.put("weatherDataJson", weatherDataJson);
            jsonObject.put("lastUpdateTimeMills", lastUpdateTimeMills);
            jsonObject.put("weatherDataSourceId", weatherDataSourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public String toString() {
        // Prints every field including the whole weather JSON, so the output can be long.
        return "CityData{" +
                "cityId=" + cityId +
                ", isAutoLocated=" + autoLocated +
                ", cityName='" + cityName + '\'' +
                ", shownAddressName='" + shownAddressName + '\'' +
                ", longName='" + longName + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", weatherDataJson='" + weatherDataJson + '\'' +
                ", lastUpdateTimeMills=" + lastUpdateTimeMills +
                ", weatherDataSourceId=" + weatherDataSourceId +
                '}';
    }
}
