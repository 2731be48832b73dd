/*
 * Shows the root categories in a grid, loading them from PosDatabase one page at a time on
 * AsyncTasks. Each finished page starts the task for the next page, until an empty page comes
 * back. onViewCreated wires the views, the database, the activity-scoped ChatViewModel with its
 * countS observer and the adapter, and then starts the first load. A countS value of 1 restarts
 * the chain from page 1, and loadGeneration makes any older chain discard its results.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.database.PosDatabase;

import app.pos.CategoryModel;

import app.prefs.AppPreferences;

import com.dormedor.corporate.helpers.mposhelper.adapters.CategoryListAdapter;

import java.util.ArrayList;

import viewmodel.ChatViewModel;

public class CategoryFragment extends Fragment {

    @BindView(R.id.category_view_group)
    ConstraintLayout categoryViewGroup;
    @BindView(R.id.category_recycler)
    RecyclerView categoryRecycler;
    @BindView(R.id.category_progress)
    ProgressBar categoryProgress;

    private PosDatabase repository;
    private ChatViewModel viewModel;
    private CategoryListAdapter adapter;
    /**
     * Next page to request. Every task reads it in doInBackground, and onPostExecute advances it
     * on the main thread before creating the next task, so within one chain each task fetches a
     * different page.
     */
    private int page = 1;
    /** Counts the reloads: a chain of page loads started before the latest reload is dropped. */
    private int loadGeneration = 0;
    /**
     * The adapter's list. It is cleared and refilled, never reassigned, so the field keeps
     * pointing at the list handed to the adapter in setupRecycler.
     */
    private ArrayList<CategoryModel> categories = new ArrayList<>();

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public CategoryFragment() {}

    private void setupRecycler() {
        adapter = new CategoryListAdapter(getContext(), categories, (action, position) -> {
            onItemAction(action, position);
        });

        if (AppPreferences.getInstance(getContext()).isTablet()) {
            categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        } else {
            categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        categoryRecycler.setAdapter(adapter);
    }

    private void initViewModel() {
        // When getActivity() is null, viewModel stays unassigned. observeViewModel and the item actions then
        // dereference it anyway.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    private void onItemAction(String action, int position) {
        switch (action) {

            // A category with child categories goes to openSubCategory, otherwise to
            // openCategoryProducts. Either way the model is the first element of an Object[]
            // payload, which SubCategoryFragment's constructor casts back to CategoryModel.
            case "view": {

                if (repository.hasSubCategories(categories.get(position).getId())) {
                    viewModel.openSubCategory(new Object[]{categories.get(position)});
                } else {
                    viewModel.openCategoryProducts(new Object[]{categories.get(position)});
                }

                break;
            }

            // setSelected runs before updateShortcut, which reads the flag to choose between
            // insert and delete; notifyItemChanged then redraws only that cell. Action strings
            // matching no case do nothing.
            case "add_shortcut": {
                categories.get(position).setSelected(true);
                updateShortcut(categories.get(position));
                adapter.notifyItemChanged(position);
                break;
            }

            case "remove_shortcut": {
                categories.get(position).setSelected(false);
                updateShortcut(categories.get(position));
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Only the value 1 acts. It rewinds page and bumps loadGeneration, then starts a fresh chain.
     * For example, if a chain at page 3 has generation 0, it becomes generation 1 with page 1, and
     * the page-3 result is discarded.
     */
    private void onCategoriesLoaded(Integer count) {
        if (count == 1) {
            page = 1;
            loadGeneration++;
            new LoadCategoriesTask().execute();
        }
    }

    /**
     * The shortcut row is keyed by the category id and the type "C"; the delete uses the same
     * pair, so add and remove match up.
     */
    private void updateShortcut(CategoryModel category) {
        if (category.isSelected()) {
            repository.insertSelectionButton(0, 0, category.getId(), "C", false, 0, 0, "", "", "", "", 0, "", 0);
        } else {
            repository.deleteSelectionButton(category.getId(), "C");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Order matters: observeViewModel reads viewModel, and the adapter must exist before the
        // first task posts results into it.
        initRepository();
        initViewModel();
        observeViewModel();

        setupRecycler();
        new LoadCategoriesTask().execute();
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            categoryProgress.setVisibility(View.VISIBLE);
        } else {
            categoryProgress.setVisibility(View.GONE);
        }
    }

    private void initRepository() {
        repository = new PosDatabase(getContext());
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    private void observeViewModel() {
        viewModel.countS.observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
    }

    // Loads one page of categories and chains the next page until an empty page comes back.
    private class LoadCategoriesTask extends AsyncTask<Void, Void, ArrayList<CategoryModel>> {
        /**
         * Copied from loadGeneration when the task is constructed. It is compared again in
         * onPostExecute and in the delayed callback, to tell whether a reload happened in between.
         */
        private final int generation = loadGeneration;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Only the first page shows the spinner; later pages load after it has already been
            // hidden.
            if (page == 1) {
                setLoading(true);
            }
        }

        @Override
        protected ArrayList<CategoryModel> doInBackground(Void... voids) {
            return repository.getRootCategories(page);
        }

        @Override
        protected void onPostExecute(ArrayList<CategoryModel> collections) {
            super.onPostExecute(collections);
            if (generation != loadGeneration) return;

            if (page == 1) {
                // The first page is applied after a 200 ms delay. isVisible() is checked inside the
                // delay, so a result that arrives after the fragment has gone is dropped.
                new Handler().postDelayed(() -> {
                    // Checked again because a reload may arrive during the 200 ms wait, after the
                    // first check has passed.
                    if (generation != loadGeneration) return;
                    // A non-empty first page replaces the list and starts the task for page 2. An
                    // empty page, or a fragment that is no longer visible, only hides the spinner
                    // and ends the chain.
                    if (collections.size() > 0 && isVisible()) {
                        categories.clear();
                        categories.addAll(collections);
                        adapter.notifyDataSetChanged();
                        setLoading(false);

                        page++;
                        new LoadCategoriesTask().execute();

                    } else {
                        setLoading(false);
                    }
                }, 200);
            } else {
                // New items are appended, and only their range is reported: with 30 items shown, a
                // page of 15 inserts positions 30 to 44. An empty page or an invisible fragment
                // ends the chain.
                if (collections.size() > 0 && isVisible()) {
                    int lastPos = categories.size();
                    categories.addAll(collections);
                    adapter.notifyItemRangeInserted(lastPos, collections.size());

                    page++;
                    new LoadCategoriesTask().execute();
                }
            }
        }
    }
}
