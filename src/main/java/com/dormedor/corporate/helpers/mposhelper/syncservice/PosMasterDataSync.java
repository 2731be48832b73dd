/*
 * Runs seven steps in a fixed order with one request in flight at a time. fetch asks for one page,
 * and onPage adds its rows to the step's JSONArray and asks for the next page until a page comes
 * back empty. store then writes all the step's rows in one database transaction, and the next step
 * starts at page 1. The running flag and the pending request are the only state shared between
 * calls, and finish clears both. An error, a parse failure, the last step and stop therefore all
 * end the sync the same way.
 */
package com.dormedor.corporate.helpers.mposhelper.syncservice;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dormedor.corporate.application.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.database.PosDatabase;
import app.pos.CatalogPrice;
import app.pos.CategoryModel;
import app.pos.ClientModel;
import app.pos.Customer;
import app.pos.ProductModel;
import app.prefs.AppPreferences;
import app.utils.CommonUtils;

/**
 * The POS master-data sync: the client's categories, products, product prices, customers, stores, add-on
 * categories and add-ons are fetched page by page from the POS API (Volley through the application's queue, so every answer
 * and every write below runs on the main thread), then inserted, or updated when the row is there,
 * in PosDatabase. Each step's call and insert times (but the stores' and add-ons') and the page asked for go to AppPreferences,
 * where SyncFragment reads them; sync_status is set while it runs.
 */
public class PosMasterDataSync {
    /** The client the POS screens send to the POS API (TransactionHistoryFragment, ReportTotalSalesFragment). */
    private static final long CLIENT_ID = 54788L;
    /**
     * Index i of ENDPOINTS and of LISTS belongs to the same step, and store's if-chain uses the
     * same order (0 categories to 6 add-ons), so a new step needs all three.
     */
    private static final String[] ENDPOINTS = {"GetCategories", "GetProducts", "GetProductPrices", "GetCustomers", "GetStores", "GetAddonCategories", "GetAddons"};
    private static final String[] LISTS = {"CategoryList", "ProductList", "ProductPriceList", "CustomerList", "StoreList", "AddonCategoryList", "AddonList"};

    private final Context context;
    private final AppPreferences preferences;
    /**
     * True from start until finish; start ignores a second call while it is set, and onPage and
     * onError drop answers that arrive after it is cleared.
     */
    private boolean running;
    /** The page asked for last: a stopped sync's answer never comes (so a sync started after it runs alone). */
    private StringRequest pending;

    public PosMasterDataSync(Context context) {
        this.context = context;
        preferences = AppPreferences.getInstance(context);
    }

    /** Starts from the categories' first page, unless a sync runs; the times of the last sync are cleared. */
    public void start() {
        if (running) return;
        running = true;
        preferences.setSyncStatus(true);
        // Sixteen slots, four per timed step: i / 4 picks the step and i % 4 the time, so i = 9
        // clears the product prices' call end time.
        for (int i = 0; i < 16; i++) mark(i / 4, i % 4, -1);
        // Only the first step's call start is stamped here; onPage stamps each later step's start
        // when the step before it ends.
        mark(0, 0, now());
        // Each step begins with a new, empty JSONArray, which that step's pages fill in turn.
        fetch(0, 1, new JSONArray());
    }

    /** Answers still on their way are dropped; what is stored stays. */
    public void stop() {
        if (running) finish();
    }

    private void finish() {
        running = false;
        // The first fetch inside start sets pending before any path can reach finish, so it always
        // holds the newest request; cancelling it keeps a stopped sync's answer from arriving.
        pending.cancel();
        preferences.setSyncStatus(false);
    }

    private static long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /** Stores a step's time where SyncFragment reads it: what 0 is the call's start, 1 its end, 2 the insert's start, 3 its end. */
    private void mark(int step, int what, long time) {
        // step * 4 + what picks one slot, so step 2 with what 3 gives 11, the product prices'
        // insert end; steps 4 to 6 give 16 and above, which no case matches.
        switch (step * 4 + what) {
            case 0: preferences.setCategoryCallStartTime(time); break;
            case 1: preferences.setCategoryCallEndTime(time); break;
            case 2: preferences.setCategoryDbStartTime(time); break;
            case 3: preferences.setCategoryDbEndTime(time); break;
            case 4: preferences.setProductCallStartTime(time); break;
            case 5: preferences.setProductCallEndTime(time); break;
            case 6: preferences.setProductDbStartTime(time); break;
            case 7: preferences.setProductDbEndTime(time); break;
            case 8: preferences.setProductPriceCallStartTime(time); break;
            case 9: preferences.setProductPriceCallEndTime(time); break;
            case 10: preferences.setProductPriceDbStartTime(time); break;
            case 11: preferences.setProductPriceDbEndTime(time); break;
            case 12: preferences.setCustomerCallStartTime(time); break;
            case 13: preferences.setCustomerCallEndTime(time); break;
            case 14: preferences.setCustomerDbStartTime(time); break;
            case 15: preferences.setCustomerDbEndTime(time); break;
        }
    }

