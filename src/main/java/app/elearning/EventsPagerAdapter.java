/*
 * Supplies a fixed three-tab pager of event lists: all, my and completed. getPageTitle and getItem
 * map each position to the same string resource, and each page is an EventsView created from that
 * title and its position. A position outside 0–2 falls back to the "all" page, while getCount
 * keeps the pager at three pages.
 */
package app.elearning;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.elearning.EventsView;

/** Adapter for the tabs and view pager. */
public class EventsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public EventsPagerAdapter(Context context, FragmentManager fm) {

        // With this behavior only the current page's fragment reaches the resumed state; the other
        // pages stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {

            case 0:

                return context.getString(R.string.elearning_event_all);

            case 1:

                return context.getString(R.string.elearning_event_my);

            case 2:

                return context.getString(R.string.elearning_event_completed);

            default:

                return context.getString(R.string.elearning_event_all);

        }

    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:

                return EventsView.newInstance(context.getString(R.string.elearning_event_all), position);

            case 1:

                return EventsView.newInstance(context.getString(R.string.elearning_event_my), position);

            case 2:

                return EventsView.newInstance(context.getString(R.string.elearning_event_completed), position);

            default:

                return EventsView.newInstance(context.getString(R.string.elearning_event_all), position);

        }

    }

    @Override
    public int getCount() {

        // Must match the positions handled in getPageTitle and getItem.
        return 3;

    }

}
