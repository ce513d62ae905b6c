package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to, which cannot be reached from here: one HTTP server
 * on this machine's loopback with a handler per service. The app reaches it through the server
 * setting (WeatherPrefs.setServerUrl(getBaseUrl())), which keeps each url's path and query:
 * <ul>
 * <li>/forecast (weather JSON, source 1) and /forecast.xml (weather XML, source 0): lat, lon</li>
 * <li>/query.php: the AQI server (lat, lng); with appid it is the climate server's monthly normals</li>
 * <li>/timemachine.php: lat, lon, timestamp (ms), sid</li>
 * <li>/ipToutiao.php: the region service (form field language); its url names this server as the
 * news API base, which serves /api/access_token, /api/news/channels, /api/news/feed, /news/image/...,
 * /news/article</li>
 * <li>/radar: the radar page (provider, lat, lon, zoom, thumb)</li>
 * <li>/download/NAME: a file for the updater (size in bytes, default 64 KiB)</li>
 * </ul>
 * Every reply is computed from the request and the small tables in stubs/data.
 * Run alone: {@code java -cp <classes> standin.StandInServer [port]} prints its base url.
 */
public class StandInServer {

    private final HttpServer server;
    private final DataFiles data;

    private StandInServer(HttpServer server, DataFiles data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer standIn = new StandInServer(server, new DataFiles(findDataDir()));
        standIn.route("/forecast.xml", exchange -> WeatherReplies.xml(params(exchange)), "text/xml");
        standIn.route("/forecast", exchange -> WeatherReplies.json(params(exchange)), "application/json");
        standIn.route("/query.php", exchange -> {
            Map<String, String> params = params(exchange);
            return params.containsKey("appid") ? ClimateReplies.monthly(params) : AirReplies.aqi(params, standIn.data);
        }, "application/json");
        standIn.route("/timemachine.php", exchange -> ClimateReplies.timeMachine(params(exchange)), "application/json");
        standIn.route("/ipToutiao.php", exchange -> NewsReplies.region(params(exchange), baseUrl(exchange), standIn.data), "application/json");
        standIn.route("/api/access_token", exchange -> NewsReplies.token(params(exchange)), "application/json");
        standIn.route("/api/news/feed", exchange -> NewsReplies.feed(params(exchange), baseUrl(exchange), standIn.data), "application/json");
        standIn.route("/api/news/channels", exchange -> NewsReplies.channels(params(exchange), standIn.data), "application/json");
        standIn.route("/news/article", exchange -> NewsReplies.article(params(exchange)), "text/html; charset=utf-8");
        standIn.route("/radar", exchange -> RadarReplies.page(params(exchange)), "text/html; charset=utf-8");
        server.createContext("/news/image/", exchange -> send(exchange, 200, "image/png",
                NewsReplies.image(exchange.getRequestURI().getPath())));
        server.createContext("/download/", exchange -> send(exchange, 200, "application/vnd.android.package-archive",
                DownloadReplies.file(exchange.getRequestURI().getPath(), params(exchange))));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the server setting, e.g. "http://127.0.0.1:41234". */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.getBaseUrl());
    }

    interface TextReply {
        String reply(HttpExchange exchange) throws IOException;
    }

    /** A text service: a reply of null means the request lacks what the service needs (400). */
    private void route(String path, TextReply reply, String contentType) {
        server.createContext(path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body;
            try {
                body = reply.reply(exchange);
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null) {
                send(exchange, 400, "text/plain", "bad params".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType, body.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (body == null) {
            code = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's parameters, then those of a form body. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            parse(body.toString("UTF-8"), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** This server as the client named it (its Host header). */
    static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : exchange.getLocalAddress().getHostString()
                + ":" + exchange.getLocalAddress().getPort());
    }

    /** stubs/data, looked for from the working directory upwards. */
    private static File findDataDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File data = new File(dir, "stubs/data");
            if (data.isDirectory()) {
                return data;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/data not found from " + System.getProperty("user.dir"));
    }

    /** The stand-in's tables: lines of ';'-separated fields, '#' starting a comment. */
    static class DataFiles {
        final List<String[]> places;
        final List<String[]> regions;
        final List<String[]> news;

        DataFiles(File dir) throws IOException {
            places = read(new File(dir, "places.csv"));
            regions = read(new File(dir, "regions.csv"));
            news = read(new File(dir, "news.csv"));
        }

        private static List<String[]> read(File file) throws IOException {
            List<String[]> rows = new ArrayList<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(";"));
                }
            }
            return rows;
        }
    }

    /** Parses a required number parameter; null when it is missing or not a number. */
    static Double number(Map<String, String> params, String key) {
        try {
            return Double.valueOf(params.get(key));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
