/*
 * Shows one page of stock-taking documents filtered by mode. newInstance stores the title and mode
 * as arguments, and onViewCreated reads them, builds the adapter over a local list and subscribes
 * to two streams tied to the view's lifecycle. Search text from one activity-scoped view model is
 * passed to the repository. Each list the repository emits is filtered into the local list before
 * the adapter is refreshed. Taps go to a second activity-scoped view model.
 */
package app.stock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormedor.corporate.helpers.wms.adapter.physicalstock.StockRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.stock.model.OrderBundle;
import app.stock.model.WmsRepository;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.StockBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;

/**
 * One tab of the physical stock-taking documents (WmsStockPagerAdapter): mode 0 lists the
 * documents not yet complete (status other than 2), mode 1 the complete ones. A tap opens the
 * document's items.
 */
public class StockListFragment extends BaseDialogFragment {

    private StockBinding binding;
    private WmsRepository repository;
    private ChatViewModel navigationViewModel;
    private BookingFormViewModel filterViewModel;
    private StockRecyclerAdapter adapter;
    private final ArrayList<OrderBundle> documents = new ArrayList<>();
    private String title;
    private int mode;

    public StockListFragment() {
    }

    /**
     * Arguments travel in a Bundle so they survive the framework recreating the fragment, and
     * onViewCreated reads them back.
     */
    public static StockListFragment newInstance(String title, int mode) {
        StockListFragment fragment = new StockListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StockBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            // Without arguments the title stays null and mode stays 0, and getInt also gives 0 for
            // a missing key, so the page defaults to incomplete documents.
            mode = args.getInt("mode");
        }
        repository = new WmsRepository(getContext());
        // Both view models are scoped to the activity, so the tabs and the parent screen share the
        // same instances.
        navigationViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(BookingFormViewModel.class);

        // The parent screen carries the toolbar; the page shows the list or its empty title.
        binding.toolbar.getRoot().setVisibility(View.GONE);
        binding.emptyTitle.setText(title);

        adapter = new StockRecyclerAdapter(getContext(), mode, documents, this::onItemAction);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        filterViewModel.getSearchQuery().observe(getViewLifecycleOwner(), this::onSearchQuery);
        repository.observeItemsByName().observe(getViewLifecycleOwner(), this::onDocumentsLoaded);
    }

    private void onSearchQuery(Resource<String> query) {
        String text = query.peekContent();
        // A null query is skipped, so the repository is not called.
        if (text != null) repository.setSearchQuery(text);
    }

    private void onDocumentsLoaded(List<OrderBundle> list) {
        documents.clear();
        for (OrderBundle document : list) {
            // A document is kept when its being complete matches the mode. In mode 0, status 1
            // gives false == false and is kept, while status 2 gives true == false and is dropped.
            // Any nonzero mode keeps only status 2.
            if ((document.getOrder().getStatus() == 2) == (mode != 0)) documents.add(document);
        }
        adapter.notifyDataSetChanged();
        // Exactly one of the list and the empty title is visible.
        binding.recyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyTitle.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** "view" and "view_item" both open the document's items (counting tabs). */
    private void onItemAction(Object[] action) {
        // Only action[1] is read, and it must be a boxed Integer. It indexes the filtered
        // documents list, not the repository's full list.
        int position = (int) action[1];
        navigationViewModel.showOrderItems(new Object[]{documents.get(position)});
    }
}
