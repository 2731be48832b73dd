/*
 * Lists the user's contacts with search and filters, and opens a chat or the phone dialer for one
 * of them. On start it shows the contacts already stored in the local chat database, then asks
 * ChatViewModel2 for the server list. That answer arrives in onContactsResponse, is written to the
 * database on a worker thread by saveContacts, and is read back through ContactLoadTask and
 * loadFilteredContacts. selectedFilterIds holds four id lists that go to the filter screen and
 * come back through getFilterSelection; the contacts shown are the rows filterContacts returns for
 * them. Search text is applied by the adapter's own Filter over those rows.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.chatprefs.ChatPrefs;
import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;
import attendance.viewmodel.DashboardViewModel;

import chat.ChatDatabase;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.ContactRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactView extends BaseDialogFragment {
    @BindView(R.id.contact_view_group)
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
    @BindView(R.id.contact_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.contact_progress)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;

    private ChatPrefs appSettings;
    private AppPreferences preferences;

    private HashMap<String, String> params;

    private ChatDatabase filterRepository;
    private CorporateDbHelper userRepository;

    private ChatViewModel chatViewModel;
    private ChatViewModel2 contactViewModel;
    private DashboardViewModel selectionViewModel;

    private ContactRecyclerAdapter contactAdapter;

    /**
     * Screen mode from the arguments. "contact" shows the menu icon and the contacts title; any
     * other value, null included, shows the back arrow and the direct message title.
     */
    private String mode;

    private ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * loadFilteredContacts reads this by index, so it must hold four lists before any query runs.
     */
    private ArrayList<ArrayList<Integer>> selectedFilterIds = new ArrayList<>();

    /**
     * The system uses this constructor on recreation, and mode then comes from the saved
     * arguments.
     */
    public ContactView() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        mode = requireArguments().getString("mode");

        appSettings = ChatPrefs.getInstance(getContext());
        preferences = AppPreferences.getInstance(getContext());

        params = new HashMap<>();

        ensureRepositories();

        setupToolbarAndFilters();
        // initViewModels must run before observeViewModels and before loadSelection below, because
        // both use the view models it sets.
        initViewModels();
        observeViewModels();
        setListeners();
        setupRecyclerView();

        (new Handler()).postDelayed(this::reloadContacts, 250);

        // Its answer reaches onSelectionChanged through the observer registered above.
        selectionViewModel.loadSelection();
    }

    /**
     * Only the first element of objects is read, as the mode; "contact" gives the menu-style
     * screen. It is kept in the arguments, so a fragment the system recreates has it too.
     */
    private ContactView(Object[] objects) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", (String) objects[0]);
        setArguments(arguments);
    }

    private void initViewModels() {
        if (getActivity() != null) {
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            contactViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
            selectionViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
        }
    }

    private void ensureRepositories() {
        if (userRepository == null) userRepository = new CorporateDbHelper(getContext());
        if (filterRepository == null) filterRepository = new ChatDatabase(getContext());

        ensureDatabaseReady();
    }

    private void ensureDatabaseReady() {
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (!filterRepository.isDatabaseOpen()) {
            try {
                filterRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void observeViewModels() {
        // The observers are tied to the view lifecycle, so a recreated view registers fresh ones
        // and the old view's observers stop receiving.
        contactViewModel.getItemsResult().observe(getViewLifecycleOwner(), this::onContactsResponse);
        contactViewModel.getFilterSelection().observe(getViewLifecycleOwner(), this::onFiltersLoaded);
        selectionViewModel.getSelectionResult().observe(getViewLifecycleOwner(), this::onSelectionChanged);
    }

    private void setListeners() {
        back.setOnClickListener(this::onBackClicked);
        search.setOnClickListener(this::showSearch);
        searchClose.setOnClickListener(this::hideSearch);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the rows already in the adapter. setText("") in showSearch
                // and hideSearch also lands here and clears the filter.
                if (contactAdapter != null) contactAdapter.getFilter().filter(s.toString());
            }
        });

        filter.setOnClickListener(this::onFilterClicked);
    }

    private void onBackClicked(View view) {
        if ("contact".equals(mode)) chatViewModel.openMenu();
        else chatViewModel.goBack();
    }

    private void setupToolbarAndFilters() {
        if ("contact".equals(mode)) {
            title.setText(R.string.contacts_title);
            back.setImageResource(R.drawable.ic_menu);
        } else {
            title.setText(R.string.compose_selection_direct_message);
            back.setImageResource(R.drawable.back);
        }

        filter.setImageResource(R.drawable.ic_filter);

        search.setVisibility(View.VISIBLE);
        filter.setVisibility(View.VISIBLE);

        // Four empty id lists are added, one per filter type index 0 to 3, matching the four slots
        // read in loadFilteredContacts. Only once: a view made again (back from the filter screen)
        // keeps the chosen filter.
        if (selectedFilterIds.isEmpty()) {
            selectedFilterIds.add(0, new ArrayList<>());
            selectedFilterIds.add(1, new ArrayList<>());
            selectedFilterIds.add(2, new ArrayList<>());
            selectedFilterIds.add(3, new ArrayList<>());
        }
    }

    private void setupRecyclerView() {
        contactAdapter = new ContactRecyclerAdapter(getContext(), mode, contacts, this::onItemClicked);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(contactAdapter);
    }

    private void reloadContacts() {
        // Stored rows are loaded before the server request is made, so earlier data appears
        // without waiting for the network.
        loadContactsAsync(false);
        fetchContactsFromServer();
    }

    private void fetchContactsFromServer() {
        // The request is keyed by the selected account, the user id and the apk id from
        // preferences, and viewGroup is passed along with it.
        contactViewModel.loadItems(viewGroup, preferences.getSelectedAccountId(), preferences.getInt("user_id"), preferences.getApkId());
    }

    // param holds the action, the item position and the clicked ContactModel
    private void onItemClicked(Object[] param) {
        String action = (String) param[0];
        int position = (int) param[1];
        ContactModel contact = (ContactModel) param[2];

        if ("message".equals(action)) {
            // performClick runs hideSearch, which clears the search text and restores the toolbar
            // before leaving the list.
            searchClose.performClick();
            chatViewModel.openConversation(new Object[]{-1, contact});
        } else if ("phone".equals(action)) {
            searchClose.performClick();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + contact.getContactPhone()));
            startActivity(intent);
        }
    }

    private void onContactsResponse(Resource resource) {
        ApiResult result = (ApiResult) resource.getContent();
        // A null content changes nothing, and the spinner is left as it was.
        if (result != null) {
            setProgressVisible(progressBar, false);
            if (result.isFailed()) ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
            else {
                ContactResponseModel model = (ContactResponseModel) result.getPayload();

                // The database writes run on a new thread, off the main thread, and saveContacts
                // starts the reload itself when it is done.
                new Thread(() -> saveContacts(model)).start();
            }
        }
    }

    // Stores the received contacts, taking name and phone from the corporate user table when known
    private void saveContacts(ContactResponseModel model) {
        filterRepository.deleteAllContacts();

        for (ContactModel contact : model.getContactList()) {
            ArrayList<UserModel> users = userRepository.getUsersById(contact.getContactID());
            // Only the first matching user is used. With no match, the name and phone from the
            // server stay.
            if (users.size() > 0) {
                // Whitespace inside each part is removed, then one space joins the two parts, so
                // name "X Y" and surname " Z " give "XY Z".
                contact.setContactName(users.get(0).getName().trim().replaceAll("\\s+", "") + " " + users.get(0).getSurname().trim().replaceAll("\\s+", ""));
                contact.setContactPhone(users.get(0).getPhone());
            }
            boolean exists = filterRepository.existsContact(contact.getContactID());

            if (exists) filterRepository.updateContact(contact);
            else filterRepository.insertContact(contact);
        }

        // This call runs on the worker thread, so ContactLoadTask's onPreExecute runs there too.
        loadContactsAsync(false);
    }

    private void loadContactsAsync(boolean loadMore) {
        ContactLoadTask task = new ContactLoadTask(loadMore);
        task.execute();
    }

    /**
     * The filter screen gets the live selectedFilterIds list, not a copy.
     */
    private void onFilterClicked(View view) { chatViewModel.openContactFilter(selectedFilterIds); }

    private void onFiltersLoaded(Resource resource) {
        ArrayList<ArrayList<Integer>> filterIds = (ArrayList<ArrayList<Integer>>) resource.getContent();
        if (filterIds != null) {
            // Only a non-null result replaces the selection and reruns the query. The inner lists
            // from the view model are added as they are.
            selectedFilterIds.clear();
            selectedFilterIds.addAll(filterIds);
            loadFilteredContacts();
        }
    }

    // Each id list is passed as a comma-separated string without brackets
    private void loadFilteredContacts() {
        contacts.clear();
        // Each list becomes text through toString with the brackets cut, so [3, 7] becomes "3, 7"
        // and an empty list becomes an empty string. The fifth argument is always empty.
        contacts.addAll(filterRepository.filterContacts(
                selectedFilterIds.get(0).toString().replace("[", "").replace("]", ""),
                selectedFilterIds.get(1).toString().replace("[", "").replace("]", ""),
                selectedFilterIds.get(2).toString().replace("[", "").replace("]", ""),
                selectedFilterIds.get(3).toString().replace("[", "").replace("]", ""),
                ""));
        contactAdapter.notifyDataSetChanged();
    }

    private void onSelectionChanged(Resource resource) {
        ApiResult result = (ApiResult) resource.getContent();
        if (result != null) {
            try {
                // When the result's flag is set, the statuses are left as they were.
                if (result.isFlag()) return;
                HashMap payload = (HashMap) result.getPayload();
                // A payload of another type throws ClassCastException at the cast above, and the
                // catch swallows it before setStatuses runs.
                contactAdapter.setStatuses(payload);
            } catch (Exception ignored) {}
        }
    }

    private void showSearch(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void hideSearch(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        searchEt.setText("");
    }

    private class ContactLoadTask extends AsyncTask<Void, Void, ArrayList<ContactModel>> {
        private boolean reload;

        ContactLoadTask(boolean reload) {
            this.reload = reload;
        }

        @Override
        protected ArrayList<ContactModel> doInBackground(Void... voids) {
            return filterRepository.getContactsExcluding("");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A load started once the fragment is detached (the delayed first load or a save ending
            // after a recreation) has no activity to show the spinner on.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            // onPreExecute runs on the thread that called execute, which after a save is the
            // worker thread, so the spinner change is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgressVisible(progressBar, true);
                }
            });
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> contactModels) {
            super.onPostExecute(contactModels);

            // onPostExecute runs on the main thread, so the spinner is hidden directly.
            setProgressVisible(progressBar, false);

            // getContext is null once the fragment is detached, and then no query or adapter
            // update is made.
            if (getContext() != null) {
                // The list is refilled by loadFilteredContacts, so the rows shown match the filter
                // selection at that moment.
                loadFilteredContacts();
            }
        }
    }

    /**
     * Callers must pass at least one element, and it must be a String, or the constructor fails on
     * the index or the cast.
     */
    public static ContactView newInstance(Object[] objects) {
        return new ContactView(objects);
    }
}
