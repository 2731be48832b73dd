/*
 * Robolectric tests of the POS transaction history, started through openPos. Each test waits until
 * the sales list is visible and holds three rows, then taps a row and checks the detail that opens
 * and how many lines its ticket recycler shows. Three tests recreate the activity through
 * controller and check that the same ticket comes back, in the phone layout and in the tablet's
 * second container. After any recreate, shell has to be taken again from controller.get(), because
 * the old instance is destroyed. The last test filters both the history and the saved orders, and
 * checks that the tapped row is the filtered one.
 */
package pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.history.TabletTransactionDetailFragment;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in's seeded sales of today, as the transaction history of the drawer lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosRecordsTest extends PosTestSupport {

    /**
     * Casts whatever view has that id in the row to TextView. It throws ClassCastException if the
     * id names another widget, and NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheSeededSalesAndATicketOpensWithItsLines() throws Exception {
        // Several tests open the history the same way; a change to its title or to the list id
        // breaks all of them.
        RecyclerView sales = openPos("Transaction history").requireView().findViewById(R.id.previousTransactionList);
        // The rows load after the screen appears, so the checks wait for visibility and a count of
        // exactly three. Reading the adapter before that would see an empty or partial list.
        await("today's seeded sales", () -> sales.getVisibility() == View.VISIBLE && sales.getAdapter().getItemCount() == 3);
        // Newest first: 13:20, 09:45, 09:10
        assertEquals("Ticket : #2332-02-3", text(row(sales, 0).itemView, R.id.orderIdText));
        // The list is newest first, so position 2 of three is the earliest sale, which ends in -1.
        // Position 0 is the latest, which ends in -3.
        View first = row(sales, 2).itemView;
        assertEquals("Ticket : #2332-02-1", text(first, R.id.orderIdText));
        assertEquals("Maria Georgiou", text(first, R.id.customerNameText));
        // Tapping the row makes a TransactionDetailFragment the current screen. The wait covers
        // the fragment transaction, which does not run inside click.
        click(first);
        await("the ticket's detail", () -> current() instanceof TransactionDetailFragment);
        RecyclerView lines = current().requireView().findViewById(R.id.transaction_ticket_recycler);
        // Two is the number of lines seeded for that ticket, so a wrong ticket or lost lines
        // changes the count.
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    /** A ticket shown when the shell is recreated comes back with the same transaction and its lines. */
    @Test
    public void aTicketComesBackWhenRecreated() throws Exception {
        RecyclerView sales = openPos("Transaction history").requireView().findViewById(R.id.previousTransactionList);
        await("today's seeded sales", () -> sales.getVisibility() == View.VISIBLE && sales.getAdapter().getItemCount() == 3);
        click(row(sales, 2).itemView);
        await("the ticket's detail", () -> current() instanceof TransactionDetailFragment);
        // recreate destroys the activity and builds a new one from its saved state. Reading shell
        // again and running idle lets the restored fragments attach before the checks.
        controller.recreate();
        shell = controller.get();
        idle();
        // The message is the fragment's own string, so a failure shows which screen came back
        // instead.
        assertTrue(String.valueOf(current()), current() instanceof TransactionDetailFragment);
        // The phone detail's title shows the ticket number without the "Ticket : " prefix that the
        // list row uses.
        assertEquals("#2332-02-1", text(current().requireView(), R.id.sales_title));
        RecyclerView lines = current().requireView().findViewById(R.id.transaction_ticket_recycler);
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    /** So does the ticket beside the list on the tablet. */
    @Test
    public void aTabletTicketComesBackWhenRecreated() throws Exception {
        // The tablet flag is set before the history opens, so the two-pane layout is the one
        // built.
        pos.setTablet(true);
        RecyclerView sales = openPos("Transaction history").requireView().findViewById(R.id.previousTransactionList);
        await("today's seeded sales", () -> sales.getVisibility() == View.VISIBLE && sales.getAdapter().getItemCount() == 3);
        click(row(sales, 2).itemView);
        // On the tablet the detail goes into main_container_2, beside the list, and does not
        // replace the current screen. That is why it is looked up by container id.
        await("the ticket beside the list", () -> shell.getSupportFragmentManager().findFragmentById(R.id.main_container_2) instanceof TabletTransactionDetailFragment);
        controller.recreate();
        shell = controller.get();
        idle();
        Fragment detail = shell.getSupportFragmentManager().findFragmentById(R.id.main_container_2);
        assertTrue(String.valueOf(detail), detail instanceof TabletTransactionDetailFragment);
        // Unlike the phone title, the tablet detail shows the same "Ticket : " form as the list
        // row.
        assertEquals("Ticket : #2332-02-1", text(detail.requireView(), R.id.orderIdText));
        RecyclerView lines = detail.requireView().findViewById(R.id.transaction_ticket_recycler);
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    @Test
    public void aSearchedRowOpensItsOwnTicketAndItsOwnSavedOrder() throws Exception {
        View history = openPos("Transaction history").requireView();
        RecyclerView sales = history.findViewById(R.id.previousTransactionList);
        await("today's seeded sales", () -> sales.getVisibility() == View.VISIBLE && sales.getAdapter().getItemCount() == 3);
        ((EditText) history.findViewById(R.id.productFilterText)).setText("2332-02-1");
        // The filter narrows three rows to one. Row 0 is then the earliest ticket, while
        // unfiltered row 0 would be the latest. The title check proves the tap opens the filtered
        // row's own ticket and not the one that held that position before.
        await("the one ticket found", () -> sales.getAdapter().getItemCount() == 1);
        click(row(sales, 0).itemView);
        await("the ticket's detail", () -> current() instanceof TransactionDetailFragment);
        assertEquals("#2332-02-1", text(current().requireView(), R.id.sales_title));

        // The inserted id comes back as a long and is cast to int to link the item rows. The two
        // orders hold products 102 and 101, one item each.
        int maria = (int) db.insertSavedOrder(System.currentTimeMillis(), "Maria", "99123456", 3.0, "", 0);
        db.insertSavedOrderItem(maria, 102, 1, 0, "", "0", "", 0, "", 0.0);
        int sofia = (int) db.insertSavedOrder(System.currentTimeMillis(), "Sofia", "99333444", 2.5, "", 0);
        db.insertSavedOrderItem(sofia, 101, 1, 0, "", "0", "", 0, "", 0.0);
        // The saved orders open only after both inserts, so the list reads two rows.
        View saved = openPos("Saved orders").requireView();
        RecyclerView orders = saved.findViewById(R.id.saved_order_recycler);
        await("the saved orders", () -> orders.getAdapter().getItemCount() == 2);
        ((EditText) saved.findViewById(R.id.saved_order_edit)).setText("Sofia");
        // Typing the second customer's name leaves one row. Row 0 is then that order, not the
        // first one inserted.
        await("the one order found", () -> orders.getAdapter().getItemCount() == 1);
        click(row(orders, 0).itemView);
        // The bottom bar copies the selected order into the sales cart.
        click(saved.findViewById(R.id.saved_order_bottom_bar));
        // Product 101 is the espresso, so the cart line proves the filtered order was the one
        // copied. The first customer's order stays saved and untouched.
        assertEquals("Espresso", db.getCartItems("sales").get(0).getProduct().getName());
        assertEquals("Maria", db.getSavedOrders(0).get(0).getCustomerName());
    }
}
