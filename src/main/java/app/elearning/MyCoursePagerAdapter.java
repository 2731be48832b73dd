/*
 * Supplies a fixed three-tab pager for the user's courses: assigned, in progress and completed.
 * getPageTitle and getItem map each position to the same string resource, and each page is a
 * MyCourseView created from that title and its position. A position outside 0–2 falls back to the
 * assigned page, while getCount keeps the pager at three pages.
 */
package app.elearning;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.elearning.MyCourseView;

/** Adapter for the tabs and view pager. */
public class MyCoursePagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public MyCoursePagerAdapter(Context context, FragmentManager fm) {

        // With this behavior only the current page's fragment reaches the resumed state; the other
        // pages stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {

            case 0:

                return context.getString(R.string.elearning_my_course_assigned);

            case 1:

                return context.getString(R.string.elearning_my_course_progress);

            case 2:

                return context.getString(R.string.elearning_my_course_completed);

            default:

                return context.getString(R.string.elearning_my_course_assigned);

        }

    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:

                return MyCourseView.newInstance(context.getString(R.string.elearning_my_course_assigned), position);

            case 1:

                return MyCourseView.newInstance(context.getString(R.string.elearning_my_course_progress), position);

            case 2:

                return MyCourseView.newInstance(context.getString(R.string.elearning_my_course_completed), position);

            default:

                return MyCourseView.newInstance(context.getString(R.string.elearning_my_course_assigned), position);

        }

    }

    @Override
    public int getCount() {

        // Must match the positions handled in getPageTitle and getItem.
        return 3;

    }

}
