/*
 * Lets the user pick contact filters as four id lists (default, department, unit and role) and
 * hand them back. The screen works on its own copy of the lists and shares that copy with the
 * FilterPagerAdapter. Each FilterModel posted on ChatViewModel2's filter adds or removes one id in
 * the list for its type. Apply publishes the lists through setSelections and goes back, while
 * close only goes back. The lists are saved in and restored from the instance state, so a
 * recreated screen keeps them.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.FilterModel;

import java.util.ArrayList;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

import common.Resource;

import ui.chat.FilterPagerAdapter;

public class ContactFilterParentView extends BaseDialogFragment {

    @BindView(R.id.contact_filter_parent_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.contact_filter_parent_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.contact_filter_parent_view_pager)
    ViewPager viewPager;
    @BindView(R.id.contact_filter_parent_close)
    ImageView closeFilter;
    @BindView(R.id.contact_filter_parent_apply)
    Button applyFilter;

    // Selected ids per filter type: 0 default, 1 department, 2 unit, 3 role.
    private ArrayList<ArrayList<Integer>> selectedFilterIds = new ArrayList<>();

    private ChatViewModel2 filterViewModel;
    private ChatViewModel navigationViewModel;

    /**
     * Android uses this constructor when it recreates the fragment. The lists then come only from
     * the saved state read in onCreate.
     */
    public ContactFilterParentView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This restores the lists saved by onSaveInstanceState. Without saved state, the lists
        // copied by the constructor stay in place.
        if (savedInstanceState != null) {
            ArrayList<ArrayList<Integer>> restored =
                    (ArrayList<ArrayList<Integer>>) savedInstanceState.getSerializable("selected_filter_ids");
            if (restored != null) {
                selectedFilterIds = restored;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ArrayList and Integer are both Serializable, so the nested lists can be stored as they
        // are.
        outState.putSerializable("selected_filter_ids", selectedFilterIds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_contact_filter_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        setupToolbar();
        initViewModels();
        setupListeners();
        setupViewPager();
        observeFilters();
    }

    private void setupListeners() {
        closeFilter.setOnClickListener(this::onCloseClick);
        applyFilter.setOnClickListener(this::onApplyClick);
    }

    private void onCloseClick(View view) {
        navigationViewModel.navigateBack();
    }

    private void onApplyClick(View view) {
        // Selections are edited on a copy, so only apply publishes them; close discards them.
        filterViewModel.setSelections(selectedFilterIds);
        navigationViewModel.navigateBack();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            filterViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    private void setupViewPager() {
        // The pager adapter is handed the working lists that onFilterSelected edits.
        FilterPagerAdapter adapter = new FilterPagerAdapter(
                getContext(),
                getChildFragmentManager(),
                selectedFilterIds);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Up to four pages on each side of the current one are kept alive, so their views are not
        // rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupToolbar() {
        // The back arrow is made invisible rather than gone, so it still takes its place in the
        // toolbar while close is shown.
        back.setVisibility(View.INVISIBLE);
        closeFilter.setVisibility(View.VISIBLE);
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        title.setText(getString(R.string.contacts_filter_title));
        closeFilter.setImageResource(R.drawable.ic_close);
        // The content is clipped to the outline of the view group's background.
        viewGroup.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        viewGroup.setClipToOutline(true);
    }

    private void observeFilters() {
        // Tied to the view lifecycle, and it needs initViewModels to have run with an attached
        // activity.
        filterViewModel.getFilter().observe(getViewLifecycleOwner(), this::onFilterSelected);
    }

    private void onFilterSelected(Resource resource) {
        // The data must be a FilterModel, and null data is ignored.
        FilterModel model = (FilterModel) resource.getData();

        if (model != null) {
            // Each type maps to a fixed slot: role is 3, unit is 2, department is 1, and any other
            // type is 0. The outer list must therefore hold at least four lists. A null type
            // throws, as a switch on a null String does.
            switch (model.getFilterType()) {
                case "role":
                    if (model.isSelected()) {
                        selectedFilterIds.get(3).add(model.getFilterID());
                    } else {
                        // remove is given an Integer, so the id is removed by value rather than
                        // treated as a position. With [5, 9], deselecting 9 leaves [5]. Only the
                        // first copy is removed, and add does not check for duplicates.
                        selectedFilterIds.get(3).remove(Integer.valueOf(model.getFilterID()));
                    }
                    break;

                case "unit":
                    if (model.isSelected()) {
                        selectedFilterIds.get(2).add(model.getFilterID());
                    } else {
                        selectedFilterIds.get(2).remove(Integer.valueOf(model.getFilterID()));
                    }
                    break;

                case "department":
                    if (model.isSelected()) {
                        selectedFilterIds.get(1).add(model.getFilterID());
                    } else {
                        selectedFilterIds.get(1).remove(Integer.valueOf(model.getFilterID()));
                    }
                    break;

                default:
                    if (model.isSelected()) {
                        selectedFilterIds.get(0).add(model.getFilterID());
                    } else {
                        selectedFilterIds.get(0).remove(Integer.valueOf(model.getFilterID()));
                    }
                    break;
            }
        }
    }

    /**
     * The outer list and the inner lists are copied, so changes here do not change the caller's
     * lists.
     */
    private ContactFilterParentView(ArrayList<ArrayList<Integer>> ids) {
        this.selectedFilterIds.clear();
        for (ArrayList<Integer> list : ids) {
            this.selectedFilterIds.add(new ArrayList<>(list));
        }
    }

    public static ContactFilterParentView newInstance(ArrayList<ArrayList<Integer>> ids) {
        return new ContactFilterParentView(ids);
    }
}
