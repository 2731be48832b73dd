/*
 * Wraps the collections endpoints of the app's API service: customer lists, customer statements
 * and their download, ageing and allocated invoices, treasurer receipts, customer notifications
 * and payment posting. Each method fills the shared ApiService through initApi, queues one
 * Retrofit call and returns a MutableLiveData at once. Each result first holds ApiResult(true) as
 * a pending state. The callback then replaces it with the response body on success, or with an
 * error ApiResult carrying the HTTP code (0 for most transport failures) and an error text. Most
 * methods count a call as a success only with HTTP 200, a non-null body and a body status code of
 * 200. downloadStatements skips the body status check.
 */
package app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.customer.CustomersResponseModel;
import com.dormedor.corporate.helpers.collections.models.payment.PaymentPostResponseModel;
import com.dormedor.corporate.helpers.collections.models.payment.PostPaymentModel;
import com.dormedor.corporate.helpers.collections.models.statements.AgeingInvoicesResponseModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementResponseModel;
import com.dormedor.corporate.helpers.collections.models.trasurerdash.ReceiptsResponseModel;

import java.io.IOException;

import ge.ApiResult;
import ge.BaseResponse;
import okhttp3.ResponseBody;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs2.AppPreferences;
import app.statements.StatementUtils;
import app.utils.CommonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Usually reached through getInstance. The public constructor also allows separate instances, each
 * with its own api field.
 */
public class CollectionsRepository {

    /**
     * The shared instance returned by getInstance.
     */
    private static CollectionsRepository instance;
    /**
     * API service, created once by initApi and reused by every call of this instance.
     */
    private ApiService api;

    public CollectionsRepository() {
    }

