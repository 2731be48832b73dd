/*
 * Backs a two-tab pager for one sales document type. Each tab is a SalesListFragment built from
 * its position and the type, and tab titles come from string resources. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches the resumed state.
 * The state-saving base class may destroy off-screen fragments and rebuild them later through
 * getItem.
 */
package ui.salesorder;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;

import app.salesorder.SalesListFragment;

/** The sales documents' list of one type ("so" orders, "sr" returns): position 0 the incomplete ones, 1 the completed ones. */
public class SalesListPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final String type;

    public SalesListPagerAdapter(Context context, String type, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.type = type;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 1 gets the incomplete title. getCount keeps positions to 0 and
        // 1.
        return context.getString(position == 1 ? R.string.wms_transfer_completed : R.string.wms_transfer_incomplete);
    }

    @Override
    public Fragment getItem(int position) {
        return SalesListFragment.newInstance(position, type);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
