/*
 * Supplies a two-page pager with its fragments and tab titles: position 1 is the completed tab and
 * every other position the incomplete one, each page a TransferTwlFragment given its own
 * empty-state text, its position and the same order bundle passed to the constructor.
 */
package transfer.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.stock.model.OrderBundle;

import com.dormedor.corporate.acc.app.R;

import app.ui.transfer.TransferTwlFragment;

public class TransferTabsAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private OrderBundle tabData;

    public TransferTabsAdapter(Context context, OrderBundle tabData, FragmentManager fm) {
        // With this behavior only the visible page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.tabData=tabData;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1)
            return context.getString(R.string.transfer_twl_item_completed_title);
        else
            return context.getString(R.string.transfer_twl_item_incomplete_title);

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1)
            return TransferTwlFragment.newInstance(
                    context.getString(R.string.transfer_twl_item_empty_completed_title),
                    position,
                    tabData
            );
        else return TransferTwlFragment.newInstance(
                context.getString(R.string.transfer_twl_item_empty_incomplete_title),
                position,
                tabData
        );
    }

    @Override
    public int getCount() {
        // Fixed at two to match getPageTitle and getItem, which treat position 1 as the completed
        // tab and any other position as the incomplete tab.
        return 2;
    }
}
