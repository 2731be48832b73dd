/*
 * Shows one tab's list of e-learning events, chosen by filterType: 0 reads invited events, 1
 * attended events and 2 completed events from the local ELearningDbHelper. Loading runs in
 * LoadEventsTask off the main thread and refills the eventList shared with the adapter. Tapping an
 * item opens EventDetailBottomSheet. Its register, cancel or join action goes to the
 * activity-scoped ReservationViewModel. The observed results either write the first returned event
 * into the database and reload the list, or open the join link. Results are acted on only while
 * the last page tag stored in responseType equals this fragment's filterType.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elearning2.Event;
import app.elearning2.EventDateTime;
import app.elearning2.EventListResponse;
import app.elearning2.EventListResponse2;
import app.elearning2.EventTimeComparator;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.EventRecyclerAdapter;

import data.prefs.PrefsStore;

import elearning.ELearningDbHelper;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

import java.util.ArrayList;

public class EventsView extends BaseDialogFragment {

    private String label;
    @BindView(R.id.events_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.events_toolbar)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.events_recycler)
    RecyclerView recycler;
    @BindView(R.id.events_empty_title)
    TextView emptyTitle;
    private ChatViewModel sharedViewModel;
    /**
     * 0, 1 or 2 selects the query and sort order in LoadEventsTask; any other value leaves the
     * list empty.
     */
    private int filterType;
    /**
     * Holds the last tab index reported by the view model's event page. The result handlers
     * compare it to filterType, so only the fragment whose tab matches reacts to the shared
     * results.
     */
    private int responseType;
    private ReservationViewModel eventViewModel;
    private EventRecyclerAdapter eventAdapter;
    /**
     * The adapter holds this same list object, so LoadEventsTask refills it in place rather than
     * replacing it.
     */
    private ArrayList<Event> eventList = new ArrayList<>();
    private ELearningDbHelper eventDatabase;
    private AppPreferences userPrefs;
    private PrefsStore userSession;

    public EventsView() {

    }

    /**
     * newInstance also keeps label and filter type in the fragment arguments, so an instance
     * recreated through the empty constructor restores them in onViewCreated.
     */
    private EventsView(String label, int type) {
        this.label = label;
        this.filterType = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_events, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Saved arguments take precedence; the constructor fields remain as defaults when a key is
        // absent.
        if (getArguments() != null) {
            label = getArguments().getString("label", label);
            filterType = getArguments().getInt("filter_type", filterType);
        }

        userSession = PrefsStore.getInstance(getContext());
        userPrefs = AppPreferences.getInstance(getContext());

        // Order matters here. The database must exist before loadEvents reads it, and the view
        // models must be fetched before observeViewModel subscribes to them.
        initDatabase();
        hideToolbar();
        initViewModels();
        observeViewModel();
        setupEmptyState();
        setupRecycler();
        loadEvents();
    }

    private void setupEmptyState() {
    }

    private void setupRecycler() {
        // The click listener receives an Object array whose first element is the action name and
        // whose third element is the Event.
        eventAdapter = new EventRecyclerAdapter(getContext(), filterType, eventList, args -> onItemClick(args));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(eventAdapter);
    }

    /**
     * Both handled actions open the same detail sheet with the action passed along; any other
     * action string is ignored.
     */
    private void onItemClick(Object[] args) {
        String action = (String) args[0];
        Event event = (Event) args[2];
        if ("register".equals(action)) {
            showDetailSheet(action, event);
        } else if ("join".equals(action)) {
            showDetailSheet(action, event);
        }
    }

    /**
     * The tag carries a tab index, and null tags are skipped. For example, with filterType 1, a
     * tag of 1 sets responseType to 1 and reloads. A tag of 2 sets responseType to 2, so this
     * instance ignores later register, cancel and join results until a tag of 1 arrives.
     */
    private void onResponseTypeResult(Resource resource) {
        Integer responseType = (Integer) resource.getTag();
        if (responseType != null) {
            this.responseType = responseType;
            if (filterType == responseType) {
                // consume the pending value before reloading
                resource.getData();
                loadEvents();
            }
        }
    }

    /**
     * Only the first event of a successful response is stored. It is updated if it is already
     * recorded as attended, otherwise inserted, and then the list reloads. An empty event list
     * changes nothing and does not reload. A failure shows the status error on viewGroup.
     */
    private void onRegisterResult(Resource resource) {
        if (filterType == responseType) {
            ApiResult result = (ApiResult) resource.getData();
            if (result != null) {
                if (result.isFailed()) {
                    ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
                } else {
                    EventListResponse2 response = (EventListResponse2) result.getPayload();
                    if (response.getEvents().size() > 0) {
                        if (eventDatabase.hasEventAttended(response.getEvents().get(0).getId())) {
                            eventDatabase.updateEventAttended(response.getEvents().get(0));
                        } else {
                            eventDatabase.insertEventAttended(response.getEvents().get(0));
                        }
                        loadEvents();
                    }
                }
            }
        }

    }

    /**
     * Observed for the cancel-registration result. It is handled the same way as a registration:
     * the first returned event is upserted and the list reloads.
     */
    private void onEventsResult(Resource resource) {
        if (filterType == responseType) {
            ApiResult result = (ApiResult) resource.getData();
            if (result != null) {
                if (result.isFailed()) {
                    ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
                } else {
                    EventListResponse2 response = (EventListResponse2) result.getPayload();

                    if (response.getEvents().size() > 0) {
                        if (eventDatabase.hasEventAttended(response.getEvents().get(0).getId())) {
                            eventDatabase.updateEventAttended(response.getEvents().get(0));
                        } else {
                            eventDatabase.insertEventAttended(response.getEvents().get(0));
                        }
                        loadEvents();
                    }
                }
            }
        }
    }

    /**
     * Handles the join result and opens the returned link in a viewing activity.
     */
    private void onLinkResult(Resource resource) {
        if (filterType == responseType) {
            ApiResult result = (ApiResult) resource.getData();
            if (result != null) {
                // Called with false before the success check, pairing with the call made with true
                // by the join action, so it runs on failure as well as success.
                toggleProgressDialog(getContext(), "", "Getting Link", false);
                if (result.isFailed()) {
                    ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
                } else {
                    EventListResponse eventResponse = (EventListResponse) result.getPayload();

                    if (eventResponse.getEventList().size() > 0) {
                        try {
                            String eventLink = eventResponse.getEventList().get(0).getEventJoiningLink();
                            if (eventLink.length() > 0) {
                                if (!eventLink.startsWith("http://") && !eventLink.startsWith("https://"))
                                    eventLink = "http://" + eventLink;

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventLink));
                                startActivity(intent);
                            } else {
                                showToast(getString(R.string.incorrect_event_link_alert));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.incorrect_event_link_alert));
                        }
                    }
                }
            }
        }
    }

    /**
     * The payload type depends on the action: an EventDateTime for register and cancel, an Event
     * for join.
     */
    private void handleEventAction(Event event, String action, Object payload) {
        switch (action) {
            case "register":
                EventDateTime eventDateTime = (EventDateTime) payload;
                // A positive details id is treated as an existing registration and sent as
                // "update", otherwise as "create". Both pass 1, while cancel passes "update" with
                // 0.
                if (event.getDetails().getId() > 0) {
                    eventViewModel.registerForEvent(viewGroup, userPrefs.getSelectedAccountId(), userPrefs.getSelectedBusinessId(), userPrefs.getInt("user_id"), userPrefs.getApkId(), "update", eventDateTime.getEventId(), eventDateTime.getEventDateTimeId(), 1);
                } else {
                    eventViewModel.registerForEvent(viewGroup, userPrefs.getSelectedAccountId(), userPrefs.getSelectedBusinessId(), userPrefs.getInt("user_id"), userPrefs.getApkId(), "create", eventDateTime.getEventId(), eventDateTime.getEventDateTimeId(), 1);

                }
                break;
            case "cancel":
                eventDateTime = (EventDateTime) payload;
                eventViewModel.cancelEventRegistration(viewGroup, userPrefs.getSelectedAccountId(), userPrefs.getSelectedBusinessId(), userPrefs.getInt("user_id"), userPrefs.getApkId(), "update", eventDateTime.getEventId(), eventDateTime.getEventDateTimeId(), 0);
                break;
            case "join":
                // Shows "Getting Link" progress until onLinkResult handles the reply.
                toggleProgressDialog(getContext(), "", "Getting Link", true);
                event = (Event) payload;
                eventViewModel.joinEvent(viewGroup, userPrefs.getSelectedAccountId(), userPrefs.getSelectedBusinessId(), userPrefs.getInt("user_id"), userPrefs.getApkId(), event.getEventId());
                break;
        }
    }

    private void observeViewModel() {

        // Observing with the view lifecycle owner stops delivery once this fragment's view is
        // destroyed, so the handlers do not run against released views.
        eventViewModel.getEventPage().observe(getViewLifecycleOwner(), resource -> onResponseTypeResult(resource));
        eventViewModel.getRegisterResult().observe(getViewLifecycleOwner(), resource -> onRegisterResult(resource));
        // The cancel result is routed to onEventsResult.
        eventViewModel.getCancelRegistrationResult().observe(getViewLifecycleOwner(), resource -> onEventsResult(resource));
        eventViewModel.getJoinResult().observe(getViewLifecycleOwner(), resource -> onLinkResult(resource));
    }

    private void initViewModels() {
        // Both view models are scoped to the activity, so every EventsView in the same activity
        // shares them; this is why results are filtered by responseType.
        if (getActivity() != null) {
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            eventViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    /**
     * The helper is created once per fragment instance and reused across view recreations.
     * openDatabase opens it only when it is not already open.
     */
    private void initDatabase() {
        if (eventDatabase == null) {
            eventDatabase = new ELearningDbHelper(getContext());
        }
        openDatabase();
    }

    private void loadEvents() {
        new LoadEventsTask(false).execute();
    }

    private void openDatabase() {
        if (!eventDatabase.isDatabaseOpen()) {
            try {
                eventDatabase.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showDetailSheet(String action, Event event) {
        // The sheet's callback captures the tapped event and forwards the sheet action and its
        // data to handleEventAction.
        EventDetailBottomSheet eventDetailBottomSheet = EventDetailBottomSheet.newInstance(action, event, (sheetAction, data) -> handleEventAction(event, sheetAction, data));
        eventDetailBottomSheet.show(getChildFragmentManager(), "eventDetailBottomSheet");
    }

    private void hideToolbar() {
        toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * Stores label under "label" and type under "filter_type", the keys that onViewCreated reads
     * back.
     */
    public static EventsView newInstance(String label, int type) {
        EventsView view = new EventsView(label, type);
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putInt("filter_type", type);
        view.setArguments(args);
        return view;
    }

    private class LoadEventsTask extends AsyncTask<Void, Void, ArrayList<Event>> {

        private boolean reload;

        LoadEventsTask(boolean reload) {
            this.reload = reload;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Event> doInBackground(Void... params) {
            ArrayList<Event> temp = new ArrayList<>();
            switch (filterType) {
                case 0:
                    temp.addAll(eventDatabase.getInvitedEvents(0));
                    temp.sort(new EventTimeComparator(false));
                    break;
                case 1:
                    temp.addAll(eventDatabase.getAttendedEvents(0, false));
                    temp.sort(new EventTimeComparator(true));
                    break;
                case 2:
                    temp.addAll(eventDatabase.getCompletedEvents(0));
                    temp.sort(new EventTimeComparator(true));
                    break;
            }
            return temp;
        }

        @Override
        protected void onPostExecute(ArrayList<Event> list) {
            super.onPostExecute(list);
            eventList.clear();
            eventList.addAll(list);
            if (eventList.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                if (eventAdapter != null) {
                    eventAdapter.notifyDataSetChanged();
                }
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
        }
    }
}
