/*
 * Stand-in of the iBuy Mobile API server for tests and the local run: sign-in, the bulk pull and
 * reference lists, and the grower, crop, contract, payment, input, rainfall, plot, inspection and
 * document uploads.
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;
import java.util.function.*;

import static stubs.server.IbuyServer.*;

final class FarmApi {
    static final int MAX_PHOTOS = 5;
    private final IbuyServer s;

    FarmApi(IbuyServer s, Map<String, Function<Req, JsonObject>> routes) {
        this.s = s;
        routes.put("POST apilogin", this::login);
        routes.put("GET getdata", this::getData);
        routes.put("GET clubs", r -> obj("success", true, "clubs", s.out("clubs")));
        routes.put("GET inputtypes", r -> data(s.out("inputTypes")));
        routes.put("GET sortcodes", r -> data(s.out("sortCodes")));
        routes.put("GET floors", r -> data(s.out("floors")));
        routes.put("GET regions", r -> data(s.out("regions")));
        routes.put("GET inspectiontypes", r -> data(s.out("inspectionTypes")));
        routes.put("GET inspectionquestions", r -> {
            int type = (int) num(r.p("inspectionType", "type", "id"));
            return data(out(s.filter("inspectionQuestions", q -> type == 0 || num(q, "inspectionType") == type)));
        });
        routes.put("GET rainfall", r -> data(s.out("rainfall")));
        routes.put("GET boundaries", this::boundaries);
        routes.put("POST register", this::register);
        routes.put("POST crop", r -> save(r, "crops", "UID", "Season", "CropRegStatus", "PENDING", null));
        routes.put("POST contract", r -> save(r, "contracts", "GrowerID", "Season", "Status", "Pending", c -> {
            if (blank(str(c, "ContractID"))) c.addProperty("ContractID", "C" + String.format("%04d", s.nextId("contracts", "ContractID")));
            if (blank(str(c, "CreatedAt"))) { c.addProperty("CreatedAt", now()); c.addProperty("CreatedBy", r.userName()); }
            c.addProperty("UpdatedAt", now());
        }));
        routes.put("POST bank", r -> save(r, "banks", "GrowerID", null, null, null, null));
        routes.put("POST pan", r -> blank(str(r.body, "PAN")) || blank(str(r.body, "CardNo"))
                ? fail("PAN and card number are required") : save(r, "pans", null, null, null, null, null));
        routes.put("POST input", this::input);
        routes.put("POST rainfall", this::rainfall);
        routes.put("POST boundary", this::boundary);
        routes.put("POST inspection", this::inspection);
        routes.put("POST inspectionphoto", this::inspectionPhoto);
        routes.put("POST registryfile", this::registryFile);
        routes.put("GET registryfiles", r -> {
            JsonObject g = s.grower(r.p("growerKey"));
            return g == null ? fail("Unknown grower " + r.p("growerKey"))
                    : data(out(s.filter("registryFiles", o -> s.grower(str(o, "growerKey")) == g)));
        });
        routes.put("POST growerimage", this::growerImage);
    }

    private static JsonObject data(JsonArray rows) { return obj("success", true, "message", "", "data", rows); }

    private JsonObject login(Req r) {
        String u = r.p("username", "email"), p = r.p("password");
        if (blank(u) || blank(p)) return fail("Username and password are required");
        JsonObject user = s.find("users", o -> u.equalsIgnoreCase(str(o, "Username")) || u.equalsIgnoreCase(str(o, "Email")));
        if (user == null || !p.equals(str(user, "password"))) return fail("Invalid username or password");
        JsonObject pub = user.deepCopy();
        pub.remove("password");
        return obj("success", true, "message", "Login successful", "token", s.newToken(user), "user", pub);
    }

    private JsonObject getData(Req r) {
        JsonArray growers = new JsonArray();
        for (JsonObject g : s.all("growers")) growers.add(asGrower(g));
        JsonObject season = s.season(), active = obj("year", str(season, "year"));
        for (String f : new String[]{"inputsOpen", "barnOpen", "cropOpen", "fieldOpen", "buyingOpen", "nurseryOpen"})
            if (season.has(f)) active.addProperty(f, flag(season, f, true));
        return obj("success", true, "message", "", "growers", growers, "crops", s.out("crops"),
                "contracts", s.out("contracts"), "banks", s.out("banks"), "pans", s.out("pans"),
                "inputs", s.out("inputs"), "clubs", s.out("clubs"), "activeSeason", active);
    }

    /** A stored grower (User shape) in the Grower shape of the bulk pull. */
    private static JsonObject asGrower(JsonObject u) {
        String first = str(u, "FirstName"), middle = str(u, "MiddleName"), last = str(u, "Surname");
        if (blank(first) && !blank(str(u, "Name"))) {
            List<String> n = new ArrayList<>(Arrays.asList(str(u, "Name").trim().split("\\s+")));
            first = n.remove(0);
            last = n.isEmpty() ? "" : n.remove(n.size() - 1);
            middle = String.join(" ", n);
        }
        JsonObject g = obj("ID", str(u, "ID"), "GovernmentID", str(u, "nrc"), "FirstName", first,
                "MiddleName", middle == null ? "" : middle, "Surname", last == null ? "" : last);
        String[] map = {"MobilePhone", "Phone", "PrivateEmail", "Email", "Sex", "Gender", "StreetName", "Address",
                "DateOfBirth", "dob", "AccountType", "Type", "Status", "status", "Town", "Town", "District", "District",
                "Province", "Province", "Country", "Country", "club", "club"};
        for (int i = 0; i < map.length; i += 2) if (u.has(map[i + 1])) g.add(map[i], u.get(map[i + 1]));
        return g;
    }

    private JsonObject register(Req r) {
        JsonObject b = r.body;
        if (blank(str(b, "nrc"))) return fail("NRC is required");
        JsonObject g = s.grower(b, "uid");
        boolean created = g == null;
        if (created) s.all("growers").add(g = obj("ID", String.format("G%04d", s.nextId("growers", "ID")), "created_by", r.userName()));
        String id = str(g, "ID");
        merge(merge(g, synced(b)), obj("ID", id, "uid", id, "Username", id));
        return obj("success", true, "message", created ? "Grower registered" : "Grower updated", "growerId", id);
    }

    /**
     * Upserts one grower's row of a kind (one per season when seasonKey is set). The server owns
     * the approval field: a new row gets statusNew, an update keeps the stored value.
     */
    private JsonObject save(Req r, String kind, String uidKey, String seasonKey, String statusKey, String statusNew,
                            Consumer<JsonObject> extra) {
        JsonObject b = r.body, g = s.grower(b, uidKey);
        if (g == null) return fail("Unknown grower " + str(b, "nrc"));
        if (seasonKey != null && blank(str(b, seasonKey))) return fail(seasonKey + " is required");
        JsonObject grower = g;
        JsonObject row = s.find(kind, o -> owns(grower, o, uidKey)
                && (seasonKey == null || str(b, seasonKey).trim().equals(str(o, seasonKey))));
        synced(b);
        if (uidKey != null && blank(str(b, uidKey))) b.addProperty(uidKey, str(g, "ID"));
        if (statusKey != null) {
            if (row == null) b.addProperty(statusKey, statusNew);
            else b.remove(statusKey);
        }
        if (row == null) s.all(kind).add(row = new JsonObject());
        merge(row, b);
        if (extra != null) extra.accept(row);
        return obj("success", true, "message", "Saved", "data", clean(row));
    }

    private static JsonObject rejected(String why) { return merge(fail(why), obj("code", "REJECTED")); }

    private JsonObject input(Req r) {
        JsonObject b = r.body, season = s.season();
        String year = s.year(), code = str(b, "InventoryCode"), want = blank(str(b, "Season")) ? year : str(b, "Season").trim();
        JsonObject g = s.grower(b, "GrowerID");
        if (g == null) return rejected("Unknown grower " + str(b, "nrc"));
        JsonObject type = s.find("inputTypes", o -> code != null && code.equals(str(o, "InventoryCode")));
        if (type == null) return rejected("Unknown product " + code);
        String item = str(type, "InventoryName");
        if (!want.equals(year)) return rejected("Inputs are only allocated for the active season " + year);
        if (num(b, "Quantity") <= 0) return rejected("The quantity of " + item + " must be more than 0");
        String group = String.valueOf(str(type, "ItemGroup")).toLowerCase(Locale.ROOT);
        String phase = group.contains("nurser") ? "nursery" : group.contains("field") ? "field" : group.contains("barn") ? "barn" : null;
        if (!flag(type, "AnytimeRequest", false)) {
            if (!flag(season, "inputsOpen", true)) return rejected("The input distribution window for " + year + " is closed");
            if (phase != null && !flag(season, phase + "Open", true)) return rejected(item + " is a " + phase + " input and the " + phase + " window is closed");
        }
        JsonObject grower = g;
        JsonObject crop = s.find("crops", o -> owns(grower, o, "UID") && year.equals(str(o, "Season")));
        if (crop == null || !"APPROVED".equalsIgnoreCase(String.valueOf(str(crop, "CropRegStatus")).trim()))
            return rejected("No approved crop registration for season " + year);
        JsonObject contract = s.find("contracts", o -> owns(grower, o, "GrowerID") && year.equals(str(o, "Season")));
        if (contract == null || !"Approved".equalsIgnoreCase(String.valueOf(str(contract, "Status")).trim()))
            return rejected("No approved contract for season " + year);
        String row = r.userId() + ":" + str(b, "id");
        JsonObject dup = s.find("inputs", o -> owns(grower, o, "GrowerID") && code.equals(str(o, "InventoryCode")) && year.equals(str(o, "Season")));
        // The same device row sent again (its reply was lost) gets the stored copy back.
        if (dup != null) return row.equals(str(dup, "_row"))
                ? obj("success", true, "message", "Input already recorded", "data", clean(dup))
                : rejected(item + " was already allocated to this grower in season " + year);
        for (String[] k : new String[][]{{"InputName", "InventoryName"}, {"Unit", "Unit"}, {"SellingPrice", "SellingPrice"}})
            if (blank(str(b, k[0]))) b.addProperty(k[0], str(type, k[1]));
        s.all("inputs").add(merge(synced(b), obj("_row", row, "GrowerID", str(g, "ID"), "Season", year,
                "AssignedBy", r.userName(), "DateAssigned", now(), "Status", "Issued")));
        return obj("success", true, "message", "Input allocated", "data", clean(b));
    }

    private JsonObject rainfall(Req r) {
        JsonObject b = r.body;
        String ref = str(b, "Ref"), gauge = str(b, "RainGauge"), where = str(b, "Location"), day = str(b, "ReadingDate");
        if (blank(ref) || blank(gauge) || blank(where) || blank(day)) return fail("Ref, rain gauge, location and reading date are required");
        JsonObject clash = s.find("rainfall", o -> !ref.equals(str(o, "Ref")) && gauge.equalsIgnoreCase(str(o, "RainGauge"))
                && where.equalsIgnoreCase(str(o, "Location")) && day.equals(str(o, "ReadingDate")));
        if (clash != null) return fail("Gauge " + gauge + " in " + where + " already has a reading for " + day);
        return upsert("rainfall", "Ref", b, "Reading saved");
    }

    private JsonObject upsert(String kind, String key, JsonObject b, String message) {
        String k = str(b, key);
        JsonObject row = s.find(kind, o -> k.equals(str(o, key)));
        if (row == null) s.all(kind).add(row = new JsonObject());
        merge(row, synced(b));
        return ok(message);
    }

    private JsonObject boundary(Req r) {
        JsonObject b = r.body;
        String ref = str(b, "Ref");
        if (blank(ref)) return fail("Ref is required");
        if (num(b, "Deleted") != 0) {
            s.all("boundaries").removeIf(o -> ref.equals(str(o, "Ref")));
            return ok("Plot deleted");
        }
        if (blank(str(b, "Season"))) return fail("Season is required");
        if (s.grower(b, "GrowerUID") == null) return fail("Unknown grower " + str(b, "nrc"));
        return upsert("boundaries", "Ref", b, "Plot saved");
    }

    private JsonObject boundaries(Req r) {
        String uid = r.p("uid"), nrc = r.p("nrc"), season = r.p("season");
        if (blank(season)) return fail("season is required");
        return data(out(s.filter("boundaries", o -> season.equals(str(o, "Season"))
                && ((!blank(uid) && uid.equals(str(o, "GrowerUID"))) || (!blank(nrc) && norm(nrc).equals(norm(str(o, "nrc"))))))));
    }

    private JsonObject inspection(Req r) {
        JsonObject b = r.body;
        if (blank(str(b, "Ref"))) return fail("Ref is required");
        int type = (int) num(b, "InspectionType");
        if (s.find("inspectionTypes", o -> num(o, "ID") == type) == null) return fail("Unknown inspection type " + type);
        if (s.grower(str(b, "GrowerID")) == null) return fail("Unknown grower " + str(b, "GrowerID"));
        b.addProperty("InspectedBy", r.userName());
        return upsert("inspections", "Ref", b, "Inspection filed");
    }

    private JsonObject inspectionPhoto(Req r) {
        String ref = r.p("inspectionRef", "InspectionRef", "Ref", "ref"), photoRef = r.p("photoRef", "PhotoRef");
        Req.Part f = r.parts.get("file");
        if (f == null || f.data.length == 0) return fail("No photo uploaded");
        if (blank(photoRef)) return fail("photoRef must be given");
        if (s.find("inspections", o -> String.valueOf(ref).equals(str(o, "Ref"))) == null)
            return fail("Photo rejected: no inspection with Ref " + ref);
        JsonObject row = s.find("inspectionPhotos", o -> photoRef.equals(str(o, "photoRef")));
        if (row == null && s.filter("inspectionPhotos", o -> ref.equals(str(o, "inspectionRef"))).size() >= MAX_PHOTOS)
            return fail("Photo rejected: an inspection takes a maximum of " + MAX_PHOTOS + " photos");
        String path = "inspections/" + ref + "/" + photoRef + ".jpg";
        s.putFile(path, f.data);
        if (row == null) s.all("inspectionPhotos").add(row = new JsonObject());
        merge(row, obj("inspectionRef", ref, "photoRef", photoRef, "fileName", f.filename, "path", path,
                "size", f.data.length, "uploadedBy", r.userName(), "uploadedAt", now()));
        return ok("Photo filed");
    }

    private JsonObject registryFile(Req r) {
        String key = r.p("growerKey"), title = r.p("title");
        Req.Part f = r.parts.get("file");
        if (f == null || f.data.length == 0) return fail("No file uploaded");
        if (blank(title)) return fail("A document needs a title");
        if (s.grower(key) == null) return fail("Unknown grower " + key);
        long id = s.nextId("registryFiles", "id");
        String path = "registry/" + id + "-" + f.filename.replaceAll(".*[/\\\\]", "");
        s.putFile(path, f.data);
        s.all("registryFiles").add(obj("id", id, "growerKey", key, "name", title, "notes", r.p("notes"),
                "filename", f.filename, "type", f.filename.replaceAll(".*\\.", "").toUpperCase(Locale.ROOT),
                "path", path, "download", s.baseUrl() + "/" + path, "size", f.data.length,
                "uploader", r.userName(), "uploaded", now()));
        return ok("Document filed");
    }

    private JsonObject growerImage(Req r) {
        Req.Part f = r.parts.get("image");
        if (f == null || f.data.length == 0 || blank(f.filename)) return fail("No image uploaded");
        String name = f.filename.replaceAll(".*[/\\\\]", ""), path = PICTURES + name;
        s.putFile(path, f.data);
        s.all("growerImages").removeIf(o -> name.equals(str(o, "filename")));
        s.all("growerImages").add(obj("filename", name, "path", path, "size", f.data.length, "uploadedBy", r.userName(), "uploadedAt", now()));
        return ok("Image saved");
    }
}
