/*
 * Supplies fragments and tab titles to a pager from two parallel lists filled by addFragment. A
 * page's index selects both its fragment and its title.
 */
package adapters2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();


    public TabPagerAdapter(@NonNull FragmentManager fm )
    {
        super(fm);
    }

    /**
     * The title and the fragment are appended together so the same index refers to both.
     */
    public void addFragment(String title,Fragment fragment)
    {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is outside the titles added so far.
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
