/*
 * Wraps calls on a Retrofit ApiService for warehouse transfers, package types, products by
 * location and transaction updates, turning each asynchronous reply into one ApiResult set on a
 * MutableLiveData that the caller receives straight away. Every public method first calls
 * ensureService, which fetches the service from the shared ApiClient on first use and reuses it
 * afterwards, then enqueues its call. The four callbacks share one rule: HTTP 200 with a body
 * whose own status code is 200 gives a success result holding the body, anything else gives an
 * error result with the HTTP code, and a transport failure gives code 0.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.stock.model.Sale;

import app.warehouse.data.LineEntry;
import app.warehouse.data.PackageTypeResponse;
import app.warehouse.data.ProductResponse;

import ge.ApiResult;
import ge.BaseResponse;

import network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class RemoteRepository2 {
    private static RemoteRepository2 instance;
    /**
     * Created on the first ensureService call and kept for the life of the singleton.
     */
    private ApiService rrPosService;

    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * inner test under the lock stops two racing threads from each building one.
     */
    public static RemoteRepository2 getInstance() {
        if (instance == null)
            synchronized (RemoteRepository2.class) {
                if (instance == null)
                    instance = new RemoteRepository2();
            }

        return instance;
    }

    private void ensureService() {
        if (rrPosService == null)
            rrPosService = network.ApiClient.getInstance().getApi();
    }

    /**
     * Success needs HTTP 200, a body, and body status 200. An error posts ApiResult(true, code,
     * text), where the text is the error body, or the HTTP message when there is no error body.
     * If reading the error body throws IOException, the
     * HTTP message is used instead. A transport failure posts code 0 with the throwable's message.
     */
    public MutableLiveData<ApiResult> createTwlMobileApp(int accountId, int businessId, int userId, String apkId, int locationFromId, String locationFromName, int locationToId, String locationToName, String deviceId, String lines) {
        // Must run before the call below, since rrPosService stays null until the first
        // ensureService.
        ensureService();
        final MutableLiveData<ApiResult> mObserveJob = new MutableLiveData<>();
        rrPosService.createTwlMobileApp(accountId, businessId, userId, apkId, locationFromId, locationFromName, locationToId, locationToName, deviceId, lines).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    mObserveJob.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        // A response body can be read only once, so the error text is read here
                        // and passed straight in; the ternary falls back to the status message
                        // when the server sent no error body.
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                mObserveJob.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();

            }
        });
        return mObserveJob;
    }

    /**
     * Fetch package types.
     */
    public MutableLiveData<ApiResult> getPackageType(int accountId, int businessId, int userId, String apkId) {
        ensureService();
        final MutableLiveData<ApiResult> mObserveJob = new MutableLiveData<>();
        rrPosService.getPackageType(accountId, businessId, userId, apkId).enqueue(new Callback<PackageTypeResponse>() {
            @Override
            public void onResponse(Call<PackageTypeResponse> call, Response<PackageTypeResponse> response) {
                // Both the HTTP code and the body's status must be 200. For example, HTTP 200 with
                // a body status of 404 takes the error branch with code 200, and because a
                // successful HTTP reply has no error body, the text is the HTTP message.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    mObserveJob.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageTypeResponse> call, Throwable t) {
                // Code 0 marks a failure with no HTTP reply at all, such as a lost connection; the
                // text is the throwable's message, which can be null.
                mObserveJob.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return mObserveJob;
    }

    /**
     * Fetch products through the product by location endpoint.
     */
    public MutableLiveData<ApiResult> getProductByLocation(int accountId, int businessId, int userId, String apkId, int locationId, String locationType) {
        ensureService();
        final MutableLiveData<ApiResult> mObserveJob = new MutableLiveData<>();
        rrPosService.getProductByLocation(accountId, businessId, userId, apkId, locationId, locationType).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {

                // The same three-part success test as the other calls, applied to a
                // ProductResponse body.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    mObserveJob.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                mObserveJob.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return mObserveJob;
    }

    /**
     * Update a transaction and attach the given line details to a successful result.
     */
    public MutableLiveData<ApiResult> updateTransaction(int accountId, int businessId, int userId, String apkId, long documentId, final String linesJson, final String packagesJson, final int headerIsProcessed, final Sale transactionLine) {
        ensureService();
        final MutableLiveData<ApiResult> mObserveJob = new MutableLiveData<>();
        // Only the server-side arguments go to the service; transactionLine is held by this
        // callback alone and is attached to the body on success.
        rrPosService.updateTransaction(accountId, businessId, userId, apkId, documentId, linesJson, packagesJson, headerIsProcessed).enqueue(new Callback<LineEntry>() {
            @Override
            public void onResponse(Call<LineEntry> call, Response<LineEntry> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    // On success, the caller's lines, packages, header flag and Sale are copied onto
                    // the returned LineEntry, so observers receive them along with the server's
                    // response. Failures carry none of them.
                    response.body().setTransactionLine(transactionLine);
                    response.body().setLineCode(linesJson);
                    response.body().setLineNote(packagesJson);
                    response.body().setSelectedQuantity(headerIsProcessed);
                    mObserveJob.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        mObserveJob.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LineEntry> call, Throwable t) {
                // Transport failures carry none of the caller's line data, only code 0 and the
                // throwable's message.
                mObserveJob.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return mObserveJob;
    }


}
