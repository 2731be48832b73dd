/*
 * A two-page pager of DestructionOrderListFragment instances, one for each transfer state, in
 * which only the page on screen is resumed.
 */
package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc.app.R;

import app.warehouse.ui.DestructionOrderListFragment;

public class WmsTransferPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public WmsTransferPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 is the completed page, and any other position is the incomplete one.
        if (position == 1) {
            return this.context.getString(R.string.wms_transfer_completed);
        }
        return this.context.getString(R.string.wms_transfer_incomplete);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            // Passes the string that is also used as this page's tab title, together with the
            // position.
            return DestructionOrderListFragment.newInstance(this.context.getString(R.string.wms_transfer_completed), position);
        }
        return DestructionOrderListFragment.newInstance(this.context.getString(R.string.wms_transfer_incomplete), position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
