/*
 * Lets the user choose a warehouse location in one of two ways: pick a type (Zone, Rack, Bay, Bin)
 * and tap a row, or type or scan a code into the scan input. Four repository LiveData streams,
 * chosen by mode, fill the zone, rack, bay and bin lists. The list that matches selectedType is
 * copied into displayItems, which backs the location list. In "transfer_to" mode a confirmed
 * location starts createTransfer with the stock lines as JSON, and the outcome returns through
 * onTransferResult. In any other mode the location goes to a shared view model through
 * selectLocation.
 */
package transfer.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.ApiResult;
import ge.ErrorPresenter;
import app.ui.base.BaseDialogFragment;
import common.Resource;
import app.ui.binding.LocationSelectionBinding;
import com.google.gson.Gson;
import app.prefs2.AppPreferences;
import search.SearchDebouncer;
import app.stock.model.CatalogItem;
import app.stock.model.Product;
import app.stock.model.StockEntry;
import app.stock.model.StockItem;
import app.stock.model.StockRecord;
import app.stock.model.WmsRepository;
import app.utils.KeyboardUtils;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import app.warehouse.data.QuantityRecord;

import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferLocationRecyclerAdapter;
import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferLocationTypeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate reads its data with requireArguments, which throws when no arguments are set, so
 * instances must come from newInstance rather than the public no-arg constructor.
 */
public class TransferLocationFragment extends BaseDialogFragment {

    /**
     * Index into displayItems of the tapped row, or -1 when nothing is selected; it is reset to -1
     * each time displayItems is rebuilt.
     */
    private int selectedPosition = -1;
    private String sourceTag;
    private String mode;
    /**
     * Index into typeItems, where 0 is Zone, 1 Rack, 2 Bay and 3 Bin; it starts at 0 to match the
     * Zone entry that buildTypeItems marks as selected.
     */
    private int selectedType = 0;

    /**
     * Set only in "transfer_to" mode; its id and name are sent to createTransfer from both the
     * scan path and the submit path.
     */
    private QuantityRecord destinationLocation;
    private QuantityRecord sourceLocation;
    /**
     * Serialized to JSON with Gson and sent as the stock payload of createTransfer.
     */
    private ArrayList<StockItem> transferLines = new ArrayList<>();

    private ChatViewModel transferViewModel;
    private BookingFormViewModel submitViewModel;

    /**
     * True while the location list is not scrolling; afterTextChanged checks it before filtering.
     */
    private boolean isScrollIdle;
    private LocationSelectionBinding binding;
    private SearchDebouncer searchDebouncer;
    private TransferLocationRecyclerAdapter locationAdapter;
    private TransferLocationTypeRecyclerAdapter typeAdapter;

    private AppPreferences session;
    private WmsRepository locationRepository;

    /**
     * Rows for the selected type; each QuantityRecord holds id, name, barcode, title and the
     * item's index in its raw list.
     */
    private ArrayList<QuantityRecord> displayItems = new ArrayList<>();
    private ArrayList<QuantityRecord> typeItems = new ArrayList<>();
    /**
     * Raw lists, each fully replaced by its own repository observer.
     */
    private ArrayList<StockRecord> zoneItems = new ArrayList<>();
    private ArrayList<StockEntry> rackItems = new ArrayList<>();
    private ArrayList<Product> bayItems = new ArrayList<>();
    private ArrayList<CatalogItem> binItems = new ArrayList<>();

    public TransferLocationFragment() {
    }

