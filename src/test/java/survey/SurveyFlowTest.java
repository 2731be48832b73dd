package survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.survey.models.SurveyModel;
import com.dormedor.corporate.view.fragment.survey.SurveyFragment;
import com.dormedor.corporate.view.fragment.survey.SurveyParentFragment;
import com.dormedor.corporate.view.fragment.survey.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs2.AppPreferences;
import attendance.viewmodel.ChatViewModel;
import backend.BackendServer;
import common.Resource;

/**
 * I1 Surveys: the survey tabs (pending, completed, expired) load the user's surveys from the
 * backend stand-in (seed-survey.json) and a pending one opens in the web view, the way
 * MainView's observeSurveyNavigation moves between them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SurveyFlowTest {

    private BackendServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        server.stop();
    }

    private void signIn(int userId) {
        AppPreferences prefs = AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setSelectedAccountId(68);
        prefs.setSelectedBusinessId(1);
        prefs.setApkId("1");
        prefs.setInt("user_id", userId);
        prefs.setAuthToken(server.store().issueToken(userId, "survey-test"));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static RecyclerView list(SurveyParentFragment parent, int tab) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof SurveyFragment && f.getView() != null && parent.getChildFragmentManager().getFragments().indexOf(f) == tab) {
                return f.getView().findViewById(R.id.rv_survey);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** I1: pending and completed tabs fill from the server; "start" opens the survey page in the web view. */
    @Test
    public void surveysListedAndOneTaken() throws Exception {
        signIn(6);
        SurveyParentFragment parent = show(SurveyParentFragment.newInstance());
        waitFor(() -> count(list(parent, 0)) == 1);
        // Only the tab shown is resumed, and a tab loads on resume: the completed tab fills once chosen
        ((androidx.viewpager.widget.ViewPager) parent.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> count(list(parent, 1)) == 1);

        RecyclerView pending = list(parent, 0);
        pending.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pending.layout(0, 0, 1080, 2000);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startSurvey).performClick();

        ChatViewModel navigator = new ViewModelProvider(activity).get(ChatViewModel.class);
        Resource<Object[]> event = navigator.getSurveyPageEvent().getValue();
        assertNotNull(event);
        Object[] data = event.getContentIfNotHandled();
        assertEquals("Customer visits this quarter", ((SurveyModel) data[0]).surveyName);

        WebViewFragment page = show(WebViewFragment.newInstance(data));
        waitFor(() -> page.getView() != null);
        WebView web = page.getView().findViewById(R.id.webview);
        assertEquals("https://portal.example/survey/take?SurveyID=1&UserID=6", shadowOf(web).getLastLoadedUrl());
    }

    /** Error path: a user with no survey gets the server's refusal as a message and empty tabs. */
    @Test
    public void noSurveyForTheUser() throws Exception {
        signIn(5);
        SurveyParentFragment parent = show(SurveyParentFragment.newInstance());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list(parent, 0)));
    }
}
