/*
 * Pager adapter for four contact filter pages: department, unit and role at positions 1 to 3, and
 * business at any other position, including 0. Each page is a ContactFilterView built from its
 * position's title, the position itself and the option list stored at that index.
 */
package ui.chat;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.chat.ContactFilterView;

import java.util.ArrayList;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<ArrayList<Integer>> filterOptions = new ArrayList<>();

    public FilterPagerAdapter(Context context, FragmentManager fm, ArrayList<ArrayList<Integer>> filterOptions) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state, and the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        // The outer list is copied into this adapter's own list, but the inner option lists are
        // shared with the caller, so later edits to them reach pages built afterwards.
        this.filterOptions.clear();
        this.filterOptions.addAll(filterOptions);
    }

    @Override
    public int getCount() {
        // There are four pages, so filterOptions needs at least four entries. Otherwise getItem throws
        // IndexOutOfBoundsException for a missing position.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return context.getString(R.string.filter_department_title);
            case 2:
                return context.getString(R.string.filter_unit_title);
            case 3:
                return context.getString(R.string.filter_role_title);
        }
        return context.getString(R.string.filter_business_title);
    }

    /**
     * Called when a page is first shown or after its fragment was destroyed, so a later visit
     * builds a new ContactFilterView from the current options. Example: position 2 yields the unit
     * title and filterOptions.get(2).
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Each page's title and options come from the same position. The titles match those
        // returned by getPageTitle.
        switch (position) {
            case 1:
                fragment = ContactFilterView.newInstance(context.getString(R.string.filter_department_title), position, filterOptions.get(position));
                break;
            case 2:
                fragment = ContactFilterView.newInstance(context.getString(R.string.filter_unit_title), position, filterOptions.get(position));
                break;
            case 3:
                fragment = ContactFilterView.newInstance(context.getString(R.string.filter_role_title), position, filterOptions.get(position));
                break;
            default:
                fragment = ContactFilterView.newInstance(context.getString(R.string.filter_business_title), position, filterOptions.get(position));
        }

        return fragment;
    }
}
