/*
 * Stand-in of the iBuy Mobile API server for tests and the local run: grades and bale checks at
 * the floor, statements, floor bookings and bale-tag requests, dispatch and the dashboard.
 *
 * Bales are held by "id" (the bale number). postBale tells the screens apart by content: op
 * "classification" grades (or rejects, with reject=true and a comment); no op with ntrm is the
 * NTRM check; no op otherwise is a moisture reading (its comment is kept only with baleStatus
 * Rejected, as NTRM keeps it only with ntrm Rejected); any other op (e.g. arbitration) applies the
 * baleClass, baleStatus and comment it carries. A graded bale is Sold: its price is the grade's
 * Price (USD/kg) times its net weight (baleWeight); grossWeight is the weighed weight. Every
 * change appends {action,userId,dateTime} to the bale's auditTrail.
 *
 * Dispatch: postDispatch without action (or "save") creates (ID 0) or updates (ID n) a truck
 * load. With ID n, action names the step: "add:<baleId>" loads a bale (Status Pending only),
 * "finish" sends the truck (Status In Transit), "receive:<baleId>" receives one bale, "receive"
 * closes the receiving (Status Received). The baleId may also come in a BaleID key. Each reply carries dispatch, baleDispatch and baleDispatches. getDispatches
 * filters by the filter's non-empty fields; action "receiving" lists what can be received.
 */
package stubs.server;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.*;

import static stubs.server.IbuyServer.*;

/**
 * Registers its handlers in the server's shared route map under "METHOD name" keys; the handlers
 * read and change the server's stored rows in place through find, filter and all, so a change
 * shows in later requests and in records(). Bale handlers go through held, which adds an unknown
 * bale as Received before grading or reclassing it, and audit logs each change. booking and
 * baleTag both end in tagRequest. summary builds one grower's season account from sold bales,
 * inputs, advances, payments and the season charges, and statistics runs it for every grower and
 * sums the results.
 */
final class FloorApi {
    private static final List<String> RECEIVABLE = Arrays.asList("In Transit", "Delivered", "Received");
    private final IbuyServer s;

    FloorApi(IbuyServer s, Map<String, Function<Req, JsonObject>> routes) {
        this.s = s;
        routes.put("GET grades", this::grades);
        routes.put("POST bale", this::bale);
        routes.put("POST reclass", this::reclass);
        routes.put("GET baledetails", this::details);
        routes.put("GET growerstatement", this::statement);
        routes.put("GET seasonstatement", this::seasonStatement);
        routes.put("GET bookings", r -> obj("success", true, "message", "", "bookings", s.out("bookings")));
        routes.put("POST booking", this::booking);
        routes.put("GET baletags", r -> obj("success", true, "message", "", "baleTagRequests", s.out("baleTagRequests")));
        routes.put("POST baletag", this::baleTag);
        routes.put("POST dispatches", this::dispatches);
        routes.put("POST dispatch", this::dispatch);
        routes.put("GET statistics", this::statistics);
    }

    /** The tobacco type of a code: BLY for any burley code, else FCV. */
    private static String type(String t) {
        return String.valueOf(t).toUpperCase(Locale.ROOT).startsWith("B") ? "BLY" : "FCV";
    }

    private JsonObject bale(String id) { return id == null ? null : s.find("bales", o -> id.equals(str(o, "id"))); }

    /** The bale named by the posted id, created when the server does not hold it yet. */
    private JsonObject held(Req r, String id) {
        JsonObject b = bale(id);
        if (b == null) {
            s.all("bales").add(b = obj("id", r.body.get("id"), "baleStatus", "Received", "baleAddedDate", now(), "currency", "USD"));
            s.audit(b, r, "Received");
        }
        return b;
    }

    private static String typeOf(JsonObject bale) { return bale == null || blank(str(bale, "type")) ? null : type(str(bale, "type")); }

    /** A valid grade by code, of the bale's type when the bale has one. */
    private JsonObject grade(String code, JsonObject bale) {
        String t = typeOf(bale);
        return code == null ? null : s.find("grades", g -> code.equalsIgnoreCase(str(g, "Code"))
                && num(g, "Valid") != 0 && (t == null || t.equals(type(str(g, "Type")))));
    }

    private static double gross(JsonObject b) { return num(b, b.has("grossWeight") ? "grossWeight" : "baleWeight"); }

