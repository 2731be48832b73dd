/*
 * Declares the form-encoded POST calls the app makes, which Retrofit turns into the proxy that
 * ApiClient returns from getApi. Each method yields an unexecuted Call, and nothing reaches the
 * network until the caller runs execute or enqueue. Gson then maps the JSON reply into the
 * declared model type. Every endpoint is an absolute URL, so the client's base URL is ignored and
 * several calls go to other hosts. The shared OkHttp interceptors still apply to all of them.
 */
package ge;

import com.dormedor.corporate.helpers.corporate.models.ApkIdResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BrandDetailResponseModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessResponseModel;
import com.dormedor.corporate.helpers.corporate.models.CheckUpdateResponseModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EnabledFeatureResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EnabledFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.LoginResponseModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.ScreenResponseModel;
import com.dormedor.corporate.helpers.corporate.models.SlotResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UnitUserResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UserListResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UserResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {


    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/role/getUserRolePermissions.php/")
    Call<EnabledFunctionResponseModel> getUserRolePermissions(@Field("AccountID") int accountID,
                                                                 @Field("BusinessID") int businessID,
                                                                 @Field("UserID") int userID,
                                                                 @Field("ApkID") String ApkID,
                                                                 @Field("AppType") String appType);

    /**
     * VersionNumber is an int, so it is always sent, for example 12 as "12". Retrofit leaves out
     * of the body any String field given null.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getVersionUpdate.php/")
    Call<CheckUpdateResponseModel> getVersionUpdate(
            @Field("AccountID") int AccountID,
            @Field("AppType") String AppType,
            @Field("Platform") String Platform,
            @Field("VersionNumber") int VersionNumber,
            @Field("ApkID") String ApkID);

    /**
     * The reply is read into the shared BaseResponse envelope, so only its status, message, error,
     * dataCount and object keys are kept.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/firebase/UpdateUserFirebaseToken.php/")
    Call<BaseResponse> updateFirebaseToken(
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("DeviceFirebaseToken") String DeviceFirebaseToken);

    /**
     * The path ends in a slash after the .php name, and the request goes to it exactly as written,
     * slash included.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getUserPersonalInfo.php/")
    Call<UserResponseModel> getUserPersonalInfo(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID);


    /**
     * Posted to a different host from the client's base URL. Platform and UserUID are plain
     * strings sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/createupdateuseruid")
    Call<BaseResponse> createOrUpdateUserUid(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("Platform") String Platform,
            @Field("UserUID") String UserUID);

    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getAccountUserList.php/")
    Call<UserListResponseModel> getAccountUserList(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID);

    /**
     * LastSyncDate passes through as a string with no format checked here, and passing null omits
     * it from the form.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/slots/getAppScreenSlots.php/")
    Call<SlotResponseModel> getAppScreenSlots(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("AppID") String AppID,
            @Field("LastSyncDate") String LastSyncDate);


    /**
     * From and To are free-form strings, and nothing here checks their format or that From comes
     * before To. screenId goes out under the key ScreenID.
     */
    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/get-app-screen-calendar-events")
    Call<EventResponseModel> getAppScreenCalendarEvents(
            @Field("AccountID") int AccountID,
            @Field("ApkID") String ApkID,
            @Field("AppID") String AppID,
            @Field("UserID") int UserID,
            @Field("ScreenID") int screenId,
            @Field("From") String eventStartDate,
            @Field("To") String eventEndDate
    );


    /**
     * This path has no trailing slash, unlike most others in this interface, and the request goes
     * to it exactly as written.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/app/getAppScreens.php")
    Call<ScreenResponseModel> getAppScreens(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("AppID") String AppID,
            @Field("ApkID") String ApkID,
            @Field("BusinessID") int BusinessID);


    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getAccountUserListUnitWise.php/")
    Call<UnitUserResponseModel> getAccountUserListUnitWise(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("UnitID") int unitID);

    /**
     * Served from yet another host, separate from both the base URL host and the portal calls. The
     * userId parameter is sent under UserID.
     */
    @FormUrlEncoded
    @POST("https://api.app.notify.example/api/v20/read-all-notification")
    Call<BaseResponse> readAllNotifications(@Field("AccountID") int AccountID,
                                               @Field("ApkID") String ApkID,
                                               @Field("AppID") String AppID,
                                               @Field("UserID") int userId);


    /**
     * Sends only AccountID and AppID, with no UserID or ApkID, unlike the neighbouring calls.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/app/getUserAppDetails.php/")
    Call<BrandDetailResponseModel> getUserAppDetails(
            @Field("AccountID") int AccountID,
            @Field("AppID") String AppID);


    /**
     * The country code and the number travel as two separate fields, and neither is normalised
     * before sending.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/UserExist.php/")
    Call<BaseResponse> checkUserExists(
            @Field("PhoneNumberCountryCode") String PhoneNumberCountryCode,
            @Field("PhoneNumber") String PhoneNumber,
            @Field("AccountID") int AccountID);


    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getUserProfessionalInfo.php/")
    Call<CorporateUserResponseModel> getUserProfessionalInfo(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID);

    /**
     * Login sends device identity alongside the phone number: DeviceID, DeviceFirebaseToken and
     * DeviceOSType pass through unchanged, and any left null is dropped from the form.
     * AuthInterceptor still adds its Authtoken header to this call.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/UserLogin.php/")
    Call<LoginResponseModel> userLogin(
            @Field("PhoneNumberCountryCode") String PhoneNumberCountryCode,
            @Field("PhoneNumber") String PhoneNumber,
            @Field("DeviceID") String DeviceID,
            @Field("ApkID") String ApkID,
            @Field("DeviceFirebaseToken") String DeviceFirebaseToken,
            @Field("DeviceOSType") String DeviceOSType,
            @Field("AccountID") int AccountID);


    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/business/getAccountBusinesses.php/")
    Call<BusinessResponseModel> getAccountBusinesses(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID);


    /**
     * Data is a single form field holding whatever string the caller builds, so structured device
     * info must be serialised by the caller first.
     */
    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/savedeviceinfo")
    Call<BaseResponse> saveDeviceInfo(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("BusinessID") int BusinessID,
            @Field("Data") String Data);

    /**
     * Shares its URL with getNotificationDetail. The two differ only in the fields sent
     * (LastSyncDate here, NotificationID there) and in the type the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/firebase/getNotifications.php/")
    Call<NotificationResponseModel> getNotifications(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("flag") String flag,
            @Field("LastSyncDate") String LastSyncDate);

    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/get-business-locations")
    Call<LocationResponseModel> getBusinessLocations(@Field("AccountID") int AccountID,
                                                        @Field("BusinessID") int BusinessID,
                                                        @Field("ApkID") String ApkID,
                                                        @Field("UserID") int UserID);

    /**
     * The reply is parsed into BaseResponse, so the notification data is reachable only through
     * getObject, as untyped Gson values such as maps.
     */
    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/firebase/getNotifications.php/")
    Call<BaseResponse> getNotificationDetail(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("flag") String flag,
            @Field("NotificationID") int NotificationID);


    /**
     * Takes the same five fields as getUserRolePermissions but posts to a different host and
     * parses into CorporateFunctionResponseModel.
     */
    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/getPermissions")
    Call<CorporateFunctionResponseModel> getPermissions(
            @Field("AccountID") int accountID,
            @Field("BusinessID") int businessID,
            @Field("UserID") int userID,
            @Field("ApkID") String ApkID,
            @Field("AppType") String appType);

    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getUserAppMenuPermission.php/")
    Call<EnabledFeatureResponseModel> getUserAppMenuPermissions(
            @Field("AccountID") int AccountID,
            @Field("UserID") int UserID,
            @Field("ApkID") String ApkID,
            @Field("AppID") String AppID);

    /**
     * The reply type is the EventTypesResponseModel nested inside EventResponseModel.
     */
    @FormUrlEncoded
    @POST("https://portal.vendor.example/api/get-calendar-event-types")
    Call<EventResponseModel.EventTypesResponseModel> getCalendarEventTypes(
            @Field("AccountID") int AccountID,
            @Field("ApkID") String ApkID,
            @Field("AppID") String AppID,
            @Field("UserID") int UserID);

    @FormUrlEncoded
    @POST("https://apis.vendor.example/v18/api/getApkId.php/")
    Call<ApkIdResponseModel> getApkId(@Field("AppType") String appType,
                                         @Field("DeviceID") String deviceId,
                                         @Field("ApkID") String apkId);

}
