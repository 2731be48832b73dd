/*
 * Declares the form-encoded POST endpoints of the warehouse backend, which Retrofit implements in
 * ApiClient. Every method sends AccountID, BusinessID, UserID and ApkID first, then its own
 * fields: the sync reads add LastSyncDate, getProductByLocation adds a location, and the two
 * writes pass their lines as a single string field. Each @POST holds an absolute URL, which
 * Retrofit uses instead of the builder's base URL. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, and one Call can run only once.
 */
package network;

import ge.BaseResponse;

import app.warehouse.data.PackageTypeResponse;
import app.warehouse.data.EmployeeResponse;
import app.warehouse.data.HeaderResponse;
import app.warehouse.data.LineEntry;
import app.warehouse.data.TransactionLinesResponse;
import app.warehouse.data.WarehouseLocationsResponse;
import app.warehouse.data.TransactionPackageResponse;
import app.warehouse.data.ProductResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * LastSyncDate goes out as whatever string the caller passes; no format is applied here, and
     * the same holds for the other sync reads.
     */
    @POST("https://service.example/api/getwmslocations")
    @FormUrlEncoded
    Call<WarehouseLocationsResponse> getWmsLocations(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LastSyncDate") String lastSyncDate
    );

    @POST("https://service.example/api/transaction-package")
    @FormUrlEncoded
    Call<TransactionPackageResponse> getTransactionPackages(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LastSyncDate") String lastSyncDate
    );

    /**
     * Takes no LastSyncDate, unlike the other list reads apart from getProductByLocation.
     */
    @POST("https://service.example/api/getpackagetype")
    @FormUrlEncoded
    Call<PackageTypeResponse> getPackageType(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId
            );

    /**
     * LocationType is sent as free text next to the numeric LocationID.
     */
    @POST("https://service.example/api/getproductbylocation")
    @FormUrlEncoded
    Call<ProductResponse> getProductByLocation(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LocationID") int locationId,
            @Field("LocationType") String locationType
    );

    @POST("https://service.example/api/transaction-headers")
    @FormUrlEncoded
    Call<HeaderResponse> getTransactionHeaders(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LastSyncDate") String lastSyncDate
    );

    /**
     * Lines is one form field, so the caller must put every line into a single string before the
     * call; both location ids and both names are sent.
     */
    @POST("https://service.example/api/createtwlmobileapp")
    @FormUrlEncoded
    Call<BaseResponse> createTwlMobileApp(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LocationFromID") int locationFromId,
            @Field("LocationFromName") String locationFromName,
            @Field("LocationToID") int locationToId,
            @Field("LocationToName") String locationToName,
            @Field("DeviceID") String deviceId,
            @Field("Lines") String lines
    );

    @POST("https://service.example/api/transaction-lines")
    @FormUrlEncoded
    Call<TransactionLinesResponse> getTransactionLines(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LastSyncDate") String lastSyncDate
    );

    @POST("https://service.example/api/transaction-emp")
    @FormUrlEncoded
    Call<EmployeeResponse> getTransactionEmployees(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("LastSyncDate") String lastSyncDate
    );

    /**
     * DocumentID is a long, unlike the int ids elsewhere; Lines and Packages each travel as one
     * string, and HeaderIsProcessed is an int, so form encoding sends its decimal text.
     */
    @POST("https://service.example/api/update-transaction")
    @FormUrlEncoded
    Call<LineEntry> updateTransaction(
            @Field("AccountID") int accountId,
            @Field("BusinessID") int businessId,
            @Field("UserID") int userId,
            @Field("ApkID") String apkId,
            @Field("DocumentID") long documentId,
            @Field("Lines") String linesJson,
            @Field("Packages") String packagesJson,
            @Field("HeaderIsProcessed") int headerIsProcessed
    );
}
