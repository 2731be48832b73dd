/*
 * Declares the form-encoded POST endpoints for e-learning actions. Each is an absolute URL built
 * from the host constant, so the Retrofit base URL does not apply. Every parameter becomes one
 * form field in the request body, with ints sent as decimal text. Calls come back unexecuted for
 * the caller to run.
 */
package app.api;

import app.elearning2.BadgeSummaryResponse;
import app.elearning2.EventListResponse;
import app.elearning2.EventListResponse2;
import app.elearning2.SlideListResponse;
import app.elearning2.UserAverageResponse;

import ge.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for the e-learning actions of RemoteRepository: a lesson's slides, event
 * registration and joining, the learner and manager dashboards, the lesson report and the
 * profile. Served by api.ApiClient.
 */
public interface ApiService {

    /**
     * A separate constant from api.ApiService.host, even though both prefix the same API. Moving
     * the whole e-learning API means changing both.
     */
    String host = "https://api.app.elearning.example/api/v20/";

    /** flag "create" or "update"; IsRegistered 1 books the date, 0 cancels the booking. */
    @FormUrlEncoded
    @POST(host + "elearning-event-registration")
    Call<EventListResponse2> cancelEventRegistration(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID,
                                      @Field("ApkID") String apkID, @Field("flag") String flag, @Field("EventID") int eventID,
                                      @Field("EventDateTimeID") int eventDateTimeID, @Field("IsRegistered") int isRegistered);

    /**
     * Uses the same endpoint and fields as cancelEventRegistration. What the request does depends
     * entirely on the flag and IsRegistered values the caller passes.
     */
    @FormUrlEncoded
    @POST(host + "elearning-event-registration")
    Call<EventListResponse2> registerForEvent(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID,
                                         @Field("ApkID") String apkID, @Field("flag") String flag, @Field("EventID") int eventID,
                                         @Field("EventDateTimeID") int eventDateTimeID, @Field("IsRegistered") int isRegistered);

    /**
     * UserID and LessonID are strings here, while most methods take an int UserID. Both are sent
     * as text in the form body, so the request has the same shape either way.
     */
    @FormUrlEncoded
    @POST(host + "elearning-get-slides")
    Call<SlideListResponse> getSlides(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") String userID,
                                      @Field("ApkID") String apkID, @Field("LessonID") String lessonID);

    /** The manager's view: each user's monthly averages at a location. */
    @FormUrlEncoded
    @POST(host + "elearning-get-manager-averages")
    Call<UserAverageResponse> getManagerAverages(@Field("BusinessID") int businessID, @Field("UserID") int userID, @Field("ApkID") String apkID,
                                            @Field("ReportingMonth") String reportingMonth, @Field("LocationID") String locationID);

    /** The learner's own monthly averages. */
    @FormUrlEncoded
    @POST(host + "elearning-get-user-averages")
    Call<UserAverageResponse> getUserAverages(@Field("AccountID") int accountID, @Field("UserID") int userID, @Field("ApkID") String apkID,
                                            @Field("ReportingMonth") String reportingMonth, @Field("UserIDs") String userIDs);

    /** The joining link of an event the user is booked on. */
    @FormUrlEncoded
    @POST(host + "elearning-event-join")
    Call<EventListResponse> joinEvent(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID,
                                          @Field("ApkID") String apkID, @Field("EventID") int eventID);

    /**
     * Unlike the other actions it sends no ApkID, and it takes UserID as a string.
     */
    @FormUrlEncoded
    @POST(host + "elearning-save-profile")
    Call<BaseResponse> saveProfile(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") String userID,
                                   @Field("Name") String name, @Field("Phone") String phone, @Field("Email") String email);

    /** A finished lesson's report: its slide attempts (JSON) and progress; answers the badges it earned. */
    @FormUrlEncoded
    @POST(host + "elearning-lesson-report")
    Call<BadgeSummaryResponse> sendReport(@Field("AccountID") int accountID, @Field("BusinessID") int businessID, @Field("UserID") int userID,
                                          @Field("ApkID") String apkID, @Field("LessonID") int lessonID, @Field("ProgressPercentage") int progressPercentage,
                                          @Field("Slides") String slides, @Field("ReportingMonth") String reportingMonth,
                                          @Field("AssignmentID") String assignmentID);
}