    /**
     * objData layout: [0] source tag, [1] mode, then only for "transfer_to" also [2] source
     * location, [3] destination location and [4] the stock lines to move. Other modes may pass
     * just two elements. They are kept in the arguments and read back in onCreate.
     */
    private TransferLocationFragment(Object[] objData) {
        Bundle arguments = new Bundle();
        arguments.putString("sourceTag", (String) objData[0]);
        arguments.putString("mode", (String) objData[1]);
        if ("transfer_to".equalsIgnoreCase((String) objData[1])) {
            arguments.putSerializable("sourceLocation", (QuantityRecord) objData[2]);
            arguments.putSerializable("destinationLocation", (QuantityRecord) objData[3]);
            arguments.putSerializable("transferLines", (ArrayList<StockItem>) objData[4]);
        }
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceTag = requireArguments().getString("sourceTag");
        mode = requireArguments().getString("mode");
        if ("transfer_to".equalsIgnoreCase(mode)) {
            sourceLocation = (QuantityRecord) requireArguments().getSerializable("sourceLocation");
            destinationLocation = (QuantityRecord) requireArguments().getSerializable("destinationLocation");
            // ArrayList.addAll throws on a null list, so "transfer_to" arguments must always
            // include transferLines.
            transferLines.addAll((ArrayList<StockItem>) requireArguments().getSerializable("transferLines"));
        }
    }


    /**
     * Must run after initRepository and initViewModels, because it dereferences locationRepository
     * and submitViewModel; the view lifecycle owner stops the observers when the view is
     * destroyed.
     */
    private void bindViewModels() {
        // Each stream replaces one raw list and rebuilds displayItems only when that list's type
        // is the one on screen.
        locationRepository.observePutawayRecords(mode)
                .observe(getViewLifecycleOwner(), models -> onZoneLoaded(models));
        locationRepository.observePickRecords(mode)
                .observe(getViewLifecycleOwner(), models -> onRackLoaded(models));
        locationRepository.observeTransferRecords(mode)
                .observe(getViewLifecycleOwner(), models -> onBayLoaded(models));
        locationRepository.observeTransferSummaries(mode)
                .observe(getViewLifecycleOwner(), models -> onBinLoaded(models));

        submitViewModel.getTransferResult().observe(getViewLifecycleOwner(), resource -> onTransferResult(resource));
    }

    // Looks the scanned code up in zones, racks, bays and bins, in that order.
    private void findAndSubmitLocation(String barcode) {

        // Once found is set, the later lists are skipped, so a code present in several lists
        // resolves to the earliest one: a zone beats a bay with the same name.
        boolean found = false;
        QuantityRecord selectionType = new QuantityRecord();
        QuantityRecord selectedLocation = new QuantityRecord();

        for (StockRecord zone : zoneItems) {
            if (zone.getZoneName().equalsIgnoreCase(barcode)) {

                // typeItems positions 0 to 3 line up with the four lists searched here, so the
                // chosen type id runs from 1 for a zone to 4 for a bin.
                selectionType = typeItems.get(0);

                selectedLocation.setId(zone.getId());
                selectedLocation.setName(zone.getZoneName());
                found = true;
                break;
            }

        }

        if (!found) {
            for (StockEntry rack : rackItems) {
                if (rack.getRecordName().equalsIgnoreCase(barcode)) {

                    selectionType = typeItems.get(1);

                    selectedLocation.setId(rack.getId());
                    selectedLocation.setName(rack.getRecordName());
                    found = true;
                    break;
                }

            }
        }
        if (!found) {
            for (Product bay : bayItems) {
                // Bays and bins also match on barcode, while zones and racks match on name only;
                // the stored name is the item's name even when the barcode matched, so scanning a
                // bay's barcode records that bay's name, not the scanned text.
                if (bay.getName().equalsIgnoreCase(barcode) || bay.getBarcode().equalsIgnoreCase(barcode)) {

                    selectionType = typeItems.get(2);

                    selectedLocation.setId(bay.getId());
                    selectedLocation.setName(bay.getName());
                    found = true;
                    break;
                }

            }
        }
        if (!found) {
            for (CatalogItem bin : binItems) {
                if (bin.getName().equalsIgnoreCase(barcode) || bin.getBarcode().equalsIgnoreCase(barcode)) {

                    selectionType = typeItems.get(3);

                    selectedLocation.setId(bin.getId());
                    selectedLocation.setName(bin.getName());
                    found = true;
                    break;
                }

            }
        }

        // Triggers clearSearch, which empties the scan input and reopens the keyboard whether or
        // not a match was found; empty text that reaches onSearchQuery is ignored by its length
        // check.
        binding.header.clearIcon.performClick();

        if (found) {

            if ("transfer_to".equalsIgnoreCase(mode)) {
                // The dialog stays up until onTransferResult receives a resource with data.
                toggleProgressDialog(getContext(), getString(R.string.default_progress_alert), "Creating Transfer within location", true);

                Gson j = new Gson();

                String stock = j.toJson(transferLines);
                Log.d("hula", stock);

                // Sends the destination from the arguments plus the scanned location's type id and
                // name; the account, business, user, app and device ids come from the stored
                // session.
                submitViewModel.createTransfer(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(),
                        session.getInt("user_id"), session.getApkId(),
                        destinationLocation.getId(), destinationLocation.getName(),
                        selectionType.getId(),
                        selectedLocation.getName(), session.getDeviceId(),
                        stock);
            } else {

                // Outside "transfer_to", no transfer is created; the source tag, type entry and
                // location go to the shared view model instead.
                transferViewModel.selectLocation(new Object[]{sourceTag, selectionType, selectedLocation});

            }
        } else {

            showToast("No Location Found");
        }

    }

