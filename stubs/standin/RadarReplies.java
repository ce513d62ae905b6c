package standin;

import java.util.Locale;
import java.util.Map;

/**
 * The radar providers' stand-in: a page for provider, lat, lon and zoom that draws a radar map
 * around the place, with rain echoes where the Climate model has precipitation today in the
 * places around it (a smaller view for a thumbnail).
 */
final class RadarReplies {

    private RadarReplies() {
    }

    static String page(Map<String, String> params) {
        Climate centre = WeatherReplies.place(params);
        String provider = params.get("provider");
        if (centre == null || provider == null) {
            return null;
        }
        Double zoomValue = StandInServer.number(params, "zoom");
        int zoom = zoomValue == null ? 7 : zoomValue.intValue();
        boolean thumb = "1".equals(params.get("thumb"));
        // Degrees from the centre to the edge of the map at this zoom.
        double span = 360 / Math.pow(2, zoom) / 2;
        int cells = thumb ? 8 : 16;
        StringBuilder svg = new StringBuilder();
        for (int y = 0; y < cells; y++) {
            for (int x = 0; x < cells; x++) {
                Climate cell = new Climate(centre.lat + span * (1 - 2.0 * (y + 0.5) / cells),
                        centre.lon + span * (2.0 * (x + 0.5) / cells - 1));
                Climate.Day day = cell.day(java.time.LocalDate.now(java.time.ZoneOffset.ofHours(cell.utcOffsetHours())));
                if (day.precip > 0) {
                    String colour = day.precip >= 4 ? "#d0201a" : day.precip >= 3 ? "#f0c020" : "#30b040";
                    svg.append(String.format(Locale.US,
                            "<rect x=\"%d\" y=\"%d\" width=\"1\" height=\"1\" fill=\"%s\" fill-opacity=\"0.7\"/>",
                            x, y, day.type == 2 ? "#a0c0ff" : colour));
                }
            }
        }
        String safeProvider = provider.replaceAll("[^A-Za-z0-9_-]", "");
        return String.format(Locale.US, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>%s radar</title></head>"
                        + "<body style=\"margin:0;background:#1b2b3a\">"
                        + "<svg id=\"radar\" data-provider=\"%s\" data-lat=\"%.4f\" data-lon=\"%.4f\" data-zoom=\"%d\""
                        + " viewBox=\"0 0 %d %d\" width=\"100%%\" height=\"100%%\" preserveAspectRatio=\"none\">%s"
                        + "<circle cx=\"%f\" cy=\"%f\" r=\"0.3\" fill=\"#ffffff\"/></svg>%s</body></html>",
                safeProvider, safeProvider, centre.lat, centre.lon, zoom, cells, cells, svg,
                cells / 2.0, cells / 2.0,
                thumb ? "" : String.format(Locale.US, "<p style=\"color:#fff\">%s %.2f, %.2f zoom %d</p>",
                        safeProvider, centre.lat, centre.lon, zoom));
    }
}
