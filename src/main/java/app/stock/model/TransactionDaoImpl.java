/*
 * Writes and reads the warehouse tables through Room's low-level API. Every insert goes through
 * the private insert helper with a prebuilt adapter, each in its own transaction. Every read is
 * built on query, which binds text arguments and maps rows with a RowReader. Most reads are
 * wrapped as LiveData by the invalidation tracker, which reruns the whole callable, nested lookups
 * included, whenever a listed table changes while observed. Documents come back as headers with
 * their employee rows, and packages with their lines. Dates travel as "yyyy-MM-dd HH:mm:ss" text
 * through formatDate and parseDate.
 */
package app.stock.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link WmsDao} over the nine tables of "wms_db" (see RoomDbWms_Impl).
 * Each entity maps to one table: Order - TransactionHeader, Sale - TransactionLines, TransferItem -
 * TransactionEmp, Shipment - TransactionPackage, StockRecord / StockEntry / Product / CatalogItem -
 * the zone / rack / bay / bin tables, Transfer - TransactionPackageType. Inserts replace a row with
 * the same key, so a sync that brings a row again updates it.
 */
public final class TransactionDaoImpl extends WmsDao {
  /**
   * A header bundle also holds its employee rows, so a change to either table must rerun headers.
   */
  private static final String[] HEADER_TABLES = {"TransactionHeader", "TransactionEmp"};
  /**
   * Package bundles read TransactionLines for their contents, and queryPackagesByReference reads
   * TransactionHeader in its subquery, so all three tables trigger a rerun.
   */
  private static final String[] PACKAGE_TABLES = {"TransactionPackage", "TransactionLines", "TransactionHeader"};
  /**
   * Line queries by reference or document number look up TransactionHeader, so a header change
   * reruns them too.
   */
  private static final String[] LINE_TABLES = {"TransactionLines", "TransactionHeader"};

  private final RoomDatabase __db;

  /**
   * One adapter per entity, created once; Room compiles each INSERT once and reuses it, binding
   * the entity's values into it on every call.
   */
  private final EntityInsertionAdapter<TransferItem> __insertionAdapterOfTransferItem;
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;
  private final EntityInsertionAdapter<Sale> __insertionAdapterOfSale;
  private final EntityInsertionAdapter<Shipment> __insertionAdapterOfShipment;
  private final EntityInsertionAdapter<StockRecord> __insertionAdapterOfStockRecord;
  private final EntityInsertionAdapter<StockEntry> __insertionAdapterOfStockEntry;
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;
  private final EntityInsertionAdapter<CatalogItem> __insertionAdapterOfCatalogItem;
  private final EntityInsertionAdapter<Transfer> __insertionAdapterOfTransfer;

