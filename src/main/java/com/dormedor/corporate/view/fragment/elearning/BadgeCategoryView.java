/*
 * Lists the badges of one category in a dialog-style fragment and forwards a tapped badge to the
 * activity's ChatViewModel. newInstance takes a {name, id} payload and stores it in the arguments.
 * onViewCreated restores that payload, binds the views and opens the e-learning database. It then
 * sets the title to the category name and fills the recycler. Back presses and badge taps both go
 * through the shared ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.BadgeCategoryRecyclerAdapter;

import java.util.ArrayList;

import app.elearning2.Badge;
import app.elearning2.Lesson;
import app.ui.base.BaseDialogFragment;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;

public class BadgeCategoryView extends BaseDialogFragment {
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.badges_recycler)
    RecyclerView badgeRecycler;
    private ChatViewModel viewModel;
    private BadgeCategoryRecyclerAdapter badgeAdapter;
    private ReservationViewModel categoryViewModel;
    private PrefsStore localStore;
    private String categoryName;
    private ELearningDbHelper badgeRepository;
    private ArrayList<Lesson> categories = new ArrayList<>();
    private ArrayList<Badge> badges = new ArrayList<>();
    private int categoryId = 0;

    /**
     * Public no-argument constructor used when the framework re-creates the fragment; the fields
     * are then filled from the arguments.
     */
    public BadgeCategoryView() {

    }

    /**
     * payload holds the category name (String) at index 0 and the id (int) at index 1. newInstance
     * also keeps them in the arguments, so a re-created fragment restores them in onViewCreated.
     */
    private BadgeCategoryView(Object[] payload) {
        categoryName = (String) payload[0];
        categoryId = (int) payload[1];
    }

    public static BadgeCategoryView newInstance(Object[] payload) {
        BadgeCategoryView view = new BadgeCategoryView(payload);
        Bundle args = new Bundle();
        args.putString("category_name", view.categoryName);
        args.putInt("category_id", view.categoryId);
        view.setArguments(args);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_badge_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The current field values serve as defaults, so a missing key keeps whatever the
            // private constructor set.
            categoryName = getArguments().getString("category_name", categoryName);
            categoryId = getArguments().getInt("category_id", categoryId);
        }
        localStore = PrefsStore.getInstance(getContext());
        // The repository must be open before setupRecycler queries it.
        initRepository();
        bindHeader();
        initViewModels();
        bindClickListeners();
        setupRecycler();
    }

    private void onBackClick(View v) {
        viewModel.triggerPing();
    }

    private void loadBadges() {
        badges.clear();
        // An id of 0 skips the query, which leaves the list empty and the recycler hidden.
        if (categoryId != 0) {
            badges.addAll(badgeRepository.getBadgesByCategory(categoryId));
        }
    }

    private void setupRecycler() {
        loadBadges();

        badgeAdapter = new BadgeCategoryRecyclerAdapter(getContext(), badges, (Object[] payload) -> onBadgeClick(payload));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        badgeRecycler.setLayoutManager(linearLayoutManager);
        badgeRecycler.setItemAnimator(new DefaultItemAnimator());
        badgeRecycler.setAdapter(badgeAdapter);
        // Visibility is chosen after the adapter is attached, from the list just loaded.
        if (!badges.isEmpty()) {
            badgeRecycler.setVisibility(View.VISIBLE);
        } else {
            badgeRecycler.setVisibility(View.GONE);
        }
    }

    private void bindHeader() {
        search.setVisibility(View.GONE);
        back.setImageResource(R.drawable.back);
        title.setText(categoryName);
    }

    /**
     * payload is {String action, int position}, and only "view" acts. It sends the badge at that
     * position as the same five-element array AchievementsView uses.
     */
    private void onBadgeClick(Object[] payload) {
        String action = (String) payload[0];
        int position = (int) payload[1];
        if (action.equals("view")) {
            viewModel.openBadgeCourses(new Object[]{"type_badge", badges.get(position).getBadgeName(), badges.get(position).getBadgeId(), badges.get(position).getBadgeType(), badges.get(position).getBadgeScoreRequired()});
        }
    }

    /**
     * Opens the database only if it is closed. An SQLException is printed and setup continues.
     */
    private void syncRepository() {
        if (!badgeRepository.isDatabaseOpen()) {
            try {
                badgeRepository.openDatabase();
            } catch (SQLException throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private void initRepository() {
        if (badgeRepository == null) {
            badgeRepository = new ELearningDbHelper(getContext());
        }
        syncRepository();
    }

    /**
     * Both view models are activity-scoped; without an attached activity they stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            categoryViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void bindClickListeners() {
        back.setOnClickListener(this::onBackClick);
    }
}
