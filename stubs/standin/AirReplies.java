package standin;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * The AQI server's stand-in: the six pollutants for lat/lng, from the nearest city of
 * stubs/data/places.csv (its typical PM2.5) fading with distance, scaled by the day's weather
 * (wind and rain clear the air), and the US AQI of each by the EPA breakpoints; the AQI is
 * the highest of them.
 */
final class AirReplies {

    /** Pollutant, then pairs of concentration breakpoints (µg/m³; CO mg/m³) for AQI 0-50-100-150-200-300-500. */
    private static final Object[][] BREAKPOINTS = {
            {"pm25", new double[]{0, 12, 35.4, 55.4, 150.4, 250.4, 500.4}},
            {"pm10", new double[]{0, 54, 154, 254, 354, 424, 604}},
            {"o3", new double[]{0, 106, 137, 167, 206, 392, 785}},
            {"no2", new double[]{0, 100, 188, 677, 1220, 2349, 3853}},
            {"so2", new double[]{0, 92, 197, 485, 797, 1583, 2629}},
            {"co", new double[]{0, 5.0, 10.8, 14.2, 17.6, 34.8, 57.7}},
    };
    private static final int[] AQI_STEPS = {0, 50, 100, 150, 200, 300, 500};

    private AirReplies() {
    }

    static String aqi(Map<String, String> params, StandInServer.DataFiles data) {
        Climate climate = WeatherReplies.place(params);
        if (climate == null) {
            return null;
        }
        String[] nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (String[] place : data.places) {
            double km = distanceKm(climate.lat, climate.lon, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
            if (km < nearestKm) {
                nearestKm = km;
                nearest = place;
            }
        }
        LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHours(climate.utcOffsetHours()));
        Climate.Day day = climate.day(now.toLocalDate());
        double cityPm25 = nearest == null ? 0 : Double.parseDouble(nearest[3]);
        double weather = (0.6 + climate.noise(day.date.toEpochDay(), 11)) * (1 - 0.06 * day.wind) * (1 - 0.1 * day.precip);
        double pm25 = (4 + cityPm25 * Math.exp(-nearestKm / 300)) * Math.max(0.2, weather);
        double[] density = {
                pm25,
                pm25 * 1.6,
                40 + 60 * (1 - day.cloud / 4.0) * Math.max(0, day.tmax) / 30,
                8 + pm25 * 0.9,
                2 + pm25 * 0.3,
                0.3 + pm25 * 0.015,
        };
        JsonObject detailAqi = new JsonObject();
        JsonObject detailDensity = new JsonObject();
        int aqi = 0;
        for (int i = 0; i < BREAKPOINTS.length; i++) {
            String name = (String) BREAKPOINTS[i][0];
            int index = subIndex(density[i], (double[]) BREAKPOINTS[i][1]);
            aqi = Math.max(aqi, index);
            detailAqi.addProperty(name, String.valueOf(index));
            detailDensity.addProperty(name, String.format(Locale.US, name.equals("co") ? "%.2f" : "%.1f", density[i]));
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", nearest != null && nearestKm < 150 ? nearest[0]
                : String.format(Locale.US, "%.2f, %.2f", climate.lat, climate.lon));
        body.addProperty("aqi", aqi);
        body.add("detail_aqi", detailAqi);
        body.add("detail_density", detailDensity);
        body.addProperty("update_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")));
        JsonObject root = new JsonObject();
        root.addProperty("status", "ok");
        root.add("data", body);
        return root.toString();
    }

    /** Linear between the breakpoints around the concentration; 500 past the last. */
    static int subIndex(double concentration, double[] breakpoints) {
        for (int i = 1; i < breakpoints.length; i++) {
            if (concentration <= breakpoints[i]) {
                double fraction = (concentration - breakpoints[i - 1]) / (breakpoints[i] - breakpoints[i - 1]);
                return (int) Math.round(AQI_STEPS[i - 1] + fraction * (AQI_STEPS[i] - AQI_STEPS[i - 1]));
            }
        }
        return 500;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