  public TransactionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferItem = new EntityInsertionAdapter<TransferItem>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes a row with the same key and inserts the new one, so the
        // literal NULL and 0 columns are reset on every write; EmailAddress, Surname and Equipment
        // never keep a value through this adapter.
        return "INSERT OR REPLACE INTO `TransactionEmp` (`ID`,`DocumentID`,`EmployeeCode`,`PhoneNumber`,`EmailAddress`,`Name`,`Surname`,`Equipment`,`Role`,`created_at`,`updated_at`,`DeletedDate`,`CreatedBy`,`UpdatedBy`,`DeletedBy`) VALUES (?,?,?,?,NULL,?,NULL,NULL,?,NULL,NULL,NULL,0,0,0)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransferItem value) {
        // Indexes follow the ? marks in order: ID, DocumentID, EmployeeCode (filled from the user
        // id), PhoneNumber, Name, Role; readEmployee reads the same columns back.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDocumentId());
        stmt.bindLong(3, value.getUserId());
        bindText(stmt, 4, value.getPhoneNumber());
        bindText(stmt, 5, value.getName());
        bindText(stmt, 6, value.getRole());
      }
    };
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      protected String createQuery() {
        // Sixteen ? marks; every other column is written as 0, so figures such as totals,
        // discounts and points are always 0 in rows written here.
        return "INSERT OR REPLACE INTO `TransactionHeader` (`DocumentID`,`DocumentType`,`DocumentNumber`,`AccountID`,`BusinessID`,`LocationID`,`LocationIDTo`,`ExpectedDeliveryDate`,`ExpectedCompletionDate`,`TransferFromName`,`TransferToName`,`CustomerCode`,`CustomerName`,`CustomerCategory`,`UserID`,`DiscountType`,`DiscountPercentage`,`DiscountAmount`,`Priority`,`Status`,`IsProcessed`,`RedeemedPoints`,`EarnedPoints`,`TotalWithVAT`,`TotalWithoutVAT`,`IsDeleted`,`LinesCount`,`IsPostedtoERP`,`DeliveryCharges`,`Reference`,`Remarks1`,`CreatedBy`,`UpdatedBy`,`DeletedBy`,`LoadingZone`,`IsPackerSame`,`IsLoaderSame`) VALUES (?,?,?,0,0,0,0,?,?,?,?,0,?,0,0,0,0,0,?,?,0,0,0,0,0,0,?,0,0,?,?,0,0,0,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value.getDocumentId());
        bindText(stmt, 2, value.getDocumentType());
        bindText(stmt, 3, value.getDocumentNumber());
        // Dates are stored as "yyyy-MM-dd HH:mm:ss" text; a null date becomes NULL through
        // bindText.
        bindText(stmt, 4, formatDate(value.getExpectedDeliveryDate()));
        bindText(stmt, 5, formatDate(value.getExpectedCompletionDate()));
        bindText(stmt, 6, value.getTransferFromName());
        bindText(stmt, 7, value.getTransferToName());
        bindText(stmt, 8, value.getCustomerName());
        stmt.bindLong(9, value.getPriority());
        stmt.bindLong(10, value.getStatus());
        // The item count goes into LinesCount, which readOrder copies into both itemCount and
        // returnCount.
        stmt.bindLong(11, value.getItemCount());
        bindText(stmt, 12, value.getReference());
        bindText(stmt, 13, value.getDescription());
        stmt.bindLong(14, value.getLoadingZone());
        stmt.bindLong(15, value.getPackerSame());
        stmt.bindLong(16, value.getLoaderSame());
      }
    };
    this.__insertionAdapterOfSale = new EntityInsertionAdapter<Sale>(__db) {
      @Override
      protected String createQuery() {
        // Twenty ? marks among 44 columns; prices, discounts, VAT and the location ids are written
        // as 0.
        return "INSERT OR REPLACE INTO `TransactionLines` (`LineID`,`DocumentID`,`ProductID`,`ProductName`,`AttributeID`,`AttributeOptionID`,`ImageUrl`,`Barcode`,`ERPCode`,`ManufacturerCode`,`Quantity`,`QuantitySuccess`,`QuantityExcept`,`UnitofMeasurement`,`PriceTypeID`,`Price`,`DiscountType`,`DiscountPercentage`,`DiscountAmount`,`OfferID`,`OfferDiscountType`,`OfferDiscountPercentage`,`OfferDiscountAmount`,`VatTypeID`,`VATPercentage`,`VATAmount`,`SubtotalVATinc`,`SubtotalVATexc`,`CurrentCostValue`,`TransferFromID`,`TransferFromName`,`TransferFromTitle`,`TransferToID`,`TransferToName`,`TransferToTitle`,`IsDeleted`,`IsProcessed`,`CreatedBy`,`UpdatedBy`,`DeletedBy`,`IsSelected`,`PackageID`,`SOID`,`SONumber`) VALUES (?,?,?,?,0,0,?,?,?,0,?,?,?,?,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,?,?,0,?,?,0,?,0,0,0,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Sale value) {
        stmt.bindLong(1, value.getLineId());
        stmt.bindLong(2, value.getDocumentId());
        stmt.bindLong(3, value.getLineProductId());
        bindText(stmt, 4, value.getProductName());
        bindText(stmt, 5, value.getImageUrl());
        bindText(stmt, 6, value.getBarcodeValue());
        bindText(stmt, 7, value.getProductCode());
        stmt.bindLong(8, value.getQuantity());
        stmt.bindLong(9, value.getQuantitySuccess());
        stmt.bindLong(10, value.getQuantityExcept());
        bindText(stmt, 11, value.getUnitOfMeasurement());
        bindText(stmt, 12, value.getTransferFromName());
        bindText(stmt, 13, value.getTransferFromTitle());
        bindText(stmt, 14, value.getTransferToName());
        bindText(stmt, 15, value.getTransferToTitle());
        // IsProcessed holds the line's status value, which the sales info screen compares with 7
        // or 3 to count done lines.
        stmt.bindLong(16, value.getProcessed());
        stmt.bindLong(17, value.getSelected());
        stmt.bindLong(18, value.getPackageId());
        stmt.bindLong(19, value.getOrderId());
        bindText(stmt, 20, value.getDocumentNo());
      }
    };
    this.__insertionAdapterOfShipment = new EntityInsertionAdapter<Shipment>(__db) {
      @Override
      protected String createQuery() {
        // Eight ? marks; the timestamps are NULL and the audit columns 0 on every write.
        return "INSERT OR REPLACE INTO `TransactionPackage` (`PackageID`,`DocumentID`,`PackageName`,`EmployeeCode`,`PackageTypeID`,`created_at`,`updated_at`,`DeletedDate`,`CreatedBy`,`UpdatedBy`,`DeletedBy`,`IsSelected`,`SOID`,`SONumber`) VALUES (?,?,?,?,?,NULL,NULL,NULL,0,0,0,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Shipment value) {
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getDocumentId());
        bindText(stmt, 3, value.getPackageName());
        stmt.bindLong(4, value.getEmployeeCode());
        stmt.bindLong(5, value.getPackageTypeId());
        stmt.bindLong(6, value.getSelected());
        // SOID and SONumber tie the package to a sales order; readPackages reads them back into
        // orderId and orderNo.
        stmt.bindLong(7, value.getOrderId());
        bindText(stmt, 8, value.getOrderNo());
      }
    };
    this.__insertionAdapterOfStockRecord = new EntityInsertionAdapter<StockRecord>(__db) {
      @Override
      protected String createQuery() {
        // The zone, rack, bay and bin adapters store getReservedCount in the IsSelected column,
        // and the matching readers read IsSelected back into setReservedCount, so the count
        // round-trips through that column.
        return "INSERT OR REPLACE INTO `TransactionLocationZone` (`ZoneID`,`ZoneName`,`UserCreatedName`,`inventory`,`IsSelected`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StockRecord value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getZoneName());
        bindText(stmt, 3, value.getTitle());
        stmt.bindLong(4, value.getInventory());
        stmt.bindLong(5, value.getReservedCount());
      }
    };
    this.__insertionAdapterOfStockEntry = new EntityInsertionAdapter<StockEntry>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TransactionLocationRack` (`RackID`,`RackName`,`UserCreatedName`,`inventory`,`IsSelected`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StockEntry value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getRecordName());
        bindText(stmt, 3, value.getTitle());
        stmt.bindLong(4, value.getInventory());
        stmt.bindLong(5, value.getReservedCount());
      }
    };
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TransactionLocationBay` (`BayID`,`BayName`,`BarCode`,`UserCreatedName`,`inventory`,`IsSelected`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getBarcode());
        bindText(stmt, 4, value.getTitle());
        stmt.bindLong(5, value.getInventory());
        stmt.bindLong(6, value.getReservedCount());
      }
    };
    this.__insertionAdapterOfCatalogItem = new EntityInsertionAdapter<CatalogItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TransactionLocationBin` (`BinID`,`BinName`,`BarCode`,`UserCreatedName`,`inventory`,`IsSelected`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CatalogItem value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getBarcode());
        bindText(stmt, 4, value.getTitle());
        stmt.bindLong(5, value.getInventory());
        stmt.bindLong(6, value.getReservedCount());
      }
    };
    this.__insertionAdapterOfTransfer = new EntityInsertionAdapter<Transfer>(__db) {
      @Override
      protected String createQuery() {
        // Seven ? marks: the package type's id, business id, name, three dimensions and selection
        // flag.
        return "INSERT OR REPLACE INTO `TransactionPackageType` (`ID`,`BusinessID`,`Name`,`Length`,`Width`,`Height`,`created_at`,`updated_at`,`DeletedDate`,`CreatedBy`,`UpdatedBy`,`DeletedBy`,`IsSelected`) VALUES (?,?,?,?,?,?,NULL,NULL,NULL,0,0,0,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Transfer value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBusinessId());
        bindText(stmt, 3, value.getName());
        stmt.bindLong(4, value.getLength());
        stmt.bindLong(5, value.getWidth());
        stmt.bindLong(6, value.getHeight());
        stmt.bindLong(7, value.getSelected());
      }
    };
  }

  // === INSERT OPERATIONS ===

  @Override
  Long insertTransfer(TransferItem transferItem) {
    // Each insert method passes its argument to insert with the adapter for that entity type and
    // returns the new row id.
    return insert(__insertionAdapterOfTransferItem, transferItem);
  }

  @Override
  Long insertPick(Order orderItem) {
    return insert(__insertionAdapterOfOrder, orderItem);
  }

  @Override
  Long insertPutaway(Sale saleItem) {
    return insert(__insertionAdapterOfSale, saleItem);
  }

  @Override
  Long insertTransferRecord(Product productItem) {
    return insert(__insertionAdapterOfProduct, productItem);
  }

  @Override
  Long insertTransferSummary(CatalogItem catalogItem) {
    return insert(__insertionAdapterOfCatalogItem, catalogItem);
  }

  @Override
  Long insertPickRecord(StockEntry stockEntry) {
    return insert(__insertionAdapterOfStockEntry, stockEntry);
  }

  @Override
  Long insertPutawayRecord(StockRecord stockRecord) {
    return insert(__insertionAdapterOfStockRecord, stockRecord);
  }

  @Override
  Long insertPlannedItem(Shipment shipment) {
    return insert(__insertionAdapterOfShipment, shipment);
  }

  @Override
  Long insertCountRecord(Transfer transferRecord) {
    return insert(__insertionAdapterOfTransfer, transferRecord);
  }

  /**
   * Runs one insert in its own transaction. Calling setTransactionSuccessful before endTransaction
   * commits it. If insertAndReturnId throws, endTransaction rolls back and the exception reaches
   * the caller. The result is SQLite's rowid of the inserted row.
   */
  private <T> Long insert(EntityInsertionAdapter<T> adapter, T value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = adapter.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // === COUNT QUERIES ===

  @Override
  int countTransfers() {
    // Synchronous counts that run on the calling thread, each over one table.
    return count("SELECT COUNT(*) FROM TransactionEmp");
  }

  @Override
  int countPicks() {
    return count("SELECT COUNT(*) FROM TransactionHeader");
  }

  @Override
  int countPutaways() {
    return count("SELECT COUNT(*) FROM TransactionLines");
  }

  @Override
  int countReceipts() {
    return count("SELECT COUNT(*) FROM TransactionPackage");
  }

  /**
   * acquire takes a statement from Room's shared pool, so the finally block must release it as
   * well as close the cursor. COUNT(*) always yields one row, so the 0 branch only covers a cursor
   * with no row.
   */
  private int count(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live versions of the counts: each reruns count for its table whenever that table changes while
   * observed.
   */
  @Override
  LiveData<Integer> sumTransfers() {
    return countLive("TransactionEmp");
  }

  @Override
  LiveData<Integer> sumPicks() {
    return countLive("TransactionHeader");
  }

  @Override
  LiveData<Integer> sumPutaways() {
    return countLive("TransactionLines");
  }

  @Override
  LiveData<Integer> sumReceipts() {
    return countLive("TransactionPackage");
  }

  private LiveData<Integer> countLive(String table) {
    // The table name is concatenated into the SQL; every caller here passes one of four constant
    // names.
    return __db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> count("SELECT COUNT(*) FROM " + table));
  }

  // === LOCATIONS ===
  // The filtered variants ("transfer_from") list only locations that hold stock.

  @Override
  LiveData<List<CatalogItem>> getTransferSummaries() {
    // ORDER BY uses SQLite's default binary text order, which is case-sensitive and not numeric:
    // "Bin10" sorts before "Bin2", and "Z" before "a".
    return bins("SELECT * FROM TransactionLocationBin ORDER BY BinName");
  }

  @Override
  LiveData<List<CatalogItem>> getFilteredTransferSummaries() {
    // inventory > 0 also drops rows whose inventory is NULL.
    return bins("SELECT * FROM TransactionLocationBin WHERE inventory > 0 ORDER BY BinName");
  }

  /**
   * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a table
   * missing any of these columns fails the whole query.
   */
  private LiveData<List<CatalogItem>> bins(String sql) {
    return live(new String[]{"TransactionLocationBin"}, sql, c -> {
      CatalogItem item = new CatalogItem();
      item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "BinID")));
      item.setName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "BinName")));
      item.setBarcode(c.getString(CursorUtil.getColumnIndexOrThrow(c, "BarCode")));
      item.setTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "UserCreatedName")));
      item.setInventory(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "inventory")));
      item.setReservedCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      return item;
    });
  }

  @Override
  LiveData<List<Product>> getTransferRecords() {
    return bays("SELECT * FROM TransactionLocationBay ORDER BY BayName");
  }

  @Override
  LiveData<List<Product>> getFilteredTransferRecords() {
    return bays("SELECT * FROM TransactionLocationBay WHERE inventory > 0 ORDER BY BayName");
  }

  private LiveData<List<Product>> bays(String sql) {
    return live(new String[]{"TransactionLocationBay"}, sql, c -> {
      Product item = new Product();
      item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "BayID")));
      item.setName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "BayName")));
      item.setBarcode(c.getString(CursorUtil.getColumnIndexOrThrow(c, "BarCode")));
      item.setTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "UserCreatedName")));
      item.setInventory(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "inventory")));
      item.setReservedCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      return item;
    });
  }

  @Override
  LiveData<List<StockEntry>> getPickRecords() {
    return racks("SELECT * FROM TransactionLocationRack ORDER BY RackName");
  }

  @Override
  LiveData<List<StockEntry>> getFilteredPickRecords() {
    return racks("SELECT * FROM TransactionLocationRack WHERE inventory > 0 ORDER BY RackName");
  }

  private LiveData<List<StockEntry>> racks(String sql) {
    return live(new String[]{"TransactionLocationRack"}, sql, c -> {
      StockEntry item = new StockEntry();
      item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "RackID")));
      item.setRecordName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "RackName")));
      item.setTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "UserCreatedName")));
      item.setInventory(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "inventory")));
      item.setReservedCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      return item;
    });
  }

  @Override
  LiveData<List<StockRecord>> getPutawayRecords() {
    return zones("SELECT * FROM TransactionLocationZone ORDER BY ZoneName");
  }

  @Override
  LiveData<List<StockRecord>> getFilteredPutawayRecords() {
    return zones("SELECT * FROM TransactionLocationZone WHERE inventory > 0 ORDER BY ZoneName");
  }

  private LiveData<List<StockRecord>> zones(String sql) {
    return live(new String[]{"TransactionLocationZone"}, sql, c -> {
      StockRecord item = new StockRecord();
      item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "ZoneID")));
      item.setZoneName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ZoneName")));
      item.setTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "UserCreatedName")));
      item.setInventory(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "inventory")));
      item.setReservedCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      return item;
    });
  }

  // === PACKAGES AND PACKAGE TYPES ===

  @Override
  LiveData<List<ShipmentBundle>> getStockByWarehouse(int warehouseId) {
    // Returns packages whose DocumentID equals the given id, ordered by PackageID, each with its
    // lines; the id is bound as text.
    return __db.getInvalidationTracker().createLiveData(PACKAGE_TABLES, false,
            () -> readPackages("SELECT * FROM TransactionPackage WHERE DocumentID = ? ORDER BY PackageID", String.valueOf(warehouseId)));
  }

  @Override
  LiveData<List<ShipmentBundle>> queryPackagesByReference(String reference) {
    // A null reference binds NULL, and Reference = NULL is never true, so the result is an empty
    // list.
    return __db.getInvalidationTracker().createLiveData(PACKAGE_TABLES, false,
            () -> readPackages("SELECT * FROM TransactionPackage WHERE DocumentID IN (SELECT DocumentID FROM TransactionHeader WHERE Reference = ?) ORDER BY PackageID", reference));
  }

  /** Each package with the lines packed in it. */
  private List<ShipmentBundle> readPackages(String sql, String arg) {
    // Packages are read first, then one lines query runs per package inside the same callable.
    List<Shipment> shipments = query(sql, new String[]{arg}, c -> {
      Shipment item = new Shipment();
      item.setPackageId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "PackageID")));
      item.setDocumentId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "DocumentID")));
      item.setPackageName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "PackageName")));
      item.setEmployeeCode(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "EmployeeCode")));
      item.setPackageTypeId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "PackageTypeID")));
      item.setSelected(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      item.setOrderId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "SOID")));
      item.setOrderNo(c.getString(CursorUtil.getColumnIndexOrThrow(c, "SONumber")));
      return item;
    });
    List<ShipmentBundle> bundles = new ArrayList<>();
    for (Shipment shipment : shipments) {
      ShipmentBundle bundle = new ShipmentBundle();
      bundle.setShipment(shipment);
      // Lines match on both PackageID and DocumentID, so a package id reused under another
      // document does not pull in that document's lines.
      bundle.setLines(query("SELECT * FROM TransactionLines WHERE PackageID = ? AND DocumentID = ? ORDER BY LineID",
              new String[]{String.valueOf(shipment.getPackageId()), String.valueOf(shipment.getDocumentId())}, TransactionDaoImpl::readSale));
      bundles.add(bundle);
    }
    return bundles;
  }

  @Override
  LiveData<List<Transfer>> getCountItems() {
    // Package types in ID order; this reruns only when TransactionPackageType changes.
    return live(new String[]{"TransactionPackageType"}, "SELECT * FROM TransactionPackageType ORDER BY ID", c -> {
      Transfer item = new Transfer();
      item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "ID")));
      item.setBusinessId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "BusinessID")));
      item.setName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Name")));
      item.setLength(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Length")));
      item.setWidth(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Width")));
      item.setHeight(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Height")));
      item.setSelected(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
      return item;
    });
  }

  // === DOCUMENTS (headers with their employees) ===

  /** Transfers (within a location, between locations, waybills) by document number. */
  @Override
  LiveData<List<OrderBundle>> queryItemsByBarcode(String code) {
    // LIKE matches the code as given, so callers add any % wildcards. SQLite's LIKE ignores ASCII
    // case, while the DocumentType IN list compares exactly, so only the lowercase type codes
    // match.
    return headers("SELECT * FROM TransactionHeader WHERE DocumentType IN ('twl','tbl','wb') AND DocumentNumber LIKE ? ORDER BY DocumentID DESC", code);
  }

  /** Destruction orders by the day they are due (a "yyyy-MM-dd" prefix). */
  @Override
  LiveData<List<OrderBundle>> queryItemsByCode(String code) {
    // IFNULL turns a missing date into '', so a pattern of just % also returns undated orders,
    // while a day prefix followed by % matches the text formatDate stored.
    return headers("SELECT * FROM TransactionHeader WHERE DocumentType = 'do' AND IFNULL(ExpectedCompletionDate, '') LIKE ? ORDER BY DocumentID DESC", code);
  }

  /** Physical stock-taking documents by document number. */
  @Override
  LiveData<List<OrderBundle>> queryItemsByName(String name) {
    return headers("SELECT * FROM TransactionHeader WHERE DocumentType = 'pst' AND DocumentNumber LIKE ? ORDER BY DocumentID DESC", name);
  }

  /** Sales orders and sales returns by the location they leave from. */
  @Override
  LiveData<List<OrderBundle>> queryItemsByLocation(String location) {
    // Here too IFNULL lets a bare % include documents with no TransferFromName.
    return headers("SELECT * FROM TransactionHeader WHERE DocumentType IN ('so','sr') AND IFNULL(TransferFromName, '') LIKE ? ORDER BY DocumentID DESC", location);
  }

  /**
   * A null argument binds NULL, and LIKE against NULL matches nothing, so the list is empty.
   * Headers come highest DocumentID first, each with its employee rows in ID order, read by one
   * extra query per header.
   */
  private LiveData<List<OrderBundle>> headers(String sql, String arg) {
    return __db.getInvalidationTracker().createLiveData(HEADER_TABLES, false, () -> {
      // Rows are mapped by readOrder, and the bundles keep the query's order.
      List<Order> orders = query(sql, new String[]{arg}, TransactionDaoImpl::readOrder);
      List<OrderBundle> bundles = new ArrayList<>();
      for (Order order : orders) {
        OrderBundle bundle = new OrderBundle();
        bundle.setOrder(order);
        bundle.setItems(query("SELECT * FROM TransactionEmp WHERE DocumentID = ? ORDER BY ID",
                new String[]{String.valueOf(order.getDocumentId())}, TransactionDaoImpl::readEmployee));
        bundles.add(bundle);
      }
      return bundles;
    });
  }

  // === LINES ===

  @Override
  LiveData<List<Sale>> queryOrderLines(int orderId) {
    // The int id is bound as text, like every argument query binds.
    return lines("SELECT * FROM TransactionLines WHERE DocumentID = ? ORDER BY LineID", String.valueOf(orderId));
  }

  @Override
  LiveData<List<Sale>> queryLinesByReference(String reference) {
    // Lines of every document whose header has this Reference, in LineID order across documents.
    return lines("SELECT * FROM TransactionLines WHERE DocumentID IN (SELECT DocumentID FROM TransactionHeader WHERE Reference = ?) ORDER BY LineID", reference);
  }

  @Override
  LiveData<List<Sale>> queryLinesByDocumentNumber(String documentNumber) {
    // Keyed on the header's DocumentNumber, matched exactly with = rather than LIKE.
    return lines("SELECT * FROM TransactionLines WHERE DocumentID IN (SELECT DocumentID FROM TransactionHeader WHERE DocumentNumber = ?) ORDER BY LineID", documentNumber);
  }

  private LiveData<List<Sale>> lines(String sql, String arg) {
    return __db.getInvalidationTracker().createLiveData(LINE_TABLES, false,
            () -> query(sql, new String[]{arg}, TransactionDaoImpl::readSale));
  }

  // === ROW READERS ===

  private static Order readOrder(Cursor c) {
    Order item = new Order();
    item.setDocumentId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "DocumentID")));
    item.setDocumentType(c.getString(CursorUtil.getColumnIndexOrThrow(c, "DocumentType")));
    // The document number also becomes the label.
    String number = c.getString(CursorUtil.getColumnIndexOrThrow(c, "DocumentNumber"));
    item.setDocumentNumber(number);
    item.setLabel(number);
    // parseDate turns NULL, empty or unparseable text into a null Date instead of throwing.
    item.setExpectedDeliveryDate(parseDate(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ExpectedDeliveryDate"))));
    item.setExpectedCompletionDate(parseDate(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ExpectedCompletionDate"))));
    item.setTransferFromName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferFromName")));
    item.setTransferToName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferToName")));
    item.setCustomerName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "CustomerName")));
    item.setPriority(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Priority")));
    item.setStatus(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Status")));
    int lines = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "LinesCount"));
    item.setItemCount(lines);
    // returnCount mirrors LinesCount; no separate column holds it.
    item.setReturnCount(lines);
    item.setReference(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Reference")));
    item.setDescription(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Remarks1")));
    item.setLoadingZone(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "LoadingZone")));
    item.setPackerSame(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsPackerSame")));
    item.setLoaderSame(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsLoaderSame")));
    return item;
  }

  private static TransferItem readEmployee(Cursor c) {
    TransferItem item = new TransferItem();
    item.setId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "ID")));
    item.setDocumentId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "DocumentID")));
    // EmployeeCode is the column the insert fills from getUserId, so it is read back into userId.
    item.setUserId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "EmployeeCode")));
    item.setPhoneNumber(c.getString(CursorUtil.getColumnIndexOrThrow(c, "PhoneNumber")));
    item.setName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Name")));
    item.setRole(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Role")));
    // the screens read the employee as getSourceId() and the role as getLotNumber()
    item.setSourceId(item.getUserId());
    item.setLotNumber(item.getRole());
    return item;
  }

  private static Sale readSale(Cursor c) {
    Sale item = new Sale();
    item.setLineId(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "LineID")));
    // DocumentID is read as a long and set as both documentId and invoiceId.
    long document = c.getLong(CursorUtil.getColumnIndexOrThrow(c, "DocumentID"));
    item.setDocumentId(document);
    item.setInvoiceId(document);
    item.setLineProductId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "ProductID")));
    item.setProductName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ProductName")));
    item.setImageUrl(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ImageUrl")));
    item.setBarcodeValue(c.getString(CursorUtil.getColumnIndexOrThrow(c, "Barcode")));
    item.setProductCode(c.getString(CursorUtil.getColumnIndexOrThrow(c, "ERPCode")));
    item.setQuantity(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "Quantity")));
    item.setQuantitySuccess(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "QuantitySuccess")));
    item.setQuantityExcept(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "QuantityExcept")));
    item.setUnitOfMeasurement(c.getString(CursorUtil.getColumnIndexOrThrow(c, "UnitofMeasurement")));
    item.setTransferFromName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferFromName")));
    item.setTransferFromTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferFromTitle")));
    item.setTransferToName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferToName")));
    item.setTransferToTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "TransferToTitle")));
    item.setProcessed(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsProcessed")));
    item.setSelected(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "IsSelected")));
    item.setPackageId(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "PackageID")));
    // SOID and SONumber become orderId and documentNo, the same pair the Sale insert writes.
    item.setOrderId(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "SOID")));
    item.setDocumentNo(c.getString(CursorUtil.getColumnIndexOrThrow(c, "SONumber")));
    return item;
  }

  // === HELPERS ===

  private interface RowReader<T> {
    /**
     * Maps the cursor's current row to one object; it must not move the cursor, since query's loop
     * advances it.
     */
    T read(Cursor cursor);
  }

  private <T> LiveData<List<T>> live(String[] tables, String sql, RowReader<T> reader) {
    // No bind arguments; the query reruns each time the tracker reports a change in any listed
    // table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(tables, false, (Callable<List<T>>) () -> query(sql, new String[0], reader));
  }

  private <T> List<T> query(String sql, String[] args, RowReader<T> reader) {
    // Arguments bind as text at positions 1 to n in array order, and a null binds as SQL NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list to the number of rows.
      final List<T> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      // Runs even when a reader throws, so the cursor is closed and the statement returned to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    // Android's bindString throws IllegalArgumentException on null, so null goes through bindNull.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static String formatDate(Date date) {
    // A new SimpleDateFormat is made per call, since the class is not thread-safe and inserts and
    // LiveData queries can run on different threads. Locale.US keeps ASCII digits. The device's
    // default time zone applies on both write and read, so a date round-trips on one device.
    return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
  }

  private static Date parseDate(String text) {
    if (text == null || text.isEmpty()) {
      return null;
    }
    try {
      // parse reads from the start and ignores trailing text, so extra characters after the
      // seconds still parse, while a date-only "yyyy-MM-dd" value fails and yields null.
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
    } catch (ParseException e) {
      return null;
    }
  }

  public static List<Class<?>> getEntityClasses() {
    // Always an empty, immutable list.
    return Collections.emptyList();
  }
}
