/*
 * Shows one conversation and keeps it live from the Realtime Database. onCreate reads the
 * arguments, onViewCreated wires the views and activity-scoped view models, and then either opens
 * the channel or first finds or creates the direct message. openChannel attaches one listener to
 * the channel node and one to its chat node; the message listener keeps the parallel messages and
 * messageIds lists in time order for the adapter. Sends, replies and request answers go through
 * ChatViewModel2, whose results come back through two LiveData observers. chatRef stays null until
 * a channel is open, many actions refuse to run until then, and onDestroyView detaches both
 * listeners.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.MessageFileModel;
import com.dormedor.corporate.helpers.chat.models.MessageImageModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.dormedor.corporate.view.fragment.chat.leave.LeaveDetailBottomSheet;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.hrm.DocumentUploader;
import app.hrm.UploadListener;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;
import attendance.viewmodel.ChatViewModel2;
import chat.ui.InfoSheetListener;
import chat.ui.MessageLeaveDetailListener;
import common.Resource;
import ge.ApiResult;
import ui.chat.MessageAdapter;
import viewmodel.ChatViewModel;

/**
 * A conversation: a channel's or a direct message's messages, live from
 * <account>/channels/<name>/chat, oldest first. The user sends text, images and files, marks what
 * they see as read (readBy and their unread count), opens message info with a long press and
 * answers the requests, actions and tasks the rows offer.
 * <p>
 * Opened with [1 channel / 2 direct message, ChannelModel] from the chat list, or with
 * [-1, ContactModel] from the contacts, where the direct message with that contact is opened or,
 * when there is none yet, created.
 */
public class MessageView extends BaseDialogFragment {

    /**
     * Bound in findViews; the numbered camera, attach and action buttons get the same handlers as
     * their unnumbered twins.
     */
    ConstraintLayout viewGroup, toolbarLayout, sendLayout, responseLayout, attachmentLayout;
    TextView title, responseTitle, responseDescription;
    ImageView back, info, sendButton, attachButton, attachButton2, actionButton, actionButton2, cameraButton, cameraButton2, responseClose;
    EditText input;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    View emptyView;

    private int chatType;
    /**
     * Null until a channel is opened when the screen starts from a contact; replaced by each
     * channel-node update and by a newly created direct message.
     */
    private ChannelModel channel;
    private ContactModel contact;

    private ChatViewModel navigationViewModel;
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; it writes
     * channels and messages and reports back through getMessageUpdate and getChannelSaveResult.
     */
    private ChatViewModel2 chatViewModel;
    private AppPreferences session;

    /**
     * Points at <account>/channels. channelRef and chatRef are set only in openChannel, and
     * onDestroyView sets chatRef back to null.
     */
    private DatabaseReference channelsRef;
    private DatabaseReference channelRef;
    private DatabaseReference chatRef;

    /**
     * Parallel lists: messageIds at index i holds the database key of messages at i. Every insert
     * and remove touches both lists at the same index. The adapter holds this same list object, so
     * it is changed in place and never reassigned.
     */
    private final ArrayList<MessageModel> messages = new ArrayList<>();
    private final ArrayList<String> messageIds = new ArrayList<>();
    private MessageAdapter adapter;

    /** The action or task the user is answering; null while the reply bar is closed. */
    private MessageModel selectedMessage;

