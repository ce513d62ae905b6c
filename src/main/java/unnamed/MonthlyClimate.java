/*
 * Turns yearly climate JSON into monthly records and writes a localized text summary from them.
 * requestClimate sends the location, with locale and device details, to a climate service and
 * returns the parsed JSON. parseMonthly converts its three monthly arrays into MonthlyClimate
 * objects in array order, and buildSummary reads exactly twelve of those objects to pick resource
 * sentences about temperature spread, heat, cold, daily range and rain. The bar, rank and
 * color-step fields are only stored and returned here; formatMaxTemp and formatMinTemp show the
 * whole-degree temperatures in the unit that WeatherPrefs selects.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyClimate {

    /**
     * Whole degrees, truncated toward zero by setMinTemp.
     */
    public int minTemp;

    /**
     * Stored as given; parseMonthly sets it to the mean of the already truncated max and min.
     */
    public float avgTemp;

    /**
     * Kept unrounded; getRainDays and getRainDaysText round it only on read.
     */
    public float rainDays;

    /**
     * Zero-based position in the parsed arrays, so 0 is the first month entry.
     */
    public int monthIndex;

    public int sortRank;

    public int barTop;

    public int barBottom;

    public int barLeft;

    public int barRight;

    public int colorStep;

    public String monthName;

    /**
     * Whole degrees, truncated toward zero by setMaxTemp.
     */
    public int maxTemp;

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    /**
     * The int cast drops the fraction toward zero: 29.8 becomes 29 and -3.7 becomes -3.
     */
    public void setMaxTemp(float maxTemp) {
        this.maxTemp = (int) maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = (int) minTemp;
    }

    public float getAvgTemp() {
        return avgTemp;
    }


    public void setAvgTemp(float avgTemp) {
        this.avgTemp = avgTemp;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }


    /**
     * Math.round rounds halves up, so 12.5 days reads as 13.0 and 12.4 as 12.0; a NaN value reads
     * as 0.
     */
    public float getRainDays() {
        return Math.round(rainDays);
    }

    public String getRainDaysText() {
        return String.valueOf(Math.round(rainDays));
    }

    public void setRainDays(float rainDays) {
        this.rainDays = rainDays;
    }


    public int getBarLeft() {
        return barLeft;
    }

    public void setBarLeft(int barLeft) {
        this.barLeft = barLeft;
    }

    public int getBarRight() {
        return barRight;
    }

    public void setBarRight(int barRight) {
        this.barRight = barRight;
    }

    public int getBarTop() {
        return barTop;
    }

    public void setBarTop(int barTop) {
        this.barTop = barTop;
    }

    public int getBarBottom() {
        return barBottom;
    }

    public void setBarBottom(int barBottom) {
        this.barBottom = barBottom;
    }


    public int getSortRank() {
        return sortRank;
    }

    public void setSortRank(int sortRank) {
        this.sortRank = sortRank;
    }

    public int getColorStep() {
        return colorStep;
    }

    public void setColorStep(int colorStep) {
        this.colorStep = colorStep;
    }

    /**
     * Builds one record per index, up to the shortest of the three arrays, so lengths 12, 12 and
     * 11 give 11 records. A missing key makes getJSONArray throw; the exception is printed and an
     * empty list comes back. optDouble returns NaN for a non-numeric entry, and the int cast in
     * the temperature setters turns that into 0.
     */
    public static List<MonthlyClimate> parseMonthly(Context context, JSONObject monthlyJson) {
        List<MonthlyClimate> climateList = new ArrayList<MonthlyClimate>();
        try {
            JSONArray maxTempMonth = monthlyJson.getJSONArray("tmax_vmean_month");
            JSONArray minTempMonth = monthlyJson.getJSONArray("tmin_vmean_month");
            JSONArray rainDaysMonth = monthlyJson.getJSONArray("prcp_days_in_month");

            if (maxTempMonth == null
                    || minTempMonth == null
                    || rainDaysMonth == null) {
                return climateList;
            }

            DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance(Locale.getDefault());
            String[] monthNames = dateFormatSymbols.getShortMonths();

            for (int i = 0; i < maxTempMonth.length() && i < minTempMonth.length() && i < rainDaysMonth.length(); i++) {
                MonthlyClimate month = new MonthlyClimate();
                month.setMaxTemp((float) maxTempMonth.optDouble(i));
                month.setMinTemp((float) minTempMonth.optDouble(i));
                // The average uses the truncated values: max 29.8 and min 20.6 become 29 and 20,
                // giving 24.5 instead of 25.2.
                month.setAvgTemp((float) ((month.getMaxTemp() + month.getMinTemp()) / 2.0));
                month.setRainDays((float) rainDaysMonth.optDouble(i));

                // Only the first twelve entries get a localized short month name; any later ones
                // keep a null name.
                if (i < 12) {
                    month.setMonthName(monthNames[i]);
                }
                month.setMonthIndex(i);
                climateList.add(month);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return climateList;
    }

    public String formatMaxTemp(int unit) {
        return formatTemp(maxTemp, unit);
    }

    public String formatMinTemp(int unit) {
        return formatTemp(minTemp, unit);
    }

    /**
     * Converts only when WeatherPrefs reports that the unit is not Celsius, so the input is always
     * taken as Celsius; the result gets only a degree sign and no unit letter.
     */
    public final String formatTemp(int temp, int unit) {
        boolean isUseCelsius = WeatherPrefs.isUseCelsius(unit);
        if (!isUseCelsius) {
            temp = WeatherUtils.celsiusToFahrenheit(temp);
        }
        return temp + "°";
    }

    /**
     * Returns null without making a request for the exact point 0,0. It also returns null for an
     * empty response and for any exception, including unparseable JSON, after printing the
     * exception.
     */
    public static JSONObject requestClimate(Context context, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return null;
        }

        try {
            // Every string value has its spaces replaced by underscores before it goes into the
            // parameters.
            RequestParams params = new RequestParams();
            params.put("lat", String.valueOf(lat));//地址的纬度
            params.put("lng", String.valueOf(lng));
            params.put("appid", "YOUR_APP_ID");
            params.put("spkg", "com.example.climate.widget".replace(" ", "_"));
            params.put("cc", Locale.getDefault().getCountry().replace(" ", "_"));
            params.put("lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().replace(" ", "_"));
            params.put("uid", DeviceIdProvider.getDeviceId(context).replace(" ", "_"));
            params.put("sw", String.valueOf(ScreenUtil.getScreenWidth()).replace(" ", "_"));
            params.put("sh", String.valueOf(ScreenUtil.getScreenHeight()).replace(" ", "_"));
            params.put("brand", Build.BRAND.replace(" ", "_"));
            params.put("model", Build.MODEL.replace(" ", "_"));
            params.put("os_ver", Build.VERSION.RELEASE.replace(" ", "_"));
            params.put("os_vcode", String.valueOf(Build.VERSION.SDK_INT).replace(" ", "_"));
            params.put("ftime", String.valueOf(AppUtils.getInstallTime(context)));

            // Blocks the calling thread until the shared HttpClientHolder instance returns the
            // response text.
            String response = HttpClientHolder.getInstance(context).request(context, "https://climate.example/query.php", params);
            if (!TextUtils.isEmpty(response)) {
                return new JSONObject(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs exactly twelve records in calendar order, January first, because list positions are
     * compared with Calendar month constants; any other size returns null. Positive latitudes use
     * northern seasons, and zero or negative ones use southern seasons. Returns null when no rule
     * produces a sentence.
     */
    public static String buildSummary(List<MonthlyClimate> climates, double lat, Context context) {
        int len = climates.size();
        if (len != 12) {
            return null;
        }

        // The start values lie beyond any expected temperature or rain-day count, so the first
        // month always replaces them.
        int maxMaxTemp = -999;
        int minMinTemp = 999;
        int maxRainDays = -999;
        int maxRainDaysMonth = -1;
        int totalSummerTempRange = 0;
        int totalAutumnTempRange = 0;
        int totalWinterTempRange = 0;
        int totalSpringTempRange = 0;

        // avgTemps and rainDaysMonth are later sorted on their own, after which their positions no
        // longer match months.
        float[] avgTemps = new float[12];
        //elements index 0: temperature, index 1: rain days.
        int[][] maxTempMonth = new int[2][12];
        int[][] minTempMonth = new int[2][12];

        int[] rainDaysMonth = new int[12];

        //months of spring, summer and autumn; all other months count as winter.
        int[] springMonth = null;
        int[] summerMonth = null;
        int[] autumnMonth = null;
        if (lat > 0) {
            springMonth = new int[]{Calendar.MARCH, Calendar.APRIL, Calendar.MAY};
            summerMonth = new int[]{Calendar.JUNE, Calendar.JULY, Calendar.AUGUST};
            autumnMonth = new int[]{Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER};
        } else {
            springMonth = new int[]{Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER};
            // binarySearch needs each season array in ascending order, which is why DECEMBER comes
            // after JANUARY and FEBRUARY. In the south, June, July and August fall through to
            // winter; in the north, December, January and February do.
            summerMonth = new int[]{Calendar.JANUARY, Calendar.FEBRUARY, Calendar.DECEMBER};
            autumnMonth = new int[]{Calendar.MARCH, Calendar.APRIL, Calendar.MAY};
        }

        //first, collect the monthly values, the yearly extremes, the wettest month
        //and the daily temperature range of each season.
        for (int i = 0; i < len; i++) {
            MonthlyClimate month = climates.get(i);
            float avgTemp = month.getAvgTemp();
            // Uses the rounded count, so 9.5 days counts as 10 in every rain threshold below.
            int rainDays = (int) month.getRainDays();
            int max = month.getMaxTemp();
            int min = month.getMinTemp();

            if (Arrays.binarySearch(springMonth, i) >= 0) {
                totalSpringTempRange += max - min;
            } else if (Arrays.binarySearch(summerMonth, i) >= 0) {
                totalSummerTempRange += max - min;
            } else if (Arrays.binarySearch(autumnMonth, i) >= 0) {
                totalAutumnTempRange += max - min;
            } else {
                totalWinterTempRange += max - min;
            }

            // The strict comparison keeps the earliest month when several months share the highest
            // count.
            if (rainDays > maxRainDays) {
                maxRainDays = (int) month.getRainDays();
                maxRainDaysMonth = i;
            }

            if (max > maxMaxTemp) {
                maxMaxTemp = max;
            }

            if (min < minMinTemp) {
                minMinTemp = min;
            }
            avgTemps[i] = avgTemp;
            maxTempMonth[0][i] = max;
            minTempMonth[0][i] = min;
            maxTempMonth[1][i] = rainDays;
            minTempMonth[1][i] = rainDays;
            rainDaysMonth[i] = rainDays;
        }
        // Integer division truncates. Season sums of 30, 33, 27 and 24 give 114 / 12 = 9 for the
        // year, and a summer sum of 33 gives 33 / 3 = 11.
        int totalTempRange = (totalSummerTempRange + totalAutumnTempRange + totalWinterTempRange + totalSpringTempRange) / len;
        int springTempRange = totalSpringTempRange / 3;
        int summerTempRange = totalSummerTempRange / 3;
        int autumnTempRange = totalAutumnTempRange / 3;
        int winterTempRange = totalWinterTempRange / 3;

        //then, sort the average temps and rain days ascending, and the max and min temps
        //ascending together with their rain days.
        Arrays.sort(avgTemps);
        Arrays.sort(rainDaysMonth);

        // Bubble sort on row 0 that carries row 1 along with it. Swapping only on a strict
        // less-than keeps equal temperatures in month order. Afterwards index 11 of maxTempMonth
        // holds the hottest maximum and index 0 of minTempMonth the coldest minimum, each next to
        // its own rain days.
        for (int i = 0; i < len - 1; i++) {
            int j = len - 1;
            for (; j > i; j--) {
                if (maxTempMonth[0][j] < maxTempMonth[0][j - 1]) {
                    int temp = maxTempMonth[0][j];
                    maxTempMonth[0][j] = maxTempMonth[0][j - 1];
                    maxTempMonth[0][j - 1] = temp;

                    temp = maxTempMonth[1][j];
                    maxTempMonth[1][j] = maxTempMonth[1][j - 1];
                    maxTempMonth[1][j - 1] = temp;
                }
                if (minTempMonth[0][j] < minTempMonth[0][j - 1]) {
                    int temp = minTempMonth[0][j];
                    minTempMonth[0][j] = minTempMonth[0][j - 1];
                    minTempMonth[0][j - 1] = temp;

                    temp = minTempMonth[1][j];
                    minTempMonth[1][j] = minTempMonth[1][j - 1];
                    minTempMonth[1][j - 1] = temp;
                }
            }
        }

        //build the language-specific summary now.
        //index 0, the four season's avg temp deviation is big or small.
        String[] summary = new String[10];
        int summaryIndex = 0;
        // Example: sorted averages from 2.5 to 24.0 differ by 21.5, which gives the big-difference
        // sentence; a spread from 10 to 20 inclusive adds nothing.
        if ((avgTemps[len - 1] - avgTemps[0]) > 20) {
            summary[summaryIndex] = context.getResources().getString(R.string.four_seasons_diff_big);
            summaryIndex++;
        } else if ((avgTemps[len - 1] - avgTemps[0]) < 10) {
            summary[summaryIndex] = context.getResources().getString(R.string.four_seasons_diff_small);
            summaryIndex++;
        }


        //index 1, winter warm and summer cool.
        if (maxMaxTemp <= 26 && minMinTemp >= 0) {
            summary[summaryIndex] = context.getResources().getString(R.string.winter_warm_summer_cool);
            summaryIndex++;
        }

        //index 2. There are two levels of summer hot.
        if (maxTempMonth[0][len - 1] > 32) {
            summary[summaryIndex] = context.getResources().getString(R.string.summer_very_hot);
            summaryIndex++;
        } else if (maxTempMonth[0][len - 1] > 30) {
            summary[summaryIndex] = context.getResources().getString(R.string.summer_hot);
            summaryIndex++;
        }

        //index 3. There are two levels of winter cold.
        if (minTempMonth[0][0] < -10) {
            summary[summaryIndex] = context.getResources().getString(R.string.winter_very_cold);
            summaryIndex++;
        } else if (minTempMonth[0][0] < 0) {
            summary[summaryIndex] = context.getResources().getString(R.string.winter_cold);
            summaryIndex++;
        }

        //index 4. Collect the seasons whose average daily temperature range is at least 10.
        String[] totalSeasons = new String[4];
        int totalSeasonsLen = 0;
        // Each season value is its summed range divided by three with truncation, so daily ranges
        // of 10, 11 and 10 give 31 / 3 = 10, which qualifies.
        if (springTempRange >= 10) {
            totalSeasons[totalSeasonsLen] = context.getResources().getString(R.string.spring);
            totalSeasonsLen++;
        }
        if (summerTempRange >= 10) {
            totalSeasons[totalSeasonsLen] = context.getResources().getString(R.string.summer);
            totalSeasonsLen++;
        }
        if (autumnTempRange >= 10) {
            totalSeasons[totalSeasonsLen] = context.getResources().getString(R.string.autumn);
            totalSeasonsLen++;
        }
        if (winterTempRange >= 10) {
            totalSeasons[totalSeasonsLen] = context.getResources().getString(R.string.winter);
            totalSeasonsLen++;
        }

        //three or more seasons, two seasons and one season with a big daily temperature range
        //get their own text; without any, a yearly average range of at most 5 is reported as small.
        if (totalSeasonsLen >= 3) {
            summary[summaryIndex] = context.getResources().getString(R.string.temp_diff_big_0);
            summaryIndex++;
        } else if (totalSeasonsLen == 2) {
            // The second season name is lowercased so that it reads correctly mid-sentence.
            summary[summaryIndex] = String.format(context.getResources().getString(R.string.temp_diff_big_2),
                    totalSeasons[0],
                    totalSeasons[1].toLowerCase());
            summaryIndex++;
        } else if (totalSeasonsLen == 1) {
            summary[summaryIndex] = String.format(context.getResources().getString(R.string.temp_diff_big_1), totalSeasons[0]);
            summaryIndex++;
        } else if (totalTempRange <= 5) {
            summary[summaryIndex] = context.getResources().getString(R.string.temp_diff_small);
            summaryIndex++;
        }

        //index 5, the rain days, read from the sorted array.
        //if nine months have 10 or more rain days, this is a rainy year.
        boolean isRainyYear = false;
        // The counts are sorted ascending, so index 3 reaching 10 means indices 3 through 11, nine
        // months, all reach 10. Index 6 does the same for six months, and index 10 for two.
        if (rainDaysMonth[len / 4] >= 10) {
            summary[summaryIndex] = context.getResources().getString(R.string.rainy_year);
            summaryIndex++;
            isRainyYear = true;
        } else {
            //if half of the months have 10 or more rain days, count them among the six hottest
            //and the six coldest months; five or more on one side makes that half year rainy.
            if (rainDaysMonth[len / 2] >= 10) {
                int summerRainyMonths = 0;
                int winterRainyMonths = 0;
                // i runs from 11 down to 6. That covers the six highest maxima in maxTempMonth
                // and, through len - 1 - i, indices 0 to 5, the six lowest minima in minTempMonth.
                // Summer is checked first, so it wins when both sides reach five.
                for (int i = len - 1; i >= len / 2; i--) {
                    if (maxTempMonth[1][i] >= 10) {
                        summerRainyMonths++;
                    }
                    if (minTempMonth[1][len - 1 - i] >= 10) {
                        winterRainyMonths++;
                    }
                }
                if (summerRainyMonths >= 5) {
                    summary[summaryIndex] = context.getResources().getString(R.string.rainy_summer_half_year);
                    summaryIndex++;
                } else if (winterRainyMonths >= 5) {
                    summary[summaryIndex] = context.getResources().getString(R.string.rainy_winter_half_year);
                    summaryIndex++;
                }
            }
            //if two months have 10 or more rain days, count them among the four hottest
            //and the four coldest months; three or more on one side makes that season rainy.
            else if (rainDaysMonth[len - 2] >= 10) {
                int summerRainyMonths = 0;
                int winterRainyMonths = 0;
                // Covers indices 8 to 11 of the hottest months and, mirrored, indices 0 to 3 of
                // the coldest.
                for (int i = len - 1; i >= len - 4; i--) {
                    if (maxTempMonth[1][i] >= 10) {
                        summerRainyMonths++;
                    }
                    if (minTempMonth[1][len - 1 - i] >= 10) {
                        winterRainyMonths++;
                    }
                }
                if (summerRainyMonths >= 3) {
                    summary[summaryIndex] = context.getResources().getString(R.string.rainy_summer);
                    summaryIndex++;
                } else if (winterRainyMonths >= 3) {
                    summary[summaryIndex] = context.getResources().getString(R.string.rainy_winter);
                    summaryIndex++;
                }
            }
            //if nine months have at most 1 rain day and the wettest month at most 3, the year is dry.
            else if (rainDaysMonth[len - 4] <= 1 && rainDaysMonth[len - 1] <= 3) {
                summary[summaryIndex] = context.getResources().getString(R.string.scarce_precipitation_year);
                summaryIndex++;
            }
        }
        //index 6, name the month with the most rain days.
        if (!isRainyYear && rainDaysMonth[len - 1] >= 13) {
            summary[summaryIndex] = String.format(context.getResources().getString(R.string.rainy_most_abundant),
                    DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths()[maxRainDaysMonth]);
        }
        //at last, join the sentences; two following sentences starting with "It is" are merged.
        if (summary.length == 0 || summary[0] == null) {
            return null;
        }
        String text = "";
        for (int i = 0; summary[i] != null; i++) {
            // When two neighbouring sentences both start with "It is", the period resource in the
            // first becomes the comma resource and every "It is" in the second is removed, so the
            // two read as one sentence.
            if (summary[i + 1] != null && summary[i].startsWith("It is") && summary[i + 1].startsWith("It is")) {
                summary[i] = summary[i].replace(context.getResources().getString(R.string.period), context.getResources().getString(R.string.comma));
                summary[i + 1] = summary[i + 1].replace("It is", "");
            }
            if (i == 0) {
                // A leading "It " (three characters) is cut only from the first sentence; every
                // sentence has tabs turned into spaces before it is appended.
                if (summary[i].startsWith("It ")) {
                    summary[i] = summary[i].substring(3);
                    summary[i] = summary[i].replace('\t', ' ');
                    text += summary[i];
                } else {
                    text += summary[i].replace('\t', ' ');
                }

            } else {
                text += summary[i].replace('\t', ' ');
            }
        }

        // When the is_chinese resource is true, the last character of the joined text is replaced
        // by the period resource.
        if (context.getResources().getBoolean(R.bool.is_chinese)){
            return text.substring(0, text.length() - 1) + context.getResources().getString(R.string.period);
        } else {
            return text;
        }
    }

}
