/*
 * Pager with two tabs, incomplete at position 0 and completed at 1. Each tab is a
 * StockListFragment given its tab title and its position. Only the visible page is resumed.
 */
package app.stock.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stock.ui.StockListFragment;

import com.dormedor.corporate.acc_13.app_1.R;

public class WmsStockPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public WmsStockPagerAdapter(Context context, FragmentManager mgr) {
        super(mgr, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            return context.getString(R.string.wms_physical_stock_completed);
        } else {
            return context.getString(R.string.wms_physical_stock_incomplete);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed straight through, so the fragment receives 0 or 1. Any position
        // other than 1 builds the incomplete page.
        if (position == 1) {
            return StockListFragment.newInstance(context.getString(R.string.wms_physical_stock_completed), position);
        } else {
            return StockListFragment.newInstance(context.getString(R.string.wms_physical_stock_incomplete), position);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
