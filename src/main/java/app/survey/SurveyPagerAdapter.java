/*
 * Supplies a three-page pager of survey lists. Each position gets a localized title and a
 * SurveyFragment built with that title and the position. The positions 0, 1 and 2 match the
 * pending, completed and expired codes that SurveyFilter.filter takes.
 */
package app.survey;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.fragment.survey.SurveyFragment;

public class SurveyPagerAdapter extends FragmentStatePagerAdapter
{

    private Context context;

    public SurveyPagerAdapter(Context context, FragmentManager fm)
    {
        // behavior mode passed to the adapter
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
                return context.getString(R.string.pending_survey);
            case 1:
                return context.getString(R.string.completed_survey);
            case 2:
            // Any position above 1, including out-of-range ones, falls through to the expired
            // title.
            default:
                return context.getString(R.string.expired_survey);
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return SurveyFragment.newInstance(context.getString(R.string.pending_survey), position);
            case 1:
                return SurveyFragment.newInstance(context.getString(R.string.completed_survey), position);
            case 2:

            default:
                return SurveyFragment.newInstance(context.getString(R.string.expired_survey), position);
        }
    }


    @Override
    public int getCount()
    {
        // Must match the three switch cases; raising it alone would show extra expired pages.
        return 3;
    }

}