    private void fetch(final int step, final int page, final JSONArray rows) {
        // The page is written before the call goes out, so SyncFragment sees the page being
        // fetched, not the last one answered.
        preferences.setCurrentPage(page);
        String url = "https://pos-api.example/webapi/RRPosapi/" + ENDPOINTS[step];
        // Method 1 is Volley's POST, so getParams below goes out as the form body; the lambdas
        // keep step, page and rows, so each answer knows where it belongs.
        StringRequest pageRequest = new StringRequest(1, url, response -> onPage(step, page, rows, response),
                error -> onError(step, error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ClientID", String.valueOf(CLIENT_ID));
                params.put("PageNo", String.valueOf(page));
                return params;
            }
        };
        // Replaced on every page, so finish cancels the newest request and never one already
        // answered.
        pending = pageRequest;
        BaseApplication.getInstance().addToRequestQueue(pageRequest, "pos_sync_call");
    }

    /** A page with rows asks for the next; an empty one ("null") ends the step's calls, and its rows are stored. */
    private void onPage(int step, int page, JSONArray rows, String response) {
        // An answer that got through before cancellation, or after stop, is ignored here, so
        // nothing more is fetched or stored.
        if (!running) return;
        try {
            // A bare "null" body counts as an empty page; any other body must be a JSON object
            // holding the step's list under its LISTS name, or the catch below ends the whole
            // sync.
            JSONArray list = response.equals("null") ? new JSONArray()
                    : new JSONObject(CommonUtils.cleanQuotedString(response)).getJSONArray(LISTS[step]);
            // Rows are appended in page order to the step's one array; for example 50 rows on page
            // 1, 20 on page 2 and an empty page 3 store 70 rows after three calls.
            for (int i = 0; i < list.length(); i++) rows.put(list.get(i));
            if (list.length() > 0) {
                fetch(step, page + 1, rows);
                return;
            }
        } catch (JSONException e) {
            Log.e("POS SYNC", ENDPOINTS[step] + ": " + e);
            // A page that cannot be parsed ends the sync at once; rows already gathered for this
            // step are not stored, and the rows of earlier steps stay in the database.
            finish();
            return;
        }
        // The timings follow one order, call end, insert start and then insert end after store, so
        // SyncFragment can show network time and insert time apart.
        mark(step, 1, now());
        mark(step, 2, now());
        // The whole array is turned back into text once, and store parses it with Gson into the
        // step's model type.
        store(step, rows.toString());
        mark(step, 3, now());
        // With seven steps the last index is 6; after it, finish ends the sync instead of fetching
        // a step that does not exist.
        if (step + 1 < ENDPOINTS.length) {
            mark(step + 1, 0, now());
            fetch(step + 1, 1, new JSONArray());
        } else {
            finish();
        }
    }

    private void onError(int step, VolleyError error) {
        Log.e("POS SYNC", ENDPOINTS[step] + ": " + error);
        // A network error on any page ends the sync the same way as a parse error; nothing of the
        // failed step is stored.
        if (running) finish();
    }

    private void store(int step, String json) {
        // A new Gson and a new PosDatabase are made for every stored step.
        Gson serializer = new GsonBuilder().create();
        PosDatabase database = new PosDatabase(context);
        // All rows of a step go in one transaction, committed after the last row, so each step is
        // written as one batch.
        database.startTransaction();
        if (step == 0) {
            for (CategoryModel category : serializer.fromJson(json, CategoryModel[].class)) storeCategory(database, category);
        } else if (step == 1) {
            for (ProductModel product : serializer.fromJson(json, ProductModel[].class)) storeProduct(database, product);
        } else if (step == 2) {
            for (CatalogPrice price : serializer.fromJson(json, CatalogPrice[].class)) storePrice(database, price);
        } else if (step == 3) {
            for (Customer customer : serializer.fromJson(json, Customer[].class)) storeCustomer(database, customer);
        } else if (step == 4) {
            for (ClientModel store : serializer.fromJson(json, ClientModel[].class)) storeStore(database, store);
        } else if (step == 5) {
            // The add-on categories and add-ons have no model class here; the two methods below
            // read them field by field from raw JsonObjects.
            for (JsonObject category : serializer.fromJson(json, JsonObject[].class)) storeAddonCategory(database, category);
        } else {
            for (JsonObject addon : serializer.fromJson(json, JsonObject[].class)) storeAddon(database, addon);
        }
        database.commitTransaction();
    }

