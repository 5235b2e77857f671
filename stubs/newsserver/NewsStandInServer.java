/*
 * Stand-in for the news servers that the app calls (the stream news API, the back and front live
 * APIs): a small HTTP server on this machine that answers from the JSON document it is given
 * (stubs/newsserver/news.json), computing each answer from the request, and keeps what the app
 * posts (comments, reactions) while it runs. Not the real servers; see README "Stand-ins".
 */
package newsserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsStandInServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int PAGE_SIZE = 10;

    private final JsonNode data;
    private final HttpServer server;
    private final Map<String, ArrayNode> comments = new HashMap<>();
    private final Map<String, ObjectNode> reactions = new HashMap<>();

    /** Starts the server on the given port of this machine (0 picks a free one). */
    public NewsStandInServer(File document, int port) throws IOException {
        data = JSON.readTree(document);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's settings (ServerUrls). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the stand-in and points the app's base URLs (system properties) at it. */
    public static NewsStandInServer startForApp(File document) throws IOException {
        NewsStandInServer s = new NewsStandInServer(document, 0);
        for (String key : new String[]{"news.stream.url", "news.back.url", "news.front.url"}) {
            System.setProperty(key, s.url());
        }
        return s;
    }

    public static void main(String[] args) throws IOException {
        File document = new File(args.length > 0 ? args[0] : "stubs/newsserver/news.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        System.out.println("news stand-in on " + new NewsStandInServer(document, port).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonNode answer;
        try {
            answer = "POST".equals(exchange.getRequestMethod())
                    ? post(path, JSON.readTree(exchange.getRequestBody()))
                    : get(path, query);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = answer == null ? "{\"detail\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
                : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonNode get(String path, Map<String, String> q) {
        Matcher m;
        if (path.equals("/stream/widget/home.json")) {
            ObjectNode o = JSON.createObjectNode();
            o.set("home", page(byDate(data.get("contents")), intOf(q.get("page"), 1), PAGE_SIZE));
            return o;
        }
        if ((m = match("/stream/contents/taxo/([^/]+)\\.json/support/[^/]+", path)) != null) {
            return taxonomy(m.group(1), intOf(q.get("page"), 1));
        }
        if (match("/stream/search/[^/]+\\.json", path) != null) {
            // The contents whose title or summary holds the keyword, the newest first.
            ArrayNode found = JSON.createArrayNode();
            String key = fold(q.get("q"));
            for (JsonNode c : byDate(data.get("contents"))) {
                if (!key.isEmpty() && (fold(c.path("title").asText()).contains(key)
                        || fold(c.path("description").asText()).contains(key))) found.add(c);
            }
            return JSON.createObjectNode().set("results", found);
        }
        if ((m = match("/stream/contents/(\\d+)\\.json", path)) != null) {
            for (JsonNode c : data.get("contents")) {
                if (c.path("id").asText().equals(m.group(1))) return JSON.createObjectNode().set("content", c);
            }
            return null;
        }
        if (path.equals("/stream/tv/now.json")) return tvNow(System.currentTimeMillis() / 1000);
        if (path.equals("/stream/weather/search.json")) return search(data.get("cities"), "name", q.get("q"));
        if (path.equals("/stream/weather/city.json")) {
            for (JsonNode w : data.get("weather")) {
                if (fold(w.path("city").asText()).equals(fold(q.get("city")))) return w;
            }
            return null;
        }
        if (path.equals("/stream/legislative/towns.json")) return search(data.get("towns"), "name", q.get("q"));
        if ((m = match("/stream/notifications/topics\\.json", path)) != null) return data.get("topics");
        if ((m = match("/stream/notifications/[^/]+\\.json", path)) != null) {
            ObjectNode o = JSON.createObjectNode();
            o.put("label", "Notifications");
            o.set("notifications", page(byDate(data.get("notifications")), intOf(q.get("page"), 1),
                    intOf(q.get("pageSize"), PAGE_SIZE)));
            return o;
        }
        if ((m = match("/stream/alerts/(\\w+)\\.json", path)) != null) return data.path("alerts").get(m.group(1));
        if ((m = match("/comments/([^/]+)", path)) != null) {
            ObjectNode o = JSON.createObjectNode();
            o.set("comments", comments.getOrDefault(m.group(1), JSON.createArrayNode()));
            return o;
        }
        if ((m = match("/reactions/([^/]+)", path)) != null) {
            return reactions.getOrDefault(m.group(1), JSON.createObjectNode());
        }
        return null;
    }

    private JsonNode post(String path, JsonNode body) {
        Matcher m;
        if ((m = match("/comments/([^/]+)", path)) != null) {
            ArrayNode list = comments.computeIfAbsent(m.group(1), k -> JSON.createArrayNode());
            ObjectNode comment = body.deepCopy();
            comment.put("id", m.group(1) + "-" + (list.size() + 1));
            list.add(comment);
            return comment;
        }
        if ((m = match("/reactions/([^/]+)", path)) != null) {
            ObjectNode counts = reactions.computeIfAbsent(m.group(1), k -> JSON.createObjectNode());
            String kind = body.path("reaction").asText("instructive");
            counts.put(kind, counts.path(kind).asInt() + 1);
            return counts;
        }
        return null;
    }

    /** Contents of a taxonomy: the newest first, the first of them as the zoning. */
    private JsonNode taxonomy(String slug, int pageNumber) {
        List<JsonNode> tagged = new ArrayList<>();
        for (JsonNode c : byDate(data.get("contents"))) {
            for (JsonNode t : c.path("taxonomies")) {
                if (t.asText().equals(slug)) tagged.add(c);
            }
        }
        if (tagged.isEmpty()) return null;
        ObjectNode o = JSON.createObjectNode();
        o.put("highlights", 1);
        o.set("zoning", JSON.createArrayNode().add(tagged.get(0)));
        o.set("contents", page(tagged.subList(1, tagged.size()), pageNumber, PAGE_SIZE));
        return o;
    }

    /** The programme on air at the given time (seconds), from the day's schedule (minutes of day). */
    JsonNode tvNow(long epochSeconds) {
        long dayStart = epochSeconds - Math.floorMod(epochSeconds, 86400L);
        long minute = (epochSeconds - dayStart) / 60;
        for (JsonNode p : data.get("tvSchedule")) {
            long begin = p.path("begin").asLong(), end = p.path("end").asLong();
            if (minute >= begin && minute < end) {
                ObjectNode item = JSON.createObjectNode();
                item.put("title", p.path("title").asText());
                item.set("program", JSON.createObjectNode().put("label", p.path("program").asText()));
                item.put("broadcast_begin_date", dayStart + begin * 60);
                item.put("broadcast_end_date", dayStart + end * 60);
                ObjectNode o = JSON.createObjectNode();
                o.set("items", JSON.createArrayNode().add(item));
                return o;
            }
        }
        return null;
    }

    private static ArrayNode search(JsonNode list, String field, String term) {
        ArrayNode found = JSON.createArrayNode();
        String key = fold(term);
        if (key.isEmpty()) return found;
        for (JsonNode n : list) {
            if (fold(n.path(field).asText()).startsWith(key)) found.add(n);
        }
        return found;
    }

    private static List<JsonNode> byDate(JsonNode list) {
        List<JsonNode> out = new ArrayList<>();
        list.forEach(out::add);
        out.sort(Comparator.comparingLong((JsonNode n) -> n.path("firstPublicationDate").asLong(n.path("date").asLong())).reversed());
        return out;
    }

    private static ArrayNode page(List<JsonNode> all, int page, int size) {
        ArrayNode out = JSON.createArrayNode();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    private static String fold(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static int intOf(String s, int or) {
        try {
            return s == null ? or : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return or;
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
