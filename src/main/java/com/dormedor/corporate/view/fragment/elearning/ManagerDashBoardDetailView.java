/*
 * Shows a titled, name-sorted list of users behind one dashboard figure. It is opened with an
 * array holding the title and a list of Span entries. On view creation it opens the corporate and
 * e-learning databases and appends the unit users returned by getUnitUsersExcluding. It then
 * replaces each entry's name and image with those of the first active user found for its id, sorts
 * the list, and only then hands it to the recycler adapter. The list field refers to the caller's
 * list object, so these additions and the sort also change that list.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.SortComparator;
import app.elearning2.Span;
import app.prefs2.AppPreferences;
import attendance.viewmodel.ChatViewModel;
import app.ui.base.BaseDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.UnitUserModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.elearning.adapters.CourseAnalyticUserRecyclerAdapter;
import elearning.ELearningDbHelper;

import java.util.ArrayList;

public class ManagerDashBoardDetailView extends BaseDialogFragment {

    @BindView(R.id.manager_dashboard_detail_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.manager_dashboard_detail_empty_title)
    TextView emptyTitle;

    @BindView(R.id.manager_dashboard_detail_recycler)
    RecyclerView recycler;

    private CourseAnalyticUserRecyclerAdapter userAdapter;

    private ChatViewModel viewModel;

    /**
     * Read from params[0]. It is null when the public no-argument constructor is used, which
     * leaves the toolbar title empty.
     */
    private String titleText;

    /**
     * The private constructor replaces this with the list passed in params[1]. The empty list here
     * is used only when the no-argument constructor creates the fragment.
     */
    private ArrayList<Span> users = new ArrayList<>();

    /**
     * Created lazily in initRepositories and reused if already set. The same holds for
     * userRepository below.
     */
    private ELearningDbHelper unitRepository;

    private CorporateDbHelper userRepository;

    private AppPreferences session;

    public ManagerDashBoardDetailView() {
        // Required empty public constructor
    }

    /**
     * The private constructor expects a String at index 0 and an ArrayList<Span> at index 1. A
     * shorter array, a non-String at index 0 or a non-ArrayList at index 1 throws when the
     * constructor reads it.
     */
    public static ManagerDashBoardDetailView newInstance(Object[] params) {
        return new ManagerDashBoardDetailView(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_manager_dashboard_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        // The repositories must exist and be open before bindData, whose loadUsers and active-user
        // lookups query userRepository. bindData must also run before setupRecycler so the adapter
        // starts with the completed, sorted list.
        initRepositories();
        bindData();
        initViewModels();
        bindClickListeners();
        setupRecycler();
    }

    /**
     * Opens each helper's database only when it is not already open. An SQLException is only
     * printed, and the method goes on to the other helper.
     */
    private void syncData() {
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (!unitRepository.isDatabaseOpen()) {
            try {
                unitRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    private void initViewModels() {
        // Without an attached activity, viewModel stays null.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    private void bindData() {
        title.setText(titleText);
        back.setImageResource(R.drawable.back);
        loadUsers();
        if (users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                ArrayList<UserModel> activeUsers = userRepository.getActiveUsers(users.get(i).getUserId());
                // Spans with no active user keep their name and image unchanged.
                if (activeUsers.size() > 0) {
                    // For example, a first match with name N and surname S gives "N S".
                    String name = activeUsers.get(0).getName() + " " + activeUsers.get(0).getSurname();
                    users.get(i).setName(name);
                    users.get(i).setImage(activeUsers.get(0).getImage());
                }
            }
            // Sorting comes after the names are replaced, so the order follows the names actually
            // shown.
            users.sort(new SortComparator("name"));
            emptyTitle.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            // When loadUsers leaves the list empty, the empty-state text takes the recycler's
            // place.
            emptyTitle.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }

    }

    private void bindClickListeners() {
        back.setOnClickListener((v) -> onBackClicked());
    }

    /**
     * Helpers are created only when null, so a repeated call reuses them. syncData then opens
     * whichever database is closed.
     */
    private void initRepositories() {
        if (userRepository == null) {
            userRepository = new CorporateDbHelper(getContext());
        }
        if (unitRepository == null) {
            unitRepository = new ELearningDbHelper(getContext());
        }
        syncData();
    }

    private void onBackClicked() {
        viewModel.triggerPing();
    }

    private void setupRecycler() {
        // The adapter receives the users list object itself. Row clicks come back through the
        // lambda as an event string and a payload.
        userAdapter = new CourseAnalyticUserRecyclerAdapter(getContext(), users,
                (event, payload) -> onUserSelected(event, payload));
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(lm);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(userAdapter);
    }

    /**
     * Adds every user of the admin's unit who is not already listed, each as a Span with -1 as its
     * percent.
     */
    private void loadUsers() {
        // The admin is the user whose id is stored under "user_id" in the preferences. The first
        // matching row supplies the unit id, which stays 0 when no row is found.
        ArrayList<CorporateUserModel> adminUsers = userRepository.getCorporateUsers(session.getInt("user_id"));
        int adminLocId = 0;
        if (adminUsers.size() > 0) {
            adminLocId = adminUsers.get(0).getUnitID();
        }
        // Builds an SQL id list such as "(1,2,3)" from the users already present
        StringBuilder excludedIds = new StringBuilder();
        for (Span p : users) {
            if (excludedIds.length() == 0) {
                excludedIds.append("(").append(p.getUserId());
            } else {
                excludedIds.append(",").append(p.getUserId());
            }
        }
        // For users with ids 4 and 9 the list becomes "(4,9)"; with no users it stays "" and is
        // passed on as such.
        if (excludedIds.length() > 0) {
            excludedIds.append(")");
        }
        ArrayList<UnitUserModel> units = userRepository.getUnitUsersExcluding(adminLocId, excludedIds.toString());
        for (UnitUserModel model : units) {
            users.add(new Span(model.getUnitUserID(), -1));
        }
    }
    /**
     * Keeps the caller's list object, not a copy, so every later change to users is visible to
     * whoever built params.
     */
    private ManagerDashBoardDetailView(Object[] params) {
        titleText = (String) params[0];
        users = (ArrayList<Span>) params[1];
    }

    private static void onUserSelected(String event, Object payload) {
        int resId = (int) payload;
    }
}
