/*
 * Supplies four transfer-waybill tabs to a view pager. Each tab is a TransferWbDetailFragment that
 * gets its position, an empty-state title and the same OrderBundle. Position 0 is ready for
 * transit, 1 is in transit, 2 is transit complete and 3 is received.
 */
package app.transfer2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.stock.model.OrderBundle;

import com.dormedor.corporate.acc.app.R;

import app.ui2.TransferWbDetailFragment;

public class TransferPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private OrderBundle transferData;

    public TransferPagerAdapter(Context context, OrderBundle transferData,  FragmentManager fm) {
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stay at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.transferData = transferData;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 1){
            return context.getString(R.string.transfer_wb_item_in_transit_title);
        } else if(position == 2){
            return context.getString(R.string.transfer_wb_item_complete_transit_title);
        } else if(position == 3){
            return context.getString(R.string.transfer_wb_item_received_title);
        } else {
            // Every position other than 1 to 3, including 0, falls through to the
            // ready-for-transit title.
            return context.getString(R.string.transfer_wb_item_ready_transit_title);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 1){
            return TransferWbDetailFragment.newInstance(context.getString(R.string.transfer_wb_item_empty_in_transit_title), position, transferData);
        } else if(position == 2){
            return TransferWbDetailFragment.newInstance(context.getString(R.string.transfer_wb_item_empty_complete_transit_title), position, transferData);
        } else if(position == 3){
            return TransferWbDetailFragment.newInstance(context.getString(R.string.transfer_wb_item_empty_received_title), position, transferData);
        } else {
            // The same fall-through applies here. The pager can call getItem again for a page it
            // destroyed, so each call builds a new fragment.
            return TransferWbDetailFragment.newInstance(context.getString(R.string.transfer_wb_item_empty_ready_transit_title), position, transferData);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
