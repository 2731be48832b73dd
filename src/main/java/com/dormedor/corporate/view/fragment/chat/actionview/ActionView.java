/*
 * Shows the signed-in user's pending action requests (attendance, leave, expense and discount
 * approvals) in a list and sends approve or decline decisions for them. The list is filled by
 * loadFirstPage and loadNextPage through chatViewModel.updateStatus, and showActions writes the
 * result into actionMessages, the same list object the ActionAdapter reads. A tap on an item
 * reaches setupAdapter's listener, which calls submitActionResponse; the reply comes back through
 * onActionSubmitted, which reloads page one. A separate Firebase path (messageListener, the
 * response bar, onSendClicked and onMessageSent) keeps the parallel lists messageIds and
 * messageModels and posts typed replies into channel chats. onViewCreated wires everything in a
 * fixed order after onCreateView has inflated the layout.
 */
package com.dormedor.corporate.view.fragment.chat.actionview;

import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.CartItem;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.PosProductModel;
import com.dormedor.corporate.view.fragment.chat.leave.LeaveDetailBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.chat.ActionAdapter;
import ui.chat.MessageAdapter;
import app.ui.base.BaseDialogFragment;
import chat.ChatDatabase;
import keyboard.KeyboardVisibility;
import common.Resource;
import ge.ApiResult;
import ge.BaseResponse;
import ge.ErrorPresenter;
import app.prefs2.AppPreferences;
import app.repository.ChatRepository;
import app.chatprefs.ChatPrefs;
import app.utils.KeyboardUtils;
import attendance.viewmodel.AttendanceViewModel;
import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

/**
 * Build it through newInstance: onViewCreated calls requireArguments(), which throws when the
 * fragment was made with the bare no-arg constructor and never given arguments.
 */
public class ActionView extends BaseDialogFragment {

    String actionsPrefix = "ACTIONS ";
    String actionsLabel = "ACTIONS ";
    /**
     * Replaced by every setupAdapter call; it holds a reference to actionMessages, so showActions
     * can change that list in place and then notify it.
     */
    private ActionAdapter actionAdapter;


    @BindView(R.id.message_action_2)
    ImageView actionButton2,actionResponseClose;
    @BindView(R.id.message_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.message_progress)
    ProgressBar progressBar;
    @BindView(R.id.message_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.message_empty_view)
    View emptyView;
    @BindView(R.id.message_input)
    EditText message;
    @BindView(R.id.message_action_response_title)
    TextView actionResponseTitle, actionResponseDescription;
    @BindView(R.id.message_toolbar)
    ConstraintLayout toolbarLayout,messageSendLayout  ;
    @BindView(R.id.message_camera)
    ImageView cameraButton, attachButton, actionButton;
    @BindView(R.id.message_camera_2)
    ImageView cameraButton2, attachButton2;
    @BindView(R.id.message_view_group)
    ConstraintLayout viewGroup, attachmentLayout, actionResponseLayout;
    @BindView(R.id.message_send)
    ImageView sendButton;

    private ChatViewModel cameraViewModel;
    private ChatViewModel2 chatViewModel;
    private AttendanceViewModel actionViewModel;
    /**
     * Guards the adapter notifications in messageListener.onChildAdded; while it is false, rows
     * are added to messageIds and messageModels without any notify call.
     */
    private boolean adapterReady = false;
    /**
     * Firebase keys that run parallel to messageModels, so index i in one list always matches
     * index i in the other; every insert and remove touches both.
     */
    private ArrayList<String> messageIds = new ArrayList<>();
    private ArrayList<MessageModel> messageModels = new ArrayList<>();

    /**
     * Keyed by channel name, so channelListener registers message queries for a channel only the
     * first time it sees it.
     */
    private HashMap<String, ChannelModel> channelCache = new HashMap<>();
    /**
     * Chat references of the channels found so far, in the order they were found; channelListener
     * attaches its queries to the last entry.
     */
    private ArrayList<DatabaseReference> channelRefs = new ArrayList<>();
    /**
     * Backing list of the ActionAdapter; showActions fills it, onMessagesLoaded replaces it and
     * onChannelCountChanged clears it.
     */
    private ArrayList<ActionMessageResponseModel.ActionMessage> actionMessages = new ArrayList<>();

    /**
     * One-based page counter. loadFirstPage resets it to 1, loadNextPage raises it before the
     * request, and showActions uses it to choose between replacing the list and appending to it.
     */
    int pageNumber = 1;

    private ChatDatabase databaseHelper;
    private AppPreferences userSession;
    private ChatPrefs chatHelper;

    /**
     * Set from KeyboardVisibility; toggleExpand uses it to choose between resizing the input and
     * hiding the keyboard.
     */
    private boolean keyboardVisible;

