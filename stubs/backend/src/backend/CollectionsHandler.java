package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Collections (app.network.ApiService, host internalapis.backend.example/api/v5/): customers with
 * their outstanding and overdue balances, customer statements with ageing buckets, the invoices of
 * a bucket, the invoices a receipt paid, notifying a customer, the statement PDF, posting a
 * collector's payment and the treasurer's receipts (each with its PDF).
 * Tables "collections.*": customers, invoices (debits), receipts (cash/card/cheque payments) and
 * allocations (receipt to invoice amounts). Balances, paid amounts and invoice status are computed
 * from them on every read, so a payment posted lowers the balance read next and shows in the
 * treasurer's list. Seeded from seed.json's "collections" part, or from seed-collections.json
 * beside it when that part is missing; "DaysAgo" in a seed row dates it relative to today.
 */
public final class CollectionsHandler {

    static final String HOST = "internalapis.backend.example";
    private static final String P = "/api/v5/";
    private static final double CENT = 0.005;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    public CollectionsHandler(Store store) {
        this.store = store;
        seed();
    }

    private void seed() {
        if (store.table("collections.customers").size() == 0) {
            store.seedArea("collections", "seed-collections.json");
        }
        for (JsonObject row : store.rows("collections.invoices")) dateFromDaysAgo(row, "InvoiceDate");
        for (JsonObject row : store.rows("collections.receipts")) dateFromDaysAgo(row, "Date");
    }

    private static void dateFromDaysAgo(JsonObject row, String field) {
        if (row.has("DaysAgo") && !row.has(field)) {
            row.addProperty(field, LocalDate.now().minusDays(row.get("DaysAgo").getAsInt()).toString());
        }
    }

    public void register(Router router) {
        router.add(HOST, P + "getCustomers", this::customers)
                .add(HOST, P + "getCustomerStatements", this::statements)
                .add(HOST, P + "getageingCustomerStatements", this::ageing)
                .add(HOST, P + "getallocatedinvoices", this::allocated)
                .add(HOST, P + "notifyCustomer", this::notifyCustomer)
                .add(HOST, P + "download-statements", this::downloadStatements)
                .add(HOST, P + "savePaymentByCollector", this::savePayment)
                .add(HOST, P + "getTreasurersList", this::treasurers)
                .add(HOST, P + "receipt", this::receiptPdf);
    }

    /* ---------- endpoints ---------- */

