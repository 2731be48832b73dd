/*
 * Hosts the user's course tabs under a toolbar that switches between a title bar and a search
 * field. Typed search text goes straight to the activity-scoped ReservationViewModel, and the
 * pager reports each selected tab index to that same ViewModel. When the ViewModel's
 * getCancelSuccess LiveData emits, the pager is rebuilt with a fresh adapter. Back goes to
 * ChatViewModel.triggerBack.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.elearning.MyCoursePagerAdapter;
import app.utils.KeyboardUtils;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import com.dormedor.corporate.acc_13.app_1.R;
import common.Resource;

public class MyCourseParentView extends Fragment {

    @BindView(R.id.my_course_parent_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;

    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.toolbar_elearning_search)
    ImageView search;

    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;

    @BindView(R.id.toolbar_elearning_search_close)
    ImageView searchClose;

    /**
     * Obtained from the activity's ViewModelProvider, so any other fragment of that activity
     * asking for the class gets the same instance. The same holds for searchViewModel.
     */
    private ChatViewModel viewModel;

    private ReservationViewModel searchViewModel;

    @BindView(R.id.my_course_parent_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.my_course_parent_view_pager)
    ViewPager viewPager;

    public MyCourseParentView() {
        // Required empty public constructor
    }

    public static MyCourseParentView newInstance() {
        return new MyCourseParentView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_course_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first. initViewModels must precede bindListeners, setupViewPager and
        // observeData, whose listeners and observer use the ViewModels.
        ButterKnife.bind(this, view);
        setupToolbar();
        initViewModels();
        bindListeners();
        setupViewPager();
        observeData();
    }

    private void setupToolbar() {
        search.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.my_course_title));
    }

    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            searchViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void observeData() {
        // Observing with the view lifecycle owner drops the observer when the view is destroyed.
        searchViewModel.getCancelSuccess().observe(getViewLifecycleOwner(), this::onSearchStateChanged);
    }

    /**
     * Each non-null result rebuilds the pager with a new adapter; the isAdded() check must pass first.
     */
    private void onSearchStateChanged(Resource<Boolean> result) {
        Boolean searchDone = result.getContentIfNotHandled();
        if (searchDone != null) {
            // getChildFragmentManager, used by setupViewPager, throws IllegalStateException when
            // the fragment is not attached; this check avoids that.
            if (isAdded()) {
                setupViewPager();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindListeners() {
        back.setOnClickListener((v) -> onBackClicked());
        search.setOnClickListener((v) -> onSearchOpened());
        searchClose.setOnClickListener((v) -> onSearchClosed());
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every edit, including the setText("") calls when search opens or
                // closes. Each of those pushes an empty query.
                searchViewModel.setSearchQuery(s.toString());
            }
        });
    }

    private void onSearchClosed() {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        // Clearing the text also triggers afterTextChanged, which resets the query to empty.
        searchEt.setText("");
    }

    private void onSearchOpened() {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);

    }

    private void onBackClicked() {
        viewModel.triggerBack();
    }

    private void setupViewPager() {
        // Uses the child fragment manager so the tab fragments belong to this fragment.
        MyCoursePagerAdapter adapter = new MyCoursePagerAdapter(getContext(), getChildFragmentManager());
        // Set the ViewPager adapter
        viewPager.setAdapter(adapter);

        // Bind the tabs to the ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // when swiping.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reports the zero-based index of the tab that became selected.
                searchViewModel.setCoursePage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