    private static void storeCategory(PosDatabase database, CategoryModel category) {
        // Insert or update by category id: for a row already there, updateCategory rewrites the
        // listed columns, keyed by the id as text.
        if (!database.hasCategory(category.getId())) {
            database.insertCategory(category.getId(), category.getDescription(), category.getName(), category.isDeleted(),
                    category.getParentCategoryId(), category.getShortCode(), category.getErpReferenceCode(), category.isCalculateFreeBySupergroup());
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("category_description", category.getDescription());
        values.put("is_deleted", category.isDeleted());
        values.put("parent_category_id", category.getParentCategoryId());
        values.put("category_short_code", category.getShortCode());
        values.put("erp_reference_code", category.getErpReferenceCode());
        values.put("calculate_free_by_super_group", category.isCalculateFreeBySupergroup());
        database.updateCategory(String.valueOf(category.getId()), values);
    }

    private static void storeProduct(PosDatabase database, ProductModel product) {
        // Products are matched on their store item id, which updateProduct also gets as its text
        // key.
        if (!database.hasProduct(product.getStoreItemId())) {
            database.insertProduct(0, product.getStoreItemId(), product.getBarcode(), product.getUnitOfMeasurementId(), product.getName(),
                    product.getDescription(), product.getVatCodeId(), product.getImageUrl(), product.getProductCategoryId(), product.isDeleted(),
                    product.getUserCode(), product.getErpReferenceCode(), product.isVShop(), product.isVariablePrice(), product.getBrandId());
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("item_barcode", product.getBarcode());
        values.put("item_unit_id", product.getUnitOfMeasurementId());
        values.put("item_name", product.getName());
        values.put("item_description", product.getDescription());
        values.put("item_vat_code_id", product.getVatCodeId());
        values.put("item_image_url", product.getImageUrl());
        values.put("category_id", product.getProductCategoryId());
        values.put("item_is_deleted", product.isDeleted());
        values.put("item_user_code", product.getUserCode());
        values.put("erp_reference_code", product.getErpReferenceCode());
        values.put("is_v_shop", product.isVShop());
        values.put("is_variable_price", product.isVariablePrice());
        values.put("brand_id", product.getBrandId());
        database.updateProduct(String.valueOf(product.getStoreItemId()), values);
    }

    private static void storePrice(PosDatabase database, CatalogPrice price) {
        // Prices are keyed on the store item id alone, so when an item appears twice in the answer
        // the later price updates the row the earlier one inserted.
        if (!database.hasProductPrice(price.getStoreItemId())) {
            database.insertProductPrice(price.getStoreItemId(), price.getCatalogPriceTypeId(), price.getPrice(), price.isDeleted(),
                    price.getUserCode(), price.getLastUpdateDate());
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("catalog_price_type_id", price.getCatalogPriceTypeId());
        values.put("item_price", price.getPrice());
        values.put("is_deleted", price.isDeleted());
        values.put("item_user_code", price.getUserCode());
        values.put("last_update_date", price.getLastUpdateDate());
        database.updateProductPrice(String.valueOf(price.getStoreItemId()), values);
    }

    private static void storeCustomer(PosDatabase database, Customer customer) {
        // Customers are matched on their client id; the update rewrites every column the insert
        // fills except that id.
        if (!database.hasCustomer(customer.getClientId())) {
            database.insertCustomer(customer.getPhoneNumber(), customer.getOtherPhone1(), customer.getOtherPhone2(), customer.getLoyaltyCardNo(),
                    customer.getFirstName(), customer.getSurname(), customer.getClientId(), customer.isAppDownloaded(), customer.getDownloadedDate(),
                    customer.getPhoneType(), customer.getSmsSentCount(), customer.getAddressLine1(), customer.getAddressLine2(), customer.getDistrict(),
                    customer.getPostalCode(), customer.getCountry(), customer.getRewardPoints(), customer.isDeleted(), customer.getCustomerType(),
                    customer.getPriceCategory(), customer.getOutstandingBalance(), customer.getNotes(), customer.getLoyaltyExpiry(), customer.isVerified());
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("customer_phone", customer.getPhoneNumber());
        values.put("customer_other_phone1", customer.getOtherPhone1());
        values.put("customer_other_phone2", customer.getOtherPhone2());
        values.put("customer_loyalty_card", customer.getLoyaltyCardNo());
        values.put("customer_name", customer.getFirstName());
        values.put("customer_sur_name", customer.getSurname());
        values.put("customer_app_downloaded", customer.isAppDownloaded());
        values.put("customer_downloaded_date", customer.getDownloadedDate());
        values.put("customer_typeof_phone", customer.getPhoneType());
        values.put("customer_no_of_sms_sent", customer.getSmsSentCount());
        values.put("customer_address_1", customer.getAddressLine1());
        values.put("customer_address_2", customer.getAddressLine2());
        values.put("customer_district", customer.getDistrict());
        values.put("customer_postal_code", customer.getPostalCode());
        values.put("customer_country", customer.getCountry());
        values.put("customer_reward_points", customer.getRewardPoints());
        values.put("customer_is_deleted", customer.isDeleted());
        values.put("retail_wholesale_customer", customer.getCustomerType());
        values.put("customer_prc_category", customer.getPriceCategory());
        values.put("customer_outstanding_balance", customer.getOutstandingBalance());
        values.put("customer_notes", customer.getNotes());
        values.put("customer_loyalty_card_expiry_date", customer.getLoyaltyExpiry());
        values.put("customer_is_verified", customer.isVerified());
        database.updateCustomer(String.valueOf(customer.getClientId()), values, true);
    }

    /** A store (ClientModel, whose client id is the store's) in the columns PosDatabase.getStores reads each field from. */
    private static void storeStore(PosDatabase database, ClientModel store) {
        // Insert and update take the same argument list, with createdAt and balance passed as
        // text; the store's client id is the key for both.
        if (!database.hasStore(store.getClientId())) {
            database.insertStore(store.getClientId(), "", store.getPhone(), store.getAddress(), store.getCity(), store.getPostalCode(), store.getCountry(),
                    store.getRegion(), store.getDistrict(), store.getStreet(), store.getLastName(), store.getMobile(), store.getCompanyName(), store.getVatNumber(),
                    store.getBirthDate(), store.getNote(), String.valueOf(store.getCreatedAt()), String.valueOf(store.getBalance()), store.getLoyaltyPoints(), 0, 1, "");
            return;
        }
        database.updateStore(String.valueOf(store.getClientId()), "", store.getPhone(), store.getAddress(), store.getCity(), store.getPostalCode(), store.getCountry(),
                store.getRegion(), store.getDistrict(), store.getStreet(), store.getLastName(), store.getMobile(), store.getCompanyName(), store.getVatNumber(),
                store.getBirthDate(), store.getNote(), String.valueOf(store.getCreatedAt()), String.valueOf(store.getBalance()), store.getLoyaltyPoints(), 0, 1, "");
    }

    /** An add-on category (ID, Description, MaxIngredients, IsDeleted) of the client. */
    private static void storeAddonCategory(PosDatabase database, JsonObject category) {
        // Each key must be present in every row: JsonObject.get returns null for a missing one,
        // and the getAs call then throws out of store.
        int id = category.get("ID").getAsInt();
        if (!database.hasAddonCategory(id)) {
            // CLIENT_ID fits in an int, so the cast keeps its value; the same client is written on
            // insert and on update.
            database.insertAddonCategory(id, category.get("Description").getAsString(), (int) CLIENT_ID, 0,
                    category.get("MaxIngredients").getAsInt(), category.get("IsDeleted").getAsBoolean());
            return;
        }
        database.updateAddonCategory(id, category.get("Description").getAsString(), (int) CLIENT_ID, 0,
                category.get("MaxIngredients").getAsInt(), category.get("IsDeleted").getAsBoolean());
    }

    /** An add-on (ID, Description, ExtraCharge, IsDefault, IsDeleted) of an add-on category (AddonCategoryID) offered with a product category's products (ProductCategoryID). */
    private static void storeAddon(PosDatabase database, JsonObject addon) {
        int id = addon.get("ID").getAsInt();
        int productCategory = addon.get("ProductCategoryID").getAsInt();
        // An add-on is matched on its id together with its product category, so the same add-on
        // offered with two product categories is kept as two rows.
        if (!database.hasAddon(id, productCategory)) {
            database.insertAddon(id, productCategory, (int) CLIENT_ID, addon.get("AddonCategoryID").getAsInt(), addon.get("IsDefault").getAsBoolean(),
                    addon.get("ExtraCharge").getAsDouble(), addon.get("IsDeleted").getAsBoolean(), addon.get("Description").getAsString());
            return;
        }
        database.updateAddon(id, productCategory, (int) CLIENT_ID, addon.get("AddonCategoryID").getAsInt(), addon.get("IsDefault").getAsBoolean(),
                addon.get("ExtraCharge").getAsDouble(), addon.get("IsDeleted").getAsBoolean(), addon.get("Description").getAsString());
    }
}
