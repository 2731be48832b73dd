/*
 * Walks the whole navigation drawer under Robolectric and reports every feature row that opens the
 * wrong screen or shows no data. The three sync services are bound before the shell starts from
 * login. The test then waits until all eight module rows and their stored features exist. Each
 * module row is clicked, its already open first feature is checked, and then every feature row is
 * clicked and checked in turn. check compares the opened fragment with the SCREENS table and polls
 * the named list, or the largest list on the screen, until rows appear. Mismatches go into faults
 * instead of failing at once, so one run lists every broken row.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.prefs.AppPreferences;

/**
 * With the stand-in's shipped seeds, the signed-in user 5 taps each module row of the
 * drawer, then each of its feature rows; every row opens its screen, and a screen with a list shows
 * seeded rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DrawerWalkTest extends ShellTestSupport {

    /**
     * Feature name (as seeded) to the screen MainView opens for it, with "#id" the list to look at.
     * "*" marks a screen whose rows are not the stand-in's: figures only (dashboards, profile,
     * settings, sync, import), the device's own POS records (saved orders, stock bills). The first POS row starts
     * the POS sync, which fills the local POS database from the stand-in.
     */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        String[] rows = {
                "Home", "CorporateGenericScreenView", "Calendar", "EventsFragment#rv_events",
                "Time & Attendance", "AttendanceView#attendance_recycler", "Leave", "LeaveView", "Work time summary", "WorkTimeView*",
                "Expenses", "ExpenseGroupsFragment", "Shift roster", "WorkScheduleFragment", "Absentees", "AbsenteeView",
                "Holidays", "HolidayListView#recyclerView",
                "Actions", "ActionParentView", "Chats", "ChatView#chats_recycler", "Contacts", "ContactView", "Archived chats", "ChatView#chats_recycler",
                "Courses", "MyCourseParentView", "Training home", "MyTrainingView", "Categories", "CourseCategoryView",
                "My lessons", "MyLessonParentView", "Badges", "AchievementsView", "Training events", "EventsParentView",
                "Glossary", "GlossaryView", "Dashboard", "DashBoardView*", "Manager analytics", "ManagerDashBoardView*",
                "Profile", "ProfileView*",
                "Sell", "ShortcutFragment#category_recycler", "Saved orders", "SavedOrderFragment*", "Customers", "CustomerListFragment#customer_list_recycler",
                "Transaction history", "TransactionHistoryFragment#previousTransactionList", "Reports", "ReportHomeFragment*",
                "Inventory", "InventoryFragment*", "Settings", "SettingsFragment*", "Sync", "SyncFragment*",
                "Product import", "ProductImportFragment*",
                "Transfers", "WmsTabsFragment", "Move items", "TransferLocationFragment", "Sales orders", "WmsTabsFragment",
                "Returns", "WmsTabsFragment", "Stock count", "WmsTabsFragment", "Destruction orders", "WmsTabsFragment",
                "Receiving", "ItemReceiveParentFragment", "Put away", "ItemReceiveParentFragment", "Picking", "ItemPickFragment",
                "Packing", "ItemPackingFragment",
                "Outstanding balances", "OutstandingBalances", "Treasurer receipts", "TreasurerDashboard", "Surveys", "SurveyParentFragment",
        };
        // Reads the array as name, screen pairs, so an odd length would throw on the last name. A
        // repeated name would keep only its later screen. A screen value is a simple class name,
        // optionally followed by "#" and a view id name or by "*".
        for (int i = 0; i < rows.length; i += 2) SCREENS.put(rows[i], rows[i + 1]);
    }

    /**
     * Lays the list out at 1000 by 20000 pixels before asking for the holder, because
     * findViewHolderForAdapterPosition only finds positions that are laid out. The tall frame
     * gives rows far down a long list a holder too, and a position without one fails with its
     * number.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no drawer row " + position, holder);
        return holder.itemView;
    }

    /** The most rows any list of the screen shows (lists of nested pages included). */
    private static int rows(View view) {
        int most = 0;
        // A RecyclerView is also a ViewGroup, so its laid-out children are still walked below, and
        // a nested list inside one of its rows can raise the count. A list with no adapter adds
        // nothing.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) most = ((RecyclerView) view).getAdapter().getItemCount();
        // Covers ListView, GridView, Spinner and the other AdapterView lists, counted by their
        // adapter's getCount.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) most = ((AdapterView<?>) view).getAdapter().getCount();
        // Depth-first over the whole tree, keeping the maximum rather than a sum. For example, a
        // pager page with 3 rows beside another with 5 gives 5.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) most = Math.max(most, rows(((ViewGroup) view).getChildAt(i)));
        }
        return most;
    }

    /** The rows a list shows laid out (the chat lists keep the chats they hide as rows of no height). */
    private static int shown(RecyclerView list) {
        int shown = 0;
        // Every adapter position is laid out through row, which asserts a holder exists, and a
        // position counts only when its view has a height above zero.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) shown += row(list, i).getHeight() > 0 ? 1 : 0;
        return shown;
    }

    /**
     * Holds one message per wrong row across the whole walk. It is asserted empty only at the end,
     * so a failure names every broken row at once.
     */
    private final List<String> faults = new ArrayList<>();

    /** Notes what is wrong with the screen the row opened (a wrong screen, or no rows within ten seconds). */
    private void check(MainView shell, String name) throws InterruptedException {
        // A name missing from SCREENS maps to "?", which never matches a class name, so it is
        // reported as opening the wrong screen.
        String expected = SCREENS.getOrDefault(name, "?");
        Fragment screen = current(shell);
        // The pattern drops the "*" mark and everything from "#" on. For example,
        // "EventsFragment#rv_events" becomes "EventsFragment" and "WorkTimeView*" becomes
        // "WorkTimeView". These are compared with the simple class name only.
        if (!expected.replaceAll("[*]|#.*", "").equals(screen.getClass().getSimpleName())) {
            faults.add(name + " opened " + screen.getClass().getSimpleName() + ", not " + expected);
            return;
        }
        // list[1] is the view id name after "#". Without a "#" the array has one element and the
        // screen's root view is searched instead.
        String[] list = expected.split("#");
        // 100 rounds of 100 ms of looper time make the ten-second budget. Starred screens skip the
        // loop entirely and only the class check applies to them.
        for (int i = 0; i < 100 && !expected.endsWith("*"); i++) {
            // the screens post their loads with delays: the clock moves on as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The id name is resolved at run time through getIdentifier. A root view that is still
            // null counts as empty for that round.
            View view = screen.getView() == null || list.length == 1 ? screen.getView()
                    : screen.getView().findViewById(shell.getResources().getIdentifier(list[1], "id", shell.getPackageName()));
            // A list named by id is judged by its rows with height, so zero-height rows do not
            // count. Any other view is judged by the largest list beneath it.
            if (view != null && (view instanceof RecyclerView ? shown((RecyclerView) view) : rows(view)) > 0) {
                // the POS rows after it read what the POS sync stores
                if (name.equals("Sell")) await("the POS sync", () -> !AppPreferences.getInstance(context).isSyncStatus());
                return;
            }
            // The short real sleep lets work on background threads land between looper rounds.
            Thread.sleep(20);
        }
        // Reached when every round ran out. The guard repeats the loop's condition because starred
        // screens skip the loop and must add nothing here.
        if (!expected.endsWith("*")) faults.add(name + " shows no rows");
    }

    /**
     * Registers the running service's binder with the shadow Application, so a later bindService
     * for an intent naming this class is answered with this service's onBind result.
     */
    private void bind(Class<? extends Service> type, Service service) {
        Intent intent = new Intent(context, type);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(context, type), service.onBind(intent));
    }

    @Test
    public void everyModuleAndFeatureRowOpensItsScreenWithSeededData() throws Exception {
        // MainView binds the HR and training syncs at its start and the warehouse sync at each warehouse row
        bind(SyncServiceHrm.class, Robolectric.setupService(SyncServiceHrm.class));
        bind(SyncServiceELearning.class, Robolectric.setupService(SyncServiceELearning.class));
        bind(SyncServiceWms.class, Robolectric.setupService(SyncServiceWms.class));
        // The bindings above are registered before the start because the shell binds the HR and
        // training syncs as it starts.
        MainView shell = startShellFromLogin();
        RecyclerView modules = shell.findViewById(R.id.module_recycler);
        RecyclerView features = shell.findViewById(R.id.feature_recycler);
        // Home and the seven modules of role 2
        await("all modules", () -> modules.getAdapter().getItemCount() == 8);
        // The adapter count alone does not mean features are stored. This waits until module 0 has
        // screens and the stored functions cover enough module ids to make 8 distinct ones, so
        // every module row has feature rows to click.
        await("the rows of every module", () -> {
            Set<Integer> withRows = new HashSet<>();
            if (!database.getScreensByModule(0).isEmpty()) withRows.add(0);
            for (FeaturesModel f : database.getFunctions()) withRows.add(f.getModuleID());
            return withRows.size() == 8;
        });
        // m is an adapter position in the module list, not a module id.
        for (int m = 0; m < 8; m++) {
            row(modules, m).performClick();
            idle();
            assertTrue("module " + m + " lists no features", features.getAdapter().getItemCount() > 0);
            // A module click already opens its first feature's screen, so that screen is checked
            // before any row is clicked. The same row is clicked and checked again as f = 0 in the
            // loop.
            String first = ((TextView) row(features, 0).findViewById(R.id.item_nav_feature_name)).getText().toString();
            check(shell, first);
            for (int f = 0; f < features.getAdapter().getItemCount(); f++) {
                // The row is fetched fresh each round and the item count is re-read, because a
                // click can replace the screen and relayout the drawer.
                View item = row(features, f);
                String name = ((TextView) item.findViewById(R.id.item_nav_feature_name)).getText().toString();
                item.performClick();
                check(shell, name);
            }
        }
        // Comparing with an empty list makes the failure message print every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }
}
