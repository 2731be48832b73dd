/*
 * Supplies a two-page profile pager: position 1 holds the professional view and every other
 * position the personal view. Each page is built on demand in getItem with its localized title,
 * its position and the same UserModel given to the constructor.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.view.fragment.corporate.ProfilePersonalView;
import com.dormedor.corporate.view.fragment.corporate.ProfileProfessionalView;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Shared by both pages; the adapter keeps the object it was given.
     */
    private UserModel user;

    public ProfilePagerAdapter(Context context, FragmentManager fm, UserModel user) {
        // behavior 1: only the current fragment is resumed
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.user = user;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title check must match the position test in getItem() so each tab label sits over the
        // right fragment.
        if(position == 1) {
            return context.getString(R.string.profile_professional_title);
        }
        return context.getString(R.string.profile_personal_title);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call; with getCount fixed at 2, positions 0 and 1 are
        // the only ones requested.
        Fragment fragment;
        if(position == 1) {
            fragment = ProfileProfessionalView.newInstance(context.getString(R.string.profile_professional_title),position,user);
        } else {
            fragment = ProfilePersonalView.newInstance(context.getString(R.string.profile_personal_title),position,user);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
