/*
 * Checks the expense screens at a fixed phone size of 411 by 731 dp at xhdpi. The test first sets
 * the approval status of the first stored expense to 2. It then logs in through the shell and
 * opens the expenses feature. It taps the first group and waits for that group's list, then taps
 * the first expense and checks its detail pane. Views are always looked up again from the main
 * container, because each tap replaces the fragment shown there, and they are checked with
 * `assertOnScreen`.
 */
package hrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.hrm.expenses.ExpenseDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shell.ShellTestSupport;

/**
 * The expense screens at the start command's phone size: a group's expenses fill the screen under
 * its toolbar inside the pull-to-refresh, and an opened expense shows its fields on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h731dp-xhdpi")
public class ExpenseScreensOnPhoneTest extends ShellTestSupport {

    /** The view is drawn with a height and lies within the window. */
    private static void assertOnScreen(View view) {
        // `getLocationInWindow` fills `at` with the view's x and y in window pixels, and only
        // `at[1]`, the top edge, is used below.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The root view's height is the bound for the bottom edge. At 731 dp and xhdpi's factor of
        // 2, the screen is about 1462 px tall.
        int height = view.getRootView().getHeight();
        // `getResourceEntryName` builds the failure message from the view's id, so a view passed
        // here needs a resource id, or the lookup throws before any assertion runs.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " has no height", view.getHeight() > 0);
        // The bottom edge must fit inside the root view. For example, a view at y 1300 with height
        // 100 ends at 1400, which passes against 1462, while the same view at y 1400 ends at 1500
        // and fails.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is below the screen", at[1] + view.getHeight() <= height);
    }

    /**
     * The search is scoped to `main_container` so that a `recyclerView` elsewhere in the shell is
     * not picked up. It is called again on every use because the groups screen and the detail
     * screen both use this id.
     */
    private static RecyclerView list(MainView shell) {
        return shell.findViewById(R.id.main_container).findViewById(R.id.recyclerView);
    }

    /**
     * The whole journey runs in one test, because each step needs the screen the previous tap
     * opened.
     */
    @Test
    public void groupExpensesAndAnOpenedExpenseShowOnScreen() throws Exception {
        // the seeded expense was rejected: its status shows white on red
        server.store().first("hrm.expenses", e -> true).addProperty("ApprovalStatus", 2);
        // `startShellFromLogin` comes from the shared support class and returns the `MainView`
        // once login is done.
        MainView shell = startShellFromLogin();
        // This is the same expenses feature, id 90 in module HRM, that the other HR tests open.
        shell.openFeature(new FeaturesModel(90, Constant.MODULE_HRM, "Expenses", true, 3));
        // The null check covers the time before the groups fragment has put its list into the
        // container.
        await("the expense groups", () -> list(shell) != null && list(shell).getChildCount() > 0);
        // Clicking the first group row moves the container to that group's expenses.
        list(shell).getChildAt(0).performClick();
        // A row count alone would also match the groups list, since both screens use
        // `recyclerView`. The fragment type must therefore change too.
        await("the group's expenses", () -> current(shell) instanceof ExpenseDetailFragment && list(shell).getChildCount() > 0);

        // This re-reads the list from the container, so it is the detail fragment's list and not
        // the groups list.
        RecyclerView expenses = list(shell);
        // The list's direct parent must be the pull-to-refresh layout, or the swipe gesture would
        // not reach it.
        assertEquals(R.id.swipeRefresh, ((View) expenses.getParent()).getId());
        // The list must take more than half the decor view. With a decor of 1462 px, for example,
        // it must be taller than 731 px.
        assertTrue(expenses.getHeight() > shell.getWindow().getDecorView().getHeight() / 2);
        assertOnScreen(expenses.getChildAt(0).findViewById(R.id.tv_expense_name));
        // The create button is looked up in the whole shell, not only the container, and it must
        // also fit on screen.
        assertOnScreen(shell.findViewById(R.id.create_expense_request));

        // Clicking the first expense row opens its detail in `expenseDetailContainer`.
        expenses.getChildAt(0).performClick();
        // `isShown` is true only when the container and all its ancestors are visible, so a
        // container that exists but is hidden keeps the wait going.
        await("the opened expense", () -> shell.findViewById(R.id.main_container).findViewById(R.id.expenseDetailContainer) != null
                && shell.findViewById(R.id.main_container).findViewById(R.id.expenseDetailContainer).isShown());
        // The lookup is scoped to the detail container because list rows use the same
        // `tv_expense_name` id.
        TextView name = shell.findViewById(R.id.main_container).findViewById(R.id.expenseDetailContainer).findViewById(R.id.tv_expense_name);
        assertEquals("Taxi to client", name.getText().toString());
        assertOnScreen(name);
        // The amount is found from the main container, so it is the first `tvExpenseAmount` in
        // that tree.
        assertOnScreen(shell.findViewById(R.id.main_container).findViewById(R.id.tvExpenseAmount));
        // This status badge is what the approval status set at the start of the test drives.
        View status = shell.findViewById(R.id.main_container).findViewById(R.id.expenseDetailContainer).findViewById(R.id.tv_expense_status_pending);
        // The badge background must be a `GradientDrawable`, or the cast throws. Its fill colour
        // must equal the app's red, which is the colour the test expects for status 2.
        assertEquals(shell.getColor(R.color.appRed), ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
    }
}
