package wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms;
import com.dormedor.corporate.view.activity.MainView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.wms.WmsTabsFragment;
import preferences.PrefsManager;
import transfer.ui.TransferInfoFragment;
import transfer.ui.TransferListFragment;
import transfer.ui.PackageTypeBottomSheet;
import transfer.ui.TransferLocationFragment;
import transfer.ui.TransferPackageBottomSheet;
import transfer.ui.TransferSelectProductFragment;
import transfer.ui.TransferSelectedProductFragment;

/** The transfer screens (G2-G7) opened from MainView and driven by their own controls against seed-wms.json. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmsTransfersTest extends WmsShellSupport {

    private static RecyclerView list(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    private static int count(RecyclerView recycler) {
        idle();
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** Taps the view of that id in the row at that position. */
    private static void tap(RecyclerView recycler, int position, int id) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }

    private static Fragment page(Fragment parent, int index) {
        return parent.getChildFragmentManager().getFragments().get(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the incomplete list's row of that position (1001 twl, 1002 tbl, 1003 wb: newest first). */
    private Fragment openTransfer(MainView shell, int position) throws Exception {
        Fragment tabs = current(shell);
        RecyclerView rows = list(page(tabs, 0), R.id.wms_transfer_recycler);
        await("the transfers", () -> count(rows) == 3);
        tap(rows, 2 - position, R.id.parentLayout);
        return current(shell);
    }

    /** Sets the sheet's count with its own + button and confirms; the toast it showed, if any. */
    private static String confirmQuantity(Fragment host, String tag, int adds) {
        DialogFragment sheet = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        View root = sheet.requireView();
        for (int i = 0; i < adds; i++) root.findViewById(R.id.boxItemAddIcon).performClick();
        ShadowToast.reset();
        root.findViewById(R.id.confirmButton).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** G5: a TWL line's confirmed quantity is posted and shows after the next sync; completing waits for every line. */
    @Test
    public void twlTransferPostsConfirmedQuantities() throws Exception {
        MainView shell = openWarehouse("Transfers");
        Fragment twl = openTransfer(shell, 0);
        assertTrue(twl instanceof app.ui.transfer.TransferDetailFragment);
        Fragment incomplete = page(twl, 0);
        RecyclerView lines = list(incomplete, R.id.wms_transfer_item_recycler);
        await("the TWL line", () -> count(lines) == 1);

        tap(lines, 0, R.id.parentLayout);
        assertEquals("Quantity cannot be zero", confirmQuantity(incomplete, "transferItemQuantityBottomSheet", 0));
        assertEquals(null, confirmQuantity(incomplete, "transferItemQuantityBottomSheet", 4));
        await("4 transferred, 6 remaining", () -> count(lines) == 1 && "6".equals(text(row(lines), R.id.storingPosText)));

        // Completing the transfer with a line left is refused
        ViewPager pager = twl.requireView().findViewById(R.id.transfer_item_parent_view_pager);
        pager.setCurrentItem(1);
        idle();
        View confirm = page(twl, 1).requireView().findViewById(R.id.wms_transfer_item_submit);
        ShadowToast.reset();
        confirm.performClick();
        assertEquals(shell.getString(R.string.wms_transfer_item_alert_2), ShadowToast.getTextOfLatestToast());

        // The rest (the + button stops at the 6 left) completes the line, then the transfer
        pager.setCurrentItem(0);
        idle();
        tap(lines, 0, R.id.parentLayout);
        assertEquals(null, confirmQuantity(incomplete, "transferItemQuantityBottomSheet", 7));
        await("no line left", () -> count(lines) == 0);
        pager.setCurrentItem(1);
        idle();
        await("the transfer can be confirmed", () -> confirm.getAlpha() == 1f);
        confirm.performClick();
        await("back on the list", () -> current(shell) instanceof WmsTabsFragment);

        // G4: the completed transfer's info counts its line received
        Fragment tabs = current(shell);
        RecyclerView completed = list(page(tabs, 1), R.id.wms_transfer_recycler);
        await("the completed transfer", () -> count(completed) == 1);
        tap(completed, 0, R.id.itemsLayout);
        Fragment info = current(shell);
        assertTrue(info instanceof TransferInfoFragment);
        await("the counts", () -> "1 Item(s)".equals(text(info.requireView(), R.id.receivingItemText)));
        assertEquals("0 Item(s)", text(info.requireView(), R.id.pendingItemText));
    }

    /** G6: a TBL line is picked, dropped at packing, packed, dropped at loading, loaded; then the transfer is confirmed. */
    @Test
    public void tblTransferIsPickedPackedAndLoaded() throws Exception {
        MainView shell = openWarehouse("Transfers");
        Fragment tbl = openTransfer(shell, 1);
        assertTrue(tbl instanceof WmsTabsFragment);
        ViewPager pager = tbl.requireView().findViewById(R.id.transfer_item_parent_view_pager);

        // Pick: all 6 (the + button stops there)
        Fragment pick = page(tbl, 0);
        RecyclerView toPick = list(pick, R.id.wms_transfer_item_recycler);
        await("the line to pick", () -> count(toPick) == 1);
        tap(toPick, 0, R.id.parentLayout);
        assertEquals(null, confirmQuantity(pick, "transferItemQuantityBottomSheet", 7));
        await("picked", () -> count(toPick) == 0);

        // Picked: select it (long press) and drop it at the packing zone
        pager.setCurrentItem(1);
        idle();
        RecyclerView picked = list(page(tbl, 1), R.id.wms_transfer_item_recycler);
        await("the picked line", () -> count(picked) == 1);
        row(picked).findViewById(R.id.parentLayout).performLongClick();
        page(tbl, 1).requireView().findViewById(R.id.wms_transfer_item_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("dropped", () -> count(picked) == 0);

        // Pack: select it and pack it into a new package of the first type
        pager.setCurrentItem(2);
        idle();
        Fragment pack = page(tbl, 2);
        RecyclerView toPack = list(pack, R.id.wms_transfer_item_recycler);
        await("the line to pack", () -> count(toPack) == 1);
        row(toPack).findViewById(R.id.parentLayout).performLongClick();
        pack.requireView().findViewById(R.id.wms_transfer_item_submit).performClick();
        idle();
        DialogFragment types = (DialogFragment) pack.getChildFragmentManager().findFragmentByTag("transferPackageTypesBottomSheet");
        RecyclerView typeRows = types.requireView().findViewById(R.id.wms_transfer_package_type_recycler);
        assertEquals(2, count(typeRows));
        row(typeRows).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await("packed", () -> count(toPack) == 0);

        // Loading cannot be confirmed before the package is loaded
        pager.setCurrentItem(5);
        idle();
        ShadowToast.reset();
        page(tbl, 5).requireView().findViewById(R.id.wms_transfer_item_submit).performClick();
        assertEquals(shell.getString(R.string.tbl_item_alert_2), ShadowToast.getTextOfLatestToast());

        // Packed: drop the package at the loading zone; Load: load it
        movePackage(tbl, pager, 3);
        movePackage(tbl, pager, 4);
        pager.setCurrentItem(5);
        idle();
        View confirm = page(tbl, 5).requireView().findViewById(R.id.wms_transfer_item_submit);
        await("the transfer can be confirmed", () -> confirm.getAlpha() == 1f);
        confirm.performClick();
        await("back on the list", () -> current(shell) instanceof WmsTabsFragment && current(shell) != tbl);
        RecyclerView completed = list(page(current(shell), 1), R.id.wms_transfer_recycler);
        await("the loaded transfer completed", () -> count(completed) == 1);
    }

    /** Taps the only package of that waybill tab and says yes to the confirmation it asks. */
    private static void movePackage(Fragment wb, ViewPager pager, int tab) throws Exception {
        pager.setCurrentItem(tab);
        idle();
        RecyclerView packages = list(page(wb, tab), R.id.wms_transfer_package_recycler);
        await("the package on tab " + tab, () -> count(packages) == 1);
        row(packages).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the package gone from tab " + tab, () -> count(packages) == 0);
    }

    /** G7: a waybill's package goes into transit and arrives; its items are received in parts, then the waybill. */
    @Test
    public void waybillPackageTravelsAndIsReceivedInParts() throws Exception {
        MainView shell = openWarehouse("Transfers");
        Fragment wb = openTransfer(shell, 2);
        assertTrue(wb instanceof app.ui2.TabbedFragment);
        ViewPager pager = wb.requireView().findViewById(R.id.transfer_item_parent_view_pager);
        movePackage(wb, pager, 0);
        movePackage(wb, pager, 1);

        // Transit complete: receiving the package opens its items
        pager.setCurrentItem(2);
        idle();
        RecyclerView arrived = list(page(wb, 2), R.id.wms_transfer_package_recycler);
        await("the arrived package", () -> count(arrived) == 1);
        row(arrived).performClick();
        Fragment items = current(shell);
        assertTrue(items instanceof app.ui2.TransferWbDetailFragment);
        RecyclerView lines = list(items, R.id.wms_transfer_item_recycler);
        await("the package's item", () -> count(lines) == 1);
        // The camera's scanned code filters the items: an unknown one leaves none, the item's own finds it
        for (String code : new String[]{"5201000000999", "5201000000103"}) {
            items.requireView().findViewById(R.id.toolbar_elearning_notification).performClick();
            idle();
            ((scanner.ActionBottomSheet) shell.getSupportFragmentManager().findFragmentByTag("wms_scanner_sheet_tag")).onCodeScanned(code);
            await("the items found by " + code, () -> count(lines) == (code.endsWith("103") ? 1 : 0));
        }
        items.requireView().findViewById(R.id.toolbar_elearning_search_close).performClick();
        tap(lines, 0, R.id.parentLayout);
        assertEquals(null, confirmQuantity(items, "transferItemQuantityBottomSheet", 3));
        await("3 of 8 received", () -> "5".equals(text(row(lines), R.id.storingPosText)));

        // The waybill cannot be confirmed received while an item is partly received
        items.requireView().findViewById(R.id.toolbar_elearning_back).performClick();
        Fragment tabs = current(shell);
        ViewPager again = tabs.requireView().findViewById(R.id.transfer_item_parent_view_pager);
        again.setCurrentItem(3);
        idle();
        View confirm = page(tabs, 3).requireView().findViewById(R.id.wms_transfer_item_submit);
        confirm.performClick();
        assertEquals(shell.getString(R.string.wb_item_alert_1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The other 5 (the + button stops there) receive the item; then the waybill is confirmed
        again.setCurrentItem(2);
        idle();
        RecyclerView partly = list(page(tabs, 2), R.id.wms_transfer_package_recycler);
        await("the partly received package", () -> count(partly) == 1);
        row(partly).performClick();
        Fragment rest = current(shell);
        RecyclerView left = list(rest, R.id.wms_transfer_item_recycler);
        await("the item left", () -> count(left) == 1);
        tap(left, 0, R.id.parentLayout);
        assertEquals(null, confirmQuantity(rest, "transferItemQuantityBottomSheet", 6));
        await("nothing left to receive", () -> count(left) == 0);
        rest.requireView().findViewById(R.id.toolbar_elearning_back).performClick();
        Fragment last = current(shell);
        ViewPager tabsAgain = last.requireView().findViewById(R.id.transfer_item_parent_view_pager);
        tabsAgain.setCurrentItem(3);
        idle();
        View receive = page(last, 3).requireView().findViewById(R.id.wms_transfer_item_submit);
        await("the waybill can be confirmed", () -> receive.getAlpha() == 1f);
        receive.performClick();
        await("back on the list", () -> current(shell) instanceof WmsTabsFragment);
        RecyclerView completed = list(page(current(shell), 1), R.id.wms_transfer_recycler);
        await("the received waybill completed", () -> count(completed) == 1);
    }

    /** Types (scans) a code into the location screen's scan field and lets its debounce run. */
    private static void scan(Fragment screen, String code) {
        ((TextView) screen.requireView().findViewById(R.id.toolbar_elearning_scan_et)).setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    private static String submit(Fragment screen, int id) {
        ShadowToast.reset();
        screen.requireView().findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** G3's screens: source by scan, a quantity within the stock there, destination, submit; and the refusals on the way. */
    @Test
    public void createTransferScreensRefuseWhatTheCodeChecks() throws Exception {
        MainView shell = openWarehouse("Create transfer");
        Fragment from = current(shell);
        assertTrue(from instanceof TransferLocationFragment);
        // the chosen location type is white on a ground dark enough to read it
        View chosenType = row(list(from, R.id.location_selection_type_recycler)).findViewById(R.id.location_type_view_group);
        assertEquals(shell.getColor(R.color.appOrange2), ((GradientDrawable) chosenType.getBackground()).getColor().getDefaultColor());
        // the four location types fit the phone's width
        RecyclerView types = list(from, R.id.location_selection_type_recycler);
        types.measure(View.MeasureSpec.makeMeasureSpec(shell.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        types.layout(0, 0, types.getMeasuredWidth(), types.getMeasuredHeight());
        assertEquals(4, types.getChildCount());
        assertEquals("Please select transfer location", submit(from, R.id.location_selection_submit));
        ShadowToast.reset();
        scan(from, "NOPE-1");
        assertEquals("No Location Found", ShadowToast.getTextOfLatestToast());
        scan(from, "Z-A");

        Fragment select = current(shell);
        assertTrue(select instanceof TransferSelectProductFragment);
        RecyclerView products = list(select, R.id.select_product_recycler);
        await("the stock at Z-A", () -> count(products) == 2);
        // Next refuses while nothing is chosen
        assertEquals(select.getString(R.string.transfer_select_product_alert_1), submit(select, R.id.select_product_quantity));
        assertTrue(current(shell) == select);
        row(products).performClick();
        idle();
        DialogFragment quantity = (DialogFragment) select.getChildFragmentManager().findFragmentByTag("transferProductQuantityBottomSheet");
        // the count starts at what is at Z-A; typing more is refused
        TextView typed = quantity.requireView().findViewById(R.id.boxSettlementItemCountView);
        assertEquals("40", typed.getText().toString());
        typed.setText("41");
        assertEquals("Quantity cannot be more than 40", submit(quantity, R.id.confirmButton));
        typed.setText("5");
        submit(quantity, R.id.confirmButton);
        // the steps' buttons say what they do
        assertEquals("Next", text(select.requireView(), R.id.select_product_quantity));
        submit(select, R.id.select_product_quantity);

        Fragment chosen = current(shell);
        assertTrue(chosen instanceof TransferSelectedProductFragment);
        assertEquals("Next", text(chosen.requireView(), R.id.selected_product_location));
        submit(chosen, R.id.selected_product_location);
        Fragment to = current(shell);
        assertTrue(to instanceof TransferLocationFragment && to != from);
        assertEquals("Please select transfer location", submit(to, R.id.location_selection_submit));
        scan(to, "R-01");
        await("the transfer made", () -> current(shell) instanceof TransferSelectProductFragment && current(shell) != select);
        assertEquals(5, backend.Store.num(server.store().first("wms.stock", s -> backend.Store.num(s, "LocationID") == 3 && backend.Store.num(s, "ProductID") == 101), "Quantity"));
        // the move is over: Z-A's stock as it is now, nothing selected; back returns to the source location
        Fragment again = current(shell);
        RecyclerView now = list(again, R.id.select_product_recycler);
        await("the stock at Z-A now", () -> count(now) == 2);
        row(now).performClick();
        idle();
        DialogFragment left = (DialogFragment) again.getChildFragmentManager().findFragmentByTag("transferProductQuantityBottomSheet");
        assertEquals("35", ((TextView) left.requireView().findViewById(R.id.boxSettlementItemCountView)).getText().toString());
        left.dismiss();
        shell.onBackPressed();
        assertTrue(current(shell) == from);
        // the move is a completed transfer, its row dated as the seeded ones are
        shell.openFeature(new FeaturesModel(81, Constant.MODULE_WAREHOUSE_MANAGEMENT, "Transfers", true, 81));
        RecyclerView moves = list(page(current(shell), 1), R.id.wms_transfer_recycler);
        await("the move among the completed transfers", () -> count(moves) == 1);
        assertTrue(text(row(moves), R.id.startTaskText).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
    }

    /** Takes the first stock of Z-A on to the destination screen and taps its second row, Z-B (seed: zones Z-A and Z-B); returns the product screen it came from. */
    private Fragment destinationWithZoneBTapped(MainView shell) throws Exception {
        scan(current(shell), "Z-A");
        Fragment select = current(shell);
        RecyclerView products = list(select, R.id.select_product_recycler);
        await("the stock at Z-A", () -> count(products) == 2);
        row(products).performClick();
        idle();
        submit((DialogFragment) select.getChildFragmentManager().findFragmentByTag("transferProductQuantityBottomSheet"), R.id.confirmButton);
        submit(select, R.id.select_product_quantity);
        submit(current(shell), R.id.selected_product_location);

        RecyclerView zones = list(current(shell), R.id.location_selection_recycler);
        await("the two zones", () -> count(zones) == 2);
        row(zones);
        zones.findViewHolderForAdapterPosition(1).itemView.performClick();
        return select;
    }

    /** On the destination screen a zone chosen, then a search, then the zone left chosen in the shorter list (seed: zones Z-A and Z-B). */
    @Test
    public void destinationChosenAgainAfterASearch() throws Exception {
        MainView shell = openWarehouse("Create transfer");
        destinationWithZoneBTapped(shell);
        Fragment to = current(shell);
        RecyclerView zones = list(to, R.id.location_selection_recycler);
        ((TextView) to.requireView().findViewById(R.id.toolbar_elearning_search_et)).setText("Z-A");
        await("Z-A alone", () -> count(zones) == 1);
        row(zones).performClick();
        idle();
        assertTrue(((android.widget.CompoundButton) row(zones).findViewById(R.id.item_transfer_location_radio)).isChecked());
    }

    /** The quantity of that product the stand-in holds at that location (0 where it holds none). */
    private int stock(int location, int product) {
        com.google.gson.JsonObject row = server.store().first("wms.stock", s -> backend.Store.num(s, "LocationID") == location && backend.Store.num(s, "ProductID") == product);
        return row == null ? 0 : backend.Store.num(row, "Quantity");
    }

    /** On the product screen, the first stock of Z-A chosen with 5 and Next tapped. */
    private static void chooseFiveOfTheFirst(Fragment select) throws Exception {
        RecyclerView products = list(select, R.id.select_product_recycler);
        await("the stock at Z-A", () -> count(products) == 2);
        row(products).performClick();
        idle();
        DialogFragment quantity = (DialogFragment) select.getChildFragmentManager().findFragmentByTag("transferProductQuantityBottomSheet");
        ((TextView) quantity.requireView().findViewById(R.id.boxSettlementItemCountView)).setText("5");
        submit(quantity, R.id.confirmButton);
        submit(select, R.id.select_product_quantity);
    }

    /** Recreated (the phone turned) on the product screen, it comes back with the stock of Z-A it was opened for. */
    @Test
    public void productScreenComesBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Move items");
        scan(current(shell), "Z-A");
        assertTrue(current(shell) instanceof TransferSelectProductFragment);
        controller.recreate();
        Fragment select = current(controller.get());
        assertTrue(select instanceof TransferSelectProductFragment);
        chooseFiveOfTheFirst(select);
        assertTrue(current(controller.get()) instanceof TransferSelectedProductFragment);
    }

    /** Recreated (the phone turned) on the quantities screen, it comes back with the chosen stock, which the destination then receives. */
    @Test
    public void chosenProductsComeBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Move items");
        scan(current(shell), "Z-A");
        chooseFiveOfTheFirst(current(shell));
        assertTrue(current(shell) instanceof TransferSelectedProductFragment);
        controller.recreate();
        MainView again = controller.get();
        Fragment chosen = current(again);
        assertTrue(chosen instanceof TransferSelectedProductFragment);
        assertEquals(1, count(list(chosen, R.id.selected_product_recycler)));
        submit(chosen, R.id.selected_product_location);
        Fragment to = current(again);
        assertTrue(to instanceof TransferLocationFragment);
        scan(to, "R-01");
        await("the transfer made", () -> stock(3, 101) == 5);
    }

    /** Recreated (the phone turned) on the destination screen, it is still the destination: the scanned location receives the move, and Z-A's stock shows again. */
    @Test
    public void destinationComesBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Move items");
        scan(current(shell), "Z-A");
        chooseFiveOfTheFirst(current(shell));
        submit(current(shell), R.id.selected_product_location);
        assertTrue(current(shell) instanceof TransferLocationFragment);
        controller.recreate();
        MainView again = controller.get();
        Fragment to = current(again);
        assertTrue(to instanceof TransferLocationFragment);
        assertEquals(to.getString(R.string.transfer_location_to_selection_title), title(to));
        scan(to, "R-01");
        await("the transfer made", () -> stock(3, 101) == 5);
        await("Z-A's stock again", () -> current(again) instanceof TransferSelectProductFragment);
        RecyclerView now = list(current(again), R.id.select_product_recycler);
        await("the stock at Z-A now", () -> count(now) == 2);
    }

    /** Runs the warehouse sync again, as the shell does on opening a feature, and waits for its end. */
    private void syncAgain() throws Exception {
        Robolectric.setupService(SyncServiceWms.class).startSync(context);
        PrefsManager sync_status = PrefsManager.getInstance(context);
        await("the warehouse sync", () -> !sync_status.getBoolean("wms_sync_status"));
    }

    /** A destination tapped (not scanned) receives the transfer; when the zones change under the tapped row, submit asks for a row again. */
    @Test
    public void tappedDestinationReceivesTheTransfer() throws Exception {
        MainView shell = openWarehouse("Create transfer");
        Fragment select = destinationWithZoneBTapped(shell);
        Fragment to = current(shell);
        RecyclerView zones = list(to, R.id.location_selection_recycler);
        idle();
        // a zone made meanwhile sorts before Z-B, so the tapped row holds another zone now
        JsonObject zone = new JsonObject();
        zone.addProperty("ID", 6);
        zone.addProperty("Type", "Zone");
        zone.addProperty("Name", "Z-AB");
        zone.addProperty("Title", "Zone AB");
        server.store().insert("wms.locations", zone);
        syncAgain();
        await("the three zones", () -> count(zones) == 3);
        assertEquals("Please select transfer location", submit(to, R.id.location_selection_submit));

        // Z-B tapped in its new row, the zones read again, Z-B tapped again: it receives the 40 of Z-A
        row(zones);
        zones.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        syncAgain();
        View send = to.requireView().findViewById(R.id.location_selection_submit);
        await("the zones read again", () -> send.getAlpha() < 1f);
        row(zones);
        zones.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        submit(to, R.id.location_selection_submit);
        await("the transfer made", () -> current(shell) instanceof TransferSelectProductFragment && current(shell) != select);
        assertEquals(40, backend.Store.num(server.store().first("wms.stock", s -> backend.Store.num(s, "LocationID") == 2 && backend.Store.num(s, "ProductID") == 101), "Quantity"));
    }

    /** Recreated (the phone turned) with a package-type sheet open, the transfer tabs come back, each with its own transfers. */
    @Test
    public void transferTabsKeepTheirKindWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Transfers");
        PackageTypeBottomSheet.newInstance(new ArrayList<>(), (name, type) -> { }).show(shell.getSupportFragmentManager(), "transferPackageTypesBottomSheet");
        idle();
        controller.recreate();
        Fragment tabs = current(controller.get());
        await("the three open transfers", () -> count(list(page(tabs, 0), R.id.wms_transfer_recycler)) == 3);
        RecyclerView completed = list(page(tabs, 1), R.id.wms_transfer_recycler);
        await("the completed tab loaded", () -> completed.getVisibility() == View.GONE || count(completed) > 0);
        assertEquals(0, count(completed));
    }

    /** Recreated (the phone turned) with a package sheet open, the sheet, rebuilt without its packages and listener, closes and the transfers come back. */
    @Test
    public void packageSheetOpenAcrossARecreationCloses() throws Exception {
        MainView shell = openWarehouse("Transfers");
        ArrayList<app.stock.model.ShipmentBundle> packages = new ArrayList<>();
        packages.add(new app.stock.model.ShipmentBundle());
        TransferPackageBottomSheet.newInstance(new ArrayList<>(), packages).show(shell.getSupportFragmentManager(), "transferPackingBottomSheet");
        idle();
        assertTrue(shell.getSupportFragmentManager().findFragmentByTag("transferPackingBottomSheet") != null);
        controller.recreate();
        MainView again = controller.get();
        Fragment tabs = current(again);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("transferPackingBottomSheet") == null);
        await("the three open transfers", () -> count(list(page(tabs, 0), R.id.wms_transfer_recycler)) == 3);
    }

    /** Recreated (the phone turned), a TWL transfer's tabs come back with its number and its line. */
    @Test
    public void twlTransferComesBackWhenRecreated() throws Exception {
        openTransfer(openWarehouse("Transfers"), 0);
        controller.recreate();
        Fragment twl = current(controller.get());
        assertTrue(twl instanceof app.ui.transfer.TransferDetailFragment);
        assertEquals("TWL-1001", title(twl));
        RecyclerView lines = list(page(twl, 0), R.id.wms_transfer_item_recycler);
        await("the TWL line", () -> count(lines) == 1);
    }

    /** A TWL transfer left on the back stack for another warehouse row, recreated (the phone turned), closes when the app is left. */
    @Test
    public void twlTransferOnTheBackStackClosesWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Transfers");
        openTransfer(shell, 0);
        openRow(shell, "Transfers");
        controller.recreate();
        assertTrue(current(controller.get()) instanceof WmsTabsFragment);
        controller.pause().stop().destroy();
        controller = null;
    }

    /** Recreated (the phone turned), a TBL transfer's tabs come back with its line to pick. */
    @Test
    public void tblTransferComesBackWhenRecreated() throws Exception {
        openTransfer(openWarehouse("Transfers"), 1);
        controller.recreate();
        Fragment tbl = current(controller.get());
        assertTrue(tbl instanceof WmsTabsFragment);
        RecyclerView toPick = list(page(tbl, 0), R.id.wms_transfer_item_recycler);
        await("the line to pick", () -> count(toPick) == 1);
    }

    /** Recreated (the phone turned), a transfer's info comes back with its counts. */
    @Test
    public void transferInfoComesBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Transfers");
        RecyclerView rows = list(page(current(shell), 0), R.id.wms_transfer_recycler);
        await("the transfers", () -> count(rows) == 3);
        tap(rows, 2, R.id.itemsLayout);
        assertTrue(current(shell) instanceof TransferInfoFragment);
        controller.recreate();
        Fragment info = current(controller.get());
        assertTrue(info instanceof TransferInfoFragment);
        await("the counts", () -> "1 Item(s)".equals(text(info.requireView(), R.id.pendingItemText)));
    }

    /** Recreated (the phone turned), a waybill's tabs come back with its package, and so does a package's items page. */
    @Test
    public void waybillComesBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Transfers");
        openTransfer(shell, 2);
        controller.recreate();
        Fragment wb = current(controller.get());
        assertTrue(wb instanceof app.ui2.TabbedFragment);
        assertEquals("WB-1003", title(wb));
        ViewPager pager = wb.requireView().findViewById(R.id.transfer_item_parent_view_pager);
        movePackage(wb, pager, 0);
        movePackage(wb, pager, 1);
        pager.setCurrentItem(2);
        idle();
        RecyclerView arrived = list(page(wb, 2), R.id.wms_transfer_package_recycler);
        await("the arrived package", () -> count(arrived) == 1);
        row(arrived).performClick();
        idle();
        controller.recreate();
        Fragment items = current(controller.get());
        assertTrue(items instanceof app.ui2.TransferWbDetailFragment);
        assertEquals("WB-1003", title(items));
        RecyclerView lines = list(items, R.id.wms_transfer_item_recycler);
        await("the package's item", () -> count(lines) == 1);
    }

    /** The warehouse sync, counting the syncs started while one runs. */
    public static class WatchedSync extends SyncServiceWms {
        int started, overlapping;

        @Override
        public void startSync(Context context) {
            started++;
            if (PrefsManager.getInstance(context).getBoolean("wms_sync_status")) overlapping++;
            super.startSync(context);
        }
    }

    /** Item 1: the module row opens Transfers and starts the sync; the feature row right after waits for it to end. */
    @Test
    public void moduleThenFeatureRowRunOneSyncAtATime() throws Exception {
        WatchedSync sync = Robolectric.setupService(WatchedSync.class);
        Intent bind = new Intent(context, SyncServiceWms.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, SyncServiceWms.class), sync.onBind(bind));
        MainView shell = startShellFromLogin();
        await("the warehouse rows", () -> database.getFunctions().stream().anyMatch(f -> f.getModuleID() == Constant.MODULE_WAREHOUSE_MANAGEMENT));
        shell.openModule(Constant.MODULE_WAREHOUSE_MANAGEMENT);
        shell.openFeature(new FeaturesModel(83, Constant.MODULE_WAREHOUSE_MANAGEMENT, "Sales orders", true, 83));
        awaitQuiet(server);
        assertEquals(0, sync.overlapping);
        assertTrue("the feature row's sync follows", sync.started >= 2);
    }

    /** A transfer starting in the noon hour (the server's 24-hour time) lists that hour, not the one past midnight. */
    @Test
    public void transferStartingAtNoonListsItsHour() throws Exception {
        for (com.google.gson.JsonObject header : server.store().rows("wms.headers")) header.addProperty("ExpectedDeliveryDate", "2025-03-10 12:30:00");
        MainView shell = openWarehouse("Transfers");
        RecyclerView incomplete = list(page(current(shell), 0), R.id.wms_transfer_recycler);
        await("the three seeded transfers", () -> count(incomplete) == 3);
        java.util.Date noon = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse("2025-03-10 12:30:00");
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(app.utils.CommonUtils.shiftToLocalTime(noon)), text(row(incomplete), R.id.startTaskText));
    }

    /** G2: the list shows the seeded twl/tbl/wb transfers, each row opens the screen of its type and its back button returns. */
    @Test
    public void transferListOpensEachTransferByType() throws Exception {
        MainView shell = openWarehouse("Transfers");
        Fragment tabs = current(shell);
        assertTrue(tabs instanceof WmsTabsFragment);
        assertTrue(page(tabs, 0) instanceof TransferListFragment);
        RecyclerView incomplete = list(page(tabs, 0), R.id.wms_transfer_recycler);
        RecyclerView complete = list(page(tabs, 1), R.id.wms_transfer_recycler);
        await("the three seeded transfers", () -> count(incomplete) == 3);
        assertEquals(0, count(complete));
        // a row shows its document's dates (seed-wms.json's today-1 and today+1)
        assertTrue(text(row(incomplete), R.id.startTaskText).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));

        String[] screens = {"app.ui2.TabbedFragment", "app.wms.WmsTabsFragment", "app.ui.transfer.TransferDetailFragment"};
        for (int i = 0; i < 3; i++) {
            RecyclerView rows = list(page(tabs, 0), R.id.wms_transfer_recycler);
            await("the list again", () -> count(rows) == 3);
            tap(rows, i, R.id.parentLayout);
            Fragment opened = current(shell);
            assertEquals(screens[i], opened.getClass().getName());
            opened.requireView().findViewById(R.id.transfer_item_parent_toolbar).findViewById(R.id.toolbar_elearning_back).performClick();
            assertTrue(current(shell) == tabs);
        }
    }
}