    /**
     * Registered as field initializers because the Activity Result API requires registration
     * before the fragment is started. GetContent hands back null when the user cancels, and upload
     * ignores that; 4 marks an image message.
     */
    private final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> upload(uri, 4));
    /**
     * Any content type is picked here, and the result is sent as a document, type 5.
     */
    private final ActivityResultLauncher<String> filePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> upload(uri, 5));

    /**
     * The fragment framework recreates the fragment through this constructor, and the state then
     * comes back from the arguments.
     */
    public MessageView() {
    }

    /** The chat type and the channel or contact are kept in the arguments, so a recreated fragment has them too. */
    private MessageView(Object[] params) {
        Bundle arguments = new Bundle();
        // params[0] must be an Integer, because the cast unboxes it. When params[1] is neither
        // model, neither key is set and the fragment opens with nothing.
        arguments.putInt("chatType", (int) params[0]);
        if (params[1] instanceof ChannelModel) {
            arguments.putSerializable("channel", (ChannelModel) params[1]);
        } else if (params[1] instanceof ContactModel) {
            arguments.putSerializable("contact", (ContactModel) params[1]);
        }
        setArguments(arguments);
    }

    public static MessageView newInstance(Object[] params) {
        return new MessageView(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializable returns null for an absent key, so at most one of channel and contact is
        // normally set.
        chatType = requireArguments().getInt("chatType");
        channel = (ChannelModel) requireArguments().getSerializable("channel");
        contact = (ContactModel) requireArguments().getSerializable("contact");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before anything below touches them.
        findViews(view);

        session = AppPreferences.getInstance(getContext());
        channelsRef = BaseApplication.getInstance().getDatabaseReference()
                .child(String.valueOf(session.getSelectedAccountId())).child("channels");

        if (getActivity() != null) {
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
        }

        // The adapter and listeners must exist before openChannel, because the database callbacks
        // use them straight away.
        setupList();
        setListeners();
        // Starts with the reply bar hidden and no message selected.
        showReplyBar(null);

        // Bound to the view lifecycle, so the observers stop when the view is destroyed and attach
        // again with the next view.
        chatViewModel.getMessageUpdate().observe(getViewLifecycleOwner(), this::onMessageSaved);
        chatViewModel.getChannelSaveResult().observe(getViewLifecycleOwner(), this::onChannelCreated);

        // When both a channel and a contact are present, the channel wins.
        if (channel != null) {
            openChannel(channel);
        } else if (contact != null) {
            openDirectMessage(contact);
        }
    }

    private void findViews(View view) {
        viewGroup = view.findViewById(R.id.message_view_group);
        toolbarLayout = view.findViewById(R.id.message_toolbar);
        title = view.findViewById(R.id.message_title);
        back = view.findViewById(R.id.message_back);
        info = view.findViewById(R.id.message_info);
        recyclerView = view.findViewById(R.id.message_recycler);
        progressBar = view.findViewById(R.id.message_progress);
        swipeRefreshLayout = view.findViewById(R.id.message_swipe_refresh);
        emptyView = view.findViewById(R.id.message_empty_view);
        responseLayout = view.findViewById(R.id.message_action_response_layout);
        responseTitle = view.findViewById(R.id.message_action_response_title);
        responseDescription = view.findViewById(R.id.message_action_response_description);
        responseClose = view.findViewById(R.id.message_action_response_close);
        sendLayout = view.findViewById(R.id.message_send_layout);
        attachmentLayout = view.findViewById(R.id.message_attachment_layout);
        input = view.findViewById(R.id.message_input);
        cameraButton = view.findViewById(R.id.message_camera);
        attachButton = view.findViewById(R.id.message_attach);
        actionButton = view.findViewById(R.id.message_action);
        cameraButton2 = view.findViewById(R.id.message_camera_2);
        attachButton2 = view.findViewById(R.id.message_attach_2);
        actionButton2 = view.findViewById(R.id.message_action_2);
        sendButton = view.findViewById(R.id.message_send);
    }

    private void setupList() {
        // The adapter reports row events as (tag, adapter position), which onMessageAction unpacks
        // in that order.
        adapter = new MessageAdapter(getContext(), messages, new MessageAdapter.MessageActionListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onItemAction(Object... data) {
                onMessageAction((String) data[0], (int) data[1]);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the full refreshes and item changes below redraw without
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Every message is listened to, so there is nothing to pull.
        swipeRefreshLayout.setEnabled(false);
    }

    private void setListeners() {
        // The keyboard is hidden before leaving, while the view still exists.
        back.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
            navigationViewModel.navigateBack();
        });
        info.setOnClickListener(v -> {
            // Does nothing until a channel exists; showChannel also hides this button for direct
            // messages.
            if (channel != null) navigationViewModel.openChatInfo(new Object[]{channel});
        });
        sendButton.setOnClickListener(v -> onSendClicked());
        attachButton.setOnClickListener(v -> showAttachmentSheet());
        attachButton2.setOnClickListener(v -> showAttachmentSheet());
        cameraButton.setOnClickListener(v -> imagePicker.launch("image/*"));
        cameraButton2.setOnClickListener(v -> imagePicker.launch("image/*"));
        actionButton.setOnClickListener(this::showCreateMenu);
        actionButton2.setOnClickListener(this::showCreateMenu);
        // Closing the bar also clears selectedMessage, so the next send posts a new message.
        responseClose.setOnClickListener(v -> showReplyBar(null));
    }

    // ---------------------------------------------------------------- channel

    /** Starts listening to the channel node (title, rights) and to its messages. */
    private void openChannel(ChannelModel model) {
        // channelRef must be set before resetUnreadCount runs. onChannelCreated calls this only
        // while chatRef is null, so the listeners are not attached twice for the same view.
        channel = model;
        channelRef = channelsRef.child(model.getChannelName());
        chatRef = channelRef.child("chat");
        showChannel();

        // A value listener fires once with the current node and then on every change, which keeps
        // the title and the input bar current.
        channelRef.addValueEventListener(channelListener);
        // onChildAdded first fires for every stored message and then for each new one.
        chatRef.addChildEventListener(messageListener);
        resetUnreadCount();
    }

    private final ValueEventListener channelListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            ChannelModel model = snapshot.getValue(ChannelModel.class);
            // A missing or unreadable node leaves the last channel in place. The isAdded check
            // keeps callbacks that arrive after detaching away from the views.
            if (model != null && isAdded()) {
                channel = model;
                showChannel();
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * The title is the channel's name, or the other participant's for a direct message. A
     * read-only participant (rights 0) and a closed channel (status 0) get no input bar.
     */
    private void showChannel() {
        String name = channel.getDisplayChannelName();
        // For a direct message the title becomes the name of a participant other than this user.
        // With users 7 and 12 and this user being 7, the title is 12's name; with more entries,
        // the last one in map order wins.
        if (channel.getChannelCategory() == 2) {
            for (Map.Entry<String, SelectedParticipantsModel> entry : channel.getSelectedParticipants().entrySet()) {
                if (!entry.getKey().equals(String.valueOf(userId()))) name = entry.getValue().getName();
            }
        }
        title.setText(name);
        // Example: rights 0 hides the bar, and so does channel status 0, even for a participant
        // with rights 2.
        SelectedParticipantsModel me = channel.getSelectedParticipants().get(String.valueOf(userId()));
        boolean canPost = me != null && me.getUserRights() > 0 && channel.getChannelStatus() != 0;
        sendLayout.setVisibility(canPost ? View.VISIBLE : View.GONE);
        info.setVisibility(channel.getChannelCategory() == 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * A direct message is named after both user ids, lowest first, so both sides find the same
     * channel. It is created (category 2, both participants admins) when it does not exist.
     */
    private void openDirectMessage(ContactModel other) {
        // Example: user 42 opening contact 7 gets "dm_7_42", the same name user 7 computes when
        // opening 42.
        String name = directMessageName(userId(), other.getContactID());
        progressBar.setVisibility(View.VISIBLE);
        // Read once, not followed; openChannel attaches the lasting listeners once the channel is
        // known.
        channelsRef.child(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ChannelModel existing = snapshot.getValue(ChannelModel.class);
                if (existing != null) {
                    progressBar.setVisibility(View.GONE);
                    openChannel(existing);
                    return;
                }
                // The new channel exists only locally until saveChannel succeeds, so chatRef stays
                // null and sending is refused in the meantime.
                ChannelModel dm = new ChannelModel(name);
                HashMap<String, SelectedParticipantsModel> participants = new HashMap<>();
                participants.put(String.valueOf(userId()), new SelectedParticipantsModel(userId(), userName(), true, true, 0, 2));
                participants.put(String.valueOf(other.getContactID()), new SelectedParticipantsModel(other.getContactID(), other.getContactName(), true, true, 0, 2));
                dm.setChannelCategory(2);
                dm.setChannelAdmin(userId());
                dm.setChannelStatus(1);
                dm.setSelectedParticipants(participants);
                dm.setSelectedParticipantsUUID(new HashMap<>());
                // startedOn and lastUpdate are device time in milliseconds.
                dm.setStartedOn(Calendar.getInstance().getTimeInMillis());
                dm.setLastUpdate(Calendar.getInstance().getTimeInMillis());
                // Set before saving, so onChannelCreated can match the saved channel's name
                // against it.
                channel = dm;
                title.setText(other.getContactName());
                // The result arrives through getChannelSaveResult, which lands in
                // onChannelCreated.
                chatViewModel.saveChannel(viewGroup, channelsRef, dm);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                showToast(error.getMessage());
            }
        });
    }

    static String directMessageName(int userId, int otherId) {
        // Pure, and independent of argument order: (9, 3) and (3, 9) both give "dm_3_9".
        return "dm_" + Math.min(userId, otherId) + "_" + Math.max(userId, otherId);
    }

    private void onChannelCreated(Resource<ApiResult> resource) {
        ApiResult result = resource.peekContent();
        // peekContent reads without consuming. It returns when there is no result, when isFlag()
        // is true, when a channel is already open, or when no channel is pending; only past those
        // checks is the result marked handled.
        if (result == null || result.isFlag() || chatRef != null || channel == null) return;
        resource.getContentIfNotHandled();
        progressBar.setVisibility(View.GONE);
        // Only a saved channel whose name matches the pending one is opened; a String payload is
        // shown as a toast.
        if (result.getPayload() instanceof ChannelModel
                && ((ChannelModel) result.getPayload()).getChannelName().equals(channel.getChannelName())) {
            openChannel((ChannelModel) result.getPayload());
        } else if (result.getPayload() instanceof String) {
            showToast((String) result.getPayload());
        }
    }

    // ---------------------------------------------------------------- messages

    private final ChildEventListener messageListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            MessageModel message = read(snapshot);
            // A null from read (an unreadable entry) is skipped, and the key is never recorded in
            // messageIds.
            if (message == null || !isAdded()) return;
            message.setMessageId(snapshot.getKey());
            // Key and channel name are copied onto the model, because later saves of this message
            // use them.
            message.setChannelName(channel.getChannelName());

            // Kept in time order; a message written later but stamped earlier goes in its place.
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getTime() > message.getTime()) index--;
            messages.add(index, message);
            messageIds.add(index, snapshot.getKey());
            // Headers are recomputed for all rows, because an insertion can change whether the
            // next message starts a new day.
            updateDates();
            // A full refresh because other rows' date headers may have changed as well.
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messages.size() - 1);
            updateEmptyState();
            // Runs for every added message, old ones on the first load included; markRead returns
            // early for anything already read.
            markRead(message);
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            // An unknown key, such as a message read skipped, is ignored.
            int index = messageIds.indexOf(snapshot.getKey());
            MessageModel message = read(snapshot);
            if (index == -1 || message == null || !isAdded()) return;
            message.setMessageId(snapshot.getKey());
            message.setChannelName(channel.getChannelName());
            // The fresh model lacks the computed header flag, so the old one is kept. updateDates
            // is not rerun and the list is not re-sorted here.
            message.setShowDate(messages.get(index).isShowDate());
            messages.set(index, message);
            adapter.notifyItemChanged(index);
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            int index = messageIds.indexOf(snapshot.getKey());
            if (index == -1 || !isAdded()) return;
            messages.remove(index);
            messageIds.remove(index);
            // Removing a day's first message may move that day's header onto the next message.
            updateDates();
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }

        // Moves are ignored because the order comes from the time-based insertion above.
        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /** A message that cannot be read is logged and left out, so one bad entry keeps the rest. */
    private static MessageModel read(DataSnapshot snapshot) {
        try {
            // getValue throws a DatabaseException, which is a RuntimeException, when the data does
            // not fit the model.
            return snapshot.getValue(MessageModel.class);
        } catch (RuntimeException e) {
            Log.d(MessageView.class.getName(), "unreadable message " + snapshot.getKey() + ": " + e.getMessage());
            return null;
        }
    }

    /** A date header starts each day. */
    private void updateDates() {
        // Example: messages on Monday at 10:00 and 15:00 and on Tuesday at 09:00 give true, false,
        // true. Days are compared by year and day of year in the device time zone.
        Calendar previous = null;
        for (MessageModel message : messages) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(message.getTime());
            message.setShowDate(previous == null || previous.get(Calendar.YEAR) != day.get(Calendar.YEAR)
                    || previous.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR));
            previous = day;
        }
    }

    private void updateEmptyState() {
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        // The spinner is hidden here, so it stops once the first add or remove has been shown.
        progressBar.setVisibility(View.GONE);
    }

    /** Records, once, that this user has read the message. */
    private void markRead(MessageModel message) {
        String me = String.valueOf(userId());
        // Once per user per message; the readBy write comes back through onChildChanged, not
        // onChildAdded, so it does not lead here again.
        if (message.getReadBy().containsKey(me)) return;
        Map<String, Object> readAt = new HashMap<>();
        readAt.put("id", userId());
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time in
        // milliseconds.
        readAt.put("time", ServerValue.TIMESTAMP);
        chatRef.child(message.getMessageId()).child("readBy").child(me).setValue(readAt);
        // The counter is reset on every newly recorded read, so messages arriving while the screen
        // is open leave it at zero.
        resetUnreadCount();
    }

    private void resetUnreadCount() {
        // Only a listed participant has a count, so no node is created for anyone else.
        if (channel.getSelectedParticipants().containsKey(String.valueOf(userId()))) {
            channelRef.child("selectedParticipants").child(String.valueOf(userId())).child("unreadMessageCount").setValue(0);
        }
    }

    /** Every other participant has one more unread message. */
    private void countUnreadForOthers() {
        for (SelectedParticipantsModel participant : channel.getSelectedParticipants().values()) {
            // The sender's own count is left alone.
            if (participant.getId() == userId()) continue;
            DatabaseReference count = channelRef.child("selectedParticipants").child(String.valueOf(participant.getId())).child("unreadMessageCount");
            count.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Object value = snapshot.getValue();
                    // A missing or non-numeric value counts as 0. Example: a stored 3 is written
                    // back as 4, and a missing count becomes 1.
                    long current = value instanceof Number ? ((Number) value).longValue() : 0;
                    count.setValue(current + 1);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }

    // ---------------------------------------------------------------- sending

    /** Text is required; with the reply bar open the text answers the selected action or task. */
    private void onSendClicked() {
        // The text is trimmed, so whitespace alone counts as empty.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            showToast(getString(R.string.empty_message_alert));
            return;
        }
        // No chat node exists yet, for example while a new direct message is still being saved.
        if (chatRef == null) {
            showToast(getString(R.string.default_channel_path_error));
            return;
        }
        // A reply changes the selected message in place (performed 1, text as the response). No
        // new message is posted and no unread counts rise.
        if (selectedMessage != null) {
            selectedMessage.setActionPerformed(1);
            selectedMessage.setActionResponse(text);
            chatViewModel.saveMessage(viewGroup, channelRef, selectedMessage);
            showReplyBar(null);
        } else {
            send(newMessage(0, text));
        }
        // The input is cleared only when something was sent.
        input.setText("");
    }

    private MessageModel newMessage(int type, String text) {
        // Every field starts at zero or empty; callers overwrite what they need, such as the
        // attachments in upload or the authorizer in answerRequest.
        MessageModel message = new MessageModel();
        message.setActionPerformed(0);
        message.setActionResponse("");
        message.setApprovalStatus(0);
        message.setAuthorizerId(0);
        message.setAuthorizerName("");
        message.setImages(new HashMap<>());
        message.setDocuments(new HashMap<>());
        message.setMessageId("");
        message.setMessageText(text);
        message.setReferenceMessageId("");
        message.setSenderName(userName());
        message.setSender_id(userId());
        message.setTargetDate("");
        message.setTargetTime("");
        message.setType(type);
        // Needs a channel; every caller has already checked chatRef, which implies one is open.
        message.setChannelName(channel.getChannelName());
        return message;
    }

    /** Written to the channel (which also updates its last message), then told to the server. */
    private void send(MessageModel message) {
        chatViewModel.saveMessage(viewGroup, channelRef, message);
        chatViewModel.sendMessage(viewGroup, message);
        countUnreadForOthers();
    }

    private void onMessageSaved(Resource<ApiResult> resource) {
        ApiResult result = resource.peekContent();
        // Only String payloads reach the user, each once, because getContentIfNotHandled consumes
        // the result.
        if (result != null && result.getPayload() instanceof String && resource.getContentIfNotHandled() != null) {
            showToast((String) result.getPayload());
        }
    }

    private void showAttachmentSheet() {
        // The keyboard is hidden before the sheet covers the input.
        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
        AttachmentSelectionBottomSheet.newInstance((event, type) -> {
            // Type 0 picks an image; any other type picks a file of any kind.
            if (type == 0) imagePicker.launch("image/*");
            else filePicker.launch("*/*");
        }).show(getChildFragmentManager(), "attachmentSelectionBottomSheet");
    }

    /**
     * Uploads the picked file to <account>/<user>/<millis> in the file storage and sends it as an
     * image (type 4) or document (type 5) message.
     */
    private void upload(Uri uri, int type) {
        if (uri == null || chatRef == null) return;
        // The message text is the URI's last path segment, or "file" when it has none.
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
        // Resolved before the upload starts, because the callback needs it later; an unknown type
        // is stored as an empty string.
        String mime = getContext() != null ? getContext().getContentResolver().getType(uri) : null;
        // Shown here and hidden in both upload callbacks.
        toggleProgressDialog(getContext(), getString(R.string.progress_please_wait), getString(R.string.uploading_file), true);
        // Stored under <account>/<user>/<current millis>.
        DocumentUploader.upload(BaseApplication.getInstance().getStorageReference()
                        .child(String.valueOf(session.getSelectedAccountId()))
                        .child(String.valueOf(userId()))
                        .child(String.valueOf(System.currentTimeMillis())),
                uri, new UploadListener() {
                    @Override
                    public void onSuccess(String downloadUri) {
                        // The upload callbacks may arrive off the main thread, so the work is
                        // posted to it.
                        runOnUi(() -> {
                            toggleProgressDialog(getContext(), "", "", false);
                            MessageModel message = newMessage(type, name);
                            HashMap<String, MessageImageModel> images = new HashMap<>();
                            HashMap<String, MessageFileModel> documents = new HashMap<>();
                            // The attachment goes in under key "1": an image map for type 4, a
                            // document map for every other type.
                            if (type == 4) images.put("1", new MessageImageModel(downloadUri, 0, 0));
                            else documents.put("1", new MessageFileModel(0, downloadUri, name, mime != null ? mime : ""));
                            message.setImages(images);
                            message.setDocuments(documents);
                            send(message);
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        runOnUi(() -> {
                            toggleProgressDialog(getContext(), "", "", false);
                            showToast(message);
                        });
                    }
                });
    }

    private void runOnUi(Runnable runnable) {
        // Dropped when there is no activity. isAdded is checked again when the task runs, because
        // the fragment can detach between posting and running.
        if (getActivity() != null) getActivity().runOnUiThread(() -> {
            if (isAdded()) runnable.run();
        });
    }

    // ---------------------------------------------------------------- row actions

    private void onMessageAction(String tag, int position) {
        // The adapter position may be stale after a refresh, so positions outside the list are
        // ignored.
        if (position < 0 || position >= messages.size()) return;
        MessageModel message = messages.get(position);
        switch (tag) {
            case "message_info":
                MessageInfoBottomSheet.newInstance(message, channel, InfoSheetListener.INSTANCE)
                        .show(getChildFragmentManager(), "messageInfoBottomSheet");
                break;
            case "chat_image_view":
                navigationViewModel.openImageSlider(new Object[]{message.getImages()});
                break;
            case "chat_file_view":
                openDocuments(message);
                break;
            case "leave_view_more":
                LeaveDetailBottomSheet.newInstance(message, new MessageLeaveDetailListener(this))
                        .show(getChildFragmentManager(), "leaveDetailBottomSheet");
                break;
            case "discount_view_more":
                navigationViewModel.openDiscountItems(new Object[]{message});
                break;
            // Each accept tag approves with 1, and each reject tag below rejects with 2.
            case "leave_accept":
            case "attendance_accept":
            case "discount_accept":
            case "ACCEPTED-ex":
                answerRequest(message, 1);
                break;
            case "leave_reject":
            case "attendance_reject":
            case "discount_reject":
            case "REJECTED-ex":
                answerRequest(message, 2);
                break;
            case "action_assign":
            case "action_change":
            case "task_assign":
            case "task_change":
                // The create screen receives the tag itself, so it can tell assigning from
                // changing, and an action from a task.
                navigationViewModel.openCreateAction(new Object[]{tag, channel, message});
                break;
            case "action_pickup":
            case "task_pickup":
                // Picking up makes this user the authorizer, and the message is saved in place.
                message.setAuthorizerId(userId());
                message.setAuthorizerName(userName());
                chatViewModel.saveMessage(viewGroup, channelRef, message);
                break;
            case "action_response":
            case "task_response":
                // Opens the reply bar, and the next send becomes this message's response.
                showReplyBar(message);
                break;
        }
    }

    /**
     * The authorizer's answer to a leave, attendance, discount or expense request: the request is
     * marked done and a response (approval 1 accepted, 2 rejected) pointing at it is posted.
     */
    private void answerRequest(MessageModel request, int approval) {
        // Taps on a request whose local copy is already performed are ignored, so a double tap
        // does not post two responses.
        if (request.getActionPerformed() == 1) return;
        request.setActionPerformed(1);
        request.setApprovalStatus(approval);
        chatViewModel.saveMessage(viewGroup, channelRef, request);

        // The response copies the request's type and text and points back to it through
        // referenceMessageId.
        MessageModel response = newMessage(request.getType(), request.getMessageText());
        response.setReferenceMessageId(request.getMessageId());
        response.setApprovalStatus(approval);
        response.setAuthorizerId(userId());
        response.setAuthorizerName(userName());
        response.setLeaveRequest(request.getLeaveRequest());
        // Example: a type 6 request gives leaveResponse 1, a type 8 request gives
        // attendanceResponse 1, and every other type leaves both at 0.
        response.setLeaveResponse(request.getType() == 6 ? 1 : 0);
        response.setAttendanceRequest(request.getAttendanceRequest());
        response.setAttendanceResponse(request.getType() == 8 ? 1 : 0);
        response.setDiscountRequest(request.getDiscountRequest());
        response.setProducts(request.getProducts());
        // Posting through send also raises the other participants' unread counts.
        send(response);
    }

    private void openDocuments(MessageModel message) {
        // Only the first document in map order is opened, because the loop returns after it; an
        // empty map opens nothing.
        for (MessageFileModel file : message.getDocuments().values()) {
            try {
                // When no app can view the URL, ActivityNotFoundException is turned into a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getDocumentUrl())));
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.default_error));
            }
            return;
        }
    }

    /** The action button: a new action or a new task in this conversation. */
    private void showCreateMenu(View anchor) {
        // An open channel is needed, because the create screen receives it.
        if (channel == null || chatRef == null) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 0, 0, R.string.create_action);
        menu.getMenu().add(0, 1, 1, R.string.create_task);
        menu.setOnMenuItemClickListener(item -> {
            // Item id 0 means an action and id 1 a task, matching the ids given to add above.
            navigationViewModel.openCreateAction(new Object[]{item.getItemId() == 0 ? "action" : "task", channel});
            return true;
        });
        menu.show();
    }

    private void showReplyBar(MessageModel message) {
        // Set first, because onSendClicked reads it to decide between replying and posting.
        selectedMessage = message;
        if (message == null) {
            responseLayout.setVisibility(View.GONE);
            responseTitle.setText("");
            responseDescription.setText("");
        } else {
            responseTitle.setText(message.getSenderName());
            responseDescription.setText(message.getMessageText());
            responseLayout.setVisibility(View.VISIBLE);
            // Focus moves to the input, so the response can be typed right away.
            input.requestFocus();
        }
    }

    private int userId() {
        // Stored under "user_id" in the app preferences.
        return session.getInt("user_id");
    }

    private String userName() {
        // The participant name stored in the channel is preferred; before a channel exists (a new
        // direct message) the stored "user_name" is used.
        SelectedParticipantsModel me = channel != null ? channel.getSelectedParticipants().get(String.valueOf(userId())) : null;
        return me != null ? me.getName() : session.getString("user_name");
    }

    @Override
    public void onDestroyView() {
        // channelRef is set only by openChannel, so listeners are removed only where they were
        // added, using the same instances.
        if (channelRef != null) {
            channelRef.removeEventListener(channelListener);
            chatRef.removeEventListener(messageListener);
        }
        // Cleared so a new view starts empty; reattaching the listener replays every message, and
        // onChannelCreated may open a channel again.
        chatRef = null;
        messages.clear();
        messageIds.clear();
        super.onDestroyView();
    }
}
