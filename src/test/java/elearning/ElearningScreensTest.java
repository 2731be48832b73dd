package elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.elearning.CourseCategoryView;
import com.dormedor.corporate.view.fragment.elearning.MyTrainingView;
import com.dormedor.corporate.view.fragment.elearning.ProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import attendance.viewmodel.ChatViewModel;
import data.prefs.PrefsStore;
import shell.ShellTestSupport;

/** The training screens opened from MainView (user 5, seed-elearning.json) into main_container. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ElearningScreensTest extends ShellTestSupport {

    private int count(MainView shell, int recyclerId) {
        RecyclerView recycler = shell.findViewById(R.id.main_container).findViewById(recyclerId);
        return recycler == null || recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** E1/E2: after the e-learning sync, the training home and the categories list the seeded data. */
    @Test
    public void trainingHomeAndCategoriesOpenFromTheShell() throws Exception {
        MainView shell = startShellFromLogin();
        Robolectric.setupService(SyncServiceELearning.class).startFullSync(context);
        await("the e-learning sync", () -> !PrefsStore.getInstance(context).getBoolean("e_learning_sync_status"));

        shell.openFeature(new FeaturesModel(60, Constant.MODULE_E_LEARNING, "My training", true, 60));
        assertTrue(current(shell) instanceof MyTrainingView);
        await("the training home rows", () -> count(shell, R.id.my_training_recycler) > 0);

        new ViewModelProvider(shell).get(ChatViewModel.class).openCategories();
        assertTrue(current(shell) instanceof CourseCategoryView);
        await("the two seeded categories", () -> count(shell, R.id.course_category_recycler) == 2);
    }

    /** E12: the profile screen shows the signed-in user. */
    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        MainView shell = startShellFromLogin();
        // the corporate sync MainView starts stores the signed-in user (seed.json user 5)
        await("the signed-in user", () -> database.getActiveUsers(5).size() > 0);
        shell.openFeature(new FeaturesModel(61, Constant.MODULE_E_LEARNING, "Profile", true, 61));
        assertTrue(current(shell) instanceof ProfileView);
        assertEquals("Eleni", ((TextView) shell.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("Ermou 10, 10", ((TextView) shell.findViewById(R.id.profile_address)).getText().toString());
    }
}
