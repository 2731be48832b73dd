/*
 * Declares the Retrofit calls the app makes to two HR back ends. Paths built on the host constant
 * go to one server, and paths that spell out ApiClient's base address go to that client's server.
 * All calls but sendExpenseRequest are form-encoded POSTs; most send account, business, user and
 * apk identifiers plus call-specific fields. Each returns an unexecuted Call that the caller must
 * execute or enqueue, and the reply is parsed into the named model by the Gson converter ApiClient
 * installs.
 */
package app.api;

import com.dormedor.corporate.helpers.hrm.models.AbsenteeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceOverviewResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonResponseModel;
import com.dormedor.corporate.helpers.hrm.models.AttendanceResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentNameResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentTypeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.EmployeeDetailResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveApprovalStatusResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveStatsResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.helpers.hrm.models.attendance.WorkSummaryResponseModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ge.BaseResponse;

import retrofit2.Call;

public interface HrmApi {



    /**
     * Interface fields are implicitly static final, so host plus a literal is a compile-time
     * constant that annotations accept; since the result is an absolute URL, Retrofit ignores
     * ApiClient's base URL for these calls.
     */
    String host = "https://api.app.hrportal.example/api/v20/";
    /**
     * Arguments are positional, so order matters: here ApkID precedes UserID, the reverse of the
     * attendance calls below, and the range fields are named FromDate and ToDate.
     */
    @FormUrlEncoded
    @POST(host + "hrm-get-attendance-shift-analysis")
    Call<WorkSummaryResponseModel> getAttendanceShiftAnalysis(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("ApkID") String apkID, @Field("UserID") int userID, @Field("FromDate") String dateFrom,
            @Field("ToDate") String dateTo);
    /**
     * Shares its path with postAttendance; the two differ only in the fields sent and the model
     * the reply is parsed into, so the flag value and the extra fields are what tell them apart on
     * the wire.
     */
    @FormUrlEncoded
    @POST(host + "attendance-history")
    Call<AttendanceResponseModel> getAttendanceHistory(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("flag") String flag,
            @Field("LastSyncDate") String lastSyncDate);
    /**
     * The full address written here matches ApiClient's base URL, so the request reaches the same
     * server a relative path would; only the host-based calls go elsewhere.
     */
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/absentusers/getAccountAbsentUsers.php")
    Call<AbsenteeResponseModel> getAbsentUsers(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("FromDate") String dateFrom,
            @Field("ToDate") String dateTo);
    /**
     * IsAllUser is an int rather than a boolean, and the range fields are DateFrom and DateTo,
     * unlike the FromDate and ToDate used by getAttendanceShiftAnalysis and getAbsentUsers.
     */
    @FormUrlEncoded
    @POST(host + "hrm-get-shifts")
    Call<ShiftResponseModel> getShifts(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("IsAllUser") int isAllUser,
            @Field("DateFrom") String dateFrom, @Field("DateTo") String dateTo);
    /**
     * No BusinessID is sent; the request is keyed by account, apk, user and LeaveID only.
     */
    @FormUrlEncoded
    @POST(host + "hrm-get-leave-approval-status")
    Call<LeaveApprovalStatusResponseModel> getLeaveApprovalStatus(
            @Field("AccountID") int accountID, @Field("ApkID") String apkID, @Field("UserID") int userID,
            @Field("LeaveID") int leaveID);
    /**
     * Returns just the generic BaseResponse; TimeType and status travel as plain ints.
     */
    @FormUrlEncoded
    @POST(host + "update-attendance-status")
    Call<BaseResponse> updateAttendanceStatus(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("flag") String flag,
            @Field("AttendanceID") int attendanceID, @Field("TimeType") int timeType, @Field("status") int status
    );
    /**
     * Takes the five-field shape shared by several lookup calls below: account, business and user
     * ids, apk id, then LastSyncDate as a preformatted string.
     */
    @FormUrlEncoded
    @POST(host + "get-locations")
    Call<AttendanceLocationResponseModel> getLocations(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/leavetype/getAccountLeaveType.php")
    Call<LeaveTypeResponseModel> getLeaveTypes(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/documenttype/getAccountDocumentType.php")
    Call<DocumentTypeResponseModel> getDocumentTypes(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/leavetype/getAccountLeaveDocuments.php")
    Call<DocumentRelationResponseModel> getLeaveDocuments(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/employee/getAccountEmploymentDetails.php")
    Call<EmployeeDetailResponseModel> getEmploymentDetails(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    /**
     * ApkID precedes UserID here, as in the other expense calls; ExpenseGroupID, PerPage and
     * PageNo are sent exactly as passed.
     */
    @FormUrlEncoded
    @POST(host + "hrm-get-expense-request")
    Call<ResponseModels.ExpensesResponseModel> getExpenses(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("ApkID") String apkID, @Field("UserID") int userID,
            @Field("ExpenseGroupID") int expenseGroupId, @Field("PerPage") int perPage, @Field("PageNo") int pageNo
    );
    @FormUrlEncoded
    @POST(host + "get-reasons")
    Call<AttendanceReasonResponseModel> getAttendanceReasons(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST(host + "attendance-system")
    Call<AttendanceOverviewResponseModel> getAttendanceOverview(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    /**
     * Mixes int codes with a free-text ActionResponse string and sends no BusinessID.
     */
    @FormUrlEncoded
    @POST(host + "update-actionable-message")
    Call<BaseResponse> updateActionableMessage(
            @Field("AccountID") int accountID, @Field("ApkID") String apkID, @Field("UserID") int userID,
            @Field("ActionID") int actionId, @Field("ActionPerformed") int actionPerformed, @Field("ResponseType") int responseType, @Field("ActionResponse") String actionResponse
    );
    @FormUrlEncoded
    @POST(host + "hrm-get-expense-group")
    Call<ResponseModels.ExpenseGroupsResponseModel> getExpenseGroups(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("ApkID") String apkID, @Field("UserID") int userID,
            @Field("PerPage") int perPage, @Field("PageNo") int pageNo
    );
    /**
     * Like getLeaveEmployees, adds an int SelectedYear before LastSyncDate to the usual five-field
     * shape.
     */
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/leaveapply/getAccountLeaveApplied.php")
    Call<LeaveResponseModel> getLeaveApplied(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("SelectedYear") int selectedYear,
            @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/documentname/getAccountDocumentName.php")
    Call<DocumentNameResponseModel> getDocumentNames(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("LastSyncDate") String lastSyncDate
    );
    @FormUrlEncoded
    @POST("https://apis.corpsuite.example/v18/" + "api/hr/leave/leaveapply/getAccountLeaveEmployee.php")
    Call<LeaveStatsResponseModel> getLeaveEmployees(
            @Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID, @Field("SelectedYear") int selectedYear,
            @Field("LastSyncDate") String lastSyncDate
    );
    /**
     * Sends the same four fields in the same order as getLeaveApprovalStatus.
     */
    @FormUrlEncoded
    @POST(host + "cancel-leave")
    Call<BaseResponse> cancelLeave(
            @Field("AccountID") int accountID, @Field("ApkID") String apkID, @Field("UserID") int userID, @Field("LeaveID") int leaveID
    );
    /**
     * The only call without form encoding: the Gson converter serializes the whole
     * PostExpenseModel into the request body, so that model's fields, not Field annotations,
     * decide the payload keys.
     */
    @POST(host + "hrm-send-expense-request")
    Call<ResponseModels.PostExpenseRequestResponseModel> sendExpenseRequest(@Body ResponseModels.PostExpenseModel model);
    /**
     * Posts to the same path as getAttendanceHistory with many more fields. WorkedHours is sent as
     * a double, while Latitude, Longitude, BreakDuration, Time and Date are strings that callers
     * must format before the call.
     */
    @FormUrlEncoded
    @POST(host + "attendance-history")
    Call<AttendancePostResponseModel> postAttendance(
            @Field("AccountID")int accountID, @Field("BusinessID")int businessID, @Field("UserID")int userID, @Field("ApkID") String apkID, @Field("flag") String flag, @Field("AttendanceID") int attendanceID,
            @Field("AttendanceOverviewID") int attendanceOverviewID, @Field("LocationID") int locationID, @Field("TimeType") int timeType, @Field("AttendanceType") int attendanceType,
            @Field("WorkedHours") double workedHours, @Field("ReasonID") int reasonID, @Field("Time") String time,
            @Field("Date") String date, @Field("MessageID") String messageID, @Field("ChatNode") String chatNode, @Field("ShiftID") int shiftID,
            @Field("Latitude") String latitude, @Field("Longitude") String longitude, @Field("BreakDuration") String breakDuration

    );
 }
