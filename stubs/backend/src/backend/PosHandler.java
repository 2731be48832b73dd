/*
 * Serves point-of-sale routes from one shared Store: register binds each path on the two hosts to
 * a handler, and each handler filters, pages or inserts Store rows and answers with JSON or a bare
 * text body. The constructor first rewrites seeded statement dates to the dd/MM/yyyy form that
 * posted sales also get, so every statement row is in one form before the yyyyMMddHHmm keys used
 * for date filtering and sorting are built from them. All paged lists go through one helper, which
 * answers the text null once the page starts past the last row. Payment approval is one static
 * flag shared by every instance and read by both Initiate and Process.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Point of sale: the pos-api endpoints app.repository.PosApi calls over Volley (addresses by postal
 * code, statement, ticket, loyalty ticket post) and the sKash payment gateway (stage.elbarid.com).
 * Tables: pos.addresses (seeded), pos.statement and pos.tickets (seeded, and filled by the loyalty post:
 * a sale posted there shows in the statement read next). The gateway is billing: it declines unless a test
 * has called {@link #setGatewayApproving(boolean)}.
 */
public final class PosHandler {
    static final String POS_HOST = "pos-api.example";
    static final String GATEWAY_HOST = "stage.elbarid.com";
    static final int PAGE_SIZE = 10;

    private static volatile boolean gatewayApproving = false;

    private final Store store;

    public PosHandler(Store store) {
        this.store = store;
        // Seeded statement rows are dated "today…" (yyyy-MM-dd HH:mm:ss): kept as a posted sale is
        for (JsonObject row : store.rows("pos.statement")) row.addProperty("TransDate", displayDate(Store.str(row, "TransDate")));
    }

    /** For tests only: whether the stand-in gateway approves sKash payments. */
    public static void setGatewayApproving(boolean approve) {
        gatewayApproving = approve;
    }

