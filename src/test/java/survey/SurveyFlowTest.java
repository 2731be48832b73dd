/*
 * Drives the survey feature end to end: each test sets a user id and a token issued by the
 * server's store, starts the shell through login and opens the survey module. It then polls with
 * await until the pager's tabs or the drawer badge show what the server returned. The helpers list
 * and count find a tab's RecyclerView by its child fragment's position and report its adapter
 * size. They return -1 while a tab's view or adapter is not ready, so await conditions stay false
 * until loading ends. Rows bind only after an explicit measure and layout, so tests lay a list out
 * before reading or clicking a view holder.
 */
package survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.survey.SurveyFragment;
import com.dormedor.corporate.view.fragment.survey.SurveyParentFragment;
import com.dormedor.corporate.view.fragment.survey.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shell.ShellTestSupport;

/**
 * I1 Surveys: MainView opens the survey tabs (pending, completed, expired), which load the user's
 * surveys from the backend stand-in (seed-survey.json); "start" opens a pending one in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SurveyFlowTest extends ShellTestSupport {

    /** Opens the survey feature of the shell started for the user. */
    private SurveyParentFragment openSurveys(int userId) {
        // The user id and token are stored before the shell starts, so its first requests already
        // carry this user.
        prefs.setInt("user_id", userId);
        prefs.setAuthToken(server.store().issueToken(userId, "survey-test"));
        MainView shell = startShellFromLogin();
        // The module is opened with a features model built here instead of through a click in the
        // drawer.
        shell.openFeature(new FeaturesModel(103, Constant.MODULE_SURVEY, "Surveys", true, 103));
        Fragment screen = current(shell);
        // Opening must replace the shell's current screen at once, before any await, for this
        // check to hold.
        assertTrue(screen instanceof SurveyParentFragment);
        return (SurveyParentFragment) screen;
    }

    /**
     * Matches a SurveyFragment by its index in the parent's child fragment list, so it holds only
     * while child fragments are added in tab order. Returns null while that tab has no view yet,
     * for example a page the pager has not created.
     */
    private static RecyclerView list(SurveyParentFragment parent, int tab) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof SurveyFragment && f.getView() != null && parent.getChildFragmentManager().getFragments().indexOf(f) == tab) {
                return f.getView().findViewById(R.id.rv_survey);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // -1 marks a missing list or adapter, so a tab that has not loaded never equals an
        // expected count such as 0 or 1.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** I1: pending and completed tabs fill from the server; "start" opens the survey page in the web view. */
    @Test
    public void surveysListedAndOneTaken() throws Exception {
        SurveyParentFragment parent = openSurveys(6);
        // User 6 has one pending survey; the list loads asynchronously, hence the polling.
        await("the pending survey", () -> count(list(parent, 0)) == 1);
        // Only the tab shown is resumed, and a tab loads on resume: the completed tab fills once chosen
        ((androidx.viewpager.widget.ViewPager) parent.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        await("the completed survey", () -> count(list(parent, 1)) == 1);

        RecyclerView pending = list(parent, 0);
        // Robolectric lays nothing out by itself, so the list is measured and laid out at
        // 1080x2000 pixels. Without this, findViewHolderForAdapterPosition returns null and the
        // next lines throw.
        pending.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pending.layout(0, 0, 1080, 2000);
        assertEquals("5", ((android.widget.TextView) pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.surveyTotalQuestions)).getText().toString());
        // Start replaces the survey screen with the web view fragment in the shell.
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startSurvey).performClick();

        // The shell is read from the controller so the checks target the live activity.
        MainView shell = controller.get();
        assertTrue(current(shell) instanceof WebViewFragment);
        WebView web = shell.findViewById(R.id.webview);
        // The loaded address must carry the pending row's survey id and user 6 as query
        // parameters.
        assertEquals("https://portal.example/survey/take?SurveyID=1&UserID=6", shadowOf(web).getLastLoadedUrl());
    }

    /** The Surveys module in the drawer carries the user's pending count (one). */
    @Test
    public void surveysModuleShowsPendingCount() throws Exception {
        // The survey screen is never opened here, so the badge must come from the drawer's own
        // module load.
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "survey-test"));
        MainView shell = startShellFromLogin();
        await("the badge", () -> "1".equals(badge(shell)));
    }

    /** The drawer's Surveys badge ("" while hidden). */
    private static String badge(MainView shell) {
        // Lays out the drawer's module list at 1080x4000 so every module row is bound as a child;
        // rows below the laid-out height would not be visited.
        RecyclerView modules = shell.findViewById(R.id.module_recycler);
        modules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        modules.layout(0, 0, 1080, 4000);
        // Returns the first visible count, which assumes Surveys is the only module showing one.
        // With none visible it returns an empty string, which never equals an expected count.
        for (int i = 0; i < modules.getChildCount(); i++) {
            android.widget.TextView count = modules.getChildAt(i).findViewById(R.id.count);
            if (count.getVisibility() == View.VISIBLE) return count.getText().toString();
        }
        return "";
    }

    /** The badge follows the pending list: once a survey taken from the list is completed, the reloaded list leaves one. */
    @Test
    public void badgeFollowsACompletedSurvey() throws Exception {
        SurveyParentFragment parent = openSurveys(5);
        MainView shell = controller.get();
        // User 5 starts with two pending surveys, and the badge must agree with the list before
        // anything is taken.
        await("two pending", () -> count(list(parent, 0)) == 2 && "2".equals(badge(shell)));
        RecyclerView pending = list(parent, 0);
        // Lays the list out again so the first row has a view holder to click.
        pending.layout(0, 0, 1080, 2000);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startSurvey).performClick();
        assertTrue(current(shell) instanceof WebViewFragment);
        // the survey's page (on the portal) stores the answers; back returns to the list, which reloads
        com.google.gson.JsonObject done = new com.google.gson.JsonObject();
        // A completion for survey 1 by user 5 goes straight into the store. The next reload of the
        // pending list then no longer returns that survey.
        done.addProperty("surveyID", 1);
        done.addProperty("UserID", 5);
        server.store().insert("survey.completions", done);
        // Back leaves the web view, and the list reloads, taking the badge from 2 to 1.
        shell.findViewById(R.id.toolbar_elearning_back).performClick();
        await("one pending", () -> "1".equals(badge(shell)));
    }

    /** The survey page shown when the shell is recreated (a rotation) comes back; back returns to the tabs, each of its own kind. */
    @Test
    public void surveyPageSurvivesARecreation() throws Exception {
        SurveyParentFragment parent = openSurveys(6);
        await("the pending survey", () -> count(list(parent, 0)) == 1);
        RecyclerView pending = list(parent, 0);
        pending.layout(0, 0, 1080, 2000);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startSurvey).performClick();
        assertTrue(current(controller.get()) instanceof WebViewFragment);
        // Recreation destroys and rebuilds the activity and its fragments; the web view fragment
        // must come back as the current screen.
        controller.recreate();
        // The earlier shell reference is stale after recreate, so the new instance comes from the
        // controller.
        MainView shell = controller.get();
        assertTrue(current(shell) instanceof WebViewFragment);
        shell.findViewById(R.id.toolbar_elearning_back).performClick();
        // Back from the restored web view must bring back the survey parent; await allows for a
        // posted transaction.
        await("the survey list", () -> current(shell) instanceof SurveyParentFragment);
        // The parent is read anew because the one from before recreation has lost its views.
        SurveyParentFragment again = (SurveyParentFragment) current(shell);
        ((androidx.viewpager.widget.ViewPager) again.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Selecting page 1 resumes the completed tab, which then loads. Its one row must be the
        // completed survey, showing each tab kept its kind after recreation.
        await("the completed survey", () -> count(list(again, 1)) == 1);
        RecyclerView completed = list(again, 1);
        completed.layout(0, 0, 1080, 2000);
        assertEquals("Workplace safety", ((android.widget.TextView) completed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.surveyName)).getText().toString());
    }

    /** A survey whose end day is today (GMT, as the app reads it) is still pending: the end day counts in full. */
    @Test
    public void surveyEndingTodayIsStillPending() throws Exception {
        // A survey that began three days ago and ends today is added for account 68, so user 6
        // sees it with the one pending survey: two rows.
        com.google.gson.JsonObject survey = new com.google.gson.JsonObject();
        survey.addProperty("surveyID", 5);
        survey.addProperty("AccountID", 68);
        survey.addProperty("surveyName", "Closing checklist");
        survey.addProperty("noOfQuestions", 2);
        survey.addProperty("startDate", java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(3).toString());
        // LocalDate.toString gives yyyy-MM-dd, and taking today in UTC matches how the app reads
        // the end date, so the result does not change near midnight in other zones.
        survey.addProperty("endDate", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
        server.store().insert("survey.surveys", survey);
        SurveyParentFragment parent = openSurveys(6);
        await("the survey ending today among the pending", () -> count(list(parent, 0)) == 2);
    }

    /** Error path: a user with no survey gets the server's refusal as a message and empty tabs. */
    @Test
    public void noSurveyForTheUser() throws Exception {
        SurveyParentFragment parent = openSurveys(7);
        // User 7 has no survey; the server's refusal reaches the user as a toast with this text.
        await("the refusal", () -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // Once the refusal has arrived, the pending tab's adapter exists and holds 0 rows, not the
        // -1 of a tab that never loaded.
        assertEquals(0, count(list(parent, 0)));
    }
}
