/*
 * Shows a dialog that creates a chat action or task, or assigns or changes the authorizer of an
 * existing one, driven by the type string passed to newInstance. onViewCreated binds views, opens
 * the local databases and fills the screen for the chosen type. It then wires the view models, the
 * result observer, the listeners and the participant list, in that order. For a new action or
 * task, submit builds a fresh MessageModel, saves it under the channel and sends it. For the
 * assign and change types, submit marks the given message as performed and saves it; when that
 * save comes back, onActionResult saves a new message that refers to it.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.ApiResult;
import app.ui.base.BaseDialogFragment;
import chat.ChatDatabase;
import app.chatprefs.ChatPrefs;
import app.prefs2.AppPreferences;
import common.Resource;
import app.corporate.storage.CorporateDbHelper;
import app.utils.KeyboardUtils;
import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.adapters.ActionUserRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CreateActionView extends BaseDialogFragment {

    @BindView(R.id.action_assign_layout)
    ConstraintLayout actionAssignLayout;
    @BindView(R.id.action_assign_switch)
    SwitchCompat actionAssignSwitch;
    @BindView(R.id.action_assign_title)
    TextView actionAssignTitle;
    @BindView(R.id.create_action_button)
    TextView actionButton;
    @BindView(R.id.action_deadline)
    TextView actionDeadLine;
    @BindView(R.id.action_deadline_title)
    TextView actionDeadLineTitle;
    @BindView(R.id.action_name)
    EditText actionName;
    @BindView(R.id.action_name_layout)
    ConstraintLayout actionNameLayout;
    @BindView(R.id.action_name_title)
    TextView actionNameTitle;
    @BindView(R.id.action_view_1)
    View actionView1;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.action_assign_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.create_action_view_group)
    ConstraintLayout viewGroup;

    /**
     * One of action, task, action_assign, action_change, task_assign or task_change. The switches
     * and validateInput compare it case-sensitively, while the deadline checks ignore case.
     */
    private String actionType;
    private ChannelModel channel;
    /**
     * Created in populateViews. It holds the picked deadline and seeds the date picker; for task
     * assign and change it starts from the message's target date.
     */
    private Calendar deadlineCalendar;
    /**
     * Points at the selected account's channels node; every save targets its child named after the
     * channel.
     */
    private DatabaseReference channelReference;
    private CorporateDbHelper chatDatabase;
    private ActionUserRecyclerAdapter contactAdapter;
    private ChatPrefs fileStore;
    private ChatDatabase contactStore;

    private AppPreferences sessionManager;
    /**
     * Position in contacts of the chosen authorizer, or -1 for none. onAuthorizerSelected keeps at
     * most one contact flagged through it.
     */
    private int selectedIndex = -1;
    /**
     * Channel participants other than the signed-in user. The adapter holds this same list, so
     * every change to it needs a notify call.
     */
    private ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * Used both to show a picked deadline and to parse a stored target date, so the two must keep
     * this day-month-year pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    /**
     * The existing message being assigned or changed; it is set only when a third argument is a
     * MessageModel.
     */
    private MessageModel message;
    /**
     * Activity-scoped and shared with the host; every exit path in this dialog calls its
     * triggerPing.
     */
    private ChatViewModel navigationViewModel;
    /**
     * Fragment-scoped. It saves and sends messages and publishes each save result to
     * onActionResult.
     */
    private ChatViewModel2 chatViewModel;

    public CreateActionView() {}

    /**
     * params[0] must be the type string and params[1] the channel, or the casts throw here. The
     * third entry is optional, so new action and task dialogs can pass two.
     */
    private CreateActionView(Object[] params) {
        this.actionType = (String) params[0];
        this.channel = (ChannelModel) params[1];
        if (params.length > 2 && params[2] instanceof MessageModel) {
            this.message = (MessageModel) params[2];
        }
    }

    /**
     * Adapter callback with a contact name and position. It clears the old row's flag and redraws
     * both rows, so only one stays marked; tapping the selected row again changes nothing, for
     * example index 2 then 2 again.
     */
    private void onAuthorizerSelected(Object[] params) {
        String contactName = (String) params[0];
        int index = (int) params[1];
        if (selectedIndex != index) {

            if (selectedIndex != -1) {
                contacts.get(selectedIndex).setSelected(false);
                contactAdapter.notifyItemChanged(selectedIndex);
            }
            selectedIndex = index;
            contacts.get(selectedIndex).setSelected(true);
            contactAdapter.notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Leaves through the shared view model instead of dismissing the dialog directly.
     */
    private void onBackClick(View view) {
        this.navigationViewModel.triggerPing();
    }

    /**
     * Only the three task types open the picker; for action types the deadline row does nothing.
     */
    private void onDeadlineClick(View view) {
        if ("task".equalsIgnoreCase(actionType) || "task_assign".equalsIgnoreCase(actionType) || "task_change".equalsIgnoreCase(actionType)) {
            showDeadlinePicker();
        }
    }

    /**
     * This repeats the value's check, so tapping either the title or the value opens the same
     * picker.
     */
    private void onDeadlineTitleClick(View view) {
        if ("task".equalsIgnoreCase(actionType) || "task_assign".equalsIgnoreCase(actionType) || "task_change".equalsIgnoreCase(actionType)) {
            showDeadlinePicker();
        }
    }

    /**
     * The list is shown only while assigning is on. Hiding it does not reset selectedIndex, but
     * sendNewMessage reads the index only when the switch is checked.
     */
    private void onAssignSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and only the first failure is reported: an empty name for action or
     * task, then the switch on with nobody chosen, then a plain task with no deadline.
     */
    private boolean validateInput() {
        if (actionName.getText().length() == 0 && ("action".equals(actionType) || "task".equals(actionType))) {
            if ("action".equals(actionType)) {
                showToast(this.getString(R.string.action_name_title));
            } else if ("task".equals(actionType)) {
                showToast(this.getString(R.string.task_name_title));
            }
            return false;
        } else if (actionAssignSwitch.isChecked() && selectedIndex == -1) {
            showToast(this.getString(R.string.assign_action_alert));
            return false;
        } else if ("task".equalsIgnoreCase(actionType) && actionDeadLine.getText().length() == 0) {
            showToast(this.getString(R.string.assign_action_alert2));
            return false;
        }
        return true;
    }

    private void onSubmitClick(View view) {
        if (validateInput()) {
            KeyboardUtils.hideKeyboard(getActivity(), actionName);
            // 2 and 3 are the message type codes written by sendNewMessage for a new action and a
            // new task.
            switch (actionType) {
                case "action":
                    sendNewMessage(2);
                    return;
                case "task":
                    sendNewMessage(3);
                    return;
                case "action_assign":
                case "action_change":
                case "task_assign":
                case "task_change":
                    // The original message is marked performed and its reference cleared before it
                    // is saved. The save result in onActionResult then writes the referring copy.
                    if (message != null) {
                        message.setActionPerformed(1);
                        message.setReferenceMessageId("");
                        chatViewModel.saveMessage(viewGroup, this.channelReference.child(channel.getChannelName()), message);
                        return;
                    }
                    // With no original message there is nothing to update, so the user is warned
                    // and the dialog is left.
                    showToast(this.getString(R.string.assign_action_alert3));
                    navigationViewModel.triggerPing();
                    return;
                default:
                    return;
            }
        }
    }

    private void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Calendar.set takes a zero-based month and the value is passed straight through. Only the
        // date fields change; the time of day stays as it was when the calendar was created.
        deadlineCalendar.set(year, (month), day);
        actionDeadLine.setText(dateFormat.format(deadlineCalendar.getTime()));
    }


    /**
     * The activity scope lets navigationViewModel reach the host screen. The fragment scope keeps
     * chatViewModel and its results local to this dialog.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            chatViewModel = new ViewModelProvider(this).get(ChatViewModel2.class);
        }
    }

    /**
     * Each helper is created once and reused on later view creations; openDatabases then opens
     * whichever store is closed.
     */
    private void initDatabases() {
        if (chatDatabase == null) chatDatabase = new CorporateDbHelper(getContext());
        if (contactStore == null) contactStore = new ChatDatabase(getContext());
        openDatabases();
    }

    /**
     * An SQLException on open is printed and swallowed, so the dialog still appears with that
     * store closed.
     */
    private void openDatabases() {
        if (!chatDatabase.isDatabaseOpen())
            try {
                chatDatabase.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        if (!contactStore.isDatabaseOpen())
            try {
                contactStore.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
    }

    private void setupRecyclerView() {
        // The adapter gets the contacts list that populateViews has already filled, so the rows
        // exist as soon as it is attached.
        contactAdapter = new ActionUserRecyclerAdapter(getContext(), contacts, this::onAuthorizerSelected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged swaps the selection mark at once, without a
        // change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(contactAdapter);
    }

    private void setupClickListeners() {
        back.setOnClickListener(this::onBackClick);
        actionDeadLineTitle.setOnClickListener(this::onDeadlineTitleClick);
        actionDeadLine.setOnClickListener(this::onDeadlineClick);
        actionAssignSwitch.setOnCheckedChangeListener(this::onAssignSwitchChanged);
        actionButton.setOnClickListener(this::onSubmitClick);
    }

    private void populateViews() {
        back.setImageResource(R.drawable.back);
        // This must exist before applyAssignLayout, which parses the message's date into it.
        deadlineCalendar = Calendar.getInstance();
        switch (actionType) {
            case "action":
                title.setText(R.string.create_action);
                actionNameTitle.setText(R.string.action_name_title);
                actionView1.setVisibility(View.GONE);
                actionDeadLine.setVisibility(View.GONE);
                actionDeadLineTitle.setVisibility(View.GONE);
                break;
            case "task":
                title.setText(R.string.create_task);
                actionNameTitle.setText(R.string.task_name_title);
                actionView1.setVisibility(View.VISIBLE);
                actionDeadLine.setVisibility(View.VISIBLE);
                actionDeadLineTitle.setVisibility(View.VISIBLE);
                break;
            case "action_assign":
                title.setText(R.string.action_assign_title);
                actionButton.setText(this.getString(R.string.action_assign_title));
                applyAssignLayout();
                break;
            case "action_change":
                title.setText(R.string.action_change_title);
                actionButton.setText(this.getString(R.string.action_change_title));
                applyAssignLayout();
                break;
            case "task_assign":
                title.setText(R.string.task_assign_title);
                actionButton.setText(this.getString(R.string.task_assign_title));
                applyAssignLayout();
                break;
            case "task_change":
                title.setText(R.string.task_change_title);
                actionButton.setText(this.getString(R.string.task_change_title));
                applyAssignLayout();
                break;
        }

        // The list is rebuilt from scratch, so creating the view again does not duplicate
        // contacts.
        contacts.clear();
        for (SelectedParticipantsModel model : channel.getSelectedParticipants().values()) {
            // The signed-in user is left out and can never be picked as authorizer.
            if (model.getId().intValue() != sessionManager.getInt("user_id")) {
                contacts.add(new ContactModel(model.getId().intValue(), model.getName()));
                // For change types, the contact who already authorizes the message is preselected.
                // For example, if that is the third remaining participant, selectedIndex becomes
                // 2.
                if (message != null && (("action_change".equals(actionType) || "task_change".equals(actionType)) && model.getId().intValue() == message.getAuthorizerId())) {
                    selectedIndex = contacts.size() - 1;
                    contacts.get(selectedIndex).setSelected(true);
                }
            }
        }
        // Category 2 channels preselect index 0, the first contact. A new action or task there
        // hides the whole assign area.
        if (channel.getChannelCategory() == 2) {
            selectedIndex = 0;
            if ("action".equals(actionType) || "task".equals(actionType)) {
                actionAssignLayout.setVisibility(View.GONE);
            } else {
                actionAssignLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Other categories start with no selection, unless a change type already preselected
            // the current authorizer above.
            if (!"action_change".equals(actionType) && !"task_change".equals(actionType)) {
                selectedIndex = -1;
            }
            actionAssignLayout.setVisibility(View.VISIBLE);
        }
        // The path is the selected account id, then channels, under the application's database
        // root.
        this.channelReference = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(this.sessionManager.getSelectedAccountId())).child("channels");
    }

    // message type 2 is an action, 3 is a task with a deadline
    private void sendNewMessage(int messageAction) {
        // The sender is looked up by the user id as a string. If it is absent, an empty model
        // supplies the name and id that are written.
        SelectedParticipantsModel fromUser = channel.getSelectedParticipants().getOrDefault(String.valueOf(sessionManager.getInt("user_id")), new SelectedParticipantsModel());
        MessageModel chatMessage = new MessageModel();
        // Every field starts at an empty or zero default. Only the deadline and the authorizer may
        // be overwritten below.
        chatMessage.setActionPerformed(0);
        chatMessage.setActionResponse("");
        chatMessage.setApprovalStatus(0);
        chatMessage.setAuthorizerId(0);
        chatMessage.setAuthorizerName("");
        chatMessage.setImages(new HashMap<>());
        chatMessage.setDocuments(new HashMap<>());
        chatMessage.setMessageText(actionName.getText().toString());
        chatMessage.setReferenceMessageId("");
        chatMessage.setSenderName(fromUser.getName());
        chatMessage.setSender_id(fromUser.getId());
        chatMessage.setTargetDate("");
        chatMessage.setTargetTime("");
        chatMessage.setType(messageAction);

        // Only tasks carry the picked deadline text.
        if (messageAction == 3) {
            chatMessage.setTargetDate(actionDeadLine.getText().toString());
        }

        if (actionAssignSwitch.isChecked()) {
            // If the index is -1 or past the end of the list, the authorizer is skipped and stays
            // at id 0 with an empty name.
            if (selectedIndex != -1 && selectedIndex < contacts.size()) {
                chatMessage.setAuthorizerId(contacts.get(selectedIndex).getContactID());
                chatMessage.setAuthorizerName(contacts.get(selectedIndex).getContactName());
            }
        }
        // The message is saved under the channel's child and then sent through the view model as
        // well.
        chatViewModel.saveMessage(viewGroup, this.channelReference.child(channel.getChannelName()), chatMessage);
        chatViewModel.sendMessage(viewGroup, chatMessage);
    }

    /**
     * Copies the updated original into a new message whose reference is the original's id.
     * actionPerformed is 0 and the attachment maps are empty; the message is only saved, not sent.
     */
    private void sendReferenceMessage(MessageModel inMessage) {
        MessageModel chatMessage = new MessageModel();
        chatMessage.setActionPerformed(0);
        chatMessage.setActionResponse(inMessage.getActionResponse());
        chatMessage.setApprovalStatus(inMessage.getApprovalStatus());
        chatMessage.setAuthorizerId(inMessage.getAuthorizerId());
        chatMessage.setAuthorizerName(inMessage.getAuthorizerName());
        chatMessage.setImages(new HashMap<>());
        chatMessage.setDocuments(new HashMap<>());
        chatMessage.setMessageText(inMessage.getMessageText());
        chatMessage.setReferenceMessageId(inMessage.getMessageId());
        chatMessage.setSenderName(inMessage.getSenderName());
        chatMessage.setSender_id(inMessage.getSender_id());
        chatMessage.setTargetDate(inMessage.getTargetDate());
        chatMessage.setTargetTime(inMessage.getTargetTime());
        chatMessage.setType(inMessage.getType());
        chatViewModel.saveMessage(viewGroup, this.channelReference.child(channel.getChannelName()), chatMessage);
    }

    /**
     * Arguments go to the private constructor; see it for the expected order.
     */
    public static CreateActionView newInstance(Object[] params) {
        return new CreateActionView(params);
    }

    private void observeEvents() {
        // Uses the view's lifecycle owner, so it must run after the view exists, as it does in
        // onViewCreated.
        this.chatViewModel.getMessageUpdate().observe(this.getViewLifecycleOwner(), this::onActionResult);
    }

    /**
     * A payload with actionPerformed 1 is the saved original from an assign or change. The chosen
     * authorizer and, for task types, the shown deadline go into this.message before the referring
     * copy is saved. That copy has actionPerformed 0, so its own save result leaves the dialog, as
     * does the result of saving a new action or task. A string payload is shown in a toast.
     */
    private void onActionResult(Resource result) {
        ApiResult message = (ApiResult) result.getData();
        if (null != message) {
            if (message.getPayload() instanceof MessageModel) {
                if (((MessageModel) message.getPayload()).getActionPerformed() == 1) {
                    if (actionAssignSwitch.isChecked()) {
                        if (selectedIndex != -1 && selectedIndex < contacts.size()) {
                            this.message.setAuthorizerId(contacts.get(selectedIndex).getContactID());
                            this.message.setAuthorizerName(contacts.get(selectedIndex).getContactName());
                        }
                    }
                    if ("task".equalsIgnoreCase(actionType) || "task_assign".equalsIgnoreCase(actionType) || "task_change".equalsIgnoreCase(actionType)) {
                        this.message.setTargetDate(actionDeadLine.getText().toString());
                    }
                    sendReferenceMessage(this.message);
                } else {
                    this.navigationViewModel.triggerPing();
                }
            } else if (message.getPayload() instanceof String) {
                showToast((String) message.getPayload());
            }
        }
    }

    /**
     * Assign and change screens edit only the authorizer, so the name entry and the switch row are
     * hidden; populateViews then decides whether the assign area shows. Task variants show the
     * stored deadline in the label and in the calendar. If that date fails to parse, the error is
     * printed and the calendar keeps its current value.
     */
    private void applyAssignLayout() {
        if (actionType.equals("action_assign") || actionType.equals("action_change")) {
            actionNameLayout.setVisibility(View.GONE);
            actionNameTitle.setVisibility(View.GONE);
            actionName.setVisibility(View.GONE);
        } else if (actionType.equals("task_assign") || actionType.equals("task_change")) {
            actionView1.setVisibility(View.GONE);
            actionNameTitle.setVisibility(View.GONE);
            actionName.setVisibility(View.GONE);
            actionDeadLine.setVisibility(View.VISIBLE);
            actionDeadLineTitle.setVisibility(View.VISIBLE);
            actionDeadLine.setText(message.getTargetDate());
            try {
                deadlineCalendar.setTime(dateFormat.parse(message.getTargetDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        actionAssignTitle.setVisibility(View.GONE);
        actionAssignSwitch.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only; all binding and setup happen in onViewCreated.
        return inflater.inflate(R.layout.chat_fragment_create_action, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. Views are bound first, and preferences must exist before
        // populateViews reads the user id. populateViews creates deadlineCalendar and the contact
        // list that the picker and setupRecyclerView use.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.fileStore = ChatPrefs.getInstance(getContext());
        this.sessionManager = AppPreferences.getInstance(getContext());

        initDatabases();
        populateViews();
        initViewModels();
        observeEvents();
        setupClickListeners();
        setupRecyclerView();
    }

    /**
     * The picker opens on the current deadline. The setMinDate call receives today's date and the setMaxDate call
     * receives December 31 of next year, since the same Calendar is mutated between the two calls.
     */
    public void showDeadlinePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this::onDateSet, deadlineCalendar.get(Calendar.YEAR), deadlineCalendar.get(Calendar.MONTH),
                deadlineCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog
                .setMinDate(
                        calendar);

        calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        datePickerDialog
                .setMaxDate(
                        calendar);
        datePickerDialog.setFirstDayOfWeek(Calendar.MONDAY);
        datePickerDialog.setTitle("Select Deadline");
        // Shown through the child fragment manager, so the picker belongs to this dialog.
        datePickerDialog.show(getChildFragmentManager(), "TaskDatePicker");
    }
}
