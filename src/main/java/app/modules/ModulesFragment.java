/*
 * A screen that lists modules from the local database and lets the user reorder them by dragging.
 * onViewCreated sets up the preferences, the database helper, the view models, the toolbar and the
 * list, in that order. The list reads from the database helper, so initRepository must run before
 * setupRecyclerView. Each accepted drag step moves the item in the shared list, tells the adapter,
 * then rewrites the stored order of every module and notifies the chat view model. The back button
 * does not leave the screen itself; it pings that same view model.
 */
package app.modules;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.binding.ModuleOrderBinding;

public class ModulesFragment extends Fragment {
    ModuleOrderBinding binding;
    ModulesAdapter adapter;
    String tag = "MODULE";
    ArrayList<ModulesModel> modules;
    private DashboardViewModel sharedViewModel;
    private ChatViewModel modulesViewModel;
    private CorporateDbHelper modulesRepository;
    AppPreferences preferences;

    private void initViewModels() {
        // initial view models
        if (getActivity() != null) {
            // Both view models are scoped to the activity, so these instances are shared with
            // other fragments of the same activity. If no activity is attached, both fields stay
            // null.
            modulesViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            sharedViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
        }
    }

    void setupToolbar() {
        binding.toolbar.backButton.setImageDrawable(getContext().getDrawable(R.drawable.back));
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modulesViewModel.triggerPing();
            }
        });

        binding.toolbar.title.setText(getString(R.string.manage_modules));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferences = AppPreferences.getInstance(getActivity());

        initRepository();
        initViewModels();
        setupToolbar();

        setupRecyclerView();


    }

    void saveModuleOrder() {
        // Stores the current list index of each module as its local order. For example, after C is
        // moved to the front of [A, B, C], C gets 0, A gets 1 and B gets 2. Each write is caught
        // on its own, so one failure is logged and the remaining writes still run.
        for (int i = 0; i < this.modules.size(); i++) {
            try {
                this.modulesRepository.updateLocalOrder(i, this.modules.get(i).getModuleID());
            } catch (Exception e) {
                Log.e("Error", "msg:" + e.getMessage());
            }
        }
        // Runs once after all the writes, whether or not any of them failed.
        this.modulesViewModel.onModulesReordered();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ModuleOrderBinding.inflate(inflater);
        return binding.getRoot();
    }

    void setupRecyclerView() {
        //get data
        modules = this.modulesRepository.getModules();

        //initAdapter
        adapter = new ModulesAdapter(this.getActivity(), modules);
        // Set the adapter and layout manager
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setItemAnimator(null);

        // Attach the item touch helper to the recycler view
        ItemMoveCallback callback = new ItemMoveCallback(new OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // A module whose ID is 0 stays fixed. A drag that would move it, or that would
                // land on its slot, is ignored and leaves the list unchanged.
                if (modules.get(toPosition).getModuleID() == 0)
                    return;
                if (modules.get(fromPosition).getModuleID() == 0) {
                    return;
                }

                // Removing and then inserting shifts the items between the two positions. For
                // example, moving index 2 to index 1 in [A, B, C] gives [A, C, B].
                ModulesModel item = modules.remove(fromPosition);
                modules.add(toPosition, item);
                adapter.notifyItemMoved(fromPosition, toPosition);

                saveModuleOrder();
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public static ModulesFragment newInstance() {
        return new ModulesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    void initRepository() {
        modulesRepository = new CorporateDbHelper(getActivity());
    }
}
