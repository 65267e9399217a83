/*
 * Stand-in of the iBuy Mobile API server for tests and the local run: a small in-memory server on
 * the JDK's com.sun.net.httpserver with Gson, seeded from stubs/server/seed.json. It serves the
 * paths of com.evveza.ibuy.ApiInterface under /api/mobileapiv2/ (and /api/mobileapi/), stores
 * what the app posts and answers from what it holds.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

/**
 * The server. {@link #records(String)} gives what it holds per kind (live objects: a test may edit
 * one to set up server state, e.g. approve a crop). The kinds:
 * <ul>
 * <li>seeded reference data: users (staff, with password), season (one record: year, the *Open
 * flags and "charges" used by statements), regions, clubs, grades, inputTypes, sortCodes, floors,
 * inspectionTypes, inspectionQuestions, payments and advances (GrowerID, Season, amountUsd);</li>
 * <li>grower records (NRCs in the dashed form): growers (User shape plus server "ID", upsert by nrc), crops, contracts,
 * banks, pans, inputs, rainfall, boundaries, inspections;</li>
 * <li>files (bytes in {@link #file(String)}): inspectionPhotos, registryFiles, growerImages,
 * uploads (HR);</li>
 * <li>floor: bales (keyed by "id", with auditTrail), bookings, baleTagRequests, dispatches,
 * baleDispatches (see FloorApi for the dispatch actions);</li>
 * <li>staff: staffLocations, myinfo (userId, user, contract), "hr:&lt;resource&gt;".</li>
 * </ul>
 * Sessions (tokens) survive {@link #reset()}; seeded users keep their ids.
 */
public class IbuyServer {
    static final String PICTURES = "datastore/identities/pictures/";
    private static final String[] PREFIXES = {"/api/mobileapiv2/", "/api/mobileapi/"};

    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private int pausedPort;