    private static JsonObject priced(JsonObject reply, JsonObject bale) {
        return merge(reply, obj("growerId", str(bale, "growerID"), "grossWeight", gross(bale), "netWeight", num(bale, "baleWeight"),
                "unitPrice", num(bale, "unitPrice"), "totalPrice", num(bale, "balePrice")));
    }

    private static void regrade(JsonObject bale, JsonObject g) {
        double unit = num(g, "Price");
        bale.addProperty("baleClass", str(g, "Code"));
        bale.addProperty("gradeInternational", str(g, "International"));
        if (blank(str(bale, "type"))) bale.addProperty("type", str(g, "Type"));
        bale.addProperty("unitPrice", unit);
        bale.addProperty("balePrice", round2(unit * num(bale, "baleWeight")));
    }

    private JsonObject grades(Req r) {
        String id = r.p("baleID", "baleId", "bale", "id");
        JsonObject bale = bale(id);
        String t = typeOf(bale), message = id == null ? "" : bale == null ? "Bale " + id + " is not on record: all grades" : "Grades for bale " + id;
        return obj("success", true, "message", message, "grades", out(s.filter("grades", g -> t == null || t.equals(type(str(g, "Type"))))));
    }

    private JsonObject bale(Req r) {
        JsonObject b = r.body;
        String id = str(b, "id"), op = str(b, "op"), comment = str(b, "comment"), ntrm = str(b, "ntrm"), code = str(b, "baleClass");
        if (blank(id) || num(id) == 0) return fail("Bale ID is required");
        JsonObject bale = bale(id), g = blank(code) || blank(op) ? null : grade(code, bale);
        boolean graded = "classification".equalsIgnoreCase(op) && !flag(b, "reject", false);
        String action;
        if ("classification".equalsIgnoreCase(op) && !graded) {
            if (blank(comment)) return fail("Give the reason for rejecting bale " + id);
            action = "Rejected at classification";
            b.addProperty("baleStatus", "Rejected");
            g = null;
        } else if (graded && bale != null && "Rejected".equalsIgnoreCase(str(bale, "baleStatus"))) {
            return fail("Bale " + id + " was rejected and cannot be graded");
        } else if ((graded || !blank(op)) && g == null && (graded || !blank(code))) {
            return fail("Unknown grade " + code);
        } else if (blank(op) && !blank(ntrm)) {
            action = "NTRM " + ntrm;
            if (!"Rejected".equalsIgnoreCase(ntrm)) comment = null;
        } else if (blank(op)) {
            double m = num(b, "moisture");
            if (m <= 0 || m > 100) return fail("Moisture must be between 0 and 100%");
            action = "Moisture " + str(b, "moisture") + "%";
            if (!"Rejected".equalsIgnoreCase(str(b, "baleStatus"))) comment = null;
        } else {
            action = graded ? "Graded" : op;
        }
        bale = held(r, id);
        if (g != null) regrade(bale, g);
        if (graded) b = obj("baleStatus", "Sold", "baleSoldDate", now(), "buyerID", r.userId());
        for (String k : new String[]{"baleStatus", "baleSoldDate", "buyerID", "ntrm"}) if (!blank(str(b, k))) bale.addProperty(k, str(b, k));
        if (blank(op) && blank(ntrm)) bale.addProperty("moisture", str(b, "moisture"));
        if (!blank(comment)) bale.addProperty("comment", comment);
        action += (g != null ? " " + str(g, "Code") : "") + (blank(comment) ? "" : ": " + comment);
        s.audit(bale, r, action);
        return g == null ? ok("Bale " + id + ": " + action) : priced(ok("Bale " + id + ": " + action), bale);
    }

    private JsonObject reclass(Req r) {
        String id = str(r.body, "id"), code = str(r.body, "baleClass"), floor = str(r.body, "floor");
        if (blank(id) || num(id) == 0) return fail("Bale ID is required");
        JsonObject fl = s.find("floors", o -> floor != null && floor.equalsIgnoreCase(str(o, "Code")));
        if (fl == null) return fail("Unknown floor " + floor);
        JsonObject g = grade(code, bale(id));
        if (g == null) return fail("Unknown grade " + code);
        JsonObject bale = held(r, id);
        bale.addProperty("internalClass", str(g, "Code"));
        bale.addProperty("floor", str(fl, "Code"));
        s.audit(bale, r, "Reclassified " + str(g, "Code") + " at " + str(fl, "Code"));
        return ok("Bale " + id + " reclassified " + str(g, "Code"));
    }

