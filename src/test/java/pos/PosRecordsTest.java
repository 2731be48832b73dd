package pos;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in's seeded sales of today, as the transaction history of the drawer lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosRecordsTest extends PosTestSupport {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheSeededSalesAndATicketOpensWithItsLines() throws Exception {
        RecyclerView sales = openPos("Transaction history").requireView().findViewById(R.id.previousTransactionList);
        await("today's seeded sales", () -> sales.getVisibility() == View.VISIBLE && sales.getAdapter().getItemCount() == 3);
        // Newest first: 13:20, 09:45, 09:10
        assertEquals("Ticket : #2332-02-3", text(row(sales, 0).itemView, R.id.orderIdText));
        View first = row(sales, 2).itemView;
        assertEquals("Ticket : #2332-02-1", text(first, R.id.orderIdText));
        assertEquals("Maria Georgiou", text(first, R.id.customerNameText));
        click(first);
        await("the ticket's detail", () -> current() instanceof TransactionDetailFragment);
        RecyclerView lines = current().requireView().findViewById(R.id.transaction_ticket_recycler);
        assertEquals(2, lines.getAdapter().getItemCount());
    }
}
