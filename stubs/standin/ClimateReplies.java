package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;

/**
 * The climate server's stand-in, from the Climate model: the monthly normals of a place (mean
 * highs and lows, days with precipitation) and the time machine's records for the seven days
 * around a date (means, records with their years, years of record, chance of precipitation).
 */
final class ClimateReplies {

    private ClimateReplies() {
    }

    static String monthly(Map<String, String> params) {
        Climate climate = WeatherReplies.place(params);
        if (climate == null) {
            return null;
        }
        JsonArray highs = new JsonArray();
        JsonArray lows = new JsonArray();
        JsonArray rainDays = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            LocalDate first = LocalDate.of(2001, month, 1);
            double high = 0;
            double low = 0;
            double rain = 0;
            for (LocalDate day = first; day.getMonthValue() == month; day = day.plusDays(1)) {
                high += climate.meanMax(day.getDayOfYear());
                low += climate.meanMin(day.getDayOfYear());
                rain += climate.rainChance(day.getDayOfYear());
            }
            int days = first.lengthOfMonth();
            highs.add(Math.round(high / days * 10) / 10.0);
            lows.add(Math.round(low / days * 10) / 10.0);
            rainDays.add(Math.round(rain * 10) / 10.0);
        }
        JsonObject data = new JsonObject();
        data.add("tmax_vmean_month", highs);
        data.add("tmin_vmean_month", lows);
        data.add("prcp_days_in_month", rainDays);
        JsonObject root = new JsonObject();
        root.addProperty("status", "ok");
        root.add("data", data);
        return root.toString();
    }

    /** Missing or unreadable lat, lon or timestamp give the body "bad params", as the client expects. */
    static String timeMachine(Map<String, String> params) {
        Climate climate = WeatherReplies.place(params);
        Double timestamp = StandInServer.number(params, "timestamp");
        if (climate == null || timestamp == null) {
            return "bad params";
        }
        LocalDate date = Instant.ofEpochMilli(timestamp.longValue())
                .atOffset(ZoneOffset.ofHours(climate.utcOffsetHours())).toLocalDate();
        String sid = params.get("sid");
        JsonObject data = new JsonObject();
        data.addProperty("sid", sid != null && !sid.isEmpty() ? sid : "tm" + WeatherReplies.locationId(climate));
        String[] keys = {"tmax_vmax", "tmax_vmean", "tmax_ymax", "tmax_ll", "tmin_vmin", "tmin_vmean",
                "tmin_ymin", "tmin_ll", "prcp_vmax", "prcp_vmean", "prcp_ll", "prcp_lp", "prcp_ymax"};
        JsonArray[] arrays = new JsonArray[keys.length];
        for (int k = 0; k < keys.length; k++) {
            arrays[k] = new JsonArray();
            data.add(keys[k], arrays[k]);
        }
        for (int i = -3; i <= 3; i++) {
            int doy = date.plusDays(i).getDayOfYear();
            double high = climate.meanMax(doy);
            double low = climate.meanMin(doy);
            double chance = climate.rainChance(doy);
            // Years on record, and how many of them had rain that day.
            int years = 30 + (int) (climate.noise(doy, 28) * 40);
            // Records and their years are fixed per place and day of the year.
            String[] values = {
                    decimal(high + 6 + 4 * climate.noise(doy, 21)),
                    decimal(high),
                    String.valueOf(1950 + (int) (climate.noise(doy, 22) * 70)),
                    String.valueOf(30 + (int) (climate.noise(doy, 23) * 40)),
                    decimal(low - 6 - 4 * climate.noise(doy, 24)),
                    decimal(low),
                    String.valueOf(1950 + (int) (climate.noise(doy, 25) * 70)),
                    String.valueOf(30 + (int) (climate.noise(doy, 26) * 40)),
                    decimal(20 + 60 * chance * climate.noise(doy, 27)),
                    decimal(chance * 7),
                    String.valueOf(years),
                    String.valueOf(Math.round(chance * years)),
                    String.valueOf(1950 + (int) (climate.noise(doy, 29) * 70)),
            };
            for (int k = 0; k < keys.length; k++) {
                arrays[k].add(values[k]);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", "ok");
        root.add("data", data);
        return root.toString();
    }

    private static String decimal(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
