package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dormedor.corporate.application.BaseApplication;

import app.pos.Brand;
import app.pos.CartItem2;
import app.pos.CartProduct;
import app.pos.CategoryFilter;
import app.pos.CategoryModel;
import app.pos.CategoryNode;
import app.pos.ClientModel;
import app.pos.Customer;
import app.pos.DateTimeEntry;
import app.pos.DocumentRecord;
import app.pos.Inventory;
import app.pos.ItemDetails;
import app.pos.LineGroup;
import app.pos.PostTicketLine;
import app.pos.ProductModel;
import app.pos.ProductOption;
import app.pos.Sale;
import app.pos.WeightEntry;
import app.prefs.AppPreferences;
import app.report.ReportEntry;
import app.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Every instance shares the static database handle. The schema hooks run on the helper's own
 * connection, while the data methods go through that shared handle.
 */
public class PosDatabase extends SQLiteOpenHelper {

    private static final String TAG = PosDatabase.class.getName();
    /**
     * Opening a file that records a lower version makes SQLiteOpenHelper call onUpgrade, so
     * raising this number rebuilds the whole schema on the next launch.
     */
    private static final int DATABASE_VERSION = 83;
    /**
     * File name inside the app's database directory; openDatabase appends it to databasePath to
     * build the full path.
     */
    private static final String DATABASE_NAME = "mpos_db";

    /**
     * Shared by all instances and assigned only in openDatabase. It is null until the first
     * constructor finishes, and close() on any instance closes it for all of them.
     */
    private static SQLiteDatabase database;
    /**
     * Directory of the database file with a trailing slash, so that appending DATABASE_NAME yields
     * the full file path.
     */
    private String databasePath;
    /**
     * Rows per page for the paged readers. Page n skips pageSize * (n - 1) rows, so page 2 starts
     * at row 100.
     */
    private int pageSize = 100;

    /**
     * The order of steps matters. getWritableDatabase runs onCreate or onUpgrade, so the file and
     * its tables exist before openDatabase opens the path with flags 0 (read-write without
     * create-if-missing), which would fail on a file that does not yet exist.
     */
    public PosDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Set before the first open, so the helper's connection starts in write-ahead logging mode
        // and the second handle can read while the helper writes.
        setWriteAheadLoggingEnabled(true);
        // getDatabasePath gives the file; its parent is the directory. The added "/" lets
        // openDatabase join the directory and the name by plain concatenation.
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Called only for its side effect of creating or upgrading the file; the returned
        // connection stays with the helper and is reused by insertInventory and the findOrInsert
        // methods.
        getWritableDatabase();
        // The shared handle is opened by the first helper built (no other code opens it).
        if (database == null || !database.isOpen()) openDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // item_id is only the local key. Prices, discounts, cart lines, selection buttons and
            // all lookups use store_item_id instead.
            String CREATE_TABLE_PRODUCT = "CREATE TABLE tbl_product ( " +
                    "item_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_item_id INTEGER, " +
                    "item_barcode VARCHAR, " +
                    "item_unit_id INTEGER, " +
                    "item_name VARCHAR, " +
                    "item_description VARCHAR, " +
                    "item_vat_code_id INTEGER, " +
                    "item_image_url VARCHAR, " +
                    "category_id INTEGER, " +
                    "item_is_deleted INTEGER, " +
                    "item_user_code VARCHAR, " +
                    "erp_reference_code VARCHAR, " +
                    "is_v_shop INTEGER, " +
                    "is_variable_price INTEGER, " +
                    "brand_id INTEGER)";
            db.execSQL(CREATE_TABLE_PRODUCT);
            Log.d(TAG, "Successfully created table: tbl_product");

            String CREATE_TABLE_CATEGORY = "CREATE TABLE tbl_category (" +
                    "category_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "category_description VARCHAR, " +
                    "category_image VARCHAR, " +
                    "is_deleted INTEGER, " +
                    "parent_category_id INTEGER, " +
                    "category_short_code VARCHAR, " +
                    "erp_reference_code VARCHAR, " +
                    "calculate_free_by_super_group INTEGER)";
            db.execSQL(CREATE_TABLE_CATEGORY);
            Log.d(TAG, "Successfully created table: tbl_category");

            // Each row is one cart line. restaurant_table_id ties the line to the table selected
            // when it was written, cart_status '0' marks the lines that inventory mode and
            // hasCartItemForProduct look at, and selected_addon holds comma-separated add-on
            // codes.
            String CREATE_TABLE_CART = "CREATE TABLE tbl_cart (" +
                    "cart_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "product_id INTEGER, " +
                    "product_quantity INTEGER, " +
                    "product_discount DECIMAL, " +
                    "product_remark VARCHAR, " +
                    "cart_status VARCHAR, " +
                    "restaurant_table_id INTEGER, " +
                    "max_product_order_limit INTEGER, " +
                    "selected_addon VARCHAR, " +
                    "product_variable_price DECIMAL)";
            db.execSQL(CREATE_TABLE_CART);
            Log.d(TAG, "Successfully created table: tbl_cart");

            // Joined to products on store_item_id. An item with several price rows, for example
            // for different price types, yields several joined rows in the product queries.
            String CREATE_TABLE_PRODUCT_PRICE = "CREATE TABLE tbl_product_price (" +
                    "item_price_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_item_id INTEGER, " +
                    "catalog_price_type_id INTEGER, " +
                    "item_price DECIMAL, " +
                    "is_deleted INTEGER, " +
                    "item_user_code VARCHAR, " +
                    "last_update_date VARCHAR)";
            db.execSQL(CREATE_TABLE_PRODUCT_PRICE);
            Log.d(TAG, "Successfully created table: tbl_product_price");
            // Header of a sale. Updates find it by trans_ticket_no. insertTransaction fills only
            // some columns, so the others, such as the cheque and gift card amounts, stay NULL.
            String CREATE_TABLE_TRANSACTION_STATEMENT = "CREATE TABLE tbl_transaction_statement (" +
                    "trans_statement_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "trans_ticket_no VARCHAR, " +
                    "customer_phone VARCHAR, " +
                    "trans_date VARCHAR, " +
                    "trans_previous_points INTEGER, " +
                    "trans_redeemed_points INTEGER, " +
                    "trans_earned_points INTEGER," +
                    "trans_total_points INTEGER, " +
                    "trans_discount_amount DECIMAL, " +
                    "trans_vat_percentage DECIMAL, " +
                    "trans_vat_amount DECIMAL, " +
                    "trans_amount_with_vat DECIMAL, " +
                    "trans_is_processed INTEGER, " +
                    "trans_shop VARCHAR, " +
                    "trans_category VARCHAR, " +
                    "trans_remarks VARCHAR, " +
                    "trans_cashier_code VARCHAR, " +
                    "trans_download_request INTEGER, " +
                    "trans_phone_type VARCHAR, " +
                    "trans_sms_request INTEGER, " +
                    "trans_other_phone VARCHAR, " +
                    "trans_other_phone2 VARCHAR, " +
                    "trans_loyalty_card_no VARCHAR," +
                    "trans_et_pos_id DECIMAL, " +
                    "trans_pos_no VARCHAR, " +
                    "trans_z_date_time VARCHAR, " +
                    "trans_z_number INTEGER, " +
                    "trans_et_id INTEGER, " +
                    "trans_recalc_reward_points INTEGER, " +
                    "trans_customer_name VARCHAR, " +
                    "trans_address_line_1 VARCHAR, " +
                    "trans_address_line_2 VARCHAR, " +
                    "trans_postal_code VARCHAR, " +
                    "trans_district VARCHAR, " +
                    "trans_country VARCHAR, " +
                    "trans_discount_type VARCHAR, " +
                    "trans_discount_perc DECIMAL, " +
                    "trans_total_paid_amount DECIMAL, " +
                    "trans_rw_customer VARCHAR, " +
                    "trans_cash DECIMAL, " +
                    "trans_cheque DECIMAL, " +
                    "trans_redemption DECIMAL, " +
                    "trans_visa DECIMAL, " +
                    "trans_gift_card DECIMAL, " +
                    "trans_discount_card DECIMAL, " +
                    "trans_exchange_voucher DECIMAL, " +
                    "trans_change DECIMAL, " +
                    "trans_text_cheque VARCHAR, " +
                    "trans_exchange_voucher_no VARCHAR, " +
                    "trans_is_new_customer INTEGER, " +
                    "trans_new_dis_perc_vouc_no VARCHAR, " +
                    "trans_discount_card_no VARCHAR )";
            db.execSQL(CREATE_TABLE_TRANSACTION_STATEMENT);
            Log.d(TAG, "Successfully created table: tbl_transaction_statement");

            String CREATE_TABLE_CUSTOMER = "CREATE TABLE tbl_customer (" +
                    "customer_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "customer_phone VARCHAR, " +
                    "customer_other_phone1 VARCHAR, " +
                    "customer_other_phone2 VARCHAR, " +
                    "customer_loyalty_card VARCHAR, " +
                    "customer_name VARCHAR, " +
                    "customer_sur_name VARCHAR, " +
                    "business_client_customer_id INTEGER, " +
                    "customer_app_downloaded INTEGER, " +
                    "customer_downloaded_date VARCHAR, " +
                    "customer_typeof_phone VARCHAR, " +
                    "customer_no_of_sms_sent INTEGER, " +
                    "customer_address_1 VARCHAR, " +
                    "customer_address_2 VARCHAR, " +
                    "customer_district VARCHAR, " +
                    "customer_postal_code VARCHAR, " +
                    "customer_country VARCHAR, " +
                    "customer_reward_points DECIMAL, " +
                    "customer_is_deleted INTEGER, " +
                    "retail_wholesale_customer VARCHAR, " +
                    "customer_prc_category INTEGER, " +
                    "customer_outstanding_balance DECIMAL, " +
                    "customer_notes VARCHAR, " +
                    "customer_loyalty_card_expiry_date VARCHAR, " +
                    "customer_is_verified INTEGER)";
            db.execSQL(CREATE_TABLE_CUSTOMER);
            Log.d(TAG, "Successfully created table: tbl_customer");
            // Lines of a ticket, linked to the header by trans_ticket_no. Quantities and amounts
            // are stored as VARCHAR, and getTicketItems converts them back with getInt and
            // getDouble.
            String CREATE_TABLE_POS_TICKET = "CREATE TABLE tbl_transaction_ticket (" +
                    "ticket_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "trans_ticket_no VARCHAR, " +
                    "ticket_barcode VARCHAR, " +
                    "ticket_quantity VARCHAR, " +
                    "ticket_price VARCHAR, " +
                    "ticket_discount_type VARCHAR, " +
                    "ticket_discount_amount VARCHAR, " +
                    "ticket_vat_percentage VARCHAR, " +
                    "ticket_vat_amount VARCHAR, " +
                    "ticket_amount_with_vat VARCHAR, " +
                    "ticket_product_description VARCHAR, " +
                    "ticket_is_processed INTEGER, " +
                    "ticket_cost_value VARCHAR, " +
                    "ticket_remarks VARCHAR, " +
                    "ticket_document_type_id VARCHAR, " +
                    "ticket_voucher_number VARCHAR, " +
                    "ticket_exchange_voucher_number VARCHAR)";
            db.execSQL(CREATE_TABLE_POS_TICKET);
            Log.d(TAG, "Successfully created table: tbl_transaction_ticket");

            // Joined to products on store_item_id. The product readers place discount_type in the
            // unit name and discount_amount in the VAT amount field.
            String CREATE_TABLE_PRODUCT_DISCOUNT = "CREATE TABLE tbl_product_discount (" +
                    "discount_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "client_id INTEGER, " +
                    "store_item_id INTEGER, " +
                    "category_id INTEGER, " +
                    "discount_type VARCHAR, " +
                    "discount_amount DECIMAL)";
            db.execSQL(CREATE_TABLE_PRODUCT_DISCOUNT);
            Log.d(TAG, "Successfully created table: tbl_product_discount");
            String CREATE_TABLE_STORES = "CREATE TABLE tbl_stores ( " +
                    "store_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_shortcode VARCHAR, " +
                    "store_name VARCHAR, " +
                    "store_address_line_1 VARCHAR, " +
                    "store_address_line_2 VARCHAR, " +
                    "store_address_line_3 VARCHAR, " +
                    "store_zip_code VARCHAR, " +
                    "store_town VARCHAR, " +
                    "store_country VARCHAR, " +
                    "store_fixed_phone VARCHAR, " +
                    "store_mobile_number VARCHAR, " +
                    "store_fax_number VARCHAR, " +
                    "store_email_address VARCHAR, " +
                    "store_web_address VARCHAR, " +
                    "store_contact_name VARCHAR, " +
                    "store_remarks VARCHAR, " +
                    "store_lattitude VARCHAR, " +
                    "store_longitude VARCHAR, " +
                    "store_retail_price_type_id INTEGER, " +
                    "store_start_float_amt DECIMAL, " +
                    "store_no_of_pos INTEGER, " +
                    "store_image VARCHAR)";
            db.execSQL(CREATE_TABLE_STORES);
            Log.d(TAG, "Successfully created table: tbl_stores");
            // store_time_type is declared VARCHAR but getStoreOpenings reads it as an integer: 0,
            // 1 or 2 marks the first, second or third time slot of a day.
            String CREATE_TABLE_STORES_OPENINGS = "CREATE TABLE tbl_stores_opening (" +
                    "store_opening_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_id INTEGER, " +
                    "store_day INTEGER, " +
                    "store_opening_time VARCHAR, " +
                    "store_closing_time VARCHAR, " +
                    "store_time_type VARCHAR)";
            db.execSQL(CREATE_TABLE_STORES_OPENINGS);
            Log.d(TAG, "Successfully created table: tbl_stores_opening");

            String CREATE_TABLE_STORES_CLOSINGS = "CREATE TABLE tbl_stores_holiday (" +
                    "store_holiday_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_id INTEGER, " +
                    "store_starting_date VARCHAR, " +
                    "store_closing_date VARCHAR, " +
                    "store_holiday_type VARCHAR)";
            db.execSQL(CREATE_TABLE_STORES_CLOSINGS);
            Log.d(TAG, "Successfully created table: tbl_stores_holiday");

            String CREATE_TABLE_STORES_SALES_TAGETS = "CREATE TABLE tbl_stores_sales_target (" +
                    "store_target_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_id INTEGER, " +
                    "store_target_amount DECIMAL, " +
                    "store_target_type VARCHAR)";
            db.execSQL(CREATE_TABLE_STORES_SALES_TAGETS);
            Log.d(TAG, "Successfully created table: tbl_stores_sales_target");

