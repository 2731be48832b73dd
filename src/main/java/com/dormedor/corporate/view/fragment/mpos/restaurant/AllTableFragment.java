/*
 * Shows one list of restaurant tables: the active root tables in mode "all_table", and the deleted
 * root tables in any other mode. Row buttons and child-row buttons lead to order screens, expand
 * toggles and merges. The mode comes from the arguments written by newInstance and is read in
 * onCreate; it chooses the query, whether swiping is enabled and which refresh values the fragment
 * answers. Swiping a row opens a split popup that asks how many parts to make, then a second popup
 * that asks each part's capacity and writes the parts through PosDatabase. Each write ends by
 * posting 1 to the view model's refreshTab, and the observer on refreshTab reloads the list.
 */
package com.dormedor.corporate.view.fragment.mpos.restaurant;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.PosDatabase;

import app.utils.KeyboardUtils;
import app.utils.SwipeActionCallback;
import app.utils.TableTouchCallback;

import app.pos.CategoryNode;

import app.prefs.AppPreferences;

import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.adapters.ChildTableRecyclerAdapter;
import com.dormedor.corporate.helpers.mposhelper.adapters.RestaurantTableRecyclerAdapter;

import java.util.ArrayList;

public class AllTableFragment extends Fragment {

    @BindView(R.id.selection_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.selection_recycler)
    RecyclerView recycler;

    /**
     * Read from the arguments in onCreate. "all_table" selects active root tables and
     * swipe-to-split, and any other value selects deleted root tables.
     */
    private String tableMode = "";
    /**
     * Positions from the adapter listener and from swipes index straight into this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<CategoryNode> tables = new ArrayList<>();
    /**
     * Fetched from the activity's ViewModelProvider, so every fragment of that activity gets this
     * same instance and the same refreshTab.
     */
    private ChatViewModel viewModel;
    private RestaurantTableRecyclerAdapter tableAdapter;
    private PosDatabase tableRepository;

    /**
     * The first element of args must be a String mode. A missing or non-String element throws
     * here. It is kept in the arguments, so a fragment the system recreates lists the same tables.
     */
    private AllTableFragment(Object[] args) {
        Bundle bundle = new Bundle();
        bundle.putString("tableMode", (String) args[0]);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public AllTableFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set. When the system recreates the
        // fragment, it restores the bundle written by the private constructor.
        tableMode = requireArguments().getString("tableMode");
    }

