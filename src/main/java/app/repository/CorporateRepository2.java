package app.repository;

import androidx.lifecycle.MutableLiveData;

import ge.ApiResult;
import ge.ApiService;
import ge.BaseResponse;
import app.network.CorporateApiClient;

import com.dormedor.corporate.helpers.corporate.models.ApkIdResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessResponseModel;
import com.dormedor.corporate.helpers.corporate.models.LoginResponseModel;

import java.io.IOException;
import java.net.HttpURLConnection;

import xm.b_2;
import xm.d_2;
import xm.r_2;

/**
 * Unlike HrmRepository, these methods publish no value before the request. Observers receive only
 * the final success or error result.
 */
public class CorporateRepository2 {
    private static CorporateRepository2 instance;
    private ApiService api;

    /**
     * The instance is created once under the class lock. Later calls return the same object.
     */
    public static CorporateRepository2 getInstance() {
        if (instance == null) {
            synchronized (CorporateRepository2.class) {
                if (instance == null) {
                    instance = new CorporateRepository2();
                }
            }
        }
        return instance;
    }

    /**
     * The API client is fetched on first use and reused for every call after that.
     */
    private void initApi() {
        if (api == null) {
            api = CorporateApiClient.getInstance().getApi();
        }
    }

    public MutableLiveData<ApiResult> authenticate(String deviceId, String pin, String emailId, String osId,
                                          String model, String deviceName, int deviceType) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();

        b_2<LoginResponseModel> apiCall = api.userLogin(deviceId, pin, emailId, osId, model, deviceName, deviceType);
        apiCall.c0(new d_2<LoginResponseModel>() {
            @Override
            public void a(b_2<LoginResponseModel> call, r_2<LoginResponseModel> response) {
                // Success needs both the HTTP code and the body's statusCode to be 200. Anything
                // else becomes an error result built from the HTTP code and the error body.
                if (response.b() == HttpURLConnection.HTTP_OK && response.a() != null && response.a().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.a()));
                } else {
                    try {
                        // If reading the error body fails, the status text from f() is used as the
                        // message instead.
                        liveData.setValue(new ApiResult(true, response.b(), response.d().m()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.b(), response.f()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<LoginResponseModel> call, Throwable t) {
                // Code 0 separates a failed call with no HTTP response from real HTTP error codes.
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    public MutableLiveData<ApiResult> getBusinesses(final int accountId, int userId, String emailId, String apkID) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        b_2<BusinessResponseModel> apiCall = api.getAccountBusinesses(accountId, userId, emailId);
        apiCall.c0(new d_2<BusinessResponseModel>() {
            @Override
            public void a(b_2<BusinessResponseModel> call, r_2<BusinessResponseModel> response) {
                if (response.b() ==  HttpURLConnection.HTTP_OK && response.a() != null && response.a().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.a()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.b(), response.d().m()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.b(), response.f()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<BusinessResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    public MutableLiveData<ApiResult> getApkId(String emailId, String deviceId) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        // The third argument is a fixed string sent on every request.
        b_2<ApkIdResponseModel> apiCall = api.getApkId(emailId, deviceId, "cr_1_68");
        apiCall.c0(new d_2<ApkIdResponseModel>() {
            @Override
            public void a(b_2<ApkIdResponseModel> call, r_2<ApkIdResponseModel> response) {
                if (response.b() ==  HttpURLConnection.HTTP_OK && response.a() != null && response.a().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.a()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.b(), response.d().m()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.b(), response.f()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<ApkIdResponseModel> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

    public MutableLiveData<ApiResult> login(String username, String password, int accountID) {
        initApi();
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<>();
        // Sends the credentials to checkUserExists. A 200 result here means the body's statusCode
        // was also 200.
        b_2<BaseResponse> apiCall = api.checkUserExists(username, password, accountID);
        apiCall.c0(new d_2<BaseResponse>() {
            @Override
            public void a(b_2<BaseResponse> call, r_2<BaseResponse> response) {
                if (response.b() ==  HttpURLConnection.HTTP_OK && response.a() != null && response.a().getStatusCode() == HttpURLConnection.HTTP_OK) {
                    liveData.setValue(new ApiResult(response.a()));
                } else {
                    try {
                        liveData.setValue(new ApiResult(true, response.b(), response.d().m()));
                    } catch (IOException e) {
                        liveData.setValue(new ApiResult(true, response.b(), response.f()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<BaseResponse> call, Throwable t) {
                liveData.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });

        return liveData;
    }

}
