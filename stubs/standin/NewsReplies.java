package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The region service's and the news API's stand-ins: the language and region for a language
 * (stubs/data/regions.csv) with this server as the news API base; a news token valid for 15 days;
 * a channel's news list built from the headlines of stubs/data/news.csv for the request's
 * channel, region and hour, with cover images and article pages served here too.
 */
final class NewsReplies {

    static final long TOKEN_SECONDS = 15 * 24 * 3600;
    private static final long HALF_HOUR_MS = 30 * 60 * 1000;

    private NewsReplies() {
    }

    static String region(Map<String, String> params, String base, StandInServer.DataFiles data) {
        String language = params.get("language");
        if (language == null || language.isEmpty()) {
            return null;
        }
        String languageRegion = language + "_" + language.toUpperCase(Locale.US);
        for (String[] row : data.regions) {
            if (row[0].equalsIgnoreCase(language)) {
                languageRegion = row[1];
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("language_region", languageRegion);
        root.addProperty("url", base);
        return root.toString();
    }

    /** A token "<sha-1 of the device>-<issue time ms>"; without a udid the reply has no data. */
    static String token(Map<String, String> params) {
        JsonObject root = new JsonObject();
        String udid = params.get("udid");
        if (udid == null || udid.isEmpty()) {
            root.addProperty("message", "udid required");
            return root.toString();
        }
        long issued = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("token", sha1(udid + ":" + params.get("android_id") + ":" + issued) + "-" + issued);
        data.addProperty("expires_in", TOKEN_SECONDS);
        root.add("data", data);
        return root.toString();
    }

    static boolean isTokenValid(String token) {
        if (token == null || !token.matches("[0-9a-f]{40}-\\d+")) {
            return false;
        }
        long issued = Long.parseLong(token.substring(41));
        return System.currentTimeMillis() - issued < TOKEN_SECONDS * 1000;
    }

    /** The channel codes: the recommended one ("_all_"), then each channel of news.csv, lower case. */
    static String channels(Map<String, String> params, StandInServer.DataFiles data) {
        JsonObject root = new JsonObject();
        if (!isTokenValid(params.get("token"))) {
            root.addProperty("message", "invalid token");
            root.addProperty("ret", 1001);
            return root.toString();
        }
        JsonArray codes = new JsonArray();
        codes.add("_all_");
        for (String[] row : data.news) {
            String code = row[0].toLowerCase(Locale.US);
            if (!codes.contains(new JsonPrimitive(code))) {
                codes.add(code);
            }
        }
        root.addProperty("ret", 0);
        root.add("data", codes);
        return root.toString();
    }

    static String feed(Map<String, String> params, String base, StandInServer.DataFiles data) {
        String channel = params.get("category");
        if (channel == null || channel.isEmpty()) {
            return null;
        }
        JsonObject root = new JsonObject();
        JsonArray list = new JsonArray();
        root.add("data", list);
        if (!isTokenValid(params.get("token"))) {
            root.addProperty("message", "invalid token");
            root.addProperty("ret", 1001);
            return root.toString();
        }
        root.addProperty("message", "success");
        root.addProperty("ret", 0);
        // A channel without headlines of its own (the recommended one) mixes all channels.
        List<String[]> rows = new ArrayList<>();
        for (String[] row : data.news) {
            if (row[0].equalsIgnoreCase(channel)) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            rows = data.news;
        }
        int count = Math.max(1, Math.min(20, parseInt(params.get("count"), 10)));
        String region = params.get("region") == null ? "" : params.get("region").toUpperCase(Locale.US);
        long now = System.currentTimeMillis();
        long slot = now / HALF_HOUR_MS;
        for (int i = 0; i < count; i++) {
            // Each half hour the newest item is new and the older ones move down the list.
            long itemSlot = slot - i;
            String seed = sha1(channel + ":" + region + ":" + itemSlot).substring(0, 12);
            String[] row = rows.get((int) (Long.parseLong(seed.substring(0, 8), 16) % rows.size()));
            String title = row[1].replace("{region}", region.isEmpty() ? "the region" : region)
                    .replace("{date}", LocalDate.now().toString())
                    .replace("{n}", String.valueOf(2 + Long.parseLong(seed.substring(8), 16) % 97));
            boolean video = channel.equalsIgnoreCase("video") || "video".equals(row[0]);
            JsonObject news = new JsonObject();
            news.addProperty("title", title);
            news.addProperty("article_url", base + "/news/article?id=" + seed + "&title="
                    + URLEncoder.encode(title, StandardCharsets.UTF_8));
            news.addProperty("behot_time", itemSlot * HALF_HOUR_MS / 1000);
            news.addProperty("has_video", video);
            if (video) {
                JsonObject info = new JsonObject();
                info.addProperty("video_duration", 30 + Long.parseLong(seed.substring(0, 4), 16) % 600);
                news.add("video_info", info);
            }
            JsonArray images = new JsonArray();
            int imageCount = video || i % 3 != 0 ? 1 : 3;
            for (int k = 0; k < imageCount; k++) {
                JsonObject image = new JsonObject();
                image.addProperty("url", base + "/news/image/list/300x196/" + seed + k + ".png");
                images.add(image);
            }
            news.add("cover_image_list", images);
            list.add(news);
        }
        return root.toString();
    }

    static String article(Map<String, String> params) {
        String id = params.get("id");
        String title = params.get("title");
        if (id == null || title == null) {
            return null;
        }
        String safe = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + safe + "</title></head><body>"
                + "<h1>" + safe + "</h1><img src=\"/news/image/large/" + id + "0.png\" width=\"100%\">"
                + "<p>Article " + id + ": a page of the stand-in news server for this headline.</p></body></html>";
    }

    /** A cover image, "list/300x196/SEED.png" or "large/SEED.png", in a colour of its seed; null for another path. */
    static byte[] image(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".png")) {
            return null;
        }
        boolean large = path.contains("/large/");
        if (!large && !path.contains("/list/300x196/")) {
            return null;
        }
        int width = large ? 640 : 300;
        int height = large ? 418 : 196;
        int rgb = sha1(name).hashCode() & 0xFFFFFF;
        return png(width, height, rgb);
    }

    /** An RGB PNG: the colour, darker towards the bottom. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, at = 0; y < height; y++) {
            raw[at++] = 0;
            double shade = 1 - 0.5 * y / height;
            for (int x = 0; x < width; x++) {
                raw[at++] = (byte) (((rgb >> 16) & 0xFF) * shade);
                raw[at++] = (byte) (((rgb >> 8) & 0xFF) * shade);
                raw[at++] = (byte) ((rgb & 0xFF) * shade);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
