/*
 * Stand-in for the video metadata gateway and the stream servers that the video player calls
 * (video and audio metadata, geolocation, tokenizer, programme guide, highlights, the streams
 * themselves): a small HTTP server on this machine that answers from the document it is given
 * (stubs/videogateway/videos.json) and serves its media files, computing each answer from the
 * request. Not the real servers; see README "Stand-ins".
 */
package videogateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public final class VideoGatewayStandInServer {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final File folder;
    private final HttpServer server;

    /** Starts the server on the given port of this machine (0 picks a free one). */
    public VideoGatewayStandInServer(File document, int port) throws IOException {
        try (FileReader reader = new FileReader(document, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        folder = document.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The base URL to give the player's gateway setting (K7WebService.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the stand-in and points the player's gateway setting (system property) at it. */
    public static VideoGatewayStandInServer startForApp(File document) throws IOException {
        VideoGatewayStandInServer s = new VideoGatewayStandInServer(document, 0);
        System.setProperty("player.gateway.url", s.url());
        return s;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] parts = path.substring(1).split("/");
            switch (parts[0]) {
                case "videos": videoInfo(exchange, find("videos", last(parts)), query); break;
                case "audios": audioInfo(exchange, find("audios", last(parts))); break;
                case "geoloc": geoloc(exchange); break;
                case "token": token(exchange, find("videos", query.get("id"))); break;
                case "epg": epg(exchange, find("videos", last(parts))); break;
                case "highlights": highlights(exchange, find("videos", last(parts))); break;
                case "media": media(exchange, parts, query); break;
                default: send(exchange, 404, error(404, "Unknown path " + path));
            }
        } catch (Exception e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static String last(String[] parts) {
        return URLDecoder.decode(parts[parts.length - 1], StandardCharsets.UTF_8);
    }

    private JsonObject find(String kind, String id) {
        if (id == null) return null;
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The requester's country, from its address and the document's table ("ZZ" when unknown). */
    private String countryOf(HttpExchange exchange) {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonElement c = data.getAsJsonObject("countries").get(address);
        return c == null ? "ZZ" : c.getAsString();
    }

    private String streamPath(JsonObject item) {
        return "media/" + item.get("id").getAsString() + "/" + item.get("file").getAsString();
    }

    /** A DRM video's stream is not signed: its licence token goes to the licence server. */
    private static boolean isDrm(JsonObject video) {
        String workflow = video.get("workflow").getAsString();
        return workflow.equals("token-drm") || workflow.equals("drm");
    }

    private static String signature(String path) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(path.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(String.format("%02x", d[i]));
        return sb.toString();
    }

    private void videoInfo(HttpExchange exchange, JsonObject video, Map<String, String> query) throws IOException {
        if (video == null) {
            send(exchange, 404, error(404, "Cette vidéo n'existe pas ou plus."));
            return;
        }
        String id = video.get("id").getAsString();
        String workflow = video.get("workflow").getAsString();
        JsonObject v = new JsonObject();
        v.addProperty("workflow", workflow);
        v.addProperty("duration", video.get("duration").getAsInt());
        v.addProperty("is_live", video.get("is_live").getAsBoolean());
        v.addProperty("is_highlightable", video.has("highlights"));
        v.addProperty("has_highlights", video.has("highlights") && video.getAsJsonArray("highlights").size() > 0);
        v.addProperty("is_epgable", video.has("programs"));
        v.addProperty("offline_rights", false);
        v.addProperty("embed", false);
        v.addProperty("url", url() + streamPath(video));
        if (video.has("timeshiftable")) v.addProperty("timeshiftable", video.get("timeshiftable").getAsString());
        // A tokenized stream gets the address of the tokenizer that signs it.
        if (workflow.startsWith("token")) v.addProperty("token", url() + "token?id=" + id);
        JsonObject meta = new JsonObject();
        meta.addProperty("id", id);
        meta.addProperty("title", video.get("title").getAsString());
        if (video.has("additional_title")) meta.addProperty("additional_title", video.get("additional_title").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("video", v);
        answer.add("meta", meta);
        answer.add("markers", video.has("markers") ? video.getAsJsonObject("markers") : new JsonObject());
        send(exchange, 200, answer);
    }

    private void audioInfo(HttpExchange exchange, JsonObject audio) throws IOException {
        if (audio == null) {
            send(exchange, 404, error(404, "Ce contenu audio n'existe pas ou plus."));
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("duration", audio.get("duration").getAsInt());
        a.addProperty("url", url() + streamPath(audio));
        JsonObject meta = new JsonObject();
        meta.addProperty("id", audio.get("id").getAsString());
        meta.addProperty("title", audio.get("title").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("audio", a);
        answer.add("meta", meta);
        send(exchange, 200, answer);
    }

    private void geoloc(HttpExchange exchange) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("country_code", countryOf(exchange));
        JsonObject response = new JsonObject();
        response.add("geo_info", info);
        JsonObject answer = new JsonObject();
        answer.add("reponse", response);
        send(exchange, 200, answer);
    }

    /**
     * Signs the stream address of the video named by the token address; for a DRM video (a POST),
     * gives its licence token, valid for the video's token_validity seconds (an hour without it).
     */
    private void token(HttpExchange exchange, JsonObject video) throws Exception {
        if (video == null) {
            send(exchange, 404, error(404, "Unknown video"));
            return;
        }
        String path = streamPath(video);
        if (isDrm(video)) {
            long validity = video.has("token_validity") ? video.get("token_validity").getAsLong() : 3600;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String endAt = format.format(new Date(System.currentTimeMillis() + validity * 1000));
            JsonObject answer = new JsonObject();
            answer.addProperty("token", signature(path + endAt));
            answer.addProperty("end_at", endAt);
            send(exchange, 200, answer);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url() + path + "?hdnts=" + signature(path));
        send(exchange, 200, answer);
    }

    /** The programme guide of a live video: its programmes one after the other, from today 00:00 UTC. */
    private void epg(HttpExchange exchange, JsonObject video) throws IOException {
        if (video == null || !video.has("programs")) {
            send(exchange, 404, error(404, "No programme guide"));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long start = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        JsonArray programs = new JsonArray();
        int total = 0;
        for (JsonElement e : video.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            int duration = p.get("expected_duration").getAsInt();
            JsonObject program = new JsonObject();
            program.addProperty("id", video.get("id").getAsString() + "-" + programs.size());
            program.addProperty("title", p.get("title").getAsString());
            program.addProperty("expected_duration", duration);
            program.addProperty("broadcasted_at", format.format(new Date(start + total * 1000L)));
            programs.add(program);
            total += duration;
        }
        JsonObject segment = new JsonObject();
        segment.addProperty("duration", total);
        segment.add("programs", programs);
        JsonArray answer = new JsonArray();
        answer.add(segment);
        send(exchange, 200, answer);
    }

    private void highlights(HttpExchange exchange, JsonObject video) throws IOException {
        if (video == null || !video.has("highlights") || video.getAsJsonArray("highlights").size() == 0) {
            send(exchange, 204, null);
            return;
        }
        send(exchange, 200, video.getAsJsonArray("highlights"));
    }

    /**
     * A stream: refused (403, X-ErrorType) outside the video's countries, or without a valid
     * signature when its workflow is tokenized.
     */
    private void media(HttpExchange exchange, String[] parts, Map<String, String> query) throws Exception {
        String id = parts.length > 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : null;
        JsonObject item = find("videos", id);
        if (item == null) item = find("audios", id);
        if (item == null || parts.length != 3 || !parts[2].equals(item.get("file").getAsString())) {
            send(exchange, 404, error(404, "No such stream"));
            return;
        }
        if (item.has("countries")) {
            boolean allowed = false;
            String country = countryOf(exchange);
            for (JsonElement c : item.getAsJsonArray("countries")) allowed |= c.getAsString().equals(country);
            if (!allowed) {
                exchange.getResponseHeaders().add("X-ErrorType", "geo");
                send(exchange, 403, error(403, "Not available in " + country));
                return;
            }
        }
        if (item.has("workflow") && item.get("workflow").getAsString().startsWith("token") && !isDrm(item)
                && !signature(streamPath(item)).equals(query.get("hdnts"))) {
            exchange.getResponseHeaders().add("X-ErrorType", "token");
            send(exchange, 403, error(403, "Missing or wrong token"));
            return;
        }
        byte[] bytes = Files.readAllBytes(new File(folder, item.get("file").getAsString()).toPath());
        exchange.getResponseHeaders().add("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!item.has("paced") || !item.get("paced").getAsBoolean()) {
                out.write(bytes);
                return;
            }
            // A paced stream is sent at the pace it plays (the WAV header's byte rate), a tenth of a
            // second at a time, as a live server sends it.
            int step = ByteBuffer.wrap(bytes, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() / 10;
            out.write(bytes, 0, 44);
            for (int i = 44; i < bytes.length; i += step) {
                out.write(bytes, i, Math.min(step, bytes.length - i));
                out.flush();
                Thread.sleep(100);
            }
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("can_retry", false);
        e.addProperty("show_code", true);
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