    /**
     * Creates the shared instance on the first call using a double null check around a
     * synchronized block. Later calls return it without locking.
     */
    public static CollectionsRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                if (instance == null) {
                    instance = new CollectionsRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Gets the service from ApiClient only while api is null, so all later calls reuse the first
     * service stored.
     */
    private void initApi() {
        if (api == null) {
            api = ApiClient.getInstance().getApiService();
        }
    }

    /**
     * Downloads a statement report and passes the raw response body through unchanged. The first
     * argument is the customer.
     */
    public MutableLiveData<ApiResult> downloadStatements(final String customerId, final String dates) {
        initApi();
        // Account, business, user and apk ids are read from preferences on each call, so the
        // download follows whichever account and business are selected at that moment.
        AppPreferences prefs= AppPreferences.getInstance(BaseApplication.getInstance());
        int account = prefs.getSelectedAccountId();
        int business = prefs.getSelectedBusinessId();
        int user = prefs.getInt("user_id");
        String apk = prefs.getApkId();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));
        api.downloadStatements(account, business, customerId, user,apk, dates).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the HTTP code and a non-null body are checked. The raw okhttp ResponseBody
                // itself is handed to the observer, who reads its content.
                if (response.code() == 200 && response.body() != null)
                    result.setValue(new ApiResult(response.body()));
                else {
                    try {
                        // The error body text is preferred. If reading it throws, the fallback
                        // text from response.message() is used. The HTTP code is kept in both cases.
                        String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                        result.setValue(new ApiResult(true, response.code(), error));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures carry code 0 so observers can tell them apart from HTTP error
                // codes.
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }


        });
        return result;
    }

    /**
     * Requests the ageing invoices of one customer for the given due days.
     */
    public MutableLiveData<ApiResult> getAgeingInvoices(final int customerId, final int accountId, int userId, final String apkId, final int businessId, String dueDays) {
        // Callers supply every id here, and none are read from preferences.
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));
        // Concatenating with "" turns a null dueDays into the text "null".
        api.getAgeingCustomerStatements(customerId, accountId, businessId, userId, apkId, "" + dueDays)
                .enqueue(new Callback<AgeingInvoicesResponseModel>() {
                    @Override
                    public void onResponse(Call<AgeingInvoicesResponseModel> call, Response<AgeingInvoicesResponseModel> response) {
                        // An HTTP 200 whose body reports another status code is treated as an
                        // error and keeps the HTTP code 200 in the result.
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200)
                            result.setValue(new ApiResult(response.body()));
                        else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AgeingInvoicesResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult(true, 0, t.getMessage()));
                        t.printStackTrace();
                    }
                });

        return result;
    }


    /**
     * Takes the same parameters as getAgeingInvoices, a document id last, but calls the allocated invoices endpoint.
     */
    public MutableLiveData<ApiResult> getAllocatedInvoices(final int customerId, final int accountId, int userId, final String apkId, final int businessId, String documentId) {
        // The body is parsed into AgeingInvoicesResponseModel, the same type getAgeingInvoices
        // uses, so one observer can handle the results of both calls.
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));
        // The document id is passed as it is, so a null id stays null here.
        api.getAllocatedInvoices(customerId, accountId, businessId, userId, apkId, documentId)
                .enqueue(new Callback<AgeingInvoicesResponseModel>() {
                    @Override
                    public void onResponse(Call<AgeingInvoicesResponseModel> call, Response<AgeingInvoicesResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200)
                            result.setValue(new ApiResult(response.body()));
                        else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AgeingInvoicesResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult(true, 0, t.getMessage()));
                        t.printStackTrace();
                    }
                });

        return result;
    }

    /**
     * Requests the statements of one customer.
     */
    public MutableLiveData<ApiResult> getStatement(int customerId, final int accountId, int userId, final String apkId, final int businessId) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));
        // The business id is sent before the user id.
        api.getCustomerStatements(customerId, accountId, businessId, userId, apkId)
                .enqueue(new Callback<StatementResponseModel>() {
                    @Override
                    public void onResponse(Call<StatementResponseModel> call, Response<StatementResponseModel> response) {
                        // The same three-part success test applies here. A failed read of the
                        // error body falls back to response.message() with the HTTP code kept.
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200)
                            result.setValue(new ApiResult(response.body()));
                        else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatementResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult(true, 0, t.getMessage()));
                        t.printStackTrace();
                    }
                });

        return result;
    }

    /**
     * Fetches customers for the given account and business. The ids come from the caller, and a
     * fixed "1" is sent as the fifth request argument.
     */
    public MutableLiveData<ApiResult> getCustomers(final int accountId, final int businessId, final int userId, final String apkId) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));
        api.getCustomers(accountId, businessId, userId, apkId, "1")
                .enqueue(new Callback<CustomersResponseModel>() {
                    @Override
                    public void onResponse(Call<CustomersResponseModel> call, Response<CustomersResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200)
                            result.setValue(new ApiResult(response.body()));
                        else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomersResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult(true, 0, t.getMessage()));
                        t.printStackTrace();
                    }
                });

        return result;
    }

    /**
     * Requests the receipts of the treasurers list.
     */
    public MutableLiveData<ApiResult> getReceipts(final int accountId, final int userId, String apkId, final int businessId) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        result.setValue(new ApiResult(true));

        Call<ReceiptsResponseModel> treasurers = api.getTreasurersList(accountId, businessId, userId,
                apkId);
        result.setValue(new ApiResult(true));
        treasurers.enqueue(new Callback<ReceiptsResponseModel>() {
            @Override
            public void onResponse(Call<ReceiptsResponseModel> call, Response<ReceiptsResponseModel> response) {
                // A successful result holds the ReceiptsResponseModel body as it was received.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                        result.setValue(new ApiResult(true, response.code(), error));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReceiptsResponseModel> call, Throwable t) {
                // Unlike the other methods, a transport failure here wraps only the message,
                // through the single-string ApiResult constructor, and logs it under the DASH tag
                // without printing the stack trace.
                result.setValue(new ApiResult(t.getMessage()));
                Log.d("DASH", "ERROR: " + t.getMessage());
            }
        });
        return result;
    }

    /**
     * Posts notifyCustomer. The business id is sent before the user id and
     * the fifth is fixed at 0.
     */
    public MutableLiveData<ApiResult> notifyCustomer(int customerId, int accountId, int userId, String apkId, int businessId) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        result.setValue(new ApiResult(true));
        Call<BaseResponse> call = api.notifyCustomer(customerId, accountId, businessId, userId, 0, apkId);
        result.setValue(new ApiResult(true));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On success the observer receives the plain BaseResponse body. This call returns
                // no other data.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                        result.setValue(new ApiResult(true, response.code(), error));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * Posts one collector payment built from postPaymentModel. It sends the customer code, the
     * account, business and user ids, a fixed 0, the apk id, and the cash, card and cheque
     * amounts. It also sends a key built from the customer id and three JSON strings: the cheque
     * details and the excluded and date-range ids of the amount model. getAmountModel() must not
     * return null, because both id lists are read from it before the request is built.
     */
    public MutableLiveData<ApiResult> postPayment(int accountId, int businessId, int userId, String apkId, PostPaymentModel postPaymentModel) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        result.setValue(new ApiResult(true));
        Call<PaymentPostResponseModel> call = api.savePaymentByCollector(postPaymentModel.getCustomerCode(),
                accountId, businessId, userId, 0, apkId, postPaymentModel.getCashAmount(),
                postPaymentModel.getCardAmount(), postPaymentModel.getChequeAmount(), StatementUtils.buildUniqueKey(postPaymentModel.getCustomerID()),
               CommonUtils.toJson(postPaymentModel.getChequeDetails()), CommonUtils.toJson(postPaymentModel.getAmountModel().getExcludedIds()),
                CommonUtils.toJson(postPaymentModel.getAmountModel().getDateRangeIds()));

        result.setValue(new ApiResult(true));

        call.enqueue(new Callback<PaymentPostResponseModel>() {
            @Override
            public void onResponse(Call<PaymentPostResponseModel> call, Response<PaymentPostResponseModel> response) {
                // Success is logged with the body status code before the PaymentPostResponseModel
                // body is posted to observers.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    Log.d("PAYMENT", "PAYMENT SUCCESFUL->" + response.body().getStatusCode());
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                        result.setValue(new ApiResult(true, response.code(), error));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentPostResponseModel> call, Throwable t) {
                // A transport failure carries code 0 and the throwable's message. The payment may
                // or may not have reached the server in that case, and this method does not check.
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }
}