    /**
     * Last type reported through chatViewModel.getCount(); onMessageSent ignores results unless it
     * equals messageType.
     */
    private int lastLoadedType;
    /**
     * Kept from onCreateView so that onChannelCountChanged can look views up again and
     * submitActionResponse can pass the page's root view.
     */
    View rootView = null;

    /**
     * Points at <root>/<selected account id>/channels; every per-channel chat, unread-count and
     * message reference in the class is built as a child of it.
     */
    private DatabaseReference channelsRef;
    private DatabaseReference userRef;
    /**
     * The message the response bar is replying to; showResponseBar sets or clears it, and
     * onSendClicked does nothing while it is null.
     */
    private MessageModel selectedMessage;

    private String chatTag;

    /**
     * True while the input is stretched to 20 lines; updateInputLayout puts it back to false on
     * every keyboard change.
     */
    private boolean expanded;
    /**
     * Read from the arguments. Value 0 keeps every permitted message, including ones already acted
     * on; any other value keeps only messages whose actionPerformed is 0 and drops them once they
     * change to 1.
     */
    private int messageType;

    public ActionView() {
    }

    /**
     * The order matters: ButterKnife must bind before any view is touched, userSession must exist
     * before initReferences reads the account id, and initViewModels must run before
     * subscribeViewModels and setupAdapter use the view models.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        chatTag = requireArguments().getString("chatTag");
        messageType = requireArguments().getInt("messageType");
        chatHelper = ChatPrefs.getInstance(getContext());
        userSession = AppPreferences.getInstance(getContext());
        initReferences();
        initDatabaseHelper();
        initViewModels();
        subscribeViewModels();
        bindListeners();
        setupAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery;
        // the same view is kept in rootView.
        rootView = inflater.inflate(R.layout.chat_fragment_message, container, false);
        return rootView;
    }
    AppPreferences sessionHelper = null;

    void updateEmptyState(ArrayList<ActionMessageResponseModel.ActionMessage> actionMessageArrayList)
    {

        // An empty list hides the recycler and shows the empty view with the "all caught up"
        // label; any other size restores the recycler.
        if (actionMessageArrayList.size()== 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.empty_label)).setText(getString( R.string.all_caught_up));
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Handles each channel snapshot: a channel with status 1 that is not yet cached gets its chat
     * node stored and messageListener attached to five queries, one each for types 2, 3, 6, 7 and
     * 8, because equalTo matches a single value per query.
     */
    private ChildEventListener channelListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {


            try {

                ChannelModel channelModel = dataSnapshot.getValue(ChannelModel.class);


                if (channelModel != null && channelModel.getChannelStatus() == 1) {
                    if (!channelCache.containsKey(channelModel.getChannelName())) {
                        channelCache.put(channelModel.getChannelName(), channelModel);
                        channelRefs.add(channelsRef.child(channelModel.getChannelName()).child("chat"));
                        channelRefs.get(channelRefs.size() - 1).orderByChild("type").equalTo(2).addChildEventListener(messageListener);
                        channelRefs.get(channelRefs.size() - 1).orderByChild("type").equalTo(3).addChildEventListener(messageListener);
                        channelRefs.get(channelRefs.size() - 1).orderByChild("type").equalTo(6).addChildEventListener(messageListener);
                        channelRefs.get(channelRefs.size() - 1).orderByChild("type").equalTo(7).addChildEventListener(messageListener);
                        channelRefs.get(channelRefs.size() - 1).orderByChild("type").equalTo(8).addChildEventListener(messageListener);
                    }
                }

            } catch (Exception ex) {
                // Any failure, such as a snapshot that cannot be mapped to ChannelModel, is only
                // logged, and that channel is skipped.
                Log.d("hula", ex.toString());
            }

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };
    /**
     * Keeps messageIds and messageModels in step with the chat nodes queried by channelListener,
     * filtering each message by the current user's id and by messageType.
     */
    private ChildEventListener messageListener = new ChildEventListener() {

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {


            try {
                MessageModel messageModel = dataSnapshot.getValue(MessageModel.class);
                if (messageModel != null) {
                    // The channel name is the second-to-last segment of the parent path
                    List<String> strings = Uri.parse(dataSnapshot.getRef().getParent().toString()).getPathSegments();
                    // For a parent path such as /12/channels/sales/chat the segments are [12,
                    // channels, sales, chat]; size 4 minus 2 gives index 2, which is "sales".
                    messageModel.setChannelName(strings.get(strings.size() - 2));
                    if (messageType == 0) {
                        int index;
                        // A message also qualifies when its reference id is non-empty and names a
                        // message already in messageIds that itself passes the authorizer or
                        // sender test. The && chain assigns index only once the id is non-empty
                        // and found, so messageModels.get(index) never sees -1.
                        boolean containsActionReference = (messageModel.getReferenceMessageId().length()> 0) && ((index = messageIds.indexOf(messageModel.getReferenceMessageId()))!=-1) && (messageModels.get(index).getAuthorizerId()==0|| messageModels.get(index).getAuthorizerId()==userSession.getInt("user_id") || (messageModels.get(index).getSender_id()==userSession.getInt("user_id")));
                        boolean shouldAdd = messageModel.getAuthorizerId() == 0  || messageModel.getAuthorizerId() ==userSession.getInt("user_id") || messageModel.getSender_id()==userSession.getInt("user_id") || containsActionReference;
                        if (shouldAdd) {
                            // New rows go in at position 0 of both lists together, so the newest
                            // message is at the top and the two lists stay aligned.
                            messageIds.add(0, dataSnapshot.getKey());
                            messageModels.add(0, messageModel);
                            if (adapterReady) {
                                actionAdapter.notifyItemInserted(0);
                                recyclerView.scrollToPosition(0);
                            }

                        }

                    } else {
                        // In the non-zero mode only unhandled messages (actionPerformed 0) pass,
                        // and the reference rule from mode 0 does not apply.
                        if (messageModel.getActionPerformed() == 0 && (messageModel.getAuthorizerId() == 0  || messageModel.getAuthorizerId() ==userSession.getInt("user_id") || messageModel.getSender_id()==userSession.getInt("user_id"))) {
                            messageIds.add(0, dataSnapshot.getKey());
                            messageModels.add(0, messageModel);
                            if (adapterReady) {
                                actionAdapter.notifyItemInserted(0);
                                recyclerView.scrollToPosition(0);
                            }

                        }
                    }

                }

            } catch (Exception ex) {
                // Mapping or lookup failures drop that single message and are logged under the
                // same tag as the channel listener.
                Log.d("hula", ex.toString());
            }

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            try {
                // Changes to keys that were never added, for example ones filtered out on arrival,
                // are ignored.
                int i = messageIds.indexOf(dataSnapshot.getKey());
                if (i != -1) {
                    MessageModel messageModel = dataSnapshot.getValue(MessageModel.class);
                    // The channel name is not part of the stored data, so it is copied from the
                    // existing row before the row is replaced.
                    messageModel.setChannelName(messageModels.get(i).getChannelName());
                    if (messageType == 0) {
                        messageModels.set(i, messageModel);
                        actionAdapter.notifyItemChanged(i);
                    } else {
                        // In the pending-only mode, a message that becomes handled leaves the
                        // list; otherwise the row is updated in place.
                        if (messageModel.getActionPerformed() == 1) {
                            messageIds.remove(i);
                            messageModels.remove(i);
                            actionAdapter.notifyItemRemoved(i);
                            // The range notification makes the rows after i rebind, since each of
                            // their positions has dropped by one.
                            actionAdapter.notifyItemRangeChanged(i, messageModels.size());
                        } else {
                            messageModels.set(i, messageModel);
                            actionAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("hula", ex.toString());
            }
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            // Deletion is matched by key, and both parallel lists lose the same index. Unlike the
            // add and change handlers, this one is not wrapped in a try block.
            int i = messageIds.indexOf(dataSnapshot.getKey());
            if (i != -1) {
                messageIds.remove(i);
                messageModels.remove(i);
                actionAdapter.notifyItemRemoved(i);
                actionAdapter.notifyItemRangeChanged(i, messageModels.size());
            }
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };

    /**
     * Attached by onMessageSent to the node of a sent type 6 message; it reacts when that
     * message's leaveResponse child appears or changes.
     */
    private ChildEventListener leaveListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            if (dataSnapshot.getKey().equals("leaveResponse")) {
                // Firebase returns whole numbers as Long, hence the unboxing cast. When the flag
                // reaches 1 the progress dialog is toggled with false, the same value
                // onActionSubmitted passes once a request is no longer in flight.
                if (((long) dataSnapshot.getValue()) == 1) {
                    toggleProgressDialog(getContext(), getString(R.string.progress_sending_request), getString(R.string.progress_please_wait), false);
                }
            }

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            if (dataSnapshot.getKey().equals("leaveResponse")) {
                if (((long) dataSnapshot.getValue()) == 1) {
                    toggleProgressDialog(getContext(), getString(R.string.progress_sending_request), getString(R.string.progress_please_wait), false);
                }
            }

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Same pattern as leaveListener, for the attendanceResponse child of a sent type 8 message,
     * using the attendance progress text.
     */
    private ChildEventListener attendanceListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            if (dataSnapshot.getKey().equals("attendanceResponse")) {
                if (((long) dataSnapshot.getValue()) == 1) {
                    toggleProgressDialog(
                            getContext(),
                            getString(R.string.progress_attendance_approve),
                            getString(R.string.progress_please_wait),
                            false
                    );
                }
            }

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            if (dataSnapshot.getKey().equals("attendanceResponse")) {
                if (((long) dataSnapshot.getValue()) == 1) {
                    toggleProgressDialog(
                            getContext(),
                            getString(R.string.progress_attendance_approve),
                            getString(R.string.progress_please_wait),
                            false
                    );
                }
            }

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Handles results of the attendance request: while isFlag is set a timed progress dialog is
     * shown; once it clears, the dialog is toggled off and the result is routed to an error view,
     * to marking the returned message as handled, or to a generic toast.
     */
    private void onActionPerformed(Resource resource) {

        ApiResult apiResult = (ApiResult) resource.getData();

        if (apiResult != null) {
            if (apiResult.isFlag()) {

                // When the result carries no message text the dialog title falls back to
                // "Processing", and the fourth argument is false instead of true.
                if (apiResult.getMessage().isEmpty())
                    toggleProgressDialogWithTimeout(getContext(), "Processing", getString(R.string.progress_please_wait), false, true);
                else
                    toggleProgressDialogWithTimeout(getContext(), apiResult.getMessage(), getString(R.string.progress_please_wait), true, true);

            } else {
                toggleProgressDialog(getContext(), getString(R.string.progress_attendance_approve), getString(R.string.progress_please_wait), false);
                if (apiResult.isFailed()) {

                    ErrorPresenter.showStatusError(getActivity(), viewGroup, apiResult.getDetail(), apiResult.getCode());

                } else if (apiResult.getPayload() instanceof MessageModel) {

                    MessageModel messageModel = (MessageModel) apiResult.getPayload();

                    // Only the payload object is updated here; nothing in this method writes it
                    // back to the lists or to Firebase.
                    messageModel.setActionPerformed(1);
                    messageModel.setUpdatedInBackend(true);
                } else {

                    showToast(getString(R.string.default_error));

                }


            }
        }
    }
    /**
     * Result of getPendingResult: while isFlag is set only the spinner is shown; after that, a
     * failure shows an error and a success replaces the list.
     */
    private void onMessagesLoaded(Resource resource) {

        ApiResult apiResult = (ApiResult) resource.getData();

        if (apiResult != null) {
            Log.d("HERE","P1");
            if (apiResult.isFlag()) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                if (apiResult.isFailed()) {

                    ErrorPresenter.showStatusError(getActivity(), viewGroup, apiResult.getDetail(), apiResult.getCode());

                } else {

                     ActionMessageResponseModel responseModel = (ActionMessageResponseModel) apiResult.getPayload();
                     if(responseModel!=null && responseModel.getData()!=null){
                         // The field now points to a new list object, which the existing adapter
                         // does not hold, so setupAdapter builds a new adapter around it.
                         actionMessages = responseModel.getData();
                        setupAdapter();
                     }
                }
            }
        }
    }

    /**
     * With the keyboard open, a tap switches the input between the normal 1 to 3 lines and a fixed
     * 20 lines and swaps the icon to match; with it closed, the tap only hides the keyboard.
     */
    private void toggleExpand(View view) {

        if (keyboardVisible) {
            if (expanded) {
                expanded = false;
                message.setMinLines(1);
                message.setMaxLines(3);
                actionButton2.setImageResource(R.drawable.ic_text_expand);
            } else {
                expanded = true;
                message.setMinLines(20);
                message.setMaxLines(20);
                actionButton2.setImageResource(R.drawable.ic_text_minimise);
            }
        } else {

            KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
        }
    }

    /**
     * Sends only when the input has text and a message was picked through showResponseBar. The
     * picked message is marked handled, its reference is cleared and the typed text becomes its
     * actionResponse.
     */
    private void onSendClicked(View view) {

        if (message.getText().length() > 0) {
            KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
            if(selectedMessage!=null) {
                selectedMessage.setActionPerformed(1);
                selectedMessage.setReferenceMessageId("");
                selectedMessage.setActionResponse(message.getText().toString());
                // The updated message is saved under its own channel node first, then a type 2
                // action message is posted. The input is cleared later, in onMessageSent, once the
                // send result arrives.
                chatViewModel.saveMessage(viewGroup, channelsRef.child(selectedMessage.getChannelName()), selectedMessage);
                postChatMessage(2, selectedMessage);
            }
        }
    }

    private void onActionButtonClicked(View view) {

        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
    }

    /**
     * Records the keyboard state for toggleExpand, then resets the input layout to match it.
     */
    private void onKeyboardVisible(boolean open) {

        keyboardVisible = open;
        updateInputLayout(open);
    }

    /**
     * Clearing the selection also hides the response panel and the keyboard.
     */
    private void onCloseResponseClicked(View view) {
        showResponseBar(null);
    }

    private void onCameraClicked(View view) {

        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
        // Both camera buttons make the same request with the "chat_camera" tag through the
        // activity-scoped ChatViewModel.
        cameraViewModel.requestPick("chat_camera");
    }

    private void onSecondCameraClicked(View view) {

        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
        cameraViewModel.requestPick("chat_camera");
    }

    private void onAttachClicked(View view) {

        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
    }

    private void onSecondAttachClicked(View view) {

        KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
    }

    /**
     * All five observers use the view lifecycle owner, so they are removed when the view is
     * destroyed. The method needs initViewModels to have run with an attached activity, or the
     * view model fields are still null.
     */
    private void subscribeViewModels() {
        chatViewModel.getCount().observe(getViewLifecycleOwner(), this::onChannelCountChanged);

        chatViewModel.getMessageUpdate().observe(getViewLifecycleOwner(), this::onMessageSent);

        actionViewModel.getAttendanceRequestResult().observe(getViewLifecycleOwner(), this::onActionPerformed);


        chatViewModel.getPendingResult().observe(getViewLifecycleOwner(), this::onMessagesLoaded);


        actionViewModel.getActionableMessageResult().observe(getViewLifecycleOwner(), this::onActionSubmitted);

    }

    /**
     * Opens the chat database only if it is not already open. A SQLException is printed and not
     * rethrown, so callers continue with the database closed.
     */
    private void openDatabase() {
        if (!databaseHelper.isDatabaseOpen()) {
            try {
                databaseHelper.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Result of updateActionableMessage: while isFlag is set a dialog shows the result's message;
     * once it clears, the dialog is toggled off and the outcome is handled.
     */
    private void onActionSubmitted(Resource resource) {

        ApiResult apiResult = (ApiResult) resource.getData();

        if (apiResult != null) {
            if (apiResult.isFlag()) {
                String loadingMessage = apiResult.getMessage();
                toggleProgressDialog(
                        getActivity(),
                        getString(R.string.progress_please_wait),
                        loadingMessage,
                        true
                );
            } else {

                toggleProgressDialog(
                        getActivity(),
                        getString(R.string.progress_please_wait),
                        ",",
                        false
                );

                if (apiResult.isFailed()) {


                    // Code 201 is treated as "action already performed" and shown as a plain
                    // message instead of the status error view.
                    if (apiResult.getCode() == 201)
                        KeyboardUtils.showMessage(getActivity(), getString(R.string.action_performed_already));
                    else
                        ErrorPresenter.showStatusError(getActivity(), viewGroup, apiResult.getDetail(), apiResult.getCode());

                } else {

                    BaseResponse response = (BaseResponse) apiResult.getPayload();

                    if (response.getStatusCode() == 200) {
                        // Status 200 reloads page one, so a handled request is redrawn with its
                        // new state.
                        loadFirstPage();
                    }
                }
            }
        }
    }

    /**
     * Opens the leave detail sheet for the tapped request through the child fragment manager, with
     * a listener that overrides nothing.
     */
    private void showLeaveDetails(ActionMessageResponseModel.ActionMessage message){
        LeaveDetailBottomSheet bottomSheet = LeaveDetailBottomSheet.newInstance(
                message,
                new LeaveDetailBottomSheet.LeaveDetailListener() {});
        bottomSheet.show(getChildFragmentManager(), "leaveDetailBottomSheet");
    }

    private void bindListeners() {

        // Only afterTextChanged does anything: the send icon shows as active when the input is not
        // empty.
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    sendButton.setImageResource(R.drawable.ic_send);
                } else {
                    sendButton.setImageResource(R.drawable.ic_send_active);
                }
            }
        });

        // Keyboard open and close events drive onKeyboardVisible for as long as the activity
        // observes them.
        KeyboardVisibility.observe(requireActivity(), this::onKeyboardVisible);

        cameraButton.setOnClickListener(this::onCameraClicked);
        cameraButton2.setOnClickListener(this::onSecondCameraClicked);
        attachButton.setOnClickListener(this::onAttachClicked);
        attachButton2.setOnClickListener(this::onSecondAttachClicked);
        actionButton.setOnClickListener(this::onActionButtonClicked);
        actionButton2.setOnClickListener(this::toggleExpand);
        sendButton.setOnClickListener(this::onSendClicked);
        actionResponseClose.setOnClickListener(this::onCloseResponseClicked);
    }


    /**
     * Page one replaces the contents of actionMessages in place and refreshes the empty state;
     * later pages are handed to the adapter's addMessages, and the empty state is left as it was.
     */
    private void showActions(ArrayList<ActionMessageResponseModel.ActionMessage> actionMessageArrayList){


        if(pageNumber==1){
            actionMessages.clear();
            actionMessages.addAll(actionMessageArrayList);
            actionAdapter.notifyDataSetChanged();
            updateEmptyState(actionMessages);
        }else {
            actionAdapter.addMessages(actionMessageArrayList);
        }

    }


    /**
     * Forwards the decision to AttendanceViewModel together with the account id, app id, user id
     * and the request's actionID; the result arrives in onActionSubmitted.
     */
    private void submitActionResponse(int action, String shortMessage, ActionMessageResponseModel.ActionMessage message) {
        // The reject paths pass 2, which maps to "Declined"; accepts pass 1.
        String actionString = action == 2 ? "Declined" : "Approved";
        actionViewModel.updateActionableMessage(
                rootView,
                userSession.getSelectedAccountId(),
                userSession.getApkId(),
                userSession.getInt("user_id"),
                message.actionID,
                1,
                action,
                actionString,
                shortMessage);
    }


    /**
     * Collapses the input and hides the camera, attach and action buttons every time. The expand
     * button and the attachment row stay visible unless the keyboard is closed and the input is
     * empty.
     */
    private void updateInputLayout(boolean open) {
        expanded = false;
        message.setMinLines(1);
        message.setMaxLines(3);
        cameraButton.setVisibility(View.GONE);
        cameraButton2.setVisibility(View.GONE);
        attachButton.setVisibility(View.GONE);
        attachButton2.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        if (!open && message.getText().length() <= 0) {
            actionButton2.setVisibility(View.GONE);
            actionButton2.setImageResource(R.drawable.icon_plus);
            attachmentLayout.setVisibility(View.GONE);
        } else {
            actionButton2.setVisibility(View.VISIBLE);
            actionButton2.setImageResource(R.drawable.ic_text_expand);
            attachmentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads this user's unreadMessageCount for the message's channel once, and writes it back
     * reduced by one.
     */
    private void decrementUnreadCount(MessageModel messageModel){
        DatabaseReference countRef = channelsRef.child(messageModel.getChannelName()).child("selectedParticipants").child(String.valueOf(userSession.getInt("user_id"))).child("unreadMessageCount");
        countRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot!=null&&dataSnapshot.getValue()!=null){
                    try{Long m = (Long) dataSnapshot.getValue();
                        // A stored 3 becomes 2; a stored 0 is left alone, so the count never goes
                        // below zero. A value that is not a Long throws inside the try and is
                        // ignored.
                        if(m>0){
                            m-=1;
                            countRef.setValue(m);
                        } } catch (Exception ex){}
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Resets to page one and requests the list for this messageType; swipe refresh, onResume and a
     * successful action all come through here.
     */
    private void loadFirstPage(){
        pageNumber = 1;
        chatViewModel.updateStatus(viewGroup, new ChatRepository.MessageCallback() {
            @Override
            public void onError(String message, int code) {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                ErrorPresenter.showStatusError(getActivity(), viewGroup, message, code);
            }

            @Override
            public void onSuccess(ArrayList<ActionMessageResponseModel.ActionMessage> messages) {
                try {
                    // The callback may arrive off the main thread and after the fragment has been
                    // detached, so the list is updated only while the activity exists and the
                    // fragment is added, and always on the UI thread.
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                showActions(messages);
                            }
                        });
                    }
                } catch (Exception ex) {

                }

            }

            // Clears the swipe spinner and shows the progress bar only for page one, so later
            // pages load without a full-screen indicator.
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (pageNumber == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, messageType, pageNumber);
    }

    /**
     * Loads the following page when the adapter asks for more; the page number is raised before
     * the call and is not lowered again if the request fails.
     */
    private void loadNextPage() {
        // Page 1 becomes 2, which makes showActions append instead of replace.
        pageNumber++;
        chatViewModel.updateStatus(viewGroup, new ChatRepository.MessageCallback() {
            @Override
            public void onError(String message, int code) {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                ErrorPresenter.showStatusError(getActivity(), viewGroup, message, code);
            }

            @Override
            public void onSuccess(ArrayList<ActionMessageResponseModel.ActionMessage> messages) {
                try {
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                showActions(messages);
                            }
                        });
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // pageNumber is at least 2 here after the increment, so the progress bar stays
                // hidden while a next page loads.
                if (pageNumber == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, messageType, pageNumber);
    }


    /**
     * Builds a new adapter over the current actionMessages list and installs it with a vertical
     * layout in top-to-bottom order.
     */
    private void setupAdapter() {

        actionAdapter = new ActionAdapter(getActivity(), actionMessages, new MessageAdapter.MessageActionListener() {
            @Override
            public void onItemAction(Object[] data) {
                // The adapter reports a tag and a position in actionMessages; accept tags pass 1
                // and reject tags pass 2 to submitActionResponse.
                String tag = (String) data[0];
                int pos = (int) data[1];

                switch (tag) {
                    case "attendance_reject":
                        ActionMessageResponseModel.ActionMessage attendanceRejectMessage = actionMessages.get(pos);

                        // Requests already acted on (actionPerformed other than 0) are ignored, so
                        // a second tap does not send a second decision.
                        if(attendanceRejectMessage.getActionPerformed()==0)
                            submitActionResponse(2, getString(R.string.progress_attendance_decline), attendanceRejectMessage);

                        break;

                    case "attendance_accept":
                        ActionMessageResponseModel.ActionMessage attendanceAcceptMessage = actionMessages.get(pos);

                        if(attendanceAcceptMessage.getActionPerformed()==0)
                            submitActionResponse(1, getString(R.string.progress_attendance_approve), attendanceAcceptMessage);

                        break;
                    case "leave_reject":
                        ActionMessageResponseModel.ActionMessage leaveRejectMessage = actionMessages.get(pos);

                        if(leaveRejectMessage.getActionPerformed()==0)
                            submitActionResponse(2, getString(R.string.progress_leave_decline), leaveRejectMessage);

                        break;

                    case "leave_view_more":
                        showLeaveDetails(actionMessages.get(pos));
                        break;

                    case "discount_view_more":

                        // Converts the discount request's cart items into a MessageModel product
                        // map so the discount item view can show them; nothing opens when the
                        // request has no discount data.
                        MessageModel messageModel = new MessageModel();
                        HashMap<String, PosProductModel> products = new HashMap<>();
                        int index = 1;
                        if(actionMessages.get(pos).getDiscountRequest()!=null){
                            for (CartItem cartItem: actionMessages.get(pos).getDiscountRequest().getItems()) {
                                PosProductModel posProductModel = new PosProductModel();
                                posProductModel.setDescription(cartItem.getProductName());
                                posProductModel.setDiscountType(cartItem.getDiscountType());
                                posProductModel.setDiscountValue(cartItem.getDiscount());
                                posProductModel.setIsManualDiscount(1);
                                posProductModel.setPrice(cartItem.getPrice());
                                posProductModel.setQuantity(cartItem.getQuantity());
                                posProductModel.setSubtotal(cartItem.getTotal());
                                // Keys count up from 1 in item order: three cart items are stored
                                // under "1", "2" and "3". Each is marked as a manual discount.
                                products.put(""+index,posProductModel);
                                index++;
                            }
                            messageModel.setProducts(products);
                            cameraViewModel.openDiscountItems(new Object[]{messageModel});

                        }

                        break;

                    case "leave_accept":
                        ActionMessageResponseModel.ActionMessage leaveAcceptMessage = actionMessages.get(pos);

                        if(leaveAcceptMessage.getActionPerformed()==0)
                            submitActionResponse(1,getString(R.string.progress_leave_approve), leaveAcceptMessage);

                        break;

                    case "REJECTED-ex":
                        ActionMessageResponseModel.ActionMessage expenseRejectMessage = actionMessages.get(pos);

                        if(expenseRejectMessage.getActionPerformed()==0)
                            submitActionResponse(2, getString(R.string.progress_expense_rejected), expenseRejectMessage);

                        break;

                    case "discount_reject":
                        ActionMessageResponseModel.ActionMessage discountRejectMessage = actionMessages.get(pos);

                        if(discountRejectMessage.getActionPerformed()==0)
                            submitActionResponse(2, getString(R.string.progress_attendance_decline), discountRejectMessage);

                        break;
                    case "discount_accept":
                        ActionMessageResponseModel.ActionMessage discountAcceptMessage = actionMessages.get(pos);

                        if(discountAcceptMessage.getActionPerformed()==0)
                            submitActionResponse(1, getString(R.string.progress_discount_approve), discountAcceptMessage);

                        break;

                    case "ACCEPTED-ex":
                        ActionMessageResponseModel.ActionMessage expenseAcceptMessage = actionMessages.get(pos);

                        if(expenseAcceptMessage.getActionPerformed()==0)
                            submitActionResponse(1, getString(R.string.progress_expense_accepted), expenseAcceptMessage);

                        break;

                }
            }

            @Override
            public void onRefresh() {
                // The adapter's refresh callback requests the next page, unlike the swipe gesture,
                // which reloads page one.
                loadNextPage();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // With no item animator, inserts and removals are redrawn without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(actionAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Passing a message opens the reply panel showing its sender and text, focuses the input and
     * raises the keyboard; passing null clears the selection and hides the panel.
     */
    private void showResponseBar(MessageModel messageModel) {
        selectedMessage = messageModel;
        if (messageModel == null) {
            KeyboardUtils.hideKeyboard(getActivity(), viewGroup);
            actionResponseTitle.setText("");
            actionResponseDescription.setText("");
            actionResponseLayout.setVisibility(View.GONE);
            messageSendLayout.setVisibility(View.GONE);
        } else {
            actionResponseTitle.setText(selectedMessage.getSenderName());
            actionResponseDescription.setText(selectedMessage.getMessageText());
            actionResponseLayout.setVisibility(View.VISIBLE);
            messageSendLayout.setVisibility(View.VISIBLE);
            message.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), message);
        }
    }

    /**
     * Creates the database helper on first use and opens it whenever it is not already open, so
     * repeated calls reuse the same helper.
     */
    private void initDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new ChatDatabase(getContext());
        }
        openDatabase();
    }

    /**
     * Sets the starting UI state (toolbar and send row hidden, input collapsed) and builds the
     * Firebase references; userSession must already be set.
     */
    private void initReferences() {
        toolbarLayout.setVisibility(View.GONE);
        messageSendLayout.setVisibility(View.GONE);

        // Both references start from the selected account id: channelsRef at
        // <root>/<account>/channels, userRef at <root>/<account>.
        channelsRef = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getSelectedAccountId())).child("channels");
        userRef = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getSelectedAccountId()));
        swipeRefreshLayout.setEnabled(true);
        updateInputLayout(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadFirstPage();
            }
        });
    }


    /**
     * Receives the active type from ChatViewModel2 and stores it as lastLoadedType. When it
     * differs from this page's messageType, all three message lists are cleared, and the adapter
     * is not notified.
     */
    private void onChannelCountChanged(Resource resource) {

        Integer room = (Integer) resource.getValue();

        if (room != null) {

            lastLoadedType = room;

            if (messageType != room) {

                resource.getData();
                messageModels.clear();
                messageIds.clear();
                actionMessages.clear();
            }
            // For type-1 pages the recycler and progress fields are looked up again from rootView;
            // the calls to resource.getData() on this path discard their results.
            if (messageType == 1) {

                resource.getData();
                recyclerView = rootView.findViewById(R.id.message_recycler);
                progressBar = rootView.findViewById(R.id.message_progress);
            }
        }
    }

    /**
     * View models are scoped to the activity, so the same instances are shared with the other
     * screens of that activity; without an activity the fields stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            cameraViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
            actionViewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);
        }
    }


    /**
     * Each return to the screen reloads page one, so decisions made elsewhere are reflected.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    /**
     * Handles the result of a sent message. Results are ignored while they belong to another type
     * or while the send is still in progress (isFlag).
     */
    private void onMessageSent(Resource resource) {
        if (messageType != lastLoadedType) {
            return;
        }

        ApiResult apiResult = (ApiResult) resource.getData();

        if (apiResult != null) {
            if (apiResult.isFlag()) {
                return;
            }
            if (apiResult.getPayload() instanceof MessageModel) {
                MessageModel messageModel = (MessageModel) apiResult.getPayload();
                decrementUnreadCount(messageModel);
                DatabaseReference channelRef = channelsRef.child(messageModel.getChannelName()).child("chat");

                // Removing before adding keeps repeated sends from stacking a second registration
                // of the same listener on that message node.
                if (messageModel.getType() == 6) {
                    channelRef.child(messageModel.getMessageId()).removeEventListener(leaveListener);
                    channelRef.child(messageModel.getMessageId()).addChildEventListener(leaveListener);
                } else if (messageModel.getType() == 8) {
                    channelRef.child(messageModel.getMessageId()).removeEventListener(attendanceListener);
                    channelRef.child(messageModel.getMessageId()).addChildEventListener(attendanceListener);
                } else if (messageModel.getType()==2 && messageModel.getReferenceMessageId().length()>0){
                    showResponseBar(null);
                }

                // The input is cleared after every MessageModel result, whatever its type; a
                // String payload is shown as a toast instead.
                message.setText("");
            } else if (apiResult.getPayload() instanceof String) {
                showToast((String) apiResult.getPayload());
            }
        }
    }

    /**
     * The channel name becomes the chatTag argument; type becomes messageType, which controls the
     * filtering and the page requests.
     */
    public static ActionView newInstance(String channelName, int type) {
        return new ActionView(channelName, type);
    }

    /**
     * The fields are set only through newInstance, and kept in the arguments, so a page the system
     * recreates through the public no-arg constructor has them too.
     */
    private ActionView(String chatTag, int messageType) {
        Bundle arguments = new Bundle();
        arguments.putString("chatTag", chatTag);
        arguments.putInt("messageType", messageType);
        setArguments(arguments);
    }

    /**
     * Posts through ChatViewModel2 with the channels root and the fixed tag "message";
     * onSendClicked uses type 2.
     */
    private void postChatMessage(int type, MessageModel messageModel){
        chatViewModel.sendActionMessage(channelsRef,messageModel,type,"message");
    }

    public void onDetachHook() {

    }

    /**
     * Only delegates; the LiveData observers were bound to the view lifecycle owner and are
     * released with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
