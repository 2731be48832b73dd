/*
 * Runs screens at a 411 by 731 dp xhdpi configuration and checks geometry, not only data. settle
 * drives the main looper until a condition holds, and onScreen turns a view into the rectangle
 * actually visible in the window. One test opens outstanding balances as user 6, taps the first
 * customer, and requires the statement's name, pay button and both lists to lie within the decor
 * view's height. The other opens channel creation with no participants and checks the refusal
 * toast, that the server has no such channel, and that the screen stays.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.chat.ComposeChannelParticipantsView;
import com.dormedor.corporate.view.fragment.collections.InvoiceDetailsView;
import com.dormedor.corporate.view.fragment.collections.OutstandingBalances;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import viewmodel.ChatViewModel;

/** Screens laid out at the start command's phone size: their lists and controls are on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h731dp-xhdpi")
public class PhoneLayoutTest extends ShellTestSupport {

    /**
     * -1 for a missing adapter keeps "not yet bound" apart from an empty list, so a wait for an
     * exact count cannot pass before the adapter exists.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time plus a 10 ms real sleep. The condition is read
        // once more after the loop, so a success on the last round still passes.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The part of the view that lies on the screen, or an empty rectangle. */
    private static Rect onScreen(View view) {
        Rect visible = new Rect();
        // isShown needs the view and all its ancestors visible, and getGlobalVisibleRect returns
        // false when no part is visible. Either failure yields a zero-height rectangle, which the
        // callers' height checks reject.
        return view.isShown() && view.getGlobalVisibleRect(visible) ? visible : new Rect();
    }

    /** H2 at phone size: the customer row, its pay button, the ageing strip and the statement rows are on screen. */
    @Test
    public void statementShowsItsListsOnAPhone() throws Exception {
        // The user id and a token issued for user 6 make the login start as that user.
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "layout-test"));
        MainView shell = startShellFromLogin();
        shell.openFeature(new FeaturesModel(250, Constant.MODULE_COLLECTIONS, "Outstanding balances", true, 250));
        OutstandingBalances balances = (OutstandingBalances) current(shell);
        RecyclerView customers = balances.getView().findViewById(R.id.rv_outstanding_balaces);
        // Waiting for both the adapter count and the attached children ensures the rows are laid
        // out, so getChildAt(0) below is a real row.
        settle(() -> count(customers) == 3 && customers.getChildCount() == 3);
        customers.getChildAt(0).findViewById(R.id.view_group).performClick();

        InvoiceDetailsView statement = (InvoiceDetailsView) current(shell);
        RecyclerView ageing = statement.getView().findViewById(R.id.rv_ageing_analysis);
        RecyclerView statements = statement.getView().findViewById(R.id.rv_statements_grid);
        // The child counts ensure both lists have laid-out rows before their positions are
        // measured.
        settle(() -> count(ageing) == 8 && count(statements) == 4 && statements.getChildCount() > 0 && ageing.getChildCount() > 0);

        // The decor view's height is the bottom edge. A view counts as on screen only when part of
        // it is visible and its visible bottom is not past that edge.
        int screen = shell.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.customer_name, R.id.btn_paynow, R.id.rv_ageing_analysis, R.id.rv_statements_grid}) {
            Rect rect = onScreen(statement.getView().findViewById(id));
            assertTrue(shell.getResources().getResourceEntryName(id) + " is not on screen: " + rect, rect.height() > 0 && rect.bottom <= screen);
        }
        assertTrue(onScreen(statements.getChildAt(0)).height() > 0);
        assertTrue(onScreen(ageing.getChildAt(0)).height() > 0);
        // The pay button must carry a label, not only occupy space.
        assertTrue(((android.widget.TextView) statement.getView().findViewById(R.id.btn_paynow)).getText().length() > 0);
    }

    /** D3 error path: named but with nobody picked, the create button shows the participants alert and creates no channel. */
    @Test
    public void composeChannelRefusesAnEmptyParticipantList() throws Exception {
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "layout-test"));
        MainView shell = startShellFromLogin();
        // An empty participant list is the case the create button must refuse.
        new ViewModelProvider(shell).get(ChatViewModel.class).openChannelCreation(new Object[]{"channel", new ArrayList<ContactModel>()});
        ComposeChannelParticipantsView compose = (ComposeChannelParticipantsView) current(shell);

        ((EditText) compose.getView().findViewById(R.id.compose_channel_name)).setText("Sales");
        compose.getView().findViewById(R.id.compose_channel_participants_create).performClick();
        idle();
        // The toast text is compared with the app's own string resource, so the check does not
        // depend on the wording.
        assertEquals(shell.getString(R.string.default_participants_alert), ShadowToast.getTextOfLatestToast());
        awaitQuiet(server);
        // The table is searched for a channel with the typed name, and any such row would mean the
        // refusal did not hold.
        assertTrue(server.store().where("chat.channels", c -> "Sales".equals(backend.Store.str(c, "ChannelName"))).isEmpty());
        assertTrue(current(shell) instanceof ComposeChannelParticipantsView);
    }
}
