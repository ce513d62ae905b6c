/*
 * Parses a seven-day forecast reply from a JSON string into thirteen parallel lists, one per
 * temperature or precipitation measure, and hands out single days as DayData objects. load checks
 * the status, stores the reply's sid for the city, fills the lists in a fixed order, and reports
 * through LoadListener with an error code or onComplete. getDay reads index day from every list,
 * so it needs a completed load first.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherForecast {

    /**
     * load fills each list at indexes 0 to 6 and never clears it, so a second load on the same
     * object inserts the new values ahead of the old ones.
     */
    public ArrayList<Integer> tempMaxYmax = new ArrayList<>();

    public ArrayList<Float> tempMaxVmax = new ArrayList<>();

    public ArrayList<Float> tempMaxVmean = new ArrayList<>();

    public ArrayList<Integer> tempMaxLl = new ArrayList<>();

    public ArrayList<Integer> tempMinYmin = new ArrayList<>();

    public ArrayList<Float> tempMinVmin = new ArrayList<>();

    public ArrayList<Float> tempMinVmean = new ArrayList<>();

    public ArrayList<Integer> tempMinLl = new ArrayList<>();

    public ArrayList<Integer> precipYmax = new ArrayList<>();

    public ArrayList<Float> precipVmax = new ArrayList<>();

    public ArrayList<Float> precipVmean = new ArrayList<>();

    public ArrayList<Integer> precipLl = new ArrayList<>();

    public ArrayList<Integer> precipLp = new ArrayList<>();

    /**
     * Listener codes: 21 when status is not ok, 23 when tmax_vmax cannot be read, 22 when the
     * reply is not JSON and equals bad params, and 20 for any other JSONException.
     */
    public void load(final Context context, final String response, final String city, final LoadListener listener) {
        // The anonymous Thread's run is called directly, so the body executes on the caller's
        // thread, and both callbacks fire before load returns.
        new Thread() {
            public void run() {
                super.run();
                try {
                    // A reply that is not a JSON object, such as the plain text bad params, throws
                    // JSONException here and goes to the outer catch.
                    JSONObject json = new JSONObject(response);
                    // optString gives an empty string when status is missing, which also fails the
                    // ok test.
                    String status = json.optString("status");
                    if (!status.equals("ok")) {
                        //状态码不为ok则出错
                        listener.onError(21);
                        return;
                    }
                    // A missing data field yields an empty string, which the JSONObject
                    // constructor below rejects, so it is reported as code 20.
                    String dataString = json.optString("data");
                    if (dataString == null) return;
                    // data holds JSON as a string, so it is parsed a second time; getString throws
                    // if sid is missing, before any list is touched.
                    JSONObject data = new JSONObject(dataString);
                    //存储sid
                    WeatherPrefs.setTimeMachineSid(city, data.getString("sid"));
                    //开始解析
                    try {
                        // Only this array is guarded, so a missing key, a short array, a
                        // non-string element or a bad number here all give code 23. Each element
                        // is cast to String, so the values must arrive as JSON strings.
                        for (int i = 0; i < 7; i++) {
                            tempMaxVmax.add(i, Float.parseFloat((String) data.getJSONArray("tmax_vmax").get(i)));
                        }
                    } catch (Exception e) {
                        listener.onError(23);
                        return;
                    }
                    // From here on, a missing key or a short array raises JSONException (code 20),
                    // while a ClassCastException or NumberFormatException is not caught by load,
                    // and onComplete is not called. Lists filled before the failure keep their
                    // values.
                    for (int i = 0; i < 7; i++) {
                        tempMaxVmean.add(i, Float.parseFloat((String) data.getJSONArray("tmax_vmean").get(i)));
                    }
                    // The Ymax, Ll and Lp arrays go through Integer.parseInt, so an element "12"
                    // becomes 12 but "12.5" throws.
                    for (int i = 0; i < 7; i++) {
                        tempMaxYmax.add(i, Integer.parseInt((String) data.getJSONArray("tmax_ymax").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        tempMaxLl.add(i, Integer.parseInt((String) data.getJSONArray("tmax_ll").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        tempMinVmin.add(i, Float.parseFloat((String) data.getJSONArray("tmin_vmin").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        tempMinVmean.add(i, Float.parseFloat((String) data.getJSONArray("tmin_vmean").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        tempMinYmin.add(i, Integer.parseInt((String) data.getJSONArray("tmin_ymin").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        tempMinLl.add(i, Integer.parseInt((String) data.getJSONArray("tmin_ll").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        precipVmax.add(i, Float.parseFloat((String) data.getJSONArray("prcp_vmax").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        precipVmean.add(i, Float.parseFloat((String) data.getJSONArray("prcp_vmean").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        precipLl.add(i, Integer.parseInt((String) data.getJSONArray("prcp_ll").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        precipLp.add(i, Integer.parseInt((String) data.getJSONArray("prcp_lp").get(i)));
                    }
                    for (int i = 0; i < 7; i++) {
                        precipYmax.add(i, Integer.parseInt((String) data.getJSONArray("prcp_ymax").get(i)));
                    }
                    // Reached only when all thirteen lists have received seven entries each.
                    listener.onComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The raw reply is compared rather than parsed JSON, because the text bad
                    // params cannot be parsed as a JSON object.
                    if (response.equals("bad params")) {
                        listener.onError(22);
                    } else listener.onError(20);
                }
            }
        }.run();
    }

    /**
     * load ignores the int that onError returns, and onComplete carries no data, so callers read
     * results through getDay or the public lists.
     */
    public interface LoadListener {
        int onError(int id);

        void onComplete();

    }

    /**
     * day must be 0 to 6 after a successful load, or get throws IndexOutOfBoundsException; for day
     * 2, each setter receives index 2 of its list.
     */
    public DayData getDay(int day) {
        DayData object = new DayData(day);
        object.setPrecipLl(precipLl.get(day));
        object.setPrecipLp(precipLp.get(day));
        object.setPrecipVmax(precipVmax.get(day));
        object.setPrecipVmean(precipVmean.get(day));
        object.setPrecipYmax(precipYmax.get(day));
        object.setTempMaxVmax(tempMaxVmax.get(day));
        object.setTempMaxVmean(tempMaxVmean.get(day));
        object.setTempMaxYmax(tempMaxYmax.get(day));
        object.setTempMaxLl(tempMaxLl.get(day));
        object.setTempMinVmin(tempMinVmin.get(day));
        object.setTempMinVmean(tempMinVmean.get(day));
        object.setTempMinYmin(tempMinYmin.get(day));
        object.setTempMinLl(tempMinLl.get(day));
        return object;
    }
}