    public static IbuyServer start(int port) throws IOException {
        IbuyServer s = new IbuyServer();
        s.reset();
        new FarmApi(s, s.routes);
        new FloorApi(s, s.routes);
        new StaffApi(s, s.routes);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "ibuy-server"); t.setDaemon(true); return t; });
        s.listen(port);
        return s;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server unreachable: it stops listening (connections are refused) until {@link #resume()}. */
    public synchronized void pause() { pausedPort = port(); http.stop(0); }

    /** Listens again on the port it had before {@link #pause()}. */
    public synchronized void resume() throws IOException { listen(pausedPort); }

    public String baseUrl() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Back to the seed: every stored record and file and the request log are dropped. */
    public synchronized void reset() {
        store.clear();
        files.clear();
        requests.clear();
        try (InputStream in = IbuyServer.class.getResourceAsStream("seed.json")) {
            // The seed is written for the season 2026; its years move with the calendar, so the
            // active season is always this year's.
            int shift = java.time.Year.now().getValue() - 2026;
            String seed = java.util.regex.Pattern.compile("\\b20[1-3]\\d\\b").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .replaceAll(m -> String.valueOf(Integer.parseInt(m.group()) + shift));
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(seed).getAsJsonObject().entrySet()) {
                if (e.getKey().equals("files")) {
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet())
                        files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
                } else if (e.getValue().isJsonArray()) {
                    for (JsonElement o : e.getValue().getAsJsonArray()) all(e.getKey()).add(o.getAsJsonObject().deepCopy());
                }
            }
        } catch (IOException e) { throw new IllegalStateException("seed.json unreadable", e); }
    }

    public synchronized List<JsonObject> records(String kind) { return new ArrayList<>(all(kind)); }

    /** A stored file by its path, e.g. "datastore/identities/pictures/x.jpg"; null if none. */
    public synchronized byte[] file(String path) { return files.get(path); }

    /** "METHOD /path" of each request received since the start or the last reset. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** A session token for a seeded user, as a login would give. */
    public synchronized String tokenFor(String username) {
        JsonObject u = find("users", o -> username.equalsIgnoreCase(str(o, "Username")));
        return u == null ? null : newToken(u);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + path);
            String name = null;
            for (String p : PREFIXES) if (name == null && path.startsWith(p)) name = path.substring(p.length());
            if (name == null || name.equals("thumbnail")) {
                Req r = name == null ? null : new Req(ex, name);
                String f = r == null ? path.substring(1) : picture(r.p("id"));
                byte[] data = f != null && (f.startsWith(PICTURES) || f.startsWith("uploads/") || f.startsWith("registry/")) ? file(f) : null;
                if (data == null) send(ex, 404, fail("No such file"));
                else send(ex, 200, f.endsWith(".png") ? "image/png" : f.endsWith(".pdf") ? "application/pdf" : "image/jpeg", data);
                return;
            }
            Req r = new Req(ex, name);
            if (!name.equals("apilogin")) {
                String t = ex.getRequestHeaders().getFirst("Authorization");
                if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
                String uid = t == null ? null : tokens.get(t.trim());
                synchronized (this) { r.user = uid == null ? null : find("users", o -> uid.equals(str(o, "id"))); }
                if (r.user == null) { send(ex, 401, obj("success", false, "message", "Not logged in")); return; }
            }
            Function<Req, JsonObject> h = routes.get(r.method + " " + (name.startsWith("hr/") && !name.equals("hr/upload") ? "hr/*" : name));
            if (h == null) { send(ex, 404, fail("No such endpoint: " + r.method + " " + name)); return; }
            JsonObject reply;
            synchronized (this) { reply = h.apply(r); }
            send(ex, 200, reply);
        } catch (Exception e) {
            send(ex, 500, fail("Server error: " + e));
        } finally { ex.close(); }
    }

    /** The stored picture of a user id (png or jpg), or null. */
    synchronized String picture(String id) {
        if (id == null || id.isEmpty()) return null;
        for (String ext : new String[]{".png", ".jpg"}) if (files.containsKey(PICTURES + id + ext)) return PICTURES + id + ext;
        return null;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(user, "id"));
        return t;
    }

    // ---- store helpers (called under the server lock) ----

    List<JsonObject> all(String kind) { return store.computeIfAbsent(kind, k -> new ArrayList<>()); }

    JsonObject find(String kind, Predicate<JsonObject> p) {
        for (JsonObject o : all(kind)) if (p.test(o)) return o;
        return null;
    }

    List<JsonObject> filter(String kind, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(kind)) if (p.test(o)) l.add(o);
        return l;
    }

    /** Next number for a kind: one more than the largest number found in the key's values. */
    long nextId(String kind, String key) {
        long max = 0;
        for (JsonObject o : all(kind)) {
            String d = String.valueOf(str(o, key)).replaceAll("\\D", "");
            if (!d.isEmpty() && d.length() < 18) max = Math.max(max, Long.parseLong(d));
        }
        return max + 1;
    }

    void putFile(String path, byte[] data) { files.put(path, data); }

    /** Copies src's keys onto target and returns target. */
    static JsonObject merge(JsonObject target, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) target.add(e.getKey(), e.getValue());
        return target;
    }

    JsonObject season() { return all("season").isEmpty() ? new JsonObject() : all("season").get(0); }

    String year() { return str(season(), "year"); }

    /** The grower a key names: its server ID, its uid, or its NRC (slash or dash form). */
    JsonObject grower(String key) {
        return blank(key) ? null : find("growers", o -> key.equals(str(o, "ID")) || norm(key).equals(norm(str(o, "nrc"))));
    }

    /** The grower a posted row names by its uid key, else by its nrc. */
    JsonObject grower(JsonObject b, String uidKey) {
        JsonObject g = uidKey == null ? null : grower(str(b, uidKey));
        return g != null ? g : grower(str(b, "nrc"));
    }

    /** A posted row as stored: no device box id or sync message, marked Synced. */
    static JsonObject synced(JsonObject b) {
        b.remove("id");
        b.remove("SyncMessage");
        b.addProperty("sync_status", "Synced");
        return b;
    }

    /** Whether a record belongs to the grower (by ID, nrc or the record's own uid key). */
    static boolean owns(JsonObject grower, JsonObject o, String uidKey) {
        String id = str(grower, "ID"), uid = uidKey == null ? null : str(o, uidKey), nrc = norm(str(o, "nrc"));
        return (id != null && id.equals(uid)) || (!nrc.isEmpty() && nrc.equals(norm(str(grower, "nrc"))));
    }

    /** Copy of a stored row without device box ids, server-only keys and secrets. */
    static JsonObject clean(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && !k.equals("boxId") && !k.equals("password") && !k.startsWith("_")) c.add(k, e.getValue());
        }
        return c;
    }

    static JsonArray out(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(clean(o));
        return a;
    }

    JsonArray out(String kind) { return out(all(kind)); }

    void audit(JsonObject bale, Req r, String action) {
        if (!bale.has("auditTrail")) bale.add("auditTrail", new JsonArray());
        bale.getAsJsonArray("auditTrail").add(obj("action", action, "userId", str(r.user, "id"), "dateTime", now()));
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonObject ok(String message) { return obj("success", true, "message", message); }

    static JsonObject fail(String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        return obj("success", false, "message", message, "errors", errors);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) { return num(str(o, k)); }

    static double num(String s) {
        try { return s == null ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** A flag: true, "true" or "1". A missing flag counts as given by dflt. */
    static boolean flag(JsonObject o, String k, boolean dflt) {
        String s = str(o, k);
        return s == null ? dflt : s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** Copy with every number and boolean as a string (Map<String,Object> readers get no 42.0). */
    static JsonObject strings(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            c.add(e.getKey(), e.getValue().isJsonPrimitive() ? new JsonPrimitive(e.getValue().getAsString()) : e.getValue());
        return c;
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** An NRC in one form: slashes as dashes, trimmed, upper case. */
    static String norm(String id) { return id == null ? "" : id.replace("/", "-").trim().toUpperCase(Locale.ROOT); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }
}
