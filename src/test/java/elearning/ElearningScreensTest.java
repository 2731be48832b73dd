package elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.elearning.adapters.SlideOptionRecyclerAdapter;
import com.dormedor.corporate.helpers.elearning.customview.FillBlankEditText;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.elearning.AchievementsView;
import com.dormedor.corporate.view.fragment.elearning.BadgeLessonView;
import com.dormedor.corporate.view.fragment.elearning.CourseCategoryView;
import com.dormedor.corporate.view.fragment.elearning.CourseView;
import com.dormedor.corporate.view.fragment.elearning.GlossaryView;
import com.dormedor.corporate.view.fragment.elearning.LessonView;
import com.dormedor.corporate.view.fragment.elearning.MyTrainingView;
import com.dormedor.corporate.view.fragment.elearning.ProfileView;
import com.dormedor.corporate.view.fragment.elearning.SlideParentView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import java.time.Duration;

import app.elearning2.SlideAttempt;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import backend.Store;
import data.prefs.PrefsStore;
import shell.ShellTestSupport;

/** The training screens opened from MainView (user 5, seed-elearning.json) into main_container. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ElearningScreensTest extends ShellTestSupport {

    /** A new process: the e-learning repository's cached database belongs to this test's application. */
    @Before
    public void newRepository() throws Exception {
        java.lang.reflect.Field instance = app.repository.RemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private int count(MainView shell, int recyclerId) {
        RecyclerView recycler = shell.findViewById(R.id.main_container).findViewById(recyclerId);
        return recycler == null || recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    private static String text(MainView shell, int id) {
        TextView view = shell.findViewById(R.id.main_container).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The shell, after the e-learning sync MainView starts has run to its end. */
    private MainView startShellAndSync() throws InterruptedException {
        MainView shell = startShellFromLogin();
        Robolectric.setupService(SyncServiceELearning.class).startFullSync(context);
        await("the e-learning sync", () -> !PrefsStore.getInstance(context).getBoolean("e_learning_sync_status"));
        return shell;
    }

    /** E1/E2: after the e-learning sync, the training home and the categories list the seeded data, the dashboards its figures. */
    @Test
    public void trainingHomeAndCategoriesOpenFromTheShell() throws Exception {
        MainView shell = startShellAndSync();

        shell.openFeature(new FeaturesModel(60, Constant.MODULE_E_LEARNING, "My training", true, 60));
        assertTrue(current(shell) instanceof MyTrainingView);
        await("the training home rows", () -> count(shell, R.id.my_training_recycler) > 0);

        new ViewModelProvider(shell).get(ChatViewModel.class).openCategories();
        assertTrue(current(shell) instanceof CourseCategoryView);
        await("the two seeded categories", () -> count(shell, R.id.course_category_recycler) == 2);

        // E6: My lessons' completed tab lists this month's lesson (110), and its arrow moves to the month before
        shell.openFeature(new FeaturesModel(62, Constant.MODULE_E_LEARNING, "My lessons", true, 62));
        ((ViewPager) current(shell).requireView().findViewById(R.id.my_lesson_parent_view_pager)).setCurrentItem(2);
        idle();
        View completed = current(shell).getChildFragmentManager().getFragments().get(2).requireView();
        await("this month's completed lesson", () -> ((RecyclerView) completed.findViewById(R.id.my_lesson_recycler)).getAdapter().getItemCount() == 1);
        TextView month = completed.findViewById(R.id.my_lesson_month_selection_title);
        String thisMonth = month.getText().toString();
        completed.findViewById(R.id.my_lesson_month_selection_back).performClick();
        assertNotEquals(thisMonth, month.getText().toString());
        await("the month before, with no lessons", () -> completed.findViewById(R.id.my_lesson_empty_title).getVisibility() == View.VISIBLE);

        // E7/E8: the achievements count the one badge in the singular; the events screen is titled over its All tab
        shell.openFeature(new FeaturesModel(63, Constant.MODULE_E_LEARNING, "Achievements", true, 63));
        await("the achieved badge", () -> "1 badge".equals(text(shell, R.id.achievements_badge_count)));
        shell.openFeature(new FeaturesModel(64, Constant.MODULE_E_LEARNING, "Events", true, 64));
        await("the events screen's title", () -> "Events".equals(text(shell, R.id.toolbar_elearning_title)));

        // E10/E11: the learner's and the manager's (location 1: user 5 alone) dashboards show user 5's seeded month
        shell.openFeature(new FeaturesModel(68, Constant.MODULE_E_LEARNING, "Dashboard", true, 68));
        await("the learner's averages", () -> "75%".equals(text(shell, R.id.average_participation_count)));
        assertEquals("25%", text(shell, R.id.average_score_count));
        assertEquals("1", text(shell, R.id.badge_gained_count));
        shell.openFeature(new FeaturesModel(69, Constant.MODULE_E_LEARNING, "Manager analytics", true, 69));
        await("the location's averages", () -> "75%".equals(text(shell, R.id.average_participation_count)));
    }

    /** A category's course list, opened from the categories, survives the shell being recreated. */
    @Test
    public void categoryCourseListSurvivesARecreation() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        app.elearning2.Category category = elearning.getCourseCategories(0).get(0);
        new ViewModelProvider(shell).get(ChatViewModel.class).openCategoryScreen(new Object[]{"type_category", category.getCategoryName(), category.getCategoryId()});
        assertTrue(current(shell) instanceof CourseView);

        controller.recreate();
        assertTrue(current(controller.get()) instanceof CourseView);
        assertEquals(category.getCategoryName(), text(controller.get(), R.id.toolbar_elearning_title));
    }

    /** E7: the achievements, recreated (the phone turned), come back on the signed-in user's badge. */
    @Test
    public void achievementsComeBackWhenRecreated() throws Exception {
        MainView shell = startShellAndSync();
        shell.openFeature(new FeaturesModel(63, Constant.MODULE_E_LEARNING, "Achievements", true, 63));
        await("the achieved badge", () -> "1 badge".equals(text(shell, R.id.achievements_badge_count)));

        controller.recreate();
        assertTrue(current(controller.get()) instanceof AchievementsView);
        await("the achieved badge again", () -> "1 badge".equals(text(controller.get(), R.id.achievements_badge_count)));
    }

    /** A badge's lesson list, recreated, comes back titled with the badge and listing its two lessons. */
    @Test
    public void badgeLessonListComesBackWhenRecreated() throws Exception {
        MainView shell = startShellAndSync();
        shell.showFragment(BadgeLessonView.newInstance(new Object[]{"type_badge", "Seller", 1, "Seller", 2}), "elearning_badge_lessons_fragment_tag");
        await("the badge's lessons", () -> count(shell, R.id.course_recycler) == 2);

        controller.recreate();
        assertTrue(current(controller.get()) instanceof BadgeLessonView);
        assertEquals("Seller", text(controller.get(), R.id.toolbar_elearning_title));
        await("the badge's lessons again", () -> count(controller.get(), R.id.course_recycler) == 2);
    }

    /** E8: an event's sheet open when the shell is recreated closes (the row's action is gone); the events come back. */
    @Test
    public void eventDetailOpenAcrossARecreationCloses() throws Exception {
        MainView shell = startShellAndSync();
        shell.openFeature(new FeaturesModel(64, Constant.MODULE_E_LEARNING, "Events", true, 64));
        Fragment all = current(shell).getChildFragmentManager().getFragments().get(0);
        RecyclerView events = all.requireView().findViewById(R.id.events_recycler);
        await("the invited events", () -> events.getAdapter() != null && events.getAdapter().getItemCount() > 0);
        row(events, 0).performClick();
        idle();
        Fragment sheet = all.getChildFragmentManager().findFragmentByTag("eventDetailBottomSheet");
        sheet.requireView().findViewById(R.id.event_detail_bottomsheet_button).performClick();   // the event's dates to pick from
        idle();
        assertNotNull(sheet.getChildFragmentManager().findFragmentByTag("selectEventDateBottomSheet"));

        controller.recreate();
        Fragment again = current(controller.get()).getChildFragmentManager().getFragments().get(0);
        assertNull(again.getChildFragmentManager().findFragmentByTag("eventDetailBottomSheet"));
        RecyclerView eventsAgain = again.requireView().findViewById(R.id.events_recycler);
        await("the invited events again", () -> eventsAgain.getAdapter() != null && eventsAgain.getAdapter().getItemCount() > 0);
    }

    /** E9: the glossary picker open when the shell is recreated closes (the screen's choice is gone); the glossary comes back. */
    @Test
    public void glossaryPickerOpenAcrossARecreationCloses() throws Exception {
        JsonObject glossary = server.store().first("elearning.glossary", g -> Store.num(g, "GlossaryID") == 1).deepCopy();
        glossary.addProperty("GlossaryID", 2);
        glossary.addProperty("GlossaryName", "Service terms");
        server.store().insert("elearning.glossary", glossary);
        MainView shell = startShellAndSync();
        shell.openFeature(new FeaturesModel(65, Constant.MODULE_E_LEARNING, "Glossary", true, 65));
        assertTrue(current(shell) instanceof GlossaryView);
        shell.findViewById(R.id.glossary_title).performClick();   // the two glossaries to choose between
        idle();
        assertNotNull(shell.getSupportFragmentManager().findFragmentByTag("glossaryBottomSheet"));

        controller.recreate();
        assertTrue(current(controller.get()) instanceof GlossaryView);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("glossaryBottomSheet"));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.glossary_title).getVisibility());
    }

    /** E9: the glossary, reloaded when a sync ends, still highlights the letter of its top term. */
    @Test
    public void glossaryReloadedAfterASyncKeepsItsLetterHighlighted() throws Exception {
        MainView shell = startShellAndSync();
        shell.openFeature(new FeaturesModel(65, Constant.MODULE_E_LEARNING, "Glossary", true, 65));
        assertTrue(current(shell) instanceof GlossaryView);
        new ViewModelProvider(shell).get(ReservationViewModel.class).markRescheduled();   // a sync's end, as MainView reports it
        idle();

        TextView letter = row(shell.findViewById(R.id.glossary_character_recycler), 2).findViewById(R.id.glossary_character_title);
        assertEquals("C", letter.getText().toString());   // "Cross-sell", the top term
        assertEquals(ContextCompat.getColor(shell, R.color.appWhite), letter.getCurrentTextColor());
    }

    /** E4: a lesson's slides, recreated (the phone turned), come back on the lesson's first slide. */
    @Test
    public void lessonSlidesComeBackWhenRecreated() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        openExtinguisherLesson(shell, elearning);

        controller.recreate();
        assertTrue(current(controller.get()) instanceof SlideParentView);
        assertEquals("Using an extinguisher", text(controller.get(), R.id.toolbar_elearning_title));
        assertEquals("1/" + elearning.countSlidesInLesson(120), text(controller.get(), R.id.slide_progress_count));
    }

    /** A lesson left on the back stack (another screen opened from the drawer) is recreated with the shell twice without throwing. */
    @Test
    public void lessonOnTheBackStackSurvivesTwoRecreations() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        openExtinguisherLesson(shell, elearning);
        shell.openFeature(new FeaturesModel(60, Constant.MODULE_E_LEARNING, "My training", true, 60));

        controller.recreate();
        controller.recreate();   // the lesson restored without a view is destroyed
        assertTrue(current(controller.get()) instanceof MyTrainingView);
    }

    /** E4: Back while a lesson's slides still load (the screen's spinner) returns to its course's lessons. */
    @Test
    public void backWhileALessonLoadsReturnsToItsCourse() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        tapExtinguisherLesson(shell, elearning);

        shell.onBackPressed();
        later(600);   // the steps the slide screen had posted
        assertTrue(current(shell) instanceof LessonView);
    }

    /** E10: the learner's dashboard shows the stored event attendance and badges each time it opens. */
    @Test
    public void dashboardShowsAttendanceAndBadgesOnEveryOpen() throws Exception {
        MainView shell = startShellAndSync();
        for (int open = 0; open < 2; open++) {
            shell.openFeature(new FeaturesModel(68, Constant.MODULE_E_LEARNING, "Dashboard", true, 68));
            await("the learner's averages", () -> "75%".equals(text(shell, R.id.average_participation_count)));
            assertEquals("100%", text(shell, R.id.average_event_attendance_count));
            assertEquals("1", text(shell, R.id.badge_gained_count));
            shell.openFeature(new FeaturesModel(60, Constant.MODULE_E_LEARNING, "My training", true, 60));
        }
    }

    /** E12: the profile screen opens editable on the signed-in user, saves the edited name with the phone and e-mail, and shows them when reopened. */
    @Test
    public void profileShowsTheSignedInUserAndSavesTheEdits() throws Exception {
        MainView shell = startShellFromLogin();
        // the corporate sync MainView starts stores the signed-in user (seed.json user 5)
        await("the signed-in user", () -> database.getActiveUsers(5).size() > 0);
        shell.openFeature(new FeaturesModel(61, Constant.MODULE_E_LEARNING, "Profile", true, 61));
        assertTrue(current(shell) instanceof ProfileView);
        assertEquals("Eleni", ((TextView) shell.findViewById(R.id.profile_name_edit)).getText().toString());
        assertEquals("Ermou 10, 10", ((TextView) shell.findViewById(R.id.profile_address)).getText().toString());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.profile_submit).getVisibility());

        ((TextView) shell.findViewById(R.id.profile_name_edit)).setText("");   // refused ("Name is required"): the fields come back to put it right
        shell.findViewById(R.id.profile_submit).performClick();
        await("the fields of the refused save", () -> shell.findViewById(R.id.profile_name_edit).getVisibility() == View.VISIBLE && shell.findViewById(R.id.profile_submit).getVisibility() == View.VISIBLE);
        ((TextView) shell.findViewById(R.id.profile_name_edit)).setText("Eleni K.");
        shell.findViewById(R.id.profile_submit).performClick();
        await("the saved profile", () -> server.store().first("elearning.profiles", p -> "5".equals(Store.str(p, "UserID"))) != null);
        JsonObject saved = server.store().first("elearning.profiles", p -> "5".equals(Store.str(p, "UserID")));
        assertEquals("Eleni K.", Store.str(saved, "Name"));
        assertEquals(((TextView) shell.findViewById(R.id.profile_mobile)).getText().toString(), Store.str(saved, "Phone"));
        assertEquals(((TextView) shell.findViewById(R.id.profile_email)).getText().toString(), Store.str(saved, "Email"));
        await("the saved answer", () -> "Eleni K.".equals(database.getActiveUsers(5).get(0).getName()));
        shell.openFeature(new FeaturesModel(61, Constant.MODULE_E_LEARNING, "Profile", true, 61));   // reopened
        assertEquals("Eleni K.", ((TextView) shell.findViewById(R.id.profile_name_edit)).getText().toString());
    }

    /** Runs the main looper on for the given time (the slide screens post their steps with delays). */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A list row, laid out in a phone-sized list (the generated layouts give lists no height of their own). */
    private static View row(RecyclerView list, int position) {
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an option on the quiz slide (SlideView's option list) by its text. */
    private static void choose(RecyclerView options, String text) {
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            if (((TextView) row.findViewById(R.id.item_slide_mcq_option)).getText().toString().equals(text)) row.performClick();
        }
        idle();
    }

    private static View popup(MainView shell, int id) {
        return shadowOf(shell.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * E4: lesson 100 opened from its course's lesson list: its option quiz marks a wrong choice (no score, one
     * try used) and takes the right one, and the lesson's report posts the right attempt to the stand-in.
     */
    @Test
    public void quizSlideMarksAWrongThenARightAnswer() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();

        new ViewModelProvider(shell).get(ChatViewModel.class).openCourse(new Object[]{elearning.getCourses(10, "").get(0)});
        assertTrue(current(shell) instanceof LessonView);
        assertEquals("2 lessons", text(shell, R.id.lesson_course_lessons));
        RecyclerView lessons = shell.findViewById(R.id.lesson_list_recycler);
        row(lessons, 0).performClick();   // "Greeting the customer"
        await("the lesson's slides", () -> current(shell) instanceof SlideParentView);
        later(600);
        View submit = shell.findViewById(R.id.slide_submit);
        submit.performClick();   // the paragraph slide is read, the quiz comes next
        later(600);
        RecyclerView options = null;
        for (Fragment slide : current(shell).getChildFragmentManager().getFragments()) {
            RecyclerView list = slide.getView().findViewById(R.id.slide_mcq_recycler);
            if (list.getAdapter() != null) options = list;
        }

        choose(options, "The price");
        submit.performClick();
        assertEquals(shell.getString(R.string.incorrect_answer_alert), ((TextView) popup(shell, R.id.elearning_question_popup_title)).getText().toString());
        assertEquals(shell.getString(R.string.max_try_text_prefix) + "1/2", ((TextView) popup(shell, R.id.elearning_question_popup_max_try)).getText().toString());
        SlideAttempt wrong = elearning.getSlideProgress(1001, "progress_slide").get(0);
        assertEquals(0, wrong.getIsCorrect());
        assertEquals(0, wrong.getSlideScore());

        choose(options, "A greeting");
        submit.performClick();
        assertTrue(popup(shell, R.id.elearning_correct_question_popup_hint) != null);   // the right mark
        later(1500);   // the right mark closes after a second and the lesson is reported
        await("the lesson's report", () -> server.store().first("elearning.slide_attempts", a -> Store.num(a, "SlideID") == 1001) != null);
        JsonObject posted = server.store().first("elearning.slide_attempts", a -> Store.num(a, "SlideID") == 1001);
        assertEquals(1, Store.num(posted, "isCorrect"));
        assertEquals(100, Store.num(posted, "SlideScore"));
        assertEquals(2, Store.num(posted, "SlideAttempt"));
    }

    /** Lays the view out at a phone's size (the generated layouts give the slide fields no height of their own). */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    /**
     * E4: lesson 120 opened from its course's lesson list: the focus its slides get does not crash on the slides
     * without gaps, and the fill-in slide after the first one takes the keyboard's options into its two gaps and
     * grades them right.
     */
    @Test
    public void fillInSlideIsAnsweredAndGraded() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        openExtinguisherLesson(shell, elearning);
        layOut(current(shell).requireView());
        shell.findViewById(R.id.slide_submit).performClick();   // the paragraph slide is read, the fill-in comes next
        later(600);
        View page = current(shell).getChildFragmentManager().getFragments().get(1).requireView();
        layOut(page);
        FillBlankEditText gaps = page.findViewById(R.id.slide_fill_blank);
        assertEquals("Pull the ____ and squeeze the ____.", gaps.getText().toString());
        RecyclerView keyboard = shell.findViewById(R.id.slide_option_recycler);
        tapGap(gaps);
        tapOption(keyboard, "pin");
        tapGap(gaps);
        tapOption(keyboard, "handle");
        assertEquals("Pull the pin and squeeze the handle.", gaps.getText().toString());

        shell.findViewById(R.id.slide_submit).performClick();
        idle();
        assertTrue(popup(shell, R.id.elearning_correct_question_popup_hint) != null);   // the right mark
        assertEquals(1, elearning.getSlideProgress(1201, "progress_slide").get(0).getIsCorrect());
    }

    /** A finished lesson whose one slide is a fill-in opens on that slide from its course's lesson list. */
    @Test
    public void finishedLessonOfOneFillInSlideOpens() throws Exception {
        JsonObject lesson = server.store().first("elearning.lessons", l -> Store.num(l, "LessonID") == 120).deepCopy();
        lesson.addProperty("LessonID", 130);
        lesson.addProperty("LessonName", "Fire blanket");
        lesson.addProperty("PriorityID", 2);
        server.store().insert("elearning.lessons", lesson);
        JsonObject slide = server.store().first("elearning.slides", s -> Store.num(s, "SlideID") == 1201).deepCopy();
        slide.addProperty("SlideID", 1300);
        slide.addProperty("LessonID", 130);
        server.store().insert("elearning.slides", slide);
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        SlideAttempt seen = new SlideAttempt();
        seen.setSlideId(1300);
        seen.setLessonId(130);
        seen.setCourseId(12);
        elearning.insertSlideProgress(seen);

        new ViewModelProvider(shell).get(ChatViewModel.class).openCourse(new Object[]{elearning.getCourses(12, "").get(0)});
        assertTrue(current(shell) instanceof LessonView);
        row(shell.findViewById(R.id.lesson_list_recycler), 1).performClick();   // "Fire blanket"
        await("the lesson's slide", () -> current(shell) instanceof SlideParentView);
    }

    /** Opens lesson 120 ("Using an extinguisher", course 12) from its course's lesson list, as a user taps it. */
    private void openExtinguisherLesson(MainView shell, ELearningDbHelper elearning) throws Exception {
        tapExtinguisherLesson(shell, elearning);
        later(600);
    }

    /** Taps lesson 120 in its course's lesson list; its slides are still loading. */
    private void tapExtinguisherLesson(MainView shell, ELearningDbHelper elearning) throws Exception {
        new ViewModelProvider(shell).get(ChatViewModel.class).openCourse(new Object[]{elearning.getCourses(12, "").get(0)});
        assertTrue(current(shell) instanceof LessonView);
        row(shell.findViewById(R.id.lesson_list_recycler), 0).performClick();   // "Using an extinguisher"
        await("the lesson's slides", () -> current(shell) instanceof SlideParentView);
    }

    /** Taps the first empty gap: the field takes the focus and the cursor. */
    private static void tapGap(FillBlankEditText gaps) {
        gaps.requestFocus();
        gaps.setSelection(gaps.getText().toString().indexOf("____"));
        idle();
    }

    /** Taps an option of the slide keyboard by its text. */
    private static void tapOption(RecyclerView keyboard, String text) {
        for (int i = 0; i < keyboard.getAdapter().getItemCount(); i++) {
            View row = row(keyboard, i);
            if (((TextView) row.findViewById(R.id.item_slide_option_title)).getText().toString().equals(text)) row.performClick();
        }
        idle();
    }

    /**
     * E4: lesson 120 answered by swiping on to its question slides: the fill-in right, the option twice wrong (the same
     * choice taken again), the drag slide's keyboard options dropped on their zones right, and the image-drag slide
     * the lesson moves on to takes its pictures the same way; the lesson's report scores it 75 (three of four right).
     */
    @Test
    public void dragSlidesAreAnsweredByDropsAndGraded() throws Exception {
        MainView shell = startShellAndSync();
        ELearningDbHelper elearning = new ELearningDbHelper(context);
        elearning.open();
        openExtinguisherLesson(shell, elearning);
        ViewPager pager = shell.findViewById(R.id.slide_parent_view_pager);
        pager.setCurrentItem(1);   // the fill-in
        later(600);
        View gapsPage = current(shell).getChildFragmentManager().getFragments().get(1).requireView();
        layOut(gapsPage);
        RecyclerView keyboard = shell.findViewById(R.id.slide_option_recycler);
        for (String option : new String[]{"pin", "handle"}) {
            tapGap(gapsPage.findViewById(R.id.slide_fill_blank));
            tapOption(keyboard, option);
        }
        shell.findViewById(R.id.slide_submit).performClick();
        later(1500);
        // the described image (2) and video (4) slides show their media under the paragraph
        for (int slide : new int[]{2, 4}) {
            View page = current(shell).getChildFragmentManager().getFragments().get(slide).requireView();
            layOut(page);
            assertTrue(page.findViewById(slide == 2 ? R.id.slide_image : R.id.slide_video).getHeight() > 0);
        }
        pager.setCurrentItem(5);   // the option slide
        later(600);
        RecyclerView options = current(shell).getChildFragmentManager().getFragments().get(5).requireView().findViewById(R.id.slide_mcq_recycler);
        for (int attempt = 1; attempt <= 2; attempt++) {
            choose(options, "Water");
            shell.findViewById(R.id.slide_submit).performClick();
            assertEquals(shell.getString(R.string.max_try_text_prefix) + attempt + "/2", ((TextView) popup(shell, R.id.elearning_question_popup_max_try)).getText().toString());
        }
        pager.setCurrentItem(6);   // "Sort the materials by fire class."
        later(600);
        for (int slide = 6; slide <= 7; slide++) {
            View page = current(shell).getChildFragmentManager().getFragments().get(slide).requireView();
            layOut(page);
            drop(keyboard, slide == 6 ? "Wood" : "https://api.app.elearning.example/files/paper.png", page.findViewById(R.id.slide_category_division_left_recycler));
            drop(keyboard, slide == 6 ? "Petrol" : "https://api.app.elearning.example/files/oil.png", page.findViewById(R.id.slide_category_division_right_recycler));
            assertEquals(0, keyboard.getAdapter().getItemCount());

            shell.findViewById(R.id.slide_submit).performClick();
            idle();
            assertTrue(popup(shell, R.id.elearning_correct_question_popup_hint) != null);   // the right mark
            assertEquals(1, elearning.getSlideProgress(1200 + slide, "progress_slide").get(0).getIsCorrect());
            later(1500);   // the right mark closes and the lesson moves on
        }
        await("the lesson's report", () -> server.store().first("elearning.progress", p -> Store.num(p, "UserID") == 5 && Store.num(p, "LessonID") == 120) != null);
        assertEquals(75, Store.num(server.store().first("elearning.progress", p -> Store.num(p, "UserID") == 5 && Store.num(p, "LessonID") == 120), "ProgressScore"));
    }

    /** Drops a keyboard option (found by its title) on a zone, as the drag its long press starts reaches the zone. */
    private static void drop(RecyclerView keyboard, String option, View zone) {
        int position = 0;
        while (!((SlideOptionRecyclerAdapter) keyboard.getAdapter()).getOptions().get(position).getTitle().equals(option)) position++;
        View row = row(keyboard, position);
        View dragged = row instanceof TextView ? row : row.findViewById(R.id.item_slide_image_option);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            zone.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).build());
        }
        idle();
    }
}
