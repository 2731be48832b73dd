/*
 * Shows one page of filter options for the contact list and lets the user tick them. newInstance
 * stores a label, a filter type and the ids already chosen in the arguments, and onViewCreated
 * reads them back. It then opens the two local databases, gets the activity's view models and
 * fills the list from the filter table for that type, marking the options whose id was chosen.
 * Each tap flips an option, keeps selectedIds in step and passes the option to
 * ChatViewModel2.toggleFilter. The repositories must be open and the adapter built before
 * loadFilters runs.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.chatprefs.ChatPrefs;
import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

import chat.ChatDatabase;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.ContactFilterRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.FilterModel;

import java.util.ArrayList;

public class ContactFilterView extends BaseDialogFragment {
    @BindView(R.id.contact_filter_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.contact_filter_toolbar)
    ConstraintLayout toolbar;

    @BindView(R.id.contact_filter_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.contact_filter_empty_title)
    TextView emptyTitle;

    private ChatPrefs appSettings;
    private AppPreferences preferences;

    private ChatDatabase filterRepository;
    private CorporateDbHelper userRepository;

    private ChatViewModel chatViewModel;
    private ChatViewModel2 contactViewModel;

    private ContactFilterRecyclerAdapter filterAdapter;

    private String label;
    private int filterType;

    /**
     * Ids of the ticked options on this page. The list is replaced in onViewCreated by the one
     * from the arguments and is changed on every tap.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    private ArrayList<FilterModel> filters = new ArrayList<>();

    /**
     * The system uses this public empty constructor when it recreates the fragment, and state then
     * comes only from the arguments.
     */
    public ContactFilterView() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_contact_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because every later step touches toolbar, recyclerView or
        // emptyTitle.
        ButterKnife.bind(this, view);
        label = requireArguments().getString("label");
        // A missing filterType reads as 0, which loadFilters treats as the business list.
        filterType = requireArguments().getInt("filterType");
        // The list held in the arguments, so the ticks kept in it below are there after a recreation.
        selectedIds = (ArrayList<Integer>) requireArguments().getSerializable("selectedIds");

        appSettings = ChatPrefs.getInstance(getContext());
        preferences = AppPreferences.getInstance(getContext());

        ensureRepositories();

        hideToolbar();
        initViewModels();
        setupRecyclerView();
        loadFilters();
    }

    /**
     * Only newInstance calls this; label, type and selected ids are kept in the fragment
     * arguments, so a page the system recreates has them too.
     */
    private ContactFilterView(String label, int filterType, ArrayList<Integer> selectedIds) {
        // The caller's ids are copied into this fragment's own list, so later ticks add to and
        // remove from that copy, not the caller's list.
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
        Bundle arguments = new Bundle();
        arguments.putString("label", label);
        arguments.putInt("filterType", filterType);
        arguments.putSerializable("selectedIds", this.selectedIds);
        setArguments(arguments);
    }

    private void hideToolbar() { toolbar.setVisibility(View.GONE); }

    private void initViewModels() {
        if (getActivity() != null) {
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            // Both view models come from the activity's provider, so this page gets the same
            // ChatViewModel2 instance that ContactView gets from that activity.
            contactViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    private void ensureRepositories() {
        if (userRepository == null) userRepository = new CorporateDbHelper(getContext());
        if (filterRepository == null) filterRepository = new ChatDatabase(getContext());

        ensureDatabaseReady();
    }

    private void ensureDatabaseReady() {
        // A failed open is only logged, and setup goes on.
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (!filterRepository.isDatabaseOpen()) {
            try {
                filterRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupRecyclerView() {
        filterAdapter = new ContactFilterRecyclerAdapter(getContext(), filters, this::onItemClicked);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(filterAdapter);
    }

    // param holds the action, the item position and the clicked FilterModel
    private void onItemClicked(Object[] param) {
        String action = (String) param[0];
        int position = (int) param[1];
        FilterModel filterModel = (FilterModel) param[2];

        // Actions other than select are ignored.
        if ("select".equals(action)) {
            // The model in filters is flipped first, so the row redraws in its new state and the
            // id list follows that state.
            filters.get(position).setSelected(!filters.get(position).isSelected());
            filterAdapter.notifyItemChanged(position);
            // Deselecting removes by Integer.valueOf, which removes by value: with selectedIds [5,
            // 9] and id 5 it drops 5, where remove(5) with an int would read index 5 and throw.
            if (filters.get(position).isSelected()) selectedIds.add(filters.get(position).getFilterID());
            else selectedIds.remove(Integer.valueOf(filters.get(position).getFilterID()));

            // The view model gets the same FilterModel that was just flipped, after the local list
            // and selectedIds are updated.
            contactViewModel.toggleFilter(filterModel);
        }
    }

    private void loadFilters() {
        filters.clear();

        ArrayList<FilterModel> filterData = new ArrayList<>();

        // Type 3 reads role options, 2 reads unit and 1 reads department; 0 and any other value
        // read business.
        switch (filterType) {
            case 3:
                filterData.addAll(filterRepository.getFilterOptions("role"));
                break;
            case 2:
                filterData.addAll(filterRepository.getFilterOptions("unit"));
                break;
            case 1:
                filterData.addAll(filterRepository.getFilterOptions("department"));
                break;
            default:
                filterData.addAll(filterRepository.getFilterOptions("business"));
                break;
        }

        for (FilterModel filter : filterData) {
            // An option starts selected only when its id is in the list passed to newInstance, or
            // was ticked on this page since.
            if (selectedIds.contains(filter.getFilterID())) filter.setSelected(true);
            filters.add(filter);
        }
        filterAdapter.notifyDataSetChanged();
        // With no options for the type, the list is hidden and the empty title is shown instead.
        if (filters.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to pass in the label, type and
     * ids.
     */
    public static ContactFilterView newInstance(String label, int filterType, ArrayList<Integer> selectedIds) {
        return new ContactFilterView(label, filterType, selectedIds);
    }
}
