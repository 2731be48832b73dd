/*
 * Events screen with a ViewPager of EventsPagerAdapter pages linked to a TabLayout, plus a toolbar
 * that swaps to a search bar. Search text and the selected page are pushed into the
 * activity-scoped ReservationViewModel through setFilterText and setEventPage, and the back button
 * goes through the ChatViewModel. Whenever the getCheckOutSuccess stream carries data, the pager
 * is rebuilt with a new adapter. The view models must be fetched before the listeners and the
 * pager are set up, since both call into them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;
import app.elearning.EventsPagerAdapter;
import common.Resource;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

public class EventsParentView extends BaseDialogFragment {
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.toolbar_elearning_back) ImageView back;
    @BindView(R.id.toolbar_elearning_title) TextView title;
    @BindView(R.id.toolbar_elearning_search) ImageView search;
    @BindView(R.id.toolbar_elearning_search_close) ImageView searchClose;
    @BindView(R.id.toolbar_elearning_search_et) EditText searchEt;
    @BindView(R.id.toolbar_layout) ConstraintLayout toolbarLayout;
    @BindView(R.id.searchbar_layout) ConstraintLayout searchLayout;
    @BindView(R.id.events_parent_view_group) ConstraintLayout viewGroup;

    private ChatViewModel navigator;
    private ReservationViewModel eventsViewModel;

    private void setupToolbar() {
        search.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.my_events_title));
    }

    private void observeData() {
        eventsViewModel.getCheckOutSuccess().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    /**
     * LiveData hands a newly active observer its latest value, so a value held from earlier also
     * rebuilds the pager once the view starts.
     */
    private void onDataChanged(Resource resource) {
        if (resource.getData() != null && isAdded()) {
            setupViewPager();
        }
    }

    private void onBackClicked(View view) {
        navigator.triggerBack();
    }

    private void openSearch(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

        // Clearing the text fires the watcher, which resets the shared filter to an empty string
        // before the keyboard opens.
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void closeSearch(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        // The same clear also resets the filter, so closing search shows unfiltered pages.
        searchEt.setText("");
    }

    private void setupListeners() {
        back.setOnClickListener(this::onBackClicked);
        search.setOnClickListener(this::openSearch);
        searchClose.setOnClickListener(this::closeSearch);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                eventsViewModel.setFilterText(editable.toString());
            }
        });
    }

    /**
     * Each call replaces the adapter and adds a page listener that reports the selected tab index
     * to the view model.
     */
    private void setupViewPager() {
        EventsPagerAdapter pagerAdapter = new EventsPagerAdapter(getContext(), getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps three pages on each side of the current one attached, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                eventsViewModel.setEventPage(i);
            }
        });
    }

    private void initViewModels() {
        // Activity scope shares the view-model state with the other e-learning screens; if getActivity() is
        // null they stay null and the listeners would fail.
        if (getActivity() != null) {
            navigator = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            eventsViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    public static EventsParentView newInstance() {
        return new EventsParentView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_parent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        setupToolbar();
        initViewModels();
        setupListeners();
        setupViewPager();
        observeData();
    }
}
