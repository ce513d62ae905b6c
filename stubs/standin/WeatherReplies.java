package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

/**
 * The weather server's stand-in: the forecast for lat/lon from the Climate model, as JSON
 * (source 1: cc, 21 hours in fch, 10 days in fcd, and a warning on a day of severe weather) or as
 * XML (source 0: current conditions, 9 days with day and night parts, 21 hours; wind in km/h).
 */
final class WeatherReplies {

    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final DateTimeFormatter TWELVE_HOUR = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final int HOURS = 21;

    private WeatherReplies() {
    }

    static String json(Map<String, String> params) {
        Climate climate = place(params);
        if (climate == null) {
            return null;
        }
        ZoneOffset zone = ZoneOffset.ofHours(climate.utcOffsetHours());
        LocalDateTime now = LocalDateTime.now(zone);
        Climate.Day today = climate.day(now.toLocalDate());
        double hourNow = now.getHour() + now.getMinute() / 60.0;

        JsonObject root = new JsonObject();
        root.addProperty("d_id", 1);
        root.addProperty("status", "ok");
        JsonObject loc = new JsonObject();
        loc.addProperty("lid", locationId(climate));
        loc.addProperty("lat", climate.lat);
        loc.addProperty("lon", climate.lon);
        root.add("loc", loc);

        JsonObject cc = hour(climate, today, hourNow);
        cc.addProperty("v", today.visibilityM());
        cc.addProperty("dt", now.format(HOUR));
        root.add("cc", cc);

        JsonArray fch = new JsonArray();
        LocalDateTime hour = now.withMinute(0).withSecond(0).withNano(0).plusHours(1);
        for (int i = 0; i < HOURS; i++, hour = hour.plusHours(1)) {
            JsonObject item = hour(climate, climate.day(hour.toLocalDate()), hour.getHour());
            item.addProperty("dt", hour.format(HOUR));
            item.addProperty("dts", hour.toEpochSecond(zone));
            item.addProperty("pp", climate.day(hour.toLocalDate()).rainProbability());
            item.addProperty("tp", climate.day(hour.toLocalDate()).thunderProbability());
            fch.add(item);
        }
        root.add("fch", fch);

        JsonArray fcd = new JsonArray();
        for (int i = 0; i < 10; i++) {
            Climate.Day day = climate.day(now.toLocalDate().plusDays(i));
            JsonObject item = new JsonObject();
            item.addProperty("dt", day.date.toString());
            item.addProperty("dts", day.date.atTime(12, 0).toEpochSecond(zone));
            item.addProperty("rise", Climate.clock(day.sunrise));
            item.addProperty("set", Climate.clock(day.sunset));
            item.addProperty("s", "d" + day.code());
            item.addProperty("tx", Math.round(day.tmax));
            item.addProperty("tn", Math.round(day.tmin));
            item.addProperty("wsx", round1(day.wind * 1.4));
            item.addProperty("wn", day.windDir);
            item.addProperty("pp", day.rainProbability());
            item.addProperty("uv", day.uv());
            item.addProperty("pr", round1(day.rainMm));
            item.addProperty("mrise", Climate.clock(day.moonrise()));
            item.addProperty("mset", Climate.clock(day.moonset()));
            item.addProperty("mp", day.moonIllumination());
            item.addProperty("dl", Math.round((day.sunset - day.sunrise) * 60));
            item.addProperty("tp", day.thunderProbability());
            fcd.add(item);
        }
        root.add("fcd", fcd);

        JsonObject warning = warning(climate, today, zone);
        if (warning != null) {
            root.add("warning", warning);
        }
        return root.toString();
    }

