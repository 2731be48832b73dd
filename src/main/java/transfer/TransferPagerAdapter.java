/*
 * Feeds a two-page pager of transfer lists: position 1 holds completed transfers and every other
 * position holds the incomplete ones.
 */
package transfer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.dormedor.corporate.acc_13.app_1.R;

import transfer.ui.TransferListFragment;

public class TransferPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public TransferPagerAdapter(Context context, FragmentManager fm) {
        // Passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT as the adapter's behaviour flag.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and fragments use the same string for each position, so each tab's label matches
        // the list it opens.
        if (position == 1) {
            return context.getString(R.string.wms_transfer_completed);
        } else {
            return context.getString(R.string.wms_transfer_incomplete);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            // getCount fixes the pages at two, so the position passed on here is 0 or 1.
            return TransferListFragment.newInstance(context.getString(R.string.wms_transfer_completed), position);
        } else {
            return TransferListFragment.newInstance(context.getString(R.string.wms_transfer_incomplete), position);
        }
    }
}
