/*
 * Supplies two pager tabs that both show AllTableFragment, told apart only by the string in its
 * argument array.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.restaurant.AllTableFragment;

public class TablePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public TablePagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed; FragmentStatePagerAdapter saves and destroys the
        // fragments the pager drops.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 shows all tables and position 0 the deleted ones; the titles must match
        // getItem.
        if (position == 1){
            return context.getString(R.string.all_table_title);
        }
        return context.getString(R.string.my_table_title);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 passes "all_table"; position 0, and any other value, passes "my_table",
        // matching the my_table_title label.
        if (position == 1){
            return AllTableFragment.newInstance(new Object[]{"all_table"});
        }
        return AllTableFragment.newInstance(new Object[]{"my_table"});
    }

    @Override
    public int getCount() {
        return 2;
    }

}
