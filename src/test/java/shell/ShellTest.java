package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.dormedor.corporate.view.activity.LoginView;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.corporate.CorporateAboutView;
import com.dormedor.corporate.view.fragment.corporate.CorporateGenericScreenView;
import com.dormedor.corporate.view.fragment.corporate.CorporateSettingsView;
import com.dormedor.corporate.view.fragment.corporate.ProfileParentView;
import com.dormedor.corporate.view.fragment.corporate.ProfilePersonalView;
import com.dormedor.corporate.view.fragment.corporate.ProfileProfessionalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.modules.ModulesFragment;
import attendance.viewmodel.ChatViewModel;

/** A3 the shell, A4 module order, B3 settings, B4 about. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShellTest extends ShellTestSupport {

    private RecyclerView modules(MainView shell) {
        return shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.module_recycler);
    }

    /** A3: after login the shell shows home and lists home plus the modules of the user's role. */
    @Test
    public void loginOpensHomeAndTheDrawerListsTheRoleModules() throws Exception {
        MainView shell = startShellFromLogin();
        assertTrue(current(shell) instanceof CorporateGenericScreenView);
        assertNotNull(shell.getSupportFragmentManager().findFragmentByTag(Constant.CORPORATE_HOME_FRAGMENT_TAG));
        // role 2 of the seed: its seven modules, after Home
        await("role modules", () -> modules(shell).getAdapter().getItemCount() == 8);
        ArrayList<Integer> ids = new ArrayList<>();
        for (ModulesModel module : database.getModules()) ids.add(module.getModuleID());
        assertTrue(ids.contains(Constant.MODULE_HRM) && ids.contains(Constant.MODULE_CHAT));
        // the two modules the server flags for the bottom bar
        com.google.android.material.bottomnavigation.BottomNavigationView bar = shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.main_bottom_navigation);
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertEquals(2, bar.getMenu().size());
    }

    /** A3: settings from the drawer, about from settings, and back again. */
    @Test
    public void settingsAndAboutOpenAndCloseThroughTheSharedViewModel() throws Exception {
        MainView shell = startShellFromLogin();
        shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.settin_icon).performClick();
        assertTrue(current(shell) instanceof CorporateSettingsView);

        ChatViewModel events = new ViewModelProvider(shell).get(ChatViewModel.class);
        events.openAbout();
        assertTrue(current(shell) instanceof CorporateAboutView);
        events.triggerBack();
        assertTrue(current(shell) instanceof CorporateSettingsView);
        events.triggerBack();
        assertTrue(current(shell) instanceof CorporateGenericScreenView);
    }

    /** B3: Greek chosen in the settings' language list puts the app in the Greek locale. */
    @Test
    public void languageFromSettingsChangesTheLocale() throws Exception {
        MainView shell = startShellFromLogin();
        shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.settin_icon).performClick();
        android.widget.Spinner languages = current(shell).requireView().findViewById(com.dormedor.corporate.acc_13.app_1.R.id.settings_language_spinner);
        assertEquals(2, languages.getCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        languages.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("el", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** A4: "Manage modules" opens the order screen; a new order reaches the drawer. */
    @Test
    public void reorderedModulesReachTheDrawer() throws Exception {
        MainView shell = startShellFromLogin();
        await("role modules", () -> modules(shell).getAdapter().getItemCount() == 8);
        ChatViewModel events = new ViewModelProvider(shell).get(ChatViewModel.class);
        events.openManageModules();
        assertTrue(current(shell) instanceof ModulesFragment);

        database.updateLocalOrder(0, Constant.MODULE_E_LEARNING);
        database.updateLocalOrder(5, Constant.MODULE_HRM);
        events.onModulesReordered();
        idle();
        assertEquals(Constant.MODULE_E_LEARNING, database.getModules().get(0).getModuleID());
        assertEquals(8, modules(shell).getAdapter().getItemCount());
    }

    /** The own profile, opened from the drawer's user row, survives the shell being recreated with her name and both tabs' data. */
    @Test
    public void ownProfileSurvivesARecreation() throws Exception {
        MainView shell = startShellFromLogin();
        await("own user synced", () -> !database.getActiveUsers(5).isEmpty() && "Employee".equals(database.getActiveUsers(5).get(0).getRole()));
        shell.findViewById(R.id.switch_user_title).performClick();
        assertTrue(current(shell) instanceof ProfileParentView);
        controller.recreate();
        ProfileParentView profile = (ProfileParentView) current(controller.get());
        assertEquals("Ms Eleni Papadopoulou", ((TextView) profile.getView().findViewById(R.id.user_name)).getText().toString());
        // the tabs the pager restores: her gender on the personal one, her role on the professional one
        profile.getView().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        idle();
        assertEquals("Female", ((TextView) page(profile, ProfilePersonalView.class).findViewById(R.id.profile_gender)).getText().toString());
        assertEquals("Employee", ((TextView) page(profile, ProfileProfessionalView.class).findViewById(R.id.profile_role)).getText().toString());
    }

    /** The view of the profile's tab of that type. */
    private static View page(ProfileParentView profile, Class<?> type) {
        return profile.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /** A3: log out forgets the session, stops the corporate, HR and training syncs and returns to the login screen. */
    @Test
    public void logOutReturnsToLogin() throws Exception {
        // MainView starts the HR and training syncs too: all three are running at the logout
        for (Class<? extends android.app.Service> type : java.util.Arrays.asList(SyncServiceHrm.class, SyncServiceELearning.class)) {
            Intent bind = new Intent(context, type);
            shadowOf((android.app.Application) context).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), Robolectric.setupService(type).onBind(bind));
        }
        MainView shell = startShellFromLogin();
        shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.log_out).performClick();
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginView.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.isUserLoggedIn());
        assertTrue(database.getAccounts().isEmpty());
        assertTrue(shell.isFinishing());
        // the sync's answers on their way land after the logout: they start no further call (for AccountID 0)
        Thread.sleep(300);
        long answered = server.answered();
        awaitQuiet(server);
        assertEquals(answered, server.answered());
    }

    /** Error path: a session the server no longer knows leaves the drawer with Home only. */
    @Test
    public void expiredSessionKeepsHomeOnly() throws Exception {
        prefs.setAuthToken("unknown-token");
        MainView shell = startShellFromLogin();
        awaitQuiet(server);
        assertEquals(1, modules(shell).getAdapter().getItemCount());
        assertTrue(current(shell) instanceof CorporateGenericScreenView);
    }
    /** The drawer's account row switches account: its business is fetched and the shell restarts on it. */
    @Test
    public void drawerAccountRowSwitchesAccountAndReloadsTheShell() throws Exception {
        // user 6 of the seed is in accounts 68 and 70 (business 3)
        database.clearAccounts();
        database.insertAccount(new com.dormedor.corporate.helpers.corporate.models.AccountModel(68, 6, "Dormedor Hellas", "", "", "", "", "", "", "", 0, "", true, 1, false));
        database.insertAccount(new com.dormedor.corporate.helpers.corporate.models.AccountModel(70, 6, "Dormedor Cyprus", "", "", "", "", "", "", "", 0, "", true, 1, false));
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "device-1"));
        MainView shell = startShellFromLogin();
        shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.main_header_layout).performClick();
        shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.switch_user_switch_title).performClick();
        RecyclerView accounts = shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.switch_account_recycler);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 2000);
        int row = database.getAccounts().get(0).getAccountID() == 70 ? 0 : 1;
        // the session's account and business are the marked rows
        assertTrue(((android.widget.RadioButton) accounts.findViewHolderForAdapterPosition(1 - row).itemView.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.item_account_radio)).isChecked());
        assertFalse(((android.widget.RadioButton) accounts.findViewHolderForAdapterPosition(row).itemView.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.item_account_radio)).isChecked());
        RecyclerView businesses = shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.switch_business_recycler);
        businesses.measure(0, 0);
        businesses.layout(0, 0, 1000, 2000);
        assertTrue(((android.widget.RadioButton) businesses.findViewHolderForAdapterPosition(0).itemView.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.item_business_radio)).isChecked());
        accounts.findViewHolderForAdapterPosition(row).itemView.performClick();
        await("the shell restarted", () -> shadowOf(shell).peekNextStartedActivity() != null);
        assertEquals(MainView.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        assertEquals(70, prefs.getSelectedAccountId());
        assertEquals(3, prefs.getSelectedBusinessId());
        assertTrue(shell.isFinishing());
        assertEquals(null, shadowOf(shell).getNextStartedActivity());
    }

    /** The account's users are loaded with the shell's start, so colleagues (absentees, chat) have names. */
    @Test
    public void startLoadsTheAccountsUsers() throws Exception {
        startShellFromLogin();
        await("the colleague stored", () -> database.getActiveUsers(6).size() == 1);
        assertEquals("Nikos", database.getActiveUsers(6).get(0).getName());
    }
}
