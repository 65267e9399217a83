/*
 * Stand-in of the iBuy Mobile API server for tests and the local run: staff locations and HR
 * self-service (my information, requests per resource, file uploads).
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;
import java.util.function.*;

import static stubs.server.IbuyServer.*;

final class StaffApi {
    /** The personal fields a user may change; the rest of the record is the office's. */
    private static final List<String> EDITABLE = Arrays.asList("MobilePhone", "PrivateEmail", "StreetName", "PostalCode",
            "Town", "District", "Province", "Country", "Nationality", "DateOfBirth", "PlaceOfBirth", "MaritalStatus", "Sex", "Disability");
    /** HR resources that only list what the office keeps. */
    private static final List<String> READ_ONLY = Arrays.asList("payslips", "assets", "vehicles", "approvals");
    private final IbuyServer s;

    StaffApi(IbuyServer s, Map<String, Function<Req, JsonObject>> routes) {
        this.s = s;
        routes.put("POST stafflocation", this::postLocation);
        routes.put("GET stafflocations", this::locations);
        routes.put("GET myinfo", this::myInfo);
        routes.put("POST myinfo", this::updateInfo);
        routes.put("GET hr/*", this::hrList);
        routes.put("POST hr/*", this::hrCreate);
        routes.put("POST hr/upload", this::upload);
    }

    private JsonObject postLocation(Req r) {
        if (!r.body.has("lat") || !r.body.has("lng")) return fail("lat and lng are required");
        s.all("staffLocations").add(obj("userId", (long) num(r.userId()), "name", str(r.user, "Name"), "phone", str(r.user, "Phone"),
                "lat", num(r.body, "lat"), "lng", num(r.body, "lng"), "dateTime", now()));
        return ok("Location saved");
    }

    /** Each user's latest position, or the latest at or before "at" (yyyy-MM-dd HH:mm:ss). */
    private JsonObject locations(Req r) {
        String at = r.p("at");
        JsonArray data = new JsonArray();
        for (JsonObject u : s.all("users")) {
            JsonObject last = null;
            for (JsonObject l : s.all("staffLocations"))
                if (num(l, "userId") == num(u, "id") && (at == null || str(l, "dateTime").compareTo(at) <= 0)
                        && (last == null || str(l, "dateTime").compareTo(str(last, "dateTime")) >= 0)) last = l;
            String pic = s.picture(str(u, "id"));
            if (last != null) data.add(merge(last.deepCopy(), obj("userId", (long) num(u, "id"), "photoUrl", pic == null ? "" : s.baseUrl() + "/" + pic)));
        }
        return obj("success", true, "message", data.size() == 0 ? "No staff positions" + (at == null ? "" : " at " + at) : "", "data", data);
    }

    /** The user's HR record; one is made from the account when the office has none yet. */
    private JsonObject info(Req r) {
        JsonObject rec = s.find("myinfo", o -> r.userId().equals(str(o, "userId")));
        if (rec == null) {
            s.all("myinfo").add(rec = obj("userId", r.userId(), "user", obj("ID", r.userId(), "FirstName", str(r.user, "FirstName"),
                    "Surname", str(r.user, "Surname"), "MobilePhone", str(r.user, "Phone"), "PrivateEmail", str(r.user, "Email"),
                    "Status", str(r.user, "status")), "contract", new JsonObject()));
        }
        return rec;
    }

    private JsonObject myInfo(Req r) {
        JsonObject rec = info(r);
        return obj("success", true, "message", "", "data", obj("user", strings(rec.getAsJsonObject("user")),
                "contract", strings(rec.getAsJsonObject("contract"))));
    }

    private JsonObject updateInfo(Req r) {
        JsonObject user = info(r).getAsJsonObject("user");
        int n = 0;
        for (Map.Entry<String, JsonElement> e : r.body.entrySet())
            if (EDITABLE.contains(e.getKey()) && e.getValue().isJsonPrimitive()) {
                user.addProperty(e.getKey(), e.getValue().getAsString().trim());
                n++;
            }
        return n == 0 ? fail("Nothing to update") : ok("Information updated");
    }

    private JsonObject hrList(Req r) {
        String res = r.name.substring(3);
        JsonArray data = new JsonArray();
        for (JsonObject o : s.filter("hr:" + res, o -> r.userId().equals(str(o, "userid")))) data.add(strings(o));
        return obj("success", true, "message", "", "data", data);
    }

    private JsonObject hrCreate(Req r) {
        String res = r.name.substring(3);
        if (res.isEmpty() || READ_ONLY.contains(res)) return fail("Nothing can be submitted to " + (res.isEmpty() ? "this list" : res));
        if (r.body.entrySet().isEmpty()) return fail("Nothing to submit");
        String kind = "hr:" + res;
        JsonObject row = obj("ID", String.valueOf(s.nextId(kind, "ID")), "userid", r.userId());
        merge(row, r.body);
        row.addProperty("status", "Pending");
        row.addProperty("created_at", now());
        s.all(kind).add(row);
        return ok("Submitted");
    }

    private JsonObject upload(Req r) {
        Req.Part f = r.parts.get("file");
        if (f == null || f.data.length == 0) return fail("No file uploaded");
        String name = f.filename == null ? "upload" : f.filename.replaceAll(".*[/\\\\]", "");
        if (s.file("uploads/" + name) != null) name = s.nextId("uploads", "n") + "-" + name;
        String path = "uploads/" + name, url = s.baseUrl() + "/" + path;
        s.putFile(path, f.data);
        s.all("uploads").add(obj("n", s.nextId("uploads", "n"), "name", name, "path", path, "url", url, "size", f.data.length,
                "type", f.type, "userId", r.userId(), "uploadedAt", now()));
        return obj("success", true, "message", "Uploaded", "data", obj("url", url, "path", path));
    }
}