    /** The customers of the account and business with their computed balances. */
    private Reply customers(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        int business = r.intParam("BusinessID");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("collections.customers", c -> Store.num(c, "AccountID") == account && Store.num(c, "BusinessID") == business)) {
            list.add(customerRow(c));
        }
        JsonObject data = new JsonObject();
        data.add("customers", list);
        return Reply.ok("Success", data);
    }

    /** A customer's statement (invoices and receipts by date, with a running balance) and ageing buckets. */
    private Reply statements(Request r) {
        store.requireUser(r);
        JsonObject customer = customer(r.intParam("CustID"));
        int id = Store.num(customer, "CustomerID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inv : invoicesOf(id)) rows.add(invoiceRow(inv));
        for (JsonObject rec : receiptsOf(id)) rows.add(receiptRow(rec));
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "InvoiceDate")).thenComparing(row -> Store.num(row, "ID")));
        double running = 0;
        JsonArray statements = new JsonArray();
        for (JsonObject row : rows) {
            running += row.get("DebitAmount").getAsDouble() - row.get("CreditAmount").getAsDouble();
            row.addProperty("Balances", round(running));
            statements.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("statements", statements);
        data.add("ageAnalysis", ageAnalysis(id, customer));
        return Reply.ok("Success", data);
    }

    /** The rows behind one ageing bucket: "30".."150" and "151" (open invoices by age), "balance", "paid", "unmatched". */
    private Reply ageing(Request r) {
        store.requireUser(r);
        int id = Store.num(customer(r.intParam("CustID")), "CustomerID");
        String due = r.require("dueDays");
        JsonArray list = new JsonArray();
        if (due.equals("unmatched")) {
            for (JsonObject rec : receiptsOf(id)) if (unallocated(rec) > CENT) list.add(receiptRow(rec));
        } else if (due.equals("paid")) {
            for (JsonObject inv : invoicesOf(id)) if (paid(inv) > CENT) list.add(invoiceRow(inv));
        } else {
            int bucket;
            if (due.equals("balance")) {
                bucket = -1;
            } else {
                try {
                    bucket = Integer.parseInt(due);
                } catch (NumberFormatException e) {
                    throw new Reply.Failure(400, "Unknown dueDays " + due);
                }
            }
            for (JsonObject inv : invoicesOf(id)) {
                if (remaining(inv) > CENT && (bucket == -1 || bucketOf(ageDays(inv)) == bucket)) list.add(invoiceRow(inv));
            }
        }
        return Reply.json(200, envelope(list));
    }

    /** The invoices one receipt (DocumentID) paid, with what it paid on each and what is left. */
    private Reply allocated(Request r) {
        store.requireUser(r);
        int id = Store.num(customer(r.intParam("CustID")), "CustomerID");
        int doc = r.intParam("DocumentID");
        JsonObject receipt = store.first("collections.receipts", rec -> Store.num(rec, "DocID") == doc && Store.num(rec, "CustID") == id);
        if (receipt == null) throw new Reply.Failure(404, "No receipt " + doc + " for this customer");
        JsonArray list = new JsonArray();
        for (JsonObject a : store.where("collections.allocations", a -> Store.num(a, "DocID") == doc)) {
            JsonObject inv = store.first("collections.invoices", i -> Store.num(i, "ID") == Store.num(a, "InvoiceID"));
            if (inv == null) continue;
            JsonObject row = invoiceRow(inv);
            row.addProperty("DocumentDate", Store.str(inv, "InvoiceDate"));
            row.addProperty("InvoiceAmount", inv.get("DebitAmount").getAsDouble());
            row.addProperty("InvoiceStatus", (double) status(inv));
            row.addProperty("PaidAmount", a.get("Amount").getAsDouble());
            row.addProperty("RemainingAmount", round(remaining(inv)));
            list.add(row);
        }
        return Reply.json(200, envelope(list));
    }

    /** Sends the customer a reminder of the outstanding balance (kept in collections.notifications). */
    private Reply notifyCustomer(Request r) {
        int user = store.requireUser(r);
        JsonObject customer = customer(r.intParam("CustID"));
        double balance = outstanding(Store.num(customer, "CustomerID"));
        if (balance <= CENT) throw new Reply.Failure(400, "Customer has no outstanding balance");
        JsonObject note = new JsonObject();
        note.addProperty("CustID", Store.num(customer, "CustomerID"));
        note.addProperty("UserID", user);
        note.addProperty("Date", LocalDate.now().toString());
        note.addProperty("Balance", round(balance));
        store.insert("collections.notifications", note);
        return Reply.ok("Customer notified", null);
    }

    /** The statement rows dated within Dates ("yyyy-M-d+yyyy-M-d", the end optional) as a PDF; none when the end is before the start. */
    private Reply downloadStatements(Request r) {
        store.requireUser(r);
        JsonObject customer = customer(r.intParam("CustID"));
        List<String> parts = new ArrayList<>();
        for (String p : r.require("Dates").split("\\+")) if (!p.trim().isEmpty()) parts.add(p.trim());
        LocalDate from = parseDate(parts.get(0));
        LocalDate to = parts.size() > 1 ? parseDate(parts.get(1)) : from;
        int id = Store.num(customer, "CustomerID");
        List<String> lines = new ArrayList<>();
        lines.add("Statement of " + Store.str(customer, "CustomerName") + " (" + Store.str(customer, "CustomerCode") + ")");
        lines.add("From " + from + " to " + to);
        lines.add("");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inv : invoicesOf(id)) rows.add(invoiceRow(inv));
        for (JsonObject rec : receiptsOf(id)) rows.add(receiptRow(rec));
        rows.sort(Comparator.comparing(row -> Store.str(row, "InvoiceDate")));
        for (JsonObject row : rows) {
            LocalDate date = LocalDate.parse(Store.str(row, "InvoiceDate"));
            if (date.isBefore(from) || date.isAfter(to)) continue;
            lines.add(date + "  " + Store.str(row, "DocumentNo") + "  " + Store.str(row, "DocumentType")
                    + "  debit " + money(row.get("DebitAmount").getAsDouble()) + "  credit " + money(row.get("CreditAmount").getAsDouble()));
        }
        lines.add("");
        lines.add("Outstanding balance: " + money(outstanding(id)));
        return Reply.text(200, pdf(lines));
    }

    /**
     * A collector's payment: cash, card and cheques for one customer (CustCode is its id). The
     * cheques must add up to ChequeAmount and the total may not exceed the outstanding balance. It
     * pays the open invoices oldest first, leaving out those in invoiceid (excluded) and keeping to
     * paidInvoices (a date range) when given; what is left stays as unmatched credit.
     */
    private Reply savePayment(Request r) {
        int user = store.requireUser(r);
        int custId;
        try {
            custId = Integer.parseInt(r.require("CustCode"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, "CustCode must be a customer id");
        }
        JsonObject customer = customer(custId);
        String orderId = r.require("OrderID");
        if (store.first("collections.receipts", rec -> orderId.equals(Store.str(rec, "OrderID"))) != null) {
            throw new Reply.Failure(409, "Payment " + orderId + " is already recorded");
        }
        double cash = amount(r, "CashAmount");
        double card = amount(r, "CardAmount");
        double cheque = amount(r, "ChequeAmount");
        double total = cash + card + cheque;
        if (total <= CENT) throw new Reply.Failure(400, "The amount must be above zero");
        double balance = outstanding(custId);
        if (total > balance + CENT) {
            throw new Reply.Failure(400, "The amount " + money(total) + " is greater than the outstanding balance " + money(balance));
        }
        JsonArray cheques = jsonArray(r.param("ChequeDetails"));
        double chequeSum = 0;
        JsonArray keptCheques = new JsonArray();
        for (JsonElement e : cheques) {
            JsonObject c = e.getAsJsonObject();
            double value = c.has("ChequeAmount") && !c.get("ChequeAmount").isJsonNull() ? c.get("ChequeAmount").getAsDouble() : 0;
            if (value <= CENT) continue;
            if (blank(c, "ChequeNo") || blank(c, "BankName")) throw new Reply.Failure(400, "A cheque needs its number and bank");
            chequeSum += value;
            keptCheques.add(c);
        }
        if (Math.abs(chequeSum - cheque) > CENT) {
            throw new Reply.Failure(400, "The cheques add up to " + money(chequeSum) + ", not " + money(cheque));
        }

        int doc = store.nextId("collections.receipts", "DocID");
        JsonObject receipt = new JsonObject();
        receipt.addProperty("DocID", doc);
        receipt.addProperty("CustID", custId);
        receipt.addProperty("AccountID", Store.num(customer, "AccountID"));
        receipt.addProperty("BusinessID", Store.num(customer, "BusinessID"));
        receipt.addProperty("Date", LocalDate.now().toString());
        receipt.addProperty("CashAmount", cash);
        receipt.addProperty("CardAmount", card);
        receipt.addProperty("ChequeAmount", cheque);
        receipt.add("Cheques", keptCheques);
        receipt.addProperty("OrderID", orderId);
        receipt.addProperty("CollectorID", user);
        receipt.addProperty("Key", key());
        store.insert("collections.receipts", receipt);

        Set<Integer> excluded = ids(r.param("invoiceid"));
        Set<Integer> only = ids(r.param("paidInvoices"));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject inv : invoicesOf(custId)) {
            int invId = Store.num(inv, "ID");
            if (remaining(inv) > CENT && !excluded.contains(invId) && (only.isEmpty() || only.contains(invId))) open.add(inv);
        }
        open.sort(Comparator.comparing((JsonObject inv) -> Store.str(inv, "InvoiceDate")).thenComparing(inv -> Store.num(inv, "ID")));
        double left = total;
        for (JsonObject inv : open) {
            if (left <= CENT) break;
            double pay = Math.min(left, remaining(inv));
            JsonObject a = new JsonObject();
            a.addProperty("DocID", doc);
            a.addProperty("InvoiceID", Store.num(inv, "ID"));
            a.addProperty("Amount", round(pay));
            store.insert("collections.allocations", a);
            left -= pay;
        }

        JsonObject data = new JsonObject();
        data.addProperty("receipt", doc);
        data.addProperty("receiptUrl", receiptUrl(receipt));
        return Reply.ok("Payment saved", data);
    }

    /** The receipts collected for the account and business, newest first. */
    private Reply treasurers(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        int business = r.intParam("BusinessID");
        JsonObject biz = store.first("corporate.businesses", b -> Store.num(b, "BusinessID") == business);
        List<JsonObject> receipts = store.where("collections.receipts", rec -> Store.num(rec, "AccountID") == account && Store.num(rec, "BusinessID") == business);
        receipts.sort(Comparator.comparing((JsonObject rec) -> Store.num(rec, "DocID")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject rec : receipts) {
            JsonObject customer = store.first("collections.customers", c -> Store.num(c, "CustomerID") == Store.num(rec, "CustID"));
            JsonObject row = new JsonObject();
            row.addProperty("ReceiptNo", Store.num(rec, "DocID"));
            row.addProperty("Amount", round(total(rec)));
            row.addProperty("BusinessName", biz == null ? "" : Store.str(biz, "BusinessName"));
            row.addProperty("CollectionDate", Store.str(rec, "Date"));
            row.addProperty("CustomerName", customer == null ? "" : Store.str(customer, "CustomerName"));
            row.addProperty("Date", Store.str(rec, "Date"));
            row.addProperty("PaymentMethod", method(rec));
            row.addProperty("ReceiptUrl", receiptUrl(rec));
            row.addProperty("SalesPerson", collector(Store.num(rec, "CollectorID")));
            list.add(row);
        }
        return Reply.json(200, envelope(list));
    }

    /** A receipt as a PDF; the link carries the receipt's key instead of a session. */
    private Reply receiptPdf(Request r) {
        int doc = r.intParam("ReceiptNo");
        String key = r.require("Key");
        JsonObject rec = store.first("collections.receipts", x -> Store.num(x, "DocID") == doc && key.equals(Store.str(x, "Key")));
        if (rec == null) throw new Reply.Failure(404, "No receipt " + doc);
        JsonObject customer = customer(Store.num(rec, "CustID"));
        List<String> lines = new ArrayList<>();
        lines.add("Receipt No. " + doc + "  " + Store.str(rec, "Date"));
        lines.add("Received from " + Store.str(customer, "CustomerName") + " (" + Store.str(customer, "CustomerCode") + ")");
        lines.add("Cash " + money(rec.get("CashAmount").getAsDouble()) + "  Card " + money(rec.get("CardAmount").getAsDouble())
                + "  Cheques " + money(rec.get("ChequeAmount").getAsDouble()));
        for (JsonElement e : rec.getAsJsonArray("Cheques")) {
            JsonObject c = e.getAsJsonObject();
            lines.add("  Cheque " + Store.str(c, "ChequeNo") + " " + Store.str(c, "BankName") + " " + Store.str(c, "ChequeDate") + " " + money(c.get("ChequeAmount").getAsDouble()));
        }
        lines.add("Total " + money(total(rec)) + "  collected by " + collector(Store.num(rec, "CollectorID")));
        return Reply.text(200, pdf(lines));
    }

    /* ---------- computed values ---------- */

    private JsonObject customer(int id) {
        JsonObject c = store.first("collections.customers", x -> Store.num(x, "CustomerID") == id);
        if (c == null) throw new Reply.Failure(404, "Customer " + id + " not found");
        return c;
    }

    private List<JsonObject> invoicesOf(int custId) {
        return store.where("collections.invoices", i -> Store.num(i, "CustID") == custId);
    }

    private List<JsonObject> receiptsOf(int custId) {
        return store.where("collections.receipts", rec -> Store.num(rec, "CustID") == custId);
    }

    private double paid(JsonObject inv) {
        double sum = 0;
        for (JsonObject a : store.where("collections.allocations", a -> Store.num(a, "InvoiceID") == Store.num(inv, "ID"))) sum += a.get("Amount").getAsDouble();
        return sum;
    }

    private double remaining(JsonObject inv) {
        return inv.get("DebitAmount").getAsDouble() - paid(inv);
    }

    /** 0 unpaid, 1 paid, 2 partly paid (the values StatementUtils reads). */
    private int status(JsonObject inv) {
        if (paid(inv) <= CENT) return 0;
        return remaining(inv) <= CENT ? 1 : 2;
    }

    private static double total(JsonObject rec) {
        return rec.get("CashAmount").getAsDouble() + rec.get("CardAmount").getAsDouble() + rec.get("ChequeAmount").getAsDouble();
    }

    private double unallocated(JsonObject rec) {
        double sum = 0;
        for (JsonObject a : store.where("collections.allocations", a -> Store.num(a, "DocID") == Store.num(rec, "DocID"))) sum += a.get("Amount").getAsDouble();
        return total(rec) - sum;
    }

    /** Open invoices less the credit no invoice has taken yet. */
    private double outstanding(int custId) {
        double sum = 0;
        for (JsonObject inv : invoicesOf(custId)) sum += Math.max(0, remaining(inv));
        for (JsonObject rec : receiptsOf(custId)) sum -= unallocated(rec);
        return sum;
    }

    private static long ageDays(JsonObject inv) {
        return ChronoUnit.DAYS.between(LocalDate.parse(Store.str(inv, "InvoiceDate")), LocalDate.now());
    }

    /** The bucket key the app sends for an age: 30, 60, 90, 120, 150, or 151 beyond that. */
    private static int bucketOf(long days) {
        for (int limit = 30; limit <= 150; limit += 30) if (days <= limit) return limit;
        return 151;
    }

    private JsonObject customerRow(JsonObject c) {
        int id = Store.num(c, "CustomerID");
        int creditDays = Integer.parseInt(Store.str(c, "CreditLimitInDays"));
        double overdue = 0;
        for (JsonObject inv : invoicesOf(id)) if (ageDays(inv) > creditDays) overdue += Math.max(0, remaining(inv));
        String last = "";
        for (JsonObject rec : receiptsOf(id)) if (Store.str(rec, "Date").compareTo(last) > 0) last = Store.str(rec, "Date");
        JsonObject row = Store.without(c, "AccountID", "BusinessID");
        row.addProperty("OutstandingBalance", round(outstanding(id)));
        row.addProperty("OverdueAmount", round(overdue));
        row.addProperty("LastPaymentDate", last);
        return row;
    }

    private JsonObject invoiceRow(JsonObject inv) {
        JsonObject row = Store.without(inv, "DaysAgo");
        double paid = paid(inv);
        JsonArray src = new JsonArray();
        for (JsonObject a : store.where("collections.allocations", a -> Store.num(a, "InvoiceID") == Store.num(inv, "ID"))) {
            JsonObject s = new JsonObject();
            s.addProperty("amount", a.get("Amount").getAsDouble());
            s.addProperty("DocID", Store.num(a, "DocID"));
            src.add(s);
        }
        row.addProperty("SupplierID", 0);
        row.addProperty("CreditAmount", 0.0);
        row.addProperty("AmountPaid", round(paid));
        row.addProperty("Balances", round(remaining(inv)));
        row.addProperty("Status", status(inv));
        row.addProperty("SrcDocCode", src.size() > 0 ? src.toString() : "");
        return row;
    }

    private JsonObject receiptRow(JsonObject rec) {
        int doc = Store.num(rec, "DocID");
        JsonObject row = new JsonObject();
        row.addProperty("ID", 1000000 + doc);
        row.addProperty("CustID", Store.num(rec, "CustID"));
        row.addProperty("SupplierID", 0);
        row.addProperty("InvoiceDate", Store.str(rec, "Date"));
        row.addProperty("DocumentNo", String.format(Locale.US, "RCT-%05d", doc));
        row.addProperty("DocumentType", "Receipt");
        row.addProperty("Remarks", method(rec));
        row.addProperty("DebitAmount", 0.0);
        row.addProperty("CreditAmount", round(total(rec)));
        row.addProperty("Balances", round(-unallocated(rec)));
        row.addProperty("Status", 1);
        row.addProperty("AmountPaid", 0.0);
        row.addProperty("DocID", doc);
        return row;
    }

    /** Bucket sums of the open invoices, plus paid, unmatched credit and the balance, as the app's strings. */
    private JsonObject ageAnalysis(int id, JsonObject customer) {
        double[] buckets = new double[6];
        double paid = 0;
        for (JsonObject inv : invoicesOf(id)) {
            paid += paid(inv);
            double rest = remaining(inv);
            if (rest <= CENT) continue;
            int bucket = bucketOf(ageDays(inv));
            buckets[bucket == 151 ? 5 : bucket / 30 - 1] += rest;
        }
        double unmatched = 0;
        for (JsonObject rec : receiptsOf(id)) unmatched += unallocated(rec);
        String[] names = {"lt30days", "days31to60", "days61to90", "days91to120", "days121to150", "gt150days"};
        JsonObject age = new JsonObject();
        for (int i = 0; i < names.length; i++) age.addProperty(names[i], plain(buckets[i]));
        age.addProperty("unmatched", plain(unmatched));
        age.addProperty("paid", plain(paid));
        age.addProperty("balance", plain(outstanding(id)));
        return age;
    }

    private String method(JsonObject rec) {
        List<String> parts = new ArrayList<>();
        if (rec.get("CashAmount").getAsDouble() > CENT) parts.add("Cash");
        if (rec.get("CardAmount").getAsDouble() > CENT) parts.add("Card");
        if (rec.get("ChequeAmount").getAsDouble() > CENT) parts.add("Cheque");
        return String.join(" + ", parts);
    }

    private String collector(int userId) {
        JsonObject u = store.first("corporate.users", x -> Store.num(x, "UserID") == userId);
        return u == null ? "" : Store.str(u, "FirstName") + " " + Store.str(u, "Surname");
    }

    private static String receiptUrl(JsonObject rec) {
        return "https://" + HOST + P + "receipt?ReceiptNo=" + Store.num(rec, "DocID") + "&Key=" + Store.str(rec, "Key");
    }

    /* ---------- parsing and formatting ---------- */

    private static JsonObject envelope(JsonArray data) {
        JsonObject body = Reply.envelope(200, "Success");
        body.add("data", data);
        return body;
    }

    /** A boxed amount the app may leave out of the form; absent reads as 0. */
    private static double amount(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.trim().isEmpty()) return 0;
        try {
            double d = Double.parseDouble(value.trim());
            if (d < 0) throw new Reply.Failure(400, name + " may not be negative");
            return d;
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, name + " must be a number");
        }
    }

    /** A JSON array sent as text ("null" or nothing reads as empty). */
    private static JsonArray jsonArray(String text) {
        if (text == null || text.trim().isEmpty() || text.trim().equals("null")) return new JsonArray();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new Reply.Failure(400, "Malformed list: " + text);
        }
    }

    private static Set<Integer> ids(String text) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : jsonArray(text)) if (!e.isJsonNull()) ids.add(e.getAsInt());
        return ids;
    }

    private static boolean blank(JsonObject c, String field) {
        String v = Store.str(c, field);
        return v == null || v.trim().isEmpty();
    }

    private static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            throw new Reply.Failure(400, "Bad date " + text);
        }
    }

    private static String key() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) s.append(Integer.toHexString(RANDOM.nextInt(16)));
        return s.toString();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String plain(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String money(double v) {
        return "EUR " + plain(v);
    }

    /** A one-page PDF (Helvetica) showing the lines; ASCII only, so offsets are character counts. */
    static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
