package wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.stock.ui.StockListFragment;
import app.stock.ui.StockTakingFragment;
import app.warehouse.ui.DestructionOrderFragment;
import app.warehouse.ui.DestructionOrderInfoFragment;
import app.warehouse.ui.DestructionOrderListFragment;
import app.warehouse.ui.TransferItemFragment;
import app.wms.WmsTabsFragment;

/**
 * Stock taking (G10) and destruction orders (G11) opened from MainView's warehouse menu and driven
 * through their own rows, tabs and quantity sheet against the stand-in (seed-wms.json: PST-1006
 * with lines 7 and 8 counted by user 5, DO-1007 with 5 of line 9 to destruct).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmsStockTest extends WmsShellSupport {

    /** The tab page at this position of the parent screen in main_container. */
    private Fragment page(MainView shell, int position) {
        return current(shell).getChildFragmentManager().getFragments().get(position);
    }

    private static RecyclerView list(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    private static int rows(Fragment page, int id) {
        RecyclerView list = list(page, id);
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Fragment page, int id, int position) {
        idle();
        RecyclerView list = list(page, id);
        // the rows of a tab page are laid out as on a 480x800 screen
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    /** Enters a quantity in the line's quantity sheet and confirms it. */
    private static void enterQuantity(Fragment page, int quantity) {
        idle();
        View sheet = ((DialogFragment) page.getChildFragmentManager().getFragments().get(0)).requireView();
        ((TextView) sheet.findViewById(R.id.boxSettlementItemCountView)).setText(String.valueOf(quantity));
        sheet.findViewById(R.id.confirmButton).performClick();
        idle();
    }

    /**
     * G10: a stock-taking document's line counted above the expected 40 (confirmed) moves to
     * "complete"; approved there, it moves to "approved" with its count.
     */
    @Test
    public void stockTakingCountsAndApprovesALine() throws Exception {
        MainView shell = openWarehouse("Stock taking");
        assertTrue(current(shell) instanceof WmsTabsFragment);
        Fragment documents = page(shell, 0);
        assertTrue(documents instanceof StockListFragment);
        await("PST-1006 among the open documents", () -> rows(documents, R.id.wms_stock_recycler) == 1);
        assertEquals(0, rows(page(shell, 1), R.id.wms_stock_recycler));

        row(documents, R.id.wms_stock_recycler, 0).findViewById(R.id.parentLayout).performClick();
        Fragment pending = page(shell, 0);
        assertTrue(pending instanceof StockTakingFragment);
        await("the two lines to count", () -> rows(pending, R.id.wms_stock_taking_item_recycler) == 2);

        row(pending, R.id.wms_stock_taking_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        enterQuantity(pending, 41);
        // Stock taking may count more than expected once the counter confirms it
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Fragment complete = page(shell, 1);
        await("the counted line in the complete tab", () -> rows(complete, R.id.wms_stock_taking_item_recycler) == 1);
        assertEquals("41", ((TextView) row(complete, R.id.wms_stock_taking_item_recycler, 0).findViewById(R.id.itemFromText)).getText().toString());
        assertEquals(1, rows(pending, R.id.wms_stock_taking_item_recycler));

        // On the complete tab the approver selects the line (long press) and approves its count,
        // which closes the document; opened again, its approved tab shows the count
        ((ViewPager) current(shell).requireView().findViewById(R.id.stock_taking_item_parent_view_pager)).setCurrentItem(1);
        row(complete, R.id.wms_stock_taking_item_recycler, 0).findViewById(R.id.parentLayout).performLongClick();
        complete.requireView().findViewById(R.id.wms_stock_taking_item_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the documents again", () -> current(shell).getChildFragmentManager().getFragments().get(0) instanceof StockListFragment);
        row(page(shell, 0), R.id.wms_stock_recycler, 0).findViewById(R.id.parentLayout).performClick();
        Fragment approved = page(shell, 2);
        await("the approved line", () -> rows(approved, R.id.wms_stock_taking_item_recycler) == 1);
        assertEquals("41", ((TextView) row(approved, R.id.wms_stock_taking_item_recycler, 0).findViewById(R.id.itemFromText)).getText().toString());
        // Line 8 is not approved yet, so the document cannot be confirmed
        approved.requireView().findViewById(R.id.wms_stock_taking_item_submit).performClick();
        assertEquals(shell.getString(R.string.pst_item_alert_2), ShadowToast.getTextOfLatestToast());
    }

    /** Recreated (the phone turned), the stock-taking tabs keep their kind: PST-1006 stays among the open documents only. */
    @Test
    public void stockTakingTabsKeepTheirDocumentsWhenRecreated() throws Exception {
        openWarehouse("Stock taking");
        controller.recreate();
        MainView shell = controller.get();
        Fragment completed = page(shell, 1);
        await("PST-1006 among the open documents", () -> rows(page(shell, 0), R.id.wms_stock_recycler) == 1);
        await("the completed tab loaded", () -> completed.requireView().findViewById(R.id.wms_stock_empty_title).getVisibility() == View.VISIBLE
                || rows(completed, R.id.wms_stock_recycler) > 0);
        assertEquals(0, rows(completed, R.id.wms_stock_recycler));
        assertEquals(shell.getString(R.string.wms_physical_stock_completed),
                ((TextView) completed.requireView().findViewById(R.id.wms_stock_empty_title)).getText().toString());
    }

    /** Recreated (the phone turned), a stock-taking document's count tabs come back with its lines. */
    @Test
    public void stockTakingLinesComeBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Stock taking");
        Fragment documents = page(shell, 0);
        await("PST-1006 among the open documents", () -> rows(documents, R.id.wms_stock_recycler) == 1);
        row(documents, R.id.wms_stock_recycler, 0).findViewById(R.id.parentLayout).performClick();
        assertTrue(page(shell, 0) instanceof StockTakingFragment);
        controller.recreate();
        MainView again = controller.get();
        Fragment pending = page(again, 0);
        assertTrue(pending instanceof StockTakingFragment);
        await("the two lines to count", () -> rows(pending, R.id.wms_stock_taking_item_recycler) == 2);
    }

    /** Recreated (the phone turned), a destruction order's item tabs come back with its number and its line to destruct. */
    @Test
    public void destructionOrderItemsComeBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Destruction orders");
        Fragment orders = page(shell, 0);
        await("DO-1007 among the open orders", () -> rows(orders, R.id.wms_destruction_recycler) == 1);
        row(orders, R.id.wms_destruction_recycler, 0).findViewById(R.id.itemsLayout).performClick();
        assertTrue(current(shell) instanceof TransferItemFragment);
        controller.recreate();
        MainView again = controller.get();
        assertTrue(current(again) instanceof TransferItemFragment);
        assertEquals("DO-1007", title(current(again)));
        ((ViewPager) current(again).requireView().findViewById(R.id.destruction_item_parent_view_pager)).setCurrentItem(1);
        Fragment incomplete = page(again, 1);
        assertTrue(incomplete instanceof DestructionOrderFragment);
        await("the line to destruct", () -> rows(incomplete, R.id.destruction_order_item_recycler) == 1);
    }

    /** Recreated (the phone turned), a destruction order's info comes back with its order's counts. */
    @Test
    public void destructionOrderInfoComesBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Destruction orders");
        Fragment orders = page(shell, 0);
        await("DO-1007 among the open orders", () -> rows(orders, R.id.wms_destruction_recycler) == 1);
        row(orders, R.id.wms_destruction_recycler, 0).findViewById(R.id.parentLayout).performClick();
        controller.recreate();
        MainView again = controller.get();
        assertTrue(current(again) instanceof DestructionOrderInfoFragment);
        await("the order's counts", () -> "1 Item(s)".equals(((TextView) again.findViewById(R.id.pendingItemText)).getText().toString()));
    }

    /** Recreated (the phone turned), the destruction order tabs keep their kind: DO-1007 stays among the open orders only. */
    @Test
    public void destructionOrderTabsKeepTheirOrdersWhenRecreated() throws Exception {
        openWarehouse("Destruction orders");
        controller.recreate();
        MainView shell = controller.get();
        Fragment completed = page(shell, 1);
        await("DO-1007 among the open orders", () -> rows(page(shell, 0), R.id.wms_destruction_recycler) == 1);
        await("the completed tab loaded", () -> list(completed, R.id.wms_destruction_recycler).getVisibility() != View.VISIBLE
                || rows(completed, R.id.wms_destruction_recycler) > 0);
        assertEquals(0, rows(completed, R.id.wms_destruction_recycler));
    }

    /** G11: a destruction order's counts, then its line destructed from the incomplete tab. */
    @Test
    public void destructionOrderDestructsALine() throws Exception {
        MainView shell = openWarehouse("Destruction orders");
        Fragment orders = page(shell, 0);
        assertTrue(orders instanceof DestructionOrderListFragment);
        await("DO-1007 among the open orders", () -> rows(orders, R.id.wms_destruction_recycler) == 1);

        row(orders, R.id.wms_destruction_recycler, 0).findViewById(R.id.parentLayout).performClick();
        assertTrue(current(shell) instanceof DestructionOrderInfoFragment);
        await("the order's counts", () -> "1 Item(s)".equals(((TextView) shell.findViewById(R.id.pendingItemText)).getText().toString()));
        assertEquals("0 Item(s)", ((TextView) shell.findViewById(R.id.receivingItemText)).getText().toString());

        current(shell).requireView().findViewById(R.id.toolbar_elearning_back).performClick();
        idle();
        row(page(shell, 0), R.id.wms_destruction_recycler, 0).findViewById(R.id.itemsLayout).performClick();
        assertTrue(current(shell) instanceof TransferItemFragment);
        ((ViewPager) current(shell).requireView().findViewById(R.id.destruction_item_parent_view_pager)).setCurrentItem(1);
        Fragment incomplete = page(shell, 1);
        assertTrue(incomplete instanceof DestructionOrderFragment);
        await("the line to destruct", () -> rows(incomplete, R.id.destruction_order_item_recycler) == 1);

        // The sheet refuses more than the 5 left to destruct and posts nothing
        row(incomplete, R.id.destruction_order_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        enterQuantity(incomplete, 6);
        assertEquals("Quantity cannot be more than 5", ShadowToast.getTextOfLatestToast());
        enterQuantity(incomplete, 5);

        Fragment completed = page(shell, 0);
        await("the destructed line in the completed tab", () -> rows(completed, R.id.destruction_order_item_recycler) == 1);
        assertEquals("5", ((TextView) row(completed, R.id.destruction_order_item_recycler, 0).findViewById(R.id.storingPosText)).getText().toString());
        assertEquals(0, rows(incomplete, R.id.destruction_order_item_recycler));
    }
}
