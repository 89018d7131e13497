/*
 * Serves the app's HTTP calls from JSON objects held in memory. The constructor files the seed's
 * arrays into a store keyed by kind and id, raising the id counter past the highest seeded id, and
 * files the seed's plain objects as singletons; listen then binds a four-thread server to
 * 127.0.0.1. handle parses each request into a Req and checks its token against the sessions map,
 * which holds a user id and team id per token. It then lets route dispatch on the first path
 * segment. An HttpError becomes its own status and any other runtime error becomes 400, both with
 * an error JSON body. The pool's threads share the store, sessions and files and reach them under
 * the server's monitor. port, fileServerUrl and stop need listen to have run first.
 */
package com.application.hunting.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * A stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every call of com.application.hunting.network.EasyhuntApi (under the mobile path prefix
 * /api) with real logic over data it keeps in memory. It starts from stubs/server/seed.json (users
 * with passwords, teams, members, dogs, ...); what is posted is stored, gets an id, and comes back.
 * JSON field names follow the app's model classes. Every call but the login, the guest sign-up and
 * the sign-up needs the X-Auth-Token that the login answers with, or is refused with 401.
 *
 * Start, from the project folder (needs only Gson, which the Maven build puts in ~/.m2):
 *   GSON=~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
 *   javac -d target/stub-server -cp $GSON stubs/server/com/application/hunting/stubserver/EasyhuntStubServer.java
 *   java -cp target/stub-server:$GSON com.application.hunting.stubserver.EasyhuntStubServer [port] [seed file]
 * The port is 8089 by default, the port of the app's easyhunt_base_url setting; the tests start it
 * in-process on a free port.
 */