    /** The conditions of one hour of a day: the JSON fields shared by cc and fch. */
    private static JsonObject hour(Climate climate, Climate.Day day, double hour) {
        double t = day.tempAt(hour);
        int rh = day.humidity();
        JsonObject item = new JsonObject();
        item.addProperty("s", (day.isDaylight(hour) ? "d" : "n") + day.code());
        item.addProperty("t", Math.round(t));
        item.addProperty("tf", Math.round(feelsLike(t, day.wind, rh)));
        item.addProperty("td", Math.round(t - (100 - rh) / 5.0));
        item.addProperty("rh", rh);
        item.addProperty("p", day.pressureHpa());
        item.addProperty("ws", round1(day.wind));
        item.addProperty("wn", day.windDir);
        item.addProperty("uv", day.isDaylight(hour) ? day.uv() : 0);
        item.addProperty("pr", round1(day.rainMm / 24));
        item.addProperty("time_tag", 0);
        return item;
    }

    /** Wind chill below 10 °C, humid heat above 26 °C. */
    private static double feelsLike(double t, double wind, int rh) {
        if (t < 10) {
            return t - 0.7 * wind;
        }
        return t > 26 ? t + (rh - 40) / 10.0 : t;
    }

    /** A warning for today's severe weather, or null. */
    private static JsonObject warning(Climate climate, Climate.Day day, ZoneOffset zone) {
        String type;
        int grade;
        if (day.precip == 4) {
            type = "thunderstorm";
            grade = day.rainMm > 15 ? 3 : 2;
        } else if (day.type == 2 && day.precip >= 3) {
            type = "snow";
            grade = 2;
        } else if (day.tmax >= 35) {
            type = "heat";
            grade = day.tmax >= 40 ? 3 : 2;
        } else if (day.tmin <= -20) {
            type = "cold";
            grade = 2;
        } else if (day.wind > 9) {
            type = "wind";
            grade = 1;
        } else {
            return null;
        }
        LocalDateTime from = day.date.atTime(6, 0);
        LocalDateTime until = day.date.atTime(22, 0);
        JsonObject warning = new JsonObject();
        warning.addProperty("f0", type);
        warning.addProperty("fs0", String.valueOf(grade));
        warning.addProperty("f1", String.valueOf(locationId(climate) % 100000));
        warning.addProperty("dtfrom", from.format(HOUR));
        warning.addProperty("dtuntil", until.format(HOUR));
        warning.addProperty("dtfromu", from.atOffset(zone).withOffsetSameInstant(ZoneOffset.UTC).format(HOUR));
        warning.addProperty("dtuntilu", until.atOffset(zone).withOffsetSameInstant(ZoneOffset.UTC).format(HOUR));
        warning.addProperty("attr", "stand-in");
        warning.addProperty("nws", "");
        warning.addProperty("text", String.format(Locale.US,
                "%s warning (grade %d) for %.2f, %.2f on %s: high %d°C, low %d°C, wind %.0f m/s, rain %.0f mm.",
                type, grade, climate.lat, climate.lon, day.date, Math.round(day.tmax), Math.round(day.tmin),
                day.wind, day.rainMm));
        return warning;
    }