    /**
     * searchIcon runs onSearchCloseClicked, which shows the search bar, and searchCloseIcon runs
     * onSearchOpenClicked, which hides it; scannerIcon runs onClearClicked, which hides the search
     * bar and focuses the scan input.
     */
    private void setListeners() {
        binding.header.backIcon.setOnClickListener(this::onBackClicked);
        binding.header.searchIcon.setOnClickListener(this::onSearchCloseClicked);
        binding.header.scannerIcon.setOnClickListener(this::onClearClicked);
        binding.header.searchCloseIcon.setOnClickListener(this::onSearchOpenClicked);
        binding.header.clearIcon.setOnClickListener(this::clearSearch);
        binding.header.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text filter only runs while the list is idle, because the scroll listener
                // sets isScrollIdle to false for any non-idle scroll state.
                if (locationAdapter != null && isScrollIdle)
                    locationAdapter.getFilter().filter(s.toString());
            }

        });

        // The scanner icon is tinted with the primary color while the scan input has focus and
        // with the subtitle color otherwise.
        binding.header.scanInput.setOnFocusChangeListener(this::onSearchFocusChanged);

        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void selectType(int position) {

        // A tap on the type already selected does nothing, so the current list and any picked row
        // stay as they are.
        if (position != selectedType) {

            if (selectedType != -1) {

                typeItems.get(selectedType).setSelected(false);
                typeAdapter.notifyItemChanged(selectedType);
            }

            selectedType = position;
            typeItems.get(position).setSelected(true);
            typeAdapter.notifyItemChanged(selectedType);

            // A new adapter is built and selectedPosition is reset, so switching type drops a
            // pending pick: choosing rack row 3 and then tapping Bay leaves submit dimmed until a
            // bay is tapped.
            setupLocationList();

        }
    }

    /**
     * Dims submit to 0.5, the state onSubmitClicked treats as no selection, then copies the
     * selected type's raw list into displayItems.
     */
    private void buildDisplayItems() {

        selectedPosition = -1;
        binding.submitButton.setAlpha(0.5f);

        displayItems.clear();
        switch (selectedType) {
            case 0:

                for (int i = 0; i < zoneItems.size(); i++) {
                    StockRecord item = zoneItems.get(i);

                    // Zones and racks carry no barcode, so an empty string fills that field; the
                    // loop index is kept as the record's last value.
                    displayItems.add(new QuantityRecord(item.getId(), item.getZoneName(), "", item.getTitle(), i));
                }
                break;
            case 1:
                for (int i = 0; i < rackItems.size(); i++) {
                    StockEntry item = rackItems.get(i);

                    displayItems.add(new QuantityRecord(item.getId(), item.getRecordName(), "", item.getTitle(), i));
                }
                break;
            case 2:
                for (int i = 0; i < bayItems.size(); i++) {
                    Product item = bayItems.get(i);

                    displayItems.add(new QuantityRecord(item.getId(), item.getName(), item.getBarcode(), item.getTitle(), i));
                }
                break;
            case 3:
                for (int i = 0; i < binItems.size(); i++) {
                    CatalogItem item = binItems.get(i);

                    displayItems.add(new QuantityRecord(item.getId(), item.getName(),
                            item.getBarcode(), item.getTitle(), i));
                }
                break;
        }
    }

    /**
     * Ids 1 to 4 are what createTransfer receives as the location type; the order must stay Zone,
     * Rack, Bay, Bin, because the rest of the class indexes typeItems by 0 to 3.
     */
    private void buildTypeItems() {
        typeItems.clear();
        typeItems.add(new QuantityRecord(1, "Zone", true));
        typeItems.add(new QuantityRecord(2, "Rack", false));
        typeItems.add(new QuantityRecord(3, "Bay", false));
        typeItems.add(new QuantityRecord(4, "Bin", false));
    }

    /**
     * Runs when the view is created and again on every type change, each time replacing the
     * adapter and resetting the selection.
     */
    private void setupLocationList() {
        buildDisplayItems();
        locationAdapter = new TransferLocationRecyclerAdapter(getContext(), displayItems,
                args -> onLocationAdapterEvent(args));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.locationRecycler.setLayoutManager(mLayoutManager);
        binding.locationRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.locationRecycler.setAdapter(locationAdapter);

        // Keeps isScrollIdle in step with the list's scroll state; any state other than idle
        // blocks the text filter until scrolling stops.
        binding.locationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (!isScrollIdle)
                        isScrollIdle = true;


                } else {
                    if (isScrollIdle)
                        isScrollIdle = false;

                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The type list is horizontal; with no item animator, the notifyItemChanged calls in
     * selectType swap the highlight without a change animation.
     */
    private void setupTypeList() {
        buildTypeItems();
        typeAdapter = new TransferLocationTypeRecyclerAdapter(getContext(), typeItems,
                args -> onTypeAdapterEvent(args));

        RecyclerView.LayoutManager typeLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.typeRecycler.setLayoutManager(typeLayoutManager);
        binding.typeRecycler.setItemAnimator(null);
        binding.typeRecycler.setAdapter(typeAdapter);


    }

    private void setupSearchUi() {

        // The title and submit label depend only on whether the mode is "transfer_to".
        if ("transfer_to".equalsIgnoreCase(mode)) {
            binding.header.titleText.setText(getString(R.string.transfer_location_to_selection_title));
            binding.submitButton.setText(getString(R.string.transfer_location_to_selection_submit));
        } else {
            binding.header.titleText.setText(getString(R.string.transfer_location_from_selection_title));
            binding.submitButton.setText(getString(R.string.transfer_location_from_selection_submit));
        }

        binding.header.backIcon.setImageResource(R.drawable.back);
        binding.header.searchIcon.setVisibility(View.VISIBLE);
        binding.header.scannerIcon.setImageResource(R.drawable.scanner_icon);
        binding.header.scannerIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        binding.header.scannerIcon.setVisibility(View.VISIBLE);

        // Starts as true so the text filter works before the list has ever been scrolled.
        isScrollIdle = true;

        // Text in scanInput reaches findAndSubmitLocation through the onSearchQuery callback
        // registered here; loadingView is handed to the debouncer and hidden again in
        // onSearchQuery.
        searchDebouncer = SearchDebouncer.attach(binding.header.scanInput, binding.loadingView);
        searchDebouncer.setCallback(s -> onSearchQuery(s), 100);

        binding.header.scanInput.setText("");

        KeyboardUtils.showKeyboard(getActivity(), binding.header.scanInput);
    }

    /**
     * A "select" event passes the tapped and filtered positions straight back to the adapter's
     * updateSelection. An "update_selection" event stores the chosen index in selectedPosition and
     * raises submit to full opacity.
     */
    private void onLocationAdapterEvent(Object[] args) {
        String cmd = (String) args[0];

        if (cmd.equals("select")) {
            int currentSelectedPosition = (int) args[1];
            int filteredPosition = (int) args[2];
            locationAdapter.updateSelection(cmd, currentSelectedPosition, filteredPosition);
        } else if ("update_selection".equalsIgnoreCase(cmd)) {

            selectedPosition = (int) args[1];
            binding.submitButton.setAlpha(1f);
        }
    }

    /**
     * Only "select" events are handled; the position is passed to selectType, which ignores a
     * repeat of the current type.
     */
    private void onTypeAdapterEvent(Object[] args) {
        String cmd = (String) args[0];
        if (cmd.equals("select")) {
            int position = (int) args[1];
            selectType(position);
        }

    }

    /**
     * Hides the loading view first; empty text never starts a lookup.
     */
    private void onSearchQuery(String barcode) {

        setProgressVisible(binding.loadingView, false);

        if (barcode.length() > 0) {
            findAndSubmitLocation(barcode);
        }
    }

    /**
     * Repeats the zone branch of buildDisplayItems when zones are on screen and also clears the
     * adapter's highlight, so a refresh leaves no stale selection. The adapter is notified even
     * when another type is shown.
     */
    private void onZoneLoaded(List<StockRecord> locationDetails) {
        zoneItems.clear();
        zoneItems.addAll(locationDetails);
        if (selectedType == 0) {
            selectedPosition = -1;
            binding.submitButton.setAlpha(0.5f);
            if (locationAdapter != null) locationAdapter.clearSelection();
            displayItems.clear();
            for (int i = 0; i < zoneItems.size(); i++) {
                StockRecord item = zoneItems.get(i);

                displayItems.add(new QuantityRecord(item.getId(), item.getZoneName(), "", item.getTitle(), i));
            }
        }

        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same refresh as onZoneLoaded, for racks shown at type index 1.
     */
    private void onRackLoaded(List<StockEntry> locationDetails) {
        rackItems.clear();
        rackItems.addAll(locationDetails);
        if (selectedType == 1) {
            selectedPosition = -1;
            binding.submitButton.setAlpha(0.5f);
            if (locationAdapter != null) locationAdapter.clearSelection();
            displayItems.clear();
            for (int i = 0; i < rackItems.size(); i++) {
                StockEntry item = rackItems.get(i);

                displayItems.add(new QuantityRecord(item.getId(), item.getRecordName(), "", item.getTitle(), i));
            }
        }

        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same refresh as onZoneLoaded, for bays at type index 2, keeping their barcodes for display.
     */
    private void onBayLoaded(List<Product> locationDetails) {
        bayItems.clear();
        bayItems.addAll(locationDetails);
        if (selectedType == 2) {
            selectedPosition = -1;
            binding.submitButton.setAlpha(0.5f);
            if (locationAdapter != null) locationAdapter.clearSelection();
            displayItems.clear();
            for (int i = 0; i < bayItems.size(); i++) {
                Product item = bayItems.get(i);

                displayItems.add(new QuantityRecord(item.getId(), item.getName(), item.getBarcode(), item.getTitle(), i));
            }
        }

        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same refresh as onZoneLoaded, for bins at type index 3.
     */
    private void onBinLoaded(List<CatalogItem> locationDetails) {
        binItems.clear();
        binItems.addAll(locationDetails);
        if (selectedType == 3) {
            selectedPosition = -1;
            binding.submitButton.setAlpha(0.5f);
            if (locationAdapter != null) locationAdapter.clearSelection();
            displayItems.clear();
            for (int i = 0; i < binItems.size(); i++) {
                CatalogItem item = binItems.get(i);

                displayItems.add(new QuantityRecord(item.getId(), item.getName(), item.getBarcode(), item.getTitle(), i));
            }
        }

        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only in "transfer_to" mode. A resource without data leaves the progress dialog showing.
     * With data, the dialog closes, and either the error is shown with its detail and code or
     * completeTransfer is called on the shared view model.
     */
    private void onTransferResult(Resource resource) {
        if ("transfer_to".equalsIgnoreCase(mode)) {
            ApiResult object = null;
            if ((object = (ApiResult) resource.getData()) != null) {
                toggleProgressDialog(getContext(), getString(R.string.default_progress_alert), "Creating Transfer within location", false);

                if (object.isFailed()) {
                    ErrorPresenter.showStatusError(getActivity(), binding.parentLayout, object.getDetail(), object.getCode());
                } else {
                    transferViewModel.completeTransfer();
                }
            }
        }
    }

    /**
     * Also used by findAndSubmitLocation through a programmatic click on the clear icon, so the
     * next scan starts from an empty field.
     */
    private void clearSearch(View view) {
        binding.header.scanInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.header.scanInput);
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {

        if (hasFocus) {
            binding.header.scannerIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            binding.header.scannerIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.subTitle), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Full opacity works as the selection flag: setAlpha(1f) is called only on an
     * "update_selection" event, and every rebuild resets it to 0.5. For example, selecting row 2
     * of the Bin list sends type id 4 and the name from displayItems.get(2).
     */
    private void onSubmitClicked(View view) {

        if (binding.submitButton.getAlpha() == 1f) {
            if ("transfer_to".equalsIgnoreCase(mode)) {
                toggleProgressDialog(getContext(), getString(R.string.default_progress_alert), "Creating Transfer within location", true);

                Gson j = new Gson();

                String stock = j.toJson(transferLines);
                Log.d("hula", stock);

                // Same request as the scan path in findAndSubmitLocation, except the type and name
                // come from the list selection rather than a scanned code.
                submitViewModel.createTransfer(binding.parentLayout, session.getSelectedAccountId(), session.getSelectedBusinessId(),
                        session.getInt("user_id"), session.getApkId(),
                        destinationLocation.getId(), destinationLocation.getName(),
                        typeItems.get(selectedType).getId(),
                        displayItems.get(selectedPosition).getName(), session.getDeviceId(),
                        stock);
            } else {

                transferViewModel.selectLocation(new Object[]{sourceTag, typeItems.get(selectedType), displayItems.get(selectedPosition)});

            }

        } else
            showToast("Please select transfer location");
    }

    /**
     * Back does not dismiss the dialog here; it only calls triggerPing on the shared view model.
     */
    private void onBackClicked(View view) {

        transferViewModel.triggerPing();
    }

    /**
     * Starts by clearing the scan input, then swaps the title bar for the search bar and focuses
     * the text filter input.
     */
    private void onSearchCloseClicked(View view) {
        binding.header.clearIcon.performClick();
        binding.header.titleLayout.setVisibility(View.GONE);
        binding.header.searchLayout.setVisibility(View.VISIBLE);
        binding.header.searchInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.header.searchInput);
    }

    private void onClearClicked(View view) {
        // Clicking searchCloseIcon runs onSearchOpenClicked, which restores the title bar and
        // clears both inputs before the scan input is focused.
        binding.header.searchCloseIcon.performClick();
        binding.header.scanInput.setText("");
        KeyboardUtils.showKeyboard(getActivity(), binding.header.scanInput);
    }

    private void onSearchOpenClicked(View view) {
        binding.header.titleLayout.setVisibility(View.VISIBLE);
        binding.header.searchLayout.setVisibility(View.GONE);
        binding.header.searchInput.setText("");
        binding.header.scanInput.setText("");

        KeyboardUtils.showKeyboard(getActivity(), binding.header.scanInput);
    }

    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity get the same instances. The fragment must be attached here, because bindViewModels
     * dereferences submitViewModel.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            transferViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            submitViewModel = new ViewModelProvider(getActivity()).get(BookingFormViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LocationSelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The session must exist before any transfer is submitted, since both submit paths read
        // ids from it.
        session = AppPreferences.getInstance(getContext());

        initRepository();

        // Runs before the lists are built, so isScrollIdle and the debouncer are ready before any
        // text arrives.
        setupSearchUi();

        initViewModels();
        bindViewModels();
        setListeners();
        // The type entries must exist before a scan or submit indexes typeItems; setupLocationList
        // then builds the Zone list from whatever zone data has already arrived.
        setupTypeList();
        setupLocationList();

    }


    private void initRepository() {
        locationRepository = new WmsRepository(getContext());
    }

    /**
     * Uses a private constructor that keeps the data in the arguments, so the fields are restored
     * if the system re-creates the fragment.
     */
    public static TransferLocationFragment newInstance(Object[] objData) {

        TransferLocationFragment fragment = new TransferLocationFragment(objData);

        return fragment;
    }
}
