/*
 * Lets the user pick contacts for a new channel or project. It first shows contacts already cached
 * in the local chat database, narrowed by four lists of filter ids, and at the same time asks the
 * activity-scoped ChatViewModel2 for a fresh contact list. A successful response is written to the
 * cache on a worker thread, and then the cached list is read and shown again without the spinner.
 * The adapter reports selection changes through onAdapterEvent, which keeps the count label and
 * the create button in step, and create hands the list to ChatViewModel. New filter id lists
 * arrive from ChatViewModel2's selections and trigger a rebuild of the list.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.ApiResult;
import ge.ErrorPresenter;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.ChatDatabase;

import app.chatprefs.ChatPrefs;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.ComposeChannelRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import common.Resource;

import java.util.ArrayList;

import app.prefs2.AppPreferences;

import app.corporate.storage.CorporateDbHelper;

import app.utils.KeyboardUtils;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

public class ComposeChannelView extends BaseDialogFragment {

    /**
     * The views are written into these package-visible fields by ComposeChannelView_ViewBinding
     * when ButterKnife.bind runs, so they are null before onViewCreated.
     */
    @BindView(R.id.compose_channel_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView filter;
    @BindView(R.id.compose_channel_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.compose_channel_progress)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;
    @BindView(R.id.toolbar_elearning_search_close)
    ImageView searchClose;
    @BindView(R.id.compose_channel_count)
    TextView composeChannelCount;
    @BindView(R.id.compose_channel_create)
    TextView composeChannelCreate;

    private ChatPrefs sessionManager;
    private AppPreferences userPreferences;
    /**
     * Both database helpers are created once per fragment instance in initDataSources and reopened
     * there whenever they are found closed.
     */
    private CorporateDbHelper userDao;
    private ChatDatabase contactCache;

    /**
     * This is the one list object handed to the adapter, so it is cleared and refilled in place
     * and never replaced. After a non-empty load its first row is the select-all entry with id -1.
     */
    private ArrayList<ContactModel> contacts = new ArrayList<>();
    private ComposeChannelRecyclerAdapter adapter;

    private ChatViewModel2 contactViewModel;
    private ChatViewModel chatViewModel;

    /**
     * Holds four id lists indexed by filter type. populateContacts reads slots 0 to 3, so it must
     * hold at least four entries.
     */
    private ArrayList<ArrayList<Integer>> selectedIds = new ArrayList<>();
    private String chatType;
    /**
     * Holds the number of selected rows as last reported by the adapter's update_view event; every
     * rebuild resets it to 0.
     */
    private int selectedCount;
    // True while the list is idle; search filtering is only applied then.
    private boolean filterEnabled;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and empty.
     */
    public ComposeChannelView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_compose_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // requireArguments throws if no arguments were set. A missing key leaves chatType null,
        // and the code then treats the screen as a project.
        chatType = requireArguments().getString("chatType");

        sessionManager = ChatPrefs.getInstance(getContext());
        userPreferences = AppPreferences.getInstance(getContext());

        // The order matters here. The view models must exist before observeViewModels uses them,
        // and setupToolbar seeds selectedIds before any rebuild reads them.
        initDataSources();
        setupToolbar();
        initViewModels();
        observeViewModels();
        setupListeners();
        setupRecyclerView();

        // The first load runs 250 ms later on the main thread, after setupRecyclerView has created
        // the adapter that populateContacts redraws.
        new Handler().postDelayed(this::reloadContacts, 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ContactModel contact : contacts) {
        }
    }

    private void setupListeners() {
        back.setOnClickListener(this::onBackClick);
        search.setOnClickListener(this::showSearch);
        searchClose.setOnClickListener(this::hideSearch);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter also runs for the empty text set when search opens or closes, which
                // clears any earlier query.
                if (adapter != null && filterEnabled) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });
        filter.setOnClickListener(this::onFilterClick);
        composeChannelCreate.setOnClickListener(this::onCreateClick);
    }

    private void onCreateClick(View view) {
        // Alpha doubles as the enabled state. It becomes 1 only after the adapter reports more
        // than zero selected rows, and it is 0.5 otherwise.
        if (composeChannelCreate.getAlpha() == 1f) {
            if ("channel".equals(chatType)) {
                // clone copies the list but not the ContactModel objects, so the next screen gets
                // the same rows, including the select-all row at index 0.
                chatViewModel.openChannelCreation(new Object[]{chatType, contacts.clone()});
            } else {
                chatViewModel.openProjectCreation(new Object[]{chatType, contacts.clone()});
            }
        } else {
            showToast(getString(R.string.default_participants_alert));
        }
    }

    private void showSearch(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Clearing the text fires afterTextChanged, which resets any earlier filter if the list is
        // idle.
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void hideSearch(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    /**
     * Shows the cached contacts behind the spinner and requests a fresh list in parallel. That
     * list later arrives in onContactsResponse.
     */
    private void reloadContacts() {
        loadContactsAsync(false);
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        // The request carries the selected account, the stored user_id preference and the app id.
        // Its result comes back through getItemsResult, which observeViewModels watches.
        contactViewModel.loadItems(
                viewGroup,
                userPreferences.getSelectedAccountId(),
                userPreferences.getInt("user_id"),
                userPreferences.getApkId());
    }

    private void refreshContacts() {
        loadContactsAsync(true);
    }

    private void loadContactsAsync(boolean background) {
        // Each call starts a new AsyncTask. AsyncTask must be started on the main thread, which is
        // why saveContacts posts its refresh to the main looper.
        new LoadContactsTask(background).execute();
    }

    private void onContactsResponse(Resource resource) {
        // The data is cast to ApiResult. A resource with null data is ignored and leaves the
        // spinner as it is.
        ApiResult manager = (ApiResult) resource.getData();

        if (manager != null) {
            setProgressVisible(progressBar, false);

            if (manager.isFailed()) {
                ErrorPresenter.showStatusError(getActivity(), viewGroup, manager.getDetail(), manager.getCode());
            } else {
                ContactResponseModel response = (ContactResponseModel) manager.getPayload();

                // The cache is written off the main thread. The refreshed list appears only once
                // saveContacts posts refreshContacts back.
                new Thread(() -> saveContacts(response)).start();
            }

        }
    }

    private void onSelectedListChanged(Resource resource) {
        // This is an unchecked cast. The data must be a list of at least four id lists, because
        // populateContacts reads slots 0 to 3.
        ArrayList<ArrayList<Integer>> ids = (ArrayList<ArrayList<Integer>>) resource.getData();

        if (ids != null) {
            // The contents are replaced in place, so selectedIds stays the same outer list object.
            selectedIds.clear();
            selectedIds.addAll(ids);
            populateContacts();
        }
    }

    private void saveContacts(ContactResponseModel model) {
        // The cache is emptied first, so contacts missing from the response do not remain.
        contactCache.deleteAllContacts();

        for (ContactModel contact : model.getContactList()) {
            // A matching active user in the corporate database overrides the name and phone, and
            // only the first match is used. All whitespace inside each part is removed, so the
            // name " a b " and the surname "c  d" become "ab cd".
            ArrayList<UserModel> users = userDao.getActiveUsers(contact.getContactID());

            if (users.size() > 0) {
                contact.setContactName(users.get(0).getName().trim().replaceAll("\\s+", "") + " " + users.get(0).getSurname().trim().replaceAll("\\s+", ""));
                contact.setContactPhone(users.get(0).getPhone());
            }

            // The cache was just emptied, so a contact is inserted the first time its id appears.
            // Any later copy with the same id in the same response updates that row.
            boolean insertContact = contactCache.existsContact(contact.getContactID());
            if (insertContact) {
                contactCache.updateContact(contact);
            } else {
                contactCache.insertContact(contact);
            }
        }


        // This code runs on a worker thread, so the silent reload is posted to the main looper
        // where the AsyncTask may be started.
        new Handler(Looper.getMainLooper()).post(this::refreshContacts);
    }

    private void onFilterClick(View view) {
        chatViewModel.openContactFilter(selectedIds);
    }

    private void onBackClick(View view) {
        chatViewModel.navigateBack();
    }

    private void populateContacts() {
        contacts.clear();
        // Each slot becomes a comma-separated string by stripping the brackets from the list's
        // text, so [3, 7] becomes "3, 7" and an empty list becomes "". The fifth argument is
        // always empty.
        contacts.addAll(contactCache.filterContacts(

                selectedIds.get(0).toString().replace("[", "")
                        .replace("]", ""),

                selectedIds.get(1).toString().replace("[", "")
                        .replace("]", ""),

                selectedIds.get(2).toString().replace("[", "")
                        .replace("]", ""),

                selectedIds.get(3).toString().replace("[", "")
                        .replace("]", ""),

                ""
        ));

        // With no rows, no select-all row is added and the count label and button are left as they
        // were.
        if (contacts.size() > 0) {
            // First row is the "select all" entry.
            contacts.add(0, new ContactModel(-1, getString(R.string.contact_select_all)));
            // Every rebuild clears all selections, so selectedCount is 0 here and the button
            // always ends at half alpha.
            selectedCount = 0;

            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setSelected(false);
            }

            composeChannelCount.setText(String.valueOf(selectedCount));

            if (selectedCount > 0) {
                composeChannelCreate.setAlpha(1f);
            } else {
                composeChannelCreate.setAlpha(.5f);
            }
        }

        // The whole list is redrawn because its contents were replaced in place.
        adapter.notifyDataSetChanged();
    }

    private void onAdapterEvent(Object[] payload) {
        String event = (String) payload[0];

        if ("update_view".equalsIgnoreCase(event)) {
            // update_view carries the adapter's new selected count in payload[1], and any positive
            // count enables create.
            selectedCount = (int) payload[1];

            composeChannelCount.setText(String.valueOf(selectedCount));

            if (selectedCount > 0) {
                composeChannelCreate.setAlpha(1f);
            } else {
                composeChannelCreate.setAlpha(.5f);
            }

        } else {
            // Other events must carry two ints and a ContactModel at positions 1 to 3, or the
            // casts throw ClassCastException. The event is then passed back to the adapter
            // together with the current selected count.
            int c = (int) payload[1];
            int tView = (int) payload[2];
            ContactModel temp = (ContactModel) payload[3];


            adapter.handleSelection(event, c, tView, selectedCount);
        }

    }

    private void observeViewModels() {
        // Both observers are tied to the view lifecycle, and they need initViewModels to have run
        // with an attached activity.
        contactViewModel.getItemsResult().observe(getViewLifecycleOwner(), this::onContactsResponse);
        contactViewModel.getSelections().observe(getViewLifecycleOwner(), this::onSelectedListChanged);
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both view models are activity-scoped, so this screen shares the same instances with
            // the filter screen.
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            contactViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    private void setupToolbar() {
        // Any type other than "channel", including null, gets the project title.
        if ("channel".equals(chatType)) {
            title.setText(R.string.compose_selection_new_channel);
        } else {
            title.setText(R.string.compose_selection_new_project);
        }

        back.setImageResource(R.drawable.back);
        filter.setImageResource(R.drawable.ic_filter);
        search.setVisibility(View.VISIBLE);
        filter.setVisibility(View.VISIBLE);

        // Seeds the four filter slots that populateContacts and the filter screen index by
        // position; only once, so a view made again (back from the filter screen) keeps the chosen
        // filter.
        if (selectedIds.isEmpty()) {
            selectedIds.add(0, new ArrayList<>());
            selectedIds.add(1, new ArrayList<>());
            selectedIds.add(2, new ArrayList<>());
            selectedIds.add(3, new ArrayList<>());
        }

        // Filtering starts enabled, since the list has not scrolled yet.
        filterEnabled = true;
    }

    private void setupRecyclerView() {
        adapter = new ComposeChannelRecyclerAdapter(getContext(), contacts, this::onAdapterEvent);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Filtering is switched off while the list is dragged or settling and back on when it
        // comes to rest. Going idle does not rerun the filter for text typed in between.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!filterEnabled) {
                        filterEnabled = true;
                    }
                } else {
                    if (filterEnabled) {
                        filterEnabled = false;
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initDataSources() {
        // The helpers are created only if missing, so a new view on the same fragment instance
        // reuses them.
        if (userDao == null) {
            userDao = new CorporateDbHelper(getContext());
        }

        if (contactCache == null) {
            contactCache = new ChatDatabase(getContext());
        }

        ensureDatabase();
    }

    private void ensureDatabase() {
        // An SQLException while opening is caught and printed, and the screen continues to load.
        if (!userDao.isDatabaseOpen()) {
            try {
                userDao.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }

        if (!contactCache.isDatabaseOpen()) {
            try {
                contactCache.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * payload[0] must be a String chat type; compare with "channel", and any other value is
     * treated as a project. It is kept in the arguments, so a fragment the system recreates has it
     * too.
     */
    private ComposeChannelView(Object[] payload) {
        Bundle arguments = new Bundle();
        arguments.putString("chatType", (String) payload[0]);
        setArguments(arguments);
    }

    /**
     * Only payload[0] is read, as the chat type. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ComposeChannelView newInstance(Object[] payload) {
        return new ComposeChannelView(payload);
    }

    private class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<ContactModel>> {

        /**
         * When true the spinner is not shown. It is used for the reload that follows a save.
         */
        private boolean silent;

        LoadContactsTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!silent) {
                setProgressVisible(progressBar, true);
            }
        }

        @Override
        protected ArrayList<ContactModel> doInBackground(Void... voids) {
            // This runs on a background thread, while onPreExecute and onPostExecute run on the
            // main thread.
            return contactCache.getContactsExcluding("");
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> contactModels) {
            super.onPostExecute(contactModels);

            // A null context means the fragment is detached, so the views are left alone.
            if (getContext() != null) {
                setProgressVisible(progressBar, false);
                // The list is rebuilt from the cache through the chosen filter, so a reload keeps it.
                populateContacts();
                // The selected count is reset, and with it the count label and create button.
                selectedCount = 0;
                composeChannelCount.setText(String.valueOf(selectedCount));
                composeChannelCreate.setAlpha(.5f);
            }
        }
    }
}
