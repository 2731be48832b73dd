package wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.salesorder.SalesOrderInfoFragment;
import app.salesorder.SalesOrderItemsFragment;
import app.salesorder.TransferFragment;
import app.salesreturn.grn.WmsTransferFragment;
import app.stock.model.OrderBundle;
import app.stock.model.ShipmentBundle;
import app.wms.WmsTabsFragment;
import attendance.viewmodel.ChatViewModel;
import backend.Store;

/**
 * Sales orders (G8) and returns (G9) from the warehouse feature of MainView (seed-wms.json: SO-1004
 * with user 5 as picker and packer and an empty package, SR-2001 with user 5 as receiver and
 * putter), through the screens' own rows, sheets and buttons against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmsSalesTest extends WmsShellSupport {

    /** Lets the main looper's clock run (sheets post their answer with a delay). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The page at that position of a pager inside the parent screen (all pages are kept alive). */
    private static Fragment page(Fragment parent, int pagerId, int position) {
        ViewPager pager = parent.requireView().findViewById(pagerId);
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
            settle();
        }
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    private static int count(Fragment screen, int recyclerId) {
        RecyclerView recycler = screen.requireView().findViewById(recyclerId);
        return recycler.getVisibility() == View.VISIBLE ? recycler.getAdapter().getItemCount() : 0;
    }

    private static View row(Fragment screen, int recyclerId, int position) throws Exception {
        RecyclerView recycler = screen.requireView().findViewById(recyclerId);
        recycler.scrollToPosition(position);
        await("row " + position, () -> {
            settle();
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the items of the sales list's row whose document number is that (its item tabs). */
    private void openDocument(MainView shell, String number) throws Exception {
        openDocument(shell, number, R.id.itemsLayout);
    }

    /** Taps that view of the row of the sales list whose document number is that. */
    private void openDocument(MainView shell, String number, int viewId) throws Exception {
        int position = openNumbers(shell).indexOf(number);
        if (position < 0) throw new AssertionError(number + " is not listed");
        row(page(current(shell), R.id.sales_parent_view_pager, 0), R.id.wms_sales_recycler, position).findViewById(viewId).performClick();
        idle();
    }

    /** The document numbers the sales list's open page shows. */
    private List<String> openNumbers(MainView shell) throws Exception {
        assertTrue(current(shell) instanceof WmsTabsFragment);
        Fragment list = page(current(shell), R.id.sales_parent_view_pager, 0);
        await("the open sales documents", () -> count(list, R.id.wms_sales_recycler) > 0);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < count(list, R.id.wms_sales_recycler); i++) {
            numbers.add(((TextView) row(list, R.id.wms_sales_recycler, i).findViewById(R.id.warehouseNameText)).getText().toString());
        }
        return numbers;
    }

    /** Item 2: the Sales orders row lists the sales orders only, the Returns row the returns only. */
    @Test
    public void salesOrdersAndReturnsListTheirOwnDocuments() throws Exception {
        MainView shell = openWarehouse("Sales orders");
        assertEquals(Arrays.asList("SO-1004"), openNumbers(shell));
        shell.openFeature(new FeaturesModel(84, Constant.MODULE_WAREHOUSE_MANAGEMENT, "Returns", true, 84));
        assertEquals(Arrays.asList("SR-2001", "SR-1005"), openNumbers(shell));
    }

    /** Item 5: a sales order's pick rows show its number under "Order number". */
    @Test
    public void pickRowsShowTheirOrderNumber() throws Exception {
        MainView shell = openWarehouse("Sales orders");
        openDocument(shell, "SO-1004");
        Fragment pick = page(current(shell), R.id.sales_item_parent_view_pager, 0);
        await("the two lines to pick", () -> count(pick, R.id.wms_sales_item_recycler) == 2);
        assertEquals("SO-1004", ((TextView) row(pick, R.id.wms_sales_item_recycler, 1).findViewById(R.id.itemToText)).getText().toString());
    }

    private JsonObject line(int lineId) {
        return server.store().first("wms.lines", l -> Store.num(l, "LineID") == lineId);
    }

    private int documentStatus(int documentId) {
        return Store.num(server.store().first("wms.headers", h -> Store.num(h, "DocumentID") == documentId), "Status");
    }

    /** Enters the quantity in the sheet the screen opened and confirms it. */
    private static void enterQuantity(Fragment host, String tag, String quantity) {
        idle();
        View sheet = host.getChildFragmentManager().findFragmentByTag(tag).requireView();
        ((TextView) sheet.findViewById(R.id.boxSettlementItemCountView)).setText(quantity);
        sheet.findViewById(R.id.confirmButton).performClick();
        idle();
    }

    /**
     * G8: the sales order opens from the list; a picked line (not above what is left) goes straight
     * into the order's package with a type.
     */
    @Test
    public void salesOrderLineIsPickedIntoAPackage() throws Exception {
        MainView shell = openWarehouse("Sales Orders");
        openDocument(shell, "SO-1004");
        Fragment order = current(shell);
        assertTrue(order instanceof TransferFragment);
        Fragment pick = page(order, R.id.sales_item_parent_view_pager, 0);
        await("the two lines to pick", () -> count(pick, R.id.wms_sales_item_recycler) == 2);

        row(pick, R.id.wms_sales_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        // More than the line's 4 is refused at the sheet, which stays open
        enterQuantity(pick, "salesOrderItemQuantityBottomSheet", "5");
        assertEquals("Quantity cannot be more than 4", ShadowToast.getTextOfLatestToast());
        enterQuantity(pick, "salesOrderItemQuantityBottomSheet", "4");
        // The order packs while picking: its empty package only needs a type
        Fragment types = pick.getChildFragmentManager().findFragmentByTag("transferPackageTypesBottomSheet");
        row(types, R.id.wms_transfer_package_type_recycler, 0).performClick();
        settle();

        await("the packed line at the stand-in", () -> Store.num(line(4), "IsProcessed") == 3);
        assertEquals(4, Store.num(line(4), "QuantitySuccess"));
        JsonObject box = server.store().first("wms.packages", p -> Store.num(p, "PackageID") == 201);
        assertEquals(1, Store.num(box, "PackageTypeID"));
        assertEquals(201, Store.num(line(4), "PackageID"));
        // The sync the screen asks for brings it back: one line is left to pick
        await("the pick tab re-read", () -> count(pick, R.id.wms_sales_item_recycler) == 1);

        // The next line goes into that package, chosen (selected by default) in the packing sheet
        row(pick, R.id.wms_sales_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        enterQuantity(pick, "salesOrderItemQuantityBottomSheet", "2");
        Fragment packs = pick.getChildFragmentManager().findFragmentByTag("salesOrderPackingBottomSheet");
        packs.requireView().findViewById(R.id.confirmButton).performClick();
        settle();
        await("the second line in package 201", () -> Store.num(line(5), "PackageID") == 201 && Store.num(line(5), "IsProcessed") == 3);
    }

    /**
     * The sales order's row opens its info: the counts of its two lines and the lines; its button
     * opens the order's item tabs.
     */
    @Test
    public void salesOrderRowOpensItsInfo() throws Exception {
        MainView shell = openWarehouse("Sales Orders");
        openDocument(shell, "SO-1004", R.id.parentLayout);
        Fragment info = current(shell);
        assertTrue(info instanceof SalesOrderInfoFragment);
        await("the order's two lines", () -> count(info, R.id.itemsList) == 2);
        assertEquals("2 Item(s)", ((TextView) info.requireView().findViewById(R.id.totalItemText)).getText().toString());
        assertEquals("0 Item(s)", ((TextView) info.requireView().findViewById(R.id.receivingItemText)).getText().toString());
        assertEquals("2 Item(s)", ((TextView) info.requireView().findViewById(R.id.pendingItemText)).getText().toString());
        assertEquals("Casual Sneakers", ((TextView) row(info, R.id.itemsList, 0).findViewById(R.id.productNameText)).getText().toString());

        info.requireView().findViewById(R.id.itemRemainingToReceiveBtn).performClick();
        idle();
        assertTrue(current(shell) instanceof TransferFragment);
    }

    /** Recreated (the phone turned), a sales order's item tabs come back with its number and its lines to pick. */
    @Test
    public void salesOrderItemsComeBackWhenRecreated() throws Exception {
        openDocument(openWarehouse("Sales Orders"), "SO-1004");
        controller.recreate();
        Fragment order = current(controller.get());
        assertTrue(order instanceof TransferFragment);
        assertEquals("SO-1004", title(order));
        Fragment pick = page(order, R.id.sales_item_parent_view_pager, 0);
        await("the two lines to pick", () -> count(pick, R.id.wms_sales_item_recycler) == 2);
    }

    /**
     * A package's items page over a sales order comes back recreated (the phone turned) with the
     * order's number; the app then left, the order's screen behind it, never shown again, closes.
     */
    @Test
    public void salesOrderPackagePageComesBackAndCloses() throws Exception {
        MainView shell = openWarehouse("Sales Orders");
        openDocument(shell, "SO-1004");
        OrderBundle order = (OrderBundle) current(shell).requireArguments().getSerializable("order");
        new ViewModelProvider(shell).get(ChatViewModel.class).openItemsScreen(new Object[]{"Items", -1, order, new ShipmentBundle()});
        controller.recreate();
        Fragment items = current(controller.get());
        assertTrue(items instanceof SalesOrderItemsFragment);
        assertEquals("SO-1004", title(items));
        controller.pause().stop().destroy();
        controller = null;
    }

    /** Recreated (the phone turned), a return's item tabs come back: its number, its three tabs, its line to receive. */
    @Test
    public void salesReturnItemsComeBackWhenRecreated() throws Exception {
        openDocument(openWarehouse("Sales Returns"), "SR-2001");
        controller.recreate();
        Fragment grn = current(controller.get());
        assertTrue(grn instanceof WmsTransferFragment);
        assertEquals("SR-2001", title(grn));
        assertEquals(3, ((ViewPager) grn.requireView().findViewById(R.id.sales_item_parent_view_pager)).getAdapter().getCount());
        Fragment receive = page(grn, R.id.sales_item_parent_view_pager, 0);
        await("the line to receive", () -> count(receive, R.id.wms_sales_item_recycler) == 1);
    }

    /** A return left on the back stack for another warehouse row, recreated (the phone turned), closes when the app is left. */
    @Test
    public void salesReturnOnTheBackStackClosesWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Sales Returns");
        openDocument(shell, "SR-2001");
        openRow(shell, "Sales orders");
        controller.recreate();
        assertTrue(current(controller.get()) instanceof WmsTabsFragment);
        controller.pause().stop().destroy();
        controller = null;
    }

    /**
     * G9: the return's line is dropped at the receiving zone, put away in two parts; the screen
     * refuses to complete while a part is left, and completes once all is put away.
     */
    @Test
    public void salesReturnIsReceivedPutAwayAndCompleted() throws Exception {
        MainView shell = openWarehouse("Sales Returns");
        openDocument(shell, "SR-2001");
        Fragment grn = current(shell);
        assertTrue(grn instanceof WmsTransferFragment);

        Fragment receive = page(grn, R.id.sales_item_parent_view_pager, 0);
        await("the line to receive", () -> count(receive, R.id.wms_sales_item_recycler) == 1);
        row(receive, R.id.wms_sales_item_recycler, 0).findViewById(R.id.parentLayout).performLongClick();
        receive.requireView().findViewById(R.id.wms_sales_item_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the dropped line at the stand-in", () -> Store.num(line(201), "IsProcessed") == 1);

        Fragment put = page(grn, R.id.sales_item_parent_view_pager, 1);
        await("the line to put away", () -> count(put, R.id.wms_sales_item_recycler) == 1);
        row(put, R.id.wms_sales_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        enterQuantity(grn, "salesReturnItemQuantityBottomSheet", "2");
        await("the partly put line", () -> Store.num(line(201), "IsProcessed") == 2 && Store.num(line(201), "QuantitySuccess") == 2);

        Fragment done = page(grn, R.id.sales_item_parent_view_pager, 2);
        await("the partly put line in the completed tab", () -> count(done, R.id.wms_sales_item_recycler) == 1);
        done.requireView().findViewById(R.id.wms_sales_item_submit).performClick();
        assertEquals(grn.getString(R.string.grn_item_alert_2), ShadowToast.getTextOfLatestToast());
        assertTrue("the return stays open", documentStatus(2001) != 2);

        // The synced line (2 of 3 put) is in the put tab too: the last one completes it
        page(grn, R.id.sales_item_parent_view_pager, 1);
        row(put, R.id.wms_sales_item_recycler, 0).findViewById(R.id.parentLayout).performClick();
        enterQuantity(grn, "salesReturnItemQuantityBottomSheet", "1");
        await("the put-away line", () -> Store.num(line(201), "IsProcessed") == 3 && Store.num(line(201), "QuantitySuccess") == 3);

        page(grn, R.id.sales_item_parent_view_pager, 2);
        View complete = done.requireView().findViewById(R.id.wms_sales_item_submit);
        await("the completion allowed", () -> complete.getAlpha() == 1f);
        complete.performClick();
        await("the completed return", () -> documentStatus(2001) == 2);
        await("the return's screen closed", () -> !(current(shell) instanceof WmsTransferFragment));
    }
}
