/*
 * Stand-in of the iBuy Mobile API server for tests and the local run: one parsed request (query,
 * a JSON, form or multipart body, the signed-in user).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

final class Req {
    private static final Pattern NRC = Pattern.compile("\\s*\\d{6}/\\d{2}/\\d\\s*");
    final String method, name;
    final Map<String, String> query = new HashMap<>();
    /** JSON body, form fields or the text parts of a multipart body. */
    JsonObject body = new JsonObject();
    final Map<String, Part> parts = new HashMap<>();
    JsonObject user;

    static final class Part {
        String filename, type;
        byte[] data;
    }

    Req(HttpExchange ex, String name) throws IOException {
        this.method = ex.getRequestMethod();
        this.name = name;
        decode(ex.getRequestURI().getRawQuery(), query);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] raw = buf.toByteArray();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String lower = ct.toLowerCase();
        if (raw.length == 0) return;
        if (lower.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        } else if (lower.contains("x-www-form-urlencoded")) {
            Map<String, String> m = new HashMap<>();
            decode(new String(raw, StandardCharsets.UTF_8), m);
            for (Map.Entry<String, String> f : m.entrySet()) body.addProperty(f.getKey(), f.getValue());
        } else if (lower.contains("multipart/")) {
            multipart(raw, ct);
        }
        // NRCs are kept in the app's dashed form: "612345/67/1" is stored as "612345-67-1".
        for (String k : new ArrayList<>(body.keySet())) {
            JsonElement v = body.get(k);
            if (v.isJsonPrimitive() && NRC.matcher(v.getAsString()).matches()) body.addProperty(k, IbuyServer.norm(v.getAsString()));
        }
    }

    private void multipart(byte[] raw, String ct) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!b.find()) return;
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = chunk.substring(0, h), content = chunk.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String pname = attr(head, "(?i)[; ]name=\"([^\"]*)\""), file = attr(head, "(?i)filename=\"([^\"]*)\"");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (pname == null) continue;
            if (file == null) {
                body.addProperty(pname, new String(data, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.filename = file;
                p.type = attr(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                p.data = data;
                parts.put(pname, p);
            }
        }
    }

    private static String attr(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static void decode(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** First non-blank value among the names, from the query, then the body. */
    String p(String... names) {
        for (String n : names) if (!IbuyServer.blank(query.get(n))) return query.get(n).trim();
        for (String n : names) if (!IbuyServer.blank(IbuyServer.str(body, n))) return IbuyServer.str(body, n).trim();
        return null;
    }

    String userId() { return IbuyServer.str(user, "id"); }

    String userName() { return IbuyServer.str(user, "Username"); }
}
