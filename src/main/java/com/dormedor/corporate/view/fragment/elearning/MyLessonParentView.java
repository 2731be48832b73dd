/*
 * Hosts the lesson tabs in a ViewPager under a toolbar that can switch to a search box, and passes
 * user input on to the activity-scoped ReservationViewModel. onViewCreated gets the view models
 * before it wires the listeners and the pager, because both call lessonModel. It opens the
 * database before it registers the observers, because the reset handler reads lessonDb. It calls
 * triggerReset last, once the observers are in place. Page selections, refresh events and search
 * text all reach lessonModel as the selected page index or the query string, and back presses go
 * to the ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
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
import com.dormedor.corporate.acc.app.R;

import app.elearning.MyLessonPagerAdapter;

import app.elearning2.Lesson;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import app.utils.KeyboardUtils;

import data.prefs.PrefsStore;

import elearning.ELearningDbHelper;

import common.Resource;

public class MyLessonParentView extends Fragment {

    @BindView(R.id.my_lesson_parent_view_group) ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_toolbar_layout) ConstraintLayout toolbarLayout;

    @BindView(R.id.toolbar_elearning_search_layout) ConstraintLayout searchLayout;

    @BindView(R.id.my_lesson_parent_view_pager) ViewPager viewPager;

    @BindView(R.id.my_lesson_parent_tab_layout) TabLayout tabLayout;

    @BindView(R.id.toolbar_elearning_back) ImageView back;

    @BindView(R.id.toolbar_elearning_title) TextView title;

    @BindView(R.id.toolbar_elearning_search) ImageView search;

    @BindView(R.id.toolbar_elearning_search_et) EditText searchEt;

    @BindView(R.id.toolbar_elearning_search_close) ImageView searchClose;

    private ChatViewModel navigator;

    private ReservationViewModel lessonModel;

    private MyLessonPagerAdapter pagerAdapter;

    private ELearningDbHelper lessonDb;

    private PrefsStore prefs;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        prefs = PrefsStore.getInstance(getContext());
        setupToolbar();
        initViewModels();
        setupListeners();
        setupPager();
        initDatabase();
        observeViewModels();

        // Called after the observers are registered, so the reset reaches onSyncStatusChanged.
        lessonModel.triggerReset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_lesson_parent, container, false);
    }

    private void initDatabase() {
        if (lessonDb == null) lessonDb = new ELearningDbHelper(getContext());
        syncIfNeeded();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            navigator = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void setupToolbar() {
        search.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.my_lesson_title));
    }

    /**
     * On a refresh event the selected page index is republished, but only while isAdded() holds.
     */
    private void onPageRefresh(Resource<Boolean> booleanResource) {
        Boolean refresh = booleanResource.consumeContent();
        if (refresh != null) {
            if (isAdded()) {
                try {
                    lessonModel.setLessonPage(viewPager.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * setText fires the TextWatcher in setupListeners, so the text set here is sent back through
     * setLessonSearchQuery.
     */
    private void onSearchTextUpdate(Resource<String> stringResource) {
        String value = stringResource.peekContent();
        if (value != null) searchEt.setText(value);
    }

    /**
     * Does nothing while the "e_learning_sync_status" preference is true; otherwise it fetches a
     * lesson for rating and, if one exists, passes it to setCacheData in a one-element array.
     */
    private void onSyncStatusChanged(Resource<Boolean> booleanResource) {
        Boolean syncStatus = booleanResource.consumeContent();
        if (prefs.getBoolean("e_learning_sync_status")) return;

        Lesson modelRating = lessonDb.getLessonForRating(-1);
        if (modelRating != null) lessonModel.setCacheData(new Object[]{modelRating});
    }

    //handle ui actions
    private void showSearch(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void hideSearch(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    private void observeViewModels() {
        lessonModel.getCheckInSuccess()
                .observe(getViewLifecycleOwner(), booleanResource -> onPageRefresh(booleanResource));

        lessonModel.getSearchBoxText()
                .observe(getViewLifecycleOwner(), stringResource -> onSearchTextUpdate(stringResource));

        lessonModel.getResetFlag()
                .observe(getViewLifecycleOwner(), booleanResource -> {
                    onSyncStatusChanged(booleanResource);
                });
    }

    private void syncIfNeeded() {
        if (!lessonDb.isDatabaseOpen()) {
            try {
                lessonDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every change to the search box, including programmatic setText calls, is sent on to
     * lessonModel as the lesson search query.
     */
    private void setupListeners() {
        back.setOnClickListener(this::onBackClicked);
        search.setOnClickListener(this::showSearch);
        searchClose.setOnClickListener(this::hideSearch);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                lessonModel.setLessonSearchQuery(s.toString());
            }
        });
    }

    /**
     * Tab titles come from the pager adapter through setupWithViewPager, and the offscreen limit
     * of 3 keeps up to three pages on each side of the current one alive.
     */
    private void setupPager() {
        pagerAdapter = new MyLessonPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                lessonModel.setLessonPage(position);
            }
        });

        // ViewPager does not call onPageSelected for its first page, so page 0 is published here.
        lessonModel.setLessonPage(0);
    }

    /**
     * Leaves back navigation to the shared ChatViewModel instead of handling it in this fragment.
     */
    private void onBackClicked(View view) {
        navigator.triggerBack();
    }

    public static MyLessonParentView newInstance() {
        return new MyLessonParentView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