    static String xml(Map<String, String> params) {
        Climate climate = place(params);
        if (climate == null) {
            return null;
        }
        ZoneOffset zone = ZoneOffset.ofHours(climate.utcOffsetHours());
        LocalDateTime now = LocalDateTime.now(zone);
        Climate.Day today = climate.day(now.toLocalDate());
        double hourNow = now.getHour() + now.getMinute() / 60.0;
        double t = today.tempAt(hourNow);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<adc_database>\n");
        xml.append("<currentconditions>");
        tag(xml, "weathericon", icon(today, today.isDaylight(hourNow)));
        tag(xml, "temperature", Math.round(t));
        tag(xml, "realfeel", Math.round(feelsLike(t, today.wind, today.humidity())));
        tag(xml, "humidity", today.humidity() + "%");
        tag(xml, "weathertext", text(today));
        tag(xml, "winddirection", today.windDir);
        tag(xml, "windspeed", Math.round(today.wind * 3.6));
        tag(xml, "visibility", today.visibilityM() / 1000);
        tag(xml, "pressure", String.format(Locale.US, "%.1f", today.pressureHpa() / 10.0));
        tag(xml, "uvindex", today.uv());
        xml.append("</currentconditions>\n<forecast>\n");
        for (int i = 0; i < 9; i++) {
            Climate.Day day = climate.day(now.toLocalDate().plusDays(i));
            xml.append("<day number=\"").append(i + 1).append("\">");
            tag(xml, "obsdate", String.format(Locale.US, "%02d/%02d/%d",
                    day.date.getMonthValue(), day.date.getDayOfMonth(), day.date.getYear()));
            tag(xml, "daycode", day.date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
            tag(xml, "sunrise", twelveHour(day.sunrise));
            tag(xml, "sunset", twelveHour(day.sunset));
            for (boolean daytime : new boolean[]{true, false}) {
                xml.append(daytime ? "<daytime>" : "<nighttime>");
                tag(xml, "txtshort", text(day));
                tag(xml, "weathericon", icon(day, daytime));
                tag(xml, "hightemperature", Math.round(day.tmax));
                tag(xml, "lowtemperature", Math.round(day.tmin));
                tag(xml, "windspeed", Math.round(day.wind * 3.6 * (daytime ? 1 : 0.7)));
                tag(xml, "winddirection", day.windDir);
                xml.append(daytime ? "</daytime>" : "</nighttime>");
            }
            xml.append("</day>\n");
        }
        xml.append("<hourly>\n");
        LocalDateTime hour = now.withMinute(0).withSecond(0).withNano(0).plusHours(1);
        for (int i = 0; i < HOURS; i++, hour = hour.plusHours(1)) {
            Climate.Day day = climate.day(hour.toLocalDate());
            double ht = day.tempAt(hour.getHour());
            xml.append("<hour time=\"").append(hour.format(DateTimeFormatter.ofPattern("hh a", Locale.US))).append("\">");
            tag(xml, "weathericon", icon(day, day.isDaylight(hour.getHour())));
            tag(xml, "temperature", Math.round(ht));
            tag(xml, "realfeel", Math.round(feelsLike(ht, day.wind, day.humidity())));
            tag(xml, "windspeed", Math.round(day.wind * 3.6));
            tag(xml, "winddirection", day.windDir);
            tag(xml, "txtshort", text(day));
            xml.append("</hour>\n");
        }
        xml.append("</hourly>\n</forecast>\n</adc_database>\n");
        return xml.toString();
    }

    private static void tag(StringBuilder xml, String name, Object value) {
        xml.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }

    private static String twelveHour(double hours) {
        String clock = Climate.clock(hours);
        return java.time.LocalTime.parse(clock).format(TWELVE_HOUR);
    }

    /** The XML icon number: 1-7 day sky, 12 showers, 15 thunder, 18 rain, 22 snow, 29 sleet, 33-38 night sky. */
    private static int icon(Climate.Day day, boolean daytime) {
        if (day.precip == 4) {
            return 15;
        }
        if (day.precip > 0) {
            return day.type == 2 ? 22 : day.type == 1 ? 29 : day.precip >= 2 ? 18 : 12;
        }
        int[] sky = daytime ? new int[]{1, 2, 3, 6, 7} : new int[]{33, 34, 35, 36, 38};
        return sky[day.cloud];
    }

    private static String text(Climate.Day day) {
        if (day.precip == 4) {
            return "Thunderstorms";
        }
        if (day.precip > 0) {
            return day.type == 2 ? "Snow" : day.type == 1 ? "Sleet" : day.precip >= 2 ? "Rain" : "Showers";
        }
        return new String[]{"Clear", "Mostly clear", "Partly cloudy", "Mostly cloudy", "Cloudy"}[day.cloud];
    }

    /** The place of a request (lat, and lon or lng), or null when either is missing. */
    static Climate place(Map<String, String> params) {
        Double lat = StandInServer.number(params, "lat");
        Double lon = StandInServer.number(params, params.containsKey("lon") ? "lon" : "lng");
        return lat == null || lon == null ? null : new Climate(lat, lon);
    }

    static long locationId(Climate climate) {
        return Math.abs(Math.round(climate.lat * 100) * 100000L + Math.round(climate.lon * 100));
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
