/*
 * Hosts a tabbed pager for one warehouse list, picked by a kind key. onCreateView inflates that
 * kind's layout binding and copies its toolbar, tab layout and pager into shared fields.
 * onViewCreated then wires the toolbar, sets the kind's pager adapter and links the tabs to it.
 * Kind, title and document travel in the arguments bundle, so a fragment rebuilt through the empty
 * constructor gets them back. The pages never call this fragment: they read the activity-scoped
 * BookingFormViewModel, and the back button reaches the activity through the activity-scoped
 * ChatViewModel.
 */
package app.wms;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.google.android.material.tabs.TabLayout;

import app.pager.WmsTransferPagerAdapter;
import app.stock.model.OrderBundle;
import app.stock.pager.PhysicalStockPagerAdapter;
import app.stock.pager.WmsStockPagerAdapter;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.DestructionParentBinding;
import app.ui.binding.FragmentSalesParentBinding;
import app.ui.binding.StockParentBinding;
import app.ui.binding.StockTakingItemParentBinding;
import app.ui.binding.ToolbarElearningBinding;
import app.ui.binding.TransferItemParentBinding;
import app.ui.binding.TransferParentBinding;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import transfer.TransferPagerAdapter;
import ui.salesorder.SalesListPagerAdapter;

/**
 * The parent screen of the warehouse pagers that have none of their own: the transfers list,
 * a transfer between locations (TBL), the stock-taking documents, the counting tabs of one
 * stock-taking document, the destruction orders, and the sales orders or the sales returns.
 * It shows the title, the tabs and a search field, and posts the selected tab and the search text
 * on BookingFormViewModel, where the pages read them.
 */
public class WmsTabsFragment extends BaseDialogFragment {

    /**
     * Kind keys for newInstance. onCreateView picks the layout by them and createAdapter picks the
     * pager. TRANSFERS has no case of its own and reaches both switches' default branch, like any
     * string not listed here.
     */
    public static final String TRANSFERS = "transfers";
    public static final String TBL = "tbl";
    public static final String STOCK = "stock";
    public static final String STOCK_ITEMS = "stock_items";
    public static final String DESTRUCTION = "destruction";
    public static final String SALES = "sales";
    public static final String RETURNS = "returns";

    /**
     * Filled from the arguments in onCreateView and read again in onViewCreated and createAdapter.
     * document stays null for the kinds that have no document.
     */
    private String kind;
    private String title;
    private OrderBundle document;
    /**
     * Taken from whichever binding onCreateView inflated, so everything after onCreateView works
     * the same for every kind, whatever the layout's own field names are.
     */
    private ToolbarElearningBinding toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ChatViewModel navigationViewModel;
    private BookingFormViewModel tabViewModel;

    public WmsTabsFragment() {
    }

