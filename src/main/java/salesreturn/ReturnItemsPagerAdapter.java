/*
 * Builds the tabs for a sales return's items from one receive count. With a positive count there
 * are three pages (receive, put, put completed); otherwise there are two (put, put completed).
 * Each page is a SalesReturnItemFragment given an empty-state title, a stage number 0, 1 or 2 that
 * matches its title, and the order state. Titles and fragments are both chosen by position against
 * the same count, so they stay aligned while getReceiveCount stays unchanged.
 */
package salesreturn;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.stock.model.OrderBundle;

import com.dormedor.corporate.acc_13.app_1.R;

import app.salesreturn.grn.SalesReturnItemFragment;

public class ReturnItemsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private OrderBundle grnState;

    //constructor
    public ReturnItemsPagerAdapter(Context context, OrderBundle grnState, FragmentManager fm) {
        // Passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT as the fragment manager behaviour flag to the superclass.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.grnState = grnState;
    }

    // pager title for each tab
    private CharSequence pageTitle(int position){
        // For example, a receive count of 3 gives the titles receive, put and put completed, while
        // a count of 0 gives put and put completed.
        switch (position) {
            case 1:
                if (grnState.getOrder().getReceiveCount() > 0) {
                    return context.getString(R.string.sales_return_grn_item_put_title);
                } else {
                    return context.getString(R.string.sales_return_grn_item_put_completed_title);
                }
            case 2:
                return context.getString(R.string.sales_return_grn_item_put_completed_title);
            default:
                if (grnState.getOrder().getReceiveCount() > 0) {
                    return context.getString(R.string.sales_return_grn_item_receive_title);
                } else {
                    return context.getString(R.string.sales_return_grn_item_put_title);
                }
        }
    }

    // three pages when a receive tab is needed, else two
    private int pageCount(){
        // A zero or negative count drops the receive page.
        if (grnState.getOrder().getReceiveCount() > 0) {
            return 3;
        }
        return 2;
    }

    // tab fragment mapping
    private Fragment createPage(int pageIndex) {
        // Stages follow the titles: receive is 0, put is 1 and put completed is 2. With a count of
        // 0, page 0 is stage 1 and page 1 is stage 2.
        switch (pageIndex) {
            case 1:
                if (grnState.getOrder().getReceiveCount() > 0) {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_put_title), 1, grnState});
                } else {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_put_completed_title), 2, grnState});
                }
            case 2:
                // Page 2 exists only for a positive count; with no receive page, getCount never
                // reaches this position.
                if (grnState.getOrder().getReceiveCount() > 0) {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_put_completed_title), 2, grnState});
                } else {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_put_title), 1, grnState});
                }
            default:
                if (grnState.getOrder().getReceiveCount() > 0) {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_receive_title), 0, grnState});
                } else {
                    return SalesReturnItemFragment.newInstance(new Object[]{context.getString(R.string.sales_return_grn_item_empty_put_title), 1, grnState});
                }
        }
    }

    @Override
    public int getCount() {
        return this.pageCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter asks for a page here only when it has no saved fragment for it, so
        // each call builds a new fragment.
        return this.createPage(position);
    }
}
