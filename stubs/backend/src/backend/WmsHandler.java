package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Warehouse (network.ApiService, service.example/api/...): the locations (zones, racks, bays, bins),
 * the documents the sync reads (transaction headers, lines, employees, packages, package types),
 * the stock at a location, a transfer within a location (createtwlmobileapp: the stock moves from
 * one location to the other) and the posting of counted / picked / packed quantities
 * (update-transaction: what is posted is what the next sync reads). Tables "wms.*", seeded from
 * seed.json's "wms" part or seed-wms.json beside it.
 *
 * Documents: DocumentType twl / tbl / wb (transfers), so / sr (sales orders, returns), pst (stock
 * taking), do (destruction). A line's IsProcessed is 0 open, 1 partly done, 2 done (a sales order's
 * lines end at 7 delivered, a sales return's at 3 put away, a waybill's and a transfer between
 * locations' at 4 received / loaded); a document's Status 2 is complete.
 */
public final class WmsHandler {

    static final String HOST = "service.example";
    private static final String[] LOCATION_TYPES = {"Zone", "Rack", "Bay", "Bin"};
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public WmsHandler(Store store) {
        this.store = store;
        if (store.table("wms.headers").size() > 0) return;
        store.seedArea("wms", "seed-wms.json");
    }

    public void register(Router router) {
        router.add(HOST, "/api/getwmslocations", this::locations);
        router.add(HOST, "/api/transaction-headers", r -> list(r, "TransactionHeader", "wms.headers"));
        router.add(HOST, "/api/transaction-lines", r -> list(r, "TransactionLines", "wms.lines"));
        router.add(HOST, "/api/transaction-emp", r -> list(r, "TransactionEmp", "wms.employees"));
        router.add(HOST, "/api/transaction-package", r -> list(r, "TransactionPackage", "wms.packages"));
        router.add(HOST, "/api/getpackagetype", r -> list(r, "TransactionPackageType", "wms.packageTypes"));
        router.add(HOST, "/api/getproductbylocation", this::productsAtLocation);
        router.add(HOST, "/api/createtwlmobileapp", this::transferWithinLocation);
        router.add(HOST, "/api/update-transaction", this::updateTransaction);
    }

    private Reply locations(Request r) {
        store.requireUser(r);
        JsonObject data = new JsonObject();
        for (String type : LOCATION_TYPES) {
            JsonArray rows = new JsonArray();
            for (JsonObject l : store.where("wms.locations", l -> type.equalsIgnoreCase(str(l, "Type")))) {
                JsonObject row = Store.without(l, "Type");
                // Zones and racks carry their name under their own key (StockRecord "zname", StockEntry "RName")
                if (type.equals("Zone")) row.addProperty("zname", str(l, "Name"));
                if (type.equals("Rack")) row.addProperty("RName", str(l, "Name"));
                row.addProperty("Inventory", stockAt(Store.num(l, "ID")));
                rows.add(row);
            }
            data.add(type, rows);
        }
        return Reply.ok("Success", data);
    }

    /** The rows of a table changed since LastSyncDate, its second included (all of them when it is empty). */
    private Reply list(Request r, String key, String table) {
        store.requireUser(r);
        String since = r.param("LastSyncDate") == null ? "" : r.param("LastSyncDate").trim();
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            String updated = str(row, "updated_at");
            if (since.isEmpty() || updated.isEmpty() || updated.compareTo(since) >= 0) rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return Reply.ok("Success", data);
    }

