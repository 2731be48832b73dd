package elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.EventListResponse2;
import app.elearning2.Course;
import app.elearning2.Glossary;
import app.elearning2.GlossaryItem;
import app.elearning2.Hint;
import app.elearning2.Lesson;
import app.elearning2.Slide;
import app.elearning2.SlideAttempt;
import app.elearning2.UserAverageResponse;
import app.hrm.HrmUtils;
import app.prefs2.AppPreferences;
import app.repository.RemoteRepository;
import attendance.viewmodel.ReservationViewModel;
import backend.BackendServer;
import common.Resource;
import data.prefs.PrefsStore;
import ge.ApiResult;

/**
 * The training jobs (E1-E13) against the backend stand-in (user 7, seed-elearning.json): the sync
 * into ELearningDbHelper, the queries the training screens make on it, and ReservationViewModel
 * with RemoteRepository as the screens call them (slides, lesson reports, event booking, averages).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ElearningFlowTest {

    private BackendServer server;
    private Context context;
    private ReservationViewModel viewModel;
    private ELearningDbHelper database;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.host", server.url());
        context = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setSelectedAccountId(1);
        prefs.setSelectedBusinessId(1);
        prefs.setInt("user_id", 7);
        prefs.setUserLoggedIn(true);
        CorporateDbHelper corporate = new CorporateDbHelper(context);
        corporate.open();
        corporate.insertAccount(new AccountModel(1, 7, "Dormedor", "", "", "", "", "", "", "", 0, "", true, 1, false));
        // a new process: the repository's cache belongs to this test's application
        java.lang.reflect.Field instance = RemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        viewModel = new ReservationViewModel();
        database = new ELearningDbHelper(context);
        database.open();
    }

    @After
    public void tearDown() throws InterruptedException {
        shell.ShellTestSupport.awaitQuiet(server);
        System.clearProperty("api.host");
        server.stop();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Observes the LiveData until it gets a new, final Resource (the network answer), and takes it. */
    private static <T> T await(LiveData<Resource<T>> data) throws InterruptedException {
        data.observeForever(resource -> { });   // a MediatorLiveData reads its sources only while observed
        AtomicReference<T> answer = new AtomicReference<>();
        waitFor("an answer from the backend stand-in", () -> {
            T value = data.getValue() == null ? null : data.getValue().getContentIfNotHandled();
            if (value != null && !(value instanceof ApiResult && ((ApiResult) value).isFlag())) answer.set(value);
            return answer.get() != null;
        });
        return answer.get();
    }

    /** The full sync MainView starts (SyncServiceELearning.startFullSync), run to its end. */
    private void sync() throws InterruptedException {
        Robolectric.setupService(SyncServiceELearning.class).startFullSync(context);
        waitFor("the e-learning sync", () -> !PrefsStore.getInstance(context).getBoolean("e_learning_sync_status"));
    }

    /** Opens a lesson's slides as LessonView does (fetchSlides: server, then cache). */
    private ArrayList<Slide> slides(int lessonId) throws InterruptedException {
        AtomicReference<ArrayList<Slide>> received = new AtomicReference<>();
        viewModel.fetchSlides(lessonId, true, new HrmUtils.FeaturesCallback() {
            @Override
            public void onModels(ArrayList<Slide> slides) {
                received.set(slides);
            }
        });
        waitFor("the slides", () -> received.get() != null);
        return received.get();
    }

    /** Answers every slide of the lesson (SlideView's saveProgress) and reports it as SlideParentView does. */
    private void complete(int lessonId, int courseId) throws InterruptedException {
        ArrayList<Slide> slides = slides(lessonId);
        if (database.getLessons(lessonId, true).isEmpty()) {
            Lesson lesson = new Lesson();
            lesson.setLessonId(lessonId);
            lesson.setCourseId(courseId);
            database.insertLesson(lesson);
        }
        for (Slide slide : slides) {
            SlideAttempt attempt = new SlideAttempt();
            attempt.setSlideId(slide.getSlideId());
            attempt.setLessonId(lessonId);
            attempt.setSlideScore(5);
            database.insertSlideProgress(attempt);
        }
        viewModel.completeLesson(lessonId);
        assertFalse(((ApiResult) await(viewModel.getReportResult())).isFailed());
    }

    private static ArrayList<String> names(ArrayList<Course> courses) {
        ArrayList<String> names = new ArrayList<>();
        for (Course course : courses) names.add(course.getCourseName());
        return names;
    }

    private ApiResult book(int eventId, int dateId) throws InterruptedException {
        viewModel.registerForEvent(new View(context), 1, 1, 7, "apk", "create", eventId, dateId, 1);
        return (ApiResult) await(viewModel.getRegisterResult());
    }

    /** E13: one full sync stores what the training screens read. */
    @Test
    public void syncStoresTheTrainingData() throws Exception {
        sync();
        assertEquals(3, database.countCourses());
        assertEquals(2, database.getLessons(10, false).size());
        assertEquals(2, database.countBadges());
        assertEquals(3, database.getInvitedEvents(0).size());
        assertEquals(1, database.countTags());
    }

    /** E1: the training home (MyTrainingView) lists my courses from the bookmarks, then the categories. */
    @Test
    public void trainingHomeListsMyCoursesAndCategories() throws Exception {
        sync();
        ArrayList<Course> mine = new ArrayList<>();
        for (Hint hint : database.getBookmarks("type_my_course")) mine.addAll(database.getCourses(hint.getCourseId(), "type_home_my_course"));
        assertEquals(new HashSet<>(Arrays.asList("Selling basics", "Fire safety")), new HashSet<>(names(mine)));
        assertTrue(mine.get(0).getIsEnrolled());
        assertEquals(2, database.getCourseCategories(0).size());
    }

    /** E2: a category's grid (CourseView) holds its top courses; a course with sub-courses opens them. */
    @Test
    public void categoryGridAndSubCourses() throws Exception {
        sync();
        assertEquals(Arrays.asList("Fire safety"), names(database.getCourses(2, "type_category")));
        assertEquals(Arrays.asList("Extinguishers"), names(database.getCourses(11, "type_sub_course")));
        assertTrue(database.getCourses(10, "type_sub_course").isEmpty());
    }

    /** E3/E4: a lesson's slides are fetched and cached; its report moves the progress the server reads next. */
    @Test
    public void lessonSlidesAreCachedAndReportMovesProgress() throws Exception {
        assertEquals(2, slides(100).size());
        assertEquals(2, database.countSlidesInLesson(100));
        complete(100, 10);
        Lesson served = null;
        for (Lesson l : api.ApiClient.getInstance().getService().getLessons(1, 1, 7, "apk", "").execute().body().getLessons()) {
            if (l.getLessonId() == 100) served = l;
        }
        assertNotNull(served);
        assertEquals(100, served.getProgressPercentage());
    }

    /** E5/E6: after a lesson is done and synced, it moves from assigned to completed and its course is in progress. */
    @Test
    public void myLessonsAndCoursesFollowTheReportedProgress() throws Exception {
        sync();
        assertEquals(3, database.getLessonsByType(1, "type_my_lesson_assigned", "").size());
        assertEquals(Arrays.asList("Selling basics"), names(database.getCourses(10, "type_my_course_assigned")));
        complete(100, 10);
        sync();
        assertEquals(2, database.getLessonsByType(1, "type_my_lesson_assigned", "").size());
        assertEquals(100, database.getLessonsByType(1, "type_my_lesson_completed", "").get(0).getLessonId());
        assertEquals(Arrays.asList("Selling basics"), names(database.getCourses(0, "type_my_course_progress")));
    }

    /** E7: a badge is achieved once every lesson it names is completed. */
    @Test
    public void badgeIsAchievedWhenItsLessonsAreDone() throws Exception {
        sync();
        assertEquals(0, database.getBadgesByAchieved(0, true).size());
        complete(100, 10);
        complete(101, 10);
        sync();
        assertEquals("Seller", database.getBadgesByAchieved(0, true).get(0).getBadgeName());
    }

    /** E9: the glossary (GlossaryView) shows its language's letters and its terms sorted by title. */
    @Test
    public void glossaryLettersAndSortedTerms() throws Exception {
        sync();
        Glossary glossary = database.getGlossaryTerms(0, false).get(0);
        assertEquals(4, database.getGlossaryLanguages(glossary.getGlossaryLanguageId()).size());
        ArrayList<GlossaryItem> terms = database.getGlossaryDictionary(glossary.getGlossaryId(), true);
        assertEquals("Cross-sell", terms.get(0).getGlossaryTitle());
        assertEquals("U", terms.get(1).getExtraText());
    }

    /** E10: the learner dashboard's averages (DashBoardView: cancelBooking) reflect a reported lesson. */
    @Test
    public void learnerDashboardAveragesTheReportedLessons() throws Exception {
        complete(100, 10);
        viewModel.fetchUserAverages(new View(context), 1, 7, "apk", "", "7");
        UserAverageResponse averages = (UserAverageResponse) ((ApiResult) await(viewModel.getAveragesResult())).getPayload();
        assertEquals(100L, (long) averages.getAverages().get(0).getAvgProgressPercentage());
    }

    /** A sync that cannot reach the server keeps the categories and badges the last one stored. */
    @Test
    public void failedSyncKeepsTheStoredCategoriesAndBadges() throws Exception {
        sync();
        System.setProperty("api.host", "http://127.0.0.1:1");
        sync();
        System.setProperty("api.host", server.url());
        assertEquals(2, database.countCourseCategories());
        assertEquals(2, database.countBadges());
    }

    /** E11: the manager's analytics (ManagerDashBoardView: fetchManagerAverages) list every learner of the location. */
    @Test
    public void managerAnalyticsListTheLocationsLearners() throws Exception {
        viewModel.fetchManagerAverages(new View(context), 1, 7, "apk", "", "3");
        UserAverageResponse averages = (UserAverageResponse) ((ApiResult) await(viewModel.getAveragesResult())).getPayload();
        assertEquals(3, averages.getAverages().size());
    }

    /** E8: a booked event date is listed as booked (EventsView stores the registration the server answers). */
    @Test
    public void bookedEventDateIsListedAsBooked() throws Exception {
        sync();
        ApiResult result = book(1, 11);
        assertFalse(result.isFailed());
        database.insertEventAttended(((EventListResponse2) result.getPayload()).getEvents().get(0));
        assertEquals(1, database.getAttendedEvents(0, false).size());
        for (app.elearning2.EventDateTime date : database.getAttendedEvents(0, false).get(0).getAttachments()) {
            assertEquals(date.getEventDateTimeId() == 11, date.isPrimary());
        }
        assertEquals(2, database.getInvitedEvents(0).size());
    }

    /** E8 error paths: a full date and a past date are refused, each with the reason the app shows (EventsView). */
    @Test
    public void fullOrPastEventDateIsRefused() throws Exception {
        ApiResult full = book(2, 21);
        assertTrue(full.isFailed());
        ge.ErrorPresenter.showStatusError(Robolectric.setupActivity(android.app.Activity.class), new View(context), full.getDetail(), full.getCode());
        assertEquals("This date is full", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ApiResult past = book(1, 12);
        assertTrue(past.isFailed());
        assertEquals(400, past.getCode());
    }

    /** A client that leaves while the sync runs puts the service in the foreground with its notification. */
    @Test
    public void syncLeftByItsClientGoesOnInTheForeground() throws Exception {
        SyncServiceELearning service = Robolectric.setupService(SyncServiceELearning.class);
        android.content.Intent bind = new android.content.Intent(context, SyncServiceELearning.class);
        service.onBind(bind);
        service.startFullSync(context);
        service.onUnbind(bind);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        waitFor("the e-learning sync", () -> !PrefsStore.getInstance(context).getBoolean("e_learning_sync_status"));
    }
}