    public void register(Router router) {
        router.add(POS_HOST, "/webapi/RRPosapi/GetAddressesByPostalCode", this::addresses);
        router.add(POS_HOST, "/webapi/RRPosapi/GetRRPosStatement", this::statement);
        router.add(POS_HOST, "/webapi/RRPosapi/GetPOSTicket", this::ticket);
        router.add(POS_HOST, "/webapi/LoyaltyAPI/GetLoyaltyModifiedTicketCustV4", this::loyalty);
        router.add(GATEWAY_HOST, "/External/Initiate", this::initiate);
        router.add(GATEWAY_HOST, "/External/InitiateRemote", this::initiate);
        router.add(GATEWAY_HOST, "/External/Process", this::process);
        // Master data of the POS sync (app's PosMasterDataSync)
        router.add(POS_HOST, "/webapi/RRPosapi/GetCategories", request -> masterData(request, "pos.categories", "CategoryList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetProducts", request -> masterData(request, "pos.products", "ProductList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetProductPrices", request -> masterData(request, "pos.productPrices", "ProductPriceList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetCustomers", request -> masterData(request, "pos.customers", "CustomerList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetStores", request -> masterData(request, "pos.stores", "StoreList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetAddonCategories", request -> masterData(request, "pos.addonCategories", "AddonCategoryList"));
        router.add(POS_HOST, "/webapi/RRPosapi/GetAddons", request -> masterData(request, "pos.addons", "AddonList"));
    }

    /** The addresses of a postal code (street, village, district narrow it when given). */
    private Reply addresses(Request request) {
        String postalCode = request.require("PostalCode").trim();
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("pos.addresses", r -> Store.str(r, "PostalCode").equals(postalCode)
                && matches(r, "Street", request.param("Street")) && matches(r, "Village", request.param("Village"))
                && matches(r, "District", request.param("District")))) {
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("AddressesList", list);
        return Reply.json(200, body);
    }

    private static boolean matches(JsonObject row, String field, String wanted) {
        return wanted == null || wanted.trim().isEmpty() || Store.str(row, field).equalsIgnoreCase(wanted.trim());
    }

    /** One page (PAGE_SIZE rows, newest first) of a client's tickets dated StartDate..EndDate (none for a reversed range). */
    private Reply statement(Request request) {
        String clientId = request.require("ClientID");
        String start = request.require("StartDate");
        String end = request.require("EndDate");
        int page = Math.max(1, request.intParam("PageNo", 1));
        List<JsonObject> rows = new ArrayList<>(store.where("pos.statement", r -> Store.str(r, "ClientID").equals(clientId)
                && dateKey(r).compareTo(start) >= 0 && dateKey(r).compareTo(end) <= 0));
        rows.sort((a, b) -> dateKey(b).compareTo(dateKey(a)));
        return page(rows, page, "StatementList");
    }

    /** TransDate (stored as the app shows it, dd/MM/yyyy HH:mm:ss) as the query's yyyyMMddHHmm key. */
    private static String dateKey(JsonObject row) {
        String d = Store.str(row, "TransDate");
        if (d.matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}.*")) {
            return d.substring(6, 10) + d.substring(3, 5) + d.substring(0, 2) + d.substring(11, 13) + d.substring(14, 16);
        }
        return d;
    }

    /** A posted date (yyyy-MM-dd HH:mm:ss as the app stores sales, or already dd/MM/yyyy HH:mm:ss) as the app reads it. */
    private static String displayDate(String d) {
        if (d.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*")) {
            return d.substring(8, 10) + "/" + d.substring(5, 7) + "/" + d.substring(0, 4) + " " + d.substring(11, 19);
        }
        return d;
    }

    /** The header and lines of one ticket of the client; "null" when there is none. */
    private Reply ticket(Request request) {
        String clientId = request.require("ClientID");
        String ticketNo = request.require("TicketNo");
        JsonObject row = store.first("pos.tickets", r -> Store.str(r, "ClientID").equals(clientId)
                && Store.str(r, "TicketNumber").equals(ticketNo));
        if (row == null) return Reply.text(200, "null");
        JsonObject body = new JsonObject();
        body.add("Header", row.get("Header"));
        body.add("TicketLinesList", row.get("TicketLinesList"));
        return Reply.json(200, body);
    }

    /**
     * Posts a sale: Token is the client, HeaderLine the ticket header (JSON object), DetailLines its
     * lines (JSON array). Answers "Invalid Token" / "Empty Model" when those are missing, else the
     * ticket number.
     */
    private Reply loyalty(Request request) {
        String clientId = request.param("Token");
        if (clientId == null || clientId.trim().isEmpty() || clientId.trim().equals("0")) return Reply.text(200, "\"Invalid Token\"");
        JsonObject header;
        JsonArray lines;
        try {
            header = JsonParser.parseString(request.param("HeaderLine")).getAsJsonObject();
            JsonElement detail = JsonParser.parseString(request.param("DetailLines"));
            lines = detail.isJsonArray() ? detail.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return Reply.text(200, "\"Empty Model\"");
        }
        String ticketNo = Store.str(header, "TicketNumber");
        if (ticketNo.isEmpty()) return Reply.text(200, "\"Empty Model\"");
        JsonObject statement = new JsonObject();
        statement.addProperty("ClientID", clientId.trim());
        statement.addProperty("TicketNumber", ticketNo);
        statement.addProperty("TransDate", displayDate(Store.str(header, "TransDate")));
        statement.addProperty("Amount", header.has("PaymentAmount") ? header.get("PaymentAmount").getAsDouble() : 0);
        statement.addProperty("POSNo", Store.str(header, "POSNo"));
        statement.addProperty("PhoneNumber", Store.str(header, "PhoneNumber"));
        statement.addProperty("CustomerName", Store.str(header, "CustomerName"));
        store.insert("pos.statement", statement);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ClientID", clientId.trim());
        ticket.addProperty("TicketNumber", ticketNo);
        ticket.add("Header", header);
        ticket.add("TicketLinesList", lines);
        store.insert("pos.tickets", ticket);
        return Reply.text(200, "\"" + ticketNo + "\"");
    }

    /**
     * The master data of the app's POS sync: one page (PAGE_SIZE rows, in table order) of the
     * client's rows of pos.categories, pos.products, pos.productPrices, pos.customers, pos.stores,
     * pos.addonCategories or pos.addons (seeded; an add-on is offered with its ProductCategoryID's products) as {list: [...]}; "null" past the last page. A store row is the app's ClientModel (no
     * serialized names: "clientId" is the store's id), its "ClientID" the client it belongs to.
     */
    private Reply masterData(Request request, String table, String list) {
        String clientId = request.require("ClientID");
        int page = request.intParam("PageNo", 1);
        if (page < 1) throw new Reply.Failure(400, "PageNo starts at 1");
        return page(store.where(table, r -> Store.str(r, "ClientID").equals(clientId)), page, list);
    }

    /** Page number page (from 1, PAGE_SIZE rows) of rows as {list: [...]}; past the last page the text "null", which the app reads as the end of its paging. */
    private static Reply page(List<JsonObject> rows, int page, String list) {
        if ((page - 1) * PAGE_SIZE >= rows.size()) return Reply.text(200, "null");
        JsonArray rowsOfPage = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) rowsOfPage.add(rows.get(i));
        JsonObject body = new JsonObject();
        body.add(list, rowsOfPage);
        return Reply.json(200, body);
    }

    /** Initiate / InitiateRemote: declined (Flag 3) unless approving; approved payments wait for Process. */
    private Reply initiate(Request request) {
        JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        if (!gatewayApproving) {
            answer.addProperty("Flag", 3);
            answer.addProperty("ReturnText", "Payment declined");
            return Reply.json(200, answer);
        }
        String reference = "REF" + store.nextId("pos.payments", "Id");
        JsonObject payment = new JsonObject();
        payment.addProperty("Id", Integer.parseInt(reference.substring(3)));
        payment.addProperty("ReferenceNo", reference);
        payment.addProperty("Amount", Store.str(body, "Amount"));
        store.insert("pos.payments", payment);
        answer.addProperty("Flag", 1);
        answer.addProperty("ReferenceNo", reference);
        answer.addProperty("ReturnText", "Payment initiated");
        return Reply.json(200, answer);
    }

    /** Process: 1 (paid) for an initiated payment while approving, else 3 (declined). */
    private Reply process(Request request) {
        JsonObject body = request.json() != null && request.json().isJsonObject() ? request.json().getAsJsonObject() : new JsonObject();
        String reference = Store.str(body, "ReferenceNo");
        boolean known = store.first("pos.payments", r -> Store.str(r, "ReferenceNo").equals(reference)) != null;
        JsonObject answer = new JsonObject();
        answer.addProperty("Flag", gatewayApproving && known ? 1 : 3);
        answer.addProperty("ReferenceNo", reference);
        answer.addProperty("ReturnText", gatewayApproving && known ? "Payment completed" : "Payment declined");
        return Reply.json(200, answer);
    }
}
