/*
 * Supplies the two tabs of a pager: position 1 is the category page and every other position the
 * selection page, with titles chosen by the same test.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.mpos.product.CategoryFragment;
import com.dormedor.corporate.view.fragment.mpos.shortcuts.SelectionFragment;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public ProductPagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed; the others stay at most started, and fragments the
        // pager drops are destroyed with their state saved.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1){
            return context.getString(R.string.category_title);
        }
        return context.getString(R.string.selection_title);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1){
            return CategoryFragment.newInstance();
        }
        return SelectionFragment.newInstance("selection");
    }

    @Override
    public int getCount() {
        return 2;
    }

}