    private static String name(JsonObject g) {
        return !blank(str(g, "Name")) ? str(g, "Name") : (str(g, "FirstName") + " " + str(g, "Surname")).trim();
    }

    private JsonObject details(Req r) {
        String id = r.p("baleId", "baleID", "id", "bale");
        JsonObject bale = bale(id);
        if (bale == null) return fail("Bale " + id + " not found");
        JsonObject g = s.grower(str(bale, "growerID"));
        JsonObject buyer = s.find("users", u -> String.valueOf(str(bale, "buyerID")).equals(str(u, "id")));
        JsonObject d = obj("baleId", id, "localTicket", str(bale, "localTicket"), "growerId", str(bale, "growerID"),
                "growerName", g == null ? null : name(g), "weight", num(bale, "baleWeight"), "internalClass", str(bale, "internalClass"),
                "baleClass", str(bale, "baleClass"), "unitPrice", num(bale, "unitPrice"), "balePrice", num(bale, "balePrice"),
                "currency", str(bale, "currency"), "status", str(bale, "baleStatus"), "addedDate", str(bale, "baleAddedDate"),
                "floorDate", str(bale, "baleFloorDate"), "soldDate", str(bale, "baleSoldDate"),
                "buyerName", buyer == null ? null : str(buyer, "Name"), "moisture", str(bale, "moisture"), "ntrm", str(bale, "ntrm"),
                "comment", str(bale, "comment"), "auditTrail", bale.has("auditTrail") ? bale.get("auditTrail") : new JsonArray());
        return obj("success", true, "message", "", "baleDetails", d);
    }

    /** The grower's sold bales whose sale date starts with the prefix (a day or a year). */
    private List<JsonObject> sold(JsonObject g, String prefix) {
        return s.filter("bales", b -> "Sold".equalsIgnoreCase(str(b, "baleStatus")) && String.valueOf(str(b, "baleSoldDate")).startsWith(prefix)
                && (String.valueOf(str(g, "ID")).equals(str(b, "growerID")) || norm(str(g, "nrc")).equals(norm(str(b, "growerID")))));
    }