            String CREATE_TABLE_BRAND = "CREATE TABLE tbl_brand (" +
                    "brand_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "brand_name VARCHAR)";
            db.execSQL(CREATE_TABLE_BRAND);
            Log.d(TAG, "Successfully created table: tbl_brand");
            String CREATE_TABLE_INVENTORY = "CREATE TABLE tbl_inventory_product (" +
                    "inventory_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "store_id INTEGER, " +
                    "inventory_bill_id VARCHAR, " +
                    "product_id INTEGER, " +
                    "item_price DECIMAL, " +
                    "product_quantity INTEGER, " +
                    "product_remark VARCHAR, " +
                    "inventory_entry_date_time VARCHAR, " +
                    "order_status VARCHAR)";
            db.execSQL(CREATE_TABLE_INVENTORY);
            Log.d(TAG, "Successfully created table: tbl_inventory_product");

            // id points at a category when pc_flag is "C" and at a product when it is "P"; the
            // readers branch on that flag.
            String CREATE_TABLE_SELECTION_BUTTON = "CREATE TABLE tbl_selection_button (" +
                    "selection_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "client_id INTEGER, " +
                    "serial_number INTEGER, " +
                    "id INTEGER, " +
                    "pc_flag VARCHAR, " +
                    "is_deleted INTEGER, " +
                    "height INTEGER, " +
                    "width INTEGER, " +
                    "background_color VARCHAR, " +
                    "text_font VARCHAR, " +
                    "text_color VARCHAR, " +
                    "image_url VARCHAR, " +
                    "border_width INTEGER, " +
                    "border_color VARCHAR, " +
                    "text_font_size INTEGER)";
            db.execSQL(CREATE_TABLE_SELECTION_BUTTON);
            Log.d(TAG, "Successfully created table: tbl_selection_button");

            String CREATE_TABLE_SEASONAL_BUTTON = "CREATE TABLE tbl_seasonal_button (" +
                    "seasonal_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "client_id INTEGER, " +
                    "group_id INTEGER, " +
                    "serial_number INTEGER, " +
                    "id INTEGER, " +
                    "pc_flag VARCHAR, " +
                    "is_deleted INTEGER, " +
                    "height INTEGER, " +
                    "width INTEGER, " +
                    "background_color VARCHAR, " +
                    "text_font VARCHAR, " +
                    "text_color VARCHAR, " +
                    "image_url VARCHAR, " +
                    "border_width INTEGER, " +
                    "border_color VARCHAR, " +
                    "text_font_size INTEGER)";
            db.execSQL(CREATE_TABLE_SEASONAL_BUTTON);
            Log.d(TAG, "Successfully created table: tbl_seasonal_button");

            String CREATE_TABLE_SEASONAL_GROUP_BUTTON = "CREATE TABLE tbl_seasonal_group_button (" +
                    "seasonal_group_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "id INTEGER, " +
                    "client_id INTEGER, " +
                    "description VARCHAR, " +
                    "starting_date VARCHAR, " +
                    "ending_date VARCHAR, " +
                    "is_deleted INTEGER, " +
                    "is_repeated INTEGER)";
            db.execSQL(CREATE_TABLE_SEASONAL_GROUP_BUTTON);
            Log.d(TAG, "Successfully created table: tbl_seasonal_group_button");

            String CREATE_TABLE_USER = "CREATE TABLE tbl_user (" +
                    "user_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_client_id INTEGER, " +
                    "user_username VARCHAR, " +
                    "user_password VARCHAR, " +
                    "user_store_id VARCHAR, " +
                    "user_pos_id VARCHAR, " +
                    "user_super_visior_id VARCHAR, " +
                    "user_name VARCHAR, " +
                    "user_is_deleted INTEGER)";
            db.execSQL(CREATE_TABLE_USER);
            Log.d(TAG, "Successfully created table: tbl_user");
            String CREATE_TABLE_BUSINESS = "CREATE TABLE tbl_business (" +
                    "business_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "business_client_id INTEGER, " +
                    "business_description VARCHAR, " +
                    "business_company_name VARCHAR, " +
                    "business_address_line1 VARCHAR, " +
                    "business_address_line2 VARCHAR, " +
                    "business_address_line3 VARCHAR, " +
                    "business_address_line4 VARCHAR, " +
                    "business_website1 VARCHAR, " +
                    "business_website2 VARCHAR, " +
                    "business_website3 VARCHAR, " +
                    "business_facebook1 VARCHAR, " +
                    "business_facebook2 VARCHAR, " +
                    "business_facebook3 VARCHAR, " +
                    "business_cname_type_on_pos INTEGER, " +
                    "business_print_caddress_on_pos INTEGER, " +
                    "business_username_type_on_pos INTEGER, " +
                    "business_print_you_saved_today INTEGER, " +
                    "business_print_website_on_pos INTEGER, " +
                    "business_is_deleted INTEGER, " +
                    "business_retail_price_type_id INTEGER, " +
                    "business_wholesale_price_type_id INTEGER, " +
                    "business_allow_outstanding_balance INTEGER, " +
                    "business_vip_price_type_id INTEGER, " +
                    "business_display_code_in_description INTEGER, " +
                    "business_handle_credit_note_as_voucher INTEGER, " +
                    "business_ticket_footer_notes VARCHAR)";
            db.execSQL(CREATE_TABLE_BUSINESS);
            Log.d(TAG, "Successfully created table: tbl_business");
            String CREATE_TABLE_REPORT = "CREATE TABLE tbl_report (" +
                    "report_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "report_date VARCHAR, " +
                    "report_value DECIMAL)";
            db.execSQL(CREATE_TABLE_REPORT);
            Log.d(TAG, "Successfully created table: tbl_report");

            // saved_order_date holds a number that getSavedOrders reads back as a long timestamp.
            String CREATE_TABLE_SAVED_ORDER = "CREATE TABLE tbl_saved_order (" +
                    "saved_order_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "saved_order_date INTEGER, " +
                    "saved_order_customer_name VARCHAR, " +
                    "saved_order_customer_phone VARCHAR, " +
                    "saved_order_total_price DECIMAL, " +
                    "saved_order_status VARCHAR, " +
                    "restaurant_table_id INTEGER)";
            db.execSQL(CREATE_TABLE_SAVED_ORDER);
            Log.d(TAG, "Successfully created table: tbl_saved_order");

            // Copies the cart-line columns, plus the owning saved_order_id and an item status of
            // its own, so that a cart can be stored and rebuilt per table.
            String CREATE_TABLE_SAVED_ORDER_ITEM = "CREATE TABLE tbl_saved_order_item (" +
                    "saved_order_item_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "saved_order_id INTEGER, " +
                    "product_id INTEGER, " +
                    "product_quantity INTEGER, " +
                    "product_discount DECIMAL, " +
                    "product_remark VARCHAR, " +
                    "cart_status VARCHAR, " +
                    "saved_order_item_status VARCHAR, " +
                    "restaurant_table_id INTEGER, " +
                    "selected_addon VARCHAR, " +
                    "product_variable_price DECIMAL)";
            db.execSQL(CREATE_TABLE_SAVED_ORDER_ITEM);
            Log.d(TAG, "Successfully created table: tbl_saved_order_item");
            // A parent id of 0 marks a root table. The deleted and active flags decide which of
            // the table lists below a row shows up in.
            String CREATE_TABLE_RESTAURANT_TABLE = "CREATE TABLE tbl_restaurant_table (" +
                    "restaurant_table_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "restaurant_table_name VARCHAR, " +
                    "restaurant_table_capacity INTEGER, " +
                    "restaurant_parent_table_id INTEGER, " +
                    "user_id DECIMAL, " +
                    "restaurant_table_deleted INTEGER, " +
                    "restaurant_table_active INTEGER)";
            db.execSQL(CREATE_TABLE_RESTAURANT_TABLE);
            Log.d(TAG, "Successfully created table: tbl_restaurant_table");

            String CREATE_TABLE_ADDON_CATEGORY = "CREATE TABLE tbl_addon_category (" +
                    "addon_category_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "addon_category_description VARCHAR, " +
                    "client_id INTEGER, " +
                    "addon_category_date INTEGER, " +
                    "addon_category_max_ingredients INTEGER, " +
                    "addon_category_is_deleted INTEGER)";
            db.execSQL(CREATE_TABLE_ADDON_CATEGORY);
            Log.d(TAG, "Successfully created table: tbl_addon_category");

            // addon_table_id is only local. A row is identified by addon_id together with
            // category_id, the product category, which is the pair that hasAddon and updateAddon
            // match on.
            String CREATE_TABLE_ADDONS = "CREATE TABLE tbl_addon (" +
                    "addon_table_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "addon_id INTEGER, " +
                    "category_id INTEGER, " +
                    "client_id INTEGER, " +
                    "addon_category_id INTEGER, " +
                    "addon_is_default INTEGER, " +
                    "addon_extra_charge DECIMAL, " +
                    "addon_is_deleted INTEGER, " +
                    "addon_description VARCHAR)";
            db.execSQL(CREATE_TABLE_ADDONS);
            Log.d(TAG, "Successfully created table: tbl_addon");
            // Holds one order-level discount and remark per restaurant table, keyed by
            // restaurant_table_id rather than by its own id.
            String CREATE_TABLE_CART_EXTRA = "CREATE TABLE tble_cart_extra (" +
                    "cart_extra_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "cart_extra_discount DECIMAL, " +
                    "cart_extra_remark VARCHAR, " +
                    "restaurant_table_id INTEGER)";
            db.execSQL(CREATE_TABLE_CART_EXTRA);
            Log.d(TAG, "Successfully created table: tble_cart_extra");
        } catch (SQLException e) {
            // onCreate runs inside the helper's open transaction. Rethrowing therefore rolls back
            // the tables already created and leaves the version unrecorded, so the next open tries
            // again from scratch.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every table and rebuilds it through onCreate, so the cached data is
        // lost. A table left out here would still exist, and its CREATE TABLE would then fail.
        Log.w(TAG, "Upgrading the database from version " + oldVersion + " to " + newVersion);
        // No foreign keys are declared, so the order of the drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS tbl_product");
        db.execSQL("DROP TABLE IF EXISTS tbl_category");
        db.execSQL("DROP TABLE IF EXISTS tbl_cart");
        db.execSQL("DROP TABLE IF EXISTS tbl_product_price");
        db.execSQL("DROP TABLE IF EXISTS tbl_product_discount");
        db.execSQL("DROP TABLE IF EXISTS tbl_transaction_statement");
        db.execSQL("DROP TABLE IF EXISTS tbl_customer");
        db.execSQL("DROP TABLE IF EXISTS tbl_transaction_ticket");
        db.execSQL("DROP TABLE IF EXISTS tbl_stores");
        db.execSQL("DROP TABLE IF EXISTS tbl_stores_opening");
        db.execSQL("DROP TABLE IF EXISTS tbl_stores_holiday");
        db.execSQL("DROP TABLE IF EXISTS tbl_stores_sales_target");
        db.execSQL("DROP TABLE IF EXISTS tbl_brand");
        db.execSQL("DROP TABLE IF EXISTS tbl_selection_button");
        db.execSQL("DROP TABLE IF EXISTS tbl_seasonal_button");
        db.execSQL("DROP TABLE IF EXISTS tbl_seasonal_group_button");
        db.execSQL("DROP TABLE IF EXISTS tbl_saved_order");
        db.execSQL("DROP TABLE IF EXISTS tbl_saved_order_item");
        db.execSQL("DROP TABLE IF EXISTS tbl_restaurant_table");
        db.execSQL("DROP TABLE IF EXISTS tbl_addon_category");
        db.execSQL("DROP TABLE IF EXISTS tbl_addon");
        db.execSQL("DROP TABLE IF EXISTS tble_cart_extra");
        db.execSQL("DROP TABLE IF EXISTS tbl_inventory_product");
        db.execSQL("DROP TABLE IF EXISTS tbl_user");
        db.execSQL("DROP TABLE IF EXISTS tbl_business");
        db.execSQL("DROP TABLE IF EXISTS tbl_report");
        // onCreate runs all statements in one try block. The first failing CREATE stops the rest,
        // and the exception is printed and passed on.
        onCreate(db);
    }

    /**
     * Flags 0 means read-write with no create-if-missing. The static reference is replaced, so
     * every instance switches to the new handle.
     */
    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, 0);
    }

    @Override
    public void close() {
        database.close();
    }

    /**
     * Returns false both before the first open and after close, so callers can guard against a
     * null handle.
     */
    public boolean isDatabaseOpen() {
        if (database != null) {
            return database.isOpen();
        }
        return false;
    }

    /**
     * Does nothing when the handle is closed, and commitTransaction then does nothing either.
     * Calls must come in start/commit pairs on the shared handle.
     */
    public void startTransaction() {
        if (isDatabaseOpen()) {
            database.beginTransaction();
        }
    }

    /**
     * Marks the transaction as successful before ending it, so every write since startTransaction
     * is kept.
     */
    public void commitTransaction() {
        if (isDatabaseOpen()) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }


    /**
     * A positive itemId is stored as the primary key; 0 or less lets AUTOINCREMENT choose one.
     * Booleans become 1 or 0. Nothing here prevents a second row with the same store_item_id;
     * hasProduct is the check for that. Failures are logged and otherwise ignored.
     */
    public void insertProduct(int itemId, int storeItemId, String itemBarcode, int itemUnitId, String itemName, String itemDescription, int itemVatCodeId,
                              String itemImageUrl, int categoryId, boolean itemIsDeleted, String itemUserCode, String erpReferenceCode, boolean isVShop,
                              boolean isVariablePrice, int brandId) {
        ContentValues values = new ContentValues();
        if (itemId > 0) {
            values.put("item_id", itemId);
        }
        values.put("store_item_id", storeItemId);
        values.put("item_barcode", itemBarcode);
        values.put("item_unit_id", itemUnitId);
        values.put("item_name", itemName);
        values.put("item_description", itemDescription);
        values.put("item_vat_code_id", itemVatCodeId);
        values.put("item_image_url", itemImageUrl);
        values.put("category_id", categoryId);
        values.put("item_is_deleted", itemIsDeleted ? 1 : 0);
        values.put("item_user_code", itemUserCode);
        values.put("erp_reference_code", erpReferenceCode);
        values.put("is_v_shop", isVShop ? 1 : 0);
        values.put("is_variable_price", isVariablePrice ? 1 : 0);
        values.put("brand_id", brandId);
        try {
            database.insert("tbl_product", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes every product row. Prices, discounts and cart lines that refer to those products
     * stay in their own tables.
     */
    public void clearProducts() {
        try {
            database.delete("tbl_product", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Matches on store_item_id and counts soft-deleted products as present, because
     * item_is_deleted is not checked.
     */
    public boolean hasProduct(int storeItemId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_product", new String[]{"store_item_id"}, "store_item_id=" + storeItemId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Copies only the keys present in the map, so absent columns keep their values. The WHERE
     * clause uses store_item_id, so every row with that id changes. A map with none of these keys
     * leaves the ContentValues empty, and the update then throws IllegalArgumentException, which
     * nothing here catches.
     */
    public void updateProduct(String id, Map<String, Object> values) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("item_barcode")) {
            updatedValues.put("item_barcode", (String) values.get("item_barcode"));
        }
        if (values.containsKey("item_unit_id")) {
            updatedValues.put("item_unit_id", (Integer) values.get("item_unit_id"));
        }
        if (values.containsKey("item_name")) {
            updatedValues.put("item_name", (String) values.get("item_name"));
        }
        if (values.containsKey("item_description")) {
            updatedValues.put("item_description", (String) values.get("item_description"));
        }
        if (values.containsKey("item_vat_code_id")) {
            updatedValues.put("item_vat_code_id", (Integer) values.get("item_vat_code_id"));
        }
        if (values.containsKey("item_image_url")) {
            updatedValues.put("item_image_url", (String) values.get("item_image_url"));
        }
        if (values.containsKey("category_id")) {
            updatedValues.put("category_id", (Integer) values.get("category_id"));
        }
        if (values.containsKey("item_is_deleted")) {
            // The boolean cast unboxes the value: a null entry throws NullPointerException and a
            // non-Boolean throws ClassCastException. The same holds for every cast in these update
            // methods.
            updatedValues.put("item_is_deleted", (boolean) values.get("item_is_deleted") ? 1 : 0);
        }
        if (values.containsKey("item_user_code")) {
            updatedValues.put("item_user_code", (String) values.get("item_user_code"));
        }
        if (values.containsKey("erp_reference_code")) {
            updatedValues.put("erp_reference_code", (String) values.get("erp_reference_code"));
        }
        if (values.containsKey("is_v_shop")) {
            updatedValues.put("is_v_shop", (boolean) values.get("is_v_shop") ? 1 : 0);
        }
        if (values.containsKey("is_variable_price")) {
            updatedValues.put("is_variable_price", (boolean) values.get("is_variable_price") ? 1 : 0);
        }
        if (values.containsKey("brand_id")) {
            updatedValues.put("brand_id", (Integer) values.get("brand_id"));
        }
        database.update("tbl_product", updatedValues, "store_item_id = ? ", new String[]{id});
    }

    /**
     * A pageIndex of 1 or less returns the first page. With no ORDER BY clause, page boundaries
     * follow SQLite's row order. Each combination of matching price and discount rows yields a
     * separate row, so a product with two prices appears twice.
     */
    public ArrayList<ProductModel> getProducts(int pageIndex) {
        String LIMIT = "";
        if (pageIndex <= 1) {
            LIMIT = " LIMIT " + pageSize;
        } else {
            // Example: pageIndex 3 gives offset 100 * 2 = 200, so rows 201 to 300 are returned.
            int offset = pageSize * (pageIndex - 1);
            LIMIT = " LIMIT " + pageSize + " OFFSET " + offset;
        }
        ArrayList<ProductModel> products = new ArrayList<>();
        try {
            String QUERY = "SELECT tbl_product.store_item_id, item_image_url, item_name, item_description, item_barcode, item_price," +
                    " tbl_product.brand_id, brand_name, tbl_product.category_id, discount_type, discount_amount, tbl_product.is_variable_price FROM tbl_product " +
                    "LEFT JOIN tbl_product_price ON tbl_product_price.store_item_id = tbl_product.store_item_id " +
                    "LEFT JOIN tbl_brand ON tbl_brand.brand_id = tbl_product.brand_id " +
                    "LEFT JOIN tbl_product_discount ON tbl_product_discount.store_item_id = tbl_product.store_item_id " +
                    "WHERE item_is_deleted = 0" + LIMIT;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ProductModel product = new ProductModel();
                product.setStoreItemId(cursor.getInt(0));
                product.setImageUrl(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setDescription(cursor.getString(3));
                product.setBarcode(cursor.getString(4));
                product.setPrice(cursor.getDouble(5));
                product.setBrandId(cursor.getInt(6));
                product.setBrandName(cursor.getString(7));
                product.setProductCategoryId(cursor.getInt(8));
                // discount_type is stored through setUnitName and discount_amount through
                // setVatAmount. getCartItems later treats a VAT amount above zero as an active
                // line.
                product.setUnitName(cursor.getString(9));
                product.setVatAmount(cursor.getDouble(10));
                product.setVariablePrice(cursor.getInt(11) != 0);
                // Each product starts two more queries: one for its add-on groups, found by its
                // category, and one for a status '0' cart line on the current table.
                product.setVariants(getAddonCategories(product.getProductCategoryId()));
                if (hasCartItemForProduct(product.getStoreItemId())) {
                    product.setInCart(true);
                } else {
                    product.setInCart(false);
                }
                products.add(product);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Returns a list with zero or one product. Soft-deleted products are included, because
     * item_is_deleted is not checked. When the joins produce several rows, only the first is read.
     */
    public ArrayList<ProductModel> getProductById(int productId) {
        ArrayList<ProductModel> products = new ArrayList<>();
        try {
            String QUERY = "SELECT tbl_product.store_item_id, item_barcode, item_name, item_price, item_image_url, discount_type, " +
                    "discount_amount, tbl_product.category_id, tbl_product.is_variable_price FROM tbl_product " +
                    "LEFT JOIN tbl_product_price ON tbl_product_price.store_item_id = tbl_product.store_item_id " +
                    "LEFT JOIN tbl_product_discount ON tbl_product_discount.store_item_id = tbl_product.store_item_id " +
                    "WHERE tbl_product.store_item_id = '" + productId + "'";
            Cursor cursor = database.rawQuery(QUERY, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ProductModel product = new ProductModel();
                // The row number holds store_item_id. Later code relies on this: insertInventory
                // stores getRowNumber() as product_id, and getSelectionButtons checks the cart
                // with it.
                product.setRowNumber(cursor.getInt(0));
                product.setBarcode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPrice(cursor.getDouble(3));
                product.setImageUrl(cursor.getString(4));
                product.setUnitName(cursor.getString(5));
                product.setVatAmount(cursor.getDouble(6));
                product.setProductCategoryId(cursor.getInt(7));
                product.setVariablePrice(cursor.getInt(8) != 0);
                product.setVariants(getAddonCategories(product.getProductCategoryId()));
                if (hasCartItemForProduct(product.getRowNumber())) {
                    product.setInCart(true);
                } else {
                    product.setInCart(false);
                }
                products.add(product);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Never returns null. When no live product has the barcode, the freshly built empty
     * ProductModel comes back. The barcode is bound as a parameter, and only the first matching
     * joined row is used.
     */
    public ProductModel getProductByBarcode(String productBarcode) {
        ProductModel product = new ProductModel();
        try {
            String QUERY = "SELECT tbl_product.*, tbl_product_price.item_price, tbl_brand.brand_name, discount_type, discount_amount FROM tbl_product " +
                    "LEFT JOIN tbl_product_price ON tbl_product_price.store_item_id = tbl_product.store_item_id " +
                    "LEFT JOIN tbl_brand ON tbl_brand.brand_id = tbl_product.brand_id " +
                    "LEFT JOIN tbl_product_discount ON tbl_product_discount.store_item_id = tbl_product.store_item_id " +
                    "WHERE item_barcode = ?  AND item_is_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, new String[]{String.valueOf(productBarcode)}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The constructor receives the 15 tbl_product columns in table order, indexes 0 to
                // 14. Indexes 15 to 18 are the joined price, brand name, discount type and
                // discount amount.
                product = new ProductModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9) != 0, cursor.getString(10), cursor.getString(11), cursor.getInt(12) != 0, cursor.getInt(13) != 0, cursor.getInt(14));
                product.setPrice(cursor.getDouble(15));
                product.setBrandName(cursor.getString(16));
                product.setUnitName(cursor.getString(17));
                product.setVatAmount(cursor.getDouble(18));
                product.setVariants(getAddonCategories(product.getProductCategoryId()));
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return product;
    }

    /**
     * A pageIndex of 0 or less adds no LIMIT, so every live product in the category is returned.
     * Page 1 has no OFFSET, and page n skips 100 * (n - 1) rows.
     */
    public ArrayList<ProductModel> getProductsByCategory(int pageIndex, int selectedCategory) {
        String LIMIT = "";
        if (pageIndex > 0) {
            if (pageIndex == 1) {
                LIMIT = " LIMIT " + pageSize;
            } else {
                int offset = pageSize * (pageIndex - 1);
                LIMIT = " LIMIT " + pageSize + " OFFSET " + offset;
            }
        }
        ArrayList<ProductModel> products = new ArrayList<>();
        try {
            String QUERY = "SELECT tbl_product.*, tbl_product_price.item_price, tbl_brand.brand_name, discount_type, discount_amount FROM tbl_product " +
                    "LEFT JOIN tbl_product_price ON tbl_product_price.store_item_id = tbl_product.store_item_id " +
                    "LEFT JOIN tbl_brand ON tbl_brand.brand_id = tbl_product.brand_id " +
                    "LEFT JOIN tbl_product_discount ON tbl_product_discount.store_item_id = tbl_product.store_item_id " +
                    "WHERE tbl_product.category_id =" + selectedCategory +
                    " AND item_is_deleted = 0" + LIMIT;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ProductModel product = new ProductModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8), cursor.getInt(9) != 0, cursor.getString(10), cursor.getString(11), cursor.getInt(12) != 0, cursor.getInt(13) != 0, cursor.getInt(14));
                product.setPrice(cursor.getDouble(15));
                product.setBrandName(cursor.getString(16));
                product.setUnitName(cursor.getString(17));
                product.setVatAmount(cursor.getDouble(18));
                // Column 1 is store_item_id, so the cart check uses the same key that cart lines
                // store as product_id.
                product.setInCart(hasCartItemForProduct(cursor.getInt(1)));
                product.setVariants(getAddonCategories(product.getProductCategoryId()));
                // A "P" selection button with this product's id marks it as already pinned.
                product.setSelectionButton(hasSelectionButton(product.getStoreItemId(), "P"));
                products.add(product);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Counts joined rows, not distinct products. Because the WHERE clause checks
     * tbl_product_price.is_deleted = 0, a product with no price row is not counted, and one with
     * two live prices is counted twice.
     */
    public int countProductsInCategory(int selectedCategory) {
        int count = 0;
        try {
            String QUERY = "SELECT tbl_product.store_item_id FROM tbl_product " +
                    "LEFT JOIN tbl_product_price ON tbl_product_price.store_item_id = tbl_product.store_item_id " +
                    "LEFT JOIN tbl_brand ON tbl_brand.brand_id = tbl_product.brand_id " +
                    "WHERE tbl_product.category_id =" + selectedCategory +
                    " AND item_is_deleted = 0 AND tbl_product_price.is_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return count;
    }

    /**
     * category_id is always written as given. A second insert with an existing id breaks the
     * primary key and adds no row.
     */
    public void insertCategory(int categoryId, String categoryDescription, String categoryImage, boolean isDeleted,
                               int parentCategoryId, String categoryShortCode, String erpReferenceCode, boolean calculateFreeBySuperGroup) {
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put("category_description", categoryDescription);
        values.put("category_image", categoryImage);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("parent_category_id", parentCategoryId);
        values.put("category_short_code", categoryShortCode);
        values.put("erp_reference_code", erpReferenceCode);
        values.put("calculate_free_by_super_group", calculateFreeBySuperGroup ? 1 : 0);
        try {
            database.insert("tbl_category", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Soft-deleted categories count as present, because is_deleted is not checked.
     */
    public boolean hasCategory(int categoryId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.rawQuery("SELECT category_id FROM tbl_category WHERE category_id = " + categoryId, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * True when any category, deleted or not, names this id as its parent.
     */
    public boolean hasSubCategories(int parentCategoryId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.rawQuery("SELECT category_id FROM tbl_category WHERE parent_category_id = " + parentCategoryId, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Only the keys present in the map are written, and the WHERE clause uses category_id. An
     * empty result throws IllegalArgumentException, which is not caught.
     */
    public void updateCategory(String id, Map<String, Object> values) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("category_description")) {
            updatedValues.put("category_description", (String) values.get("category_description"));
        }
        if (values.containsKey("category_image")) {
            updatedValues.put("category_image", (String) values.get("category_image"));
        }
        if (values.containsKey("is_deleted")) {
            updatedValues.put("is_deleted", (boolean) values.get("is_deleted") ? 1 : 0);
        }
        if (values.containsKey("parent_category_id")) {
            updatedValues.put("parent_category_id", (Integer) values.get("parent_category_id"));
        }
        if (values.containsKey("category_short_code")) {
            updatedValues.put("category_short_code", (String) values.get("category_short_code"));
        }
        if (values.containsKey("erp_reference_code")) {
            updatedValues.put("erp_reference_code", (String) values.get("erp_reference_code"));
        }
        if (values.containsKey("calculate_free_by_super_group")) {
            updatedValues.put("calculate_free_by_super_group", (boolean) values.get("calculate_free_by_super_group") ? 1 : 0);
        }
        database.update("tbl_category", updatedValues, "category_id = ? ", new String[]{id});

    }

    /**
     * Matches root categories (parent 0) by exact description and returns the first match's id.
     * Otherwise it inserts a root with blank fields and returns the new AUTOINCREMENT id, or -1 if
     * the insert fails. Works on the helper's writable connection rather than the static handle.
     */
    public int findOrInsertCategory(String categoryDescription) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tbl_category WHERE category_description = ? AND parent_category_id = 0";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryDescription)});
        int categoryId;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            categoryId = cursor.getInt(0);
            cursor.close();
        } else {
            ContentValues values = new ContentValues();
            values.put("category_description", categoryDescription);
            values.put("category_image", "");
            values.put("is_deleted", 0);
            values.put("parent_category_id", 0);
            values.put("category_short_code", "");
            values.put("erp_reference_code", "");
            values.put("calculate_free_by_super_group", 0);
            categoryId = (int) db.insert("tbl_category", null, values);
        }
        return categoryId;
    }

    /**
     * Same as findOrInsertCategory, but the lookup and the new row are tied to parentId, so the
     * same description under two parents gives two categories.
     */
    public int findOrInsertSubCategory(String categoryDescription, int parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tbl_category WHERE category_description = ? AND parent_category_id = '" + parentId + "'";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryDescription)});
        int categoryId;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            categoryId = cursor.getInt(0);
            cursor.close();
        } else {
            ContentValues values = new ContentValues();
            values.put("category_description", categoryDescription);
            values.put("category_image", "");
            values.put("is_deleted", 0);
            values.put("parent_category_id", parentId);
            values.put("category_short_code", "");
            values.put("erp_reference_code", "");
            values.put("calculate_free_by_super_group", 0);
            categoryId = (int) db.insert("tbl_category", null, values);
        }
        return categoryId;
    }

    /**
     * Returns zero or one category; soft-deleted ones are left out. Columns 0 to 7 feed the
     * constructor in table order.
     */
    public ArrayList<CategoryModel> getCategory(int categoryId) {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_category WHERE category_id = " + categoryId + " AND is_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                categories.add(new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), (cursor.getInt(3) != 0),
                        cursor.getInt(4), cursor.getString(5), cursor.getString(6), (cursor.getInt(7) != 0)));
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Lists every root category, deleted ones included, with the selected flag false, ready for a
     * filter picker.
     */
    public ArrayList<CategoryFilter> getCategoryOptions() {
        ArrayList<CategoryFilter> filters = new ArrayList<>();
        try {
            Cursor cursor = database.query("tbl_category", new String[]{"category_id", "category_description"}, "parent_category_id = 0", null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                filters.add(new CategoryFilter(cursor.getInt(0), cursor.getString(1), false));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return filters;
    }

    /**
     * Direct children of parentCatId that are not deleted. selected is true when a "C" selection
     * button points at the category.
     */
    public ArrayList<CategoryModel> getSubCategories(int parentCatId) {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_category WHERE parent_category_id = " + parentCatId + " AND is_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CategoryModel category = new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), (cursor.getInt(3) != 0),
                        cursor.getInt(4), cursor.getString(5), cursor.getString(6), (cursor.getInt(7) != 0));
                category.setSelected(hasSelectionButton(category.getId(), "C"));
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Returns non-deleted root categories one page at a time, each with selected set when a "C"
     * selection button exists for it.
     */
    public ArrayList<CategoryModel> getRootCategories(int pageIndex) {
        String LIMIT = "";
        // Page 1 returns the first 100 root categories; page 3 skips 200 and returns the next 100.
        if (pageIndex == 1) {
            LIMIT = " LIMIT " + pageSize;
        } else {
            LIMIT = " LIMIT " + pageSize + " OFFSET " + pageSize * (pageIndex - 1);
        }
        ArrayList<CategoryModel> categories = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_category WHERE parent_category_id = 0 AND is_deleted = 0" + LIMIT;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CategoryModel category = new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), (cursor.getInt(3) != 0),
                        cursor.getInt(4), cursor.getString(5), cursor.getString(6), (cursor.getInt(7) != 0));
                category.setSelected(hasSelectionButton(category.getId(), "C"));
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Deletes every price row. The product readers then join NULL prices, which getDouble returns
     * as 0, and countProductsInCategory drops those products.
     */
    public void clearProductPrices() {
        try {
            database.delete("tbl_product_price", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Each call adds a row, even when the item already has a live price; hasProductPrice is the
     * check for that.
     */
    public void insertProductPrice(int storeItemId, int catalogPriceTypeId, double itemPrice, boolean isDeleted,
                                   String itemUserPriceCode, String lastUpdateDate) {
        ContentValues values = new ContentValues();
        values.put("store_item_id", storeItemId);
        values.put("catalog_price_type_id", catalogPriceTypeId);
        values.put("item_price", itemPrice);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("item_user_code", itemUserPriceCode);
        values.put("last_update_date", lastUpdateDate);
        try {
            database.insert("tbl_product_price", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Changes only live price rows (is_deleted = 0) of the item. If the map sets is_deleted to
     * true, those rows become soft-deleted, and later calls no longer reach them.
     */
    public void updateProductPrice(String id, Map<String, Object> values) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("catalog_price_type_id")) {
            updatedValues.put("catalog_price_type_id", (Integer) values.get("catalog_price_type_id"));
        }
        if (values.containsKey("item_price")) {
            updatedValues.put("item_price", (Double) values.get("item_price"));
        }
        if (values.containsKey("is_deleted")) {
            updatedValues.put("is_deleted", (boolean) values.get("is_deleted") ? 1 : 0);
        }
        if (values.containsKey("item_user_code")) {
            updatedValues.put("item_user_code", (String) values.get("item_user_code"));
        }
        if (values.containsKey("last_update_date")) {
            updatedValues.put("last_update_date", (String) values.get("last_update_date"));
        }
        database.update("tbl_product_price", updatedValues, "store_item_id = ? AND is_deleted = ? ", new String[]{id, "0"});

    }

    /**
     * Only live price rows count. An item whose prices are all soft-deleted reports false.
     */
    public boolean hasProductPrice(int storeItemId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_product_price", new String[]{"store_item_id"}, "store_item_id=" + storeItemId + " AND is_deleted= 0", null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * The table id is read from preferences at insert time, so the line belongs to whichever table
     * is selected now. A null id lets AUTOINCREMENT pick cart_id. selected_addon is left NULL.
     */
    public void insertCartItem(String id, int productId, int quantity, double discount, String productRemark, String status,
                               int maxLimit, double productVariablePrice) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put("cart_id", id);
        }
        values.put("product_id", productId);
        values.put("product_quantity", quantity);
        values.put("product_discount", discount);
        values.put("product_remark", productRemark);
        values.put("cart_status", status);
        values.put("max_product_order_limit", maxLimit);
        values.put("restaurant_table_id", selectedTableId);
        values.put("product_variable_price", productVariablePrice);
        try {
            database.insert("tbl_cart", null, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * selected_addon is stored verbatim. hasCartItem, getCartItem and getCartId compare it as an
     * exact string, so "3,7" and "7,3" count as different lines.
     */
    public void insertCartItemWithAddon(String id, int productId, int quantity, double discount, String productRemark, String status,
                                        int maxLimit, String selectedAddon, double productVariablePrice) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put("cart_id", id);
        }
        values.put("product_id", productId);
        values.put("product_quantity", quantity);
        values.put("product_discount", discount);
        values.put("product_remark", productRemark);
        values.put("cart_status", status);
        values.put("max_product_order_limit", maxLimit);
        values.put("restaurant_table_id", selectedTableId);
        values.put("selected_addon", selectedAddon);
        values.put("product_variable_price", productVariablePrice);
        try {
            database.insert("tbl_cart", null, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Overwrites every column of the line. restaurant_table_id is reset to the current selection,
     * so if the selected table has changed, the line moves to it.
     */
    public void updateCart(String id, int productId, int quantity, double productDiscount, String productRemark, String cartStatus,
                           int maxLimit, String selectedAddon, double productVariablePrice) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("product_quantity", quantity);
        values.put("product_discount", productDiscount);
        values.put("product_remark", productRemark);
        values.put("cart_status", cartStatus);
        values.put("max_product_order_limit", maxLimit);
        values.put("restaurant_table_id", selectedTableId);
        values.put("selected_addon", selectedAddon);
        values.put("product_variable_price", productVariablePrice);

        try {
            database.update("tbl_cart", values, "cart_id = ? ", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the keys present. Table and status are never touched, so the line stays on its
     * table. Quantity must be an Integer and the price fields Doubles, or the casts throw.
     */
    public void patchCart(String cartId, HashMap<String, Object> values) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("product_quantity")) {
            updatedValues.put("product_quantity", (Integer) values.get("product_quantity"));
        }
        if (values.containsKey("product_discount")) {
            updatedValues.put("product_discount", (Double) values.get("product_discount"));
        }
        if (values.containsKey("product_remark")) {
            updatedValues.put("product_remark", (String) values.get("product_remark"));
        }
        if (values.containsKey("selected_addon")) {
            updatedValues.put("selected_addon", (String) values.get("selected_addon"));
        }
        if (values.containsKey("product_variable_price")) {
            updatedValues.put("product_variable_price", (Double) values.get("product_variable_price"));
        }
        database.update("tbl_cart", updatedValues, "cart_id = ? ", new String[]{cartId});
    }

    /**
     * An empty productAddon matches any line of the product on the current table; a non-empty one
     * must equal selected_addon exactly. productAddon must not be null, since equals is called on
     * it.
     */
    public boolean hasCartItem(int productId, String productAddon) {
        String selectedAddon = "";
        String[] selectionArgs = null;
        if (!productAddon.equals("")) {
            selectedAddon = " AND selected_addon=?";
            selectionArgs = new String[]{productAddon};
        }
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_cart", new String[]{"cart_id"}, "product_id=" + productId + " AND restaurant_table_id=" + selectedTableId + selectedAddon, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Ignores add-ons and counts only lines with cart_status '0' on the current table, which is
     * the flag behind setInCart in the product readers.
     */
    public boolean hasCartItemForProduct(int productId) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        boolean hasData = false;
        try {
            Cursor cursor = database.query("tbl_cart", new String[]{"cart_id"}, "product_id=" + productId + " AND restaurant_table_id=" + selectedTableId + " AND cart_status = '0'", null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Mode "inventory", after trimming and ignoring case, deletes only the status 0 lines of the
     * current table. Any other mode deletes every line of that table. Other tables keep their
     * lines.
     */
    public void clearCartForMode(String mode) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        try {
            if (mode.trim().equalsIgnoreCase("inventory")) {
                database.delete("tbl_cart", "cart_status=0 AND " +
                        "restaurant_table_id=" + selectedTableId, null);
            } else {
                database.delete("tbl_cart", "restaurant_table_id=" + selectedTableId, null);
            }
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes the lines of every table, unlike clearCartForMode.
     */
    public void clearCart() {
        try {
            database.delete("tbl_cart", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes by cart_id alone, whatever table the line is on.
     */
    public void deleteCartItem(CartProduct cartProduct) {
        try {
            database.delete("tbl_cart", "cart_id=" + cartProduct.getCartId(), null);
            cartProduct.getStatus().trim().equalsIgnoreCase("1");
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Mode "inventory" limits the list to status '0' lines. Either mode reads only the current
     * table, newest first (cart_id DESC). Each line loads its product with getProductById; a
     * product that no longer exists leaves the product null while the quantity and other line
     * fields are still filled in.
     */
    public ArrayList<CartProduct> getCartItems(String mode) {
        ArrayList<CartProduct> cartProducts = new ArrayList<>();
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        try {
            Cursor cursor;
            if (mode.trim().equalsIgnoreCase("inventory")) {
                cursor = database.query("tbl_cart", new String[]{"cart_id", "product_id", "product_quantity", "product_discount", "product_remark", "cart_status", "max_product_order_limit", "selected_addon", "product_variable_price"},
                        "cart_status='0' AND restaurant_table_id=" + selectedTableId, null, null, null, "cart_id DESC");
            } else {
                cursor = database.query("tbl_cart", new String[]{"cart_id", "product_id", "product_quantity", "product_discount", "product_remark", "cart_status", "max_product_order_limit", "selected_addon", "product_variable_price"},
                        "restaurant_table_id=" + selectedTableId, null, null, null, "cart_id DESC");
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CartProduct cartProduct = new CartProduct();
                cartProduct.setCartId(cursor.getInt(0));
                ArrayList<ProductModel> products = getProductById(cursor.getInt(1));
                if (products.size() > 0) {
                    // selected_addon holds comma-separated addon codes such as "3,7". Each code
                    // marks the matching option in every addon group of the product as chosen.
                    String selectedOptions = cursor.getString(7);
                    if (selectedOptions != null && selectedOptions.length() > 0) {
                        // Example: "3,7" first clears every option of every group, then marks
                        // options with code 3 or 7, in whatever group they sit. A non-numeric code
                        // makes parseInt throw NumberFormatException, which the SQLException
                        // handler does not catch.
                        String[] ids = selectedOptions.split(",");
                        // the line's add-ons are the codes it stores, in place of the defaults
                        for (LineGroup group : products.get(0).getVariants()) {
                            for (ProductOption option : group.getItems()) option.setAvailable(false);
                        }
                        for (int a = 0; a < ids.length; a++) {
                            int id = Integer.parseInt(ids[a]);
                            for (int b = 0; b < products.get(0).getVariants().size(); b++) {
                                LineGroup category = products.get(0).getVariants().get(b);
                                for (int c = 0; c < category.getItems().size(); c++) {
                                    ProductOption addon = category.getItems().get(c);
                                    if (id == addon.getCode()) {
                                        addon.setAvailable(true);
                                        category.getItems().set(c, addon);
                                        products.get(0).getVariants().set(b, category);
                                    }
                                }
                            }
                        }
                    }
                    cartProduct.setProduct(products.get(0));
                    // getVatAmount holds the discount amount joined in getProductById, so a line
                    // is active only when its product has a positive discount.
                    if (products.get(0).getVatAmount() > 0) {
                        cartProduct.setActive(true);
                    } else {
                        cartProduct.setActive(false);
                    }
                } else {
                    cartProduct.setProduct(null);
                }
                cartProduct.setQuantity(cursor.getInt(2));
                cartProduct.setDiscount(cursor.getDouble(3));
                cartProduct.setRemark(cursor.getString(4));
                cartProduct.setStatus(cursor.getString(5));
                cartProduct.setMaxLimit(cursor.getInt(6));
                cartProduct.setVariablePrice(cursor.getDouble(8));
                cartProducts.add(cartProduct);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return cartProducts;
    }

    /**
     * Rebuilds the lines of one inventory bill. Columns: 3 product_id, 4 item_price, 5 quantity, 6
     * remark. The price stored with the bill replaces the catalogue price, and every line gets
     * status "0".
     */
    private ArrayList<CartProduct> getInventoryProducts(String billId) {
        ArrayList<CartProduct> cartProducts = new ArrayList<>();
        try {
            String QUERY = "SELECT * from tbl_inventory_product WHERE inventory_bill_id = ?";
            Cursor cursor = database.rawQuery(QUERY, new String[]{String.valueOf(billId)}, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CartProduct cartProduct = new CartProduct();
                cartProduct.setRemark(cursor.getString(6));
                cartProduct.setQuantity(cursor.getInt(5));
                ArrayList<ProductModel> products = getProductById(cursor.getInt(3));
                if (products.size() > 0) {
                    products.get(0).setPrice(cursor.getDouble(4));
                    cartProduct.setProduct(products.get(0));
                } else {
                    cartProduct.setProduct(null);
                }
                cartProduct.setStatus("0");
                cartProducts.add(cartProduct);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return cartProducts;
    }

    /**
     * A null barcode lists every bill. Otherwise only bills containing the product with that
     * barcode are listed, and the scalar subquery yields a single store_item_id. GROUP BY returns
     * one row per bill, with the other columns taken from whichever row of the bill SQLite picks.
     */
    public ArrayList<Inventory> getInventoryBills(String barcode) {
        ArrayList<Inventory> inventories = new ArrayList<>();
        try {
            Cursor cursor;
            if (barcode != null) {
                cursor = database.rawQuery("SELECT * from tbl_inventory_product  WHERE product_id = (SELECT store_item_id FROM tbl_product WHERE item_barcode = ?)  GROUP BY inventory_bill_id ORDER BY inventory_entry_date_time DESC",
                        new String[]{barcode}, null);
            } else {
                cursor = database.rawQuery("SELECT * from tbl_inventory_product GROUP BY inventory_bill_id ORDER BY inventory_entry_date_time DESC", null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Inventory inventory = new Inventory();
                inventory.setInventoryId(cursor.getInt(0));
                // getStores with a concrete id returns a list with that one store, or an empty
                // list.
                inventory.setStoreEntities(getStores(cursor.getInt(1)));
                inventory.setBillSlipId(cursor.getString(2));
                inventory.setCartProducts(getInventoryProducts(cursor.getString(2)));
                inventory.setInventoryDateTime(cursor.getString(7));
                inventory.setOrderStatus(cursor.getString(8));
                inventories.add(inventory);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return inventories;
    }

    /**
     * Reads the matching line of the current table into a CartProduct. With no match, an empty
     * CartProduct comes back rather than null. The addon rule is the same as in hasCartItem.
     */
    public CartProduct getCartItem(int productId, String productAddon) {
        String selectedAddon = "";
        String[] selectionArgs = null;
        if (!productAddon.equals("")) {
            selectedAddon = " AND selected_addon=?";
            selectionArgs = new String[]{productAddon};
        }
        CartProduct cartProduct = new CartProduct();
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        try {
            Cursor cursor = database.query("tbl_cart", new String[]{"cart_id", "product_id", "product_quantity", "product_discount", "product_remark", "cart_status", "max_product_order_limit", "selected_addon", "product_variable_price"}, "product_id=" + productId + " AND restaurant_table_id=" + selectedTableId + selectedAddon, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Jumping to the last row and then stepping past it makes the loop run exactly
                // once, so among several matches the last one in cursor order wins.
                cursor.moveToLast();
                cartProduct.setCartId(cursor.getInt(0));
                ArrayList<ProductModel> products = getProductById(cursor.getInt(1));
                if (products.size() > 0) {
                    String selectedOptions = cursor.getString(7);
                    if (selectedOptions != null && selectedOptions.length() > 0) {
                        String[] ids = selectedOptions.split(",");
                        // the line's add-ons are the codes it stores, in place of the defaults
                        for (LineGroup group : products.get(0).getVariants()) {
                            for (ProductOption option : group.getItems()) option.setAvailable(false);
                        }
                        for (int a = 0; a < ids.length; a++) {
                            int id = Integer.parseInt(ids[a]);
                            for (int b = 0; b < products.get(0).getVariants().size(); b++) {
                                LineGroup category = products.get(0).getVariants().get(b);
                                for (int c = 0; c < category.getItems().size(); c++) {
                                    ProductOption addon = category.getItems().get(c);
                                    if (id == addon.getCode()) {
                                        addon.setAvailable(true);
                                        category.getItems().set(c, addon);
                                        products.get(0).getVariants().set(b, category);
                                    }
                                }
                            }
                        }
                    }
                    cartProduct.setProduct(products.get(0));
                    if (products.get(0).getVatAmount() > 0) {
                        cartProduct.setActive(true);
                    } else {
                        cartProduct.setActive(false);
                    }
                } else {
                    cartProduct.setProduct(null);
                }
                cartProduct.setQuantity(cursor.getInt(2));
                cartProduct.setDiscount(cursor.getDouble(3));
                cartProduct.setRemark(cursor.getString(4));
                cartProduct.setStatus(cursor.getString(5));
                cartProduct.setMaxLimit(cursor.getInt(6));
                cartProduct.setVariablePrice(cursor.getDouble(8));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return cartProduct;
    }

    /**
     * The addon is always compared, so a line stored without add-ons (NULL selected_addon) never
     * matches; a null argument is turned into the text "null". Returns -1 when no line matches,
     * otherwise the first match.
     */
    public int getCartId(int productId, String productAddon) {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();

        int cartId = -1;
        try {
            Cursor cursor = database.query("tbl_cart", new String[]{"cart_id"}, "product_id=" + productId + " AND restaurant_table_id=" + selectedTableId + " AND selected_addon=?", new String[]{String.valueOf(productAddon)}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cartId = cursor.getInt(0);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return cartId;
    }

    /**
     * The local customer_id comes from AUTOINCREMENT. clientId is written to
     * business_client_customer_id, the key used by hasCustomer and by updateCustomer when
     * byClientCustomerId is set.
     */
    public void insertCustomer(String customerPhone, String otherPhone1, String otherPhone2,
                               String loyaltyCardNo, String firstName, String surname, long clientId, boolean appDownloaded, String downloadedDate,
                               String phoneType, int noOfSmsSent, String addressLine1, String addressLine2, String district,
                               String postalCode, String country, double rewardPoints, boolean isDeleted, String customerType,
                               String priceCategory, double outstandingBalance, String notes, String loyaltyExpiry, boolean verified) {
        ContentValues values = new ContentValues();
        values.put("customer_phone", customerPhone);
        values.put("customer_other_phone1", otherPhone1);
        values.put("customer_other_phone2", otherPhone2);
        values.put("customer_loyalty_card", loyaltyCardNo);
        values.put("customer_name", firstName);
        values.put("customer_sur_name", surname);
        values.put("business_client_customer_id", clientId);
        values.put("customer_app_downloaded", appDownloaded ? 1 : 0);
        values.put("customer_downloaded_date", downloadedDate);
        values.put("customer_typeof_phone", phoneType);
        values.put("customer_no_of_sms_sent", noOfSmsSent);
        values.put("customer_address_1", addressLine1);
        values.put("customer_address_2", addressLine2);
        values.put("customer_district", district);
        values.put("customer_postal_code", postalCode);
        values.put("customer_country", country);
        values.put("customer_reward_points", rewardPoints);
        values.put("customer_is_deleted", isDeleted ? 1 : 0);
        values.put("retail_wholesale_customer", customerType);
        values.put("customer_prc_category", priceCategory);
        values.put("customer_outstanding_balance", outstandingBalance);
        values.put("customer_notes", notes);
        values.put("customer_loyalty_card_expiry_date", loyaltyExpiry);
        values.put("customer_is_verified", verified ? 1 : 0);
        try {
            database.insert("tbl_customer", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes every customer row. Transactions keep their own copies of the phone and name.
     */
    public void clearCustomers() {
        try {
            database.delete("tbl_customer", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * byClientCustomerId chooses the key: true matches business_client_customer_id, false the
     * local customer_id. Only keys present in the map are written, and an empty result throws
     * IllegalArgumentException.
     */
    public void updateCustomer(String id, Map<String, Object> values, boolean byClientCustomerId) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("customer_phone")) {
            updatedValues.put("customer_phone", (String) values.get("customer_phone"));
        }
        if (values.containsKey("customer_other_phone1")) {
            updatedValues.put("customer_other_phone1", (String) values.get("customer_other_phone1"));
        }
        if (values.containsKey("customer_other_phone2")) {
            updatedValues.put("customer_other_phone2", (String) values.get("customer_other_phone2"));
        }
        if (values.containsKey("customer_loyalty_card")) {
            updatedValues.put("customer_loyalty_card", (String) values.get("customer_loyalty_card"));
        }
        if (values.containsKey("customer_name")) {
            updatedValues.put("customer_name", (String) values.get("customer_name"));
        }
        if (values.containsKey("customer_sur_name")) {
            updatedValues.put("customer_sur_name", (String) values.get("customer_sur_name"));
        }
        if (values.containsKey("customer_app_downloaded")) {
            updatedValues.put("customer_app_downloaded", (boolean) values.get("customer_app_downloaded") ? 1 : 0);
        }
        if (values.containsKey("customer_downloaded_date")) {
            updatedValues.put("customer_downloaded_date", (String) values.get("customer_downloaded_date"));
        }
        if (values.containsKey("customer_typeof_phone")) {
            updatedValues.put("customer_typeof_phone", (String) values.get("customer_typeof_phone"));
        }
        if (values.containsKey("customer_no_of_sms_sent")) {
            // The int cast requires an Integer; a Long or any other boxed number throws
            // ClassCastException. The double casts below likewise require a Double.
            updatedValues.put("customer_no_of_sms_sent", (int) values.get("customer_no_of_sms_sent"));
        }
        if (values.containsKey("customer_address_1")) {
            updatedValues.put("customer_address_1", (String) values.get("customer_address_1"));
        }
        if (values.containsKey("customer_address_2")) {
            updatedValues.put("customer_address_2", (String) values.get("customer_address_2"));
        }
        if (values.containsKey("customer_district")) {
            updatedValues.put("customer_district", (String) values.get("customer_district"));
        }
        if (values.containsKey("customer_postal_code")) {
            updatedValues.put("customer_postal_code", (String) values.get("customer_postal_code"));
        }
        if (values.containsKey("customer_country")) {
            updatedValues.put("customer_country", (String) values.get("customer_country"));
        }
        if (values.containsKey("customer_reward_points")) {
            updatedValues.put("customer_reward_points", (double) values.get("customer_reward_points"));
        }
        if (values.containsKey("customer_is_deleted")) {
            updatedValues.put("customer_is_deleted", (boolean) values.get("customer_is_deleted") ? 1 : 0);
        }
        if (values.containsKey("retail_wholesale_customer")) {
            updatedValues.put("retail_wholesale_customer", (String) values.get("retail_wholesale_customer"));
        }
        if (values.containsKey("customer_prc_category")) {
            updatedValues.put("customer_prc_category", (String) values.get("customer_prc_category"));
        }
        if (values.containsKey("customer_outstanding_balance")) {
            updatedValues.put("customer_outstanding_balance", (double) values.get("customer_outstanding_balance"));
        }
        if (values.containsKey("customer_notes")) {
            updatedValues.put("customer_notes", (String) values.get("customer_notes"));
        }
        if (values.containsKey("customer_loyalty_card_expiry_date")) {
            updatedValues.put("customer_loyalty_card_expiry_date", (String) values.get("customer_loyalty_card_expiry_date"));
        }
        if (values.containsKey("customer_is_verified")) {
            updatedValues.put("customer_is_verified", (boolean) values.get("customer_is_verified") ? 1 : 0);
        }
        if (byClientCustomerId) {
            database.update("tbl_customer", updatedValues, "business_client_customer_id = ? ", new String[]{id});

        } else {
            database.update("tbl_customer", updatedValues, "customer_id = ? ", new String[]{id});

        }
    }

    /**
     * Non-deleted customers sorted by first name, one page of 100 per call. Columns 0 to 24 map
     * onto the setters in table order.
     */
    public ArrayList<Customer> getCustomers(int pageIndex) {
        String LIMIT = "";
        if (pageIndex == 1) {
            LIMIT = " LIMIT " + pageSize;
        } else {
            // Example: pageIndex 2 gives offset 100, so customers 101 to 200 in name order are
            // returned.
            int offset = pageSize * (pageIndex - 1);
            LIMIT = " LIMIT " + pageSize + " OFFSET " + offset;
        }
        ArrayList<Customer> customers = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_customer WHERE customer_is_deleted = 0 ORDER BY customer_name ASC" + LIMIT;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Customer customer = new Customer();
                customer.setIndex(cursor.getInt(0));
                customer.setPhoneNumber(cursor.getString(1));
                customer.setOtherPhone1(cursor.getString(2));
                customer.setOtherPhone2(cursor.getString(3));
                customer.setLoyaltyCardNo(cursor.getString(4));
                customer.setFirstName(cursor.getString(5));
                customer.setSurname(cursor.getString(6));
                customer.setClientId(cursor.getLong(7));
                customer.setAppDownloaded(cursor.getInt(8) != 0);
                customer.setDownloadedDate(cursor.getString(9));
                customer.setPhoneType(cursor.getString(10));
                customer.setSmsSentCount(cursor.getInt(11));
                customer.setAddressLine1(cursor.getString(12));
                customer.setAddressLine2(cursor.getString(13));
                customer.setDistrict(cursor.getString(14));
                customer.setPostalCode(cursor.getString(15));
                customer.setCountry(cursor.getString(16));
                customer.setRewardPoints(cursor.getDouble(17));
                customer.setDeleted(cursor.getInt(18) != 0);
                customer.setCustomerType(cursor.getString(19));
                customer.setPriceCategory(cursor.getString(20));
                customer.setOutstandingBalance(cursor.getDouble(21));
                customer.setNotes(cursor.getString(22));
                customer.setLoyaltyExpiry(cursor.getString(23));
                customer.setVerified(cursor.getInt(24) != 0);
                customers.add(customer);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return customers;
    }

    /**
     * Looks up the server-side customer id. Deleted customers count as present.
     */
    public boolean hasCustomer(long clientCustomerId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_customer", new String[]{"business_client_customer_id"}, "business_client_customer_id=" + clientCustomerId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Substring match on customer_phone only; the other phone columns and card numbers are not
     * searched. An empty search value matches every non-deleted customer, and there is no paging.
     * Any % or _ in the value acts as a LIKE wildcard.
     */
    public ArrayList<Customer> searchCustomers(String searchValue) {
        ArrayList<Customer> customers = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_customer WHERE customer_phone LIKE ? AND customer_is_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, new String[]{"%" + searchValue + "%"}, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Customer customer = new Customer();
                customer.setIndex(cursor.getInt(0));
                customer.setPhoneNumber(cursor.getString(1));
                customer.setOtherPhone1(cursor.getString(2));
                customer.setOtherPhone2(cursor.getString(3));
                customer.setLoyaltyCardNo(cursor.getString(4));
                customer.setFirstName(cursor.getString(5));
                customer.setSurname(cursor.getString(6));
                customer.setClientId(cursor.getLong(7));
                customer.setAppDownloaded(cursor.getInt(8) != 0);
                customer.setDownloadedDate(cursor.getString(9));
                customer.setPhoneType(cursor.getString(10));
                customer.setSmsSentCount(cursor.getInt(11));
                customer.setAddressLine1(cursor.getString(12));
                customer.setAddressLine2(cursor.getString(13));
                customer.setDistrict(cursor.getString(14));
                customer.setPostalCode(cursor.getString(15));
                customer.setCountry(cursor.getString(16));
                customer.setRewardPoints(cursor.getDouble(17));
                customer.setDeleted(cursor.getInt(18) != 0);
                customer.setCustomerType(cursor.getString(19));
                customer.setPriceCategory(cursor.getString(20));
                customer.setOutstandingBalance(cursor.getDouble(21));
                customer.setNotes(cursor.getString(22));
                customer.setLoyaltyExpiry(cursor.getString(23));
                customer.setVerified(cursor.getInt(24) != 0);
                customers.add(customer);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return customers;
    }

    /**
     * Returns the given transactionNumber whether or not the insert succeeded. creditCardCollected
     * goes to trans_visa and mySq to trans_shop. Unlisted columns stay NULL.
     */
    public String insertTransaction(String transactionNumber, String mobileNo, String transactionDate, double amount,
                                    boolean isProcessed, String phoneType, String otherTelephone, String otherTelephone2,
                                    String cardNumber, String posId, String zReadTime, String customerName, String address1,
                                    String address2, String postalCode, String location, String country, double amountPaid,
                                    String rwCustomer, double cashCollected, double creditCardCollected, double redeemPoints,
                                    double totalChangeGiven, boolean isNewCustomer, String cashierId, String mySq,
                                    String category, String description) {
        ContentValues values = new ContentValues();
        values.put("trans_ticket_no", transactionNumber);
        values.put("customer_phone", mobileNo);
        values.put("trans_date", transactionDate);
        values.put("trans_amount_with_vat", amount);
        values.put("trans_is_processed", isProcessed ? 1 : 0);
        values.put("trans_phone_type", phoneType);
        values.put("trans_other_phone", otherTelephone);
        values.put("trans_other_phone2", otherTelephone2);
        values.put("trans_loyalty_card_no", cardNumber);
        values.put("trans_pos_no", posId);
        values.put("trans_z_date_time", zReadTime);
        values.put("trans_customer_name", customerName);
        values.put("trans_address_line_1", address1);
        values.put("trans_address_line_2", address2);
        values.put("trans_postal_code", postalCode);
        values.put("trans_district", location);
        values.put("trans_country", country);
        values.put("trans_total_paid_amount", amountPaid);
        values.put("trans_rw_customer", rwCustomer);
        values.put("trans_cash", cashCollected);
        values.put("trans_redemption", redeemPoints);
        values.put("trans_visa", creditCardCollected);
        values.put("trans_change", totalChangeGiven);
        values.put("trans_is_new_customer", isNewCustomer ? 1 : 0);
        values.put("trans_cashier_code", cashierId);
        values.put("trans_shop", mySq);
        values.put("trans_category", category);
        values.put("trans_remarks", description);
        try {
            database.insert("tbl_transaction_statement", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
        return transactionNumber;
    }

    /**
     * Matches on trans_ticket_no, so every header row sharing that number changes.
     */
    public void updateTransactionProcessed(String id, boolean isProcessed) {
        ContentValues values = new ContentValues();
        values.put("trans_is_processed", isProcessed ? 1 : 0);
        database.update("tbl_transaction_statement", values, "trans_ticket_no = ? ", new String[]{id});
    }

    /**
     * Returns a list with at most one element: the header with the highest trans_statement_id. The
     * last argument, "1", is the LIMIT.
     */
    public ArrayList<ItemDetails> getLatestTransaction() {
        ArrayList<ItemDetails> lastTransactions = new ArrayList<>();
        try {
            Cursor cursor = database.query("tbl_transaction_statement",
                    new String[]{"trans_ticket_no", "customer_phone", "trans_date", "trans_amount_with_vat",
                            "trans_is_processed", "trans_phone_type", "trans_other_phone", "trans_other_phone2",
                            "trans_loyalty_card_no", "trans_pos_no", "trans_z_date_time", "trans_customer_name",
                            "trans_address_line_1", "trans_address_line_2", "trans_postal_code", "trans_district",
                            "trans_country", "trans_total_paid_amount", "trans_rw_customer", "trans_cash", "trans_redemption",
                            "trans_visa", "trans_change", "trans_is_new_customer", "trans_cashier_code", "trans_shop",
                            "trans_category", "trans_remarks"},
                    null, null, null, null, "trans_statement_id DESC", "1");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ItemDetails transaction = new ItemDetails();
                // ItemDetails fields receive the selected columns in order.
                transaction.setTicketNumber(cursor.getString(0));
                transaction.setCustomerPhone(cursor.getString(1));
                transaction.setTransDate(cursor.getString(2));
                transaction.setAmountWithVat(cursor.getDouble(3));
                transaction.setProcessed(cursor.getInt(4) != 0);
                transaction.setPhoneType(cursor.getString(5));
                transaction.setOtherPhone(cursor.getString(6));
                transaction.setOtherPhone2(cursor.getString(7));
                transaction.setLoyaltyCardNo(cursor.getString(8));
                transaction.setPosNo(cursor.getString(9));
                transaction.setZDateTime(cursor.getString(10));
                transaction.setCustomerName(cursor.getString(11));
                transaction.setAddressLine1(cursor.getString(12));
                transaction.setAddressLine2(cursor.getString(13));
                transaction.setPostalCode(cursor.getString(14));
                transaction.setDistrict(cursor.getString(15));
                transaction.setCountry(cursor.getString(16));
                transaction.setTotalPaidAmount(cursor.getDouble(17));
                transaction.setRwCustomer(cursor.getString(18));
                transaction.setCash(cursor.getDouble(19));
                transaction.setRedemption(cursor.getDouble(20));
                transaction.setVisa(cursor.getDouble(21));
                transaction.setChange(cursor.getDouble(22));
                transaction.setNewCustomer(cursor.getInt(23) != 0);
                transaction.setCashierCode(cursor.getString(24));
                transaction.setShop(cursor.getString(25));
                transaction.setCategory(cursor.getString(26));
                transaction.setRemarks(cursor.getString(27));
                lastTransactions.add(transaction);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return lastTransactions;
    }

    /**
     * Only the first row is read, so the list never holds more than one transaction. With this
     * overload the "1" is the ORDER BY clause, which sorts by the first selected column,
     * trans_ticket_no.
     */
    public ArrayList<ItemDetails> getUnprocessedTransactions() {
        ArrayList<ItemDetails> remainingTransactions = new ArrayList<>();
        try {
            Cursor cursor = database.query("tbl_transaction_statement",
                    new String[]{"trans_ticket_no", "customer_phone", "trans_date", "trans_amount_with_vat",
                            "trans_is_processed", "trans_phone_type", "trans_other_phone", "trans_other_phone2",
                            "trans_loyalty_card_no", "trans_pos_no", "trans_z_date_time", "trans_customer_name",
                            "trans_address_line_1", "trans_address_line_2", "trans_postal_code", "trans_district",
                            "trans_country", "trans_total_paid_amount", "trans_rw_customer", "trans_cash", "trans_redemption",
                            "trans_visa", "trans_change", "trans_is_new_customer", "trans_cashier_code", "trans_shop",
                            "trans_category", "trans_remarks"},
                    "trans_is_processed=0", null, null, null, "1");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ItemDetails transaction = new ItemDetails();
                transaction.setTicketNumber(cursor.getString(0));
                transaction.setCustomerPhone(cursor.getString(1));
                transaction.setTransDate(cursor.getString(2));
                transaction.setAmountWithVat(cursor.getDouble(3));
                transaction.setProcessed(cursor.getInt(4) != 0);
                transaction.setPhoneType(cursor.getString(5));
                transaction.setOtherPhone(cursor.getString(6));
                transaction.setOtherPhone2(cursor.getString(7));
                transaction.setLoyaltyCardNo(cursor.getString(8));
                transaction.setPosNo(cursor.getString(9));
                transaction.setZDateTime(cursor.getString(10));
                transaction.setCustomerName(cursor.getString(11));
                transaction.setAddressLine1(cursor.getString(12));
                transaction.setAddressLine2(cursor.getString(13));
                transaction.setPostalCode(cursor.getString(14));
                transaction.setDistrict(cursor.getString(15));
                transaction.setCountry(cursor.getString(16));
                transaction.setTotalPaidAmount(cursor.getDouble(17));
                transaction.setRwCustomer(cursor.getString(18));
                transaction.setCash(cursor.getDouble(19));
                transaction.setRedemption(cursor.getDouble(20));
                transaction.setVisa(cursor.getDouble(21));
                transaction.setChange(cursor.getDouble(22));
                transaction.setNewCustomer(cursor.getInt(23) != 0);
                transaction.setCashierCode(cursor.getString(24));
                transaction.setShop(cursor.getString(25));
                transaction.setCategory(cursor.getString(26));
                transaction.setRemarks(cursor.getString(27));
                remainingTransactions.add(transaction);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return remainingTransactions;
    }

    /**
     * All amounts arrive and are stored as strings. They are only converted back to numbers when
     * getTicketItems reads them.
     */
    public void insertTicket(String ticketNo, String barcode, String quantity, String price, String discoutType,
                             String discountAmount, String vatPerc, String vatAmount, String amountWithVat,
                             String productDescription, boolean processed, String costValue, String remarks,
                             String documentTypeId, String docNumber, String exchangeVoucherNumber) {
        ContentValues values = new ContentValues();
        values.put("trans_ticket_no", ticketNo);
        values.put("ticket_barcode", barcode);
        values.put("ticket_quantity", quantity);
        values.put("ticket_price", price);
        values.put("ticket_discount_type", discoutType);
        values.put("ticket_discount_amount", discountAmount);
        values.put("ticket_vat_percentage", vatPerc);
        values.put("ticket_vat_amount", vatAmount);
        values.put("ticket_amount_with_vat", amountWithVat);
        values.put("ticket_product_description", productDescription);
        values.put("ticket_is_processed", processed ? 1 : 0);
        values.put("ticket_cost_value", costValue);
        values.put("ticket_remarks", remarks);
        values.put("ticket_document_type_id", documentTypeId);
        values.put("ticket_voucher_number", docNumber);
        values.put("ticket_exchange_voucher_number", exchangeVoucherNumber);
        try {
            database.insert("tbl_transaction_ticket", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Returns every line of the ticket in the order SQLite returns them. getInt and getDouble
     * convert the stored text, so "3" is read as 3 and "4.50" as 4.5.
     */
    public ArrayList<PostTicketLine> getTicketItems(String currentTransactionId) {
        ArrayList<PostTicketLine> ticketLines = new ArrayList<>();
        try {
            Cursor cursor = database.query("tbl_transaction_ticket",
                    new String[]{"trans_ticket_no", "ticket_barcode", "ticket_quantity", "ticket_price", "ticket_discount_type", "ticket_discount_amount", "ticket_vat_percentage", "ticket_vat_amount", "ticket_amount_with_vat",
                            "ticket_product_description", "ticket_is_processed", "ticket_cost_value", "ticket_remarks", "ticket_document_type_id", "ticket_voucher_number", "ticket_exchange_voucher_number"},
                    "trans_ticket_no= ?", new String[]{String.valueOf(currentTransactionId)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PostTicketLine ticketItem = new PostTicketLine();
                ticketItem.setTicketNo(cursor.getString(0));
                ticketItem.setBarcode(cursor.getString(1));
                ticketItem.setQuantity(cursor.getInt(2));
                ticketItem.setPrice(cursor.getDouble(3));
                ticketItem.setDiscountType(cursor.getString(4));
                ticketItem.setDiscountAmount(cursor.getDouble(5));
                ticketItem.setVatPercentage(cursor.getDouble(6));
                ticketItem.setVatAmount(cursor.getDouble(7));
                ticketItem.setAmountWithVat(cursor.getDouble(8));
                ticketItem.setProductDescription(cursor.getString(9));
                ticketItem.setProcessed(cursor.getInt(10) != 0);
                ticketItem.setCostValue(cursor.getDouble(11));
                ticketItem.setRemarks(cursor.getString(12));
                ticketItem.setDocumentTypeId(cursor.getString(13));
                ticketItem.setVoucherNumber(cursor.getString(14));
                ticketItem.setExchangeVoucherNumber(cursor.getString(15));
                ticketLines.add(ticketItem);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return ticketLines;
    }

    /**
     * Marks every line of the ticket at once, matching on trans_ticket_no.
     */
    public void updateTicketProcessed(String id, boolean isProcessed) {
        ContentValues values = new ContentValues();
        values.put("ticket_is_processed", isProcessed ? 1 : 0);
        database.update("tbl_transaction_ticket", values, "trans_ticket_no = ? ", new String[]{id});
    }

    /**
     * Only the order headers go; their items stay until clearSavedOrderItems is called.
     */
    public void clearSavedOrders() {
        try {
            database.delete("tbl_saved_order", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * The status text matters elsewhere: the table lists treat a table as "Paid" only when every
     * saved order has exactly that status.
     */
    public void updateOrderStatus(int savedOrderId, String savedOrderStatus) {
        ContentValues values = new ContentValues();
        values.put("saved_order_status", savedOrderStatus);
        try {
            database.update("tbl_saved_order", values, "saved_order_id = ? ", new String[]{String.valueOf(savedOrderId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the new saved_order_id. It is -1 when the insert reports a failure, and stays 0 if
     * the insert throws.
     */
    public long insertSavedOrder(long saved_order_date, String saved_order_customer_name, String saved_order_customer_phone, double saved_order_total_price, String saved_order_status, int table_id) {
        long savedId = 0;
        ContentValues values = new ContentValues();
        values.put("saved_order_date", saved_order_date);
        values.put("saved_order_customer_name", saved_order_customer_name);
        values.put("saved_order_customer_phone", saved_order_customer_phone);
        values.put("saved_order_total_price", saved_order_total_price);
        values.put("saved_order_status", saved_order_status);
        values.put("restaurant_table_id", table_id);
        try {
            savedId = database.insert("tbl_saved_order", null, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return savedId;
    }

    /**
     * Lists the orders of any given table. Each order loads its items, and each item loads its
     * product, so one call can run many queries.
     */
    public ArrayList<Sale> getSavedOrders(int tableId) {
        ArrayList<Sale> savedOrders = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_saved_order WHERE restaurant_table_id = " + tableId, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sale sale = new Sale();
                // The Sale fields receive tbl_saved_order columns in table order.
                sale.setId(cursor.getInt(0));
                sale.setTimestamp(cursor.getLong(1));
                sale.setCustomerName(cursor.getString(2));
                sale.setCustomerPhone(cursor.getString(3));
                sale.setAmount(cursor.getDouble(4));
                sale.setStatus(cursor.getString(5));
                sale.setTableId(cursor.getInt(6));
                sale.setItems(getSavedOrderItems(sale.getId()));
                savedOrders.add(sale);

                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return savedOrders;
    }

    /**
     * Same as getSavedOrders, with the table id taken from the current preference.
     */
    public ArrayList<Sale> getSavedOrdersForCurrentTable() {
        int selectedTableId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedTableId();
        ArrayList<Sale> savedOrders = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_saved_order WHERE restaurant_table_id = " + selectedTableId, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sale sale = new Sale();
                sale.setId(cursor.getInt(0));
                sale.setTimestamp(cursor.getLong(1));
                sale.setCustomerName(cursor.getString(2));
                sale.setCustomerPhone(cursor.getString(3));
                sale.setAmount(cursor.getDouble(4));
                sale.setStatus(cursor.getString(5));
                sale.setTableId(cursor.getInt(6));
                sale.setItems(getSavedOrderItems(sale.getId()));
                savedOrders.add(sale);

                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return savedOrders;
    }

    /**
     * Removes only the header row; its items are removed by deleteSavedOrderItems with the same
     * id.
     */
    public void deleteSavedOrder(int id) {
        try {
            database.delete("tbl_saved_order", "saved_order_id=" + id, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Removes the headers of the table; deleteSavedOrderItemsByTable removes the matching items.
     */
    public void deleteSavedOrdersByTable(int restaurantTableId) {
        try {
            database.delete("tbl_saved_order", "restaurant_table_id=" + restaurantTableId, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Adds a row even when a button for the same id and flag already exists; hasSelectionButton is
     * the check for that.
     */
    public void insertSelectionButton(int client_id, int serial_number, int id, String pc_flag, boolean is_deleted, int height, int width, String background_color, String text_font, String text_color, String image_url, int border_width, String border_color, int text_font_size) {
        ContentValues values = new ContentValues();
        values.put("client_id", client_id);
        values.put("serial_number", serial_number);
        values.put("id", id);
        values.put("pc_flag", pc_flag);
        values.put("is_deleted", is_deleted ? 1 : 0);
        values.put("height", height);
        values.put("width", width);
        values.put("background_color", background_color);
        values.put("text_font", text_font);
        values.put("text_color", text_color);
        values.put("image_url", image_url);
        values.put("border_width", border_width);
        values.put("border_color", border_color);
        values.put("text_font_size", text_font_size);
        try {
            database.insert("tbl_selection_button", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Removes the row outright rather than setting is_deleted. The flag comparison uses = and is
     * case-sensitive.
     */
    public void deleteSelectionButton(int id, String pcFlag) {
        try {
            database.delete("tbl_selection_button", "id=" + id + " AND pc_flag= ?", new String[]{String.valueOf(pcFlag)});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Rows marked is_deleted still count. pcFlag must match exactly, so "c" does not find a "C"
     * row.
     */
    public boolean hasSelectionButton(int id, String pcFlag) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_selection_button", new String[]{"id"}, "id=" + id + " AND pc_flag= ?", new String[]{String.valueOf(pcFlag)}, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Returns a mixed list of CategoryModel and ProductModel objects in table order. Flags other
     * than c or p are skipped. A category button is dropped when its category is deleted or
     * missing; a product button is kept even for a deleted product. A NULL flag throws
     * NullPointerException, which is not caught.
     */
    public ArrayList<Object> getSelectionButtons() {
        ArrayList<Object> buttons = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT id, pc_flag FROM tbl_selection_button WHERE is_deleted = 0", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String tag = cursor.getString(1);
                if (tag.equalsIgnoreCase("c")) {
                    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>(getCategory(id));
                    if (categories.size() > 0) buttons.add(categories.get(0));
                } else if (tag.equalsIgnoreCase("p")) {
                    ArrayList<ProductModel> products = new ArrayList<ProductModel>(getProductById(id));
                    if (products.size() > 0) {
                        products.get(0).setInCart(hasCartItemForProduct(products.get(0).getRowNumber()));
                        buttons.add(products.get(0));
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return buttons;
    }

    /**
     * Same as getSelectionButtons for the seasonal table. The group and date columns are not
     * consulted, so every non-deleted seasonal button is returned.
     */
    public ArrayList<Object> getSeasonalButtons() {
        ArrayList<Object> buttons = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT id, pc_flag FROM tbl_seasonal_button WHERE is_deleted = 0", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String tag = cursor.getString(1);
                if (tag.equalsIgnoreCase("c")) {
                    ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>(getCategory(id));
                    if (categories.size() > 0) buttons.add(categories.get(0));
                } else if (tag.equalsIgnoreCase("p")) {
                    ArrayList<ProductModel> products = new ArrayList<ProductModel>(getProductById(id));
                    if (products.size() > 0) buttons.add(products.get(0));
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return buttons;
    }

    /**
     * A positive id becomes store_id; otherwise AUTOINCREMENT picks one. Returns the row id, or -1
     * when the insert fails or throws.
     */
    public long insertStore(long id, String store_shortcode, String store_name, String store_address_line_1, String store_address_line_2, String store_address_line_3,
                            String store_zip_code, String store_town, String store_country, String store_fixed_phone, String store_mobile_number, String store_fax_number,
                            String store_email_address, String store_web_address, String store_contact_name, String store_remarks, String store_lattitude,
                            String store_longitude, long store_retail_price_type_id, double store_start_float_amt, int store_no_of_pos, String store_image) {
        long stId = -1;
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put("store_id", id);
        }
        values.put("store_shortcode", store_shortcode);
        values.put("store_name", store_name);
        values.put("store_address_line_1", store_address_line_1);
        values.put("store_address_line_2", store_address_line_2);
        values.put("store_address_line_3", store_address_line_3);
        values.put("store_zip_code", store_zip_code);
        values.put("store_town", store_town);
        values.put("store_country", store_country);
        values.put("store_fixed_phone", store_fixed_phone);
        values.put("store_mobile_number", store_mobile_number);
        values.put("store_fax_number", store_fax_number);
        values.put("store_email_address", store_email_address);
        values.put("store_web_address", store_web_address);
        values.put("store_contact_name", store_contact_name);
        values.put("store_remarks", store_remarks);
        values.put("store_lattitude", store_lattitude);
        values.put("store_longitude", store_longitude);
        values.put("store_retail_price_type_id", store_retail_price_type_id);
        values.put("store_start_float_amt", store_start_float_amt);
        values.put("store_no_of_pos", store_no_of_pos);
        values.put("store_image", store_image);
        try {
            stId = database.insert("tbl_stores", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
        return stId;
    }

    /**
     * Overwrites every column of the store with that store_id; no row is added when it is missing.
     */
    public void updateStore(String id, String store_shortcode, String store_name, String store_address_line_1, String store_address_line_2, String store_address_line_3,
                            String store_zip_code, String store_town, String store_country, String store_fixed_phone, String store_mobile_number, String store_fax_number,
                            String store_email_address, String store_web_address, String store_contact_name, String store_remarks, String store_lattitude,
                            String store_longitude, long store_retail_price_type_id, double store_start_float_amt, int store_no_of_pos, String store_image) {
        ContentValues values = new ContentValues();
        values.put("store_shortcode", store_shortcode);
        values.put("store_name", store_name);
        values.put("store_address_line_1", store_address_line_1);
        values.put("store_address_line_2", store_address_line_2);
        values.put("store_address_line_3", store_address_line_3);
        values.put("store_zip_code", store_zip_code);
        values.put("store_town", store_town);
        values.put("store_country", store_country);
        values.put("store_fixed_phone", store_fixed_phone);
        values.put("store_mobile_number", store_mobile_number);
        values.put("store_fax_number", store_fax_number);
        values.put("store_email_address", store_email_address);
        values.put("store_web_address", store_web_address);
        values.put("store_contact_name", store_contact_name);
        values.put("store_remarks", store_remarks);
        values.put("store_lattitude", store_lattitude);
        values.put("store_longitude", store_longitude);
        values.put("store_retail_price_type_id", store_retail_price_type_id);
        values.put("store_start_float_amt", store_start_float_amt);
        values.put("store_no_of_pos", store_no_of_pos);
        values.put("store_image", store_image);
        try {
            database.update("tbl_stores", values, "store_id = ? ", new String[]{id});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Matches on store_id.
     */
    public boolean hasStore(long storeId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_stores", new String[]{"store_id"}, "store_id=" + storeId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * A storeId of -1 returns every store; any other value returns that store or nothing. Each
     * store also loads its holidays and openings.
     */
    public ArrayList<ClientModel> getStores(int storeId) {
        ArrayList<ClientModel> stores = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_stores";
            if (storeId != -1) {
                QUERY += "  WHERE store_id = " + storeId;
            }
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ClientModel store = new ClientModel();
                // Columns 2 to 19 feed the setters in order, from store_name into setPhone through
                // store_start_float_amt into setTag. store_shortcode, store_no_of_pos and
                // store_image are not read.
                store.setClientId(cursor.getInt(0));
                store.setPhone(cursor.getString(2));
                store.setAddress(cursor.getString(3));
                store.setCity(cursor.getString(4));
                store.setPostalCode(cursor.getString(5));
                store.setCountry(cursor.getString(6));
                store.setRegion(cursor.getString(7));
                store.setDistrict(cursor.getString(8));
                store.setStreet(cursor.getString(9));
                store.setLastName(cursor.getString(10));
                store.setMobile(cursor.getString(11));
                store.setCompanyName(cursor.getString(12));
                store.setVatNumber(cursor.getString(13));
                store.setBirthDate(cursor.getString(14));
                store.setNote(cursor.getString(15));
                store.setCreatedAt(cursor.getInt(16));
                store.setBalance(cursor.getDouble(17));
                store.setLoyaltyPoints(cursor.getInt(18));
                store.setTag(cursor.getString(19));
                store.setTransactions(getStoreHolidays(cursor.getInt(0)));
                store.setHistory(getStoreOpenings(cursor.getInt(0)));
                stores.add(store);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return stores;
    }

    /**
     * Builds one entry per day from the first-slot rows and attaches the second and third slots to
     * those entries. It relies on row order: with seven type-0 rows first, the list index equals
     * the cursor position.
     */
    private ArrayList<DateTimeEntry> getStoreOpenings(int storeId) {
        ArrayList<DateTimeEntry> storeTimings = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_stores_opening WHERE store_id = " + storeId;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Example: a type-1 row at position 9 fills part 2 of the entry at index 2. A
                // type-1 row before position 7 would throw IndexOutOfBoundsException, which the
                // SQLException handler does not catch.
                if (cursor.getInt(5) == 0) {
                    DateTimeEntry timing = new DateTimeEntry();
                    timing.setEntryId(cursor.getInt(0));
                    timing.setViewId(cursor.getInt(2));
                    timing.setStartValue(cursor.getString(3));
                    timing.setEndValue(cursor.getString(4));
                    storeTimings.add(timing);
                } else if (cursor.getInt(5) == 1) {
                    // Second and third time slots belong to the day stored seven and fourteen rows earlier
                    storeTimings.get(cursor.getPosition() - 7).setPart2StartValue(cursor.getString(3));
                    storeTimings.get(cursor.getPosition() - 7).setPart2EndValue(cursor.getString(4));
                } else if (cursor.getInt(5) == 2) {
                    storeTimings.get(cursor.getPosition() - 14).setPart3StartValue(cursor.getString(3));
                    storeTimings.get(cursor.getPosition() - 14).setPart3EndValue(cursor.getString(4));
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return storeTimings;
    }

    /**
     * Columns: 2 start date, 3 closing date, 4 store_holiday_type, read as an int into the range
     * value.
     */
    private ArrayList<DateTimeEntry> getStoreHolidays(int storeId) {
        ArrayList<DateTimeEntry> storeTimings = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_stores_holiday WHERE store_id = " + storeId;
            Cursor cursor = database.rawQuery(QUERY, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DateTimeEntry timing = new DateTimeEntry();
                timing.setEntryId(cursor.getInt(0));
                timing.setStartValue(cursor.getString(2));
                timing.setEndValue(cursor.getString(3));
                timing.setRangeValue(cursor.getInt(4));
                storeTimings.add(timing);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return storeTimings;
    }

    /**
     * Deletes every brand; products keep their brand_id and join a NULL brand name afterwards.
     */
    public void clearBrands() {
        try {
            database.delete("tbl_brand", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Returns the AUTOINCREMENT id of the new brand, or -1.
     */
    public long insertBrand(String brand_name) {
        long brandId = -1;
        ContentValues values = new ContentValues();
        values.put("brand_name", brand_name);
        try {
            brandId = database.insert("tbl_brand", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
        return brandId;
    }

    /**
     * At most 10 brands, in table order, each unselected. The eighth query argument is the LIMIT.
     */
    public ArrayList<Brand> getBrands() {
        ArrayList<Brand> brands = new ArrayList<>();
        try {
            Cursor cursor = database.query("tbl_brand", new String[]{"brand_id", "brand_name"}, null, null, null, null, null, "10");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                brands.add(new Brand(cursor.getInt(0), cursor.getString(1), false));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return brands;
    }

    /**
     * Deletes every discount row; the product readers then join NULL discount values.
     */
    public void clearProductDiscounts() {
        try {
            database.delete("tbl_product_discount", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * productId is stored as store_item_id, the key the product joins use.
     */
    public void insertProductDiscount(long clientId, long productId, long categoryId, String discountType, double discountAmount) {
        ContentValues values = new ContentValues();
        values.put("client_id", clientId);
        values.put("store_item_id", productId);
        values.put("category_id", categoryId);
        values.put("discount_type", discountType);
        values.put("discount_amount", discountAmount);
        try {
            database.insert("tbl_product_discount", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * The ids must be Longs and the amount a Double, or the casts throw ClassCastException. The
     * WHERE clause uses store_item_id, so every discount row of the product changes, and an empty
     * map throws IllegalArgumentException.
     */
    public void updateProductDiscount(String id, Map<String, Object> values) {
        ContentValues updatedValues = new ContentValues();
        if (values.containsKey("client_id")) {
            updatedValues.put("client_id", (Long) values.get("client_id"));
        }
        if (values.containsKey("category_id")) {
            updatedValues.put("category_id", (Long) values.get("category_id"));
        }
        if (values.containsKey("discount_type")) {
            updatedValues.put("discount_type", (String) values.get("discount_type"));
        }
        if (values.containsKey("discount_amount")) {
            updatedValues.put("discount_amount", (Double) values.get("discount_amount"));
        }
        database.update("tbl_product_discount", updatedValues, "store_item_id = ? ", new String[]{id});
    }

    /**
     * True when any discount row exists for the product.
     */
    public boolean hasProductDiscount(long productId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_product_discount", new String[]{"store_item_id"}, "store_item_id=" + productId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Exact name match. With no match, an empty CategoryNode is returned. Columns: 0 id, 1 name, 2
     * capacity, 3 parent, 5 deleted, 6 active; column 4 is skipped.
     */
    public CategoryNode getRestaurantTableByName(String category) {
        CategoryNode table = new CategoryNode();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_restaurant_table WHERE restaurant_table_name = ?", new String[]{String.valueOf(category)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(cursor.getInt(5) != 0);
                table.setActive(cursor.getInt(6) != 0);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return table;
    }

    /**
     * With includeActive false, only tables whose active flag is 0 count; with true, any table
     * with that name counts.
     */
    public boolean hasRestaurantTable(String tableName, boolean includeActive) {
        String activeFilter = !includeActive ? " AND restaurant_table_active=0" : "";
        boolean hasData = false;
        try {
            Cursor cursor = database.query("tbl_restaurant_table", new String[]{"restaurant_table_id"}, "restaurant_table_name=?" + activeFilter, new String[]{String.valueOf(tableName)}, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Matches on restaurant_table_id.
     */
    public void updateRestaurantTableActive(String id, boolean isActive) {
        ContentValues values = new ContentValues();
        values.put("restaurant_table_active", isActive ? 1 : 0);
        try {
            database.update("tbl_restaurant_table", values, "restaurant_table_id = ? ", new String[]{id});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Always writes both flags. Capacity is written only when positive, so 0 keeps the stored
     * capacity.
     */
    public void updateRestaurantTable(int table, int capacity, boolean isDeleted, boolean isActive) {
        ContentValues values = new ContentValues();
        values.put("restaurant_table_deleted", isDeleted ? 1 : 0);
        values.put("restaurant_table_active", isActive ? 1 : 0);
        if (capacity > 0) {
            values.put("restaurant_table_capacity", capacity);
        }
        try {
            database.update("tbl_restaurant_table", values, "restaurant_table_id = ? ", new String[]{String.valueOf(table)});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Lists root tables (parent 0) whose active flag is 0. A table flagged deleted gets an order
     * summary from its saved orders; any other table gets its non-deleted children attached when
     * it has some.
     */
    public ArrayList<CategoryNode> getActiveRootTables() {
        ArrayList<CategoryNode> rootTables = new ArrayList<>();
        try {
            // Only tables with active = 0 are read, so the active flag is always false in this
            // list.
            String QUERY = "SELECT * FROM tbl_restaurant_table WHERE restaurant_table_active = 0 AND restaurant_parent_table_id = 0 ";
            Cursor cursor = database.rawQuery(QUERY, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 5 is restaurant_table_deleted and column 6 is restaurant_table_active.
                boolean isDeleted = cursor.getInt(5) != 0;
                boolean isActive = cursor.getInt(6) != 0;
                CategoryNode table = new CategoryNode();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(isDeleted);
                table.setActive(isActive);
                if (table.isDeleted()) {
                    ArrayList<Sale> savedOrders = getSavedOrders(table.getId());
                    if (savedOrders.size() > 0) {
                        table.setOrderCount(savedOrders.size());
                        boolean isPaid = true;
                        for (Sale sale : savedOrders) {
                            // Objects.equals keeps a null status from throwing and counts it as unpaid.
                            if (!Objects.equals(sale.getStatus(), "Paid")) {
                                isPaid = false;
                                break;
                            }
                        }
                        if (isPaid) {
                            table.setStatus("Paid");
                        } else {
                            // Example: unpaid orders of 12.50 and 7.25 add up to 19.75, which is
                            // passed to CommonUtils.formatDouble after the "Current Bill : "
                            // prefix.
                            double currentBill = 0.0;
                            for (Sale sale : savedOrders) {
                                currentBill = currentBill + sale.getAmount();
                            }
                            table.setStatus("Current Bill : " + CommonUtils.formatDouble(currentBill));
                        }
                    }
                } else {
                    ArrayList<CategoryNode> childTables = getChildTables(table.getId());
                    if (childTables.size() > 0) {
                        table.setChildren(childTables);
                    }
                }
                rootTables.add(table);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return rootTables;
    }

    /**
     * Children of the table with active 0 that are not deleted; no grandchildren are loaded.
     */
    public ArrayList<CategoryNode> getChildTables(int tableId) {
        ArrayList<CategoryNode> tables = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_restaurant_table WHERE restaurant_table_active = 0 AND restaurant_parent_table_id = " + tableId + " AND restaurant_table_deleted = 0";
            Cursor cursor = database.rawQuery(QUERY, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean isDeleted = cursor.getInt(5) != 0;
                boolean isActive = cursor.getInt(6) != 0;
                CategoryNode table = new CategoryNode();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(isDeleted);
                table.setActive(isActive);
                tables.add(table);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return tables;
    }

    /**
     * Lists every table with active 0 and deleted 1, whatever its parent, each with the same
     * saved-order summary as getActiveRootTables. Here a saved order with a null status throws
     * NullPointerException, which is not caught.
     */
    public ArrayList<CategoryNode> getDeletedRootTables() {
        ArrayList<CategoryNode> rootTables = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_restaurant_table WHERE restaurant_table_active = 0 AND restaurant_table_deleted = 1";
            Cursor cursor = database.rawQuery(QUERY, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean isDeleted = cursor.getInt(5) != 0;
                boolean isActive = cursor.getInt(6) != 0;
                CategoryNode table = new CategoryNode();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(isDeleted);
                table.setActive(isActive);
                ArrayList<Sale> savedOrders = getSavedOrders(table.getId());
                if (savedOrders.size() > 0) {
                    table.setOrderCount(savedOrders.size());
                    boolean isPaid = true;
                    for (Sale sale : savedOrders) {
                        if (!sale.getStatus().equals("Paid")) {
                            isPaid = false;
                            break;
                        }
                    }
                    if (isPaid) {
                        table.setStatus("Paid");
                    } else {
                        double currentBill = 0.0;
                        for (Sale sale : savedOrders) {
                            currentBill = currentBill + sale.getAmount();
                        }
                        table.setStatus("Current Bill : " + CommonUtils.formatDouble(currentBill));
                    }
                }
                rootTables.add(table);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return rootTables;
    }

    /**
     * Children of the table with active 0 and deleted 1; no saved orders are read.
     */
    public ArrayList<CategoryNode> getDeletedChildTables(int tableId) {
        ArrayList<CategoryNode> tables = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_restaurant_table WHERE restaurant_table_active = 0 AND restaurant_parent_table_id = " + tableId + " AND restaurant_table_deleted = 1";
            Cursor cursor = database.rawQuery(QUERY, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean isDeleted = cursor.getInt(5) != 0;
                boolean isActive = cursor.getInt(6) != 0;
                CategoryNode table = new CategoryNode();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(isDeleted);
                table.setActive(isActive);
                tables.add(table);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return tables;
    }

    /**
     * The table id comes from AUTOINCREMENT. Names are not checked for uniqueness;
     * hasRestaurantTable is the check for that.
     */
    public void insertRestaurantTable(String tableName, int tableCapacity, int tableParent, boolean isDeleted, boolean isActive) {
        ContentValues values = new ContentValues();
        values.put("restaurant_table_name", tableName);
        values.put("restaurant_table_capacity", tableCapacity);
        values.put("restaurant_parent_table_id", tableParent);
        values.put("restaurant_table_deleted", isDeleted ? 1 : 0);
        values.put("restaurant_table_active", isActive ? 1 : 0);
        try {
            database.insert("tbl_restaurant_table", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Lookup by id. With no match, an empty CategoryNode is returned; columns are read as in
     * getRestaurantTableByName.
     */
    public CategoryNode getRestaurantTable(int category) {
        CategoryNode table = new CategoryNode();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_restaurant_table WHERE restaurant_table_id = " + category, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                table.setId(cursor.getInt(0));
                table.setName(cursor.getString(1));
                table.setCapacity(cursor.getInt(2));
                table.setParentId(cursor.getInt(3));
                table.setDeleted(cursor.getInt(5) != 0);
                table.setActive(cursor.getInt(6) != 0);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return table;
    }

    /**
     * The parameters map as follows: status to product_remark, statusDeliver to cart_status,
     * statusDetails to saved_order_item_status. Returns the new row id, -1 on a reported failure,
     * or 0 if the insert throws.
     */
    public long insertSavedOrderItem(int order_id, int product_id, int product_qty, double product_discount, String status, String statusDeliver, String statusDetails, int tableId, String selectedOptions, double productVariablePrice) {
        long savedItemId = 0;
        ContentValues values = new ContentValues();
        values.put("saved_order_id", order_id);
        values.put("product_id", product_id);
        values.put("product_quantity", product_qty);
        values.put("product_discount", product_discount);
        values.put("product_remark", status);
        values.put("cart_status", statusDeliver);
        values.put("saved_order_item_status", statusDetails);
        values.put("restaurant_table_id", tableId);
        values.put("selected_addon", selectedOptions);
        values.put("product_variable_price", productVariablePrice);
        try {
            savedItemId = database.insert("tbl_saved_order_item", null, values);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return savedItemId;
    }

    /**
     * Changes a single item, matched on saved_order_item_id.
     */
    public void updateSavedOrderItemStatus(int id, String status) {
        ContentValues values = new ContentValues();
        values.put("saved_order_item_status", status);
        try {
            database.update("tbl_saved_order_item", values, "saved_order_item_id = ? ", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Columns 0 to 10 map in table order. An item whose product no longer exists keeps its product
     * unset.
     */
    public ArrayList<CartItem2> getSavedOrderItems(int savedOrderId) {
        ArrayList<CartItem2> savedOrderItems = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_saved_order_item WHERE saved_order_id = '" + savedOrderId + "'", null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CartItem2 item = new CartItem2();
                // Columns map in table order onto the fields.
                item.setId(cursor.getInt(0));
                item.setOrderId(cursor.getInt(1));
                item.setProductId(cursor.getInt(2));
                item.setQuantity(cursor.getInt(3));
                item.setDiscount(cursor.getDouble(4));
                item.setNotes(cursor.getString(5));
                item.setCartStatus(cursor.getString(6));
                item.setStatus(cursor.getString(7));
                item.setTableId(cursor.getInt(8));
                item.setSelectedAddons(cursor.getString(9));
                item.setVariablePrice(cursor.getDouble(10));
                ArrayList<ProductModel> products = getProductById(item.getProductId());
                if (products.size() > 0) {
                    // Column 9 is selected_addon, the comma-separated list of chosen addon codes.
                    String selectedAddons = cursor.getString(9);
                    if (selectedAddons != null && selectedAddons.length() > 0) {
                        String[] ids = selectedAddons.split(",");
                        // the line's add-ons are the codes it stores, in place of the defaults
                        for (LineGroup group : products.get(0).getVariants()) {
                            for (ProductOption option : group.getItems()) option.setAvailable(false);
                        }
                        for (int a = 0; a < ids.length; a++) {
                            int id = Integer.parseInt(ids[a]);
                            for (int b = 0; b < products.get(0).getVariants().size(); b++) {
                                LineGroup category = products.get(0).getVariants().get(b);
                                for (int c = 0; c < category.getItems().size(); c++) {
                                    ProductOption addon = category.getItems().get(c);
                                    if (id == addon.getCode()) {
                                        addon.setAvailable(true);
                                        category.getItems().set(c, addon);
                                        products.get(0).getVariants().set(b, category);
                                    }
                                }
                            }
                        }
                    }
                    item.setProduct(products.get(0));
                }
                savedOrderItems.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return savedOrderItems;
    }

    /**
     * Deletes the items of every saved order.
     */
    public void clearSavedOrderItems() {
        try {
            database.delete("tbl_saved_order_item", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * The id is a saved_order_id, so this removes all items of that order.
     */
    public void deleteSavedOrderItems(int id) {
        try {
            database.delete("tbl_saved_order_item", "saved_order_id=" + id, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Removes the items of every saved order on the table.
     */
    public void deleteSavedOrderItemsByTable(int id) {
        try {
            database.delete("tbl_saved_order_item", "restaurant_table_id=" + id, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Returns an empty LineGroup when the category is missing or deleted. Otherwise sequence is
     * the category id, title its description and level its max ingredients.
     */
    private LineGroup getAddonCategory(int addonCategoryId) {
        LineGroup category = new LineGroup();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_addon_category WHERE addon_category_id = '" + addonCategoryId + "' AND addon_category_is_deleted = 0", null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                boolean is_deleted = cursor.getInt(5) != 0;
                category.setSequence(cursor.getInt(0));
                category.setTitle(cursor.getString(1));
                category.setLevel(cursor.getInt(4));
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Overwrites the row with that addon_category_id and adds nothing when it is missing;
     * hasAddonCategory and insertAddonCategory cover that case.
     */
    public void updateAddonCategory(int addonCategoryId, String name, int clientId, long date, int maxItems, boolean isAvailable) {
        ContentValues values = new ContentValues();
        values.put("addon_category_description", name);
        values.put("client_id", clientId);
        values.put("addon_category_date", isAvailable ? 1 : 0);
        values.put("addon_category_max_ingredients", maxItems);
        values.put("addon_category_is_deleted", isAvailable);
        try {
            database.update("tbl_addon_category", values, "addon_category_id = ? ", new String[]{String.valueOf(addonCategoryId)});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Keeps the given addon_category_id as the key, so inserting an existing id breaks the primary
     * key and adds no row.
     */
    public void insertAddonCategory(int addonCategoryId, String name, int clientId, long date, int maxItems, boolean isAvailable) {
        ContentValues values = new ContentValues();
        values.put("addon_category_id", addonCategoryId);
        values.put("addon_category_description", name);
        values.put("client_id", clientId);
        values.put("addon_category_date", isAvailable ? 1 : 0);
        values.put("addon_category_max_ingredients", maxItems);
        values.put("addon_category_is_deleted", isAvailable);
        try {
            database.insert("tbl_addon_category", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Matches on addon_category_id, deleted categories included.
     */
    public boolean hasAddonCategory(int addonCategory) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_addon_category", new String[]{"addon_category_id"}, "addon_category_id=" + addonCategory, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Writes one inventory row per cart line that has a product, inside one transaction on the
     * helper's connection. Every row gets the bill id client-store-firstInsertedId; for client 5,
     * store 2 and first id 41 that is "5-2-41". A failed insert stops the loop, but the rows
     * before it are still committed. Returns the first inventory_id, or -1 when nothing was
     * inserted.
     */
    public long insertInventory(int clientId, long storeId, ArrayList<CartProduct> cartProducts) {
        SQLiteDatabase db = this.getWritableDatabase();
        long productId_main = -1;
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            for (int a = 0; a < cartProducts.size(); a++) {
                if (cartProducts.get(a).getProduct() != null) {
                    values.put("store_id", storeId);
                    values.put("product_id", cartProducts.get(a).getProduct().getRowNumber());
                    values.put("item_price", cartProducts.get(a).getProduct().getPrice());
                    values.put("product_quantity", cartProducts.get(a).getQuantity());
                    values.put("product_remark", cartProducts.get(a).getRemark());
                    // The timestamp is taken per row, so rows of one bill can differ by a second.
                    String currentDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
                    values.put("inventory_entry_date_time", currentDateTime);
                    values.put("order_status", "0");
                    long id = db.insert("tbl_inventory_product", null, values);
                    if (productId_main == -1) {
                        productId_main = id;
                    }
                    if (id == -1) {
                        break;
                    } else {
                        db.execSQL("UPDATE tbl_inventory_product SET inventory_bill_id = '" + clientId + "-" + storeId + "-" + productId_main + "' WHERE inventory_id = " + id);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return productId_main;
    }

    /**
     * Matches on addon_id together with the product category_id; categoryType goes to
     * addon_category_id.
     */
    public void updateAddon(int addonId, int categoryId, int clientId, int categoryType, boolean isDefault,
                            double unitPrice, boolean isDeleted, String name) {
        ContentValues values = new ContentValues();
        values.put("client_id", clientId);
        values.put("addon_category_id", categoryType);
        values.put("addon_is_default", isDefault ? 1 : 0);
        values.put("addon_extra_charge", unitPrice);
        values.put("addon_is_deleted", isDeleted ? 1 : 0);
        values.put("addon_description", name);
        try {
            database.update("tbl_addon", values, "addon_id = ? AND category_id = ? ", new String[]{String.valueOf(addonId), String.valueOf(categoryId)});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * No duplicate check on addon_id and category_id; hasAddon is the check for that.
     */
    public void insertAddon(int addonId, int categoryId, int clientId, int categoryType, boolean isDefault,
                            double unitPrice, boolean isDeleted, String name) {
        ContentValues values = new ContentValues();
        values.put("addon_id", addonId);
        values.put("category_id", categoryId);
        values.put("client_id", clientId);
        values.put("addon_category_id", categoryType);
        values.put("addon_is_default", isDefault ? 1 : 0);
        values.put("addon_extra_charge", unitPrice);
        values.put("addon_is_deleted", isDeleted ? 1 : 0);
        values.put("addon_description", name);
        try {
            database.insert("tbl_addon", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deleted add-ons count as present.
     */
    public boolean hasAddon(int addonId, int categoryId) {
        boolean hasData = false;
        try {
            Cursor cursor = database.query("tbl_addon", new String[]{"addon_id"}, "addon_id=" + addonId + " AND category_id=" + categoryId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Non-deleted add-ons of one group for one product category. Column 1 gives the code, 5 the
     * default flag, 6 the extra charge and 8 the description. Default add-ons start out as
     * selected.
     */
    private ArrayList<ProductOption> getAddons(int addonCategoryId, int productCategoryId) {
        ArrayList<ProductOption> options = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tbl_addon WHERE addon_category_id = " + addonCategoryId + " AND category_id = " + productCategoryId + " AND addon_is_deleted = 0", null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean is_default = cursor.getInt(5) != 0;
                ProductOption option = new ProductOption();
                option.setCode(cursor.getInt(1));
                option.setAvailable(is_default);
                option.setPrice(cursor.getDouble(6));
                option.setName(cursor.getString(8));
                options.add(option);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Group ids come from every tbl_addon row of the category, deleted add-ons included, so a
     * group whose add-ons are all deleted shows up with no items. Each group's position is set to
     * the product category id.
     */
    public ArrayList<LineGroup> getAddonCategories(int categoryId) {
        ArrayList<LineGroup> categories = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT addon_category_id FROM tbl_addon WHERE category_id = " + categoryId + " GROUP BY addon_category_id", null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int addonCategoryId = cursor.getInt(0);
                LineGroup category = getAddonCategory(addonCategoryId);
                category.setPosition(categoryId);
                category.setItems(getAddons(addonCategoryId, categoryId));
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Deletes every add-on category; getAddonCategory then returns empty groups for the ids still
     * used in tbl_addon.
     */
    public void clearAddonCategories() {
        try {
            database.delete("tbl_addon_category", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes every add-on, so products lose their groups in getAddonCategories.
     */
    public void clearAddons() {
        try {
            database.delete("tbl_addon", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * A negative discount keeps the stored discount, and a null remark keeps the stored remark. If
     * both are skipped, the update gets empty values and throws IllegalArgumentException, which is
     * not caught.
     */
    public void updateCartExtra(double cartExtraDiscount, String cartExtraRemark, int tableId) {
        ContentValues values = new ContentValues();
        if (cartExtraDiscount >= 0) {
            values.put("cart_extra_discount", cartExtraDiscount);
        }
        if (cartExtraRemark != null) {
            values.put("cart_extra_remark", cartExtraRemark);
        }
        database.update("tble_cart_extra", values, "restaurant_table_id = ? ", new String[]{String.valueOf(tableId)});
    }

    /**
     * Adds a row even when the table already has one; hasCartExtra is the check for that.
     */
    public void insertCartExtra(double cart_extra_discount, String cart_extra_remark, int table_id) {
        ContentValues values = new ContentValues();
        values.put("cart_extra_discount", cart_extra_discount);
        values.put("cart_extra_remark", cart_extra_remark);
        values.put("restaurant_table_id", table_id);
        try {
            database.insert("tble_cart_extra", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Matches on restaurant_table_id, not on cart_extra_id.
     */
    public boolean hasCartExtra(int tableId) {
        boolean hasData = false;
        try {
            Cursor cursor = database.query("tble_cart_extra", new String[]{"restaurant_table_id"}, "restaurant_table_id=" + tableId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Columns: 1 discount, 2 remark, 3 table id. With several rows for the table, only the first
     * is read.
     */
    public WeightEntry getCartExtra(int tableId) {
        WeightEntry extra = new WeightEntry();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM tble_cart_extra WHERE restaurant_table_id=" + tableId, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // When the table has no row, an empty WeightEntry
                // is returned.
                extra.setDiscount(cursor.getDouble(1));
                extra.setRemark(cursor.getString(2));
                extra.setTableId(cursor.getInt(3));
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * Deletes the extras of every table.
     */
    public void clearCartExtras() {
        try {
            database.delete("tble_cart_extra", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * The date is stored as given. The revenue queries can group it only if SQLite's strftime can
     * parse it, such as YYYY-MM-DD HH:MM:SS.
     */
    public void insertReport(String reportDate, double reportAmount) {
        ContentValues values = new ContentValues();
        values.put("report_date", reportDate);
        values.put("report_value", reportAmount);
        try {
            database.insert("tbl_report", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deletes every revenue row.
     */
    public void clearReports() {
        try {
            database.delete("tbl_report", null, null);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Sums revenue per calendar day between the two dates, inclusive. BETWEEN compares the stored
     * strings, so the bounds must use the same format. Rows whose date strftime cannot parse form
     * a single group with a NULL day.
     */
    public ArrayList<ReportEntry> getDailyRevenue(String dateOne, String dateTwo) {
        ArrayList<ReportEntry> report = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT strftime('%Y/%m/%d', report_date) as day, SUM(report_value) as revenue, report_date FROM tbl_report WHERE report_date BETWEEN ? AND ? GROUP BY day", new String[]{String.valueOf(dateOne), String.valueOf(dateTwo)});
            cursor.moveToFirst();
            int index = 0;
            while (!cursor.isAfterLast()) {
                index = index + 1;
                // The summed revenue keeps its cents (a day totalling 12.75 reads 12.75). The index
                // runs 1, 2, 3 in result order.
                report.add(new ReportEntry(index, cursor.getFloat(1), cursor.getString(0)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Runs the same query as getDailyRevenue and returns the same list.
     */
    public ArrayList<ReportEntry> getDailyRevenueBetween(String dateOne, String dateTwo) {
        ArrayList<ReportEntry> report = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT strftime('%Y/%m/%d', report_date) as day, SUM(report_value) as revenue, report_date FROM tbl_report WHERE report_date BETWEEN ? AND ? GROUP BY day", new String[]{String.valueOf(dateOne), String.valueOf(dateTwo)});
            cursor.moveToFirst();
            int index = 0;
            while (!cursor.isAfterLast()) {
                index = index + 1;
                report.add(new ReportEntry(index, cursor.getFloat(1), cursor.getString(0)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Groups by day and hour. Example: 5.00 and 2.50 within the same hour give one entry of 7.50
     * with index 1.
     */
    public ArrayList<ReportEntry> getHourlyRevenue(String dateOne, String dateTwo) {
        ArrayList<ReportEntry> report = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT strftime('%Y/%m/%d %H', report_date) as day, SUM(report_value) as revenue, report_date FROM tbl_report WHERE report_date BETWEEN ? AND ? GROUP BY day", new String[]{String.valueOf(dateOne), String.valueOf(dateTwo)});
            cursor.moveToFirst();
            int index = 0;
            while (!cursor.isAfterLast()) {
                index = index + 1;
                report.add(new ReportEntry(index, cursor.getFloat(1), cursor.getString(0)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Groups by year and month, so all revenue of a month adds up to one entry.
     */
    public ArrayList<ReportEntry> getMonthlyRevenue(String dateOne, String dateTwo) {
        ArrayList<ReportEntry> report = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery("SELECT strftime('%Y/%m', report_date) as day, SUM(report_value) as revenue, report_date FROM tbl_report WHERE report_date BETWEEN ? AND ? GROUP BY day", new String[]{String.valueOf(dateOne), String.valueOf(dateTwo)});
            cursor.moveToFirst();
            int index = 0;
            while (!cursor.isAfterLast()) {
                index = index + 1;
                report.add(new ReportEntry(index, cursor.getFloat(1), cursor.getString(0)));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return report;
    }

    /**
     * business_id comes from AUTOINCREMENT; later lookups and updates go through
     * business_client_id.
     */
    public void insertBusiness(long businessClientId, String businessDescription, String businessCompanyName, String businessAddressLine1,
                               String businessAddressLine2, String businessAddressLine3, String businessAddressLine4,
                               String businessWebsite1, String businessWebsite2, String businessWebsite3, String businessFacebook1,
                               String businessFacebook2, String businessFacebook3, int businessCnameTypeOnPos, boolean businessPrintCaddressOnPos,
                               int businessUsernameTypeOnPos, boolean businessPrintYouSavedToday, boolean businessPrintWebsiteOnPos,
                               boolean businessIsDeleted, long businessRetailPriceTypeId, long businessWholesalePriceTypeId,
                               boolean businessAllowOutstandingBalance, long businessVipPriceTypeId, boolean businessDisplayCodeInDescription,
                               boolean businessHandleCreditNoteAsVoucher, String businessTicketFooterNotes) {
        ContentValues values = new ContentValues();
        values.put("business_client_id", businessClientId);
        values.put("business_description", businessDescription);
        values.put("business_company_name", businessCompanyName);
        values.put("business_address_line1", businessAddressLine1);
        values.put("business_address_line2", businessAddressLine2);
        values.put("business_address_line3", businessAddressLine3);
        values.put("business_address_line4", businessAddressLine4);
        values.put("business_website1", businessWebsite1);
        values.put("business_website2", businessWebsite2);
        values.put("business_website3", businessWebsite3);
        values.put("business_facebook1", businessFacebook1);
        values.put("business_facebook2", businessFacebook2);
        values.put("business_facebook3", businessFacebook3);
        values.put("business_cname_type_on_pos", businessCnameTypeOnPos);
        values.put("business_print_caddress_on_pos", businessPrintCaddressOnPos ? 1 : 0);
        values.put("business_username_type_on_pos", businessUsernameTypeOnPos);
        values.put("business_print_you_saved_today", businessPrintYouSavedToday ? 1 : 0);
        values.put("business_print_website_on_pos", businessPrintWebsiteOnPos ? 1 : 0);
        values.put("business_is_deleted", businessIsDeleted ? 1 : 0);
        values.put("business_retail_price_type_id", businessRetailPriceTypeId);
        values.put("business_wholesale_price_type_id", businessWholesalePriceTypeId);
        values.put("business_allow_outstanding_balance", businessAllowOutstandingBalance ? 1 : 0);
        values.put("business_vip_price_type_id", businessVipPriceTypeId);
        values.put("business_display_code_in_description", businessDisplayCodeInDescription ? 1 : 0);
        values.put("business_handle_credit_note_as_voucher", businessHandleCreditNoteAsVoucher ? 1 : 0);
        values.put("business_ticket_footer_notes", businessTicketFooterNotes);
        try {
            database.insert("tbl_business", null, values);
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Overwrites every column of each row whose business_client_id equals id.
     */
    public void updateBusiness(String id, String businessDescription, String businessCompanyName, String businessAddressLine1,
                               String businessAddressLine2, String businessAddressLine3, String businessAddressLine4,
                               String businessWebsite1, String businessWebsite2, String businessWebsite3, String businessFacebook1,
                               String businessFacebook2, String businessFacebook3, int businessCnameTypeOnPos, boolean businessPrintCaddressOnPos,
                               int businessUsernameTypeOnPos, boolean businessPrintYouSavedToday, boolean businessPrintWebsiteOnPos,
                               boolean businessIsDeleted, long businessRetailPriceTypeId, long businessWholesalePriceTypeId,
                               boolean businessAllowOutstandingBalance, long businessVipPriceTypeId, boolean businessDisplayCodeInDescription,
                               boolean businessHandleCreditNoteAsVoucher, String businessTicketFooterNotes) {
        ContentValues values = new ContentValues();
        values.put("business_description", businessDescription);
        values.put("business_company_name", businessCompanyName);
        values.put("business_address_line1", businessAddressLine1);
        values.put("business_address_line2", businessAddressLine2);
        values.put("business_address_line3", businessAddressLine3);
        values.put("business_address_line4", businessAddressLine4);
        values.put("business_website1", businessWebsite1);
        values.put("business_website2", businessWebsite2);
        values.put("business_website3", businessWebsite3);
        values.put("business_facebook1", businessFacebook1);
        values.put("business_facebook2", businessFacebook2);
        values.put("business_facebook3", businessFacebook3);
        values.put("business_cname_type_on_pos", businessCnameTypeOnPos);
        values.put("business_print_caddress_on_pos", businessPrintCaddressOnPos ? 1 : 0);
        values.put("business_username_type_on_pos", businessUsernameTypeOnPos);
        values.put("business_print_you_saved_today", businessPrintYouSavedToday ? 1 : 0);
        values.put("business_print_website_on_pos", businessPrintWebsiteOnPos ? 1 : 0);
        values.put("business_is_deleted", businessIsDeleted ? 1 : 0);
        values.put("business_retail_price_type_id", businessRetailPriceTypeId);
        values.put("business_wholesale_price_type_id", businessWholesalePriceTypeId);
        values.put("business_allow_outstanding_balance", businessAllowOutstandingBalance ? 1 : 0);
        values.put("business_vip_price_type_id", businessVipPriceTypeId);
        values.put("business_display_code_in_description", businessDisplayCodeInDescription ? 1 : 0);
        values.put("business_handle_credit_note_as_voucher", businessHandleCreditNoteAsVoucher ? 1 : 0);
        values.put("business_ticket_footer_notes", businessTicketFooterNotes);
        try {
            database.update("tbl_business", values, "business_client_id = ? ", new String[]{id});
        } catch (Exception exception) {
            Log.e("DB ERROR", exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Deleted rows count as present.
     */
    public boolean hasBusiness(long businessClientId) {
        boolean hasData = false;

        try {
            Cursor cursor = database.query("tbl_business", new String[]{"business_client_id"}, "business_client_id=" + businessClientId, null, null, null, null);
            if (cursor.getCount() > 0) {
                hasData = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return hasData;
    }

    /**
     * Non-deleted businesses of the client, so the deleted flag on each result is always false.
     * Columns 1 to 26 map in table order; column 0, business_id, is not read.
     */
    public ArrayList<DocumentRecord> getBusinesses(long clientId) {
        ArrayList<DocumentRecord> businesses = new ArrayList<>();
        try {
            String QUERY = "SELECT * FROM tbl_business WHERE business_is_deleted = 0 AND business_client_id = " + clientId;
            Cursor cursor = database.rawQuery(QUERY, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean businessPrintCaddressOnPos = cursor.getInt(15) != 0;
                boolean businessPrintYouSavedToday = cursor.getInt(17) != 0;
                boolean businessPrintWebsiteOnPos = cursor.getInt(18) != 0;
                boolean businessIsDeleted = cursor.getInt(19) != 0;
                boolean businessAllowOutstandingBalance = cursor.getInt(22) != 0;
                boolean businessDisplayCodeInDescription = cursor.getInt(24) != 0;
                boolean businessHandleCreditNoteAsVoucher = cursor.getInt(25) != 0;
                DocumentRecord business = new DocumentRecord();
                business.setClientId(cursor.getInt(1));
                business.setDescription(cursor.getString(2));
                business.setCompanyName(cursor.getString(3));
                business.setAddressLine1(cursor.getString(4));
                business.setAddressLine2(cursor.getString(5));
                business.setAddressLine3(cursor.getString(6));
                business.setAddressLine4(cursor.getString(7));
                business.setWebsite1(cursor.getString(8));
                business.setWebsite2(cursor.getString(9));
                business.setWebsite3(cursor.getString(10));
                business.setFacebook1(cursor.getString(11));
                business.setFacebook2(cursor.getString(12));
                business.setFacebook3(cursor.getString(13));
                business.setCnameTypeOnPos(cursor.getInt(14));
                business.setPrintCaddressOnPos(businessPrintCaddressOnPos);
                business.setUsernameTypeOnPos(cursor.getInt(16));
                business.setPrintYouSavedToday(businessPrintYouSavedToday);
                business.setPrintWebsiteOnPos(businessPrintWebsiteOnPos);
                business.setDeleted(businessIsDeleted);
                business.setRetailPriceTypeId(cursor.getLong(20));
                business.setWholesalePriceTypeId(cursor.getLong(21));
                business.setAllowOutstandingBalance(businessAllowOutstandingBalance);
                business.setVipPriceTypeId(cursor.getLong(23));
                business.setDisplayCodeInDescription(businessDisplayCodeInDescription);
                business.setHandleCreditNoteAsVoucher(businessHandleCreditNoteAsVoucher);
                business.setTicketFooterNotes(cursor.getString(26));
                businesses.add(business);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("DB Error", e.toString());
            e.printStackTrace();
        }
        return businesses;
    }
}
