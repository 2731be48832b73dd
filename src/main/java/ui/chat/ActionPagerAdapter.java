package ui.chat;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.chat.actionview.ActionView;

import java.util.ArrayList;

public class ActionPagerAdapter extends FragmentStatePagerAdapter {

    String firstFragmentTag;
    String secondFragmentTag;
    FragmentManager fragmentManager;
    private Context context;
    ArrayList<Fragment> fragments = new ArrayList<>();

    public ActionPagerAdapter(Context context, FragmentManager fm) {
        // The second argument is passed through to FragmentStatePagerAdapter as is.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
        this.context = context;
        // The two pages are shown through getItem, which builds new ActionView instances each
        // time. This list only shrinks through destroyItem.
        fragments.add(ActionView.newInstance(context.getString(R.string.chat_action_all), 0));
        fragments.add(ActionView.newInstance(context.getString(R.string.chat_action_pending), 1));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position < fragments.size()) {
            fragments.remove(position);
        }
    }

    @Override
    public int getCount() {
        // There are always exactly two pages.
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Any page object that is not an ActionView makes this cast throw. onDetachHook runs
        // before super.getItemPosition.
        ActionView itemFragment = (ActionView) object;

        if (itemFragment != null) {
            itemFragment.onDetachHook();
        }

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position 1 is titled "all" and position 0 "pending". This matches getItem, which builds the
        // pending view at 0 and the all view otherwise.
        if (position == 1) {
            return context.getString(R.string.chat_action_all);
        }

        return context.getString(R.string.chat_action_pending);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            String tag = fragment.getTag();

            // Any position other than 0 overwrites secondFragmentTag.
            switch (position) {
                case 0 :
                    firstFragmentTag = tag;
                    break;
                default :
                    secondFragmentTag = tag;
            }
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        if (position == 0) {
            fragment = ActionView.newInstance(context.getString(R.string.chat_action_pending), position);
        } else {
            fragment = ActionView.newInstance(context.getString(R.string.chat_action_all), position);
        }
        return fragment;
    }
}
