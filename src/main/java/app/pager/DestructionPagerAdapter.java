/*
 * A two-page pager for one order bundle. Each page is a DestructionOrderFragment that is given its
 * position and the same bundle. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on
 * screen is resumed, and the other page is at most started.
 */
package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.stock.model.OrderBundle;

import app.warehouse.ui.DestructionOrderFragment;

import com.dormedor.corporate.acc.app.R;

public class DestructionPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private OrderBundle orderData;


    public DestructionPagerAdapter(Context context, OrderBundle bundle, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.orderData = bundle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 gets the incomplete title, and position 0 or any other value gets the
        // completed title.
        if (position == 1) {
            return this.context.getString(R.string.destruction_item_incomplete_title);
        }
        return this.context.getString(R.string.destruction_item_completed_title);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            // Both branches pass the same empty-state text, so only the position argument differs
            // between the two pages.
            return DestructionOrderFragment.newInstance(this.context.getString(R.string.destruction_order_item_empty_completed_title), position, orderData);
        }
        return DestructionOrderFragment.newInstance(this.context.getString(R.string.destruction_order_item_empty_completed_title), position, orderData);
    }

    @Override
    public int getCount() {
        return 2;
    }

}
