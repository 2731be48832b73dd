/*
 * Supplies the tabs of a transfer screen. getItem creates a TransferDetailFragment for each
 * position and getPageTitle returns its label, and both read the same shared OrderBundle. When the
 * order's pack count is above zero there are six tabs, titled pick, picked, pack, packed, load and
 * loaded. Otherwise there are five, with packed dropped so that positions 3 and 4 shift to load
 * and loaded. getItem, getPageTitle and getCount must stay in step so each tab's fragment and
 * title describe the same stage.
 */
package app.transfer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stock.model.OrderBundle;

import app.wms.transfer.TransferDetailFragment;

import com.dormedor.corporate.acc_13.app_1.R;

public class TransferPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Read on every getCount, getItem and getPageTitle call, so its pack count decides the tab
     * layout each time the pager asks.
     */
    private OrderBundle transferState;

    public TransferPagerAdapter(Context context, OrderBundle transferState, FragmentManager fragmentManager) {
        // This behaviour keeps only the visible page resumed; neighbouring pages the pager has
        // created stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.transferState = transferState;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            // Each fragment receives an Object array holding its empty-state title, its position
            // and the shared state.
            return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_picked_title), position, transferState});
        }
        else if (position == 2) {
            return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_pack_title), position, transferState});
        }
        else if (position == 3) {
            // Example: a pack count of 2 makes position 3 the packed stage, while a pack count of
            // 0 makes it load, because the packed tab is absent.
            if (transferState.getOrder().getPackCount() > 0) {
                return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_packed_title), position, transferState});
            }
            else {
                return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_load_title), position, transferState});
            }
        }
        else if (position == 4) {
            if (transferState.getOrder().getPackCount() > 0) {
                return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_load_title), position, transferState});
            }
            else {
                return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_loaded_title), position, transferState});
            }
        }
        else if (position == 5) {
            return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_loaded_title), position, transferState});
        }
        else {
            // Position 0, and any position outside 1 to 5, falls back to the pick stage.
            return TransferDetailFragment.newInstance(new Object[]{context.getString(R.string.transfer_tbl_item_empty_pick_title), position, transferState});
        }
    }
    @Override
    public int getCount() {
        // Six tabs with packing, five without; with a pack count of 0 the indices run 0 to 4, so
        // the position 5 branches in getItem and getPageTitle are reached only when packing
        // exists.
        return transferState.getOrder().getPackCount() > 0 ? 6 : 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each branch mirrors getItem position for position, so a change to one method needs the
        // same change in the other.
        if (position == 1) {
            return context.getString(R.string.transfer_tbl_item_picked_title);
        }
        else if (position == 2) {
            return context.getString(R.string.transfer_tbl_item_pack_title);
        }
        else if (position == 3) {
            if (transferState.getOrder().getPackCount() > 0) {
                return context.getString(R.string.transfer_tbl_item_packed_title);
            }
            else {
                return context.getString(R.string.transfer_tbl_item_load_title);
            }
        }
        else if (position == 4) {
            if (transferState.getOrder().getPackCount() > 0) {
                return context.getString(R.string.transfer_tbl_item_load_title);
            }
            else {
                return context.getString(R.string.transfer_tbl_item_loaded_title);
            }
        }
        else if (position == 5) {
            return context.getString(R.string.transfer_tbl_item_loaded_title);
        }
        else {
            return context.getString(R.string.transfer_tbl_item_pick_title);
        }
    }
}
