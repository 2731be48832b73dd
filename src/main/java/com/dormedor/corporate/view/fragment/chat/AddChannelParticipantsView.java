/*
 * Lists contacts the user can add as participants to a channel, leaving out the channel's current
 * members, with search, a filter screen and a live selection counter. On view creation it opens
 * the local user and contact databases and builds the exclusion string from the channel in the
 * arguments. After a short delay it starts a cache load and asks the shared view model to fetch
 * contacts from the server. The server result is written to the contact cache on a worker thread,
 * and a silent reload is then posted to the main thread. Filter choices come back through the view
 * model as four id lists, and updateContacts rebuilds the visible list through them plus the
 * exclusion string.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.AddChannelParticipantsRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import java.util.ArrayList;

import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;
import app.chatprefs.ChatPrefs;
import app.prefs2.AppPreferences;
import app.corporate.storage.CorporateDbHelper;
import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;
import chat.ChatDatabase;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

public class AddChannelParticipantsView extends BaseDialogFragment {
    @BindView(R.id.add_channel_participant_create)
    TextView selectParticipants;
    @BindView(R.id.add_channel_participant_count)
    TextView channelParticipantCount;
    @BindView(R.id.add_channel_participant_progress)
    ProgressBar progressBar;
    @BindView(R.id.add_channel_participant_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.add_channel_participant_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.toolbar_elearning_search_close)
    ImageView searchClose;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView filter;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;
    /**
     * Both view models are taken from the activity, so their instances are shared with other
     * fragments of the same activity.
     */
    private ChatViewModel viewModel;
    private ChatViewModel2 sharedViewModel;
    private AddChannelParticipantsRecyclerAdapter adapter;
    private boolean isScrollIdle;
    private ChatPrefs appDataStore;
    private AppPreferences sessionManager;
    private CorporateDbHelper userDb;
    private ChatDatabase contactDb;
    /**
     * Either "(id1,id2,...)" or an empty string when the channel has no participants; used as the
     * last argument of filterContacts and by the background load.
     */
    private String participantsFilter = "";

    private ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * Holds four id lists that become the four filter arguments of filterContacts.
     * initToolbarState fills it once with four empty lists so the indexes 0 to 3 always exist.
     */
    private ArrayList<ArrayList<Integer>> selectedIds = new ArrayList<>();

    private ChannelModel channel;
    /**
     * Number of picked contacts shown in the counter. Adapter "update_view" events set it, list
     * rebuilds reset it to 0, and it is passed to the adapter on every item event.
     */
    private int selectedCount;

    public AddChannelParticipantsView() {
    }

    /**
     * Runs on the worker thread started by onContactsResult and touches only the databases. The
     * reload is posted to the main looper because it starts an AsyncTask and updates views, which
     * must happen on the main thread.
     */
    private void saveContacts(ContactResponseModel responseModel) {
        contactDb.deleteAllContacts();
        for (ContactModel contact : responseModel.getContactList()) {
            ArrayList<UserModel> users = userDb.getActiveUsers(contact.getContactID());
            if (users.size() > 0) {
                // Uses only the first active user found. All whitespace is removed inside each
                // part and the parts are joined by one space, so " Ana  Maria " and "Lopez" become
                // "AnaMaria Lopez". With no active user, the contact keeps the name and phone from
                // the server.
                contact.setContactName(users.get(0).getName().trim().replaceAll("\\s+", "") + " " + users.get(0).getSurname().trim().replaceAll("\\s+", ""));
                contact.setContactPhone(users.get(0).getPhone());
            }
            if (contactDb.existsContact(contact.getContactID())) {
                contactDb.updateContact(contact);
            } else {
                contactDb.insertContact(contact);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> reloadContacts());
    }

    /**
     * Rebuilds the visible list from the contact cache.
     */
    private void updateContacts() {
        contacts.clear();
        // Each id list is turned into a comma list by removing the brackets from
        // ArrayList.toString, so [3, 7] becomes "3, 7" and an empty list becomes "".
        contacts.addAll(contactDb.filterContacts(selectedIds.get(0).toString().replace("[", "").replace("]", ""), selectedIds.get(1).toString().replace("[", "").replace("]", ""), selectedIds.get(2).toString().replace("[", "").replace("]", ""), selectedIds.get(3).toString().replace("[", "").replace("]", ""), participantsFilter));
        if (contacts.size() > 0) {
            // A select-all row with id -1 goes first, but only when the query returned something.
            // The adapter is notified even when the list ends up empty.
            contacts.add(0, new ContactModel(-1, getString(R.string.contact_select_all)));
            selectedCount = 0;
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setSelected(false);
            }
            channelParticipantCount.setText(String.valueOf(selectedCount));
            // selectedCount was just set to 0, so this always dims the button to 0.5.
            if (selectedCount > 0) {
                selectParticipants.setAlpha(1.0f);
            } else {
                selectParticipants.setAlpha(0.5f);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void saveParticipants() {
        // The server fetch result returns through getItemsResult to onContactsResult.
        sharedViewModel.loadItems(viewGroup, sessionManager.getSelectedAccountId(), sessionManager.getInt("user_id"), sessionManager.getApkId());
    }

    private void reloadContacts() {
        loadContactsAsync(true);
    }

    /**
     * The helpers are created once per fragment instance and reused when the view is created
     * again; ensureDatabases then opens any that are closed.
     */
    private void initDataSources() {
        if (userDb == null) {
            userDb = new CorporateDbHelper(getContext());
        }
        if (contactDb == null) {
            contactDb = new ChatDatabase(getContext());
        }
        ensureDatabases();
    }

    private void setupRecyclerView() {
        // Adapter events arrive as Object[] and are handled in onAdapterEvent.
        adapter = new AddChannelParticipantsRecyclerAdapter(getContext(), contacts, data -> onAdapterEvent(data));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The search watcher filters only while the list is idle, so typing during a
                // scroll or fling is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isScrollIdle) {
                        isScrollIdle = true;
                    }
                } else if (isScrollIdle) {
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
     * Needs channel to be set already, which onViewCreated does first.
     */
    private void initToolbarState() {
        title.setText(R.string.add_channel_participants_title);
        back.setImageResource(R.drawable.back);
        filter.setImageResource(R.drawable.ic_filter);
        search.setVisibility(View.VISIBLE);
        filter.setVisibility(View.VISIBLE);
        // Only once, so a view made again (back from the filter screen) keeps the chosen filter.
        if (selectedIds.isEmpty()) {
            selectedIds.add(0, new ArrayList<>());
            selectedIds.add(1, new ArrayList<>());
            selectedIds.add(2, new ArrayList<>());
            selectedIds.add(3, new ArrayList<>());
        }
        // Starts as idle so search works before the list is ever scrolled.
        isScrollIdle = true;
        // Builds "(id1,id2,...)" from the channel's current participants
        StringBuilder filterBuilder = new StringBuilder();
        // For participants 4 and 9 this gives "(4,9)", in the order that
        // getSelectedParticipants().values() returns them.
        for (SelectedParticipantsModel model : channel.getSelectedParticipants().values()) {
            if (filterBuilder.length() == 0) {
                filterBuilder.append("(");
                filterBuilder.append(model.getId());
            } else {
                filterBuilder.append(",");
                filterBuilder.append(model.getId());
            }
        }
        if (filterBuilder.length() > 0) {
            filterBuilder.append(")");
        }
        participantsFilter = filterBuilder.toString();
    }

    /**
     * objects[0] is the event name. "update_view", in any letter case, carries the new count in
     * objects[1]. Any other event carries the position, the contact index and the model in
     * objects[1] to objects[3], and is passed back to the adapter together with the current count.
     */
    private void onAdapterEvent(Object[] objects) {
        String event = (String) objects[0];
        if ("update_view".equalsIgnoreCase(event)) {
            selectedCount = (Integer) objects[1];
            channelParticipantCount.setText(String.valueOf(selectedCount));
            // Alpha 1.0 marks that at least one contact is picked; onSelectClick tests for exactly
            // this value.
            if (selectedCount > 0) {
                selectParticipants.setAlpha(1.0f);
            } else {
                selectParticipants.setAlpha(0.5f);
            }
        } else {
            int position = (Integer) objects[1];
            int contactIndex = (Integer) objects[2];
            ContactModel model = (ContactModel) objects[3];
            adapter.onItemSelected(event, position, contactIndex, selectedCount);
        }
    }

    /**
     * silent skips showing the progress bar at the start; the bar is hidden at the end in both
     * cases.
     */
    private class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<ContactModel>> {
        private boolean silent;

        LoadContactsTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<ContactModel> doInBackground(Void... params) {
            return contactDb.getContactsExcluding(participantsFilter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent) {
                setProgressVisible(progressBar, true);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> loaded) {
            super.onPostExecute(loaded);
            // A null context means the fragment was detached while the task ran, so no view is
            // touched.
            if (getContext() != null) {
                setProgressVisible(progressBar, false);
                // The list is rebuilt from the cache through the chosen filter, so a reload keeps it.
                updateContacts();
                // A reload always clears the selection count and refreshes the counter text and
                // the button alpha.
                selectedCount = 0;
                channelParticipantCount.setText(String.valueOf(selectedCount));
                selectParticipants.setAlpha(0.5f);
            }
        }
    }

    /**
     * true means silent: it is false for the first load and true for the reload after
     * saveContacts.
     */
    private void loadContactsAsync(boolean isBackground) {
        new LoadContactsTask(isBackground).execute(new Void[0]);
    }

    /**
     * A Resource with null data is ignored and the progress bar stays as it is. A failure is shown
     * through ErrorPresenter, and a success is written to the cache off the main thread.
     */
    private void onContactsResult(Resource stateWrapper) {
        ApiResult result = (ApiResult) stateWrapper.getData();
        if (result != null) {
            setProgressVisible(progressBar, false);
            if (result.isFailed()) {
                ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
            } else {
                ContactResponseModel responseModel = (ContactResponseModel) result.getPayload();
                new Thread(() -> saveContacts(responseModel)).start();
            }
        }
    }

    /**
     * The local variable hides the field. The field's contents are replaced rather than the field
     * itself, so the outer list stays the same object that onFilterClick posts. The posted data
     * must hold at least four lists, or updateContacts fails on get(3).
     */
    private void onSelectedResult(Resource stateWrapper) {
        ArrayList<ArrayList<Integer>> selectedIds = (ArrayList) stateWrapper.getData();
        if (selectedIds != null) {
            this.selectedIds.clear();
            this.selectedIds.addAll(selectedIds);
            updateContacts();
        }
    }

    /**
     * The cache load goes first, with the progress bar showing, so the list fills before the
     * server reply arrives.
     */
    private void loadContacts() {
        loadContactsAsync(false);
        saveParticipants();
    }

    /**
     * Clearing the text triggers the watcher, which resets the adapter filter when the list is
     * idle.
     */
    private void showSearch(View v) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void hideSearch(View v) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    /**
     * Passes the channel and a shallow clone of the contacts. Later rebuilds of the list do not
     * change what was sent, but the ContactModel objects themselves are shared.
     */
    private void onSelectClick(View v) {
        if (((double) selectParticipants.getAlpha()) == 1.0d) {
            viewModel.openSelectedParticipants(new Object[]{channel, contacts.clone()});
        } else {
            showToast(getString(R.string.default_participants_alert));
        }
    }

    private void observeViewModels() {
        sharedViewModel.getItemsResult().observe(getViewLifecycleOwner(), stateWrapper -> onContactsResult(stateWrapper));
        sharedViewModel.getSelections().observe(getViewLifecycleOwner(), stateWrapper -> onSelectedResult(stateWrapper));
    }

    /**
     * An SQLException is only printed, and setup continues with the database in whatever state it
     * is in.
     */
    private void ensureDatabases() {
        if (!userDb.isDatabaseOpen()) {
            try {
                userDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (!contactDb.isDatabaseOpen()) {
            try {
                contactDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindListeners() {
        back.setOnClickListener(v -> onBackClick(v));
        search.setOnClickListener(v -> showSearch(v));
        searchClose.setOnClickListener(v -> hideSearch(v));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null && isScrollIdle) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });
        filter.setOnClickListener(v -> onFilterClick(v));
        selectParticipants.setOnClickListener(v -> onSelectClick(v));
    }

    /**
     * Without an activity both view models stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    /**
     * Back only signals the view model; this fragment does not dismiss itself here.
     */
    private void onBackClick(View v) {
        viewModel.triggerPing();
    }

    private void onFilterClick(View v) {
        // Posts the field itself, not a copy; onSelectedResult later refills this same object.
        viewModel.postSelectedIds(selectedIds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_add_channel_participant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // channel must be read before initToolbarState, which builds the exclusion string from it.
        channel = (ChannelModel) requireArguments().getSerializable("channel");
        appDataStore = ChatPrefs.getInstance(getContext());
        sessionManager = AppPreferences.getInstance(getContext());
        initDataSources();
        initToolbarState();
        initViewModels();
        observeViewModels();
        bindListeners();
        setupRecyclerView();
        // The load runs 250 ms after setup finishes; by then the adapter and the observers are in
        // place for the results.
        new Handler().postDelayed(() -> loadContacts(), 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ContactModel contact : contacts) {
        }
    }

    /**
     * Only newInstance calls this, and the channel comes from params[0]. The channel is kept in
     * the arguments, so a fragment rebuilt by the system has it too.
     */
    private AddChannelParticipantsView(Object[] params) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("channel", (ChannelModel) params[0]);
        setArguments(arguments);
    }

    /**
     * args[0] must be a ChannelModel; any further elements are ignored.
     */
    public static AddChannelParticipantsView newInstance(Object[] args) {
        return new AddChannelParticipantsView(args);
    }

}
