/*
 * Shows the course categories in a two-column grid, with a search box that filters the adapter and
 * a toolbar badge for unseen notifications. onViewCreated binds views, opens the local database,
 * fills the toolbar and gets activity-scoped view models. It then subscribes to two of their
 * flags, wires the listeners, builds the adapter, starts CategoryLoadTask and finally calls
 * triggerReset. A non-null save-success value rebuilds the adapter and reloads the list. Tapping a
 * category sends a type_category request with its name and id to the course view model.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.CourseCategoryRecyclerAdapter;

import java.util.ArrayList;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.Category;
import common.Resource;
import app.ui.base.BaseDialogFragment;
import app.utils.PopupHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;

public class CourseCategoryView extends BaseDialogFragment {

    /**
     * CourseCategoryView_ViewBinding assigns these view fields directly, so they must stay
     * non-private and non-final.
     */
    @BindView(R.id.toolbar_elearning_search)
    ImageView search, searchClose, notification, back;
    @BindView(R.id.course_category_view_group)
    ConstraintLayout viewGroup, toolbarLayout, searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;
    @BindView(R.id.course_category_empty_title)
    TextView emptyTitle, title, notificationCount;
    @BindView(R.id.course_category_recycler)
    RecyclerView recycler;
    @BindView(R.id.course_category_progress)
    ProgressBar progressBar;
    private ChatViewModel courseViewModel;
    private ReservationViewModel categoryViewModel;
    private CourseCategoryRecyclerAdapter categoryAdapter;
    /**
     * Shared with the adapter built in setupRecycler and refilled in place by CategoryLoadTask.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ELearningDbHelper repository;
    private PrefsStore prefsStore;

    private void bindListeners() {
        back.setOnClickListener(this::onBackClick);
        search.setOnClickListener(this::onSearchOpen);
        searchClose.setOnClickListener(this::onSearchClose);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached before setupRecycler assigns the adapter, hence the null
                // check; clearing the box in onSearchOpen or onSearchClose also arrives here and
                // filters by an empty string.
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(s.toString());
                }
            }
        });
        notification.setOnClickListener(this::onNotificationClick);
    }

    private void setupToolbar() {
        title.setText(R.string.course_category_title);
        search.setVisibility(View.VISIBLE);
        notification.setVisibility(View.VISIBLE);
        showNotificationCount();
    }

    private void showNotificationCount() {
        // A new helper is made on each call; a count of 7 shows "7", and zero or less hides the
        // badge.
        CorporateDbHelper repository = new CorporateDbHelper(getContext());
        int count = repository.countUnseenNotifications();
        if (count > 0) {
            notificationCount.setText(String.valueOf(count));
            notificationCount.setVisibility(View.VISIBLE);
        } else {
            notificationCount.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        // The load starts before the adapter is assigned, which holds because onPostExecute is
        // posted to the main thread and runs only after this method returns. Each call builds a
        // new adapter and a new load, replacing the previous ones.
        loadCategories();
        categoryAdapter = new CourseCategoryRecyclerAdapter(getContext(), categories, 0, this::onCategoryClick);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(categoryAdapter);
    }

    /**
     * params[1] is cast to Category before the action is checked, so every action must carry a
     * Category; only category_view acts, sending {"type_category", name, id}.
     */
    private void onCategoryClick(Object[] params) {
        String action = (String) params[0];
        Category category = (Category) params[1];
        Object[] mParams;
        switch (action) {
            case "category_view":
                mParams = new Object[]{"type_category", category.getCategoryName(), category.getCategoryId()};
                courseViewModel.openCategoryScreen(mParams);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        prefsStore = PrefsStore.getInstance(getContext());
        ensureRepository();
        setupToolbar();
        // Must precede observeViewModels and the final triggerReset, both of which call
        // categoryViewModel.
        initViewModels();
        observeViewModels();
        bindListeners();
        setupRecycler();
        categoryViewModel.triggerReset();
    }

    private void loadCategories() {
        new CategoryLoadTask(false).execute();
    }

    private void onSearchClose(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    private void onSearchOpen(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        PopupHelper.showKeyboard(getActivity(), searchEt);
    }

    private void observeViewModels() {
        // Observers follow the view lifecycle and are removed with the view. Because the view
        // models live on the activity, a recreated view gets any value already stored when it
        // starts, and for getSaveSuccess that means one more reload.
        categoryViewModel.getSaveSuccess().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
        categoryViewModel.getResetFlag().observe(getViewLifecycleOwner(), this::onStatusChanged);
    }

    private void ensureRepository() {
        if (repository == null) {
            repository = new ELearningDbHelper(getContext());
        }
        // Reopens the database whenever it is not open; a SQLException is only printed and setup
        // continues.
        openDatabase();
    }

    private void openDatabase() {
        if (!repository.isDatabaseOpen()) {
            try {
                repository.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initViewModels() {
        // Scoped to the activity, so both outlive this fragment; with no activity both fields stay
        // unset.
        if (getActivity() != null) {
            courseViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            categoryViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void onStatusChanged(Resource<Boolean> resource) {
        Boolean status = resource.getData();
    }

    /**
     * Any non-null flag, true or false, triggers a full reload, but only while isAdded() holds.
     */
    private void onCategoriesChanged(Resource<Boolean> data) {
        Boolean loaded = data.getData();
        if (loaded != null && isAdded()) {
            setupRecycler();
        }
    }

    private void onBackClick(View view) {
        // Back always calls triggerBack here, whereas BadgeLessonView picks by screen type.
        courseViewModel.triggerBack();
    }

    private void onNotificationClick(View view) {
        courseViewModel.openNotifications();
    }

    public static CourseCategoryView newInstance() {
        return new CourseCategoryView();
    }

    /**
     * Notifies the adapter after refilling the list it shares.
     */
    private class CategoryLoadTask extends AsyncTask<Void, Void, ArrayList<Category>> {
        /**
         * Only suppresses the spinner; loadCategories always passes false.
         */
        private boolean silent = false;

        CategoryLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... voids) {
            // Runs off the UI thread; onPostExecute then replaces the whole shared list with this
            // result.
            return repository.getCourseCategories(0);
        }

        @Override
        protected void onPostExecute(ArrayList<Category> models) {
            super.onPostExecute(models);
            setProgressVisible(progressBar, false);
            categories.clear();
            categories.addAll(models);
            // The adapter is notified before the emptiness check, so a list that became empty is
            // also cleared from the grid.
            categoryAdapter.notifyDataSetChanged();
            if (categories.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent) setProgressVisible(progressBar, true);
        }
    }

}
