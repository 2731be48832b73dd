/*
 * Hosts the survey screen: a toolbar, and a ViewPager whose pages come from SurveyPagerAdapter
 * with a TabLayout above it. onViewCreated binds the views first, then gets the activity-scoped
 * ChatViewModel, sets the toolbar title and back action, and attaches the pager. The back button
 * does not leave this fragment itself. It asks the shared view model to go back.
 */
package com.dormedor.corporate.view.fragment.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import attendance.viewmodel.ChatViewModel;

import app.survey.SurveyPagerAdapter;

    /**
     * A simple {@link Fragment} subclass.
     * Create a new instance of this fragment using the factory method
     * Use the {@link SurveyParentFragment#newInstance} factory method to
     * create an instance of this fragment.
     */
    public class SurveyParentFragment extends Fragment {

        @BindView(R.id.view_pager)
        ViewPager viewPager;

        @BindView(R.id.parent_tab_layout)
        TabLayout tabLayout;

        @BindView(R.id.toolbar_elearning_title)
        TextView title;
        @BindView(R.id.toolbar_elearning_back)
        ImageView menu;

        /**
         * Null when no activity is attached; the back click reads it only when the click happens.
         */
        private ChatViewModel viewModel;

        SurveyPagerAdapter pagerAdapter = null;

        private void setupViewPager() {
            // The child fragment manager makes the page fragments belong to this fragment, so they
            // are kept and restored along with it rather than with the activity.
            pagerAdapter = new SurveyPagerAdapter(getContext(), this.getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // TabLayout builds one tab per adapter page, takes the tab titles from the adapter,
            // and stays in step with swipes in both directions.
            tabLayout.setupWithViewPager(viewPager);
        }

        private void initViewModel() {

            if (getActivity() != null) {
                viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            }
        }

        private void setupToolbar() {
            title.setText(getString(R.string.survey));
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back is handed to whatever watches the shared view model, not done by
                    // this fragment.
                    viewModel.triggerBack();
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Views must be bound before setupToolbar and setupViewPager, since both use them.
            ButterKnife.bind(this, view);
            initViewModel();
            setupToolbar();
            setupViewPager();
        }

        /**
         * Takes no arguments, so the system can recreate it with the no-argument constructor
         * without losing state.
         */
        public static SurveyParentFragment newInstance() {
            return new SurveyParentFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_survey_parent, container, false);
        }
    }
