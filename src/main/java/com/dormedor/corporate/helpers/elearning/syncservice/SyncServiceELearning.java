/*
 * Downloads a user's e-learning data from the remote API and stores it in the local e-learning
 * database, one entity type at a time, inside a bound Android service. A run starts in
 * startFullSync and moves through a fixed chain. Each sync method enqueues one Retrofit call, and
 * its callback passes a completeness flag to an on...Fetched method. That method writes the rows
 * on a new worker thread, and the matching timestamp method, posted back to the main thread,
 * records times in preferences and starts the next step. The lists, totalCount and the session
 * flag are shared by every step, and the tag step ends the run by requesting a stop.
 */
package com.dormedor.corporate.helpers.elearning.syncservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.elearning2.Badge;
import app.elearning2.BadgeLesson;
import app.elearning2.BadgeResponse;
import app.elearning2.CategoryListResponse;
import app.elearning2.Category;
import app.elearning2.Course;
import app.elearning2.CourseListResponse;
import app.elearning2.Dashboard;
import app.elearning2.DashboardResponse;
import app.elearning2.Event;
import app.elearning2.EventDateTime;
import app.elearning2.EventListResponse2;
import app.elearning2.EventRegistration;
import app.elearning2.EventSchedule;
import app.elearning2.Glossary;
import app.elearning2.GlossaryData;
import app.elearning2.GlossaryItem;
import app.elearning2.GlossaryLanguage;
import app.elearning2.GlossaryResponse;
import app.elearning2.Hint;
import app.elearning2.ItemListResponse;
import app.elearning2.ItemResponse;
import app.elearning2.Lesson;
import app.elearning2.LessonListResponse;
import app.elearning2.ProgressRecord;
import app.elearning2.ProgressResponse;
import app.elearning2.ReportResponse;
import app.elearning2.Slide;
import app.elearning2.SlideAttempt;
import app.elearning2.Tag;
import app.elearning2.TagAssociation;
import app.elearning2.TagsData;
import app.elearning2.TagsResponse;
import app.elearning2.UserBadgeSummary;
import app.elearning2.UserBadgeSummaryResponse;
import elearning.ELearningDbHelper;
import data.prefs.PrefsStore;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the state of the whole chain in instance fields, and the chain advances one step at a
 * time: startFullSync clears the lists, and each step starts only when the previous step has
 * finished saving. Clients bind, get the instance through LocalBinder and call startFullSync. If
 * they unbind while a run is marked active, onUnbind moves the service to the foreground so the
 * remaining steps can keep showing their progress.
 */
public class SyncServiceELearning extends Service {

    /**
     * Used as the name of the HandlerThread started in onCreate.
     */
    private static final String TAG = SyncServiceELearning.class.getSimpleName();

    /**
     * Set by whichever step receives HTTP 401. The handleSessionExpired check in that step's
     * on...Fetched method then requests the stop, so that step saves nothing and no later step
     * starts. stopSyncService clears the flag again.
     */
    private boolean sessionExpired = false;
    /**
     * True from a configuration change until the next bind or rebind. onUnbind reads it so that an
     * unbind caused by that change does not promote the service to the foreground.
     */
    private boolean configChanging = false;

    /**
     * Returned from onBind; it gives a client a direct reference to this instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Bound to the looper of the HandlerThread started in onCreate; onDestroy removes everything
     * still queued on it.
     */
    private Handler handler;
    /**
     * sessionManager supplies the login state and the account, business and apk ids sent with each
     * request. preferences holds the per-step update times, the run status flag and all the timing
     * keys.
     */
    private AppPreferences sessionManager;
    private PrefsStore preferences;
    private ApiService apiService;
    private NotificationManager notificationManager;
    /**
     * Each save step writes through elearningDb on its own worker thread. corporateDb is only read
     * here, for the account list and for the corporate user rows.
     */
    private ELearningDbHelper elearningDb;
    private CorporateDbHelper corporateDb;

    /**
     * One list per downloaded entity type. Callbacks only append with addAll, and the lists are
     * emptied only in startFullSync, so within a run each list holds what its one request
     * returned. The save step then iterates the list on a worker thread after the main thread has
     * finished filling it.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Course> courses = new ArrayList<>();
    private ArrayList<Lesson> lessons = new ArrayList<>();
    private ArrayList<Slide> bookmarks = new ArrayList<>();
    private ArrayList<SlideAttempt> slidesProgress = new ArrayList<>();
    private ArrayList<Badge> badges = new ArrayList<>();
    private ArrayList<BadgeLesson> badgeAwards = new ArrayList<>();
    private ArrayList<UserBadgeSummary> badgeUsers = new ArrayList<>();
    private ArrayList<Glossary> glossaryTerms = new ArrayList<>();
    private ArrayList<GlossaryLanguage> glossaryTopics = new ArrayList<>();
    private ArrayList<GlossaryItem> glossaryLinks = new ArrayList<>();
    private ArrayList<Event> events = new ArrayList<>();
    private ArrayList<EventDateTime> eventRecords = new ArrayList<>();
    private ArrayList<EventRegistration> eventAttendance = new ArrayList<>();
    private ArrayList<Event> completedEvents = new ArrayList<>();
    private ArrayList<ProgressRecord> courseAnalytics = new ArrayList<>();
    private ArrayList<ProgressRecord> managerAnalytics = new ArrayList<>();
    private ArrayList<Tag> tagItems = new ArrayList<>();
    private ArrayList<TagAssociation> tagLinks = new ArrayList<>();

    /**
     * Chosen in startFullSync from the account whose id matches the selected account, and sent
     * with every request. If no account matches, it keeps its previous value, which is 0 on a
     * fresh instance.
     */
    private int userId;
    /**
     * Server-reported size of the response currently being processed. Every step overwrites it,
     * and every on...Fetched method sets it to 0 after an incomplete fetch, so it only ever
     * describes the latest step.
     */
    private int totalCount;
    /**
     * Receives onComplete from an analytics save step when a rep-code run ends. The call happens
     * on that step's worker thread, not on the main thread.
     */
    private SyncCallback syncCallback = null;
    /**
     * Sent with both analytics requests. While it is non-null, the analytics save steps end the
     * run through syncCallback and set it back to null instead of moving on.
     */
    private String repCode = null;

    /**
     * Android attaches the service's own Context only after construction, so the stores and
     * database helpers are built from the application context here. Both databases are therefore
     * opened before onCreate runs.
     */
    public SyncServiceELearning() {
        sessionManager = AppPreferences.getInstance(BaseApplication.getAppContext());
        preferences = PrefsStore.getInstance(BaseApplication.getAppContext());
        initServices();
    }

