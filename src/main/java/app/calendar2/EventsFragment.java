/*
 * Shows a calendar with an event list for one feature, loading events either for the calendar page
 * on screen or for a range of two tapped days. Results arrive through three DashboardViewModel
 * LiveData streams observed in initViews: page loads come through refreshEvents and
 * handleEventsUpdate, range loads through fetchEvents and handleEventsResponse, and event types
 * for the filter screen through handleEventTypesResponse. Both event handlers refill the events
 * list that the adapter shows directly, sort it by status and re-run any calendar filter. Search
 * text and the filter screen's choice go to EventsAdapter, and back, details and filter navigation
 * go through ChatViewModel.
 */
package app.calendar2;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter;

import ge.ApiResult;
import ge.ErrorPresenter;

import app.ui.binding.CorporateCalendarScreenBinding;

import app.corporate.storage.CorporateDbHelper;

import app.home.menu.HomeMenuFragment;

import app.hrm.HrmUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import app.prefs2.AppPreferences;

import common.Resource;

import app.utils.KeyboardUtils;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;

public class EventsFragment extends HomeMenuFragment {



    /**
     * Activity-scoped model used only for navigation: back, event details and the filter screen.
     */
    private ChatViewModel navViewModel;
    /**
     * Activity-scoped model that performs the loads and holds the LiveData observed in initViews.
     */
    private DashboardViewModel eventViewModel;
    /**
     * Created once per fragment instance and reused when the view is rebuilt, so its filter state
     * survives.
     */
    EventsAdapter eventsAdapter;
    String START_DATE_KEY = "START_DATE";
    String END_DATE_KEY = "END_DATE";
    /**
     * Range picked by day taps; updateDateRangeLabel fetches events only once both ends are set.
     */
    Calendar startDate = null;
    Calendar endDate = null;
    /**
     * The same object is the adapter's allEvents, so clearing or filling it here changes the
     * unfiltered rows; each change is followed by a notify or a refilter.
     */
    ArrayList<EventResponseModel.Event> events =new ArrayList<>();
    /**
     * Event types handed to the filter screen; they are filled by handleEventTypesResponse.
     */
    ArrayList<EventResponseModel.EventTypesResponseModel.EventType> eventTypes =new ArrayList<>();
    ArrayList<EventResponseModel.Event> eventBackup =new ArrayList<>();
    AppPreferences userSession = null;
    ArrayList<LocationResponseModel.Location> locations=new ArrayList<>();
    /**
     * The fragment's copy of the filter, passed to the filter screen. A reset replaces it with a
     * new empty filter, while the adapter's filter becomes null.
     */
    CalenderFilter calendarFilter = new  CalenderFilter();
    int featureId;
    /**
     * Replaced in onCreate from the arguments; its screenDataStatus decides whether loading is
     * allowed.
     */
    FeaturesModel features  =new FeaturesModel();
    CorporateCalendarScreenBinding binding;
    private CorporateDbHelper dbHelper;
    /**
     * params[0] must be a FeaturesModel; an empty array or another type throws here, before any
     * view exists. The feature is kept in the arguments too, so a screen the system recreates
     * through the no-argument constructor keeps it.
     */
    public EventsFragment(Object[] params) {

        features =(FeaturesModel) params[0];
        featureId =features.getFeatureID();
        Bundle args = new Bundle();
        args.putSerializable("features", features);
        setArguments(args);


    }

    /**
     * Used when the system recreates the fragment; onCreate then reads features back from the
     * arguments.
     */
    public EventsFragment() {
    }


