/*
 * Backs a Room database of nine warehouse tables and hands out one shared DAO over it.
 * RoomOpenHelper drives the lifecycle: it calls createAllTables on a new file, dropAllTables on a
 * destructive migration, onValidateSchema to compare the on-disk tables with the expected layout,
 * and onOpen once the database is ready. onOpen records the open database and starts the
 * invalidation tracker, which watches the same nine tables listed in createInvalidationTracker.
 * clearAllTables empties every table in one transaction and then compacts the file. The table
 * names in the CREATE, DROP, DELETE, tracker and validation code must stay in step, or opening or
 * clearing the database fails.
 */
package com.dormedor.corporate.helpers.wms.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.stock.model.TransactionDaoImpl;
import app.stock.model.WmsDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that supplies the table set, schema checks and DAO instance its abstract
 * parent RoomDbWms declares.
 */
public final class RoomDbWms_Impl extends RoomDbWms {
  /**
   * Lazily created DAO shared by every caller of getDao; volatile so a thread that sees it
   * non-null also sees a fully built object.
   */
  private volatile WmsDao transactionDao;

  /**
   * Returns the single WmsDao, built on first use with this database as its backing store, so all
   * callers share one DAO object.
   */
  @Override
  public WmsDao getDao() {
    // The unsynchronized fast path: once the DAO exists, callers return without taking the lock.
    if (transactionDao != null) {
      return transactionDao;
    } else {
      // Locking on this makes the null check and creation atomic, so two threads arriving together
      // on first use cannot each build a DAO.
      synchronized(this) {
        // The second check is needed because another thread may have created the DAO while this
        // one waited for the lock.
        if(transactionDao == null) {
          transactionDao = new TransactionDaoImpl(this);
        }
        return transactionDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables changed after writes; it needs every
   * table name the DAO can query.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is a shadow of another, so each changed table is reported under
    // its own name.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view-to-table mapping is needed.
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These nine names must match the CREATE TABLE statements exactly; a table missing here would
    // change without notifying observers that read from it.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "TransactionHeader","TransactionLines","TransactionEmp","TransactionPackage","TransactionLocationZone","TransactionLocationRack","TransactionLocationBay","TransactionLocationBin","TransactionPackageType");
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper and hands it to the configured SQLite helper
   * factory, so creation, migration, validation and opening all run through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 4; when the on-disk version differs, Room looks for a
    // migration path and, where destructive fallback is allowed, uses dropAllTables then
    // createAllTables. The first trailing string must equal the value written into
    // room_master_table, and Room compares the stored value against it on open to detect a schema
    // mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Run on a new database file; IF NOT EXISTS lets it run again after dropAllTables without
      // failing on tables that survived.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Header table keyed by DocumentID. Numeric columns are NOT NULL while TEXT columns allow
        // null; onValidateSchema expects exactly this, so any column change here must also be made
        // in its validation map and in the version and hash passed to the helper.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionHeader` (`DocumentID` INTEGER NOT NULL, `DocumentType` TEXT, `DocumentNumber` TEXT, `AccountID` INTEGER NOT NULL, `BusinessID` INTEGER NOT NULL, `LocationID` INTEGER NOT NULL, `LocationIDTo` INTEGER NOT NULL, `DeviceID` TEXT, `DocumentInfoParameters` TEXT, `ExpectedDeliveryDate` TEXT, `ExpectedArrivalDate` TEXT, `ExpectedCompletionDate` TEXT, `DocumentDateSender` TEXT, `DocumentDateReceiver` TEXT, `InboundFrom` TEXT, `OutboundTo` TEXT, `TransferFrom` TEXT, `TransferTo` TEXT, `TransferFromName` TEXT, `TransferToName` TEXT, `CustomerCode` INTEGER NOT NULL, `CustomerName` TEXT, `CustomerCategory` INTEGER NOT NULL, `UserID` INTEGER NOT NULL, `DiscountType` INTEGER NOT NULL, `DiscountPercentage` REAL NOT NULL, `DiscountAmount` REAL NOT NULL, `Priority` INTEGER NOT NULL, `StartedOn` TEXT, `CompletedOn` TEXT, `Status` INTEGER NOT NULL, `CurrencyCode` TEXT, `IsProcessed` INTEGER NOT NULL, `LicenseKey` TEXT, `RedeemedPoints` INTEGER NOT NULL, `EarnedPoints` INTEGER NOT NULL, `TotalWithVAT` REAL NOT NULL, `TotalWithoutVAT` REAL NOT NULL, `IsDeleted` INTEGER NOT NULL, `LinesCount` INTEGER NOT NULL, `IsPostedtoERP` INTEGER NOT NULL, `DeliveryCharges` REAL NOT NULL, `DocumentCrossReferenceType` TEXT, `DocumentCrossReferenceID` TEXT, `Reference` TEXT, `Remarks1` TEXT, `Remarks2` TEXT, `Remarks3` TEXT, `Remarks4` TEXT, `created_at` TEXT, `updated_at` TEXT, `DeletedDate` TEXT, `CreatedBy` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `DeletedBy` INTEGER NOT NULL, `LoadingZone` INTEGER NOT NULL, `IsPackerSame` INTEGER NOT NULL, `IsLoaderSame` INTEGER NOT NULL, PRIMARY KEY(`DocumentID`))");
        // Line table keyed by its own LineID; DocumentID and PackageID are plain integer columns
        // with no REFERENCES clause, so SQLite does not enforce a link to the header or package
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionLines` (`LineID` INTEGER NOT NULL, `DocumentID` INTEGER NOT NULL, `ProductID` INTEGER NOT NULL, `ProductName` TEXT, `AttributeID` INTEGER NOT NULL, `AttributeOptionID` INTEGER NOT NULL, `ImageUrl` TEXT, `Barcode` TEXT, `ERPCode` TEXT, `ManufacturerCode` INTEGER NOT NULL, `Quantity` INTEGER NOT NULL, `QuantitySuccess` INTEGER NOT NULL, `QuantityExcept` INTEGER NOT NULL, `UnitofMeasurement` TEXT, `PriceTypeID` INTEGER NOT NULL, `Price` REAL NOT NULL, `DiscountType` INTEGER NOT NULL, `DiscountPercentage` REAL NOT NULL, `DiscountAmount` REAL NOT NULL, `OfferID` INTEGER NOT NULL, `OfferDiscountType` INTEGER NOT NULL, `OfferDiscountPercentage` REAL NOT NULL, `OfferDiscountAmount` REAL NOT NULL, `VatTypeID` INTEGER NOT NULL, `VATPercentage` REAL NOT NULL, `VATAmount` REAL NOT NULL, `SubtotalVATinc` REAL NOT NULL, `SubtotalVATexc` REAL NOT NULL, `CurrentCostValue` REAL NOT NULL, `TransferFromID` INTEGER NOT NULL, `TransferFromName` TEXT, `TransferFromTitle` TEXT, `TransferToID` INTEGER NOT NULL, `TransferToName` TEXT, `TransferToTitle` TEXT, `TransferToTable` TEXT, `IsDeleted` INTEGER NOT NULL, `ProductShortDescription` TEXT, `Remarks1` TEXT, `Remarks2` TEXT, `Remarks3` TEXT, `Remarks4` TEXT, `IsProcessed` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `DeletedDate` TEXT, `CreatedBy` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `DeletedBy` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, `PackageID` INTEGER NOT NULL, `SOID` INTEGER NOT NULL, `SONumber` TEXT, PRIMARY KEY(`LineID`))");
        // Table keyed by ID that stores a DocumentID and EmployeeCode per row, again without
        // foreign-key enforcement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionEmp` (`ID` INTEGER NOT NULL, `DocumentID` INTEGER NOT NULL, `EmployeeCode` INTEGER NOT NULL, `PhoneNumber` TEXT, `EmailAddress` TEXT, `Name` TEXT, `Surname` TEXT, `Equipment` TEXT, `Role` TEXT, `created_at` TEXT, `updated_at` TEXT, `DeletedDate` TEXT, `CreatedBy` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `DeletedBy` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Package table keyed by PackageID; its DocumentID, PackageTypeID and SOID columns are
        // unconstrained integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionPackage` (`PackageID` INTEGER NOT NULL, `DocumentID` INTEGER NOT NULL, `PackageName` TEXT, `EmployeeCode` INTEGER NOT NULL, `PackageTypeID` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `DeletedDate` TEXT, `CreatedBy` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `DeletedBy` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, `SOID` INTEGER NOT NULL, `SONumber` TEXT, PRIMARY KEY(`PackageID`))");
        // Zone, rack, bay and bin tables share one shape: an integer key, a name, a creator name,
        // an integer inventory value and an IsSelected integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionLocationZone` (`ZoneID` INTEGER NOT NULL, `ZoneName` TEXT, `UserCreatedName` TEXT, `inventory` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`ZoneID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionLocationRack` (`RackID` INTEGER NOT NULL, `RackName` TEXT, `UserCreatedName` TEXT, `inventory` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`RackID`))");
        // Bay and bin add a nullable BarCode column that zone and rack lack, so their validation
        // maps hold six columns rather than five.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionLocationBay` (`BayID` INTEGER NOT NULL, `BayName` TEXT, `BarCode` TEXT, `UserCreatedName` TEXT, `inventory` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`BayID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionLocationBin` (`BinID` INTEGER NOT NULL, `BinName` TEXT, `BarCode` TEXT, `UserCreatedName` TEXT, `inventory` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`BinID`))");
        // Package type table keyed by ID with integer Length, Width and Height, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionPackageType` (`ID` INTEGER NOT NULL, `BusinessID` INTEGER NOT NULL, `Name` TEXT, `Length` INTEGER NOT NULL, `Width` INTEGER NOT NULL, `Height` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `DeletedDate` TEXT, `CreatedBy` INTEGER NOT NULL, `UpdatedBy` INTEGER NOT NULL, `DeletedBy` INTEGER NOT NULL, `IsSelected` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Room's own bookkeeping table holding the schema identity value checked on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed row id with INSERT OR REPLACE so repeated creation overwrites the single
        // row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c38f975d1a8bd4f5f6ce0eb14cbab784')");
      }

      // Called for destructive migration: drops all nine tables, then notifies registered
      // callbacks; Room follows it with createAllTables to rebuild an empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when a table is absent, as happens if a previous
        // schema lacked it.
        db.execSQL("DROP TABLE IF EXISTS `TransactionHeader`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionLines`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionEmp`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionPackage`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionLocationZone`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionLocationRack`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionLocationBay`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionLocationBin`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionPackageType`");
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded instead
        // of assumed.
        if (RoomDbWms_Impl.this.mCallbacks != null) {
          final int _size = RoomDbWms_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run after every table has been dropped, so they see the emptied database,
            // in registration order.
            RoomDbWms_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file; it only forwards the event, since the
      // tables already exist by then.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Same null guard as above; with no callbacks registered, creation ends here.
        if (RoomDbWms_Impl.this.mCallbacks != null) {
          final int _size = RoomDbWms_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RoomDbWms_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the database opens, after any creation, migration and validation have
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open handle on the database object first, because the tracker set up on the
        // next line and later DAO calls work through it.
        RoomDbWms_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection; it must run before callbacks so that writes
        // they make are already tracked.
        RoomDbWms_Impl.this.internalInitInvalidationTracker(db);
        // User callbacks run last, once the handle and tracker are in place.
        if (RoomDbWms_Impl.this.mCallbacks != null) {
          final int _size = RoomDbWms_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RoomDbWms_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs preparing before migrations run, since the schema has no FTS tables or views
      // to detach.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after migrations finish and before validation.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers, so a migration cannot leave stale ones behind
        // before the schema is checked.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the actual layout of each table with the expected one, stopping at the first
      // mismatch; a result of false makes Room refuse to open the database and report the message.
      // TableInfo equality covers column names, types, NOT NULL flags and primary key position,
      // plus foreign keys and indices, but not the order of columns in the CREATE statement.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Initial capacity equals the column count, 58, so this map must list every column of the
        // header CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTransactionHeader = new HashMap<String, TableInfo.Column>(58);
        // Arguments are column name, declared type, NOT NULL flag and 1-based position in the
        // primary key, which is 1 here and 0 for columns outside the key; null means no default
        // value.
        _columnsTransactionHeader.put("DocumentID", new TableInfo.Column("DocumentID", "INTEGER", true, 1, null, 1));
        // TEXT columns are expected nullable, matching the CREATE statement, which gives them no
        // NOT NULL.
        _columnsTransactionHeader.put("DocumentType", new TableInfo.Column("DocumentType", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DocumentNumber", new TableInfo.Column("DocumentNumber", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("AccountID", new TableInfo.Column("AccountID", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("BusinessID", new TableInfo.Column("BusinessID", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("LocationID", new TableInfo.Column("LocationID", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("LocationIDTo", new TableInfo.Column("LocationIDTo", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("DeviceID", new TableInfo.Column("DeviceID", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DocumentInfoParameters", new TableInfo.Column("DocumentInfoParameters", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("ExpectedDeliveryDate", new TableInfo.Column("ExpectedDeliveryDate", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("ExpectedArrivalDate", new TableInfo.Column("ExpectedArrivalDate", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("ExpectedCompletionDate", new TableInfo.Column("ExpectedCompletionDate", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DocumentDateSender", new TableInfo.Column("DocumentDateSender", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DocumentDateReceiver", new TableInfo.Column("DocumentDateReceiver", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("InboundFrom", new TableInfo.Column("InboundFrom", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("OutboundTo", new TableInfo.Column("OutboundTo", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("TransferFrom", new TableInfo.Column("TransferFrom", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("TransferTo", new TableInfo.Column("TransferTo", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("TransferFromName", new TableInfo.Column("TransferFromName", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("TransferToName", new TableInfo.Column("TransferToName", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("CustomerCode", new TableInfo.Column("CustomerCode", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("CustomerCategory", new TableInfo.Column("CustomerCategory", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("UserID", new TableInfo.Column("UserID", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("DiscountType", new TableInfo.Column("DiscountType", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("DiscountPercentage", new TableInfo.Column("DiscountPercentage", "REAL", true, 0, null, 1));
        _columnsTransactionHeader.put("DiscountAmount", new TableInfo.Column("DiscountAmount", "REAL", true, 0, null, 1));
        _columnsTransactionHeader.put("Priority", new TableInfo.Column("Priority", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("StartedOn", new TableInfo.Column("StartedOn", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("CompletedOn", new TableInfo.Column("CompletedOn", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("CurrencyCode", new TableInfo.Column("CurrencyCode", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("IsProcessed", new TableInfo.Column("IsProcessed", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("LicenseKey", new TableInfo.Column("LicenseKey", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("RedeemedPoints", new TableInfo.Column("RedeemedPoints", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("EarnedPoints", new TableInfo.Column("EarnedPoints", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("TotalWithVAT", new TableInfo.Column("TotalWithVAT", "REAL", true, 0, null, 1));
        _columnsTransactionHeader.put("TotalWithoutVAT", new TableInfo.Column("TotalWithoutVAT", "REAL", true, 0, null, 1));
        _columnsTransactionHeader.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("LinesCount", new TableInfo.Column("LinesCount", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("IsPostedtoERP", new TableInfo.Column("IsPostedtoERP", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("DeliveryCharges", new TableInfo.Column("DeliveryCharges", "REAL", true, 0, null, 1));
        _columnsTransactionHeader.put("DocumentCrossReferenceType", new TableInfo.Column("DocumentCrossReferenceType", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DocumentCrossReferenceID", new TableInfo.Column("DocumentCrossReferenceID", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Reference", new TableInfo.Column("Reference", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Remarks1", new TableInfo.Column("Remarks1", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Remarks2", new TableInfo.Column("Remarks2", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Remarks3", new TableInfo.Column("Remarks3", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("Remarks4", new TableInfo.Column("Remarks4", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("DeletedDate", new TableInfo.Column("DeletedDate", "TEXT", false, 0, null, 1));
        _columnsTransactionHeader.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("DeletedBy", new TableInfo.Column("DeletedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("LoadingZone", new TableInfo.Column("LoadingZone", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("IsPackerSame", new TableInfo.Column("IsPackerSame", "INTEGER", true, 0, null, 1));
        _columnsTransactionHeader.put("IsLoaderSame", new TableInfo.Column("IsLoaderSame", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices;
        // adding either to the table without adding it here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionHeader = new HashSet<TableInfo.Index>(0);
        // The expected description assembled from the maps above, with the name matching the
        // CREATE statement.
        final TableInfo _infoTransactionHeader = new TableInfo("TransactionHeader", _columnsTransactionHeader, _foreignKeysTransactionHeader, _indicesTransactionHeader);
        // Reads the live column, foreign-key and index info for the table from SQLite; a table
        // that does not exist yields no columns and so never equals the expected info.
        final TableInfo _existingTransactionHeader = TableInfo.read(db, "TransactionHeader");
        // For example, if the file's header table lacked LoadingZone, its column map holds 57
        // entries against the expected 58, equals fails and the method returns here without
        // checking the other eight tables.
        if (! _infoTransactionHeader.equals(_existingTransactionHeader)) {
          // The message names the table, then prints expected and found layouts so a mismatch can
          // be read column by column.
          return new RoomOpenHelper.ValidationResult(false, "TransactionHeader(com.dormedor.corporate.helpers.wms.room.TransactionHeader).\n"
                  + " Expected:\n" + _infoTransactionHeader + "\n"
                  + " Found:\n" + _existingTransactionHeader);
        }
        // 53 columns, matching the TransactionLines CREATE statement; LineID is the only primary
        // key column.
        final HashMap<String, TableInfo.Column> _columnsTransactionLines = new HashMap<String, TableInfo.Column>(53);
        // LineID carries primary key position 1; DocumentID, though shared with the header table,
        // is an ordinary NOT NULL integer here.
        _columnsTransactionLines.put("LineID", new TableInfo.Column("LineID", "INTEGER", true, 1, null, 1));
        _columnsTransactionLines.put("DocumentID", new TableInfo.Column("DocumentID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("ProductID", new TableInfo.Column("ProductID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("AttributeID", new TableInfo.Column("AttributeID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("AttributeOptionID", new TableInfo.Column("AttributeOptionID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("Barcode", new TableInfo.Column("Barcode", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("ERPCode", new TableInfo.Column("ERPCode", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("ManufacturerCode", new TableInfo.Column("ManufacturerCode", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("Quantity", new TableInfo.Column("Quantity", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("QuantitySuccess", new TableInfo.Column("QuantitySuccess", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("QuantityExcept", new TableInfo.Column("QuantityExcept", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("UnitofMeasurement", new TableInfo.Column("UnitofMeasurement", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("PriceTypeID", new TableInfo.Column("PriceTypeID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("Price", new TableInfo.Column("Price", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("DiscountType", new TableInfo.Column("DiscountType", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("DiscountPercentage", new TableInfo.Column("DiscountPercentage", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("DiscountAmount", new TableInfo.Column("DiscountAmount", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("OfferID", new TableInfo.Column("OfferID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("OfferDiscountType", new TableInfo.Column("OfferDiscountType", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("OfferDiscountPercentage", new TableInfo.Column("OfferDiscountPercentage", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("OfferDiscountAmount", new TableInfo.Column("OfferDiscountAmount", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("VatTypeID", new TableInfo.Column("VatTypeID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("VATPercentage", new TableInfo.Column("VATPercentage", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("VATAmount", new TableInfo.Column("VATAmount", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("SubtotalVATinc", new TableInfo.Column("SubtotalVATinc", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("SubtotalVATexc", new TableInfo.Column("SubtotalVATexc", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("CurrentCostValue", new TableInfo.Column("CurrentCostValue", "REAL", true, 0, null, 1));
        _columnsTransactionLines.put("TransferFromID", new TableInfo.Column("TransferFromID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("TransferFromName", new TableInfo.Column("TransferFromName", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("TransferFromTitle", new TableInfo.Column("TransferFromTitle", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("TransferToID", new TableInfo.Column("TransferToID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("TransferToName", new TableInfo.Column("TransferToName", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("TransferToTitle", new TableInfo.Column("TransferToTitle", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("TransferToTable", new TableInfo.Column("TransferToTable", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("ProductShortDescription", new TableInfo.Column("ProductShortDescription", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("Remarks1", new TableInfo.Column("Remarks1", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("Remarks2", new TableInfo.Column("Remarks2", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("Remarks3", new TableInfo.Column("Remarks3", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("Remarks4", new TableInfo.Column("Remarks4", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("IsProcessed", new TableInfo.Column("IsProcessed", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("DeletedDate", new TableInfo.Column("DeletedDate", "TEXT", false, 0, null, 1));
        _columnsTransactionLines.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("DeletedBy", new TableInfo.Column("DeletedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("PackageID", new TableInfo.Column("PackageID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("SOID", new TableInfo.Column("SOID", "INTEGER", true, 0, null, 1));
        _columnsTransactionLines.put("SONumber", new TableInfo.Column("SONumber", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, consistent with the CREATE statement having no
        // REFERENCES clause.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionLines = new TableInfo("TransactionLines", _columnsTransactionLines, _foreignKeysTransactionLines, _indicesTransactionLines);
        final TableInfo _existingTransactionLines = TableInfo.read(db, "TransactionLines");
        if (! _infoTransactionLines.equals(_existingTransactionLines)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionLines(com.dormedor.corporate.helpers.wms.room.TransactionLines).\n"
                  + " Expected:\n" + _infoTransactionLines + "\n"
                  + " Found:\n" + _existingTransactionLines);
        }
        // 15 expected columns for TransactionEmp, keyed by ID.
        final HashMap<String, TableInfo.Column> _columnsTransactionEmp = new HashMap<String, TableInfo.Column>(15);
        _columnsTransactionEmp.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsTransactionEmp.put("DocumentID", new TableInfo.Column("DocumentID", "INTEGER", true, 0, null, 1));
        _columnsTransactionEmp.put("EmployeeCode", new TableInfo.Column("EmployeeCode", "INTEGER", true, 0, null, 1));
        _columnsTransactionEmp.put("PhoneNumber", new TableInfo.Column("PhoneNumber", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("EmailAddress", new TableInfo.Column("EmailAddress", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("Surname", new TableInfo.Column("Surname", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("Equipment", new TableInfo.Column("Equipment", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("Role", new TableInfo.Column("Role", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("DeletedDate", new TableInfo.Column("DeletedDate", "TEXT", false, 0, null, 1));
        _columnsTransactionEmp.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionEmp.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionEmp.put("DeletedBy", new TableInfo.Column("DeletedBy", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionEmp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionEmp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionEmp = new TableInfo("TransactionEmp", _columnsTransactionEmp, _foreignKeysTransactionEmp, _indicesTransactionEmp);
        final TableInfo _existingTransactionEmp = TableInfo.read(db, "TransactionEmp");
        if (! _infoTransactionEmp.equals(_existingTransactionEmp)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionEmp(com.dormedor.corporate.helpers.wms.room.TransactionEmp).\n"
                  + " Expected:\n" + _infoTransactionEmp + "\n"
                  + " Found:\n" + _existingTransactionEmp);
        }
        // 14 expected columns for TransactionPackage, keyed by PackageID.
        final HashMap<String, TableInfo.Column> _columnsTransactionPackage = new HashMap<String, TableInfo.Column>(14);
        _columnsTransactionPackage.put("PackageID", new TableInfo.Column("PackageID", "INTEGER", true, 1, null, 1));
        _columnsTransactionPackage.put("DocumentID", new TableInfo.Column("DocumentID", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("PackageName", new TableInfo.Column("PackageName", "TEXT", false, 0, null, 1));
        _columnsTransactionPackage.put("EmployeeCode", new TableInfo.Column("EmployeeCode", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("PackageTypeID", new TableInfo.Column("PackageTypeID", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsTransactionPackage.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsTransactionPackage.put("DeletedDate", new TableInfo.Column("DeletedDate", "TEXT", false, 0, null, 1));
        _columnsTransactionPackage.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("DeletedBy", new TableInfo.Column("DeletedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("SOID", new TableInfo.Column("SOID", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackage.put("SONumber", new TableInfo.Column("SONumber", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionPackage = new TableInfo("TransactionPackage", _columnsTransactionPackage, _foreignKeysTransactionPackage, _indicesTransactionPackage);
        final TableInfo _existingTransactionPackage = TableInfo.read(db, "TransactionPackage");
        if (! _infoTransactionPackage.equals(_existingTransactionPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionPackage(com.dormedor.corporate.helpers.wms.room.TransactionPackage).\n"
                  + " Expected:\n" + _infoTransactionPackage + "\n"
                  + " Found:\n" + _existingTransactionPackage);
        }
        // The zone, rack, bay and bin checks repeat the same pattern with 5, 5, 6 and 6 columns,
        // each keyed on its own ID column.
        final HashMap<String, TableInfo.Column> _columnsTransactionLocationZone = new HashMap<String, TableInfo.Column>(5);
        _columnsTransactionLocationZone.put("ZoneID", new TableInfo.Column("ZoneID", "INTEGER", true, 1, null, 1));
        _columnsTransactionLocationZone.put("ZoneName", new TableInfo.Column("ZoneName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationZone.put("UserCreatedName", new TableInfo.Column("UserCreatedName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationZone.put("inventory", new TableInfo.Column("inventory", "INTEGER", true, 0, null, 1));
        _columnsTransactionLocationZone.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionLocationZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionLocationZone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionLocationZone = new TableInfo("TransactionLocationZone", _columnsTransactionLocationZone, _foreignKeysTransactionLocationZone, _indicesTransactionLocationZone);
        final TableInfo _existingTransactionLocationZone = TableInfo.read(db, "TransactionLocationZone");
        if (! _infoTransactionLocationZone.equals(_existingTransactionLocationZone)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionLocationZone(com.dormedor.corporate.helpers.wms.room.TransactionLocationZone).\n"
                  + " Expected:\n" + _infoTransactionLocationZone + "\n"
                  + " Found:\n" + _existingTransactionLocationZone);
        }
        // Same five-column shape as the zone table, keyed by RackID.
        final HashMap<String, TableInfo.Column> _columnsTransactionLocationRack = new HashMap<String, TableInfo.Column>(5);
        _columnsTransactionLocationRack.put("RackID", new TableInfo.Column("RackID", "INTEGER", true, 1, null, 1));
        _columnsTransactionLocationRack.put("RackName", new TableInfo.Column("RackName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationRack.put("UserCreatedName", new TableInfo.Column("UserCreatedName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationRack.put("inventory", new TableInfo.Column("inventory", "INTEGER", true, 0, null, 1));
        _columnsTransactionLocationRack.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionLocationRack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionLocationRack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionLocationRack = new TableInfo("TransactionLocationRack", _columnsTransactionLocationRack, _foreignKeysTransactionLocationRack, _indicesTransactionLocationRack);
        final TableInfo _existingTransactionLocationRack = TableInfo.read(db, "TransactionLocationRack");
        if (! _infoTransactionLocationRack.equals(_existingTransactionLocationRack)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionLocationRack(com.dormedor.corporate.helpers.wms.room.TransactionLocationRack).\n"
                  + " Expected:\n" + _infoTransactionLocationRack + "\n"
                  + " Found:\n" + _existingTransactionLocationRack);
        }
        // Six columns, one more than zone and rack because of BarCode.
        final HashMap<String, TableInfo.Column> _columnsTransactionLocationBay = new HashMap<String, TableInfo.Column>(6);
        _columnsTransactionLocationBay.put("BayID", new TableInfo.Column("BayID", "INTEGER", true, 1, null, 1));
        _columnsTransactionLocationBay.put("BayName", new TableInfo.Column("BayName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBay.put("BarCode", new TableInfo.Column("BarCode", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBay.put("UserCreatedName", new TableInfo.Column("UserCreatedName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBay.put("inventory", new TableInfo.Column("inventory", "INTEGER", true, 0, null, 1));
        _columnsTransactionLocationBay.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionLocationBay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionLocationBay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionLocationBay = new TableInfo("TransactionLocationBay", _columnsTransactionLocationBay, _foreignKeysTransactionLocationBay, _indicesTransactionLocationBay);
        final TableInfo _existingTransactionLocationBay = TableInfo.read(db, "TransactionLocationBay");
        if (! _infoTransactionLocationBay.equals(_existingTransactionLocationBay)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionLocationBay(com.dormedor.corporate.helpers.wms.room.TransactionLocationBay).\n"
                  + " Expected:\n" + _infoTransactionLocationBay + "\n"
                  + " Found:\n" + _existingTransactionLocationBay);
        }
        // Six columns like the bay table, keyed by BinID.
        final HashMap<String, TableInfo.Column> _columnsTransactionLocationBin = new HashMap<String, TableInfo.Column>(6);
        _columnsTransactionLocationBin.put("BinID", new TableInfo.Column("BinID", "INTEGER", true, 1, null, 1));
        _columnsTransactionLocationBin.put("BinName", new TableInfo.Column("BinName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBin.put("BarCode", new TableInfo.Column("BarCode", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBin.put("UserCreatedName", new TableInfo.Column("UserCreatedName", "TEXT", false, 0, null, 1));
        _columnsTransactionLocationBin.put("inventory", new TableInfo.Column("inventory", "INTEGER", true, 0, null, 1));
        _columnsTransactionLocationBin.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionLocationBin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionLocationBin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionLocationBin = new TableInfo("TransactionLocationBin", _columnsTransactionLocationBin, _foreignKeysTransactionLocationBin, _indicesTransactionLocationBin);
        final TableInfo _existingTransactionLocationBin = TableInfo.read(db, "TransactionLocationBin");
        if (! _infoTransactionLocationBin.equals(_existingTransactionLocationBin)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionLocationBin(com.dormedor.corporate.helpers.wms.room.TransactionLocationBin).\n"
                  + " Expected:\n" + _infoTransactionLocationBin + "\n"
                  + " Found:\n" + _existingTransactionLocationBin);
        }
        // 13 expected columns for the package type table, the last one checked.
        final HashMap<String, TableInfo.Column> _columnsTransactionPackageType = new HashMap<String, TableInfo.Column>(13);
        _columnsTransactionPackageType.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsTransactionPackageType.put("BusinessID", new TableInfo.Column("BusinessID", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsTransactionPackageType.put("Length", new TableInfo.Column("Length", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsTransactionPackageType.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsTransactionPackageType.put("DeletedDate", new TableInfo.Column("DeletedDate", "TEXT", false, 0, null, 1));
        _columnsTransactionPackageType.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("UpdatedBy", new TableInfo.Column("UpdatedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("DeletedBy", new TableInfo.Column("DeletedBy", "INTEGER", true, 0, null, 1));
        _columnsTransactionPackageType.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionPackageType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionPackageType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionPackageType = new TableInfo("TransactionPackageType", _columnsTransactionPackageType, _foreignKeysTransactionPackageType, _indicesTransactionPackageType);
        final TableInfo _existingTransactionPackageType = TableInfo.read(db, "TransactionPackageType");
        if (! _infoTransactionPackageType.equals(_existingTransactionPackageType)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionPackageType(com.dormedor.corporate.helpers.wms.room.TransactionPackageType).\n"
                  + " Expected:\n" + _infoTransactionPackageType + "\n"
                  + " Found:\n" + _existingTransactionPackageType);
        }
        // Reached only if all nine tables matched, which lets the open continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c38f975d1a8bd4f5f6ce0eb14cbab784", "f3e47ee9669c7c776ffe7c237c5c9b5f");
    // The file name comes from the Room configuration and the helper's callback is the
    // RoomOpenHelper, so every lifecycle event from SQLite reaches the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Which SQLite implementation opens the file is decided by the factory in the configuration;
    // this method only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table while keeping the schema, then checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM block on
    // disk I/O.
    super.assertNotMainThread();
    // Takes the writable handle up front so the finally block can still use it after the
    // transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes run in one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      // Order among the deletes does not matter because no table declares a foreign key to
      // another.
      _db.execSQL("DELETE FROM `TransactionHeader`");
      _db.execSQL("DELETE FROM `TransactionLines`");
      _db.execSQL("DELETE FROM `TransactionEmp`");
      _db.execSQL("DELETE FROM `TransactionPackage`");
      _db.execSQL("DELETE FROM `TransactionLocationZone`");
      _db.execSQL("DELETE FROM `TransactionLocationRack`");
      _db.execSQL("DELETE FROM `TransactionLocationBay`");
      _db.execSQL("DELETE FROM `TransactionLocationBin`");
      _db.execSQL("DELETE FROM `TransactionPackageType`");
      // Skipped when a delete throws, in which case endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, because the checkpoint and VACUUM below cannot run inside an
      // open transaction.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main file; the returned cursor
      // is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when none is open on this connection,
      // such as one begun by an outer caller.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO class to the type converter classes it needs; Room checks that each listed
   * converter was supplied before use.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // WmsDao maps to an empty list, so no converter has to be registered for it.
    _typeConvertersMap.put(WmsDao.class, Arrays.<Class<?>>asList());
    return _typeConvertersMap;
  }

  /**
   * The database declares no automatic migrations, so schema upgrades rely on migrations supplied
   * through the builder or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list whatever specs are passed in.
    return Arrays.asList();
  }

  /**
   * Returns the spec classes that auto-migrations need supplied at build time.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Left empty since there are no auto-migrations to need a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
