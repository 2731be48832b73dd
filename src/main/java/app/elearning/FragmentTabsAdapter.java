/*
 * Holds a fragment list and a parallel title list for a state-saving pager. addFragment appends to
 * both lists and clear empties both, so titles at index i labels fragment i. The pager reads the
 * page count and each page from the fragment list.
 */
package app.elearning;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentTabsAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Public and kept the same length as fragments, but no getPageTitle override in this class
     * reads it.
     */
    public ArrayList<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Empties both lists together so they stay aligned.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