    /**
     * Public entry point for a run, called on the bound instance. It marks the run active, forgets
     * every list from an earlier run, picks the user id for the selected account and starts the
     * category step. Everything after that is driven by callbacks and posts to the main thread.
     */
    public void startFullSync(Context context) {
        Intent service = new Intent(context, SyncServiceELearning.class);
        // Starting the service, and not only binding it, keeps it running after clients unbind.
        // The intent carries neither stop extra, so onStartCommand leaves the service running.
        startService(service);

        // Every call and database timing key returns to -1 before the run, so any key still at -1
        // afterwards was not written in this run.
        resetCallTimes();
        // onUnbind reads this flag to decide whether to go foreground; stopSyncService and
        // onDestroy set it back to false.
        preferences.saveBoolean("e_learning_sync_status", true);
        // Needed because the callbacks only append. Without clearing, a second run on the same
        // instance would keep the first run's rows, and the size check against the server count
        // would fail: 40 kept plus 40 new gives 80, not the reported 40.
        categories.clear();
        courses.clear();
        lessons.clear();
        bookmarks.clear();
        slidesProgress.clear();
        badges.clear();
        badgeAwards.clear();
        badgeUsers.clear();
        glossaryTerms.clear();
        glossaryTopics.clear();
        glossaryLinks.clear();
        events.clear();
        eventRecords.clear();
        eventAttendance.clear();
        completedEvents.clear();
        courseAnalytics.clear();
        managerAnalytics.clear();
        tagItems.clear();
        tagLinks.clear();

        // Loops over every stored account without breaking, so if several accounts share the
        // selected id the last one wins. Example: selected id 7, with accounts (7, user 42) and
        // (9, user 55), gives userId 42.
        for (AccountModel account : corporateDb.getAccounts()) {
            if (sessionManager.getSelectedAccountId() == account.getAccountID()) {
                userId = account.getUserID();
            }
        }

        // Start time of the category call. Most later steps get their call start key written by
        // the timestamp method of the step before them.
        preferences.saveLong("e_learning_category_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncCourseCategories();
    }

    /**
     * Pattern for every sync step below. It checks the session, refreshes the progress
     * notification when the service is in the foreground, enqueues one request and turns the
     * outcome into a boolean for the step's on...Fetched method. The flag is true only for HTTP
     * 200 with a body whose received size equals the reported dataCount. A 401, any other status
     * and a network failure all pass false. The chain still continues afterwards unless the
     * session check then stops it.
     */
    public void syncCourseCategories() {
        if (!handleSessionExpired()) {
            // Notifications are posted only while the service runs in the foreground, that is,
            // after an unbind during a run. The id matches the one given to startForeground, so
            // each step replaces the text of the foreground notification.
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Course Categories"));
            initApiService();
            // The category request sends an empty string in the place where later steps send their
            // stored update time, so categories are never requested with a stored time.
            Call<CategoryListResponse> call = apiService.getCourseCategories(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    ""
            );
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    // A fetch is complete when the accumulated list size equals the server's
                    // dataCount. Example: a dataCount of 12 with 12 categories gives true. 10 of
                    // 12 gives false, so the 10 rows are still saved but the table is not cleared
                    // first.
                    if (response.code() == 200 && response.body() != null) {
                        totalCount = response.body().getDataCount();
                        categories.addAll(response.body().getCategories());
                        if (categories.size() == totalCount) {
                            onCategoriesFetched(true);
                        } else {
                            onCategoriesFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onCategoriesFetched(false);
                    } else {
                        onCategoriesFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<CategoryListResponse> call, Throwable error) {
                    // Network and conversion failures are treated like an incomplete response. The
                    // save step runs with the list as it is, which is empty on a fresh run, and
                    // the chain moves on to courses with the stored rows left in place.
                    onCategoriesFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the course update time stored by saveCourseTimestamps. The response is upserted, and
     * no course rows are removed locally.
     */
    private void syncCourses() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Courses"));
            initApiService();
            Call<CourseListResponse> call = apiService.getCourses(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_course_update_time")
            );
            call.enqueue(new Callback<CourseListResponse>() {
                @Override
                public void onResponse(Call<CourseListResponse> call, Response<CourseListResponse> response) {
                    if (response.code() == 200 && response.body() != null) {
                        totalCount = response.body().getDataCount();
                        courses.addAll(response.body().getCourses());
                        if (courses.size() == totalCount) {
                            onCoursesFetched(true);
                        } else {
                            onCoursesFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onCoursesFetched(false);
                    } else {
                        onCoursesFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<CourseListResponse> call, Throwable error) {
                    onCoursesFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Unlike the list steps, success here needs only HTTP 200 and a body. dataCount is stored but
     * never compared, the Dashboard body is passed on whole, and no update time is sent.
     */
    private void syncCourseBookmarks() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Courses Bookmark"));
            initApiService();
            Call<DashboardResponse> call = apiService.getCourseBookmarks(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId()
            );
            call.enqueue(new Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                    if (response.code() == 200 && response.body() != null) {
                        totalCount = response.body().getDataCount();
                        // The bookmarks are not copied into a list field; the Dashboard object
                        // itself goes to the worker thread that saves it.
                        onBookmarksFetched(response.body().getDashboard(), true);
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        // An empty Dashboard is passed on failure. The save step is then skipped
                        // and the chain continues to lessons.
                        onBookmarksFetched(new Dashboard(), false);
                    } else {
                        onBookmarksFetched(new Dashboard(), false);
                    }
                }

                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable error) {
                    onBookmarksFetched(new Dashboard(), false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the stored lesson update time. It is reached only through startLessonSync, which
     * records the lesson call start time first.
     */
    private void syncLessons() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Lessons"));
            initApiService();
            Call<LessonListResponse> call = apiService.getLessons(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_lesson_update_time")
            );
            call.enqueue(new Callback<LessonListResponse>() {
                @Override
                public void onResponse(Call<LessonListResponse> call, Response<LessonListResponse> response) {
                    if (response.code() == 200 && response.body() != null) {
                        totalCount = response.body().getDataCount();
                        lessons.addAll(response.body().getLessons());
                        if (lessons.size() == totalCount) {
                            onLessonsFetched(true);
                        } else {
                            onLessonsFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onLessonsFetched(false);
                    } else {
                        onLessonsFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<LessonListResponse> call, Throwable error) {
                    onLessonsFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Makes no request of its own. After updating the notification it moves straight to the slides
     * progress step with a false flag. Of the plain slides call and database keys, only the call
     * start time is written during a run.
     */
    private void syncLessonSlides() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Lessons Slides"));
            initApiService();
            continueSlidesProgressSync(false);
        }
    }

    /**
     * Sends the stored slides progress update time. The body's own status code must also be 200
     * before its data counts as received.
     */
    private void syncSlidesProgress() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Slides Progress"));
            initApiService();
            Call<ReportResponse> call = apiService.getSlidesProgress(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_slides_progress_update_time")
            );
            call.enqueue(new Callback<ReportResponse>() {
                @Override
                public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                    // A response with HTTP 200 but a body status other than 200 falls through to
                    // the last branch. It is handled like any other incomplete fetch, not like a
                    // 401.
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        slidesProgress.addAll(response.body().getData());
                        if (slidesProgress.size() == totalCount) {
                            onSlidesProgressFetched(true);
                        } else {
                            onSlidesProgressFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onSlidesProgressFetched(false);
                    } else {
                        onSlidesProgressFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<ReportResponse> call, Throwable error) {
                    onSlidesProgressFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Requests with a literal empty time string. A single response carries two lists, badges and
     * badge-lesson awards, and the two are counted together against dataCount.
     */
    private void syncBadges() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Badges"));
            initApiService();
            Call<BadgeResponse> call = apiService.getBadges(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    ""
            );
            call.enqueue(new Callback<BadgeResponse>() {
                @Override
                public void onResponse(Call<BadgeResponse> call, Response<BadgeResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        badges.addAll(response.body().getData().getBadges());
                        badgeAwards.addAll(response.body().getData().getBadgeLessons());
                        // Example: 5 badges and 12 awards against a dataCount of 17 is complete,
                        // which lets saveBadges empty both tables before writing. 5 and 11 would
                        // leave both tables in place and only upsert.
                        if (badges.size() + badgeAwards.size() == totalCount) {
                            onBadgesFetched(true);
                        } else {
                            onBadgesFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onBadgesFetched(false);
                    } else {
                        onBadgesFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<BadgeResponse> call, Throwable error) {
                    onBadgesFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the stored badge user update time. The summaries are later upserted by user id.
     */
    private void syncBadgeUsers() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Badge User"));
            initApiService();
            Call<UserBadgeSummaryResponse> call = apiService.getBadgeUsers(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_badge_user_update_time")
            );
            call.enqueue(new Callback<UserBadgeSummaryResponse>() {
                @Override
                public void onResponse(Call<UserBadgeSummaryResponse> call, Response<UserBadgeSummaryResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        badgeUsers.addAll(response.body().getSummaries());
                        if (badgeUsers.size() == totalCount) {
                            onBadgeUsersFetched(true);
                        } else {
                            onBadgeUsersFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onBadgeUsersFetched(false);
                    } else {
                        onBadgeUsersFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<UserBadgeSummaryResponse> call, Throwable error) {
                    onBadgeUsersFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the stored glossary update time. The body bundles glossaries, glossary languages and
     * glossary items, and all three go into their lists before the count check.
     */
    private void syncGlossary() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Glossary"));
            initApiService();
            Call<GlossaryResponse> call = apiService.getGlossary(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_glossary_update_time")
            );
            call.enqueue(new Callback<GlossaryResponse>() {
                @Override
                public void onResponse(Call<GlossaryResponse> call, Response<GlossaryResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        GlossaryData data = response.body().getData();
                        glossaryTerms.addAll(data.getGlossaries());
                        glossaryTopics.addAll(data.getGlossaryLanguages());
                        glossaryLinks.addAll(data.getGlossaryItems());
                        // Example: 30 glossaries, 4 languages and 66 items add up to 100, which
                        // matches a dataCount of 100, so the fetch is complete. A shortfall in any
                        // one list makes the whole step incomplete.
                        if (glossaryTerms.size() + glossaryTopics.size() + glossaryLinks.size() == totalCount) {
                            onGlossaryFetched(true);
                        } else {
                            onGlossaryFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onGlossaryFetched(false);
                    } else {
                        onGlossaryFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<GlossaryResponse> call, Throwable error) {
                    onGlossaryFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Requests events with an empty time string. The EventSchedule body holds events and their
     * date-time records, counted together against dataCount.
     */
    private void syncEvents() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Events"));
            initApiService();
            Call<ItemResponse> call = apiService.getEvents(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(),
                    ""
            );
            call.enqueue(new Callback<ItemResponse>() {
                @Override
                public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        EventSchedule schedule = response.body().getData();
                        events.addAll(schedule.getEvents());
                        eventRecords.addAll(schedule.getEventsDateTime());
                        if (events.size() + eventRecords.size() == totalCount) {
                            onEventsFetched(true);
                        } else {
                            onEventsFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onEventsFetched(false);
                    } else {
                        onEventsFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<ItemResponse> call, Throwable error) {
                    onEventsFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the stored attended update time. The registrations are saved by saveEventAttendance,
     * keyed by their own id.
     */
    private void syncEventAttendance() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Event Attendance"));
            initApiService();
            Call<EventListResponse2> call = apiService.getEventAttendance(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(), "read",
                    preferences.getString("e_learning_event_attended_update_time")
            );
            call.enqueue(new Callback<EventListResponse2>() {
                @Override
                public void onResponse(Call<EventListResponse2> call, Response<EventListResponse2> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        eventAttendance.addAll(response.body().getEvents());
                        if (eventAttendance.size() == totalCount) {
                            onEventAttendanceFetched(true);
                        } else {
                            onEventAttendanceFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onEventAttendanceFetched(false);
                    } else {
                        onEventAttendanceFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<EventListResponse2> call, Throwable error) {
                    onEventAttendanceFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends no update time. saveCompletedEvents clears its table after a complete fetch, so each
     * complete run replaces the stored completed events.
     */
    private void syncCompletedEvents() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Completed Events"));
            initApiService();
            Call<ItemListResponse> call = apiService.getCompletedEvents(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId()
            );
            call.enqueue(new Callback<ItemListResponse>() {
                @Override
                public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        completedEvents.addAll(response.body().getItems());
                        if (completedEvents.size() == totalCount) {
                            onCompletedEventsFetched(true);
                        } else {
                            onCompletedEventsFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onCompletedEventsFetched(false);
                    } else {
                        onCompletedEventsFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<ItemListResponse> call, Throwable error) {
                    onCompletedEventsFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the unit id of the user's first corporate row together with repCode.
     * saveCourseAnalytics then either ends a rep-code run or passes control on to the manager
     * step.
     */
    private void syncCourseAnalytics() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Course Analytics"));
            initApiService();
            // Example: if the first corporate row for the user has unit 3, the request carries 3.
            // With no rows it carries 0, and later rows are ignored.
            ArrayList<CorporateUserModel> corporateUsers = corporateDb.getCorporateUsers(userId);
            int unitId = 0;
            if (corporateUsers.size() > 0) {
                unitId = corporateUsers.get(0).getUnitID();
            }
            // Differs from the manager request only in the id it sends and in passing 1 where the
            // manager call passes 0. Both send an empty final string.
            Call<ProgressResponse> call = apiService.getCourseAnalytics(
                    sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                    userId, sessionManager.getApkId(), unitId, repCode, 1, ""
            );
            call.enqueue(new Callback<ProgressResponse>() {
                @Override
                public void onResponse(Call<ProgressResponse> call, Response<ProgressResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        courseAnalytics.addAll(response.body().getData());
                        if (courseAnalytics.size() == totalCount) {
                            onCourseAnalyticsFetched(true);
                        } else {
                            onCourseAnalyticsFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onCourseAnalyticsFetched(false);
                    } else {
                        onCourseAnalyticsFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<ProgressResponse> call, Throwable error) {
                    onCourseAnalyticsFetched(false);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Runs the same analytics request for the manager location of the user's first corporate row,
     * and stores the result in the manager analytics table.
     */
    private void syncManagerCourseAnalytics() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Course Analytics"));
            initApiService();
            ArrayList<CorporateUserModel> corporateUsers = corporateDb.getCorporateUsers(userId);
            int locationId = 0;
            if (corporateUsers.size() > 0) {
                locationId = corporateUsers.get(0).getManagerLocationID();
            }
            Log.d("LOCATION", "MANAGER LOCATION: " + locationId + "REP: " + repCode);
            // A location id of 0 or less, which includes the case with no corporate rows, skips
            // the request. The step continues with an incomplete flag, so the chain still saves an
            // empty list, stores its times and reaches tags.
            if (locationId > 0) {
                Call<ProgressResponse> call = apiService.getCourseAnalytics(
                        sessionManager.getSelectedAccountId(), sessionManager.getSelectedBusinessId(),
                        userId, sessionManager.getApkId(), locationId, repCode, 0, ""
                );
                call.enqueue(new Callback<ProgressResponse>() {
                    @Override
                    public void onResponse(Call<ProgressResponse> call, Response<ProgressResponse> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            totalCount = response.body().getDataCount();
                            managerAnalytics.addAll(response.body().getData());
                            if (managerAnalytics.size() == totalCount) {
                                onManagerAnalyticsFetched(true);
                            } else {
                                onManagerAnalyticsFetched(false);
                            }
                        } else if (response.code() == 401) {
                            sessionExpired = true;
                            onManagerAnalyticsFetched(false);
                        } else {
                            onManagerAnalyticsFetched(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgressResponse> call, Throwable error) {
                        onManagerAnalyticsFetched(false);
                        error.printStackTrace();
                    }
                });
            } else {
                onManagerAnalyticsFetched(false);
            }
        }
    }

    /**
     * Unlike the other requests, this one sends no business id. It sends the stored tag update
     * time and receives tags and tag associations in one body.
     */
    private void syncTags() {
        if (!handleSessionExpired()) {
            if (isSyncForeground(this))
                notificationManager.notify(12345671, buildSyncNotification("Syncing Tags"));
            initApiService();
            Call<TagsResponse> call = apiService.getTags(
                    sessionManager.getSelectedAccountId(),
                    userId, sessionManager.getApkId(),
                    preferences.getString("e_learning_tag_update_time")
            );
            call.enqueue(new Callback<TagsResponse>() {
                @Override
                public void onResponse(Call<TagsResponse> call, Response<TagsResponse> response) {
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        totalCount = response.body().getDataCount();
                        TagsData data = response.body().getData();
                        tagItems.addAll(data.getTags());
                        tagLinks.addAll(data.getTagsAssociated());
                        // Example: 8 tags and 20 associations match a dataCount of 28. Any other
                        // sum marks the fetch incomplete, which only affects whether the update
                        // time advances.
                        if (tagItems.size() + tagLinks.size() == totalCount) {
                            onTagsFetched(true);
                        } else {
                            onTagsFetched(false);
                        }
                    } else if (response.code() == 401) {
                        sessionExpired = true;
                        onTagsFetched(false);
                    } else {
                        onTagsFetched(false);
                    }
                }

                @Override
                public void onFailure(Call<TagsResponse> call, Throwable throwable) {
                    onTagsFetched(false);
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Unlike the other on...Fetched methods, it records no timing keys and writes only after a
     * complete response. The session check runs before the flag is looked at, so after a 401 the
     * run stops here. Any other failure skips saving, goes straight to the lesson step and leaves
     * the stored bookmarks untouched.
     */
    private void onBookmarksFetched(final Dashboard dashboard, final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            if (!hasServerResponse) {
                startLessonSync();
                return;
            }
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveCourseBookmarks(dashboard);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Rebuilds the bookmark table from the dashboard. The old rows are deleted, then one row is
     * added for each course in each list, tagged with the list it came from. A course that appears
     * in both lists therefore gets two rows with different types.
     */
    private void saveCourseBookmarks(Dashboard dashboard) {
        int courseCount;
        // The delete runs before the transaction begins, so it is not part of the commit that adds
        // the new rows.
        elearningDb.deleteBookmarks("");
        elearningDb.beginTransaction();

        courseCount = elearningDb.countBookmarks();

        for (Course course : dashboard.getMyCourses()) {
            Hint hint = new Hint();
            hint.setType("type_my_course");
            hint.setCourseId(course.getCourseId());
            elearningDb.insertBookmark(hint);
        }

        for (Course course : dashboard.getLatestCourses()) {
            Hint hint = new Hint();
            hint.setType("type_new_course");
            hint.setCourseId(course.getCourseId());
            elearningDb.insertBookmark(hint);
        }

        courseCount = elearningDb.countBookmarks();
        elearningDb.commitTransaction();
        // Control returns to the main thread before the lesson request is made, as it does in the
        // other save steps.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startLessonSync();
            }
        });
    }

    /**
     * Shape shared by every on...Fetched method below. An incomplete fetch zeroes totalCount, and
     * the session check may end the run. Then the call end and database start times are recorded,
     * and the rows are written on a new worker thread. This keeps the database writes off the main
     * thread, where the Retrofit callbacks arrive.
     */
    private void onCategoriesFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_category_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_category_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveCategories(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Runs on the worker thread inside one transaction, then posts the timestamp step to the main
     * thread.
     */
    private void saveCategories(final boolean hasServerResponse) {
        int categoryCount;
        elearningDb.beginTransaction();

        categoryCount = elearningDb.countCourseCategories();
        // After a complete fetch the table is emptied before the upsert loop, so afterwards it holds
        // only the categories received in this run. A failed fetch keeps the stored rows.
        if (hasServerResponse) {
            elearningDb.clearCourseCategories();
        }
        // The existence check still matters after a clear. If the response repeats a category id,
        // the second copy updates the row created by the first instead of adding another.
        for (Category category : categories) {
            if (elearningDb.hasCourseCategory(category.getCategoryId())) {
                elearningDb.updateCourseCategory(category);
            } else {
                elearningDb.insertCourseCategory(category);
            }
        }
        categoryCount = elearningDb.countCourseCategories();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveCategoryTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Advances the stored update time only after a complete fetch, or when no time is stored yet,
     * so an incomplete run keeps the previous time. The time is formatted in GMT with the US
     * locale, so the string does not depend on the device's zone or language.
     */
    private void saveCategoryTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        // Example: with a time already stored and a failed fetch, nothing is written. With an
        // empty stored string, even a failed fetch stores the current time.
        if (hasServerResponse || preferences.getString("e_learning_category_update_time").length() == 0) {
            preferences.saveString("e_learning_category_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_category_db_end_time", Calendar.getInstance().getTimeInMillis());
        // The next step's call start time is recorded just before its request is enqueued.
        preferences.saveLong("e_learning_course_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncCourses();
    }

    /**
     * Same shape as onCategoriesFetched, using the course keys.
     */
    private void onCoursesFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_course_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_course_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveCourses(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts each received course by id. Unlike categories, the table is never cleared here, so
     * courses missing from a response stay stored.
     */
    private void saveCourses(final boolean hasServerResponse) {
        int courseCount;
        elearningDb.beginTransaction();

        courseCount = elearningDb.countCourses();
        for (Course course : courses) {
            if (elearningDb.hasCourse(course.getCourseId(), false)) {
                elearningDb.updateCourse(course);
            } else {
                elearningDb.insertCourse(course);
            }
        }
        courseCount = elearningDb.countCourses();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveCourseTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Hands over to the bookmark step, which records no call start time of its own.
     */
    private void saveCourseTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_course_update_time").length() == 0) {
            preferences.saveString("e_learning_course_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_course_db_end_time", Calendar.getInstance().getTimeInMillis());
        syncCourseBookmarks();
    }

    /**
     * Same shape as onCategoriesFetched, using the lesson keys.
     */
    private void onLessonsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_lesson_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_lesson_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveLessons(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Reached from two paths: the main-thread post after bookmarks are saved, and directly from
     * onBookmarksFetched when there is nothing to save. Recording the lesson start time here
     * covers both paths.
     */
    private void startLessonSync() {
        preferences.saveLong("e_learning_lesson_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncLessons();
    }

    /**
     * Upserts lessons by id without clearing, like courses.
     */
    private void saveLessons(final boolean hasServerResponse) {
        int lessonCount;
        elearningDb.beginTransaction();

        lessonCount = elearningDb.countLessons();
        for (Lesson lesson : lessons) {
            if (elearningDb.hasLesson(lesson.getLessonId())) {
                elearningDb.updateLesson(lesson);
            } else {
                elearningDb.insertLesson(lesson);
            }
        }
        lessonCount = elearningDb.countLessons();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveLessonTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Starts the slides step next, which immediately becomes the slides progress step.
     */
    private void saveLessonTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_lesson_update_time").length() == 0) {
            preferences.saveString("e_learning_lesson_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_lesson_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_slides_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncLessonSlides();
    }

    /**
     * Called only from syncLessonSlides, and always with false, so it sets totalCount to 0 before
     * the slides progress request starts.
     */
    private void continueSlidesProgressSync(boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        syncSlidesProgress();
    }

    /**
     * Same shape as onCategoriesFetched, using the slides progress keys.
     */
    private void onSlidesProgressFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_slides_progress_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_slides_progress_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveSlidesProgress(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts each attempt by slide id among the "progress_slide" records. Existing rows that the
     * response does not mention are kept.
     */
    private void saveSlidesProgress(final boolean hasServerResponse) {
        int progressCount;
        elearningDb.beginTransaction();
        progressCount = elearningDb.countSlideProgress();
        for (SlideAttempt slide : slidesProgress) {
            // Every downloaded attempt is marked passed before it is written, whatever value the
            // response carried.
            slide.setIsPassed(true);
            if (elearningDb.hasSlideProgress(slide.getSlideId(), "progress_slide")) {
                elearningDb.updateSlideProgress(slide);
            } else {
                elearningDb.insertSlideProgress(slide);
            }
        }
        progressCount = elearningDb.countSlideProgress();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveSlidesProgressTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the badge call start time and starts the badge step.
     */
    private void saveSlidesProgressTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_slides_progress_update_time").length() == 0) {
            preferences.saveString("e_learning_slides_progress_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_slides_progress_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_badge_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncBadges();
    }

    /**
     * Same shape as onCategoriesFetched, using the badge keys.
     */
    private void onBadgesFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_badge_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_badge_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveBadges(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Writes badges and badge awards in a single transaction, so both tables are committed
     * together.
     */
    private void saveBadges(final boolean hasServerResponse) {
        int badgeCount;
        elearningDb.beginTransaction();
        badgeCount = elearningDb.countBadges();
        badgeCount = badges.size();
        // After a complete response both badge tables are emptied first, so they end up mirroring
        // only this response.
        if (hasServerResponse) {
            elearningDb.clearBadges();
            elearningDb.clearBadgeCourses();
        }
        for (Badge badge : badges) {
            if (elearningDb.hasBadge(badge.getBadgeId())) {
                elearningDb.updateBadge(badge);
            } else {
                elearningDb.insertBadge(badge);
            }
        }

        badgeCount = elearningDb.countBadges();

        badgeCount = elearningDb.countBadgeCourses();
        // The award loop follows the same existence check, keyed by the award's own id.
        for (BadgeLesson badgeLesson : badgeAwards) {
            if (elearningDb.hasBadgeCourse(badgeLesson.getId())) {
                elearningDb.updateBadgeCourse(badgeLesson);
            } else {
                elearningDb.insertBadgeCourse(badgeLesson);
            }
        }
        badgeCount = elearningDb.countBadgeCourses();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveBadgeTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then starts the badge user step.
     */
    private void saveBadgeTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_badge_update_time").length() == 0) {
            preferences.saveString("e_learning_badge_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_badge_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_badge_user_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncBadgeUsers();
    }

    /**
     * Same shape as onCategoriesFetched, using the badge user keys.
     */
    private void onBadgeUsersFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_badge_user_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_badge_user_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveBadgeUsers(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts one row per received summary, keyed by user id, and never clears the table.
     */
    private void saveBadgeUsers(final boolean hasServerResponse) {
        int userCount;
        elearningDb.beginTransaction();

        userCount = elearningDb.countBadgeUsers();
        for (UserBadgeSummary user : badgeUsers) {
            if (elearningDb.hasBadgeUser(user.getUserId())) {
                elearningDb.updateBadgeUser(user);
            } else {
                elearningDb.insertBadgeUser(user);
            }
        }
        userCount = elearningDb.countBadgeUsers();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveBadgeUserTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the glossary call start time and starts the glossary step.
     */
    private void saveBadgeUserTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_badge_user_update_time").length() == 0) {
            preferences.saveString("e_learning_badge_user_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_badge_user_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_glossary_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncGlossary();
    }

    /**
     * Same shape as onCategoriesFetched, using the glossary keys.
     */
    private void onGlossaryFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_glossary_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_glossary_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveGlossary(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts all three glossary tables in one transaction, keyed by glossary id, language id and
     * item id. None of the three tables is cleared, even after a complete fetch.
     */
    private void saveGlossary(final boolean hasServerResponse) {
        int itemCount;
        elearningDb.beginTransaction();

        itemCount = elearningDb.countGlossary();
        for (Glossary glossary : glossaryTerms) {
            if (elearningDb.hasGlossary(glossary.getGlossaryId())) {
                elearningDb.updateGlossary(glossary);
            } else {
                elearningDb.insertGlossary(glossary);
            }
        }
        itemCount = elearningDb.countGlossary();

        itemCount = elearningDb.countGlossaryLanguages();
        for (GlossaryLanguage language : glossaryTopics) {
            if (elearningDb.hasGlossaryLanguage(language.getGlossaryLanguageId())) {
                elearningDb.updateGlossaryLanguage(language);
            } else {
                elearningDb.insertGlossaryLanguage(language);
            }
        }
        itemCount = elearningDb.countGlossaryLanguages();

        itemCount = elearningDb.countGlossaryDictionary();
        for (GlossaryItem item : glossaryLinks) {
            if (elearningDb.hasGlossaryDictionary(item.getGlossaryItemId())) {
                elearningDb.updateGlossaryDictionary(item);
            } else {
                elearningDb.insertGlossaryDictionary(item);
            }
        }
        itemCount = elearningDb.countGlossaryDictionary();

        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveGlossaryTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the event call start time and starts the event step.
     */
    private void saveGlossaryTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_glossary_update_time").length() == 0) {
            preferences.saveString("e_learning_glossary_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_glossary_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_event_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncEvents();
    }

    /**
     * Same shape as onCategoriesFetched, using the event keys.
     */
    private void onEventsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_event_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_event_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveEvents(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Writes events and their date records in one transaction. Only the date table can be emptied
     * first.
     */
    private void saveEvents(final boolean hasServerResponse) {
        int eventCount;
        elearningDb.beginTransaction();
        eventCount = elearningDb.countEvents();
        for (Event event : events) {
            if (elearningDb.hasEvent(event.getEventId())) {
                elearningDb.updateEvent(event);
            } else {
                elearningDb.insertEvent(event);
            }
        }
        eventCount = elearningDb.countEvents();

        // After a complete fetch the event date records are replaced in full, while the events
        // themselves are upserted and kept. A failed fetch keeps the stored dates.
        if (hasServerResponse) {
            elearningDb.clearEventDates();
        }
        eventCount = elearningDb.countEventDates();
        for (EventDateTime record : eventRecords) {
            if (elearningDb.hasEventDate(record.getEventDateTimeId())) {
                elearningDb.updateEventDate(record);
            } else {
                elearningDb.insertEventDate(record);
            }
        }
        eventCount = elearningDb.countEventDates();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveEventTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the attended call start time and starts the attendance step.
     */
    private void saveEventTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_event_update_time").length() == 0) {
            preferences.saveString("e_learning_event_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_event_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_event_attended_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncEventAttendance();
    }

    /**
     * Same shape as onCategoriesFetched, using the attended keys.
     */
    private void onEventAttendanceFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_event_attended_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_event_attended_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveEventAttendance(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts attendance registrations by id without clearing the table.
     */
    private void saveEventAttendance(final boolean hasServerResponse) {
        int attendanceCount;
        elearningDb.beginTransaction();
        attendanceCount = elearningDb.countEventsAttended();
        for (EventRegistration registration : eventAttendance) {
            if (elearningDb.hasEventAttended(registration.getId())) {
                elearningDb.updateEventAttended(registration);
            } else {
                elearningDb.insertEventAttended(registration);
            }
        }
        attendanceCount = elearningDb.countEventsAttended();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveEventAttendanceTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the completed call start time and starts the completed events step.
     */
    private void saveEventAttendanceTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_event_attended_update_time").length() == 0) {
            preferences.saveString("e_learning_event_attended_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_event_attended_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_event_completed_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncCompletedEvents();
    }

    /**
     * Same shape as onCategoriesFetched, using the completed event keys.
     */
    private void onCompletedEventsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_event_completed_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_event_completed_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveCompletedEvents(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Clears and upserts inside the same transaction, so the emptied table and the new rows are
     * committed together.
     */
    private void saveCompletedEvents(final boolean hasServerResponse) {
        int eventCount;
        elearningDb.beginTransaction();
        // Completed events are replaced in full after a complete fetch; a failed one keeps them.
        if (hasServerResponse) {
            elearningDb.clearEventsCompleted();
        }
        eventCount = elearningDb.countEventsCompleted();
        for (Event event : completedEvents) {
            if (elearningDb.hasEventCompleted(event.getEventId())) {
                elearningDb.updateEventCompleted(event);
            } else {
                elearningDb.insertEventCompleted(event);
            }
        }
        eventCount = elearningDb.countEventsCompleted();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveEventCompletedTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Then records the analytics call start time and starts the course analytics step.
     */
    private void saveEventCompletedTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_event_completed_update_time").length() == 0) {
            preferences.saveString("e_learning_event_completed_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_event_completed_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_course_analytic_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncCourseAnalytics();
    }

    /**
     * Same shape as onCategoriesFetched, using the course analytic keys.
     */
    private void onCourseAnalyticsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_course_analytic_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_course_analytic_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveCourseAnalytics(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts the analytics records by progress id, then decides whether the run goes on or ends.
     */
    private void saveCourseAnalytics(final boolean hasServerResponse) {
        int analyticCount;
        elearningDb.beginTransaction();
        analyticCount = elearningDb.countCourseAnalytics();
        for (ProgressRecord progress : courseAnalytics) {
            if (elearningDb.hasCourseAnalytic(progress.getProgressId())) {
                elearningDb.updateCourseAnalytic(progress);
            } else {
                elearningDb.insertCourseAnalytic(progress);
            }
        }
        analyticCount = elearningDb.countCourseAnalytics();
        elearningDb.commitTransaction();
        // A sync for a single rep ends here instead of continuing the chain
        if (repCode != null) {
            // When repCode is set but no callback is registered, the method still returns below.
            // The run then ends with no completion call, repCode stays set, and sync_status is not
            // reset here.
            if (syncCallback != null) {
                syncCallback.onComplete(true);
                repCode = null;
            }
            return;
        }
        // On the normal path, with repCode null, the chain continues on the main thread to the
        // analytics timestamps.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveCourseAnalyticTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Unlike most timestamp steps, it stores the update time only after a complete fetch, with no
     * fallback for an empty stored value. It also writes the tag call start time, which
     * saveManagerAnalyticTimestamps writes again, so the value kept is the later one.
     */
    private void saveCourseAnalyticTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse) {
            preferences.saveString("e_learning_course_analytic_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_course_analytic_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_tag_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncManagerCourseAnalytics();
    }

    /**
     * Records its times under the same course analytic keys as the course step and overwrites
     * them, so after a full run those keys describe the manager step.
     */
    private void onManagerAnalyticsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_course_analytic_call_end_time", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_course_analytic_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveManagerAnalytics(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts manager analytics by progress id into their own table, in one transaction.
     */
    private void saveManagerAnalytics(final boolean hasServerResponse) {
        int analyticCount;
        elearningDb.beginTransaction();
        analyticCount = elearningDb.countManagerAnalytics();
        for (ProgressRecord analytic : managerAnalytics) {
            if (elearningDb.hasManagerAnalytic(analytic.getProgressId())) {
                elearningDb.updateManagerAnalytic(analytic);
            } else {
                elearningDb.insertManagerAnalytic(analytic);
            }
        }
        analyticCount = elearningDb.countManagerAnalytics();
        elearningDb.commitTransaction();
        // Ends the run through the callback only when both repCode and a callback are set;
        // otherwise the chain goes on to tags. As in the course step, onComplete runs on this
        // worker thread.
        if (repCode != null && syncCallback != null) {
            syncCallback.onComplete(true);
            repCode = null;
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveManagerAnalyticTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Stores the manager update time only after a complete fetch. It writes the shared analytics
     * database end key and the tag call start time, then starts the final tag step.
     */
    private void saveManagerAnalyticTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse) {
            preferences.saveString("e_learning_course_manager_analytic_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_course_analytic_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_tag_call_start_time", Calendar.getInstance().getTimeInMillis());
        syncTags();
    }

    /**
     * The completion key is written here, before the tag rows are saved. The tag call end time is
     * written only after the save, in saveTagTimestamps.
     */
    private void onTagsFetched(final boolean hasServerResponse) {
        if (!hasServerResponse) {
            totalCount = 0;
        }
        if (!handleSessionExpired()) {
            preferences.saveLong("e_learning_sync_done", Calendar.getInstance().getTimeInMillis());
            preferences.saveLong("e_learning_tag_db_start_time", Calendar.getInstance().getTimeInMillis());
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    saveTags(hasServerResponse);
                }
            });
            saveThread.start();
        }
    }

    /**
     * Upserts tags and tag associations by id in one transaction, clearing neither table.
     */
    private void saveTags(final boolean hasServerResponse) {
        int tagCount;
        elearningDb.beginTransaction();
        tagCount = elearningDb.countTags();
        for (Tag tag : tagItems) {
            if (elearningDb.hasTag(tag.getTagId())) {
                elearningDb.updateTag(tag);
            } else {
                elearningDb.insertTag(tag);
            }
        }
        tagCount = elearningDb.countTags();

        tagCount = elearningDb.countTagsAssociated();
        for (TagAssociation association : tagLinks) {
            if (elearningDb.hasTagAssociated(association.getId())) {
                elearningDb.updateTagAssociation(association);
            } else {
                elearningDb.insertTagAssociation(association);
            }
        }
        tagCount = elearningDb.countTagsAssociated();
        elearningDb.commitTransaction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveTagTimestamps(hasServerResponse);
            }
        });
    }

    /**
     * Last step of the chain. It records the tag times and requests the stop, which also marks the
     * run inactive.
     */
    private void saveTagTimestamps(final boolean hasServerResponse) {
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date now = Calendar.getInstance().getTime();
        if (hasServerResponse || preferences.getString("e_learning_tag_update_time").length() == 0) {
            preferences.saveString("e_learning_tag_update_time", dateTimeFormat.format(now));
        }
        preferences.saveLong("e_learning_tag_db_end_time", Calendar.getInstance().getTimeInMillis());
        preferences.saveLong("e_learning_tag_call_end_time", Calendar.getInstance().getTimeInMillis());
        elearningDb.getAllLessons();
        // stopSyncService sends the stop intent, and onStartCommand answers it with stopSelf.
        stopSyncService();
    }

    /**
     * Sets the call and database timing keys to -1, including the completion key, so the stored
     * times describe only the current run.
     */
    private void resetCallTimes() {
        preferences.saveLong("e_learning_category_call_start_time", -1L);
        preferences.saveLong("e_learning_category_call_end_time", -1L);
        preferences.saveLong("e_learning_course_call_start_time", -1L);
        preferences.saveLong("e_learning_course_call_end_time", -1L);
        preferences.saveLong("e_learning_lesson_call_start_time", -1L);
        preferences.saveLong("e_learning_lesson_call_end_time", -1L);
        preferences.saveLong("e_learning_slides_call_start_time", -1L);
        preferences.saveLong("e_learning_slides_call_end_time", -1L);
        preferences.saveLong("e_learning_slides_progress_call_start_time", -1L);
        preferences.saveLong("e_learning_slides_progress_call_end_time", -1L);
        preferences.saveLong("e_learning_badge_call_start_time", -1L);
        preferences.saveLong("e_learning_badge_call_end_time", -1L);
        preferences.saveLong("e_learning_badge_user_call_start_time", -1L);
        preferences.saveLong("e_learning_badge_user_call_end_time", -1L);
        preferences.saveLong("e_learning_glossary_call_start_time", -1L);
        preferences.saveLong("e_learning_glossary_call_end_time", -1L);
        preferences.saveLong("e_learning_event_call_start_time", -1L);
        preferences.saveLong("e_learning_event_call_end_time", -1L);
        preferences.saveLong("e_learning_event_attended_call_start_time", -1L);
        preferences.saveLong("e_learning_event_attended_call_end_time", -1L);
        preferences.saveLong("e_learning_event_completed_call_start_time", -1L);
        preferences.saveLong("e_learning_event_completed_call_end_time", -1L);
        preferences.saveLong("e_learning_course_analytic_call_start_time", -1L);
        preferences.saveLong("e_learning_course_analytic_call_end_time", -1L);
        preferences.saveLong("e_learning_tag_call_start_time", -1L);
        // The completion key is written again only by onTagsFetched, so it stays -1 unless the run
        // reaches the tag save.
        preferences.saveLong("e_learning_sync_done", -1L);

        // The database keys bracket each worker-thread save. The start key is written before the
        // thread starts, and the end key is written on the main thread after the commit.
        preferences.saveLong("e_learning_category_db_start_time", -1L);
        preferences.saveLong("e_learning_category_db_end_time", -1L);
        preferences.saveLong("e_learning_course_db_start_time", -1L);
        preferences.saveLong("e_learning_course_db_end_time", -1L);
        preferences.saveLong("e_learning_lesson_db_start_time", -1L);
        preferences.saveLong("e_learning_lesson_db_end_time", -1L);
        preferences.saveLong("e_learning_slides_db_start_time", -1L);
        preferences.saveLong("e_learning_slides_db_end_time", -1L);
        preferences.saveLong("e_learning_slides_progress_db_start_time", -1L);
        preferences.saveLong("e_learning_slides_progress_db_end_time", -1L);
        preferences.saveLong("e_learning_badge_db_start_time", -1L);
        preferences.saveLong("e_learning_badge_db_end_time", -1L);
        preferences.saveLong("e_learning_badge_user_db_start_time", -1L);
        preferences.saveLong("e_learning_badge_user_db_end_time", -1L);
        preferences.saveLong("e_learning_glossary_db_start_time", -1L);
        preferences.saveLong("e_learning_glossary_db_end_time", -1L);
        preferences.saveLong("e_learning_event_db_start_time", -1L);
        preferences.saveLong("e_learning_event_db_end_time", -1L);
        preferences.saveLong("e_learning_event_attended_db_start_time", -1L);
        preferences.saveLong("e_learning_event_attended_db_end_time", -1L);
        preferences.saveLong("e_learning_event_completed_db_start_time", -1L);
        preferences.saveLong("e_learning_event_completed_db_end_time", -1L);
        preferences.saveLong("e_learning_course_analytic_db_start_time", -1L);
        preferences.saveLong("e_learning_course_analytic_db_end_time", -1L);
        preferences.saveLong("e_learning_tag_db_start_time", -1L);
        preferences.saveLong("e_learning_tag_db_end_time", -1L);
    }

    /**
     * Stopping goes through startService with the stop extra, and onStartCommand() then calls
     * stopSelf(). After a 401 the expired flag is cleared in prefs and in this instance, so a run
     * started after a new login is not stopped at once.
     */
    private void stopSyncService() {
        // With the status cleared first, an unbind after the run has ended no longer promotes the
        // service to the foreground.
        preferences.saveBoolean("e_learning_sync_status", false);
        if (sessionExpired) {
            preferences.saveBoolean("e_learning_session_expired", false);
            sessionExpired = false;
        }
        Intent intent = new Intent(getApplicationContext(), SyncServiceELearning.class);
        intent.putExtra(".stop_service", true);
        startService(intent);
    }

    /**
     * Returns true, after requesting the stop, once a 401 has been seen or the user has logged out.
     * Callers must skip their work when it returns true.
     */
    private boolean handleSessionExpired() {
        // Checked at the start of each request and again before each save, so a logout takes
        // effect at the next step boundary, not in the middle of a request.
        if (sessionExpired || !sessionManager.isUserLoggedIn()) {
            stopSyncService();
            return true;
        }
        return false;
    }

    /**
     * Creates each database helper only if it does not exist yet, then makes sure both are open.
     */
    private void initServices() {
        if (corporateDb == null) corporateDb = new CorporateDbHelper(BaseApplication.getAppContext());
        if (elearningDb == null) elearningDb = new ELearningDbHelper(BaseApplication.getAppContext());
        ensureDatabases();
    }

    /**
     * An SQLException while opening is printed and swallowed, so construction continues with that
     * helper not open. Nothing here tries the open again.
     */
    private void ensureDatabases() {
        if (!corporateDb.isOpen()) {
            try {
                corporateDb.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (!elearningDb.isOpen()) {
            try {
                elearningDb.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the first step and reused afterwards. Each step calls this before it touches
     * apiService.
     */
    private void initApiService() {
        if (apiService == null) {
            apiService = ApiClient.getInstance().getService();
        }
    }

    /**
     * Builds the ongoing, high-priority progress notification used by startForeground and by each
     * step's update. The title carries the step name and the text stays "In progress". Its action
     * button starts this service with the notification extra, which makes onStartCommand stop it.
     */
    private Notification buildSyncNotification(String text) {
        String notificationContentTitle = text;
        String notificationContentText = "In progress";
        String notificationTicker = "In progress";
        NotificationCompat.Builder builder;

        Intent intent = new Intent(this, SyncServiceELearning.class);
        intent.putExtra("com.dormedor.corporate.helpers.elearning.syncservice.started_from_notification", true);

        // Android requires a mutability flag on PendingIntents, and the extra never changes, so
        // FLAG_IMMUTABLE is used. Every notification uses request code 0 for the same intent.
        PendingIntent pending = PendingIntent.getService(
                this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(this, "channel_01")
                .addAction(R.drawable.ic_close_white, "Stop Syncing", pending)
                .setContentText(notificationContentText)
                .setDefaults(5)
                .setContentTitle(notificationContentTitle)
                .setOngoing(true)
                .setVibrate(new long[]{0L})
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(notificationTicker)
                .setWhen(System.currentTimeMillis());

        // On API level O and above the notification must name a channel; onCreate creates
        // "channel_01" before any step can post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("channel_01");
        }

        return builder.build();
    }

    /**
     * Finds this service in the running-services list by class name and reports whether it is in
     * the foreground state. A service that is missing from the list or not in the foreground gives
     * false.
     */
    public boolean isSyncForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binding drops the foreground state and removes its notification. After that,
     * isSyncForeground is false, so the steps stop posting progress until the next unbind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        stopForeground(true);
        configChanging = false;
        return binder;
    }

    /**
     * Marks the coming unbind as caused by the change, so onUnbind skips promoting the service to
     * the foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanging = true;
    }

    /**
     * Starts the background HandlerThread and creates the notification channel before any step can
     * post to it.
     */
    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_LOW);
            channel.setVibrationPattern(new long[]{0L});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Marks the run inactive even when the chain never reached stopSyncService, for example after
     * the notification's stop action, and drops anything pending on the background handler.
     */
    @Override
    public void onDestroy() {
        preferences.saveBoolean("e_learning_sync_status", false);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Like onBind, a rebinding client removes the foreground notification and clears the
     * configuration-change flag.
     */
    @Override
    public void onRebind(Intent intent) {
        stopForeground(true);
        configChanging = false;
        super.onRebind(intent);
    }

    /**
     * Every start request arrives here. The plain start from startFullSync keeps the service
     * running, while the stop extra from stopSyncService or the notification extra from the action
     * button calls stopSelf.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean startedFromNotification = intent.getBooleanExtra("com.dormedor.corporate.helpers.elearning.syncservice.started_from_notification", false);
        boolean hasStopService = intent.getBooleanExtra(".stop_service", false);
        if (startedFromNotification || hasStopService) {
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated, and a new run
        // begins only when a client calls startFullSync again.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only a real unbind (not one from a configuration change) while the sync runs moves the
        // service to the foreground, so the chain goes on with its progress notification.
        if (!configChanging && preferences.getBoolean("e_learning_sync_status")) {
            startForeground(12345671, buildSyncNotification("Syncing"));
        }
        // Allows onRebind() to be called
        return true;
    }

    /**
     * Completion hook for a rep-code run. In this class it is called only with true, and from an
     * analytics save worker thread.
     */
    public interface SyncCallback {
        void onComplete(boolean success);
    }

    /**
     * Lets a bound client call startFullSync and the other public methods directly on this
     * instance.
     */
    public class LocalBinder extends Binder {
        public SyncServiceELearning getService() {
            return SyncServiceELearning.this;
        }
    }
}
