/*
 * Declares the GET endpoints the e-learning sync pulls from. Each is an absolute URL built from
 * the host constant plus a path, so Retrofit ignores its base URL for them. Every argument becomes
 * a query parameter, and ints are sent as decimal text. Calls come back unexecuted, so the caller
 * chooses between execute and enqueue.
 */
package api;

import app.elearning2.BadgeResponse;
import app.elearning2.CategoryListResponse;
import app.elearning2.CourseListResponse;
import app.elearning2.DashboardResponse;
import app.elearning2.EventListResponse2;
import app.elearning2.GlossaryResponse;
import app.elearning2.ItemListResponse;
import app.elearning2.ItemResponse;
import app.elearning2.LessonListResponse;
import app.elearning2.ProgressResponse;
import app.elearning2.ReportResponse;
import app.elearning2.TagsResponse;
import app.elearning2.UserBadgeSummaryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the e-learning sync (SyncServiceELearning). Each read takes the selected
 * account, business, user and APK id; LastSyncDate (GMT "yyyy-MM-dd HH:mm:ss", empty for all) asks
 * only for what changed since.
 */
public interface ApiService {

    /**
     * The shared prefix of every path below and also the base URL that ApiClient hands to
     * Retrofit, so changing it moves all of these endpoints together.
     */
    String host = "https://api.app.elearning.example/api/v20/";

    /**
     * Example: getCourseCategories(1, 2, 3, apk, "") requests host plus
     * elearning-get-course-categories with AccountID=1, BusinessID=2, UserID=3, the ApkID and an
     * empty LastSyncDate.
     */
    @GET(host + "elearning-get-course-categories")
    Call<CategoryListResponse> getCourseCategories(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                                   @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    @GET(host + "elearning-get-courses")
    Call<CourseListResponse> getCourses(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                        @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    /** The user's dashboard lists: my courses and the latest courses. */
    @GET(host + "elearning-get-course-bookmarks")
    Call<DashboardResponse> getCourseBookmarks(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                               @Query("ApkID") String apkID);

    @GET(host + "elearning-get-lessons")
    Call<LessonListResponse> getLessons(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                        @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    @GET(host + "elearning-get-slides-progress")
    Call<ReportResponse> getSlidesProgress(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                           @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    /**
     * Badge definitions here and the users' badge awards in getBadgeUsers are separate reads with
     * the same five parameters, so a full badge sync needs both.
     */
    @GET(host + "elearning-get-badges")
    Call<BadgeResponse> getBadges(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                  @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    @GET(host + "elearning-get-badge-users")
    Call<UserBadgeSummaryResponse> getBadgeUsers(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                                 @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    @GET(host + "elearning-get-glossary")
    Call<GlossaryResponse> getGlossary(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                       @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    @GET(host + "elearning-get-events")
    Call<ItemResponse> getEvents(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                 @Query("ApkID") String apkID, @Query("LastSyncDate") String lastSyncDate);

    /** flag "read" lists the user's event registrations. */
    @GET(host + "elearning-event-attendance")
    Call<EventListResponse2> getEventAttendance(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                                @Query("ApkID") String apkID, @Query("flag") String flag, @Query("LastSyncDate") String lastSyncDate);

    /**
     * Sends no LastSyncDate, so this read cannot be narrowed to recent changes the way the others
     * can.
     */
    @GET(host + "elearning-get-completed-events")
    Call<ItemListResponse> getCompletedEvents(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                              @Query("ApkID") String apkID);

    /** IsUnit 1: the progress of the user's unit; 0: of the manager's location. RepCode narrows to one rep. */
    @GET(host + "elearning-get-course-analytics")
    Call<ProgressResponse> getCourseAnalytics(@Query("AccountID") int accountID, @Query("BusinessID") int businessID, @Query("UserID") int userID,
                                              @Query("ApkID") String apkID, @Query("LocationID") int locationID, @Query("RepCode") String repCode,
                                              @Query("IsUnit") int isUnit, @Query("LastSyncDate") String lastSyncDate);

    /**
     * The only read without BusinessID; tags are requested per account and user alone.
     */
    @GET(host + "elearning-get-tags")
    Call<TagsResponse> getTags(@Query("AccountID") int accountID, @Query("UserID") int userID, @Query("ApkID") String apkID,
                               @Query("LastSyncDate") String lastSyncDate);
}
