/*
 * Pager with three tabs, pending at position 0, complete at 1 and approved at 2. Each tab is a
 * StockTakingFragment built with an empty-state title, a status number and the shared OrderBundle.
 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each page
 * keeps the stockData it was created with. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
 * visible page.
 */
package app.stock.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.stock.model.OrderBundle;

import app.stock.ui.StockTakingFragment;

import com.dormedor.corporate.acc_13.app_1.R;

public class PhysicalStockPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private OrderBundle stockData;

    public PhysicalStockPagerAdapter(Context context, OrderBundle stockData, FragmentManager mgr){
        super(mgr, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.stockData = stockData;
    }

    /**
     * The status number equals the position for 1 and 2. Position 0, and any other value, falls to
     * the pending page with status 0.
     */
    private Fragment createPage(int position) {
        if (position == 1) {
            return StockTakingFragment.newInstance(new Object[]{context.getString(R.string.physical_stock_pst_item_empty_check_complete_title), 1, stockData});
        } else if (position == 2) {
            return StockTakingFragment.newInstance(new Object[]{context.getString(R.string.physical_stock_pst_item_empty_check_approved_title), 2, stockData});
        } else {
            return StockTakingFragment.newInstance(new Object[]{context.getString(R.string.physical_stock_pst_item_empty_check_pending_title), 0, stockData});
        }
    }

    /**
     * Titles follow the same position mapping as createPage, so tab labels match page contents.
     */
    private CharSequence pageTitleFor(int position) {
        if (position == 1) {
            return context.getString(R.string.physical_stock_pst_item_check_complete_title);
        } else if (position == 2) {
            return context.getString(R.string.physical_stock_pst_item_check_approved_title);
        } else {
            return context.getString(R.string.physical_stock_pst_item_check_pending_title);
        }
    }

    /**
     * Must stay 3 so that positions 0 to 2 are all requested.
     */
    private int pageCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return pageCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitleFor(position);
    }

    @Override
    public Fragment getItem(int position) {
        return createPage(position);
    }
}
