/*
 * Stand-in for the login server that the login module (fr/telrobex/login) calls: a small HTTP
 * server on this machine that serves the /v3/{app}/user/... endpoints of the module's Retrofit
 * services. It keeps the accounts registered through it, their tokens and failed attempts while it
 * runs, answers from them, and gives the error answers that the screens handle (unknown e-mail,
 * wrong password with the attempt count, too many attempts 30004, missing profile fields, expired
 * reset link); an account's public id comes after its first look-up. It checks no request signature. Not the real server; see README "Stand-ins".
 */
package loginserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginStandInServer {
    /** Failed sign-ins after which the account is blocked (error 30004). */
    public static final int MAX_ATTEMPTS = 5;
    /** Lifetime of an access token, in seconds. */
    private static final long ACCESS_LIFETIME = 3600;

    private static final Gson GSON = new Gson();
    private static final Pattern PATH = Pattern.compile("^/v3/([^/]+)/user/([a-z-]+(?:/(?:code|status))?)(?:/([^/]+))?$");

    /** One account, as the server keeps it. */
    public static final class Account {
        public final int id;
        public final String email;
        public String password;
        public String username;
        public String birthYear = "";
        public String birthMonth = "";
        public String birthDay = "";
        public String gender = "";
        public String zipCode = "";
        public boolean subscribe;
        public String publicId;
        public int failedAttempts;
        String accessToken;
        String refreshToken;

        Account(int id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }

        boolean profileComplete() {
            return !birthYear.isEmpty() && !gender.isEmpty() && !zipCode.isEmpty() && username != null && !username.isEmpty();
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> resetTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> registerTokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> approvedCodes = new ConcurrentHashMap<>();
    private volatile String lastResetToken;
    private int nextId = 1000;
    private boolean pointsApp;

    /** Starts the server on the given port of this machine (0 picks a free one). */
    public LoginStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the login module's setting (login.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server; one started by startForApp also clears the URLs it set. */
    public void stop() {
        server.stop(0);
        if (pointsApp) {
            System.clearProperty("login.baseUrl");
            System.clearProperty("login.trackingUrl");
        }
    }

    /** Starts the stand-in and points the login module's base and tracking URLs at it. */
    public static LoginStandInServer startForApp() throws IOException {
        LoginStandInServer s = new LoginStandInServer(0);
        System.setProperty("login.baseUrl", s.url());
        System.setProperty("login.trackingUrl", s.url());
        s.pointsApp = true;
        return s;
    }

    /** The account registered with this e-mail, or null. */
    public Account account(String email) {
        return accounts.get(email.toLowerCase());
    }

    /** Registers an account with no profile yet (its sign-in asks for the missing fields), as another device would. */
    public synchronized Account addAccount(String email, String password) {
        Account account = new Account(nextId++, email, password);
        accounts.put(email.toLowerCase(), account);
        return account;
    }

    /** The token of the last reset mail, which the real server would send by e-mail. */
    public String lastResetToken() {
        return lastResetToken;
    }

    /** Signs the device that shows this user code in, as the account holder would elsewhere. */
    public void approveCode(String userCode, String email) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getValue().equals(userCode)) {
                approvedCodes.put(e.getKey(), account(email));
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/hit.xiti")) {
                send(exchange, 200, "");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = PATH.matcher(path);
            if (!m.matches()) {
                send(exchange, 404, error("404", null));
                return;
            }
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String action = m.group(2);
            String userId = m.group(3);
            switch (action) {
                case "search-email": searchEmail(exchange, json); break;
                case "login": login(exchange, json); break;
                case "register": register(exchange, json); break;
                case "get-info": getInfo(exchange, userId); break;
                case "update-profile": updateProfile(exchange, userId, json); break;
                case "forgot-password": forgotPassword(exchange, json); break;
                case "reset-password": resetPassword(exchange, json); break;
                case "finalize-registration": finalizeRegistration(exchange, userId, json); break;
                case "reconnect": reconnect(exchange, userId, false); break;
                case "remember-me": reconnect(exchange, userId, true); break;
                case "logout": logout(exchange, userId); break;
                case "login/code": loginCode(exchange); break;
                case "login/status": loginStatus(exchange, json); break;
                default: send(exchange, 404, error("404", null));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error("-1", null));
        } finally {
            exchange.close();
        }
    }

    private void searchEmail(HttpExchange exchange, JsonObject json) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("available", account(text(json, "email")) == null);
        answer.addProperty("message", "");
        answer.addProperty("suggestion", false);
        send(exchange, 200, answer.toString());
    }

    private void login(HttpExchange exchange, JsonObject json) throws IOException {
        Account account = account(text(json, "email"));
        if (account == null) {
            send(exchange, 400, error("30001", new JsonObject()));
            return;
        }
        synchronized (account) {
            if (account.failedAttempts >= MAX_ATTEMPTS) {
                send(exchange, 403, error("30004", new JsonObject()));
                return;
            }
            if (!account.password.equals(text(json, "password"))) {
                account.failedAttempts++;
                if (account.failedAttempts >= MAX_ATTEMPTS) {
                    send(exchange, 403, error("30004", new JsonObject()));
                } else {
                    JsonObject details = new JsonObject();
                    details.addProperty("attempts", String.valueOf(account.failedAttempts));
                    send(exchange, 400, error("30003", details));
                }
                return;
            }
            account.failedAttempts = 0;
            JsonObject token = newTokens(account);
            if (account.profileComplete()) {
                send(exchange, 200, token.toString());
            } else {
                String regToken = UUID.randomUUID().toString();
                registerTokens.put(regToken, account);
                token.addProperty("reg_token", regToken);
                send(exchange, 206, token.toString());
            }
        }
    }

    private void register(HttpExchange exchange, JsonObject json) throws IOException {
        String email = text(json, "email");
        String password = text(json, "password");
        if (!email.contains("@") || accounts.containsKey(email.toLowerCase())) {
            JsonObject details = new JsonObject();
            details.add("email", error("30001", null));
            send(exchange, 400, error("30001", details));
            return;
        }
        if (password.length() < 8) {
            JsonObject details = new JsonObject();
            details.add("password", error("30001", null));
            send(exchange, 400, error("30001", details));
            return;
        }
        Account account = addAccount(email, password);
        account.username = text(json, "username");
        account.birthYear = text(json, "birthYear");
        account.birthMonth = text(json, "birthMonth");
        account.birthDay = text(json, "birthDay");
        account.gender = text(json, "gender");
        account.zipCode = text(json, "zipCode");
        account.subscribe = json.has("subscribe") && json.get("subscribe").getAsBoolean();
        send(exchange, 200, newTokens(account).toString());
    }

    private void getInfo(HttpExchange exchange, String userId) throws IOException {
        Account account = authorized(exchange, userId);
        if (account == null) {
            send(exchange, 401, error("00016", null));
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("email", account.email);
        user.addProperty("birthYear", account.birthYear);
        user.addProperty("birthMonth", account.birthMonth);
        user.addProperty("birthDay", account.birthDay);
        user.addProperty("gender", account.gender);
        user.addProperty("zipCode", account.zipCode);
        user.addProperty("subscribe", account.subscribe);
        user.addProperty("publicId", account.publicId);
        user.addProperty("username", account.username);
        // An account's public id comes after its first look-up: the module's public-id worker asks until it has one.
        if (account.publicId == null) account.publicId = "pid-" + account.id;
        send(exchange, 200, user.toString());
    }

    private void updateProfile(HttpExchange exchange, String userId, JsonObject json) throws IOException {
        Account account = authorized(exchange, userId);
        if (account == null) {
            send(exchange, 401, error("00016", null));
            return;
        }
        fillProfile(account, json);
        send(exchange, 200, ok());
    }

    private void finalizeRegistration(HttpExchange exchange, String userId, JsonObject json) throws IOException {
        Account account = registerTokens.remove(text(json, "regToken"));
        if (account == null || !String.valueOf(account.id).equals(userId)) {
            send(exchange, 400, error("-1", null));
            return;
        }
        fillProfile(account, json);
        send(exchange, 204, null);
    }

    private void forgotPassword(HttpExchange exchange, JsonObject json) throws IOException {
        Account account = account(text(json, "email"));
        if (account == null) {
            JsonObject details = new JsonObject();
            details.add("email", error("70001", null));
            send(exchange, 400, error("70001", details));
            return;
        }
        String token = UUID.randomUUID().toString();
        resetTokens.put(token, account);
        lastResetToken = token;
        send(exchange, 200, ok());
    }

    private void resetPassword(HttpExchange exchange, JsonObject json) throws IOException {
        Account account = resetTokens.remove(text(json, "passwordResetToken"));
        if (account == null) {
            send(exchange, 400, error("80002", null));
            return;
        }
        account.password = text(json, "newPassword");
        account.failedAttempts = 0;
        send(exchange, 200, ok());
    }

    /** Reconnect takes the refresh token; remember-me also takes the access token. */
    private void reconnect(HttpExchange exchange, String userId, boolean rememberMe) throws IOException {
        Account account = byId(userId);
        String refresh = exchange.getRequestHeaders().getFirst("X-Refresh-Token");
        if (account == null || account.refreshToken == null || !account.refreshToken.equals(refresh)
                || rememberMe && authorized(exchange, userId) == null) {
            send(exchange, 401, error("00016", null));
            return;
        }
        JsonObject token = newTokens(account);
        token.addProperty("access_tokenFormatted", "Bearer " + account.accessToken);
        token.addProperty("userId", String.valueOf(account.id));
        token.addProperty("accessExpiration", String.valueOf(System.currentTimeMillis() / 1000 + ACCESS_LIFETIME));
        token.addProperty("publicId", account.publicId);
        send(exchange, 200, token.toString());
    }

    private void logout(HttpExchange exchange, String userId) throws IOException {
        Account account = authorized(exchange, userId);
        if (account == null) {
            send(exchange, 401, error("00016", null));
            return;
        }
        // The module's TokenRenewApiService reads a token back: the ended one, no longer accepted.
        JsonObject token = new JsonObject();
        token.addProperty("access_token", account.accessToken);
        token.addProperty("refresh_token", account.refreshToken);
        token.addProperty("expire_in", "0");
        token.addProperty("type_token", "Bearer");
        token.addProperty("access_tokenFormatted", "Bearer " + account.accessToken);
        token.addProperty("userId", String.valueOf(account.id));
        token.addProperty("accessExpiration", String.valueOf(System.currentTimeMillis() / 1000));
        token.addProperty("publicId", account.publicId);
        account.accessToken = null;
        account.refreshToken = null;
        send(exchange, 200, token.toString());
    }

    private void loginCode(HttpExchange exchange) throws IOException {
        String apiCode = UUID.randomUUID().toString();
        String userCode = apiCode.substring(0, 6).toUpperCase();
        codes.put(apiCode, userCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", apiCode);
        answer.addProperty("user_code", userCode);
        answer.addProperty("expires_in", 900);
        answer.addProperty("interval", 5);
        send(exchange, 200, answer.toString());
    }

    private void loginStatus(HttpExchange exchange, JsonObject json) throws IOException {
        Account account = approvedCodes.remove(text(json, "code"));
        if (account == null) {
            send(exchange, 400, error("-1", null));
            return;
        }
        codes.remove(text(json, "code"));
        send(exchange, 200, newTokens(account).toString());
    }

    private static void fillProfile(Account account, JsonObject json) {
        if (json.has("birthYear")) account.birthYear = text(json, "birthYear");
        if (json.has("birthMonth")) account.birthMonth = text(json, "birthMonth");
        if (json.has("birthDay")) account.birthDay = text(json, "birthDay");
        if (json.has("gender")) account.gender = text(json, "gender");
        if (json.has("zipCode")) account.zipCode = text(json, "zipCode");
        if (json.has("username")) account.username = text(json, "username");
    }

    /**
     * New tokens for the account. The access token is the URL-safe Base64 of the JSON object
     * {"userId","exp"} that the module reads back from it (JWTUtils).
     */
    private static JsonObject newTokens(Account account) {
        JsonObject claims = new JsonObject();
        claims.addProperty("userId", String.valueOf(account.id));
        claims.addProperty("exp", String.valueOf(System.currentTimeMillis() / 1000 + ACCESS_LIFETIME));
        claims.addProperty("nonce", UUID.randomUUID().toString());
        account.accessToken = Base64.getUrlEncoder().encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        account.refreshToken = UUID.randomUUID().toString();
        JsonObject token = new JsonObject();
        token.addProperty("access_token", account.accessToken);
        token.addProperty("refresh_token", account.refreshToken);
        token.addProperty("expire_in", String.valueOf(ACCESS_LIFETIME));
        token.addProperty("type_token", "Bearer");
        return token;
    }

    /** The account whose id is in the path and whose access token is in the Authorization header. */
    private Account authorized(HttpExchange exchange, String userId) {
        Account account = byId(userId);
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (account == null || account.accessToken == null || header == null) {
            return null;
        }
        return header.equals("Bearer " + account.accessToken) ? account : null;
    }

    private Account byId(String userId) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.id).equals(userId)) {
                return account;
            }
        }
        return null;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static JsonObject error(String code, JsonObject details) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("message", "error " + code);
        if (details != null) {
            error.add("details", details);
        }
        return error;
    }

    private static String ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "OK");
        answer.addProperty("statusCode", 200);
        return GSON.toJson(answer);
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
