/*
 * Shows the contacts picked for an existing channel, lets the user remove any of them, and on
 * create asks ChatViewModel2 to add them to the channel. The channel and the filtered contacts
 * travel in the fragment arguments, and onViewCreated reads them back before anything else uses
 * them. The create result arrives through a LiveData observer. While the request is in flight a
 * progress dialog shows, and a failure is reported as an error. On a 200 response, one "added"
 * message per remaining contact goes to saveMessage with the channel's node, and then the screen
 * navigates back.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.client.app.R;
import com.dormedor.corporate.helpers.chat.adapters.ComposeChannelParticipantsRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import ge.ApiResult;
import ge.BaseResponse;
import ge.ErrorPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

import app.ui.base.BaseDialogFragment;
import chat.ChatDatabase;
import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import common.Resource;

public class AddChannelSelectedParticipantsView extends BaseDialogFragment {

    @BindView(R.id.add_channel_selected_participants_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.add_channel_selected_participants_title)
    TextView channelParticipantsTitle;
    @BindView(R.id.add_channel_selected_participants_create)
    TextView composeChannelCreate;

    @BindView(R.id.add_channel_selected_participants_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.add_channel_selected_participants_progress)
    ProgressBar progressBar;

    private ChatViewModel2 composeViewModel;
    private ChatViewModel navigationViewModel;
    private AppPreferences userSession;

    private CorporateDbHelper chatDatabaseHelper;
    private ChatDatabase contactStore;

    private ChannelModel channel;
    /**
     * Replaced in onViewCreated by the list read from the arguments. From then on this list feeds
     * the adapter, the counts, the create request and the "added" messages.
     */
    private ArrayList<ContactModel> selectedContacts = new ArrayList<>();

    private HashMap<String, Boolean> selectionMap = new HashMap<>();
    private HashMap<Integer, Integer> indexMap = new HashMap<>();

    private ComposeChannelParticipantsRecyclerAdapter participantsAdapter;

    /**
     * Points at <companyId>/channels once populateViews has run. sendAddedMessage appends the
     * channel name to it.
     */
    private DatabaseReference firebaseReference;

    public AddChannelSelectedParticipantsView() {}

    /**
     * values[0] must be the ChannelModel and values[1] an ArrayList of ContactModel; other shapes
     * fail with a ClassCastException here. The channel and the kept contacts are put in the
     * arguments, so a fragment the system recreates has them too.
     */
    private AddChannelSelectedParticipantsView(Object[] values) {
        // Copying the caller's list into a local one means the filter below reads a list that
        // nothing else in this class holds or changes.
        ArrayList<ContactModel> contacts = new ArrayList<>();
        contacts.addAll((ArrayList<ContactModel>) values[1]);

        selectedContacts.clear();
        for (ContactModel contact : contacts) {
            // Only contacts that are both marked selected and have a positive id are kept. For
            // example, given A (selected, id 5), B (not selected, id 9) and C (selected, id 0),
            // only A remains.
            if (contact.isSelected() && contact.getContactID() > 0) {
                selectedContacts.add(contact);
            }
        }

        Bundle arguments = new Bundle();
        arguments.putSerializable("channel", (ChannelModel) values[0]);
        arguments.putSerializable("selectedContacts", selectedContacts);
        setArguments(arguments);
    }


    public static AddChannelSelectedParticipantsView newInstance(Object[] values) {
        return new AddChannelSelectedParticipantsView(values);
    }


    private void initStores() {
        if (Objects.isNull(chatDatabaseHelper))
            chatDatabaseHelper = new CorporateDbHelper(getContext());

        if (Objects.isNull(contactStore))
            contactStore = new ChatDatabase(getContext());

        openDatabases();
    }

    private void setupRecycler() {
        // Runs last in onViewCreated, so the adapter gets the list already read from the
        // arguments. Row events come back as an Object[] to onParticipantEvent.
        participantsAdapter = new ComposeChannelParticipantsRecyclerAdapter(getContext(), selectedContacts, m -> onParticipantEvent(m));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(participantsAdapter);
    }

    private void populateViews() {
        title.setText(R.string.add_channel_participants_title);
        back.setImageResource(R.drawable.back);

        // The button is only raised to full alpha here. onCreateClicked uses an alpha of exactly 1
        // as its "enabled" test, so with no contacts the button keeps whatever alpha the layout
        // gives it.
        if (selectedContacts.size() > 0) {
            composeChannelCreate.setAlpha(1f);
        }

        String participantsCount = getString(R.string.compose_channel_participants_title) + " (" + selectedContacts.size()+ ")";
        channelParticipantsTitle.setText(participantsCount);

        firebaseReference = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getCompanyId())).child("channels");
    }

    /**
     * m[0] is the event name and m[1] the row position. Any event other than "remove", in any
     * letter case, is ignored.
     */
    private void onParticipantEvent(Object[] m) {
        String event = (String) m[0];
        int pos = (int) m[1];

        if ("remove".equalsIgnoreCase(event)) {

            // The contact is removed from the same list that is sent on create. A removed contact
            // is therefore neither added nor announced.
            selectedContacts.remove(pos);
            participantsAdapter.notifyItemRemoved(pos);
            // Rebinds the rows from pos onward so their stored positions follow the shift. For
            // example, removing position 1 of 4 leaves 3 rows and refreshes from 1 with a count of
            // 3.
            participantsAdapter.notifyItemRangeChanged(pos, selectedContacts.size());

            // Dimmed create button means there is nobody to add
            if (selectedContacts.size() == 0) {
                composeChannelCreate.setAlpha(0.5f);
            }


            String participantsCount = getString(R.string.compose_channel_participants_title) + " (" + selectedContacts.size()+ ")";
            channelParticipantsTitle.setText(participantsCount);
        }
    }

    /**
     * A null content returns without touching the dialog. isFlag marks the request as still
     * running and only shows the progress dialog. Every later state hides the dialog first.
     */
    private void onAddParticipantsResult(Resource<ApiResult> resource) {
        ApiResult result = resource.getContent();

        if (Objects.isNull(result)) return;

        if (result.isFlag()) {
            toggleProgressDialog(getContext(), getString(R.string.progress_please_wait), getString(R.string.adding_participants), true);
            return;
        }

        toggleProgressDialog(getContext(), getString(R.string.progress_please_wait), getString(R.string.adding_participants), false);
        if (result.isFailed()) {
            ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
            return;
        }

        BaseResponse response = (BaseResponse) result.getPayload();
        // Any status other than 200 does nothing further, so the screen stays open with no message
        // sent.
        if (response.getStatusCode() == 200) {


            // One notice is sent per contact still in the list, with type -1.
            for (ContactModel participant : selectedContacts) {
                sendAddedMessage(-1, participant);
            }

            navigationViewModel.navigateBack();
        }
    }

    private void onCreateClicked(View v) {
        // The alpha check doubles as the enabled state. Once the last contact is removed, the
        // alpha falls to 0.5 and the user gets a toast instead of a request.
        if (composeChannelCreate.getAlpha() == 1f) {
            composeViewModel.addParticipants(viewGroup, channel.getChannelName(), selectedContacts);
        } else {
            showToast(getString(R.string.default_participants_alert));
        }
    }

    /**
     * An SQLException from either store is printed and swallowed, so the fragment goes on even if
     * a store failed to open.
     */
    private void openDatabases() {
        if (!chatDatabaseHelper.isDatabaseOpen()) {
            try {
                chatDatabaseHelper.openDatabase();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        if (!contactStore.isDatabaseOpen()) {
            try {
                contactStore.openDatabase();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void sendAddedMessage(int status, ContactModel contact) {
        // The sender is the current user's entry in the channel's participant map, keyed by the
        // user id as a string. If the user has no entry, a fresh SelectedParticipantsModel is used
        // for the name and id.
        SelectedParticipantsModel sender = channel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getValue("user_id")), new SelectedParticipantsModel());

        MessageModel message = new MessageModel();

        message.setActionPerformed(0);
        message.setActionResponse("");
        message.setApprovalStatus(0);
        message.setAuthorizerId(0);
        message.setAuthorizerName("");
        message.setImages(new HashMap<>());
        message.setDocuments(new HashMap<>());
        message.setReferenceMessageId("");
        message.setSenderName(sender.getName());
        message.setSender_id(sender.getId());
        message.setTargetDate("");
        message.setTargetTime("");
        message.setType(status);

        // The message text reads "<sender name> <added string> <contact name>".
        String addedByMessage = sender.getName() + " " + getString(R.string.added) + " " + contact.getContactName();
        message.setMessageText(addedByMessage);

        // Writes the notice through saveMessage on the channel's node.
        composeViewModel.saveMessage(viewGroup, firebaseReference.child(channel.getChannelName()), message);
    }

    private void setClickListeners () {
        back.setOnClickListener(this::onBackClicked);
        composeChannelCreate.setOnClickListener(this::onCreateClicked);
    }

    /**
     * Both view models are scoped to the activity, so they are shared with other fragments of that
     * activity. Without an activity, both stay null.
     */
    private void initViewModels() {
        if (!Objects.isNull(getActivity())) {
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            composeViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must run before populateViews and setupRecycler, which both read the channel or the
        // contacts.
        channel = (ChannelModel) requireArguments().getSerializable("channel");
        selectedContacts = (ArrayList<ContactModel>) requireArguments().getSerializable("selectedContacts");

        // Needed before populateViews, which uses the company id, and before sendAddedMessage,
        // which uses the user id.
        userSession = AppPreferences.getInstance(getContext());

        initStores();
        populateViews();
        initViewModels();
        // Has to follow initViewModels, because it observes through composeViewModel.
        observeResults();
        setClickListeners();
        setupRecycler();
    }

    private void onBackClicked(View v) {
        navigationViewModel.navigateBack();
    }

    private void observeResults() {
        composeViewModel.getAddParticipantsResult().observe(getViewLifecycleOwner(), this::onAddParticipantsResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_add_channel_selected_participant, container, false);
    }
}
