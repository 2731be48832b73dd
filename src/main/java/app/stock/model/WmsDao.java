/*
 * Declares the storage operations for warehouse data as abstract methods: single-row inserts
 * returning Long, int counts, LiveData queries and LiveData sums. A subclass supplies their
 * bodies. The concrete batch helpers loop over a list and call the matching single-row insert for
 * each element, in list order. The insert names follow warehouse roles (transfer, pick, putaway)
 * while taking differently named model types, so the pairing has to be read from the signatures.
 * WmsRepository's calls match these signatures and run the batch helpers on background threads.
 */
package app.stock.model;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class WmsDao {

    // === INSERT OPERATIONS ===

    abstract Long insertTransfer(TransferItem transferItem);

    /**
     * Each single insert returns a Long, but every batch helper below ignores it.
     */
    abstract Long insertPick(Order orderItem);

    abstract Long insertPutaway(Sale saleItem);

    abstract Long insertTransferRecord(Product productItem);

    abstract Long insertTransferSummary(CatalogItem catalogItem);

    abstract Long insertPickRecord(StockEntry stockEntry);

    abstract Long insertPutawayRecord(StockRecord stockRecord);

    abstract Long insertPlannedItem(Shipment shipment);

    abstract Long insertCountRecord(Transfer transferRecord);

    // === COUNT QUERIES ===

    abstract int countTransfers();

    /**
     * Counts return int; WmsRepository widens them to long before posting.
     */
    abstract int countPicks();

    abstract int countPutaways();

    abstract int countReceipts();

    // === DATA RETRIEVAL ===
    // The filtered variants are used when the source is "transfer_from"

    abstract LiveData<List<CatalogItem>> getTransferSummaries();

    abstract LiveData<List<CatalogItem>> getFilteredTransferSummaries();

    abstract LiveData<List<Product>> getTransferRecords();

    abstract LiveData<List<Product>> getFilteredTransferRecords();

    abstract LiveData<List<StockEntry>> getPickRecords();

    abstract LiveData<List<StockEntry>> getFilteredPickRecords();

    abstract LiveData<List<StockRecord>> getPutawayRecords();

    abstract LiveData<List<StockRecord>> getFilteredPutawayRecords();

    /**
     * Takes the warehouse id as an int; WmsRepository passes it straight through.
     */
    abstract LiveData<List<ShipmentBundle>> getStockByWarehouse(int warehouseId);

    abstract LiveData<List<Transfer>> getCountItems();

    /**
     * The four search queries receive text that WmsRepository has already suffixed with "%", or
     * "%" alone for null input.
     */
    abstract LiveData<List<OrderBundle>> queryItemsByBarcode(String code);

    abstract LiveData<List<OrderBundle>> queryItemsByCode(String code);

    abstract LiveData<List<OrderBundle>> queryItemsByName(String name);

    abstract LiveData<List<OrderBundle>> queryItemsByLocation(String location);

    abstract LiveData<List<Sale>> queryOrderLines(int orderId);

    // Lines and packages of a sales order, found by the document's Reference; the lines of a
    // stock-taking document, found by its DocumentNumber.

    abstract LiveData<List<Sale>> queryLinesByReference(String reference);

    abstract LiveData<List<ShipmentBundle>> queryPackagesByReference(String reference);

    abstract LiveData<List<Sale>> queryLinesByDocumentNumber(String documentNumber);

    /**
     * Sums are LiveData, so the repository returns them as they are instead of computing them on a
     * thread.
     */
    abstract LiveData<Integer> sumTransfers();

    abstract LiveData<Integer> sumPicks();

    abstract LiveData<Integer> sumPutaways();

    abstract LiveData<Integer> sumReceipts();

    /**
     * Inserts in a fixed order (putaway records, then pick records, transfer records and transfer
     * summaries), one row at a time. An empty list skips its loop; a null list throws
     * NullPointerException before any later list is reached.
     */
    void insertAllMovements(List<StockRecord> stockRecords,
                            List<StockEntry> StockEntrys,
                            List<Product> Products,
                            List<CatalogItem> CatalogItems) {
        for (StockRecord item : stockRecords) {
            insertPutawayRecord(item);
        }

        for (StockEntry item : StockEntrys) {
            insertPickRecord(item);
        }

        for (Product item : Products) {
            insertTransferRecord(item);
        }

        for (CatalogItem order : CatalogItems) {
            insertTransferSummary(order);
        }
    }

    /**
     * Like every batch helper here, this must run off the main thread because it calls the
     * blocking single insert once per element.
     */
    void insertTransferItems(List<TransferItem> transferItems) {
        for (TransferItem item : transferItems) {
            insertTransfer(item);
        }
    }

    void insertPickItems(List<Order> pickItems) {
        for (Order item : pickItems) {
            insertPick(item);
        }
    }

    void insertPutawayItems(List<Sale> putawayItems) {
        for (Sale item : putawayItems) {
            insertPutaway(item);
        }
    }

    /**
     * Each Shipment goes to insertPlannedItem; a batch of n items means n separate insert calls.
     */
    void insertPlannedItems(List<Shipment> planned) {
        for (Shipment sales : planned) {
            insertPlannedItem(sales);
        }
    }

    /**
     * Count records are Transfer objects, stored one by one through insertCountRecord.
     */
    void insertCountItems(List<Transfer> items) {
        for (Transfer sales : items) {
            insertCountRecord(sales);
        }
    }
}