public final class EasyhuntStubServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String PREFIX = "/api";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    public static final String TOKEN_HEADER = "X-Auth-Token";

    /** Kinds whose objects belong to one team: lists show the session team's objects only. */
    static final String[] TEAM_KINDS = {"dogs", "positions", "chatmessages", "stands", "symbols", "areas", "arrows",
            "borders", "circles", "rectangles", "lines", "labels", "gameAreas", "gameCameras", "images", "mapLayers",
            "etracks", "reports", "calendarEvents", "guestCodes", "invites"};

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Map<Long, JsonObject>> store = new LinkedHashMap<>();
    final Map<String, JsonObject> singletons = new HashMap<>();
    final Map<String, long[]> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    HttpServer http;
    ExecutorService executor;

    public EasyhuntStubServer(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    JsonObject object = element.getAsJsonObject();
                    kind(entry.getKey()).put(id(object), object);
                    ids.set(Math.max(ids.get(), id(object) + 1));
                }
            } else if (entry.getValue().isJsonObject()) {
                singletons.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    public static EasyhuntStubServer start(int port, Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        EasyhuntStubServer server = new EasyhuntStubServer(JsonParser.parseString(text).getAsJsonObject());
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        EasyhuntStubServer server = start(port, seed);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + PREFIX);
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- store ----

    /** The stored objects of one kind, by id; tests read and seed the store through it too. */
    public synchronized Map<Long, JsonObject> kind(String kind) {
        return store.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** The app's times are unix seconds. */
    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static long id(JsonObject object) {
        return object.has("id") && !object.get("id").isJsonNull() ? object.get("id").getAsLong() : -1L;
    }

    static boolean isTeamKind(String kind) {
        for (String k : TEAM_KINDS) {
            if (k.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** The session team's objects of a kind (all of them for kinds not bound to a team), oldest first. */
    synchronized JsonArray list(String kind, Session s, Predicate<JsonObject> filter) {
        JsonArray array = new JsonArray();
        for (JsonObject object : kind(kind).values()) {
            boolean inTeam = !isTeamKind(kind) || (object.has("teamId") && !object.get("teamId").isJsonNull()
                    && object.get("teamId").getAsLong() == s.teamId);
            if (inTeam && (filter == null || filter.test(object))) {
                array.add(object);
            }
        }
        return array;
    }

    synchronized JsonObject create(String kind, JsonObject object, Session s) {
        long id = id(object) > 0 && !kind(kind).containsKey(id(object)) ? id(object) : ids.getAndIncrement();
        object.addProperty("id", id);
        if (isTeamKind(kind) && s != null) {
            object.addProperty("teamId", s.teamId);
        }
        long now = now();
        if (!object.has("created") || object.get("created").isJsonNull()) {
            object.addProperty("created", now);
        }
        if (!object.has("updated") || object.get("updated").isJsonNull()) {
            object.addProperty("updated", now);
        }
        kind(kind).put(id, object);
        return object;
    }

    synchronized JsonObject get(String kind, long id) {
        JsonObject object = kind(kind).get(id);
        if (object == null) {
            throw new HttpError(404, kind + " " + id + " not found");
        }
        return object;
    }

    /** Copies the given fields over the stored object (the id stays). */
    synchronized JsonObject update(String kind, long id, JsonObject changes) {
        JsonObject object = get(kind, id);
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("teamId")) {
                object.add(entry.getKey(), entry.getValue());
            }
        }
        object.addProperty("updated", now());
        return object;
    }

    synchronized JsonObject delete(String kind, long id) {
        if (kind(kind).remove(id) == null) {
            throw new HttpError(404, kind + " " + id + " not found");
        }
        return new JsonObject();
    }

    synchronized JsonObject findFirst(String kind, Predicate<JsonObject> filter) {
        for (JsonObject object : kind(kind).values()) {
            if (filter.test(object)) {
                return object;
            }
        }
        return null;
    }

    static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long num(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? 0L : value.getAsLong();
    }

    static Predicate<JsonObject> eq(String field, Object value) {
        return o -> value != null && String.valueOf(value).equals(str(o, field));
    }

    // ---- HTTP ----

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Session {
        final String token;
        final long userId;
        long teamId;

        Session(String token, long userId, long teamId) {
            this.token = token;
            this.userId = userId;
            this.teamId = teamId;
        }
    }

    /** One request: its endpoint name, the path segments after it, the query, the body and the session. */
    final class Req {
        String method;
        String endpoint;
        List<String> args = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        Session session;
        Map<String, String> headersOut = new HashMap<>();

        String arg(int index) {
            if (index >= args.size()) {
                throw new HttpError(404, "missing path segment");
            }
            return args.get(index);
        }

        long argLong(int index) {
            return Long.parseLong(arg(index));
        }

        int queryInt(String name, int def) {
            String value = query.get(name);
            return value == null ? def : Integer.parseInt(value);
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }

        JsonObject jsonObject() {
            return json().getAsJsonObject();
        }

        JsonObject user() {
            return get("users", session.userId);
        }

        /** The parts of a multipart body by name; file parts are stored and stand as their file name. */
        Map<String, List<byte[]>> parts() {
            Map<String, List<byte[]>> parts = new LinkedHashMap<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim())
                    .getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0 || start > body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
                int n = headers.indexOf("name=\"");
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                parts.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                pos = next;
            }
            return parts;
        }

        JsonObject partJson(String name) {
            List<byte[]> list = parts().get(name);
            return list == null ? new JsonObject()
                    : JsonParser.parseString(new String(list.get(0), StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** Stores the files of a part and gives their names. */
        List<String> partFiles(String name) {
            List<String> names = new ArrayList<>();
            List<byte[]> list = parts().get(name);
            if (list != null) {
                for (byte[] content : list) {
                    String fileName = UUID.randomUUID() + ".jpg";
                    synchronized (EasyhuntStubServer.this) {
                        files.put(fileName, content);
                    }
                    names.add(fileName);
                }
            }
            return names;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        Req req = new Req();
        try {
            String path = exchange.getRequestURI().getRawPath();
            req.method = exchange.getRequestMethod();
            req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            req.body = readAll(exchange.getRequestBody());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    req.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null) {
                    throw new HttpError(404, "no such file");
                }
                exchange.sendResponseHeaders(200, file.length);
                exchange.getResponseBody().write(file);
                exchange.close();
                return;
            }
            if (!path.startsWith(PREFIX + "/")) {
                throw new HttpError(404, "unknown path " + path);
            }
            String[] segments = path.substring(PREFIX.length() + 1).split("/");
            req.endpoint = segments[0];
            for (int i = 1; i < segments.length; i++) {
                req.args.add(decode(segments[i]));
            }
            if (req.endpoint.equals("msignup") && req.args.size() > 1 && req.args.get(0).equals("temp-guest")) {
                req.endpoint = "temp-guest";
                req.args.remove(0);
            }
            if (!req.endpoint.equals("mlogin") && !req.endpoint.equals("temp-guest") && !req.endpoint.equals("signUp")
                    && !req.endpoint.equals("translations")) {
                String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
                synchronized (this) {
                    long[] session = token == null ? null : sessions.get(token);
                    if (session == null || !kind("users").containsKey(session[0])) {
                        throw new HttpError(401, "Not logged in");
                    }
                    req.session = new Session(token, session[0], session[1]);
                }
            }
            JsonElement result = route(req);
            out = gson.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
        } catch (HttpError e) {
            status = e.status;
            out = errorBody(e.status, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = errorBody(400, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : req.headersOut.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    byte[] errorBody(int status, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("errorMessage", message);
        detail.addProperty("statusCode", String.valueOf(status));
        JsonObject body = new JsonObject();
        body.add("error", detail);
        return gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- the endpoints ----

    synchronized JsonElement route(Req r) {
        Session s = r.session;
        switch (r.endpoint) {
            // session
            case "mlogin": {
                JsonObject body = r.jsonObject();
                String username = str(body, "username");
                JsonObject user = findFirst("users", u -> username != null && username.equalsIgnoreCase(str(u, "username")));
                if (user == null || !String.valueOf(str(user, "password")).equals(str(body, "password"))) {
                    throw new HttpError(401, "Wrong username or password");
                }
                return login(r, user);
            }
            case "temp-guest": {
                String code = r.arg(0);
                JsonObject body = r.jsonObject();
                JsonObject guestCode = findFirst("guestCodes", eq("code", code));
                if (guestCode == null) {
                    throw new HttpError(404, "Unknown guest code");
                }
                String email = str(body, "email");
                JsonObject user = findFirst("users", u -> email != null && email.equalsIgnoreCase(str(u, "username")));
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("username", email);
                    user.addProperty("email", email);
                    user.addProperty("password", code);
                    user.addProperty("firstName", str(body, "firstName"));
                    user.addProperty("lastName", str(body, "lastName"));
                    user.add("teams", new JsonArray());
                    create("users", user, null);
                } else if (!code.equals(str(user, "password"))) {
                    throw new HttpError(401, "Wrong username or password");
                }
                join(user, num(guestCode, "teamId"), "ROLE_GUEST", guestCode);
                user.addProperty("currentTeamId", num(guestCode, "teamId"));
                return login(r, user);
            }
            case "mswitch-team": {
                long teamId = r.argLong(0);
                JsonObject user = r.user();
                if (membership(user, teamId) == null) {
                    throw new HttpError(403, "Not a member of team " + teamId);
                }
                s.teamId = teamId;
                sessions.put(s.token, new long[] {s.userId, teamId});
                user.addProperty("currentTeamId", teamId);
                JsonObject summary = new JsonObject();
                summary.addProperty("teamId", teamId);
                summary.addProperty("teamName", str(get("teams", teamId), "name"));
                summary.addProperty("fileServerUrl", fileServerUrl());
                summary.add("roles", membership(user, teamId).get("roles"));
                summary.add("teams", teams(user));
                summary.add("msgcounters", msgCounters(user, teamId));
                return summary;
            }
            case "logout":
                sessions.remove(s.token);
                return null;
            case "signUp": {
                JsonObject body = r.jsonObject();
                String email = str(body, "email");
                if (email == null || findFirst("users", u -> email.equalsIgnoreCase(str(u, "username"))) != null) {
                    throw new HttpError(409, "User exists");
                }
                body.addProperty("username", email);
                body.addProperty("language", str(body, "lang"));
                body.add("teams", new JsonArray());
                create("users", body, null);
                return null;
            }
            case "updatePassword": {
                JsonObject body = r.jsonObject();
                JsonObject user = r.user();
                if (!String.valueOf(str(user, "password")).equals(str(body, "oldPassword"))) {
                    throw new HttpError(403, "Wrong password");
                }
                user.addProperty("password", str(body, "newPassword"));
                user.remove("needChangePassword");
                return null;
            }
            case "saveFcmToken":
                r.user().addProperty("fcmToken", str(r.jsonObject(), "token"));
                return null;
            case "fetchSecrets":
                return singletons.getOrDefault("secrets", new JsonObject());
            case "fetchGlobalMapSettings":
                return singletons.getOrDefault("globalMapSettings", new JsonObject());
            case "decreaseMsgCounter": {
                JsonObject body = r.jsonObject();
                JsonObject counters = counters(r.user(), s.teamId);
                String category = str(body, "category");
                counters.addProperty(category, Math.max(0, num(counters, category) - num(body, "count")));
                return null;
            }
            case "updateLanguage":
                r.user().addProperty("language", r.arg(0));
                return null;
            case "updateUnsubscribeEmail":
                r.user().addProperty("unsubscribeEmail", r.arg(0));
                return null;
            case "useGuestCode": {
                JsonObject guestCode = findFirst("guestCodes", eq("code", r.arg(0)));
                if (guestCode == null) {
                    throw new HttpError(404, "Unknown guest code");
                }
                join(r.user(), num(guestCode, "teamId"), "ROLE_GUEST", guestCode);
                return guestCode;
            }
            case "fetchGuestCodes":
                return list("guestCodes", s, null);
            case "translations":
                return kindArray("translations");
            case "fetchCountries":
                return singletons.getOrDefault("localeInfo", new JsonObject());

            // team, members, dogs
            case "fetchUsers": {
                JsonArray users = new JsonArray();
                for (JsonObject user : kind("users").values()) {
                    if (membership(user, s.teamId) != null) {
                        // EHUser reads its roles as [{"name": role}] of the session team.
                        JsonObject member = publicUser(user);
                        JsonArray roles = new JsonArray();
                        for (JsonElement role : membership(user, s.teamId).getAsJsonArray("roles")) {
                            JsonObject named = new JsonObject();
                            named.add("name", role);
                            roles.add(named);
                        }
                        member.add("roles", roles);
                        users.add(member);
                    }
                }
                return users;
            }
            case "fetchDogs":
                return list("dogs", s, null);
            case "fetchDogsForTeam":
                return list("dogs", new Session(null, s.userId, r.argLong(0)), null);
            case "fetchOwnDogs":
                return list("dogs", s, eq("ownerId", s.userId));
            case "createOwnDog": {
                JsonObject dog = r.partJson("body");
                dog.addProperty("ownerId", s.userId);
                dog.addProperty("ownerName", str(r.user(), "firstName") + " " + str(r.user(), "lastName"));
                return withImage(r, create("dogs", dog, s));
            }
            case "updateOwnDog":
                return withImage(r, update("dogs", r.argLong(0), r.partJson("body")));
            case "deleteDog":
                return delete("dogs", r.argLong(0));
            case "setOwnerToDog": {
                JsonObject body = r.jsonObject();
                JsonObject dog = get("dogs", num(body, "id"));
                JsonObject owner = get("users", num(body, "ownerId"));
                dog.addProperty("ownerId", num(body, "ownerId"));
                dog.addProperty("ownerName", str(owner, "firstName") + " " + str(owner, "lastName"));
                return null;
            }
            case "inviteNewMember": {
                JsonObject invite = create("invites", r.jsonObject(), s);
                String email = str(invite, "email");
                JsonObject user = findFirst("users", u -> email != null && email.equalsIgnoreCase(str(u, "email")));
                if (user != null) {
                    join(user, s.teamId, str(invite, "role"), null);
                }
                return null;
            }
            case "getTeamUnionConnection":
                return teams(r.user());

            // positions and chat
            case "sendPosition":
                return savePosition(r.jsonObject(), r.user(), s);
            case "sendPositions":
                for (JsonElement position : r.json().getAsJsonArray()) {
                    savePosition(position.getAsJsonObject(), r.user(), s);
                }
                return null;
            case "sendIamAlive":
                r.user().addProperty("lastAlive", now());
                return null;
            case "fetchPositionsAndChatMessagesNew": {
                Map<String, JsonObject> latest = new LinkedHashMap<>();
                for (JsonElement p : list("positions", s, null)) {
                    JsonObject position = p.getAsJsonObject();
                    JsonObject seen = latest.get(str(position, "username"));
                    if (seen == null || num(seen, "updated") <= num(position, "updated")) {
                        latest.put(str(position, "username"), position);
                    }
                }
                JsonArray positions = new JsonArray();
                latest.values().forEach(positions::add);
                JsonObject payload = new JsonObject();
                payload.add("positions", positions);
                payload.add("chatmessages", list("chatmessages", s, null));
                payload.add("dogPositions", list("etracks", s, o -> o.has("latitude")));
                // The team's reports of today with their items, which the map shows (by the animal's name).
                JsonArray hunts = new JsonArray();
                long dayStart = now() / 86_400L * 86_400L;
                for (JsonElement e : list("reports", s, o -> num(o, "created") >= dayStart)) {
                    JsonObject hunt = new JsonObject();
                    hunt.addProperty("id", id(e.getAsJsonObject()));
                    JsonArray items = new JsonArray();
                    for (JsonElement i : list("reportItems", null, eq("reportId", id(e.getAsJsonObject())))) {
                        JsonObject item = i.getAsJsonObject().deepCopy();
                        JsonObject animal = findFirst("animals", a -> java.util.Objects.equals(str(a, "code"), str(item, "animalCode")));
                        item.addProperty("animalName", animal == null ? null : str(animal, "name"));
                        items.add(item);
                    }
                    hunt.add("items", items);
                    hunts.add(hunt);
                }
                payload.add("hunts", hunts);
                return payload;
            }
            case "sendChatMessage": {
                JsonObject message = r.jsonObject();
                JsonObject user = r.user();
                // Only the team's members write in its chat (a member removed meanwhile is refused).
                if (membership(user, s.teamId) == null) {
                    throw new HttpError(403, "Not a member of team " + s.teamId);
                }
                message.addProperty("username", str(user, "username"));
                message.addProperty("firstName", str(user, "firstName"));
                message.addProperty("lastName", str(user, "lastName"));
                create("chatmessages", message, s);
                for (JsonObject member : kind("users").values()) {
                    if (member != user && membership(member, s.teamId) != null) {
                        JsonObject counters = counters(member, s.teamId);
                        counters.addProperty("CHAT", num(counters, "CHAT") + 1);
                    }
                }
                return null;
            }
            case "deleteChatmessage":
                return delete("chatmessages", r.argLong(0));

            // map objects
            case "fetchMapDetails": {
                JsonObject data = new JsonObject();
                for (String k : new String[] {"areas", "arrows", "borders", "circles", "gameAreas", "gameCameras", "images",
                        "mapLayers", "labels", "lines", "rectangles", "stands", "symbols"}) {
                    data.add(k, list(k, s, null));
                }
                // The app reads the place of a stand, label or game camera from a "position" object.
                for (String k : new String[] {"stands", "labels", "gameCameras"}) {
                    JsonArray placed = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray(k)) {
                        placed.add(placed(e.getAsJsonObject()));
                    }
                    data.add(k, placed);
                }
                JsonObject settings = singletons.getOrDefault("mapSettings", new JsonObject()).deepCopy();
                settings.addProperty("teamId", s.teamId);
                String here = str(singletons.get("secrets"), "hereAccessToken");
                if (here != null) {
                    settings.addProperty("hereAccessToken", here);
                }
                data.add("mapSettings", settings);
                data.addProperty("mapType", str(singletons.get("mapSettings"), "mapType"));
                return data;
            }
            case "createStand":
                return placed(withImage(r, create("stands", r.partJson("body"), s)));
            case "updateStandWithImage":
                return placed(withImage(r, update("stands", r.argLong(0), r.partJson("body"))));
            case "deleteStand":
                return delete("stands", r.argLong(0));
            case "createSymbol":
                return withImage(r, create("symbols", r.partJson("body"), s));
            case "updateSymbol": {
                JsonObject symbol = withImage(r, update("symbols", r.argLong(0), r.partJson("body")));
                // A changed photo that comes without a file is removed.
                if (symbol.has("photoChanged") && symbol.get("photoChanged").getAsBoolean() && r.partFiles("file").isEmpty()) {
                    symbol.remove("imageFilename");
                }
                return symbol;
            }
            case "deleteSymbol":
                return delete("symbols", r.argLong(0));
            case "fetchInfoForGameCamera": {
                long cameraId = r.argLong(0);
                JsonArray images = list("gameCameraImages", s, eq("cameraId", cameraId));
                JsonObject stats = new JsonObject();
                stats.add("latestImage", images.size() == 0 ? JsonNull.INSTANCE : images.get(images.size() - 1));
                return stats;
            }
            case "fetchImagesForGameCamera": {
                JsonObject group = new JsonObject();
                group.addProperty("gameCameraId", r.argLong(0));
                group.add("images", page(list("gameCameraImages", s, eq("cameraId", r.argLong(0))),
                        r.queryInt("page", 0) * r.queryInt("size", 20), r.queryInt("size", 20)));
                JsonArray groups = new JsonArray();
                groups.add(group);
                return groups;
            }

            // trackers and Garmin devices
            case "fetchETrackers": {
                JsonArray trackers = new JsonArray();
                for (JsonElement tracker : list("trackers", s, eq("ownerId", s.userId))) {
                    trackers.add(withTeams(tracker.getAsJsonObject(), r.user()));
                }
                return trackers;
            }
            case "fetchETracks":
                return list("etracks", s, null);
            case "fetchETrackByDeviceId":
            case "getZalvoTorDeviceNumberByDeviceId": {
                String kind = r.endpoint.equals("fetchETrackByDeviceId") ? "etracks" : "trackers";
                JsonObject tracker = findFirst(kind, eq("deviceId", r.arg(0)));
                if (tracker == null && kind.equals("trackers")) {
                    // a device not yet registered as a tracker: the number its SIM card has
                    tracker = findFirst("devices", eq("deviceId", r.arg(0)));
                }
                if (tracker == null) {
                    throw new HttpError(404, "Unknown device " + r.arg(0));
                }
                return tracker;
            }
            case "getZalvoTorTemplateForCreation": {
                JsonObject template = singletons.getOrDefault("trackerTemplate", new JsonObject()).deepCopy();
                template.add("id", JsonNull.INSTANCE);
                return withTeams(template, r.user());
            }
            case "saveZalvoTor": {
                JsonObject tracker = r.jsonObject();
                tracker.addProperty("ownerId", s.userId);
                return withTeams(create("trackers", tracker, s), r.user());
            }
            case "updateZalvoTor": {
                JsonObject tracker = r.jsonObject();
                return update("trackers", id(tracker), tracker);
            }
            case "deleteZalvoTor":
                return delete("trackers", r.argLong(0));
            case "setTrackerVisibility": {
                JsonObject tracker = get("trackers", r.argLong(0));
                JsonObject selection = r.jsonObject();
                JsonArray teams = tracker.has("isVisibleForTeams") && tracker.get("isVisibleForTeams").isJsonArray()
                        ? tracker.getAsJsonArray("isVisibleForTeams") : new JsonArray();
                JsonArray kept = new JsonArray();
                for (JsonElement team : teams) {
                    if (num(team.getAsJsonObject(), "teamId") != num(selection, "teamId")) {
                        kept.add(team);
                    }
                }
                kept.add(selection);
                tracker.add("isVisibleForTeams", kept);
                return null;
            }
            case "setETrackTransmissionInterval":
                deviceUpdate(r.arg(0), "transmissionInterval", new JsonPrimitive(Integer.parseInt(r.arg(1))));
                return null;
            case "setBarkIndicator": {
                JsonObject body = r.jsonObject();
                deviceUpdate(str(body, "deviceId"), "barkIndicator", body.get("barkIndicator"));
                return null;
            }
            case "setTrackColor": {
                JsonObject body = r.jsonObject();
                deviceUpdate(str(body, "deviceId"), "trackColor", body.get("trackColor"));
                return null;
            }
            case "invertETrackVisibilityForTeam": {
                JsonObject tracker = findFirst("trackers", eq("deviceId", r.arg(0)));
                if (tracker == null) {
                    throw new HttpError(404, "Unknown device " + r.arg(0));
                }
                JsonArray hidden = tracker.has("hiddenForTeams") ? tracker.getAsJsonArray("hiddenForTeams") : new JsonArray();
                JsonPrimitive team = new JsonPrimitive(Long.parseLong(r.arg(1)));
                if (!hidden.remove(team)) {
                    hidden.add(team);
                }
                tracker.add("hiddenForTeams", hidden);
                return null;
            }
            case "restartETrack":
            case "shutdownETrack":
                deviceUpdate(r.arg(0), "lastCommand", new JsonPrimitive(r.endpoint));
                if (r.endpoint.equals("shutdownETrack")) {
                    deviceUpdate(r.arg(0), "isTurnedOn", new JsonPrimitive(false));
                }
                return null;
            case "fetchAvailableGarminDeviceModels":
                return kindArray("garminDeviceModels");
            case "fetchGarminDevices":
                return list("garminDevices", s, eq("ownerId", s.userId));
            case "fetchGarminCollarsForHandheld":
                return list("trackers", s, eq("garminDeviceId", r.argLong(0)));
            case "saveGarminDevice": {
                JsonObject device = r.jsonObject();
                device.addProperty("ownerId", s.userId);
                return create("garminDevices", device, s);
            }
            case "updateGarminDevice": {
                JsonObject device = r.jsonObject();
                return update("garminDevices", id(device), device);
            }
            case "deleteGarminDevice":
                return delete("garminDevices", r.argLong(0));

            // feed, profiles, follows
            case "fetchLatestFeeds":
                return feeds(r, s, f -> canSee(f, s), r.args.isEmpty() ? -1 : r.argLong(0));
            case "fetchLatestFeedsForProfile": {
                long profileId = r.argLong(0);
                return feeds(r, s, f -> num(f.getAsJsonObject("creator"), "id") == profileId && canSee(f, s),
                        r.args.size() > 1 ? r.argLong(1) : -1);
            }
            case "fetchLatestFeedImagesForProfile": {
                long profileId = r.argLong(0);
                JsonArray entries = feeds(r, s, f -> num(f.getAsJsonObject("creator"), "id") == profileId
                        && str(f, "imageFilename") != null && canSee(f, s), r.args.size() > 1 ? r.argLong(1) : -1);
                JsonArray photos = new JsonArray();
                for (JsonElement e : entries) {
                    JsonObject photo = new JsonObject();
                    photo.add("id", e.getAsJsonObject().get("id"));
                    photo.add("imageFilename", e.getAsJsonObject().get("imageFilename"));
                    photo.addProperty("imageFilepath", fileServerUrl() + "/" + str(e.getAsJsonObject(), "imageFilename"));
                    photo.addProperty("thumbImageFilepath", fileServerUrl() + "/" + str(e.getAsJsonObject(), "imageFilename"));
                    photos.add(photo);
                }
                return photos;
            }
            case "fetchLatestFeedsForCurrentTeam":
                return feeds(r, s, f -> num(f, "teamId") == s.teamId, r.argLong(0));
            case "fetchSingleFeedById":
                return feedView(get("feeds", r.argLong(0)), s);
            case "fetchFeedEntryByCalendarEventId":
            case "fetchFeedEntryByReportId": {
                String field = r.endpoint.endsWith("CalendarEventId") ? "calendarEventId" : "huntReportId";
                JsonObject feed = findFirst("feeds", eq(field, r.argLong(0)));
                if (feed == null) {
                    throw new HttpError(404, "No feed entry");
                }
                return feedView(feed, s);
            }
            case "postFeedWithDescriptionAndImage":
            case "postFeedWithDescriptionOnly": {
                JsonObject feed = r.partJson("description");
                if (!feed.has("description") && feed.has("text")) {
                    feed.add("description", feed.get("text"));
                }
                List<String> images = r.partFiles("file");
                if (!images.isEmpty()) {
                    feed.addProperty("imageFilename", images.get(0));
                }
                feed.add("creator", publicUser(r.user()));
                // A post without a team is a personal one, open to the creator's followers.
                boolean personal = num(feed, "teamId") == 0;
                feed.addProperty("teamId", personal ? 0L : num(feed, "teamId"));
                feed.addProperty("availableForFollowers", personal);
                feed.add("comments", new JsonArray());
                feed.add("likes", new JsonArray());
                feed.remove("id");
                return feedView(create("feeds", feed, null), s);
            }
            case "updateFeedEntry": {
                JsonObject body = r.jsonObject();
                JsonObject feed = get("feeds", id(body));
                ownFeed(feed, s);
                return feedView(update("feeds", id(body), body), s);
            }
            case "deleteFeedWithId":
                ownFeed(get("feeds", r.argLong(0)), s);
                return delete("feeds", r.argLong(0));
            case "updateLikePostWithId": {
                JsonObject feed = get("feeds", r.argLong(0));
                JsonArray likes = feed.getAsJsonArray("likes");
                JsonArray kept = new JsonArray();
                boolean liked = false;
                for (JsonElement like : likes) {
                    if (num(like.getAsJsonObject(), "id") == s.userId) {
                        liked = true;
                    } else {
                        kept.add(like);
                    }
                }
                if (!liked) {
                    kept.add(publicUser(r.user()));
                }
                feed.add("likes", kept);
                return feedView(feed, s);
            }
            case "reportFeed":
            case "reportUser": {
                // The reported post or user must exist; the report is kept for the moderators.
                boolean feed = r.endpoint.equals("reportFeed");
                long objectId = r.argLong(0);
                get(feed ? "feeds" : "users", objectId);
                JsonObject report = r.jsonObject();
                report.addProperty(feed ? "feedId" : "userId", objectId);
                report.addProperty("reporterId", s.userId);
                create("contentReports", report, null);
                return null;
            }
            case "postComment": {
                JsonObject comment = r.jsonObject();
                JsonObject feed = get("feeds", num(comment, "feedId"));
                comment.add("creator", publicUser(r.user()));
                create("comments", comment, null);
                feed.getAsJsonArray("comments").add(comment);
                return comment;
            }
            case "updateComment": {
                JsonObject body = r.jsonObject();
                JsonObject comment = get("comments", id(body));
                if (num(comment.getAsJsonObject("creator"), "id") != s.userId) {
                    throw new HttpError(403, "Not your comment");
                }
                comment.add("text", body.get("text"));
                return comment;
            }
            case "deleteCommentWithId": {
                JsonObject comment = get("comments", r.argLong(0));
                JsonObject feed = kind("feeds").get(num(comment, "feedId"));
                if (feed != null) {
                    feed.getAsJsonArray("comments").remove(comment);
                }
                return delete("comments", r.argLong(0));
            }
            case "getUserFeedProfile":
            case "getCurrentUserFeedProfile": {
                JsonObject profile = feedUser(r.endpoint.equals("getUserFeedProfile") ? get("users", r.argLong(0)) : r.user(), s);
                // Nobody follows herself: the user's own profile has no follow states.
                if (id(profile) == s.userId) {
                    profile.remove("followingState");
                    profile.remove("followerState");
                }
                return profile;
            }
            case "updateCurrentUserInfo":
            case "changeUserEmail":
            case "updateCurrentUserDescription": {
                JsonObject body = r.jsonObject();
                body.remove("password");
                body.remove("teams");
                body.remove("username");
                // The app sends the postal address as an object; profiles keep its fields flat.
                if (body.has("address") && body.get("address").isJsonObject()) {
                    JsonObject address = body.remove("address").getAsJsonObject();
                    body.add("address", address.get("address"));
                    body.add("city", address.get("city"));
                    body.add("zip", address.get("zip"));
                    if (address.has("country") && address.get("country").isJsonObject()) {
                        body.add("country", address.getAsJsonObject("country").get("isoCode"));
                    }
                }
                update("users", s.userId, body);
                return null;
            }
            case "updateCurrentUserImage": {
                List<String> images = r.partFiles("file");
                r.user().addProperty("imageFilename", images.isEmpty() ? null : images.get(0));
                return null;
            }
            case "deleteCurrentUserImage":
                r.user().add("imageFilename", JsonNull.INSTANCE);
                return null;
            case "deleteCurrentUser":
                sessions.values().removeIf(v -> v[0] == s.userId);
                return delete("users", s.userId);
            case "findPeople": {
                String search = String.valueOf(r.query.getOrDefault("search", "")).toLowerCase();
                JsonArray people = new JsonArray();
                for (JsonObject user : kind("users").values()) {
                    String name = (str(user, "firstName") + " " + str(user, "lastName") + " " + str(user, "email")).toLowerCase();
                    if (name.contains(search)) {
                        people.add(feedUser(user, s));
                    }
                }
                return page(people, r.queryInt("offset", 0), r.queryInt("size", 10));
            }
            case "fetchSuggestedPeople": {
                List<Long> skip = new ArrayList<>();
                for (JsonElement id : r.json().getAsJsonArray()) {
                    skip.add(id.getAsLong());
                }
                JsonArray people = new JsonArray();
                for (JsonObject user : kind("users").values()) {
                    if (id(user) != s.userId && !skip.contains(id(user)) && follow(s.userId, id(user)) == null) {
                        people.add(feedUser(user, s));
                    }
                }
                return people;
            }
            case "fetchNewFollowers":
            case "fetchFollowers":
            case "fetchFollowing": {
                long profileId = r.argLong(0);
                boolean following = r.endpoint.equals("fetchFollowing");
                JsonArray people = new JsonArray();
                for (JsonObject follow : kind("follows").values()) {
                    long self = num(follow, following ? "followerId" : "followedId");
                    String state = str(follow, "state");
                    // The people one stopped following stay among the followed until the list is cleared.
                    boolean wanted = r.endpoint.equals("fetchNewFollowers") ? "PENDING".equals(state)
                            : "APPROVED".equals(state) || following && "UNFOLLOWED".equals(state);
                    JsonObject other = kind("users").get(num(follow, following ? "followedId" : "followerId"));
                    if (self == profileId && wanted && other != null) {
                        people.add(feedUser(other, s));
                    }
                }
                return people;
            }
            case "followUser": {
                long target = r.argLong(0);
                JsonObject user = get("users", target);
                if (follow(s.userId, target) == null) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("followerId", s.userId);
                    follow.addProperty("followedId", target);
                    follow.addProperty("state", user.has("autoApproveFollowers")
                            && user.get("autoApproveFollowers").getAsBoolean() ? "APPROVED" : "PENDING");
                    create("follows", follow, null);
                }
                // The followed user's profile, with the new following state.
                return feedUser(user, s);
            }
            case "unFollowUser": {
                JsonObject follow = follow(s.userId, r.argLong(0));
                if (follow != null) {
                    follow.addProperty("state", "UNFOLLOWED");
                }
                // The unfollowed user's profile, with the new following state.
                return feedUser(get("users", r.argLong(0)), s);
            }
            case "allowFollower":
            case "denyFollower": {
                JsonObject follow = follow(r.argLong(0), s.userId);
                if (follow == null) {
                    throw new HttpError(404, "No such follower");
                }
                follow.addProperty("state", r.endpoint.equals("allowFollower") ? "APPROVED" : "BLOCKED");
                return null;
            }
            case "clearUnFollowed":
            case "clearBlocked": {
                String state = r.endpoint.equals("clearBlocked") ? "BLOCKED" : "UNFOLLOWED";
                kind("follows").values().removeIf(f -> state.equals(str(f, "state"))
                        && (num(f, "followerId") == s.userId || num(f, "followedId") == s.userId));
                return null;
            }

            // conversations
            case "fetchSyledorConversations": {
                long lastId = r.args.isEmpty() ? Long.MAX_VALUE : r.argLong(0);
                JsonArray mine = new JsonArray();
                List<JsonObject> sorted = new ArrayList<>(kind("conversations").values());
                sorted.sort(Comparator.comparingLong(o -> -id(o)));
                for (JsonObject conversation : sorted) {
                    if (id(conversation) < lastId && participates(conversation, s.userId)) {
                        JsonObject view = conversation.deepCopy();
                        view.addProperty("isRead", readers(conversation).contains(new JsonPrimitive(s.userId)));
                        mine.add(view);
                    }
                }
                return page(mine, 0, r.queryInt("size", 20));
            }
            case "fetchUnreadSyledorConversationIds": {
                JsonArray unread = new JsonArray();
                for (JsonObject conversation : kind("conversations").values()) {
                    if (participates(conversation, s.userId) && !readers(conversation).contains(new JsonPrimitive(s.userId))) {
                        unread.add(id(conversation));
                    }
                }
                return unread;
            }
            case "fetchSyledorConversationItems": {
                JsonObject conversation = get("conversations", r.argLong(0));
                if (!participates(conversation, s.userId)) {
                    throw new HttpError(403, "Not a participant");
                }
                readers(conversation).add(s.userId);
                JsonArray items = list("conversationItems", s, eq("conversationId", id(conversation)));
                // Each item tells how many take part, for its "read by n of m".
                items.forEach(i -> i.getAsJsonObject().addProperty("countParticipants", conversation.getAsJsonArray("participants").size()));
                return items;
            }
            case "createSyledorConversation": {
                JsonObject request = r.partJson("body");
                JsonObject conversation = new JsonObject();
                conversation.addProperty("subject", str(request, "subject"));
                conversation.addProperty("firstSenderId", s.userId);
                conversation.addProperty("type", "MESSAGE");
                JsonArray participants = new JsonArray();
                participants.add(participant(r.user()));
                if (request.has("contacts")) {
                    for (JsonElement contact : request.getAsJsonArray("contacts")) {
                        participants.add(participant(get("users", contact.getAsLong())));
                    }
                }
                conversation.add("participants", participants);
                conversation.add("readers", new JsonArray());
                create("conversations", conversation, null);
                conversationItem(r, id(conversation), str(request, "subject"), str(request, "text"), r.partFiles("file"));
                return conversation;
            }
            case "replyOnSyledorConversation": {
                JsonObject request = r.jsonObject();
                JsonObject conversation = get("conversations", num(request, "conversationId"));
                if (!participates(conversation, s.userId)) {
                    throw new HttpError(403, "Not a participant");
                }
                conversation.add("readers", new JsonArray());
                return conversationItem(r, id(conversation), str(request, "subject"), str(request, "text"), new ArrayList<>());
            }
            case "editSyledorConversationItem": {
                JsonObject request = r.jsonObject();
                JsonObject item = ownItem(id(request), s);
                item.add("text", request.get("text"));
                item.add("subject", request.get("subject"));
                item.addProperty("updated", now());
                return item;
            }
            case "deleteSyledorConversationItem":
                ownItem(r.argLong(0), s);
                return delete("conversationItems", r.argLong(0));
            case "deleteSyledorConversation": {
                long conversationId = r.argLong(0);
                if (!participates(get("conversations", conversationId), s.userId)) {
                    throw new HttpError(403, "Not a participant");
                }
                kind("conversationItems").values().removeIf(i -> num(i, "conversationId") == conversationId);
                return delete("conversations", conversationId);
            }
            case "deleteSyledorConversationAttachment": {
                JsonObject item = ownItem(r.argLong(0), s);
                String name = r.arg(1);
                List<String> names = new ArrayList<>(List.of(String.valueOf(str(item, "filenames")).split(",")));
                if (!names.remove(name)) {
                    throw new HttpError(404, "No attachment " + name);
                }
                item.addProperty("filenames", String.join(",", names));
                files.remove(name);
                return null;
            }
            case "getSyledorUsersAccordingToParameters": {
                JsonObject request = r.jsonObject();
                String search = String.valueOf(str(request, "searchString") == null ? "" : str(request, "searchString")).toLowerCase();
                List<Long> teams = new ArrayList<>();
                if (request.has("teams") && request.get("teams").isJsonArray()) {
                    request.getAsJsonArray("teams").forEach(t -> teams.add(t.getAsLong()));
                }
                JsonArray users = new JsonArray();
                for (JsonObject user : kind("users").values()) {
                    boolean inTeams = teams.isEmpty() ? membership(user, s.teamId) != null
                            : teams.stream().anyMatch(t -> membership(user, t) != null);
                    String name = (str(user, "firstName") + " " + str(user, "lastName")).toLowerCase();
                    if (id(user) != s.userId && inTeams && name.contains(search)) {
                        users.add(participant(user));
                    }
                }
                return users;
            }

            // hunting reports
            case "fetchAnimals":
                return kindArray("animals");
            case "fetchHuntTypes":
                return kindArray("huntTypes");
            case "fetchHuntingReportsByYears": {
                Map<Long, JsonArray> byYear = new java.util.TreeMap<>(Comparator.reverseOrder());
                for (JsonElement e : list("reports", s, null)) {
                    JsonObject report = e.getAsJsonObject();
                    long year = java.time.Instant.ofEpochSecond(num(report, "startDate") == 0 ? num(report, "created")
                            : num(report, "startDate")).atZone(java.time.ZoneOffset.UTC).getYear();
                    byYear.computeIfAbsent(year, y -> new JsonArray()).add(report(report));
                }
                JsonArray years = new JsonArray();
                for (Map.Entry<Long, JsonArray> year : byYear.entrySet()) {
                    JsonObject y = new JsonObject();
                    y.addProperty("year", year.getKey());
                    y.addProperty("seasonTitle", String.valueOf(year.getKey()));
                    y.add("huntList", year.getValue());
                    years.add(y);
                }
                return years;
            }
            case "fetchReportListForToday": {
                long dayStart = now() / 86_400L * 86_400L;
                return list("reports", s, o -> num(o, "created") >= dayStart);
            }
            case "fetchReportById":
                return report(get("reports", r.argLong(0)));
            case "createReport":
            case "updateReport": {
                JsonObject request = r.jsonObject();
                JsonElement items = request.remove("shootingObservations");
                JsonObject report;
                if (r.endpoint.equals("createReport")) {
                    request.remove("id");
                    request.addProperty("authorId", s.userId);
                    report = create("reports", request, s);
                    JsonObject feed = new JsonObject();
                    feed.addProperty("huntReportId", id(report));
                    feed.addProperty("huntReportName", str(report, "title"));
                    feed.addProperty("teamId", s.teamId);
                    feed.add("creator", publicUser(r.user()));
                    feed.add("comments", new JsonArray());
                    feed.add("likes", new JsonArray());
                    create("feeds", feed, null);
                } else {
                    report = update("reports", id(request), request);
                }
                if (items != null && items.isJsonArray()) {
                    saveReportItems(id(report), items.getAsJsonArray());
                }
                report.addProperty("lastAuthor", str(r.user(), "firstName") + " " + str(r.user(), "lastName"));
                return report(report);
            }
            case "deleteReportById": {
                long reportId = r.argLong(0);
                kind("reportItems").values().removeIf(i -> num(i, "reportId") == reportId);
                return delete("reports", reportId);
            }
            case "createReportItemWithReportId":
            case "updateReportItemWithReportId": {
                long reportId = r.argLong(0);
                get("reports", reportId);
                JsonObject request = r.partJson("body");
                request.addProperty("reportId", reportId);
                List<String> images = r.partFiles("file");
                if (!images.isEmpty()) {
                    request.addProperty("image", images.get(0));
                }
                if (r.endpoint.startsWith("create")) {
                    request.remove("id");
                    return create("reportItems", request, null);
                }
                return update("reportItems", id(request), request);
            }
            case "fetchReportItemById": {
                JsonObject item = get("reportItems", r.argLong(1));
                if (num(item, "reportId") != r.argLong(0)) {
                    throw new HttpError(404, "No such item in report " + r.arg(0));
                }
                return item;
            }
            case "deleteReportItemWithId":
                return delete("reportItems", r.argLong(1));

            // calendar
            case "fetchCalendarEvents": {
                long from = Long.parseLong(r.query.getOrDefault("from", "0"));
                long to = Long.parseLong(r.query.getOrDefault("to", String.valueOf(Long.MAX_VALUE)));
                return list("calendarEvents", s, e -> num(e, "start") <= to && (num(e, "end") == 0 ? num(e, "start") : num(e, "end")) >= from);
            }
            case "fetchCalendarEventById":
                return get("calendarEvents", r.argLong(0));
            case "createCalendarEvent": {
                JsonObject event = r.jsonObject();
                event.remove("id");
                event.addProperty("authorId", s.userId);
                create("calendarEvents", event, s);
                numberInvitations(event);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id(event));
                return answer;
            }
            case "updateCalendarEvent": {
                JsonObject event = r.jsonObject();
                update("calendarEvents", id(event), event);
                numberInvitations(get("calendarEvents", id(event)));
                return null;
            }
            case "deleteCalendarEvent":
                return delete("calendarEvents", r.argLong(0));
            case "updateCalendarInvitation": {
                JsonObject request = r.jsonObject();
                JsonObject event = get("calendarEvents", num(request, "eventId"));
                JsonArray invitations = event.has("invitations") ? event.getAsJsonArray("invitations") : new JsonArray();
                for (JsonElement i : invitations) {
                    JsonObject invitation = i.getAsJsonObject();
                    if (id(invitation) == num(request, "invitationId") || id(invitation) == num(request, "id")) {
                        for (String field : new String[] {"invitationAnswer", "answer", "comment"}) {
                            if (request.has(field)) {
                                // Kept under the invitation's own name, which the app reads back.
                                invitation.add(field.equals("invitationAnswer") ? "answer" : field, request.get(field));
                            }
                        }
                        return null;
                    }
                }
                throw new HttpError(404, "No such invitation");
            }
            case "getCalendarEventSmsMessage": {
                JsonObject params = r.jsonObject();
                JsonObject message = new JsonObject();
                message.addProperty("smsMessage", str(get("teams", s.teamId), "name") + ": " + str(params, "title")
                        + " " + java.time.Instant.ofEpochSecond(num(params, "start")));
                return message;
            }
            default:
                throw new HttpError(404, "Unknown endpoint " + r.endpoint);
        }
    }

    // ---- helpers of the endpoints ----

    String fileServerUrl() {
        return "http://127.0.0.1:" + port() + "/files";
    }

    JsonElement login(Req r, JsonObject user) {
        String token = UUID.randomUUID().toString();
        long teamId = num(user, "currentTeamId");
        if (membership(user, teamId) == null && user.getAsJsonArray("teams").size() > 0) {
            teamId = num(user.getAsJsonArray("teams").get(0).getAsJsonObject(), "id");
        }
        sessions.put(token, new long[] {id(user), teamId});
        r.headersOut.put(TOKEN_HEADER, token);
        JsonObject response = new JsonObject();
        response.addProperty("id", id(user));
        response.add("username", user.get("username"));
        response.add("email", user.get("email"));
        response.add("imageFilename", user.get("imageFilename"));
        JsonObject membership = membership(user, teamId);
        response.add("roles", membership == null ? new JsonArray() : membership.get("roles"));
        response.addProperty("teamId", teamId);
        response.addProperty("teamName", membership == null ? null : str(kind("teams").get(teamId), "name"));
        response.addProperty("fileServerUrl", fileServerUrl());
        response.add("teams", teams(user));
        response.addProperty("language", str(user, "language") == null ? "en" : str(user, "language"));
        response.add("msgcounters", msgCounters(user, teamId));
        // A user the server asks for a new password ("needChangePassword", cleared by updatePassword),
        // and one not yet asked about e-mails ("unsubscribeEmailPopupText" without "unsubscribeEmail").
        response.addProperty("needChangePassword", user.has("needChangePassword") && user.get("needChangePassword").getAsBoolean());
        response.add("needChangePasswordReason", user.get("needChangePasswordReason"));
        response.addProperty("showUnsubscribeEmailPopup", str(user, "unsubscribeEmailPopupText") != null && !user.has("unsubscribeEmail"));
        response.add("unsubscribeEmailPopupText", user.get("unsubscribeEmailPopupText"));
        response.add("countryIsoCode", user.get("countryIsoCode"));
        return response;
    }

    /** The user's membership entry in a team ({id, roles, memberStatus}), or null. */
    static JsonObject membership(JsonObject user, long teamId) {
        if (!user.has("teams")) {
            return null;
        }
        for (JsonElement team : user.getAsJsonArray("teams")) {
            if (num(team.getAsJsonObject(), "id") == teamId) {
                return team.getAsJsonObject();
            }
        }
        return null;
    }

    void join(JsonObject user, long teamId, String role, JsonObject guestCode) {
        get("teams", teamId);
        if (membership(user, teamId) == null) {
            JsonObject membership = new JsonObject();
            membership.addProperty("id", teamId);
            JsonArray roles = new JsonArray();
            roles.add(role == null ? "ROLE_USER" : role);
            membership.add("roles", roles);
            user.getAsJsonArray("teams").add(membership);
        }
        if (guestCode != null) {
            JsonArray joined = guestCode.has("joined") ? guestCode.getAsJsonArray("joined") : new JsonArray();
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", id(user));
            entry.addProperty("guestCodeId", id(guestCode));
            entry.addProperty("fullName", str(user, "firstName") + " " + str(user, "lastName"));
            joined.add(entry);
            guestCode.add("joined", joined);
        }
    }

    /** The user's teams in the form of the login answer's Team. */
    JsonArray teams(JsonObject user) {
        JsonArray teams = new JsonArray();
        for (JsonElement m : user.getAsJsonArray("teams")) {
            JsonObject membership = m.getAsJsonObject();
            JsonObject team = get("teams", num(membership, "id")).deepCopy();
            team.add("roles", membership.get("roles"));
            if (!team.has("memberStatus")) {
                team.addProperty("memberStatus", "BASIC");
            }
            teams.add(team);
        }
        return teams;
    }

    /** The counters as the app reads them (FeedCounters): FEED, and each team's CALENDAR and CHAT under "teams". */
    static JsonObject msgCounters(JsonObject user, long teamId) {
        JsonObject all = new JsonObject();
        all.addProperty("FEED", num(counters(user, teamId), "FEED"));
        JsonArray teams = new JsonArray();
        if (user.has("teams")) {
            for (JsonElement team : user.getAsJsonArray("teams")) {
                teams.add(counters(user, num(team.getAsJsonObject(), "id")));
            }
        }
        all.add("teams", teams);
        return all;
    }

    static JsonObject counters(JsonObject user, long teamId) {
        JsonObject all = user.has("counters") ? user.getAsJsonObject("counters") : new JsonObject();
        user.add("counters", all);
        JsonObject counters = all.has(String.valueOf(teamId)) ? all.getAsJsonObject(String.valueOf(teamId)) : new JsonObject();
        counters.addProperty("teamId", teamId);
        for (String category : new String[] {"CALENDAR", "CHAT"}) {
            if (!counters.has(category)) {
                counters.addProperty(category, 0);
            }
        }
        all.add(String.valueOf(teamId), counters);
        return counters;
    }

    /** A user as others see it: no password, tokens or counters. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String secret : new String[] {"password", "fcmToken", "counters", "teams", "currentTeamId"}) {
            copy.remove(secret);
        }
        copy.addProperty("fullName", str(user, "firstName") + " " + str(user, "lastName"));
        return copy;
    }

    JsonObject feedUser(JsonObject user, Session s) {
        JsonObject feedUser = publicUser(user);
        long id = id(user);
        long followers = 0, followed = 0, pending = 0, feeds = 0;
        for (JsonObject follow : kind("follows").values()) {
            String state = str(follow, "state");
            if (num(follow, "followedId") == id && "APPROVED".equals(state)) {
                followers++;
            }
            if (num(follow, "followedId") == id && "PENDING".equals(state)) {
                pending++;
            }
            if (num(follow, "followerId") == id && "APPROVED".equals(state)) {
                followed++;
            }
        }
        for (JsonObject feed : kind("feeds").values()) {
            if (num(feed.getAsJsonObject("creator"), "id") == id) {
                feeds++;
            }
        }
        feedUser.addProperty("countFollowers", followers);
        feedUser.addProperty("countFollowed", followed);
        feedUser.addProperty("countNewFollowers", pending);
        feedUser.addProperty("countPersonalFeeds", feeds);
        JsonObject following = follow(s.userId, id);
        JsonObject follower = follow(id, s.userId);
        feedUser.addProperty("followingState", followState(following));
        feedUser.addProperty("followerState", followState(follower));
        return feedUser;
    }

    /** A follow's state as the app names it (EHFeedUser.FeedFollowerState); no follow is UNFOLLOW. */
    static String followState(JsonObject follow) {
        String state = follow == null ? null : str(follow, "state");
        return "APPROVED".equals(state) ? "FOLLOW" : "PENDING".equals(state) ? "NEW"
                : "BLOCKED".equals(state) ? "BLOCKED" : "UNFOLLOW";
    }

    JsonObject follow(long followerId, long followedId) {
        return findFirst("follows", f -> num(f, "followerId") == followerId && num(f, "followedId") == followedId);
    }

    /** A feed entry is seen by its team's members, and by approved followers when it is open to them. */
    boolean canSee(JsonObject feed, Session s) {
        long creator = num(feed.getAsJsonObject("creator"), "id");
        JsonObject user = kind("users").get(s.userId);
        JsonObject follow = follow(s.userId, creator);
        return creator == s.userId || (user != null && membership(user, num(feed, "teamId")) != null)
                || (feed.has("availableForFollowers") && feed.get("availableForFollowers").getAsBoolean()
                && follow != null && "APPROVED".equals(str(follow, "state")));
    }

    void ownFeed(JsonObject feed, Session s) {
        if (num(feed.getAsJsonObject("creator"), "id") != s.userId) {
            throw new HttpError(403, "Not your post");
        }
    }

    JsonObject feedView(JsonObject feed, Session s) {
        JsonObject view = feed.deepCopy();
        boolean own = num(feed.getAsJsonObject("creator"), "id") == s.userId;
        view.addProperty("canDelete", own);
        view.addProperty("canEdit", own);
        boolean liked = false;
        for (JsonElement like : feed.has("likes") ? feed.getAsJsonArray("likes") : new JsonArray()) {
            liked |= num(like.getAsJsonObject(), "id") == s.userId;
        }
        view.addProperty("isLiked", liked);
        JsonObject team = kind("teams").get(num(feed, "teamId"));
        view.addProperty("teamName", str(team, "name"));
        return view;
    }

    /** Newest first, older than the given entry (when one is given), one page of ?count. */
    JsonArray feeds(Req r, Session s, Predicate<JsonObject> filter, long before) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject feed : kind("feeds").values()) {
            if ((before < 0 || id(feed) < before) && filter.test(feed)) {
                matching.add(feed);
            }
        }
        matching.sort(Comparator.comparingLong(f -> -id(f)));
        JsonArray page = new JsonArray();
        for (JsonObject feed : matching.subList(0, Math.min(matching.size(), r.queryInt("count", 12)))) {
            page.add(feedView(feed, s));
        }
        return page;
    }

    static JsonArray page(JsonArray all, int offset, int size) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    JsonArray kindArray(String kind) {
        JsonArray array = new JsonArray();
        kind(kind).values().forEach(array::add);
        return array;
    }

    JsonObject savePosition(JsonObject position, JsonObject user, Session s) {
        position.addProperty("username", str(user, "username"));
        if (!position.has("updated")) {
            position.addProperty("updated", now());
        }
        position.remove("id");
        return create("positions", position, s);
    }

    /** A copy of a stand, label or game camera with its place in a "position" object, as the app reads it. */
    JsonObject placed(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        if (!o.has("position") && o.has("latitude")) {
            JsonObject position = new JsonObject();
            position.add("latitude", o.get("latitude"));
            position.add("longitude", o.get("longitude"));
            o.add("position", position);
        }
        return o;
    }

    JsonObject withImage(Req r, JsonObject object) {
        List<String> images = r.partFiles("file");
        if (!images.isEmpty()) {
            object.addProperty("imageFilename", images.get(0));
        }
        return object;
    }

    /**
     * A tracker as the app reads it: one entry under "teams" per team of its owner, saying whether
     * the tracker shows in that team ("selected") and on which of the owner's dogs there. The
     * choices come from the tracker's own "teams" as saved and from setTrackerVisibility.
     */
    JsonObject withTeams(JsonObject tracker, JsonObject owner) {
        JsonObject out = tracker.deepCopy();
        Map<Long, JsonObject> chosen = new HashMap<>();
        for (String field : new String[] {"teams", "isVisibleForTeams"}) {
            if (tracker.has(field) && tracker.get(field).isJsonArray()) {
                for (JsonElement e : tracker.getAsJsonArray(field)) {
                    chosen.put(num(e.getAsJsonObject(), "teamId"), e.getAsJsonObject());
                }
            }
        }
        JsonArray teams = new JsonArray();
        for (JsonElement m : owner.getAsJsonArray("teams")) {
            long teamId = num(m.getAsJsonObject(), "id");
            JsonObject choice = chosen.get(teamId);
            JsonObject team = new JsonObject();
            team.addProperty("teamId", teamId);
            team.addProperty("teamName", str(get("teams", teamId), "name"));
            team.addProperty("selected", choice != null && "true".equals(str(choice, "selected")));
            JsonArray dogs = new JsonArray();
            for (JsonObject dog : kind("dogs").values()) {
                if (num(dog, "teamId") == teamId && num(dog, "ownerId") == id(owner)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", id(dog));
                    d.addProperty("name", str(dog, "name"));
                    dogs.add(d);
                    if (choice != null && num(choice, "dogId") == id(dog)) {
                        team.addProperty("dogId", id(dog));
                        team.addProperty("dogName", str(dog, "name"));
                    }
                }
            }
            team.add("availableDogs", dogs);
            teams.add(team);
        }
        out.add("teams", teams);
        return out;
    }

    /** Sets a field on the tracker and the team tracker of a device, and on the dogs wearing it. */
    void deviceUpdate(String deviceId, String field, JsonElement value) {
        boolean found = false;
        for (String kind : new String[] {"trackers", "etracks", "dogs"}) {
            for (JsonObject object : kind(kind).values()) {
                if (deviceId != null && deviceId.equals(str(object, "deviceId"))) {
                    object.add(field, value);
                    found = true;
                }
            }
        }
        if (!found) {
            throw new HttpError(404, "Unknown device " + deviceId);
        }
    }

    JsonObject participant(JsonObject user) {
        JsonObject participant = new JsonObject();
        participant.addProperty("id", id(user));
        participant.addProperty("fullName", str(user, "firstName") + " " + str(user, "lastName"));
        participant.add("imageFilename", user.get("imageFilename"));
        participant.addProperty("ini", (String.valueOf(str(user, "firstName")).substring(0, 1)
                + String.valueOf(str(user, "lastName")).substring(0, 1)).toUpperCase());
        participant.addProperty("isGuest", false);
        return participant;
    }

    static boolean participates(JsonObject conversation, long userId) {
        for (JsonElement p : conversation.getAsJsonArray("participants")) {
            if (num(p.getAsJsonObject(), "id") == userId) {
                return true;
            }
        }
        return false;
    }

    static JsonArray readers(JsonObject conversation) {
        if (!conversation.has("readers")) {
            conversation.add("readers", new JsonArray());
        }
        return conversation.getAsJsonArray("readers");
    }

    JsonObject conversationItem(Req r, long conversationId, String subject, String text, List<String> fileNames) {
        JsonObject user = r.user();
        JsonObject item = new JsonObject();
        item.addProperty("conversationId", conversationId);
        item.addProperty("senderId", id(user));
        item.addProperty("senderName", str(user, "firstName") + " " + str(user, "lastName"));
        item.add("senderPhoto", user.get("imageFilename"));
        item.addProperty("subject", subject);
        item.addProperty("text", text);
        item.addProperty("filenames", String.join(",", fileNames));
        create("conversationItems", item, null);
        JsonObject conversation = get("conversations", conversationId);
        conversation.addProperty("updated", now());
        readers(conversation).add(id(user));
        return item;
    }

    JsonObject ownItem(long itemId, Session s) {
        JsonObject item = get("conversationItems", itemId);
        if (num(item, "senderId") != s.userId) {
            throw new HttpError(403, "Not your message");
        }
        return item;
    }

    JsonObject report(JsonObject report) {
        JsonObject view = report.deepCopy();
        view.add("shootingObservations", list("reportItems", null, eq("reportId", id(report))));
        return view;
    }

    /** The report's items become those sent with it: known ids are updated, the others created, the rest dropped. */
    void saveReportItems(long reportId, JsonArray items) {
        java.util.Set<Long> kept = new java.util.HashSet<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("reportId", reportId);
            JsonObject stored = kind("reportItems").get(id(item));
            kept.add(id(stored != null && num(stored, "reportId") == reportId ? update("reportItems", id(item), item)
                    : create("reportItems", item, null)));
        }
        kind("reportItems").values().removeIf(i -> num(i, "reportId") == reportId && !kept.contains(id(i)));
    }

    void numberInvitations(JsonObject event) {
        if (event.has("invitations") && event.get("invitations").isJsonArray()) {
            for (JsonElement i : event.getAsJsonArray("invitations")) {
                JsonObject invitation = i.getAsJsonObject();
                if (id(invitation) <= 0) {
                    invitation.addProperty("id", ids.getAndIncrement());
                }
                invitation.addProperty("eventId", id(event));
            }
        }
    }
}