    private Reply productsAtLocation(Request r) {
        store.requireUser(r);
        JsonObject location = location(r.intParam("LocationID"), r.param("LocationType"));
        if (location == null) throw new Reply.Failure(404, "Location not found");
        int id = Store.num(location, "ID");
        JsonArray products = new JsonArray();
        for (JsonObject s : store.where("wms.stock", s -> Store.num(s, "LocationID") == id && Store.num(s, "Quantity") > 0)) {
            JsonObject row = Store.without(s, "LocationID");
            row.addProperty("LocationName", str(location, "Name"));
            products.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("Product", products);
        return Reply.ok("Success", data);
    }

    /**
     * Moves each line's QuantityTransfer of its product from LocationFrom (by id) to the location
     * named LocationToName (of type LocationToID: 1 zone, 2 rack, 3 bay, 4 bin), and records the
     * move as a completed twl document, dated when it is made.
     */
    private Reply transferWithinLocation(Request r) {
        store.requireUser(r);
        JsonObject from = store.first("wms.locations", l -> Store.num(l, "ID") == r.intParam("LocationFromID"));
        if (from == null) throw new Reply.Failure(404, "Source location not found");
        int toType = r.intParam("LocationToID");
        String toName = r.param("LocationToName") == null ? "" : r.param("LocationToName").trim();
        JsonObject to = toType >= 1 && toType <= 4 ? store.first("wms.locations",
                l -> LOCATION_TYPES[toType - 1].equalsIgnoreCase(str(l, "Type")) && toName.equalsIgnoreCase(str(l, "Name"))) : null;
        if (to == null) throw new Reply.Failure(400, "Choose a destination location");
        if (Store.num(to, "ID") == Store.num(from, "ID")) throw new Reply.Failure(400, "Source and destination are the same location");
        JsonArray lines = JsonParser.parseString(r.require("Lines")).getAsJsonArray();
        if (lines.size() == 0) throw new Reply.Failure(400, "No products to transfer");
        // Check every line before moving anything
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int qty = Store.num(line, "QuantityTransfer");
            JsonObject stock = stock(Store.num(from, "ID"), Store.num(line, "ProductID"));
            int available = stock == null ? 0 : Store.num(stock, "Quantity");
            if (qty <= 0) throw new Reply.Failure(400, "Quantity must be above zero");
            if (qty > available)
                throw new Reply.Failure(400, "Quantity of " + str(line, "ProductName") + " is more than the " + available + " at " + str(from, "Name"));
        }
        int documentId = store.nextId("wms.headers", "DocumentID");
        String now = LocalDateTime.now(java.time.ZoneOffset.UTC).format(STAMP);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int product = Store.num(line, "ProductID");
            int qty = Store.num(line, "QuantityTransfer");
            JsonObject source = stock(Store.num(from, "ID"), product);
            source.addProperty("Quantity", Store.num(source, "Quantity") - qty);
            JsonObject target = stock(Store.num(to, "ID"), product);
            if (target == null) {
                target = Store.without(source, "Quantity");
                target.addProperty("LocationID", Store.num(to, "ID"));
                target.addProperty("Quantity", 0);
                store.insert("wms.stock", target);
            }
            target.addProperty("Quantity", Store.num(target, "Quantity") + qty);
            JsonObject docLine = new JsonObject();
            docLine.addProperty("LineID", store.nextId("wms.lines", "LineID"));
            docLine.addProperty("DocumentID", documentId);
            docLine.addProperty("ProductID", product);
            docLine.addProperty("ProductName", str(source, "ProductName"));
            docLine.addProperty("Barcode", str(source, "Barcode"));
            docLine.addProperty("Quantity", qty);
            docLine.addProperty("QuantitySuccess", qty);
            docLine.addProperty("IsProcessed", 2);
            docLine.addProperty("TransferFromName", str(from, "Name"));
            docLine.addProperty("TransferToName", str(to, "Name"));
            docLine.addProperty("updated_at", now);
            store.insert("wms.lines", docLine);
        }
        JsonObject header = new JsonObject();
        header.addProperty("DocumentID", documentId);
        header.addProperty("DocumentType", "twl");
        header.addProperty("DocumentNumber", "TWL-" + documentId);
        header.addProperty("Status", 2);
        header.addProperty("ExpectedDeliveryDate", now);
        header.addProperty("ExpectedCompletionDate", now);
        header.addProperty("LinesCount", lines.size());
        header.addProperty("TransferFromName", str(from, "Name"));
        header.addProperty("TransferToName", str(to, "Name"));
        header.addProperty("updated_at", now);
        store.insert("wms.headers", header);
        JsonObject data = new JsonObject();
        data.addProperty("DocumentID", documentId);
        return Reply.ok("Transfer created", data);
    }

    /**
     * Posts a document's lines (LineID, Processed, QuantitySuccess, QuantitySuccessTotal,
     * QuantityExcept, Remark) and packages (PackageID 0 = a new one, PackageTypeID,
     * LineIsProcessed, LineIDIncluded); HeaderIsProcessed 2 completes the document. The answer's
     * selectedQuantity is the document's status afterwards (2 complete).
     */
    private Reply updateTransaction(Request r) {
        store.requireUser(r);
        int documentId = r.intParam("DocumentID");
        JsonObject header = store.first("wms.headers", h -> Store.num(h, "DocumentID") == documentId);
        if (header == null) throw new Reply.Failure(404, "Document " + documentId + " not found");
        boolean stockTaking = "pst".equalsIgnoreCase(str(header, "DocumentType"));
        String now = LocalDateTime.now(java.time.ZoneOffset.UTC).format(STAMP);

        JsonArray lines = array(r.param("Lines"));
        for (JsonElement e : lines) {
            JsonObject posted = e.getAsJsonObject();
            long lineId = posted.get("LineID").getAsLong();
            JsonObject line = store.first("wms.lines", l -> Store.num(l, "LineID") == lineId && Store.num(l, "DocumentID") == documentId);
            if (line == null) throw new Reply.Failure(404, "Line " + lineId + " is not in document " + documentId);
            int total = Store.num(posted, "QuantitySuccessTotal");
            // A count may exceed the expected quantity only in stock taking
            if (!stockTaking && total > Store.num(line, "Quantity"))
                throw new Reply.Failure(400, "Quantity " + total + " is above the expected " + Store.num(line, "Quantity"));
        }
        JsonArray packages = array(r.param("Packages"));
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            if (Store.num(p, "PackageID") == 0 && Store.num(p, "PackageTypeID") <= 0)
                throw new Reply.Failure(400, "A package needs a package type");
        }
        boolean itemsLeft = false;
        if (r.intParam("HeaderIsProcessed") == 2) {
            int done = doneStatus(header);
            for (JsonObject line : store.where("wms.lines", l -> Store.num(l, "DocumentID") == documentId)) {
                if (Store.num(line, "IsProcessed") != done && !postedDone(lines, line, done)) itemsLeft = true;
            }
            // Stock taking approves the posted lines with 2; the document completes once all are approved
            if (itemsLeft && !(stockTaking && lines.size() > 0))
                throw new Reply.Failure(400, "Items are left in document " + str(header, "DocumentNumber"));
        }

        for (JsonElement e : lines) {
            JsonObject posted = e.getAsJsonObject();
            long lineId = posted.get("LineID").getAsLong();
            JsonObject line = store.first("wms.lines", l -> Store.num(l, "LineID") == lineId);
            line.addProperty("QuantitySuccess", Store.num(posted, "QuantitySuccessTotal"));
            line.addProperty("QuantityExcept", Store.num(posted, "QuantityExcept"));
            line.addProperty("IsProcessed", Store.num(posted, "Processed"));
            line.addProperty("updated_at", now);
        }
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            int packageId = Store.num(p, "PackageID");
            JsonObject stored = packageId == 0 ? null : store.first("wms.packages", k -> Store.num(k, "PackageID") == packageId);
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("PackageID", packageId == 0 ? store.nextId("wms.packages", "PackageID") : packageId);
                stored.addProperty("DocumentID", documentId);
                store.insert("wms.packages", stored);
            }
            if (p.has("PackageName")) stored.addProperty("PackageName", str(p, "PackageName"));
            if (Store.num(p, "PackageTypeID") > 0) stored.addProperty("PackageTypeID", Store.num(p, "PackageTypeID"));
            if (p.has("SOID")) stored.addProperty("SOID", Store.num(p, "SOID"));
            if (p.has("SONumber")) stored.addProperty("SONumber", str(p, "SONumber"));
            stored.addProperty("updated_at", now);
            int id = Store.num(stored, "PackageID");
            if (p.has("LineIDIncluded") && p.get("LineIDIncluded").isJsonArray()) {
                for (JsonElement l : p.getAsJsonArray("LineIDIncluded")) {
                    JsonObject line = store.first("wms.lines", x -> Store.num(x, "LineID") == l.getAsInt());
                    if (line == null) continue;
                    line.addProperty("PackageID", id);
                    if (p.has("LineIsProcessed")) line.addProperty("IsProcessed", Store.num(p, "LineIsProcessed"));
                    line.addProperty("updated_at", now);
                }
            }
        }
        int status = r.intParam("HeaderIsProcessed") == 2 && !itemsLeft ? 2 : 1;
        header.addProperty("Status", status);
        header.addProperty("updated_at", now);

        JsonObject body = Reply.envelope(200, status == 2 ? "Document completed" : "Transaction updated");
        body.addProperty("selectedQuantity", status);
        return Reply.json(200, body);
    }

    private static String str(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value != null ? value : "";
    }

    /** A line's last status: 7 delivered (sales order), 3 put away (sales return), 4 (waybill, tbl), else 2 done. */
    private static int doneStatus(JsonObject header) {
        String type = str(header, "DocumentType");
        return "so".equalsIgnoreCase(type) ? 7 : "sr".equalsIgnoreCase(type) ? 3
                : "wb".equalsIgnoreCase(type) || "tbl".equalsIgnoreCase(type) ? 4 : 2;
    }

    private static boolean postedDone(JsonArray posted, JsonObject line, int done) {
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("LineID").getAsLong() == Store.num(line, "LineID") && Store.num(p, "Processed") == done) return true;
        }
        return false;
    }

    /** A JSON list, a single object as a list of one, or nothing. */
    private static JsonArray array(String json) {
        if (json == null || json.trim().isEmpty()) return new JsonArray();
        JsonElement e = JsonParser.parseString(json);
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray one = new JsonArray();
        if (e.isJsonObject()) one.add(e);
        return one;
    }

    /** A location by id, or by name when the app sends the type name as its type and a name. */
    private JsonObject location(int id, String type) {
        return store.first("wms.locations", l -> Store.num(l, "ID") == id
                && (type == null || type.isEmpty() || type.equalsIgnoreCase(str(l, "Type")) || type.equalsIgnoreCase(str(l, "Name"))));
    }

    private JsonObject stock(int locationId, int productId) {
        return store.first("wms.stock", s -> Store.num(s, "LocationID") == locationId && Store.num(s, "ProductID") == productId);
    }

    private int stockAt(int locationId) {
        int total = 0;
        List<JsonObject> rows = store.where("wms.stock", s -> Store.num(s, "LocationID") == locationId);
        for (JsonObject s : rows) total += Store.num(s, "Quantity");
        return total;
    }
}