    /**
     * Creates the helper once and opens its database. An SQLException on open is printed and
     * otherwise ignored, and dbHelper stays set.
     */
    private void initDatabase() {
        if (dbHelper == null) {
            dbHelper = new CorporateDbHelper(getContext());
            if (!dbHelper.isDatabaseOpen()) {
                try {
                    dbHelper.openDatabase();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the result of fetchEvents for a picked range. A set flag means the load is running,
     * so progress is shown with a timeout. Otherwise progress is hidden and the code shows either
     * the error or the new payload in events.
     */
    private void handleEventsResponse(Resource response) {
        ApiResult apiResult = (ApiResult) response.getData();
        if (apiResult != null) {
            if (apiResult.isFlag()) {
                toggleProgressDialogWithTimeout(getContext(),getString(R.string.loading_events),getString(R.string.progress_please_wait),true,true);
            }else {
                toggleProgressDialog(getContext(),getString(R.string.loading_events),getString(R.string.progress_please_wait),false);
                if(apiResult.isFailed()){

                    ErrorPresenter.showStatusError(getActivity(),binding.getRootView(),apiResult.getDetail(),apiResult.getCode());
                }
                else {
                    EventResponseModel data = (EventResponseModel) apiResult.getPayload();
                    // The list is cleared before the payload is checked, so a null payload also
                    // leaves it empty.
                    events.clear();
                    if(data !=null){

                        if(data.getEventList() !=null && data.getEventList().size()>0){

                            events.clear();
                            events.addAll(data.getEventList());
                            // Statuses are set and the list sorted before the adapter redraws or
                            // refilters it.
                            sortEventsByStatus();
                            // A chosen filter applies to the new list as well
                            if (eventsAdapter.calendarFilter != null) eventsAdapter.applyFilter(eventsAdapter.calendarFilter, binding.emptyText); else eventsAdapter.notifyDataSetChanged();
                            // events is non-empty here, so this call ends with the empty text
                            // hidden.
                            showEmptyMessage(getString(R.string.no_events_found));

                        }
                        else {

                            // An empty result still clears and redraws the list; the empty text is
                            // not updated on this path.
                            events.clear();
                            sortEventsByStatus();
                            eventsAdapter.notifyDataSetChanged();

                        }
                    }
                }




            }
        }
    }

    /**
     * Handles the result of refreshEvents from loadEventsForPage, and also rebuilds the calendar
     * dots. A null or empty payload changes nothing, leaving the list that loadEventsForPage
     * cleared.
     */
    private void handleEventsUpdate(Resource response) {
        ApiResult apiResult = (ApiResult) response.getData();
        if (apiResult != null) {
            if (apiResult.isFlag()) {
                toggleProgressDialog(getContext(),getString(R.string.loading_events),getString(R.string.progress_please_wait),true);

            }else {
                toggleProgressDialog(getContext(),getString(R.string.loading_events),getString(R.string.progress_please_wait),false);

                if(apiResult.isFailed()){

                    ErrorPresenter.showStatusError(getActivity(),binding.getRootView(),apiResult.getDetail(),apiResult.getCode());
                }
                else {
                    EventResponseModel data = (EventResponseModel) apiResult.getPayload();
                    if(data !=null){
                        if(data.getEventList() !=null && data.getEventList().size()>0){
                            updateCalendarEvents(data.getEventList());
                            events.clear();
                            events.addAll(data.getEventList());
                            sortEventsByStatus();
                            // A chosen filter applies to the new list as well
                            if (eventsAdapter.calendarFilter != null) eventsAdapter.applyFilter(eventsAdapter.calendarFilter, binding.emptyText); else eventsAdapter.notifyDataSetChanged();
                            showEmptyMessage(getString(R.string.no_events_found));
                        }
                    }
                }




            }
        }
    }


    /**
     * Replaces eventTypes only with a non-empty payload, so earlier types stay when the result is
     * empty. No progress dialog is shown for this load.
     */
    private void handleEventTypesResponse(Resource response) {
        ApiResult apiResult = (ApiResult) response.getData();
        if (apiResult != null) {


                 if(apiResult.isFailed()){

                    ErrorPresenter.showStatusError(getActivity(),binding.getRootView(),apiResult.getDetail(),apiResult.getCode());
                }
                else {
                    EventResponseModel.EventTypesResponseModel data = (EventResponseModel.EventTypesResponseModel) apiResult.getPayload();
                    if(data !=null){

                        if(data.getEventTypes() !=null && data.getEventTypes().size()>0){

                            eventTypes.clear();
                            eventTypes.addAll(data.getEventTypes());

                        }
                    }
                }




            }
        }


    /**
     * Only screenDataStatus 1 allows loading the page events and the event types; any other value
     * shows the no-access message.
     */
    private void loadDataIfAllowed() {
        if (features.getScreenDataStatus() == 1) {
            loadEventsForPage();
            fetchEventTypes();

        } else {
            KeyboardUtils.showMessage(getActivity(), getString(R.string.no_data_access));
        }
    }


    /**
     * Scoped to the activity, so the models are shared with other fragments of the same activity;
     * without an activity both stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            navViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            eventViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
        }
    }

    /**
     * Order matters: the view models must exist before initViews registers its observers, and
     * every view is set up before any data is requested.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession=AppPreferences.getInstance(getActivity());
        initViewModels();
        initDatabase();

        setupHeader();
        setupSearch();
        setupCalendar();
        setupRecyclerView();
        initViews();

        // Runs 480 ms later on this thread's Handler, after the observers above are registered.
        new Handler().postDelayed(this::loadDataIfAllowed, 480);
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * added again for a new view.
     */
    void initViews(){
        eventViewModel.getEventsLiveData().observe(getViewLifecycleOwner(), response -> handleEventsResponse(response));
        eventViewModel.getRefreshResultsLiveData().observe(getViewLifecycleOwner(), response -> handleEventsUpdate(response));
        eventViewModel.getEventTypesLiveData().observe(getViewLifecycleOwner(), response -> handleEventTypesResponse(response));

    }
    /**
     * Loads the picked range; updateDateRangeLabel calls this only when both dates are set. The
     * result arrives in handleEventsResponse.
     */
    void fetchEvents(){

        if (features.getScreenDataStatus() == 0) {
            return;
        }
        eventViewModel.fetchEvents(binding.getRootView(),
                userSession.getSelectedAccountId(),
                userSession.getApkId(),
                userSession.getInt("user_id"),
                featureId,
                HrmUtils.formatDateWithPattern(startDate,"YYYY-MM-DD"),
                HrmUtils.formatDateWithPattern(endDate,"YYYY-MM-DD"));

    }
    /**
     * Results arrive in handleEventTypesResponse; loadDataIfAllowed checks screenDataStatus before
     * calling this.
     */
    void fetchEventTypes(){

        eventViewModel.fetchEventTypes(binding.getRootView(), userSession.getSelectedAccountId(),
                userSession.getApkId(),
                userSession.getInt("user_id"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the fragment framework attaches the returned view.
        binding =CorporateCalendarScreenBinding.inflate(inflater);
        return binding.getRootView();
    }


    /**
     * Loads the span from the current page date to 30 days after it. For example, a page dated 1
     * March gives a request and label that end on 31 March. The result arrives in
     * handleEventsUpdate.
     */
    void loadEventsForPage(){

        if (features.getScreenDataStatus() == 0) {
            return;
        }
        // Old rows are removed and redrawn before the request, so they do not stay on screen while
        // the new page loads.
        events.clear();
        sortEventsByStatus();
        eventsAdapter.notifyDataSetChanged();
        Calendar firstDate = binding.calendarView.getCurrentPageDate();

        // Convert to yyyy-mm-dd format
        String start = HrmUtils.formatDateWithPattern(firstDate,"YYYY-MM-DD");

        // firstDate is moved in place, so start is formatted before this line and start2 is
        // rebuilt by parsing start.
        firstDate.add(Calendar.DATE, 30);

        String start2 = HrmUtils.formatDateSlash(HrmUtils.parseDate(start));
        String end2 = HrmUtils.formatDateSlash(firstDate);

        binding.dateText.setText(start2+" to "+end2);


        String end = HrmUtils.formatDateWithPattern(firstDate,"YYYY-MM-DD");


        eventViewModel.refreshEvents(binding.getRootView(),
                userSession.getSelectedAccountId(),
                userSession.getApkId(),
                userSession.getInt("user_id"),
                featureId,
                start,
                end);

    }


    void setupRecyclerView() {
        sortEventsByStatus();
        // The adapter outlives the view, so the filter chosen while the filter screen was shown stays on it
        if (eventsAdapter == null) eventsAdapter = new EventsAdapter(events, getActivity(), new EventsAdapter.OnEventClickListener() {
            @Override
            public void onEventClick(int position) {
                // The position is the adapter row, so it indexes the list the adapter shows (after
                // a search or filter, the rows left).
                navViewModel.openEventDetails(new Object[]{eventsAdapter.filteredEvents.get(position)});

            }
        });

        // A new view needs the layout manager and the existing adapter attached again.
        binding.eventsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.eventsRecycler.setAdapter(eventsAdapter);

    }

    void setupCalendar() {

        // The scroll area gets the screen height minus 60 dp.
        int desiredHeightPx = (int) KeyboardUtils.dpToPx(getActivity(), 60f);
        int screenHeight = KeyboardUtils.getScreenHeight();
        int newHeight = screenHeight - desiredHeightPx;
        ViewGroup.LayoutParams params = binding.nestedScrollView.getLayoutParams();
        params.height = newHeight;
        binding.nestedScrollView.setLayoutParams(params);
        binding.calendarView.setOnDayClickListener(this::handleDayClick);
        // Changing the calendar page in either direction reloads events for the new page's span.
        binding.calendarView.setOnForwardPageChangeListener(() -> {
            loadEventsForPage();
        });
        binding.calendarView.setOnPreviousPageChangeListener(() -> {
            loadEventsForPage();

        });
    }
    /**
     * Day taps build a range. The first tap sets the start and the second sets the end; a third
     * tap, when both are set, clears the selection and the list, then starts a new range at the
     * tapped day. For example, tapping the 10th and then the 5th gives 5 to 10 after the swap and
     * fetches that range.
     */
    private void handleDayClick(com.applandeo.materialcalendarview.EventDay eventDay) {
        // The single & evaluates both sides; with booleans the result is the same as &&.
        if (startDate != null & endDate != null) {
            binding.calendarView.getSelectedDates().clear();

            startDate = null;
            endDate = null;
            if (eventsAdapter != null && events != null) {
                events.clear();
                sortEventsByStatus();
                eventsAdapter.notifyDataSetChanged();

            }
        }

        if (startDate == null) {
            startDate = eventDay.getCalendar();
        } else {
            endDate = eventDay.getCalendar();
        }

        // Swap if end comes before start
        if (startDate != null && endDate != null && endDate.before(startDate)) {
            Calendar temp = endDate;
            endDate = startDate;
            startDate = temp;
        }

        updateDateRangeLabel();
    }

    void setupSearch(){

        // Toggle search bar on lens click
        binding.toolbar.searchButton.setOnClickListener(v -> {
            binding.toolbar.searchContainer.setVisibility(View.VISIBLE);
            binding.toolbar.searchInput.setVisibility(View.VISIBLE);
            binding.toolbar.searchInput.setEnabled(true);
        });
        binding.toolbar.closeSearchButton.setOnClickListener(v -> {
            // Clear text and hide search bar
            binding.toolbar.searchInput.setText("");
            binding.toolbar.searchContainer.setVisibility(View.GONE);
            binding.toolbar.searchInput.setVisibility(View.GONE);
        });
        binding.toolbar.searchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change starts a new search on the adapter; clearing the text restores
                // the full list, which the calendar filter then narrows if one is set.
                eventsAdapter.getFilter().filter(s.toString());
            }
        });


    }

    void setupHeader(){

        binding.toolbar.titleText.setText(getString(R.string.events));
        binding.toolbar.searchButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setImageDrawable(getActivity().getDrawable(R.drawable.icon_filter));

        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        navViewModel.triggerBack();
            }
        });


        // Both dates are still null during setup, so this only clears the label and fetches
        // nothing.
        updateDateRangeLabel();
        binding.toolbar.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilterDialog();

            }
        });

        if(features!=null){

            // The feature name, when present, replaces the default title set above.
            binding.toolbar.titleText.setText(features.getFeatureName());
        }
    }






    /**
     * Updates the empty text, then builds calendar dots for the given events; the dots are applied
     * on the UI thread.
     */
    void updateCalendarEvents(ArrayList<EventResponseModel.Event> events){
        showEmptyMessage(getString(R.string.no_events_found));
        HrmUtils.loadEventDecorations(getActivity(), events, new HrmUtils.EventDotsListener() {
            @Override
            public void onEventDotsLoaded(ArrayList<com.applandeo.materialcalendarview.EventDay> dots) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calendar dots are only shown for fewer than 100 events
                        if(dots.size() < 100) {
                            binding.calendarView.setEvents(dots);
                        }
                    }
                });


            }
        });
    }


    /**
     * The message is shown first and hidden again when events is non-empty; it checks the full
     * list, not the rows left after search or filter.
     */
    void showEmptyMessage(String message){
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText .setText(message);
        if (events.size() > 0) {
            binding.emptyText.setVisibility(View.GONE);
        }

    }


    /**
     * Sets each event's status from its dates, then sorts ascending by that code. For example,
     * statuses 5, 6, 1 become 1, 5, 6, so events for today only come first and expired ones come
     * last. An event with code -99 sorts before all of them.
     */
    void sortEventsByStatus(){
        if(events !=null){
            for(EventResponseModel.Event s:events){

                s.setStatus( HrmUtils.compareDateRange( s.getFrom(), s.getTo()));
            }

            // With zero or one event there is nothing to sort, but each status has already been
            // set above.
            if (events.size() <= 1) {
                return;

            }


            // Collections.sort is stable, so events with equal status keep their order from the
            // server.
            Collections.sort(events, new Comparator<EventResponseModel.Event>() {
                @Override
                public int compare(EventResponseModel.Event item1, EventResponseModel.Event item2) {
                    // Compare the status fields of the objects
                    return Integer.compare(item1.getStatus(), item2.getStatus());
                }
            });


        }
    }


    /**
     * Passes params to the constructor, which needs a FeaturesModel at params[0].
     */
    public static EventsFragment newInstance(Object[] params) {

        return new EventsFragment(params);
    }

    /**
     * Shows the start date alone, or "start  to  end" once both dates are set, and then fetches
     * that range.
     */
    void updateDateRangeLabel(){

        String startDate2 = startDate != null ? HrmUtils.formatDateSlash(startDate) : "";
        String endDate2 = endDate != null ? HrmUtils.formatDateSlash(endDate) : "";


        binding.dateText.setText(startDate2);

        if (!endDate2.isEmpty()) {
            binding.dateText.setText(startDate2+"  to  "+endDate2);

        }

        if(startDate !=null && endDate !=null){

            fetchEvents();
        }

    }



    /**
     * Callbacks the filter screen uses to report an applied filter or a reset.
     */
    public interface FilterListener {
        void onFilterApplied(CalenderFilter filter );
        void  onFilterReset();
    }
    /**
     * Passes the current filter, the loaded event types and a listener to the filter screen, in
     * that order.
     */
    private void openFilterDialog() {
        navViewModel.openEventFilter(new Object[]{ calendarFilter,
                eventTypes, new FilterListener() {
                    @Override
                    public void onFilterApplied(CalenderFilter filter) {
                        calendarFilter = filter;

                        eventsAdapter.applyFilter(calendarFilter, binding.emptyText);
                    }

                    @Override
                    public void onFilterReset() {

                        // The fragment keeps a new empty filter for the next time the screen
                        // opens, while clearFilter leaves the adapter with no filter at all.
                        calendarFilter = new CalenderFilter();
                        eventsAdapter.clearFilter();
                        // Hidden directly, because clearFilter does not touch the empty text.
                        binding.emptyText.setVisibility(View.GONE);
                    }
                }});


    }

    /**
     * Returns the bottom bar's root view to HomeMenuFragment.
     */
    @Override
    public View getEmptyView() {
        return binding.bottomBar.getRootView();
    }

    /**
     * Returns the bottom bar's RecyclerView, not the events list.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return binding.bottomBar.recyclerView;
    }
    /**
     * Restores features and featureId from the arguments set by the parameter constructor. Without
     * arguments, both fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            features = (FeaturesModel) getArguments().getSerializable("features");
            featureId = features.getFeatureID();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