    private JsonObject statement(Req r) {
        String nrc = r.p("nrc"), date = blank(r.p("date")) ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) : r.p("date");
        JsonObject g = s.grower(nrc);
        if (g == null) return fail("No grower with NRC " + nrc);
        JsonArray rows = new JsonArray();
        double net = 0, value = 0;
        for (JsonObject b : sold(g, date)) {
            rows.add(obj("id", str(b, "id"), "grade", str(b, "baleClass"), "netWeight", num(b, "baleWeight"), "unitPrice", num(b, "unitPrice"),
                    "value", num(b, "balePrice"), "grossWeight", gross(b), "ticket", str(b, "localTicket")));
            net += num(b, "baleWeight");
            value += num(b, "balePrice");
        }
        return obj("success", true, "message", rows.size() == 0 ? "No sales on " + date : "", "growerId", str(g, "ID"),
                "growerName", name(g), "governmentId", str(g, "nrc"), "statementDate", date, "statementBales", rows,
                "baleCount", rows.size(), "totalNetWeight", round2(net), "totalValue", round2(value));
    }

    /** The sum of amountUsd over a kind's rows of the season: the grower's rows, or all when g is null. */
    private double usd(String kind, JsonObject g, String year) {
        double sum = 0;
        for (JsonObject o : s.filter(kind, r -> (g == null || owns(g, r, "GrowerID")) && year.equals(str(r, "Season")))) sum += num(o, "amountUsd");
        return sum;
    }

    /** The grower's season account (SeasonSummary shape): sales less charges, inputs and advances, less payments. */
    private JsonObject summary(JsonObject g, String year) {
        JsonObject c = s.season().has("charges") ? s.season().getAsJsonObject("charges") : new JsonObject();
        double value = 0, kg = 0, inputs = 0;
        for (JsonObject b : sold(g, year)) { value += num(b, "balePrice"); kg += num(b, "baleWeight"); }
        for (JsonObject i : s.filter("inputs", o -> owns(g, o, "GrowerID") && year.equals(str(o, "Season"))))
            inputs += num(i, "Quantity") * num(i, "SellingPrice");
        double advances = usd("advances", g, year), paid = usd("payments", g, year), rate = num(c, "zmwPerUsd");
        JsonObject ss = obj("totalBalesValue", round2(value), "totalInputCost", round2(inputs), "totalAdvance", round2(advances),
                "transport", round2(kg * num(c, "transportPerKg")));
        double debits = inputs + advances + num(ss, "transport");
        for (String k : new String[]{"floorCommission", "tbzLevy", "councilLevy", "growerRep", "adminOverhead"}) {
            ss.addProperty(k, round2(value * num(c, k)));
            debits += num(ss, k);
        }
        double due = value - debits, balance = due - paid;
        return merge(ss, obj("totalDebits", round2(debits), "dueToGrower", round2(due), "totalPaidOut", round2(paid),
                "balanceOfPayment", round2(balance), "dueToGrowerZmw", round2(due * rate), "totalPaidOutZmw", round2(paid * rate),
                "balanceOfPaymentZmw", round2(balance * rate)));
    }

    private JsonObject seasonStatement(Req r) {
        String nrc = r.p("nrc"), year = s.year();
        JsonObject g = s.grower(nrc);
        if (g == null) return fail("No grower with NRC " + nrc);
        JsonObject ss = summary(g, year);
        return obj("success", true, "message", "", "growerName", name(g), "governmentId", str(g, "nrc"), "season", year,
                "printedAt", now(), "seasonSummary", ss, "payableUsd", Math.max(0, num(ss, "balanceOfPayment")),
                "payableZmw", Math.max(0, num(ss, "balanceOfPaymentZmw")));
    }

    private JsonObject booking(Req r) {
        JsonObject b = r.body;
        String nrc = str(b, "nrc"), floor = str(b, "SalesFloor"), type = blank(str(b, "type")) ? "FCV" : str(b, "type");
        String date = blank(str(b, "SaleDate")) ? null : str(b, "SaleDate");
        int bales = (int) num(b, "Bales");
        JsonObject g = s.grower(nrc);
        if (g == null) return fail("No grower with NRC " + nrc);
        if (bales <= 0) return fail("The number of bales must be more than 0");
        JsonObject fl = s.find("floors", o -> floor != null && floor.equalsIgnoreCase(str(o, "Code")));
        if (fl == null) return fail("Unknown sales floor " + floor);
        if (!flag(s.season(), "buyingOpen", true)) return fail("Buying for season " + s.year() + " is closed");
        JsonObject booking = obj("name", name(g), "GrowerID", str(g, "ID"), "Bales", String.valueOf(bales), "SaleDate", date,
                "SalesFloor", str(fl, "Code"), "nrc", nrc, "Status", date == null ? "Pending" : "Allocated", "type", type,
                "BookedBy", r.userName(), "BookedAt", now());
        // FloorBooking has no id: the grower's booking this season (by sale date, else booking time) is replaced.
        List<JsonObject> all = s.all("bookings");
        JsonObject old = s.find("bookings", o -> str(g, "ID").equals(str(o, "GrowerID"))
                && String.valueOf(blank(str(o, "SaleDate")) ? str(o, "BookedAt") : str(o, "SaleDate")).startsWith(s.year()));
        if (old == null) all.add(booking);
        else all.set(all.indexOf(old), booking);
        tagRequest(g, nrc, type, bales);
        return obj("success", true, "message", "Booking saved", "floorBooking", clean(booking));
    }

    /** The grower's request of that type (or its only request) gets the count; else a new one. */
    private void tagRequest(JsonObject g, String growerId, String type, int bales) {
        List<JsonObject> mine = s.filter("baleTagRequests", o -> s.grower(str(o, "GrowerID")) == g);
        JsonObject row = null;
        for (JsonObject o : mine) if (type.equalsIgnoreCase(str(o, "type"))) row = o;
        if (row == null && mine.size() == 1) row = mine.get(0);
        if (row == null) s.all("baleTagRequests").add(row = new JsonObject());
        merge(row, obj("GrowerID", growerId, "type", type, "bales", bales));
    }

    private JsonObject baleTag(Req r) {
        String gid = str(r.body, "GrowerID"), type = blank(str(r.body, "type")) ? "FCV" : str(r.body, "type");
        int bales = (int) num(r.body, "bales");
        JsonObject g = s.grower(gid);
        String why = g == null ? "No grower " + gid : bales <= 0 ? "The number of bales must be more than 0" : null;
        if (why != null) return merge(fail(why), obj("status", why));
        tagRequest(g, gid, type, bales);
        return obj("success", true, "status", "Saved", "message", "Bale tag request saved");
    }

    private JsonObject dispatches(Req r) {
        JsonObject f = r.body;
        long id = (long) num(f, "ID");
        List<JsonObject> list = s.filter("dispatches", d -> {
            if (id > 0 && num(d, "ID") != id) return false;
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                String k = e.getKey();
                if (k.equals("ID") || k.equals("action") || !e.getValue().isJsonPrimitive() || blank(e.getValue().getAsString())) continue;
                if (!e.getValue().getAsString().trim().equalsIgnoreCase(String.valueOf(str(d, k)))) return false;
            }
            return !"receiving".equalsIgnoreCase(str(f, "action")) || RECEIVABLE.contains(str(d, "Status"));
        });
        JsonObject reply = obj("success", true, "message", "", "dispatches", out(list));
        if (id > 0) reply.add("baleDispatches", out(s.filter("baleDispatches", bd -> String.valueOf(id).equals(str(bd, "DispatchID")))));
        return reply;
    }

    private JsonObject dispatch(Req r) {
        JsonObject b = r.body;
        long id = (long) num(b, "ID");
        String action = blank(str(b, "action")) ? "save" : str(b, "action").trim();
        JsonObject d = id > 0 ? s.find("dispatches", o -> num(o, "ID") == id) : null;
        if (id > 0 && d == null) return fail("No dispatch " + id);
        if (action.equalsIgnoreCase("save")) {
            b.remove("action");
            if (d == null) {
                for (String k : new String[]{"DispatchType", "MaterialType", "From", "To", "Transporter", "DriverName"})
                    if (blank(str(b, k))) return fail(k + " is required");
                s.all("dispatches").add(d = obj("ID", s.nextId("dispatches", "ID"), "Status", "Pending", "CreatedBy", r.userName(), "CreatedDate", now()));
                b.remove("ID");
            }
            if (blank(str(b, "Status"))) b.remove("Status");
            merge(d, b).addProperty("UpdatedDate", now());
            return obj("success", true, "message", "Dispatch " + str(d, "ID") + " saved", "dispatch", d);
        }
        if (d == null) return fail("Pick a dispatch first");
        String[] a = action.split(":", 2);
        String verb = a[0].trim().toLowerCase(Locale.ROOT), baleId = a.length > 1 ? a[1].trim() : str(b, "BaleID"), did = str(d, "ID");
        List<JsonObject> rows = s.filter("baleDispatches", o -> did.equals(str(o, "DispatchID")));
        JsonObject row = s.find("baleDispatches", o -> did.equals(str(o, "DispatchID")) && String.valueOf(baleId).equals(str(o, "BaleID")));
        String status = str(d, "Status"), message;
        if (verb.equals("add")) {
            if (!"Pending".equals(status)) return fail("Dispatch " + did + " is " + status + ": no more loading");
            if (blank(baleId)) return fail("Bale ID is required");
            JsonObject other = s.find("baleDispatches", o -> baleId.equals(str(o, "BaleID")) && "Loaded".equals(str(o, "Status")));
            if (other != null) return fail("Bale " + baleId + " is already on dispatch " + str(other, "DispatchID"));
            s.all("baleDispatches").add(row = obj("ID", String.valueOf(s.nextId("baleDispatches", "ID")), "BaleID", baleId,
                    "DispatchID", did, "Status", "Loaded", "action", "add"));
            message = "Bale " + baleId + " loaded";
        } else if (verb.equals("finish")) {
            if (rows.isEmpty()) return fail("Load at least one bale before finishing");
            d.addProperty("Status", "In Transit");
            message = "Dispatch " + did + " is in transit with " + rows.size() + " bale(s)";
        } else if (verb.equals("receive")) {
            if (!RECEIVABLE.contains(status)) return fail("Dispatch " + did + " is " + status + ": nothing to receive");
            if (!blank(baleId) && row == null) return fail("Bale " + baleId + " is not on dispatch " + did);
            if (row != null) merge(row, obj("Status", "Received", "action", "receive"));
            else d.addProperty("Status", "Received");
            message = row != null ? "Bale " + baleId + " received" : "Dispatch " + did + " received";
        } else {
            return fail("Unknown dispatch action " + action);
        }
        d.addProperty("UpdatedDate", now());
        JsonObject bale = bale(baleId);
        if (bale != null) s.audit(bale, r, message + " (dispatch " + did + ")");
        return obj("success", true, "message", message, "dispatch", d, "baleDispatch", row,
                "baleDispatches", out(s.filter("baleDispatches", o -> did.equals(str(o, "DispatchID")))));
    }

    private static void count(double[] a, JsonObject b) {
        a[0]++;
        a[1] += num(b, "baleWeight");
        a[2] += num(b, "balePrice");
    }

    private static JsonObject stats(double[] a) {
        return obj("balesCount", (int) a[0], "totalWeight", round2(a[1]), "totalValue", round2(a[2]),
                "avgPricePerKg", a[1] > 0 ? round2(a[2] / a[1]) : 0.0);
    }

    private JsonObject statistics(Req r) {
        String year = s.year();
        int approved = 0, pending = 0;
        Set<String> active = new HashSet<>();
        for (JsonObject c : s.filter("contracts", o -> year.equals(str(o, "Season")))) {
            String st = String.valueOf(str(c, "Status"));
            if (st.equalsIgnoreCase("Approved")) approved++;
            if (st.equalsIgnoreCase("Pending")) pending++;
            JsonObject g = s.grower(blank(str(c, "GrowerID")) ? str(c, "nrc") : str(c, "GrowerID"));
            if (g != null) active.add(str(g, "ID"));
        }
        double[] ha = new double[2], yield = new double[2];
        for (JsonObject c : s.filter("crops", o -> year.equals(str(o, "Season")))) {
            int t = type(str(c, "Crop")).equals("BLY") ? 1 : 0;
            ha[t] += num(c, "Hectarage");
            yield[t] += num(c, "Yield") / 1000; // the crop forms take kg; the dashboard shows tonnes
        }
        double inputs = 0, advances = usd("advances", null, year), paid = 0, unpaid = 0, over = 0, recovered = 0;
        for (JsonObject i : s.filter("inputs", o -> year.equals(str(o, "Season")))) inputs += num(i, "Quantity") * num(i, "SellingPrice");
        for (JsonObject g : s.all("growers")) {
            JsonObject ss = summary(g, year);
            double due = num(ss, "dueToGrower"), got = num(ss, "totalPaidOut");
            paid += got;
            unpaid += Math.max(0, num(ss, "balanceOfPayment"));
            over += Math.max(0, got - Math.max(0, due));
            recovered += Math.min(num(ss, "totalInputCost"), num(ss, "totalBalesValue"));
        }
        double[] fcv = new double[3], bly = new double[3], all = new double[3];
        List<JsonObject> sold = s.filter("bales", o -> "Sold".equalsIgnoreCase(str(o, "baleStatus")) && String.valueOf(str(o, "baleSoldDate")).startsWith(year));
        for (JsonObject b : sold) for (double[] a : new double[][]{type(str(b, "type")).equals("BLY") ? bly : fcv, all}) count(a, b);
        JsonArray floorRows = new JsonArray();
        for (JsonObject fl : s.all("floors")) {
            double[] a = new double[3];
            Set<String> growers = new HashSet<>();
            for (JsonObject b : sold)
                if (String.valueOf(str(fl, "Code")).equalsIgnoreCase(str(b, "floor"))) { count(a, b); growers.add(str(b, "growerID")); }
            if (a[0] > 0) floorRows.add(obj("code", str(fl, "Code"), "name", str(fl, "Name"), "bales", (int) a[0],
                    "growers", growers.size(), "weight", round2(a[1]), "value", round2(a[2])));
        }
        JsonObject general = obj("season", year, "approvedContracts", approved, "pendingContracts", pending, "activeGrowers", active.size(),
                "totalRecovered", round2(recovered), "totalPaid", round2(paid), "totalUnpaid", round2(unpaid), "totalOverpaid", round2(over),
                "hectaresFCV", round2(ha[0]), "hectaresBLY", round2(ha[1]), "expectedYieldFCV", round2(yield[0]),
                "expectedYieldBLY", round2(yield[1]), "inputsDistributed", round2(inputs), "advancesDistributed", round2(advances));
        return obj("success", true, "message", "", "data", obj("general", general, "fcv", stats(fcv), "bly", stats(bly),
                "totals", stats(all), "floors", floorRows));
    }
}
