package wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.filepicker.FilePickerActivity;
import app.receive.ActionBottomDialog;
import app.receive.PutAwayDialog;
import app.receive.PutAwayDialog2;
import attendance.viewmodel.ChatViewModel;
import receiving2.PackedSuccessDialog;
import scanner.ActionBottomSheet;
import warehouse.ItemQuantityDialog;
import warehouse.items.OutboundQuantityDialog;

/**
 * The warehouse prototypes (G12-G16): receiving, put-away, picking and packing run on the items
 * their screens build, opened from MainView and driven through their own tabs, rows and sheets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WmsPrototypesTest extends WmsShellSupport {

    private static final String BARCODE = "1234567890128";

    private static Fragment tab(Fragment parent, int position) {
        ViewPager pager = parent.getView().findViewById(R.id.masterViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static void select(Fragment parent, int position) {
        ((ViewPager) parent.getView().findViewById(R.id.masterViewPager)).setCurrentItem(position);
        idle();
    }

    private static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.getView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int rows(Fragment page) {
        return list(page, R.id.receiveItemList).getAdapter().getItemCount();
    }

    private static void clickRow(Fragment screen, int listId, int row, int viewId) {
        list(screen, listId).findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        idle();
    }

    private static void clickRow(Fragment page, int row) {
        clickRow(page, R.id.receiveItemList, row, R.id.parentLayout);
    }

    private static String rowText(Fragment page, int row, int id) {
        View item = list(page, R.id.receiveItemList).findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void click(Fragment screen, int id, int times) {
        for (int i = 0; i < times; i++) screen.getView().findViewById(id).performClick();
        idle();
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Counts the shown quantity dialog up by that many boxes and confirms it. */
    private static void countAndConfirm(MainView shell, int boxes) {
        ItemQuantityDialog count = shown(shell, ItemQuantityDialog.class);
        click(count, R.id.boxItemAddIcon, boxes);
        click(count, R.id.confirmButton, 1);
    }

    /** The newest shown fragment of that type (the sheets and dialogs all go under one tag). */
    private static <T extends Fragment> T shown(MainView shell, Class<T> type) {
        idle();
        List<Fragment> all = shell.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        }
        return null;
    }

    /** G12 + G16: a scanned item counted in full moves to "Received"; confirming shows "View document", which opens the order's summary. */
    @Test
    public void receivingMovesACountedItemAndViewsTheDocument() throws Exception {
        MainView shell = openWarehouse("Receiving");
        Fragment screen = current(shell);
        assertTrue(screen instanceof app.receive.ItemReceiveParentFragment);
        assertEquals(4, rows(tab(screen, 0)));
        assertEquals(1, rows(tab(screen, 1)));

        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.toolbar_wms_camera, 1);
        shown(shell, ActionBottomSheet.class).onCodeScanned(BARCODE);
        countAndConfirm(shell, 3);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));
        assertEquals("3 " + shell.getString(R.string.wms_items_left_to_receive), text(tab(screen, 0), R.id.itemRemainingToReceiveBtn));

        select(screen, 1);
        click(tab(screen, 1), R.id.itemRemainingToReceiveBtn, 1);
        assertEquals(0, rows(tab(screen, 1)));
        PutAwayDialog2 done = shown(shell, PutAwayDialog2.class);
        assertEquals(shell.getString(R.string.all_items_received), text(done, R.id.successMessageText));
        click(done, R.id.proceedButton, 1);
        Fragment summary = current(shell);
        assertTrue(summary instanceof warehouse.ItemInfoFragment);
        assertEquals(shell.getString(R.string.receiving_pending) + " : ", text(summary, R.id.pendingItemHeadingText));

        // back from the summary, the screen keeps its lists and still receives a scanned item
        shell.onBackPressed();
        idle();
        click(screen, R.id.toolbar_wms_camera, 1);
        shown(shell, ActionBottomSheet.class).onCodeScanned(BARCODE);
        countAndConfirm(shell, 3);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(1, rows(tab(screen, 1)));
    }

    /** Recreated (the phone turned), the receiving screen keeps its tabs' items and still receives a scanned one. */
    @Test
    public void receivingKeepsItsItemsWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Receiving");
        clickRow(tab(current(shell), 0), 0);
        countAndConfirm(shell, 3);
        controller.recreate();
        MainView again = controller.get();
        Fragment screen = current(again);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.toolbar_wms_camera, 1);
        shown(again, ActionBottomSheet.class).onCodeScanned(BARCODE);
        countAndConfirm(again, 3);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(3, rows(tab(screen, 1)));
    }

    /** G12 rules: an unknown code finds nothing, a zero count is refused, an issue needs a reason and a photo; the reported item leaves the list. */
    @Test
    public void receivingRefusesAndReportsAnIssueWithAPhoto() throws Exception {
        MainView shell = openWarehouse("Receiving");
        Fragment screen = current(shell);
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.toolbar_wms_camera, 1);
        shown(shell, ActionBottomSheet.class).onCodeScanned("0000");
        assertEquals("No product found ", ShadowToast.getTextOfLatestToast());

        clickRow(tab(screen, 0), 0);
        ItemQuantityDialog count = shown(shell, ItemQuantityDialog.class);
        click(count, R.id.confirmButton, 1);
        assertEquals("Enter items", ShadowToast.getTextOfLatestToast());
        click(count, R.id.problematicItemText, 1);
        ActionBottomDialog issue = shown(shell, ActionBottomDialog.class);
        click(issue, R.id.confirmButton, 1);
        assertEquals("Select problem", ShadowToast.getTextOfLatestToast());
        ((Spinner) issue.getView().findViewById(R.id.problemTypeSelector)).setSelection(1);
        idle();
        click(issue, R.id.confirmButton, 1);
        assertEquals("Select Issue image", ShadowToast.getTextOfLatestToast());

        // the sheet's camera tile takes a photo with the camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        clickRow(issue, R.id.imageList, 0, R.id.parentLayout);
        Intent capture = shadowOf(shell).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(shell).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(3, list(issue, R.id.imageList).getAdapter().getItemCount());
        // the gallery tile picks a stored photo in the file picker
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(shell.getExternalFilesDir(null), "damage.jpg").createNewFile();
        list(issue, R.id.imageList).scrollToPosition(1);
        idle();
        clickRow(issue, R.id.imageList, 1, R.id.parentLayout);
        Intent pick = shadowOf(shell).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        shadowOf((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        shadowOf(shell).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(4, list(issue, R.id.imageList).getAdapter().getItemCount());
        click(issue, R.id.confirmButton, 1);
        assertEquals(3, rows(tab(screen, 0)));
        click(shown(shell, PutAwayDialog.class), R.id.proceedButton, 1);

        // the toolbar camera scans again after the photo
        click(screen, R.id.toolbar_wms_camera, 1);
        assertTrue(shown(shell, ActionBottomSheet.class) != null);
        assertNull(shadowOf(shell).getNextStartedActivityForResult());
    }

    /** Recreated (the phone turned), the receiving screen with its put-away dialog open, then the put-away screen, come back. */
    @Test
    public void receivingAndPutAwayComeBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Receiving");
        PutAwayDialog.newInstance(new app.warehouse.data.PickUpOrderRef(0, null), null).show(shell.getSupportFragmentManager(), "ActionBottomDialog");
        idle();
        controller.recreate();
        shell = controller.get();
        assertTrue(current(shell) instanceof app.receive.ItemReceiveParentFragment);
        assertNull(shown(shell, PutAwayDialog.class));

        openRow(shell, "Put away");
        controller.recreate();
        assertTrue(current(controller.get()) instanceof app.warehouse.ItemReceiveParentFragment);
    }

    /** Recreated (the phone turned), the put-away screen keeps its tabs' items and still takes a picked one. */
    @Test
    public void putAwayKeepsItsItemsWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Put away");
        clickRow(tab(current(shell), 0), 3);
        countAndConfirm(shell, 6);
        controller.recreate();
        MainView again = controller.get();
        Fragment screen = current(again);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));
        clickRow(tab(screen, 0), 0);
        countAndConfirm(again, 6);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(3, rows(tab(screen, 1)));
    }

    /** Come back to from another screen, the put-away screen keeps its tabs' items and still takes a picked one. */
    @Test
    public void putAwayKeepsItsItemsWhenComeBackTo() throws Exception {
        MainView shell = openWarehouse("Put away");
        Fragment screen = current(shell);
        clickRow(tab(screen, 0), 3);
        countAndConfirm(shell, 6);
        openRow(shell, "Picking");
        shell.onBackPressed();
        idle();
        assertTrue(current(shell) == screen);
        assertEquals(3, rows(tab(screen, 0)));
        clickRow(tab(screen, 0), 0);
        countAndConfirm(shell, 6);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(3, rows(tab(screen, 1)));
    }

    /** Recreated (the phone turned) with the issue sheet open, the receiving screen comes back without the sheet and still receives. */
    @Test
    public void receivingComesBackWithoutTheIssueSheetWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Receiving");
        clickRow(tab(current(shell), 0), 0);
        click(shown(shell, ItemQuantityDialog.class), R.id.problematicItemText, 1);
        assertTrue(shown(shell, ActionBottomDialog.class) != null);
        controller.recreate();
        MainView again = controller.get();
        assertNull(shown(again, ActionBottomDialog.class));
        Fragment screen = current(again);
        clickRow(tab(screen, 0), 0);
        countAndConfirm(again, 3);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));
    }

    /** Recreated (the phone turned) with "all items received" open, the receiving screen comes back without it. */
    @Test
    public void receivingComesBackWithoutItsDoneDialogWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Receiving");
        Fragment screen = current(shell);
        select(screen, 1);
        click(tab(screen, 1), R.id.itemRemainingToReceiveBtn, 1);
        assertTrue(shown(shell, PutAwayDialog2.class) != null);
        controller.recreate();
        MainView again = controller.get();
        assertNull(shown(again, PutAwayDialog2.class));
        assertTrue(current(again) instanceof app.receive.ItemReceiveParentFragment);
    }

    /** Recreated (the phone turned), the put-away screen's stored tab still confirms its items and views the order's document. */
    @Test
    public void putAwayStoredTabViewsTheDocumentWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Put away");
        Fragment screen = current(shell);
        select(screen, 1);
        clickRow(tab(screen, 1), 0);
        countAndConfirm(shell, 6);
        assertEquals(1, rows(tab(screen, 2)));
        controller.recreate();
        MainView again = controller.get();
        screen = current(again);
        select(screen, 2);
        assertEquals(1, rows(tab(screen, 2)));
        click(tab(screen, 2), R.id.itemRemainingToReceiveBtn, 1);
        PutAwayDialog2 done = shown(again, PutAwayDialog2.class);
        assertEquals(again.getString(R.string.all_items_stored), text(done, R.id.successMessageText));
        click(done, R.id.proceedButton, 1);
        Fragment summary = current(again);
        assertTrue(summary instanceof warehouse.ItemInfoFragment);
        assertEquals(again.getString(R.string.put_away_pending) + " : ", text(summary, R.id.pendingItemHeadingText));
    }

    /** A storage-permission request the system ends without an answer (empty results) opens nothing and keeps the issue sheet. */
    @Test
    public void issueSheetKeepsAnUnansweredPermissionRequest() throws Exception {
        MainView shell = openWarehouse("Receiving");
        while (shadowOf(shell).getNextStartedActivityForResult() != null) ; // the shell's own start
        clickRow(tab(current(shell), 0), 0);
        click(shown(shell, ItemQuantityDialog.class), R.id.problematicItemText, 1);
        ActionBottomDialog issue = shown(shell, ActionBottomDialog.class);
        issue.onRequestPermissionsResult(2, new String[0], new int[0]);
        idle();
        assertTrue(issue.isAdded());
        assertNull(shadowOf(shell).getNextStartedActivityForResult());
    }

    /** G13 + G16: put away -> in transit -> stored (a partial count keeps the rest in transit), then "View document". */
    @Test
    public void putAwayStoresItemsAndViewsTheDocument() throws Exception {
        MainView shell = openWarehouse("Put away");
        Fragment screen = current(shell);
        assertTrue(screen instanceof app.warehouse.ItemReceiveParentFragment);
        clickRow(tab(screen, 0), 3);
        countAndConfirm(shell, 6);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));

        select(screen, 1);
        clickRow(tab(screen, 1), 0);
        countAndConfirm(shell, 1);
        assertEquals("2", rowText(tab(screen, 1), 0, R.id.palletsText));
        for (int row = 1; row >= 0; row--) {
            clickRow(tab(screen, 1), row);
            countAndConfirm(shell, 6);
        }
        assertEquals(0, rows(tab(screen, 1)));
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) screen.getView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals(2, rows(tab(screen, 2)));

        click(tab(screen, 2), R.id.itemRemainingToReceiveBtn, 1);
        PutAwayDialog2 done = shown(shell, PutAwayDialog2.class);
        assertEquals(shell.getString(R.string.all_items_stored), text(done, R.id.successMessageText));
        click(done, R.id.proceedButton, 1);
        Fragment summary = current(shell);
        assertTrue(summary instanceof warehouse.ItemInfoFragment);
        assertEquals(shell.getString(R.string.put_away_pending) + " : ", text(summary, R.id.pendingItemHeadingText));
    }

    /** G14 + G16: picking -> picked -> dropped; the quantity stops at what is left, zero is refused, cancel keeps the item. */
    @Test
    public void pickingMovesItemsToPickedAndDropped() throws Exception {
        MainView shell = openWarehouse("Picking");
        Fragment screen = current(shell);
        assertTrue(screen instanceof receiving.ItemPickFragment);
        assertEquals(4, rows(tab(screen, 0)));

        clickRow(tab(screen, 0), 1);
        OutboundQuantityDialog quantity = shown(shell, OutboundQuantityDialog.class);
        click(quantity, R.id.confirmButton, 1);
        assertEquals("Enter items", ShadowToast.getTextOfLatestToast());
        click(quantity, R.id.palletItemAddIcon, 9);
        assertEquals("4", text(quantity, R.id.palletSettlementItemCountView));
        click(quantity, R.id.confirmButton, 1);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));

        select(screen, 1);
        clickRow(tab(screen, 1), 1);
        click(shown(shell, OutboundQuantityDialog.class), R.id.cancelIcon, 1);
        assertEquals(2, rows(tab(screen, 1)));
        for (int row = 1; row >= 0; row--) {
            clickRow(tab(screen, 1), row);
            quantity = shown(shell, OutboundQuantityDialog.class);
            click(quantity, R.id.palletItemAddIcon, 9);
            click(quantity, R.id.confirmButton, 1);
            click(shown(shell, receiving.PutAwayDialog.class), R.id.proceedButton, 1);
        }
        assertEquals(0, rows(tab(screen, 1)));
        assertEquals(2, rows(tab(screen, 2)));
        assertEquals("Dropped", rowText(tab(screen, 2), 0, R.id.receivingStatusText));

        // the event the dropped list posts once it is put away: the order's picking summary
        new ViewModelProvider(shell).get(ChatViewModel.class).triggerPutAwayDone();
        Fragment summary = current(shell);
        assertTrue(summary instanceof warehouse.items.ItemInfoFragment);
        assertEquals(shell.getString(R.string.pickup_pending) + " : ", text(summary, R.id.pendingItemHeadingText));
    }

    /** A count changed with + and then cancelled leaves the item's picked count as it was. */
    @Test
    public void cancelledQuantityLeavesTheItemsCount() throws Exception {
        MainView shell = openWarehouse("Picking");
        Fragment screen = current(shell);
        clickRow(tab(screen, 0), 0);
        click(shown(shell, OutboundQuantityDialog.class), R.id.palletItemAddIcon, 2);
        click(shown(shell, OutboundQuantityDialog.class), R.id.cancelIcon, 1);
        clickRow(tab(screen, 0), 0);
        assertEquals("0", text(shown(shell, OutboundQuantityDialog.class), R.id.palletSettlementItemCountView));
    }

    /** Searches the second tab for what none of its rows holds, then moves the first tab's first item there: it shows with the rest. */
    private void moveAnItemWhileTheSecondTabIsFiltered(String feature) throws Exception {
        MainView shell = openWarehouse(feature);
        Fragment screen = current(shell);
        select(screen, 1);
        ((TextView) screen.getView().findViewById(R.id.toolbar_wms_search_et)).setText("no such shoe");
        assertEquals(0, rows(tab(screen, 1)));
        select(screen, 0);
        moveTheFirstItem(shell, screen);
        select(screen, 1);
        assertEquals(2, rows(tab(screen, 1)));
    }

    @Test
    public void itemPickedWhileThePickedTabIsFilteredShowsThere() throws Exception {
        moveAnItemWhileTheSecondTabIsFiltered("Picking");
    }

    @Test
    public void itemPackedWhileThePackedTabIsFilteredShowsThere() throws Exception {
        moveAnItemWhileTheSecondTabIsFiltered("Packing");
    }

    /** G15 + G16: to pack -> packed; a partial pack keeps the rest, the last one packed opens the order's packing summary. */
    @Test
    public void packingPacksEveryItemAndShowsTheSummary() throws Exception {
        MainView shell = openWarehouse("Packing");
        Fragment screen = current(shell);
        assertTrue(screen instanceof receiving2.ItemPackingFragment);
        clickRow(tab(screen, 0), 0);
        OutboundQuantityDialog quantity = shown(shell, OutboundQuantityDialog.class);
        click(quantity, R.id.palletItemAddIcon, 3);
        click(quantity, R.id.confirmButton, 1);
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));

        select(screen, 1);
        clickRow(tab(screen, 1), 0);
        click(shown(shell, OutboundQuantityDialog.class), R.id.confirmButton, 1);
        assertEquals(2, rows(tab(screen, 1)));
        for (int left = 2; left > 0; left--) {
            clickRow(tab(screen, 1), 0);
            quantity = shown(shell, OutboundQuantityDialog.class);
            click(quantity, R.id.palletItemSubtractIcon, 9);
            click(quantity, R.id.palletItemAddIcon, 9);
            click(quantity, R.id.confirmButton, 1);
            assertEquals(left - 1, rows(tab(screen, 1)));
            click(shown(shell, PackedSuccessDialog.class), R.id.proceedButton, 1);
        }
        Fragment summary = current(shell);
        assertTrue(summary instanceof warehouse.items.ItemInfoFragment);
        assertEquals(shell.getString(R.string.packaging_pending) + " : ", text(summary, R.id.pendingItemHeadingText));
    }

    /** Picks (or packs) the first tab's first item with one more, which moves it to the second tab. */
    private static void moveTheFirstItem(MainView shell, Fragment screen) {
        clickRow(tab(screen, 0), 0);
        click(shown(shell, OutboundQuantityDialog.class), R.id.palletItemAddIcon, 1);
        click(shown(shell, OutboundQuantityDialog.class), R.id.confirmButton, 1);
    }

    /** Come back to from another screen, the picking or packing screen keeps its tabs' items and still moves one. */
    private void moveAnItemAfterComingBack(String feature) throws Exception {
        MainView shell = openWarehouse(feature);
        Fragment screen = current(shell);
        moveTheFirstItem(shell, screen);
        openRow(shell, "Put away");
        shell.onBackPressed();
        idle();
        assertTrue(current(shell) == screen);
        assertEquals(3, rows(tab(screen, 0)));
        moveTheFirstItem(shell, screen);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(3, rows(tab(screen, 1)));
    }

    @Test
    public void pickingKeepsItsItemsWhenComeBackTo() throws Exception {
        moveAnItemAfterComingBack("Picking");
    }

    @Test
    public void packingKeepsItsItemsWhenComeBackTo() throws Exception {
        moveAnItemAfterComingBack("Packing");
    }

    /** Recreated (the phone turned) with its quantity sheet open, the picking or packing screen closes the sheet, keeps its tabs' items and still moves one. */
    private void moveAnItemAfterRecreating(String feature) throws Exception {
        MainView shell = openWarehouse(feature);
        moveTheFirstItem(shell, current(shell));
        clickRow(tab(current(shell), 0), 0);
        controller.recreate();
        MainView again = controller.get();
        Fragment screen = current(again);
        assertNull(shown(again, OutboundQuantityDialog.class));
        assertEquals(3, rows(tab(screen, 0)));
        assertEquals(2, rows(tab(screen, 1)));
        moveTheFirstItem(again, screen);
        assertEquals(2, rows(tab(screen, 0)));
        assertEquals(3, rows(tab(screen, 1)));
    }

    @Test
    public void pickingKeepsItsItemsWhenRecreated() throws Exception {
        moveAnItemAfterRecreating("Picking");
    }

    @Test
    public void packingKeepsItsItemsWhenRecreated() throws Exception {
        moveAnItemAfterRecreating("Packing");
    }

    /** Recreated (the phone turned) with the put-away dialog of a dropped item open, the picking screen closes it and keeps the dropped item. */
    @Test
    public void pickingKeepsItsDroppedItemWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Picking");
        select(current(shell), 1);
        clickRow(tab(current(shell), 1), 0);
        click(shown(shell, OutboundQuantityDialog.class), R.id.palletItemAddIcon, 9);
        click(shown(shell, OutboundQuantityDialog.class), R.id.confirmButton, 1);
        assertTrue(shown(shell, receiving.PutAwayDialog.class) != null);
        controller.recreate();
        MainView again = controller.get();
        Fragment screen = current(again);
        assertNull(shown(again, receiving.PutAwayDialog.class));
        assertEquals(0, rows(tab(screen, 1)));
        assertEquals(1, rows(tab(screen, 2)));
        assertEquals("Dropped", rowText(tab(screen, 2), 0, R.id.receivingStatusText));
    }

    /** A count changed with + and then given up with back (the sheet cancelled) leaves the item's picked count as it was. */
    @Test
    public void quantitySheetClosedWithBackLeavesTheItemsCount() throws Exception {
        MainView shell = openWarehouse("Picking");
        Fragment screen = current(shell);
        clickRow(tab(screen, 0), 0);
        click(shown(shell, OutboundQuantityDialog.class), R.id.palletItemAddIcon, 2);
        shown(shell, OutboundQuantityDialog.class).requireDialog().cancel();
        idle();
        assertNull(shown(shell, OutboundQuantityDialog.class));
        clickRow(tab(screen, 0), 0);
        assertEquals("0", text(shown(shell, OutboundQuantityDialog.class), R.id.palletSettlementItemCountView));
    }

    /** Recreated (the phone turned), an order's item summary, stored or packed, shows that order again. */
    @Test
    public void itemSummariesComeBackWhenRecreated() throws Exception {
        MainView shell = openWarehouse("Put away");
        new ViewModelProvider(shell).get(ChatViewModel.class).openPickUpOrder(new app.warehouse.data.PickUpOrderRef(1,
                new app.warehouse.data.ItemsModel(0, 6, app.warehouse.data.PackagingUnitTypes.unitTypeNames[0], 0, null)));
        idle();
        controller.recreate();
        shell = controller.get();
        Fragment summary = current(shell);
        assertTrue(summary instanceof warehouse.ItemInfoFragment);
        assertEquals(shell.getString(R.string.put_away_pending) + " : ", text(summary, R.id.pendingItemHeadingText));

        new ViewModelProvider(shell).get(ChatViewModel.class).triggerWmsPacked();
        idle();
        controller.recreate();
        shell = controller.get();
        summary = current(shell);
        assertTrue(summary instanceof warehouse.items.ItemInfoFragment);
        assertEquals(shell.getString(R.string.packaging_pending) + " : ", text(summary, R.id.pendingItemHeadingText));
    }
}
