/*
 * Declares the backend calls as a Retrofit interface that ApiClient turns into an implementation
 * with retrofit.create. Every method is a form-encoded POST to an absolute URL, so the client's
 * base URL is not used for any of them. Each returns a Call that sends nothing until the caller
 * runs execute or enqueue. Most calls carry the same AccountID, BusinessID, UserID and ApkID
 * fields. Every response except downloadStatements is parsed by the client's Gson converter into
 * the declared model.
 */
package app.network;

import com.dormedor.corporate.helpers.collections.models.customer.CustomersResponseModel;
import com.dormedor.corporate.helpers.collections.models.payment.PaymentPostResponseModel;
import com.dormedor.corporate.helpers.collections.models.statements.AgeingInvoicesResponseModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementResponseModel;
import com.dormedor.corporate.helpers.collections.models.trasurerdash.ReceiptsResponseModel;

import okhttp3.ResponseBody;

import ge.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/getCustomers")
    Call<CustomersResponseModel> getCustomers(@Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("ApkID") String ApkId, @Field("Page") String page);

    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/getCustomerStatements")
    Call<StatementResponseModel> getCustomerStatements(@Field("CustID") int customerId, @Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("ApkID") String ApkId);

    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/savePaymentByCollector")
    Call<PaymentPostResponseModel> savePaymentByCollector(@Field("CustCode") String customerName, @Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("SupplierID") int supplierId, @Field("ApkID") String ApkId, @Field("CashAmount") Double cashAmount, @Field("CardAmount") Double cardAmount, @Field("ChequeAmount") Double chequeAmount, @Field("OrderID") String orderList, @Field("ChequeDetails") String chequeDetails, @Field("invoiceid") String invoiceId, @Field("paidInvoices") String paidInvoices);

    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/notifyCustomer")
    Call<BaseResponse> notifyCustomer(@Field("CustID") int customerId, @Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("SupplierID") int supplierId, @Field("ApkID") String ApkId);

    /**
     * Returns the same response model as getAgeingCustomerStatements; DocumentID is sent as a
     * string.
     */
    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/getallocatedinvoices")
    Call<AgeingInvoicesResponseModel> getAllocatedInvoices(@Field("CustID") int customerId, @Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("ApkID") String ApkId , @Field("DocumentID") String id);

    /**
     * The body comes back raw, without Gson, and the caller must read and close it; here CustID is
     * a string, and the Dates field takes the dueDays parameter.
     */
    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/download-statements")
    Call<ResponseBody> downloadStatements(@Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("CustID") String customerId, @Field("UserID") int userId, @Field("ApkID") String ApkId, @Field("Dates") String dueDays);

    /**
     * The lower-case dueDays field name is sent exactly as written, unlike the capitalised names
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/getageingCustomerStatements")
    Call<AgeingInvoicesResponseModel> getAgeingCustomerStatements(@Field("CustID") int customerId, @Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("ApkID") String ApkId, @Field("dueDays") String dueDays);


    @FormUrlEncoded
    @POST("https://internalapis.backend.example/api/v5/getTreasurersList")
    Call<ReceiptsResponseModel> getTreasurersList(@Field("AccountID") int accountId, @Field("BusinessID") int businessId, @Field("UserID") int userId, @Field("ApkID") String ApkId);

}