    /**
     * Needs tableRepository and tableAdapter, so onViewCreated calls it last. It redraws every row
     * after the list is refilled.
     */
    private void reloadTables() {
        tables.clear();
        if (tableMode.equals("all_table"))
            tables.addAll(tableRepository.getActiveRootTables());
        else
            tables.addAll(tableRepository.getDeletedRootTables());

        tableAdapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        tableAdapter = new RestaurantTableRecyclerAdapter(getContext(), tables, tableMode, new RestaurantTableRecyclerAdapter.TableActionListener() {
            @Override
            public void onChildAction(String btn, int position, Object obj) {
                // obj is the child's index inside the parent, and position is the parent's row in
                // tables.
                int index = (int) obj;
                switch (btn) {
                    case "view_order":
                        // The chosen child's id is stored as the selected table before the view
                        // model opens the order screen. The "take_order" case does the same.
                        AppPreferences.getInstance(getContext()).setSelectedTableId(tables.get(position).getChildren().get(index).getId());
                        viewModel.openViewOrder();
                        break;
                    case "take_order":
                        AppPreferences.getInstance(getContext()).setSelectedTableId(tables.get(position).getChildren().get(index).getId());
                        viewModel.openTakeOrder();
                        break;
                    case "merge_table":
                        CategoryNode parent = tables.get(position);
                        // If the parent already has deleted children, its current children are
                        // merged into the first one. With only one child there is nothing to
                        // merge, so the method returns without posting a refresh.
                        if (tableRepository.getDeletedChildTables(parent.getId()).size() > 0) {
                            ArrayList<CategoryNode> children = tableRepository.getChildTables(parent.getId());
                            if (children.size() == 1) {
                                showToast("No free table available");
                                return;
                            }
                            // The first child keeps the combined capacity, the others are deactivated
                            for (int i = 0; i < children.size(); i++) {
                                CategoryNode t = children.get(i);
                                if (i == 0) {
                                    // For example, active children
                                    // of 2, 3 and 1 leave the first child with 6.
                                    int totalSum = 0;
                                    for (CategoryNode node : children)
                                        totalSum = totalSum + node.getCapacity();
                                    tableRepository.updateRestaurantTable(t.getId(), totalSum, false, false);
                                } else {
                                    tableRepository.updateRestaurantTableActive(String.valueOf(t.getId()), true);
                                }
                            }
                            // Posting 1 makes refreshTables reload the active list in the
                            // "all_table" fragment.
                            viewModel.refreshTab.setValue(1);
                        } else {
                            // With no deleted children, each child of the parent gets
                            // updateRestaurantTableActive with true and keeps its capacity.
                            ArrayList<CategoryNode> children = tableRepository.getChildTables(parent.getId());
                            for (CategoryNode t : children) {
                                tableRepository.updateRestaurantTableActive(String.valueOf(t.getId()), true);
                            }
                            viewModel.refreshTab.setValue(1);
                        }
                        break;
                }
            }

            @Override
            public void onAction(String btn, Object obj) {
                int index = (int) obj;
                switch (btn) {
                    case "view_order":
                        AppPreferences.getInstance(getContext()).setSelectedTableId(tables.get(index).getId());
                        viewModel.openViewOrder();
                        break;
                    case "take_order":
                        AppPreferences.getInstance(getContext()).setSelectedTableId(tables.get(index).getId());
                        viewModel.openTakeOrder();
                        break;
                    case "view_child":
                        // Flips only the expanded flag and redraws that one row, without querying
                        // the database again.
                        tables.get(index).setExpanded(!tables.get(index).isExpanded());
                        tableAdapter.notifyItemChanged(index);
                        break;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(tableAdapter);

        // Swiping and the overlay drawing are set up only in "all_table" mode, so the other mode
        // has no swipe handling.
        if (tableMode.equals("all_table")) {
            TableTouchCallback touchCallback = new TableTouchCallback(tableMode, false, new SwipeActionCallback() {
                @Override
                public void onDragged(int previousPosition, int actualPosition) {
                    super.onDragged(previousPosition, actualPosition);
                }

                @Override
                public void onSwiped(int position) {
                    super.onSwiped(position);
                    showSplitTablePopup(tables.get(position));
                }
            });
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
            itemTouchHelper.attachToRecyclerView(recycler);
            // ItemDecoration.onDraw runs on every draw pass before the rows are drawn, so the
            // callback's overlay appears beneath them.
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    touchCallback.drawOverlay(c);
                }
            });
        }
    }

    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }
    }

    /**
     * showChildTablePopup passes the split popup as popupWindow and this new child popup as
     * parentPopup. As a result the back icon closes only this popup.
     */
    private void bindChildTablePopup(CategoryNode table, int childTables, PopupWindow popupWindow, View view, PopupWindow parentPopup) {
        ImageView iconImage = view.findViewById(R.id.sales_logo);
        TextView titleText = view.findViewById(R.id.sales_title);
        RecyclerView recycler = view.findViewById(R.id.child_table_popup_recycler);
        TextView childAskText = view.findViewById(R.id.child_table_popup_text);
        Button nextButton = view.findViewById(R.id.child_table_popup_submit);

        iconImage.setImageResource(R.drawable.back);
        iconImage.setOnClickListener(v -> closeChildPopup(parentPopup, v));
        titleText.setText(table.getName());
        childAskText.setText(String.format(getString(R.string.child_table_popup_text), table.getCapacity()));

        ArrayList<CategoryNode> children = new ArrayList<>();
        // Part names add a letter to the parent's name, starting at 'A'. For a table named "T1"
        // split into 3 parts, the names are "T1A", "T1B" and "T1C".
        char child = (char) 65;
        for (int i = 0; i < childTables; i++) {
            children.add(new CategoryNode(-1, table.getName() + child, 0, table.getId(), false, false));
            child++;
        }

        ChildTableRecyclerAdapter adapter = new ChildTableRecyclerAdapter(children, (text, position) -> {
            // Each edit writes the field's number into the child at that row. An emptied field
            // stores 0, which mergeChildTables rejects.
            int value = !text.equals("") ? Integer.parseInt(text) : 0;
            children.get(position).setCapacity(value);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        // Both popups are passed on, so a successful merge can close them together.
        nextButton.setOnClickListener(v -> mergeChildTables(children, table, childTables, parentPopup, popupWindow, v));
    }

    /**
     * Each part must be non-zero, and the parts together may not exceed the parent's capacity. For
     * example, a parent of 10 split into 3, 4 and 4 sums to 11 and is refused. A part whose name
     * hasRestaurantTable(name, true) finds gets its capacity updated; any other part is inserted
     * under the parent.
     */
    private void mergeChildTables(ArrayList<CategoryNode> children, CategoryNode parent, int childTables, PopupWindow parentPopup, PopupWindow popup, View view) {
        boolean next = true;
        for (CategoryNode child : children) {
            if (child.getCapacity() == 0) {
                showToast("Enter all fields");
                next = false;
                break;
            }
        }
        if (next) {
            int childSum = 0;
            for (CategoryNode child : children)
                childSum = childSum + child.getCapacity();
            if (childSum > parent.getCapacity()) {
                showToast("Maximum allowed capacity is " + parent.getCapacity());
            } else {
                for (CategoryNode child : children) {
                    if (tableRepository.hasRestaurantTable(child.getName(), true)) {
                        CategoryNode rTable = tableRepository.getRestaurantTableByName(child.getName());
                        tableRepository.updateRestaurantTable(rTable.getId(), child.getCapacity(), false, false);
                    } else {
                        tableRepository.insertRestaurantTable(child.getName(), child.getCapacity(), child.getParentId(), child.isDeleted(), child.isActive());
                    }
                }
                // Remaining capacity goes to one more child table after the entered ones
                if (childSum < parent.getCapacity()) {
                    // The extra part takes the letter after the last entered one. With parent
                    // capacity 10 and parts 3 and 4, childChar ends at 'C', and that table gets
                    // the remaining 3.
                    char childChar = (char) 65;
                    for (int i = 0; i < childTables; i++)
                        childChar++;
                    if (tableRepository.hasRestaurantTable(parent.getName() + childChar, true)) {
                        CategoryNode rTable = tableRepository.getRestaurantTableByName(parent.getName() + childChar);
                        tableRepository.updateRestaurantTable(rTable.getId(), parent.getCapacity() - childSum, false, false);
                    } else {
                        tableRepository.insertRestaurantTable(parent.getName() + childChar, parent.getCapacity() - childSum, parent.getId(), false, false);
                    }
                }
                // The popups close and 1 is posted only after all writes, so the reloaded list
                // includes the new parts.
                parentPopup.dismiss();
                popup.dismiss();
                viewModel.refreshTab.setValue(1);
            }
        }
    }

    /**
     * An empty field shows the hint. A count above the table's capacity is refused, so a table of
     * capacity 4 allows at most 4 parts. Otherwise the child popup opens on top of this one, which
     * stays open.
     */
    private void validateSplitInput(EditText numberEdit, CategoryNode table, PopupWindow popup, View view) {
        if (numberEdit.getText().toString().equals(""))
            showToast(getString(R.string.split_table_popup_edit_hint));
        else if (Integer.parseInt(numberEdit.getText().toString()) > table.getCapacity())
            showToast("Maximum of " + table.getCapacity() + " table allowed");
        else
            showChildTablePopup(table, Integer.parseInt(numberEdit.getText().toString()), popup);
    }

    private void bindSplitTablePopup(CategoryNode table, View view, PopupWindow popup) {
        ImageView iconImage = view.findViewById(R.id.sales_logo);
        TextView titleText = view.findViewById(R.id.sales_title);
        EditText numberEdit = view.findViewById(R.id.split_table_popup_edit);
        TextView splitAskText = view.findViewById(R.id.split_table_popup_text);
        Button nextButton = view.findViewById(R.id.split_table_popup_submit);

        iconImage.setImageResource(R.drawable.back);
        iconImage.setOnClickListener(v -> closeSplitPopup(popup, v));
        titleText.setText(table.getName());
        splitAskText.setText(String.format(getString(R.string.split_table_popup_text), table.getCapacity()));

        nextButton.setOnClickListener(v -> validateSplitInput(numberEdit, table, popup, v));
    }

    /**
     * Runs as the refreshTab observer. A value of 1 reloads only in "all_table" mode, a value of 0
     * reloads only in "my_table" mode, and any other pair is ignored.
     */
    private void refreshTables(int index) {
        if (index == 1 && tableMode.equals("all_table")) {
            tables.clear();
            tables.addAll(tableRepository.getActiveRootTables());
            tableAdapter.notifyDataSetChanged();
        } else if (index == 0 && tableMode.equals("my_table")) {
            tables.clear();
            tables.addAll(tableRepository.getDeletedRootTables());
            tableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Order matters here. Binding fills recycler and viewGroup, observeTableChanges needs
        // viewModel, and reloadTables needs both the repository and the adapter built in
        // setupRecycler.
        ButterKnife.bind(this, v);
        initRepository();
        initViewModel();
        setupRecycler();
        observeTableChanges();
        reloadTables();
    }

    private void initRepository() {
        tableRepository = new PosDatabase(getContext());
    }

    private static void closeChildPopup(PopupWindow popup, View view) {
        popup.dismiss();
    }

    private static void closeSplitPopup(PopupWindow popup, View view) {
        popup.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selection, container, false);
    }

    public static AllTableFragment newInstance(Object[] args) {
        return new AllTableFragment(args);
    }

    private void observeTableChanges() {
        // Tied to the view lifecycle, so the observer goes away with the view and is added again
        // for a new view.
        viewModel.refreshTab.observe(getViewLifecycleOwner(), this::refreshTables);
    }

    private void showChildTablePopup(CategoryNode table, int childTables, PopupWindow parentPopup) {
        KeyboardUtils.showPopup(getActivity(), viewGroup, R.layout.child_table_popup, R.id.child_table_popup_view_group, (view, popupWindow) -> bindChildTablePopup(table, childTables, parentPopup, view, popupWindow), 1, true);
    }

    private void showSplitTablePopup(CategoryNode table) {
        KeyboardUtils.showPopup(getActivity(), viewGroup, R.layout.split_table_popup, R.id.split_table_popup_view_group, (view, popupWindow) -> bindSplitTablePopup(table, view, popupWindow), 1, true);
    }

    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }
}
