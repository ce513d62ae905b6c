/*
 * The city list is written through WeatherPrefs and cached in a static list that all instances
 * share. Every read and every change goes through loadCities, which parses again only when the
 * stored save time differs from the recorded parse time or the cache is empty. The mutators edit
 * the returned list in place and then call saveCities. saveCities writes the JSON and moves the
 * save time, so the next load parses again. The current-city index is also kept in WeatherPrefs,
 * and getCurrentCity reads it and passes it to getCity.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the city list as a JSON array in WeatherPrefs and caches the parsed list in
 * cityList. Comparing the save and parse timestamps tells whether the cache is
 * stale.
 */
public class CityStore {
	/**
	 * Only loadCities synchronizes on this lock; it covers the staleness check, the parse and the
	 * swap of the static cache.
	 */
	public static final Object lock = new Object();
	/**
	 * Being null or empty forces loadCities to parse again, even when the timestamps match.
	 */
	public static ArrayList<CityData> cityList = new ArrayList<>();
	public int currentIndex;
	public ArrayList<CityData> loadCities() {
		synchronized (lock) {
		    // Re-parse the stored JSON when it changed since the last parse or nothing is cached
		    if ((WeatherPrefs.getLastCityDateListParseTime() != WeatherPrefs.getLastCityDateSaveTime() || 
					cityList == null || cityList.size() <= 0)) {
				// This local list hides the static field inside the block and is filled completely
				// before it is published to the cache.
				ArrayList<CityData> cityList = new ArrayList<>();
				String json = WeatherPrefs.getCityData();
				if (!TextUtils.isEmpty(json)) {
				    try {
				        JSONArray array = new JSONArray(json);
				        int len = array.length();
				        for (int i = 0; i < len; i ++) {
				            CityData city = new CityData();
				            JSONObject jsonObject = new JSONObject(array.get(i).toString());
				            // For missing keys, optDouble yields NaN, optString yields "", optLong
				            // and optInt yield 0, and optBoolean yields false.
				            double lat = jsonObject.optDouble("lat");
				            double lon = jsonObject.optDouble("lon");
				            // The JSON keys do not match the setter names: "longName" feeds
				            // cityName, "cityName" feeds shownAddressName and "detailName" feeds
				            // longName.
				            String cityName = jsonObject.optString("longName");
				            String shownAddressName = jsonObject.optString("cityName");
				            String longName = jsonObject.optString("detailName");
				            String weatherDataJson = jsonObject.optString("weatherDataJson");
				            long lastUpdateTimeMills = jsonObject.optLong("lastUpdateTimeMills");
				            boolean auto = jsonObject.optBoolean("isAutoLocated");
				            int weatherDataSourceId = jsonObject.optInt("weatherDataSourceId");
				            city.setAutoLocated(auto);
				            // The id is the element's array position, so after each parse the ids
				            // equal list indexes; getCity, setCity and removeCity use them that
				            // way.
				            city.setCityId(i);
				            city.setLat(lat);
				            city.setLon(lon);
				            city.setCityName(cityName);
				            city.setShownAddressName(shownAddressName);
				            city.setLongName(longName);
				            city.setWeatherDataJson(weatherDataJson);
				            city.setLastUpdateTimeMills(lastUpdateTimeMills);
				            city.setWeatherDataSourceId(weatherDataSourceId);
				            cityList.add(i, city);
				        }
				    } catch (JSONException e) {
				        // Cities parsed before a bad element stay in the list and are still
				        // published, and the parse time is still recorded.
				        e.printStackTrace();
				    } catch (NoSuchFieldError e) {
                        e.printStackTrace();
                    }
				}
				CityStore.cityList = cityList;
				// Copying the save time into the parse time makes the staleness check false until
				// the next saveCities.
				WeatherPrefs.setLastCityDateListParseTime(WeatherPrefs.getLastCityDateSaveTime());
			}
			// Returns the shared cached list itself, so changes made by callers alter the cache
			// directly.
			return cityList;
		}
	}
	
	public CityData getCity(int id) {
		ArrayList<CityData> list = loadCities();
		if (list != null && list.size() != 0) {
			try {
				// A negative or too-large id throws IndexOutOfBoundsException, which is caught
				// here and turned into null.
				return list.get(id);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public int getCurrentIndex() {
		// Reloads from preferences on every call, overwriting whatever setCurrentIndex stored in
		// the field.
		currentIndex = WeatherPrefs.getCurrentCityId();
		return currentIndex;
	}
	
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		WeatherPrefs.setCurrentCityId(currentIndex);
	}
	
	public CityData getCurrentCity() {
		return getCity(getCurrentIndex());
	}
	
	public void pushCityToFront(CityData city) {
		ArrayList<CityData> list = loadCities();
		if (list.size() > 0) {
			// Replaces the first city instead of inserting before it: for example, [A,B] with C
			// gives [C,B], and an empty list gives [C].
			list.remove(0);
		}
		
		list.add(0, city);
		saveCities(list);
	}
	
	public void addCity(CityData city) {
		ArrayList<CityData> list = loadCities();
		list.add(city);
		saveCities(list);
	}
	
	public void setCity(int cityId, CityData city) {
		ArrayList<CityData> list = loadCities();
		if (list.size() == 0) {
			// When the list is empty, the city is added whatever cityId is; an id past the end
			// leaves the list unchanged, but the list is still saved.
			list.add(city);
		} else {
			if (cityId < list.size()) {
				list.set(cityId, city);
			}
		}
		saveCities(list);
	}
	
	public final void saveCities(ArrayList<CityData> cityList) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// Serializes a shallow copy, so the loop iterates over the copy rather than the caller's
		// list.
		ArrayList<CityData> clone = (ArrayList<CityData>) cityList.clone();
		for (CityData city : clone) {
			if (city != null)
				sb.append(city.toJson());
			// Each entry is followed by a comma, and a null entry contributes only its comma.
			sb.append(",");
		}
		// Drops the comma after the last element.
		sb.delete(sb.length() - 1, sb.length());
		sb.append("]");
		WeatherPrefs.setCityData(sb.toString());
		// The fresh save time differs from the recorded parse time, so the next loadCities parses
		// again.
		WeatherPrefs.setLastCityDateSaveTime(System.currentTimeMillis());
	}
	
	public void removeCity(int cityId) {
		ArrayList<CityData> list = loadCities();
		// remove(int) throws for an out-of-range id; after the next parse, later cities take ids
		// one lower.
		list.remove(cityId);
		saveCities(list);
	}
}
