/*
 * Shows a channel's settings and members. These include a notification switch for the current
 * user, and for category-1 channels an open/closed switch that only users with rights 2 can see.
 * The channel comes from the arguments. populateViews fills the views and builds the participant
 * list from the channel's map, and the switch listeners are attached afterwards. Row events either
 * open a rights sheet, whose choice is written to Firebase under
 * channels/<channelName>/selectedParticipants/<userId>, or ask the shared view model to open the
 * add-participants screen.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.client.app.R;
import com.dormedor.corporate.helpers.chat.adapters.ChatInfoParticipantsRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import java.util.ArrayList;
import java.util.Objects;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

import app.ui.base.BaseDialogFragment;
import app.chatprefs.ChatPrefs;
import chat.ChatDatabase;
import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;

public class ChatInfoView extends BaseDialogFragment {

    @BindView(R.id.chat_info_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.chat_info_status_layout)
    ConstraintLayout statusLayout;
    @BindView(R.id.chat_info_notification_switch)
    SwitchCompat notificationSwitch;
    @BindView(R.id.chat_info_status_switch)
    SwitchCompat statusSwitch;
    @BindView(R.id.chat_info_participants_title)
    TextView participantsTitle;

    @BindView(R.id.chat_info_recycler)
    RecyclerView recyclerView;

    private ChatViewModel2 chatViewModel;
    private ChatViewModel channelViewModel;

    private AppPreferences userSession;
    private ChatPrefs localStore;
    private CorporateDbHelper chatDatabaseHelper;
    private ChatDatabase participantStore;

    private ChannelModel channel;
    /**
     * Holds the channel's participants in the adapter's row order. Admins get an empty placeholder
     * at index 0, so positions from the adapter index straight into this list.
     */
    private ArrayList<SelectedParticipantsModel> participants = new ArrayList<>();

    private ChatInfoParticipantsRecyclerAdapter participantsAdapter;

    private DatabaseReference firebaseReference;

    public ChatInfoView() {}

    private ChatInfoView(Object[] values) {
        // Kept in the arguments, so a fragment the system recreates has the channel too.
        Bundle arguments = new Bundle();
        arguments.putSerializable("channel", (ChannelModel) values[0]);
        setArguments(arguments);
    }

    public static ChatInfoView newInstance(Object[] values) {
        return new ChatInfoView(values);
    }

    private void initStores() {
        if (Objects.isNull(chatDatabaseHelper))
            chatDatabaseHelper = new CorporateDbHelper(getContext());

        if (Objects.isNull(participantStore))
            participantStore = new ChatDatabase(getContext());

        openDatabases();
    }

    private void setupRecycler() {
        // Rights value 2 marks an admin. A user missing from the map gets a fresh model, so the
        // answer then rests on that model's default rights.
        boolean isCurrentUserAdmin = channel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getValue("user_id")), new SelectedParticipantsModel()).getUserRights() == 2;
        participantsAdapter = new ChatInfoParticipantsRecyclerAdapter(getContext(), isCurrentUserAdmin, participants, o -> onParticipantEvent(o));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(participantsAdapter);
    }

    private void populateViews() {

        back.setImageResource(R.drawable.back);

        // Category 2 gets a fixed title and no status switch. Category 1 is titled from the
        // channel name. Other categories leave the title and the status row as the layout sets
        // them.
        if (channel.getChannelCategory() == 2) {
            title.setText(R.string.chat_info_title);
            statusLayout.setVisibility(View.GONE);
        } else if (channel.getChannelCategory() == 1) {
            String titleText = channel.getDisplayChannelName() + " " + getString(R.string.chat_info_default_title);

            // Sub-channels use the part of the display name after the '-'
            if (channel.getParentChannelId() > 0) {
                // A sub-channel title uses the second piece of the display name split on '-'. For
                // example, "Sales-North" gives "North" followed by the default title string.
                String[] titleBreakup = channel.getDisplayChannelName().split("-");
                titleText = titleBreakup[1] + " " + getString(R.string.chat_info_default_title);
            }


            title.setText(titleText);
            int currentUserRights = channel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getValue("user_id")), new SelectedParticipantsModel()).getUserRights();
            if (currentUserRights == 2) {
                statusLayout.setVisibility(View.VISIBLE);
                // The switch is checked only for status 1. This happens before setClickListeners,
                // so the call does not fire onChannelStatusChanged.
                statusSwitch.setChecked(channel.getChannelStatus() == 1);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }


        // Also set before the listener is attached, so showing the stored value does not trigger a
        // Firebase read or write.
        notificationSwitch.setChecked(channel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getValue("user_id")), new SelectedParticipantsModel()).isNotify());

        // The count comes from the map, not the list, so an admin's placeholder is not counted.
        // Three members show "(3)" while the list holds four rows.
        String participantsCount = getString(R.string.chat_info_participants_title) + " (" + channel.getSelectedParticipants().size() + ")";
        participantsTitle.setText(participantsCount);

        firebaseReference = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getCompanyId())).child("channels");

        // Clearing first stops a repeat call from appending the members twice.
        participants.clear();

        if (channel.getChannelCategory() != 2) {
            int currentUserRights = channel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getValue("user_id")), new SelectedParticipantsModel()).getUserRights();

            // Admins get an extra empty entry at the top of the list
            if (currentUserRights == 2) {
                participants.add(new SelectedParticipantsModel());
            }
        }

        participants.addAll(channel.getSelectedParticipants().values());

        if (participants.size() > 0) {
            participantsTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            participantsTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void onParticipantEvent(Object[] m) {
        String event = (String) m[0];
        int pos = (int) m[1];

        // "open_menu" opens the rights sheet for that row. "add_participant" passes the channel to
        // the shared view model, and any other event is ignored.
        if ("open_menu".equals(event)) {
            openUserRightsSheet(pos);
        } else if ("add_participant".equals(event)) {
            channelViewModel.openAddParticipants(new Object[] { channel });
        }
    }

    /**
     * Each case writes the new rights to Firebase first, then updates the local model and redraws
     * the row. Choice 0 sets rights 1 when they are 0 and sets 0 otherwise, so rights 2 also
     * become 0. Choice 1 sets 1 when rights are 2 and sets 2 otherwise, so rights 0 also become 2.
     */
    private void onUserRightSelected(int pos, String event, int data) {
        if ("select".equals(event)) {
            switch (data) {
                case 0:
                    if (participants.get(pos).getUserRights() == 0) {
                        firebaseReference.child(channel.getChannelName()).child("selectedParticipants").child(String.valueOf(participants.get(pos).getId())).child("userRights").setValue(1);
                        participants.get(pos).setUserRights(1);
                    } else {
                        firebaseReference.child(channel.getChannelName()).child("selectedParticipants").child(String.valueOf(participants.get(pos).getId())).child("userRights").setValue(0);
                        participants.get(pos).setUserRights(0);
                    }
                    participantsAdapter.notifyItemChanged(pos);
                    break;

                case 1:
                    if (participants.get(pos).getUserRights() == 2) {
                        firebaseReference.child(channel.getChannelName()).child("selectedParticipants").child(String.valueOf(participants.get(pos).getId())).child("userRights").setValue(1);
                        participants.get(pos).setUserRights(1);
                    } else {
                        firebaseReference.child(channel.getChannelName()).child("selectedParticipants").child(String.valueOf(participants.get(pos).getId())).child("userRights").setValue(2);
                        participants.get(pos).setUserRights(2);
                    }
                    participantsAdapter.notifyItemChanged(pos);
                    break;

                default:
                    showToast("Incorrect Selection");
                    break;
            }
        }
    }

    private void onNotifyChanged(CompoundButton view, boolean isChecked) {
        // Only a single read is made. NotifyCompletionListener writes isChecked back only if the
        // node already has a value, so the switch does not create the node.
        DatabaseReference notificationReference = firebaseReference.child(channel.getChannelName()).child("selectedParticipants").child(String.valueOf(userSession.getValue("user_id"))).child("notify");
        notificationReference.addListenerForSingleValueEvent(new NotifyCompletionListener(this, notificationReference, isChecked));
    }

    /**
     * Writes 1 for open and 0 for closed. The local channel model keeps its old status.
     */
    private void onChannelStatusChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            firebaseReference.child(channel.getChannelName()).child("channelStatus").setValue(1);
        } else {
            firebaseReference.child(channel.getChannelName()).child("channelStatus").setValue(0);
        }
    }

    private void openDatabases() {
        if (!chatDatabaseHelper.isDatabaseOpen()) {
            try {
                chatDatabaseHelper.openDatabase();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        if (!participantStore.isDatabaseOpen()) {
            try {
                participantStore.openDatabase();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void openUserRightsSheet(int pos) {
        // The lambda captures pos, so the sheet's choice is applied to the row that opened it.
        UserRightBottomSheet bottomSheet = UserRightBottomSheet.newInstance(participants.get(pos), (o, d) -> onUserRightSelected(pos, o, d));
        bottomSheet.show(getChildFragmentManager(), "userRightBottomSheet");
    }

    private void setClickListeners () {
        back.setOnClickListener(view -> onBackClicked(view));

        notificationSwitch.setOnCheckedChangeListener((view, isChecked) -> onNotifyChanged(view, isChecked));
        statusSwitch.setOnCheckedChangeListener((view, isChecked) -> onChannelStatusChanged(view, isChecked));
    }

    private void initViewModels() {
        if (!Objects.isNull(getActivity())) {
            channelViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must come before initStores and populateViews, which read the channel. userSession is
        // set just after and is also needed before populateViews.
        channel = (ChannelModel) requireArguments().getSerializable("channel");

        localStore = ChatPrefs.getInstance(getContext());
        userSession = AppPreferences.getInstance(getContext());
        initStores();
        populateViews();
        initViewModels();
        doNothing();
        setClickListeners();
        // Runs after populateViews has filled participants and after initViewModels, because row
        // events go through channelViewModel.
        setupRecycler();
    }

    private void onBackClicked(View v) {
        channelViewModel.navigateBack();
    }

    private void doNothing() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_chat_info, container, false);
    }
}