    /** document: the OrderBundle of a TBL transfer or of a stock-taking document, else null. */
    public static WmsTabsFragment newInstance(String kind, String title, OrderBundle document) {
        // Everything goes in the arguments bundle and nothing into fields, because the system may
        // rebuild the fragment through the empty constructor and then hands back only the bundle;
        // the document must therefore be Serializable.
        WmsTabsFragment fragment = new WmsTabsFragment();
        Bundle args = new Bundle();
        args.putString("kind", kind);
        args.putString("title", title);
        args.putSerializable("document", document);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in onViewCreated, because the switch below needs the kind to
        // choose the layout before any view exists.
        kind = requireArguments().getString("kind");
        title = requireArguments().getString("title");
        document = (OrderBundle) requireArguments().getSerializable("document");
        View root;
        // A switch on a String throws a NullPointerException when the value is null, so every
        // caller must pass a non-null kind.
        switch (kind) {
            case STOCK: {
                StockParentBinding b = StockParentBinding.inflate(inflater, container, false);
                root = b.getRootView(); toolbar = b.toolbar; tabLayout = b.tabLayout; viewPager = b.viewPager;
                break;
            }
            case STOCK_ITEMS: {
                StockTakingItemParentBinding b = StockTakingItemParentBinding.inflate(inflater, container, false);
                root = b.getRoot(); toolbar = b.toolbar; tabLayout = b.tabLayout; viewPager = b.viewPager;
                break;
            }
            case DESTRUCTION: {
                DestructionParentBinding b = DestructionParentBinding.inflate(inflater, container, false);
                root = b.getRoot(); toolbar = b.toolbar; tabLayout = b.tabLayout; viewPager = b.viewPager;
                break;
            }
            // Sales orders and sales returns share one layout, whose fields carry other names;
            // only createAdapter tells the two kinds apart.
            case SALES:
            case RETURNS: {
                FragmentSalesParentBinding b = FragmentSalesParentBinding.inflate(inflater, container, false);
                root = b.getRoot(); toolbar = b.salesParentToolbar; tabLayout = b.salesParentTabLayout; viewPager = b.salesParentViewPager;
                break;
            }
            case TBL: {
                TransferItemParentBinding b = TransferItemParentBinding.inflate(inflater, container, false);
                root = b.getRoot(); toolbar = b.toolbar; tabLayout = b.tabLayout; viewPager = b.viewPager;
                break;
            }
            // Covers TRANSFERS and any unknown kind, which therefore get the transfers layout
            // rather than a failure.
            default: {
                TransferParentBinding b = TransferParentBinding.inflate(inflater, container, false);
                root = b.getRoot(); toolbar = b.toolbar; tabLayout = b.tabLayout; viewPager = b.viewPager;
                break;
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken with requireActivity(), so these are the same instances MainView and the child
        // pages hold; a fragment-scoped provider would create private copies that nobody else
        // observes.
        navigationViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        tabViewModel = new ViewModelProvider(requireActivity()).get(BookingFormViewModel.class);

        toolbar.titleText.setText(title);
        toolbar.backButton.setImageResource(R.drawable.back);
        toolbar.searchButton.setVisibility(View.VISIBLE);
        // The back button does not pop anything itself: it hands the request to the
        // activity-scoped view model, and the activity's navigation observers do the pop.
        toolbar.backButton.setOnClickListener(v -> navigationViewModel.triggerPing());
        // Search only swaps the title row for the search row; nothing is filtered until text is
        // typed.
        toolbar.searchButton.setOnClickListener(v -> {
            toolbar.titleLayout.setVisibility(View.GONE);
            toolbar.searchLayout.setVisibility(View.VISIBLE);
        });
        toolbar.closeSearchButton.setOnClickListener(v -> {
            // The text is cleared before the rows are swapped back. Through the watcher below this
            // posts an empty query, so the pages drop their filter when the search closes.
            toolbar.searchInput.setText("");
            toolbar.titleLayout.setVisibility(View.VISIBLE);
            toolbar.searchLayout.setVisibility(View.GONE);
        });
        toolbar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Each edit posts the whole current text, not the change. Pages that observe the query
            // filter on every keystroke, and clearing the field posts an empty string.
            @Override public void afterTextChanged(Editable s) { tabViewModel.setSearchQuery(s.toString()); }
        });

        // Tab 0 is posted before the adapter is set, so pages created by setAdapter find tab 0 in
        // the shared view model and not a tab left there by an earlier screen, since the view
        // model outlives this fragment.
        selectTab(0);
        viewPager.setAdapter(createAdapter(getChildFragmentManager()));
        // A high offscreen limit keeps every page of these pagers alive, so each keeps observing
        // the shared tab, search and booking values. DestructionOrderFragment, for example,
        // compares its position with the selected tab before it takes a booking result.
        viewPager.setOffscreenPageLimit(10);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab taps and
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both a swipe and a tab tap end here, so the pages always see the tab that is on
                // screen.
                selectTab(position);
            }
        });
    }

    /**
     * STOCK_ITEMS and TBL get the document their pages list. Two adapters share the simple name
     * TransferPagerAdapter: TBL uses the fully qualified app.transfer one, while the default uses
     * the imported one.
     */
    private PagerAdapter createAdapter(FragmentManager fm) {
        switch (kind) {
            case STOCK: return new WmsStockPagerAdapter(getContext(), fm);
            case STOCK_ITEMS: return new PhysicalStockPagerAdapter(getContext(), document, fm);
            case DESTRUCTION: return new WmsTransferPagerAdapter(getContext(), fm);
            case SALES:
            // One adapter serves both kinds and receives "sr" for returns and "so" for orders.
            case RETURNS: return new SalesListPagerAdapter(getContext(), RETURNS.equals(kind) ? "sr" : "so", fm);
            case TBL: return new app.transfer.TransferPagerAdapter(getContext(), document, fm);
            default: return new TransferPagerAdapter(getContext(), fm);
        }
    }

    /** The pages read the selected tab under these names (lists, destruction list, the rest). */
    private void selectTab(int position) {
        // The same position is posted under three names, because different page kinds observe
        // different LiveData. Posting fewer names would leave some page kinds on a stale tab.
        tabViewModel.setTransferListTab(position);
        tabViewModel.setDestructionListTab(position);
        tabViewModel.setSelectedTab(position);
    }

    @Override
    public void onDestroy() {
        // The query lives in the activity-scoped view model, so it is cleared here or the next
        // screen's pages would start filtered. The null check covers a fragment destroyed before
        // onViewCreated assigned the view model.
        if (tabViewModel != null) tabViewModel.setSearchQuery("");
        super.onDestroy();
    }
}
