/*
 * Parses a JSON weather response into the shared WeatherData singleton. It first marks the
 * singleton not ready and records the city id and source tag, then checks the response type and
 * status. It reads the warning, current-condition, hourly and daily sections and copies each into
 * the singleton's own nested records. Symbols made of a day/night letter and a three-digit code
 * become display text through getConditionText and icon numbers through getIconIndex. When a daily
 * list is present, an "@"-joined record of the first day is rotated through WeatherPrefs to build
 * a previous-day summary. A loaded warning whose hash differs from the stored one then triggers a
 * notification and a widget refresh.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so each call works only through the WeatherData singleton, WeatherPrefs and the
 * Context passed in; repeated calls share state only through those.
 */
public class ForecastResponseHandler implements ForecastListener {

    @Override
    public void parseForecast(Context context, String response, int forecastCityId, int sourceId) {
        // A null response returns before WeatherData is touched, so the earlier data and its ready
        // flag stay as they were.
        if (response == null) {
            return;
        }
        WeatherData wd = WeatherData.getInstance();
        // Cleared before any other step and set back to true only after the daily section is
        // stored. Any early return below, or a response without "fcd", leaves the singleton marked
        // not ready.
        wd.setReady(false);
        wd.initialize(context.getApplicationContext());
        wd.setCityId(forecastCityId);
        // The source id is kept as the time tag of the whole data set, separate from the per-entry
        // "time_tag" values read below.
        wd.setTimeTag(sourceId);
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when "d_id" is missing or not numeric, so such responses are rejected
            // together with every type other than 1.
            int type = json.optInt("d_id");
            if (type != 1) {
                return;
            }
            String status = json.optString("status");
            // optString gives "" for a missing status, which also fails this check and leaves the
            // singleton not ready.
            if (!status.equals("ok")) {
                // error. status is not OK
                return;
            }
            // finished error checking, now get all the JSON objects
            JSONObject warning = null;
            // Each of the four sections is read in its own try, so one missing section is only
            // logged and the others are still parsed. A null warning later takes the branch that
            // unloads any earlier warning.
            try {
                warning = json.getJSONObject("warning");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject current;
            try {
                current = json.getJSONObject("cc");
            } catch (JSONException e) {
                current = null;
                e.printStackTrace();
            }
            JSONArray fch;
            try {
                fch = json.getJSONArray("fch");
            } catch (JSONException e) {
                fch = null;
                e.printStackTrace();
            }
            JSONArray fcd;
            try {
                fcd = json.getJSONArray("fcd");
            } catch (JSONException e) {
                fcd = null;
                e.printStackTrace();
            }

            // The city id and coordinates are saved before any section is parsed. Missing "lid",
            // "lat" or "lon" fields are saved as 0, NaN and NaN, the defaults of optLong and
            // optDouble.
            JSONObject location = json.optJSONObject("loc");
            WeatherPrefs.saveCurrentCity(location.optLong("lid"), location.optDouble("lat"), location.optDouble("lon"));
            // finished getting all the JSON objects, now parse them
            WeatherData.CurrentConditions currentConditions = wd.getCurrentConditions();
            WeatherData.HourForecasts hourForecast = wd.getHourForecast();
            // The hour and day lists are replaced with empty lists up front, so entries from an
            // earlier response never remain, even when "fch" or "fcd" is absent from this one.
            hourForecast.setHours(new ArrayList<WeatherData.Hour>());
            WeatherData.DayForecasts dayForecast = wd.getDayForecast();
            dayForecast.setDays(new ArrayList<WeatherData.Day>());
            // The warning, current conditions and forecasts are the singleton's own objects. They
            // are changed in place and then handed back through the setters.
            WeatherData.WeatherWarning weatherWarning = wd.getWarning();
            if (warning != null) {
                weatherWarning.setType(WarningUtils.getWarningType(context.getResources(), warning.optString("f0")));
                String grade = warning.optString("fs0");
                weatherWarning.setGrade(grade);
                // getWarningLevel returns -1 for a grade it does not recognise. The warning then
                // counts as not loaded, which also skips the notification at the end, although its
                // other fields are still filled below.
                int level = WarningUtils.getWarningLevel(grade);
                if (level != -1) {
                    weatherWarning.setLoaded(true);
                    weatherWarning.setLevel(level);
                } else {
                    weatherWarning.setLoaded(false);
                }
                String startingTime = warning.optString("dtfrom");
                weatherWarning.setNumber(warning.optString("f1"));
                // A missing or empty start time is shown as the no-data string instead of being
                // passed to formatWarningTime. The end time below follows the same rule.
                if (TextUtils.isEmpty(startingTime)) {
                    weatherWarning.setStartTime(context.getString(R.string.marning_no_data));
                } else {
                    weatherWarning.setStartTime(WarningUtils.formatWarningTime(context, startingTime));
                }
                String endingTime = warning.optString("dtuntil");
                weatherWarning.setTitle(endingTime);
                if (TextUtils.isEmpty(endingTime)) {
                    weatherWarning.setEndTime(context.getString(R.string.marning_no_data));
                } else {
                    weatherWarning.setEndTime(WarningUtils.formatWarningTime(context, endingTime));
                }
                // The UTC times are stored as received, with no formatting.
                weatherWarning.setStartTimeUTC(warning.optString("dtfromu"));
                weatherWarning.setEndTimeUTC(warning.optString("dtuntilu"));
                weatherWarning.setAttr(warning.optString("attr"));
                weatherWarning.setNumberNWS(warning.optString("nws"));
                weatherWarning.setContent(warning.optString("text"));
                weatherWarning.setIssuer(weatherWarning.getIssuer());
            } else {
                // A response without a warning clears the one an earlier response loaded.
                weatherWarning.setLoaded(false);
            }
            wd.setWarning(weatherWarning);
            // When "cc" is missing, the current conditions keep their values from the previous
            // response. The hour and day lists behave differently, because they were emptied
            // above.
            if (current != null) {
                String icon = current.optString("s");
                currentConditions.setHumidity(current.optString("rh"));
                currentConditions.setDewPoint(current.optInt("td"));
                // Pressure arrives in whole hPa and is stored in kPa, e.g. 1013 becomes 101.3.
                currentConditions.setPressure(current.optInt("p") / 10F);
                // Visibility is converted from thousandths, e.g. 12500 becomes "12.5".
                currentConditions.setVisibility(formatThousandths(current.optInt("v")));
                // UV is stored as text. A missing "uv" becomes "0".
                currentConditions.setUvIndex("" + current.optInt("uv"));
                currentConditions.setRealFeel(current.optInt("tf"));
                currentConditions.setTemperature(current.optInt("t"));
                // Text and icon both come from the same symbol "s". The text needs exactly four
                // characters and is null otherwise, while the icon accepts other lengths.
                currentConditions.setWeatherText(getConditionText(context, icon));
                currentConditions.setWeatherIcon(getIconIndex(icon));
                currentConditions.setWindDirection(current.optString("wn"));
                // A missing "ws" yields NaN from optDouble, and the cast keeps it as a float NaN.
                // The other optDouble reads behave the same way.
                currentConditions.setWindSpeed((float) current.optDouble("ws"));
                currentConditions.setPrecipitationOverSix((float) current.optDouble("pr"));
                currentConditions.setObservationTime(current.optString("dt"));
                currentConditions.setTimeTag(current.optInt("time_tag"));
            }
            wd.setCurrentConditions(currentConditions);

            if (fch != null) {
                // for each hour
                for (int i = 0; i < fch.length(); i++) {
                    JSONObject currentHour = null;
                    try {
                        currentHour = fch.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An entry that is not an object ends the loop. Hours before it are kept and
                    // every hour after it is dropped.
                    if (currentHour == null) {
                        break;
                    }

                    WeatherData.Hour hour = wd.getHourForecast().getHour(i);
                    String obtime = currentHour.optString("dt");
                    String icon = currentHour.optString("s");
                    // Drops the leading day/night letter, e.g. "d210" is stored as "210".
                    hour.setDescription(icon.substring(1));
                    hour.setTxtShort(getConditionText(context, icon));
                    hour.setWeatherIcon(getIconIndex(icon));
                    hour.setObservationTime(obtime);
                    hour.setTemperature(currentHour.optInt("t"));
                    hour.setRealFeel(currentHour.optInt("tf"));
                    hour.setPrecipitation((float) currentHour.optDouble("pr"));
                    hour.setWindSpeed((float) currentHour.optDouble("ws"));
                    hour.setWindDirection(currentHour.optString("wn"));
                    hour.setHumidity(currentHour.optInt("rh"));
                    hour.setPressure(currentHour.optInt("p"));
                    hour.setVisibility(currentHour.optInt("pp"));
                    hour.setProbabilityOfThunder(currentHour.optInt("tp"));
                    hour.setDewPoint(currentHour.optInt("td"));
                    hour.setUvIndex("" + currentHour.optInt("uv"));

                    // Keeps the text after the first "T", i.e. the time part of a date-time
                    // string. Without a "T", indexOf gives -1 and the whole string is kept.
                    hour.setTime(obtime.substring(obtime.indexOf("T") + 1));

                    hour.setTimeTag(currentHour.optInt("time_tag"));
                    // "dts" arrives in seconds and is stored in milliseconds, e.g. 1700 becomes
                    // 1700000.
                    hour.setTimestamp(currentHour.optLong("dts") * 1000L);
                    hourForecast.addHour(hour);
                }
            }
            wd.setHourForecast(hourForecast);
            if (fcd != null) {
                for (int i = 0; i < fcd.length(); i++) {
                    JSONObject currentDay = null;
                    try {
                        currentDay = fcd.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WeatherData.Day day = wd.getDayForecast().getDay(i);
                    String date = currentDay.optString("dt");
                    String pattern = "yyyy-MM-dd";
                    // Built again for each day with the device's default locale and time zone. The
                    // parse and the format below therefore use the same zone, and the date does
                    // not shift.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    day.setTimestamp(currentDay.optLong("dts") * 1000L);
                    try {
                        // parse reads only as much text as the pattern needs and ignores the rest,
                        // so a date-time string is cut down to its date. Formatting the result
                        // again writes the date in zero-padded pattern form. If parsing fails, the
                        // Day keeps whatever date it already had.
                        Date d = simpleDateFormat.parse(date);
                        long milliseconds = d.getTime();

                        // The millisecond value is boxed to a Long, and DateFormat.format accepts
                        // a Number as a time.
                        day.setDate(simpleDateFormat.format(milliseconds));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The day name gets the raw "dt" text. The summary record stores it, and
                    // WeatherUtils.isWithinLastDay later checks that field.
                    day.setDayName(date);

                    day.setSunrise(currentDay.optString("rise"));
                    day.setSunset(currentDay.optString("set"));
                    day.setShortDescription(currentDay.optString("mrise"));
                    day.setSummary(currentDay.optString("mset"));
                    day.setMoonPhase(currentDay.optInt("mp"));
                    day.setPrecipitationProbability(currentDay.optInt("uv"));
                    day.setDayLength(currentDay.optInt("dl"));
                    day.setWindSpeed((float) currentDay.optDouble("pr"));
                    day.setWeatherIcon(currentDay.optInt("pp"));
                    day.setProbabilityOfThunder(currentDay.optInt("tp"));
                    day.setTimeTag(currentDay.optInt("time_tag"));

                    String icon = currentDay.optString("s");
                    day.getDayTime().setHighTemperature(currentDay.optInt("tx"));
                    day.getDayTime().setLowTemperature(currentDay.optInt("tn"));
                    day.getDayTime().setWeatherIcon(getIconIndex(icon));
                    day.getDayTime().setTxtShort(getConditionText(context, icon));
                    day.getDayTime().setWindSpeed((float) currentDay.optDouble("wsx"));
                    day.getDayTime().setWindDirection(currentDay.optString("wn"));

                    // The night half reads the same fields as the day half, so both halves of a
                    // Day carry identical values.
                    day.getNightTime().setHighTemperature(currentDay.optInt("tx"));
                    day.getNightTime().setLowTemperature(currentDay.optInt("tn"));
                    day.getNightTime().setWeatherIcon(getIconIndex(icon));
                    day.getNightTime().setTxtShort(getConditionText(context, icon));
                    day.getNightTime().setWindSpeed((float) currentDay.optDouble("wsx"));
                    day.getNightTime().setWindDirection(currentDay.optString("wn"));
                    dayForecast.addDay(day);
                }
                // Stored, and the ready flag set, only inside this branch, so a response without
                // "fcd" leaves the data not ready.
                wd.setDayForecast(dayForecast);
                wd.setReady(true);

                // The summary is keyed by the city CityStore reports as current, not by
                // forecastCityId.
                String cityId = String.valueOf(new CityStore().getCurrentCity().getCityId());
                // The stored record has the form high@low@text@icon@dayName, e.g.
                // "21@12@Cloudy@2@" followed by the raw "dt" text of day 0.
                String value = WeatherPrefs.getTodayDataCity(cityId);
                // On the first run for a city there is nothing to compare against. The summary is
                // marked unavailable and today's record is stored for the next parse.
                if (value.isEmpty()) {
                    wd.getSummary().setAvailable(false);
                    WeatherPrefs.setTodayDataCity(cityId, dayForecast.getDay(0).getDayTime().getHighTemperature() + "@"
                            + dayForecast.getDay(0).getDayTime().getLowTemperature() + "@" + dayForecast.getDay(0).getDayTime().getTxtShort()
                            + "@" + dayForecast.getDay(0).getDayTime().getWeatherIcon() + "@" + dayForecast.getDay(0).getDayName());
                } else {
                    // Only a record of exactly five parts is used. If the condition text contained
                    // "@", the split gives more parts and the summary is marked unavailable,
                    // though the record is still overwritten below.
                    int len = value.split("@").length;
                    if (len == 5) {
                        // A stored record whose day falls within the last day becomes yesterday's
                        // record and fills the summary directly.
                        if (WeatherUtils.isWithinLastDay(context, value.split("@")[4])) {
                            wd.getSummary().setAvailable(true);
                            // Reads the same stored value as "value", so yesterday's slot receives
                            // exactly the record just checked.
                            WeatherPrefs.setYesterdayDataCity(cityId, WeatherPrefs.getTodayDataCity(cityId));

                            wd.getSummary().setHighTemperature(Integer.parseInt(value.split("@")[0]));
                            wd.getSummary().setLowTemperature(Integer.parseInt(value.split("@")[1]));
                            wd.getSummary().setText(value.split("@")[2]);
                            wd.getSummary().setCode(Integer.parseInt(value.split("@")[3]));
                            wd.getSummary().setNote(value.split("@")[4]);
                        } else {
                            // Otherwise falls back to the stored yesterday record. It needs at
                            // least five parts and its day must also pass isWithinLastDay, else no
                            // summary is shown.
                            String yesterdayVals = WeatherPrefs.getYesterdayDataCity(cityId);
                            if (yesterdayVals.split("@").length >= 5 && WeatherUtils.isWithinLastDay(context, yesterdayVals.split("@")[4])) {
                                wd.getSummary().setAvailable(true);
                                wd.getSummary().setHighTemperature(Integer.parseInt(yesterdayVals.split("@")[0]));
                                wd.getSummary().setLowTemperature(Integer.parseInt(yesterdayVals.split("@")[1]));
                                wd.getSummary().setText(yesterdayVals.split("@")[2]);
                                wd.getSummary().setCode(Integer.parseInt(yesterdayVals.split("@")[3]));
                                wd.getSummary().setNote(yesterdayVals.split("@")[4]);
                            } else {
                                wd.getSummary().setAvailable(false);
                            }
                        }
                    } else {
                        wd.getSummary().setAvailable(false);
                    }
                    // In every non-empty case, today's record is replaced with day 0 of this
                    // forecast, so the next parse compares against it. This also happens after a
                    // malformed record.
                    WeatherPrefs.setTodayDataCity(cityId, dayForecast.getDay(0).getDayTime().getHighTemperature() + "@"
                            + dayForecast.getDay(0).getDayTime().getLowTemperature() + "@" + dayForecast.getDay(0).getDayTime().getTxtShort()
                            + "@" + dayForecast.getDay(0).getDayTime().getWeatherIcon() + "@" + dayForecast.getDay(0).getDayName());
                }
            }
            // isLoaded can only be true here when "warning" was present, because the null branch
            // above clears the flag. The hash of the warning's JSON text is kept per city, so the
            // same warning arriving again does not notify twice.
            if (weatherWarning.isLoaded()) {
                String warningHash = AppUtils.md5(warning.toString());
                // Uses the city id set from forecastCityId at the start, not the current city used
                // for the summary.
                String prefKey = String.valueOf(wd.getCityId());
                String savedHash = WeatherPrefs.getPrefString(prefKey);
                if (!savedHash.equals(warningHash)) {
                    WeatherPrefs.setPrefString(prefKey, warningHash);
                    // A new warning may be shown once more as a popup.
                    WeatherPrefs.setCheckShowWarningPop(true);
                    WarningNotifier.show(context, forecastCityId, weatherWarning);
                    WarningUtils.refreshWidgets(context);
                }
            }
        } catch (JSONException e) {
            // A JSONException outside the per-section reads ends parsing here with only a stack
            // trace. The singleton may then be left partly filled and not ready.
            e.printStackTrace();
        }
    }

    /**
     * Only a lowercase "d" counts as day. Any other letter, and null, is treated as night.
     */
    public final boolean isDayCode(String code) {
        return "d".equals(code);
    }

    /**
     * Divides by 1000 and formats with at least one integer digit and one decimal, rounding
     * half-even, e.g. 12345 gives "12.3" and 500 gives "0.5". The decimal separator follows the
     * default locale.
     */
    public final String formatThousandths(int src) {
        float f = src / 1000F;
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        return decimalFormat.format(f);
    }

    public final String getConditionText(Context context, String condition) {
        // Accepts only four-character symbols. Null, or any other length, returns null before
        // resources are read.
        if (condition == null || condition.length() != 4) {
            return null;
        }
        // The day/night letter is dropped, so "d210" and "n210" map to the same string.
        condition = condition.substring(1);
        Resources resources = context.getResources();
        // Matched as exact text, so the three digits must appear as sent, e.g. "000" and not "0".
        switch (condition) {
            case "000":
                return resources.getString(R.string.foreca_weather_condition_000);
            case "100":
                return resources.getString(R.string.foreca_weather_condition_100);
            case "110":
                return resources.getString(R.string.foreca_weather_condition_110);
            case "111":
                return resources.getString(R.string.foreca_weather_condition_111);
            case "112":
                return resources.getString(R.string.foreca_weather_condition_112);
            case "120":
                return resources.getString(R.string.foreca_weather_condition_120);
            case "121":
                return resources.getString(R.string.foreca_weather_condition_121);
            case "122":
                return resources.getString(R.string.foreca_weather_condition_122);
            case "130":
                return resources.getString(R.string.foreca_weather_condition_130);
            case "131":
                return resources.getString(R.string.foreca_weather_condition_131);
            case "132":
                return resources.getString(R.string.foreca_weather_condition_132);
            case "140":
                return resources.getString(R.string.foreca_weather_condition_140);
            case "141":
                return resources.getString(R.string.foreca_weather_condition_141);
            case "142":
                return resources.getString(R.string.foreca_weather_condition_142);
            case "200":
                return resources.getString(R.string.foreca_weather_condition_200);
            case "210":
                return resources.getString(R.string.foreca_weather_condition_210);
            case "211":
                return resources.getString(R.string.foreca_weather_condition_211);
            case "212":
                return resources.getString(R.string.foreca_weather_condition_212);
            case "220":
                return resources.getString(R.string.foreca_weather_condition_220);
            case "221":
                return resources.getString(R.string.foreca_weather_condition_221);
            case "222":
                return resources.getString(R.string.foreca_weather_condition_222);
            case "230":
                return resources.getString(R.string.foreca_weather_condition_230);
            case "231":
                return resources.getString(R.string.foreca_weather_condition_231);
            case "232":
                return resources.getString(R.string.foreca_weather_condition_232);
            case "240":
                return resources.getString(R.string.foreca_weather_condition_240);
            case "241":
                return resources.getString(R.string.foreca_weather_condition_241);
            case "242":
                return resources.getString(R.string.foreca_weather_condition_242);
            case "300":
                return resources.getString(R.string.foreca_weather_condition_300);
            case "310":
                return resources.getString(R.string.foreca_weather_condition_310);
            case "311":
                return resources.getString(R.string.foreca_weather_condition_311);
            case "312":
                return resources.getString(R.string.foreca_weather_condition_312);
            case "320":
                return resources.getString(R.string.foreca_weather_condition_320);
            case "321":
                return resources.getString(R.string.foreca_weather_condition_321);
            case "322":
                return resources.getString(R.string.foreca_weather_condition_322);
            case "330":
                return resources.getString(R.string.foreca_weather_condition_330);
            case "331":
                return resources.getString(R.string.foreca_weather_condition_331);
            case "332":
                return resources.getString(R.string.foreca_weather_condition_332);
            case "340":
                return resources.getString(R.string.foreca_weather_condition_340);
            case "341":
                return resources.getString(R.string.foreca_weather_condition_341);
            case "342":
                return resources.getString(R.string.foreca_weather_condition_342);
            case "400":
                return resources.getString(R.string.foreca_weather_condition_400);
            case "408":
                return resources.getString(R.string.foreca_weather_condition_408);
            case "410":
                return resources.getString(R.string.foreca_weather_condition_410);
            case "411":
                return resources.getString(R.string.foreca_weather_condition_411);
            case "412":
                return resources.getString(R.string.foreca_weather_condition_412);
            case "414":
                return resources.getString(R.string.foreca_weather_condition_414);
            case "420":
                return resources.getString(R.string.foreca_weather_condition_420);
            case "421":
                return resources.getString(R.string.foreca_weather_condition_421);
            case "422":
                return resources.getString(R.string.foreca_weather_condition_422);
            case "423":
                return resources.getString(R.string.foreca_weather_condition_423);
            case "424":
                return resources.getString(R.string.foreca_weather_condition_424);
            case "430":
                return resources.getString(R.string.foreca_weather_condition_430);
            case "431":
                return resources.getString(R.string.foreca_weather_condition_431);
            case "432":
                return resources.getString(R.string.foreca_weather_condition_432);
            case "440":
                return resources.getString(R.string.foreca_weather_condition_440);
            case "441":
                return resources.getString(R.string.foreca_weather_condition_441);
            case "442":
                return resources.getString(R.string.foreca_weather_condition_442);
            case "443":
                return resources.getString(R.string.foreca_weather_condition_443);
            case "500":
                return resources.getString(R.string.foreca_weather_condition_500);
            case "600":
                return resources.getString(R.string.foreca_weather_condition_600);
            case "605":
                return resources.getString(R.string.foreca_weather_condition_605);
            case "606":
                return resources.getString(R.string.foreca_weather_condition_606);
            case "607":
                return resources.getString(R.string.foreca_weather_condition_607);
            case "700":
                return resources.getString(R.string.foreca_weather_condition_700);
            case "705":
                return resources.getString(R.string.foreca_weather_condition_705);
            case "706":
                return resources.getString(R.string.foreca_weather_condition_706);
            case "707":
                return resources.getString(R.string.foreca_weather_condition_707);
            case "800":
                return resources.getString(R.string.foreca_weather_condition_800);
            case "900":
                return resources.getString(R.string.foreca_weather_condition_900);
            case "905":
                return resources.getString(R.string.foreca_weather_condition_905);
            case "906":
                return resources.getString(R.string.foreca_weather_condition_906);
            case "907":
                return resources.getString(R.string.foreca_weather_condition_907);
        }

        // Codes that are not listed above return null, the same result as malformed input.
        return null;
    }

    // the first character marks day ("d") or night, the rest is the numeric weather code
    public final int getIconIndex(String symbol) {
        // Only null and empty symbols are rejected here. A lone letter leaves an empty rest, and a
        // non-numeric rest makes Integer.valueOf throw NumberFormatException, which is not a
        // JSONException.
        if (symbol == null || symbol.length() < 1) {
            return -1;
        }
        String s = symbol.substring(0, 1);
        // Parsed as a number, so leading zeros vanish, e.g. "d000" gives 0. No length check is
        // made, e.g. "n20" gives 20, which matches no case and returns -1.
        int code = Integer.valueOf(symbol.substring(1));
        boolean isDay = isDayCode(s);
        // Some codes have separate day and night results, e.g. "d400" gives 3 and "n400" gives 35.
        // Codes with a single result ignore the letter, e.g. "d210" and "n210" both give 12.
        switch (code) {
            case 0:
                return isDay ? 1 : 33;
            case 100:
            case 110:
            case 111:
            case 112:
            case 120:
            case 121:
            case 122:
            case 130:
            case 131:
            case 132:
            case 140:
            case 141:
            case 142:
            case 200:
                return isDay ? 2 : 34;
            case 210:
            case 220:
            case 230:
            case 310:
            case 320:
            case 330:
            case 410:
            case 420:
            case 430:
                return 12;
            case 211:
            case 221:
            case 231:
            case 311:
            case 321:
            case 411:
            case 421:
            case 431:
                return 29;
            case 212:
                return isDay ? 20 : 43;
            case 222:
                return isDay ? 20 : 43;
            case 232:
                return isDay ? 20 : 43;
            case 240:
                return isDay ? 17 : 41;
            case 241:
                return isDay ? 20 : 43;
            case 242:
                return isDay ? 23 : 44;
            case 300:
                return 8;
            case 312:
                return isDay ? 20 : 43;
            case 322:
            case 332:
            case 342:
            case 432:
                return 19;
            case 331:
            case 341:
                return 26;
            case 340:
                return isDay ? 17 : 41;
            case 400:
                return isDay ? 3 : 35;
            case 408:
            case 605:
            case 606:
                return 32;
            case 412:
            case 414:
                return isDay ? 21 : 43;
            case 422:
                return isDay ? 21 : 43;
            case 423:
            case 424:
            case 443:
                return 25;
            case 440:
                return isDay ? 17 : 41;
            case 441:
            case 442:
                return isDay ? 23 : 44;
            case 500:
                return isDay ? 2 : 34;
            case 600:
                return isDay ? 5 : 37;
            case 607:
            case 700:
            case 705:
            case 706:
            case 707:
            case 905:
            case 906:
            case 907:
                return 11;
            case 800:
            case 900:
                return isDay ? 5 : 37;
        }
        // Unlisted codes return -1, the same result as a null or empty symbol.
        return -1;
    }
}
