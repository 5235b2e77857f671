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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class NewsStandInServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int PAGE_SIZE = 10;
    private static final String[] APP_URL_KEYS = {"news.stream.url", "news.back.url", "news.front.url", "news.comments.url", "news.notifier.url"};

    private final JsonNode data;
    private final HttpServer server;
    private final Map<String, ArrayNode> comments = new HashMap<>();
    private final Map<String, ObjectNode> reactions = new HashMap<>();
    private final ArrayNode liveComments = JSON.createArrayNode();
    private final Map<String, Boolean> liveReactions = new HashMap<>();
    private boolean pointsApp;

    /** Starts the server on the given port of this machine (0 picks a free one). */
    public NewsStandInServer(File document, int port) throws IOException {
        data = JSON.readTree(document);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // The live event stream holds its connection open, so requests get threads of their own.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The base URL to give the app's settings (ServerUrls). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops the server; one started by startForApp also clears the base URLs it set. */
    public void stop() {
        server.stop(0);
        if (pointsApp) {
            for (String key : APP_URL_KEYS) System.clearProperty(key);
        }
    }

    /** Starts the stand-in and points the app's base URLs (system properties) at it. */
    public static NewsStandInServer startForApp(File document) throws IOException {
        NewsStandInServer s = new NewsStandInServer(document, 0);
        for (String key : APP_URL_KEYS) {
            System.setProperty(key, s.url());
        }
        s.pointsApp = true;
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
        if (path.startsWith("/live/")) {
            liveEvents(exchange);
            return;
        }
        if (path.startsWith("/images/")) {
            image(exchange, path);
            return;
        }
        JsonNode answer;
        try {
            if (path.startsWith("/v1/channels/") || path.startsWith("/v1/medias") || path.startsWith("/v1/reactions")) {
                live(exchange, path, query);
                return;
            }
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
            // The widget's "page" is how many of the newest contents it shows (WidgetContentUseCase asks for 8).
            o.set("home", page(byDate(data.get("contents")), 1, intOf(q.get("page"), PAGE_SIZE)));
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
        if ((m = match("/stream/contents?/(\\d+)\\.json(/support/[^/]+)?", path)) != null) {
            for (JsonNode c : data.get("contents")) {
                if (c.path("id").asText().equals(m.group(1))) return JSON.createObjectNode().set("content", c);
            }
            return null;
        }
        if (path.equals("/v1/headline/home")) {
            JsonNode filter = data.get("homeFilter");
            String tagId = data.path("taxonomyIds").path(filter.path("taxonomy").asText()).asText();
            boolean filtered = tagId.equals(q.get("homeId"));
            ObjectNode o = backPage("home", filtered ? filter.path("taxonomy").asText() : null);
            ArrayNode topics = o.putArray("topics");
            data.path("taxonomyIds").fieldNames().forEachRemaining(t -> topics.addObject().put("label", t).put("url", t));
            o.putObject("excludeTaxonomy").put("tagId", tagId).put("tagName", filter.path("taxonomy").asText())
                    .put("tagTitle", filter.path("title").asText()).put("tagText", filter.path("text").asText())
                    .put("push", filter.path("push").asText());
            return o;
        }
        if (path.equals("/v1/headline/taxonomy")) {
            String slug = q.getOrDefault("path", "");
            if (!data.path("taxonomyIds").has(slug)) return null;
            ObjectNode o = JSON.createObjectNode().put("label", slug);
            ObjectNode block = o.putArray("components").addObject().put("id", slug).put("type", "articles").put("title", slug);
            block.set("articles", articles(tagged(slug, null), 0, PAGE_SIZE, 0));
            return o;
        }
        if (path.equals("/v1/radio") || path.equals("/v1/tv")) return backPage(path.substring(4), null);
        if ((m = match("/v1/(tv|radio)/programs/(\\d+)", path)) != null) {
            for (JsonNode program : data.path("programs").path(m.group(1))) {
                if (!program.path("id").asText().equals(m.group(2))) continue;
                ObjectNode o = JSON.createObjectNode().put("label", program.path("label").asText());
                ObjectNode block = o.putArray("components").addObject().put("id", "program-" + m.group(2)).put("type", "articles");
                int from = (intOf(q.get("page"), 1) - 1) * PAGE_SIZE;
                block.set("articles", articles(tagged(program.path("taxonomy").asText(), null), from, PAGE_SIZE, 0));
                return o;
            }
            return null;
        }
        if (match("/stream/programs\\.json/support/[^/]+", path) != null) {
            // The programmes of the category that the app names (`type`), each pointing at the contents of its taxonomy.
            ArrayNode found = JSON.createArrayNode();
            for (JsonNode kind : data.path("programs")) {
                for (JsonNode program : kind) {
                    if (!program.path("category").asText().equals(q.get("type"))) continue;
                    ObjectNode copy = found.addObject();
                    copy.setAll((ObjectNode) program);
                    copy.put("url", url() + "/stream/contents/taxo/" + program.path("taxonomy").asText() + ".json/support/phone");
                }
            }
            return JSON.createObjectNode().set("programs", found);
        }
        if (path.equals("/stream/tv/now.json")) return tvNow(System.currentTimeMillis() / 1000);
        if (path.equals("/stream/weather/search.json")) return search(data.get("cities"), "name", q.get("q"));
        if (path.equals("/stream/weather/city.json")) {
            String city = q.get("city");
            // The app asks for a city by its name or by its code on the weather API.
            for (JsonNode c : data.get("cities")) if (c.path("code").asText().equals(city)) city = c.path("name").asText();
            for (JsonNode w : data.get("weather")) {
                if (fold(w.path("city").asText()).equals(fold(city))) return w;
            }
            return null;
        }
        if (path.equals("/stream/legislative/towns.json")) return search(data.get("towns"), "name", q.get("q"));
        if ((m = match("/stream/(audios/latest|videos/latest|replays/jt|replays/magazines)\\.json/support/[^/]+", path)) != null) {
            // The replays: the contents of the programmes' taxonomies, the newest first: the radio shows' for the latest
            // audios, the TV programmes' for the latest videos, those of a TV category for the news and magazine replays.
            String kind = m.group(1);
            String category = kind.equals("replays/jt") ? "Les JT" : kind.equals("replays/magazines") ? "Les magazines" : null;
            List<String> shows = new ArrayList<>();
            data.path("programs").path(kind.startsWith("audios") ? "radio" : "tv").forEach(p -> {
                if (category == null || category.equals(p.path("category").asText())) shows.add(p.path("taxonomy").asText());
            });
            ArrayNode replays = JSON.createArrayNode();
            for (JsonNode c : byDate(data.get("contents"))) {
                for (JsonNode t : c.path("taxonomies")) if (shows.contains(t.asText())) { replays.add(c); break; }
            }
            String key = kind.startsWith("audios") ? "replay-radio" : kind.startsWith("videos") ? "videos" : category.equals("Les JT") ? "replay-jt" : "replay-magazine";
            return JSON.createObjectNode().put("label", category != null ? category : kind.startsWith("audios") ? "Les derniers audios" : "Les dernières vidéos").set(key, replays);
        }
        if ((m = match("/stream/notifications/topics\\.json", path)) != null) return data.get("topics");
        if ((m = match("/stream/notifications/[^/]+\\.json", path)) != null) {
            ObjectNode o = JSON.createObjectNode();
            o.put("label", "Notifications");
            ArrayNode list = JSON.createArrayNode();
            // Each notification carries the whole content it points at.
            for (JsonNode n : page(byDate(data.get("notifications")), intOf(q.get("page"), 1), intOf(q.get("pageSize"), PAGE_SIZE))) {
                ObjectNode copy = list.addObject().setAll((ObjectNode) n);
                for (JsonNode c : data.get("contents")) {
                    if (c.path("id").asInt() == n.path("content").path("id").asInt()) copy.set("content", c);
                }
            }
            o.set("notifications", list);
            return o;
        }
        if ((m = match("/stream/alerts/(\\w+)\\.json", path)) != null) {
            JsonNode alert = data.path("alerts").get(m.group(1));
            if (alert == null) return null;
            ObjectNode o = JSON.createObjectNode();
            ArrayNode items = o.putArray(alert.path("key").asText());
            for (JsonNode id : alert.path("contents")) {
                for (JsonNode c : data.get("contents")) {
                    if (c.path("id").asInt() != id.asInt()) continue;
                    ObjectNode item = items.addObject().put("idContent", id.asInt());
                    for (String field : new String[]{"type", "title", "url", "description", "sharedUrl", "medias", "internal"}) item.set(field, c.get(field));
                }
            }
            return o;
        }
        if (path.equals("/api/graphql")) return storyComments(readJson(q.getOrDefault("variables", "{}")));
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

    /**
     * The front live API: a channel's posts (topics, search and pages of PAGE_SIZE, newest first,
     * the pinned post apart) and what a signed-in reader sends (comments, photos, reactions).
     */
    private void live(HttpExchange exchange, String path, Map<String, String> q) throws IOException {
        JsonNode live = data.path("live");
        String channelId = live.path("channel").path("_id").asText();
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer", "").trim();
        boolean signedIn = !token.isEmpty() && !token.equals("null");
        Matcher m;
        int status = 200;
        ObjectNode answer = JSON.createObjectNode();
        if ((m = match("/v1/channels/([^/]+)/posts", path)) != null && m.group(1).equals(channelId)) {
            List<String> topics = q.containsKey("topics") && !q.get("topics").isEmpty() ? List.of(q.get("topics").split(",")) : List.of();
            String key = fold(q.get("q"));
            List<JsonNode> found = new ArrayList<>();
            JsonNode sticky = null;
            for (JsonNode post : live.path("posts")) {
                if (post.path("sticky").asBoolean()) { sticky = post; continue; }
                boolean topicOk = topics.isEmpty();
                for (JsonNode t : post.path("topics")) topicOk |= topics.contains(t.asText());
                if (topicOk && (key.isEmpty() || fold(post.path("message").toString()).contains(key))) found.add(post);
            }
            found.sort(Comparator.comparing((JsonNode p) -> p.path("publicationDate").asText()).reversed());
            int from = intOf(q.get("nextToken"), 0), to = Math.min(found.size(), from + PAGE_SIZE);
            ObjectNode channel = answer.putObject("channel");
            channel.setAll((ObjectNode) live.path("channel"));
            channel.put("isActive", live.path("channel").path("active").asBoolean());
            ArrayNode topicList = answer.putArray("topics");
            for (JsonNode post : live.path("posts")) for (JsonNode t : post.path("topics")) if (!topicList.toString().contains("\"" + t.asText() + "\"")) topicList.add(t.asText());
            if (sticky != null && key.isEmpty()) answer.set("sticky", livePost(sticky, channelId));
            ArrayNode publications = answer.putArray("publications");
            for (JsonNode post : found.subList(from, to)) publications.add(livePost(post, channelId));
            answer.put("nextToken", to < found.size() ? String.valueOf(to) : null);
            answer.put("lastEventId", found.isEmpty() ? null : found.get(0).path("_id").asText());
        } else if (!signedIn) {
            status = 401;
            answer.put("detail", "sign in first");
        } else if ((m = match("/v1/channels/([^/]+)/comments", path)) != null) {
            JsonNode body = JSON.readTree(exchange.getRequestBody());
            ObjectNode comment = liveComments.addObject().put("_id", "comment-" + (liveComments.size() + 1))
                    .put("status", "PUBLISHED").put("createdAt", java.time.Instant.now().toString())
                    .put("content", body.path("content").asText()).put("channelId", m.group(1));
            answer.set("comment", comment);
            answer.put("message", "comment received");
        } else if (path.equals("/v1/medias")) {
            byte[] upload = exchange.getRequestBody().readAllBytes();
            answer.put("message", "uploaded " + upload.length + " bytes");
        } else if (path.equals("/v1/reactions")) {
            JsonNode body = JSON.readTree(exchange.getRequestBody());
            liveReactions.put(body.path("publicationId").asText(), body.path("isInstructive").asBoolean());
            answer.put("message", "reaction saved");
        } else {
            status = 404;
        }
        byte[] bytes = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A post as the app reads it, with the reader's reaction and the key names of both its parsers. */
    private ObjectNode livePost(JsonNode post, String channelId) {
        ObjectNode o = post.deepCopy();
        o.put("channelId", channelId).put("publisherId", "newsroom").put("isSticky", post.path("sticky").asBoolean());
        o.put("isInstructive", liveReactions.getOrDefault(post.path("_id").asText(), false));
        if (!o.has("relatedMessages")) o.putArray("relatedMessages");
        return o;
    }

    /** The live channel's event stream: open, with a keep-alive comment every second, for 20 seconds. */
    /** A content's picture (/images/{name}): a 16:9 PNG of one colour drawn from its name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage picture = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) picture.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private void liveEvents(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < 20; i++) {
                out.write(":\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(1000);
            }
        } catch (InterruptedException | IOException e) {
            // the app or the server closed the stream
        }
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

    /** The comments of an article (GraphQL story query): the document's and those posted to /comments/{storyID}. */
    private JsonNode storyComments(JsonNode variables) {
        String storyId = variables.path("storyID").asText();
        String contentId = storyId.replace("content_", "");
        JsonNode content = null;
        for (JsonNode c : data.get("contents")) if (c.path("id").asText().equals(contentId)) content = c;
        ObjectNode o = JSON.createObjectNode();
        ObjectNode dataNode = o.putObject("data");
        if (content == null) return dataNode.putNull("story");
        List<JsonNode> all = new ArrayList<>();
        data.path("articleComments").path(contentId).forEach(all::add);
        comments.getOrDefault(storyId, JSON.createArrayNode()).forEach(all::add);
        int total = 0;
        for (JsonNode c : all) total += 1 + c.path("replies").size();
        int from = intOf(variables.path("cursor").asText(null), 0), to = Math.min(all.size(), from + variables.path("count").asInt(PAGE_SIZE));
        ObjectNode story = dataNode.putObject("story").put("id", storyId).put("url", content.path("urlPage").asText());
        story.putObject("commentCounts").put("totalPublished", total);
        ObjectNode list = story.putObject("comments");
        ArrayNode edges = list.putArray("edges");
        for (int i = from; i < to; i++) edges.addObject().put("cursor", String.valueOf(i + 1)).set("node", commentNode(all.get(i), null));
        list.putObject("pageInfo").put("endCursor", String.valueOf(to)).put("hasNextPage", to < all.size());
        return o;
    }

    private static ObjectNode commentNode(JsonNode c, JsonNode parent) {
        ObjectNode node = JSON.createObjectNode().put("id", c.path("id").asText()).put("body", c.path("body").asText())
                .put("createdAt", c.path("createdAt").asText());
        node.putObject("author").put("id", c.path("author").asText()).put("username", c.path("author").asText());
        if (parent != null) node.putObject("parent").put("id", parent.path("id").asText())
                .putObject("author").put("id", parent.path("author").asText()).put("username", parent.path("author").asText());
        ObjectNode replies = node.putObject("replies");
        ArrayNode edges = replies.putArray("edges");
        int i = 0;
        for (JsonNode r : c.path("replies")) edges.addObject().put("cursor", String.valueOf(++i)).set("node", commentNode(r, c));
        replies.putObject("pageInfo").put("hasNextPage", false);
        return node;
    }

    private static JsonNode readJson(String text) {
        try {
            return JSON.readTree(text);
        } catch (IOException e) {
            return JSON.createObjectNode();
        }
    }

    /** A page of the back API (home, radio, tv): its components, each filled from the contents. */
    private ObjectNode backPage(String name, String excludedTaxonomy) {
        JsonNode page = data.path("pages").get(name);
        ObjectNode o = JSON.createObjectNode().put("label", page.path("label").asText());
        ArrayNode components = o.putArray("components");
        long now = System.currentTimeMillis() / 1000;
        int used = 0;
        for (JsonNode c : page.path("components")) {
            ObjectNode block = components.addObject().put("id", c.path("id").asText())
                    .put("type", c.path("type").asText()).put("title", c.path("title").asText());
            String taxonomy = c.path("taxonomy").asText(null);
            switch (c.path("type").asText()) {
                case "player_radio": {
                    JsonNode slot = tvNow(now).path("items").path(0);
                    // The live stream: the radio stream stand-in's when one runs (the setting radio.streamUrl).
                    String stream = System.getProperty("radio.streamUrl", c.path("stream").asText());
                    block.putArray("articles").addObject().put("id", c.path("id").asText())
                            .put("title", slot.path("title").asText()).put("subTitle", slot.path("program").path("label").asText())
                            .put("radioLiveStream", stream).put("mediaUrl", stream)
                            .put("startTime", slot.path("broadcast_begin_date").asLong())
                            .put("endTime", slot.path("broadcast_end_date").asLong());
                    break;
                }
                case "player_tv":
                    block.putObject("specifics").put("url", url() + "/stream/tv/now.json")
                            .put("directStreamId", c.path("stream").asText()).put("liveId", c.path("live").asText());
                    break;
                case "carrousel_shuffle": {
                    // Each short with its picture.
                    ArrayNode shorts = c.path("shorts").deepCopy();
                    shorts.forEach(v -> ((ObjectNode) v).putArray("images").addObject().put("url", url() + "/images/" + v.path("id").asText() + ".jpg"));
                    block.set("articles", shorts);
                    break;
                }
                case "carrousel_programmes": {
                    String kind = c.path("programs").asText();
                    ArrayNode list = block.putObject("specifics").putArray("programList");
                    for (JsonNode program : data.path("programs").path(kind)) {
                        ObjectNode item = list.addObject().put("id", program.path("id").asInt())
                                .put("type", program.path("type").asText()).put("channel", program.path("channel").asText())
                                .put("label", program.path("label").asText())
                                .put("urlComplete", url() + "/v1/" + kind + "/programs/" + program.path("id").asText());
                        item.put("mediaUrl", "/images/program-" + program.path("id").asText() + ".jpg");
                    }
                    break;
                }
                default: {
                    // Untargeted blocks take the next newest contents, so that blocks don't repeat.
                    int count = c.path("count").asInt(PAGE_SIZE);
                    List<JsonNode> pool = tagged(taxonomy, excludedTaxonomy);
                    int from = taxonomy == null ? used : 0;
                    ArrayNode articles = articles(pool, from, count, c.path("related").asInt());
                    // An event bar's items open their article.
                    if (c.path("type").asText().equals("bandeau_evenement")) articles.forEach(a -> ((ObjectNode) a).put("articleId", a.path("id").asText()));
                    block.set("articles", articles);
                    if (taxonomy == null) used += count + c.path("related").asInt();
                }
            }
        }
        return o;
    }

    /** Contents of a taxonomy (all when null), less those of the excluded one, newest first. */
    private List<JsonNode> tagged(String taxonomy, String excluded) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode c : byDate(data.get("contents"))) {
            List<String> tags = new ArrayList<>();
            c.path("taxonomies").forEach(t -> tags.add(t.asText()));
            if ((taxonomy == null || tags.contains(taxonomy)) && (excluded == null || !tags.contains(excluded))) out.add(c);
        }
        return out;
    }

    /** Contents in the back API's form, count of them from index from; each with the next related ones. */
    private ArrayNode articles(List<JsonNode> pool, int from, int count, int related) {
        ArrayNode out = JSON.createArrayNode();
        for (int i = from; i < Math.min(pool.size(), from + count); i++) {
            ObjectNode a = article(pool.get(i));
            if (related > 0) a.set("relateds", articles(pool, i + 1, related, 0));
            out.add(a);
        }
        return out;
    }

    private ObjectNode article(JsonNode c) {
        ObjectNode a = JSON.createObjectNode();
        for (String field : new String[]{"id", "title", "description", "type", "url", "sharedUrl", "badge"}) {
            a.set(field, c.get(field));
        }
        a.put("internal", c.path("internal").asBoolean());
        a.put("firstPublicationDate", c.path("firstPublicationDate").asText());
        a.put("lastPublicationDate", c.path("lastPublicationDate").asText());
        String image = c.path("medias").path(0).path("urlThumbnail").asText(null);
        if (image != null) a.putArray("media").addObject().putObject("snapshots").putObject("phone").putObject("carre").put("path", url() + image);
        return a;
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
