/*
 * Checks at a fixed phone size that warehouse pages reach near the bottom of the shell's
 * container, and that the receiving empty text is hidden while rows show. bottom turns a view's
 * window position and height into its bottom edge. Each check compares that edge with 85 percent
 * of the main container's bottom.
 */
package wms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At the start command's phone size: the warehouse pages fill the screen and an empty-list text never covers rows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h731dp-xhdpi")
public class WmsLayoutTest extends WmsShellSupport {

    /**
     * The window y plus the height gives the bottom edge in window pixels. A view never laid out
     * yields a small value, so the checks fail instead of passing.
     */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    @Test
    public void pagesFillThePhoneAndEmptyTextsStayOffTheirLists() throws Exception {
        MainView shell = openWarehouse("Receiving");
        int screen = bottom(shell.findViewById(R.id.main_container));
        ViewPager pager = current(shell).requireView().findViewById(R.id.masterViewPager);
        Fragment toReceive = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        View list = toReceive.requireView().findViewById(R.id.receiveItemList);
        idle();
        // Integer arithmetic: with a container bottom of 1000 pixels the list must end below 850.
        assertTrue("the receiving list reaches the bottom", bottom(list) > screen * 85 / 100);
        assertTrue(list.isShown() && ((RecyclerView) list).getChildCount() > 0);
        assertFalse("no empty text over the rows", toReceive.requireView().findViewById(R.id.noItemAvailableText).isShown());

        // A transfer's item tabs (TBL-1002, the list's second row)
        shell.openFeature(new com.dormedor.corporate.helpers.corporate.models.FeaturesModel(80,
                com.dormedor.corporate.helpers.corporate.models.Constant.MODULE_WAREHOUSE_MANAGEMENT, "Transfers", true, 80));
        // The transfer list sits in the screen's first child fragment and must show all three
        // transfers before a row is clicked.
        RecyclerView transfers = current(shell).getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.wms_transfer_recycler);
        await("the transfers", () -> transfers.getChildCount() == 3);
        // Clicking row 1 replaces the child with the transfer's item tabs, so their list is looked
        // up again on the next line.
        transfers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parentLayout).performClick();
        RecyclerView lines = current(shell).getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.wms_transfer_item_recycler);
        await("the line to pick", () -> lines.getChildCount() == 1);
        assertTrue("the transfer's tab page is not cut off", bottom(lines) > screen * 85 / 100);
    }
}
