/*
 * Lets the user name a new channel or project for a chosen set of contacts, and saves it through
 * an activity-scoped view model. chatType, read from the arguments, picks the path: "channel"
 * builds a category 1 channel, and any other value builds a category 3 project that also needs
 * child channels picked in a bottom sheet. A click on create goes through onCreateClicked to
 * submitChannel and then createChannel or createProject. Save and post results return through
 * LiveData to onChannelCreated and onMessageSent. These post a "created" message for each saved
 * channel and call triggerPing once every post has come back. onViewCreated must set
 * channelsReference, the view models and the adapters before any click is handled.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.ChatDatabase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.adapters.ComposeChannelParticipantsRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.adapters.SelectChannelRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelComparator;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import app.corporate.storage.CorporateDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.chatprefs.ChatPrefs;

import common.Resource;

import ge.ApiResult;

import app.prefs2.AppPreferences;

import app.utils.CommonUtils;

import viewmodel.ChatViewModel;
import attendance.viewmodel.ChatViewModel2;

public class ComposeChannelParticipantsView extends BaseDialogFragment {

  @BindView(R.id.compose_channel_participants_view_group) ConstraintLayout viewGroup;
  @BindView(R.id.toolbar_elearning_back) ImageView back;
  @BindView(R.id.toolbar_elearning_title) TextView title;
  @BindView(R.id.compose_channel_name_image) ImageView channelImage;
  @BindView(R.id.compose_channel_name) EditText channelName;
  @BindView(R.id.compose_channel_select) TextView channelSelect;
  @BindView(R.id.compose_channel_select_recycler) RecyclerView channelSelectRecycler;
  @BindView(R.id.compose_channel_participants_title) TextView channelParticipantsTitle;
  @BindView(R.id.compose_channel_participants_recycler) RecyclerView recyclerView;
  /**
   * The alpha of this button doubles as its enabled state: 1 means at least one participant is
   * left, 0.5 means none.
   */
  @BindView(R.id.compose_channel_participants_create) TextView composeChannelCreate;
  @BindView(R.id.compose_channel_participants_progress) ProgressBar progressBar;

  private CorporateDbHelper channelDatabase;
  private ArrayList<ContactModel> contacts = new ArrayList<>();
  private ComposeChannelParticipantsRecyclerAdapter participantsAdapter;
  private SelectChannelRecyclerAdapter selectChannelAdapter;
  private ChatViewModel navigationViewModel;
  private ChatViewModel2 channelViewModel;
  /**
   * Options shown in the add-channel sheet. Each keeps its own selected flag between openings of
   * the sheet, and onChannelsSelected reads those flags.
   */
  private ArrayList<ChannelModel> channelOptions = new ArrayList<>();
  private ArrayList<ChannelModel> selectedChannels = new ArrayList<>();
  /**
   * Maps a position in selectedChannels to the index of the same channel in channelOptions, so
   * removing a chip can clear that option's selected flag.
   */
  private HashMap<Integer, Integer> selectedIndexMap = new HashMap<>();
  /**
   * One entry per picked child channel name. Each stays false until sendProjectCreatedMessage
   * posts to that child, and onMessageSent waits until all entries are true.
   */
  private HashMap<String, Boolean> participantSelectionMap = new HashMap<>();
  private ChatDatabase localStore;
  private String chatType;
  private AppPreferences userSession;
  private ChatPrefs appConfig;
  private DatabaseReference channelsReference;
  /**
   * The channel from the latest successful save; sendChannelCreatedMessage reads it.
   */
  private ChannelModel selectedChannel;

  // Collects top-level default channels (category 1, no parent)
  private ChildEventListener channelListener = new ChildEventListener() {
    // Converts each child into a ChannelModel and keeps only top-level category 1 channels. A
    // snapshot that fails to convert is logged and skipped.
    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
      try {
        ChannelModel tempChannel = dataSnapshot.getValue(ChannelModel.class);
        if (tempChannel != null) {
          if (tempChannel.getChannelCategory() == 1 && tempChannel.getParentChannelId() == 0) {
            channelOptions.add(tempChannel);
          }
        }
      } catch (Exception e) {
        Log.d("hula", e.toString());
      }
    }

    // Changes, removals and moves are ignored, so nothing here takes entries out of
    // channelOptions.
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

  };

  /**
   * Empty constructor kept for fragment recreation; an instance built this way reads chatType and
   * the contacts from the arguments.
   */
  public ComposeChannelParticipantsView() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.chat_fragment_compose_channel_participants, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // contacts is reread from the arguments, which hold the list filtered by the private
    // constructor.
    chatType = requireArguments().getString("chatType");
    contacts = (ArrayList<ContactModel>) requireArguments().getSerializable("contacts");
    appConfig = ChatPrefs.getInstance(getContext());
    userSession = AppPreferences.getInstance(getContext());
    // The order matters: updateUi sets channelsReference, which the create methods use, and
    // observeViewModels needs channelViewModel from initViewModels.
    initDatabasesAndStores();
    updateUi();
    initViewModels();
    observeViewModels();
    setClickListeners();
    setupParticipantsRecycler();
    setupChannelSelectRecycler();
    Log.d("TAG", "IM99 HERE");
  }

  private void updateUi() {
    // Only the project path shows channelSelect, because a project needs child channels. For
    // example, three contacts raise the create button to alpha 1 and give the participants title
    // followed by " (3)".
    if ("channel".equals(chatType)) {
      title.setText(R.string.compose_selection_new_channel);
      channelName.setHint(R.string.enter_channel_name_hint);
    } else {
      title.setText(R.string.compose_selection_new_project);
      channelName.setHint(R.string.enter_project_name_hint);
      channelSelect.setVisibility(View.VISIBLE);
    }
    back.setImageResource(R.drawable.back);
    if (contacts.size() > 0) {
      composeChannelCreate.setAlpha(1);
    }
    String title = getString(R.string.compose_channel_participants_title) + " (" + contacts.size() + ")";
    channelParticipantsTitle.setText(title);

    // Channels are stored under the user's root id and then "channels". Both saves and message
    // posts go below this reference.
    channelsReference = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getRootId())).child("channels");
  }

  private void initDatabasesAndStores() {
    // Each helper is created only on the first call; openDatabases then opens whichever is still
    // closed.
    if (channelDatabase == null) channelDatabase = new CorporateDbHelper(getContext());
    if (localStore == null) localStore = new ChatDatabase(getContext());

    openDatabases();
  }

  private void setClickListeners() {
    back.setOnClickListener(v -> onBackClicked(v));
    channelSelect.setOnClickListener(v -> onSelectChannelClicked(v));
    composeChannelCreate.setOnClickListener(v -> onCreateClicked(v));
  }

  private void observeViewModels() {
    // Observers are tied to the view's lifecycle, so results stop arriving once the view is
    // destroyed.
    channelViewModel.getChannelSaveResult().observe(getViewLifecycleOwner(), resource -> onChannelCreated(resource));
    channelViewModel.getMessagePostResult().observe(getViewLifecycleOwner(), resource -> onMessageSent(resource));
  }

  private void onBackClicked(View view) {
    navigationViewModel.triggerPing();
  }

  private void setupParticipantsRecycler() {
    // Row actions come back as an Object[] of action and position, which onParticipantAction
    // handles.
    participantsAdapter = new ComposeChannelParticipantsRecyclerAdapter(getContext(), contacts, args -> onParticipantAction(args));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(null);
    recyclerView.setAdapter(participantsAdapter);
  }

  private void setupChannelSelectRecycler() {
    // Horizontal strip of the picked child channels. The adapter is handed the selectedChannels
    // list itself, so changes to that list show after a notify call.
    selectChannelAdapter = new SelectChannelRecyclerAdapter(selectedChannels, (action, value) -> onChannelSelectAction(action, value));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

    channelSelectRecycler.setLayoutManager(layoutManager);
    channelSelectRecycler.setItemAnimator(new DefaultItemAnimator());
    channelSelectRecycler.setAdapter(selectChannelAdapter);
  }

  private void onSelectChannelClicked(View view) {
    // Nothing happens for channels. For a project with no options yet, the four defaults are added
    // before the sheet opens; later clicks reuse the same options with their flags.
    if (!"channel".equals(chatType)) {
      if (channelOptions.size() == 0) {
        addDefaultProjectChannels();
      } else {
        showAddChannelSheet();
      }
    }
  }

  private void onCreateClicked(View view) {
    // The checks run in this order: at least one participant (alpha 1), a non-empty name,
    // CommonUtils.isValidName, and for a project at least one picked child channel. The first
    // check that fails shows its own toast and nothing is saved.
    if (composeChannelCreate.getAlpha() == 1) {
      if (channelName.length() > 0) {
        if (CommonUtils.isValidName(channelName.getText().toString())) {
          if ("channel".equals(chatType)) {
            submitChannel();
          } else if (selectedChannels.size() > 0) {
            submitChannel();
          } else {
            showToast(getString(R.string.select_channel_alert));
          }
        } else if ("channel".equals(chatType)) {
          showToast(getString(R.string.default_channel_name_alert));
        } else {
          showToast(getString(R.string.default_project_name_alert));
        }
      } else if ("channel".equals(chatType)) {
        showToast(getString(R.string.enter_channel_name_hint));
      } else {
        showToast(getString(R.string.enter_project_name_hint));
      }
    } else {
      showToast(getString(R.string.default_participants_alert));
    }
  }

  private void initViewModels() {
    if (getActivity() != null) {
      // Both view models are scoped to the activity, so other fragments of that activity get the
      // same instances. Without an activity both stay null.
      navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
      channelViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel2.class);
    }
  }

  private void onParticipantAction(Object[] args) {
    String action = (String) args[0];
    int position = (int) args[1];

    // For example, with three contacts, ["remove", 1] drops the second one and the title ends in "
    // (2)". At zero contacts the alpha drops to 0.5, so create is refused.
    if ("remove".equalsIgnoreCase(action)) {
      contacts.remove(position);
      participantsAdapter.notifyItemRemoved(position);
      participantsAdapter.notifyItemRangeChanged(position, contacts.size());

      if (contacts.size() == 0) {
        composeChannelCreate.setAlpha(0.5f);
      }
      String title = getString(R.string.compose_channel_participants_title) + " (" + contacts.size() + ")";
      channelParticipantsTitle.setText(title);
    }
  }

  private void onChannelSelectAction(String action, Object value) {
    int position = (int) value;
    if ("remove".equalsIgnoreCase(action)) {
      // The name has to be read before the list removal, because it comes from the element being
      // removed.
      participantSelectionMap.remove(selectedChannels.get(position).getChannelName());
      selectedChannels.remove(position);
      selectChannelAdapter.notifyItemRemoved(position);
      selectChannelAdapter.notifyItemRangeChanged(position, selectedChannels.size());

      // Clears the option's flag so the sheet shows it as not picked. The map is keyed by
      // positions from the latest "continue".
      if (selectedIndexMap.containsKey(position)) {
        channelOptions.get(selectedIndexMap.get(position)).setSelected(false);
      }

      if (selectedChannels.size() == 0) {
        channelSelectRecycler.setVisibility(View.GONE);
      }
    }
  }

  private void showAddChannelSheet() {
    AddChannelBottomSheet.newInstance(channelOptions, (action, value) -> onChannelsSelected(action, value))
      .show(getChildFragmentManager(), "addChannelBottomSheet");
  }

  private void onChannelsSelected(String action, Object value) {
    // Only "continue" acts, and it rebuilds all three selection structures from the options'
    // flags. For example, options [A, B, C] with A and C flagged give selectedChannels [A, C],
    // selectedIndexMap {0→0, 1→2} and participantSelectionMap {A: false, C: false}.
    if ("continue".equals(action)) {
      selectedChannels.clear();
      selectedIndexMap.clear();
      participantSelectionMap.clear();
      for (int i = 0; i < channelOptions.size(); i++) {
        if (channelOptions.get(i).isSelected()) {
          participantSelectionMap.put(channelOptions.get(i).getChannelName(), false);
          selectedChannels.add(channelOptions.get(i));
          selectedIndexMap.put(selectedChannels.size() - 1, i);
        }
      }
      if (selectedChannels.size() > 0) {
        selectChannelAdapter.notifyDataSetChanged();
        channelSelectRecycler.setVisibility(View.VISIBLE);
      } else {
        channelSelectRecycler.setVisibility(View.GONE);
      }
    }
  }

  private void onChannelCreated(Resource resource) {
    ApiResult result = (ApiResult) resource.getData();
    if (result != null) {
      // isFlag true shows the progress dialog. false hides it and handles the payload: a
      // ChannelModel is a saved channel, and a String is an error to show.
      if (result.isFlag()) {
        toggleProgressDialog(getActivity(), getString(R.string.default_progress_alert), getString(R.string.creating_channel), true);
      } else {
        toggleProgressDialog(getActivity(), getString(R.string.default_progress_alert), getString(R.string.creating_channel), false);

        if (result.getPayload() instanceof ChannelModel) {
          selectedChannel = (ChannelModel) result.getPayload();
          // A plain channel gets its own "created" message. For a project, a category 3 result,
          // the category createProject sets, ends with triggerPing, the same call the back button
          // makes. Any other category goes to sendProjectCreatedMessage, which matches it against
          // the picked child names.
          if ("channel".equals(chatType)) {
            sendChannelCreatedMessage(-1);
          } else {
            if (selectedChannel.getChannelCategory() == 3) {
              navigationViewModel.triggerPing();
            } else {
              sendProjectCreatedMessage(-1, selectedChannel);
            }
          }
        } else if (result.getPayload() instanceof String) {
          String error = (String) result.getPayload();
          showToast(error);
        }
      }
    }
  }

  private void onMessageSent(Resource resource) {
    ApiResult result = (ApiResult) resource.getData();
    if (result != null) {
      // A MessageModel payload means a post went through, and for a channel that ends the flow.
      // For a project, the progress bar is hidden and triggerPing is called only once every
      // participantSelectionMap value is true; an empty map counts as all true.
      if (result.getPayload() instanceof MessageModel) {
        if ("channel".equals(chatType)) {
          navigationViewModel.triggerPing();
        } else {
          boolean selectedAll = true;
          for (boolean value : participantSelectionMap.values()) {
            if (!value) {
              selectedAll = false;
              break;
            }
          }
          if (selectedAll) {
            setProgressVisible(progressBar, false);
            navigationViewModel.triggerPing();
          }
        }
      } else if (result.getPayload() instanceof String) {
        String error = (String) result.getPayload();
        showToast(error);
      }
    }
  }

  private void submitChannel() {
    DatabaseReference root = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getRootId()));
    DatabaseReference channelRoot = root.child("channels").child(channelName.getText().toString());
    if ("channel".equals(chatType)) {
      createChannel();
    } else {
      createProject();
    }
  }

  private void createChannel() {
    ChannelModel channel = new ChannelModel();
    HashMap<String, SelectedParticipantsModel> tempContacts = new HashMap<>();
    HashMap<String, String> tempContactUUIDs = new HashMap<>();
    // The creator is added first with last argument 2, and each contact with 1. Keys are ids as
    // strings, so a contact with the user's own id would replace the creator's entry.
    tempContacts.put(String.valueOf(userSession.getIntValue("user_id")), new SelectedParticipantsModel(userSession.getIntValue("user_id"), userSession.getStringValue("user_name") + " " + userSession.getStringValue("user_sur_name"), true, true, 0, 2));
    // UUIDs go into a map keyed and valued by themselves, which acts as a set. Contacts with an
    // empty UUID are left out.
    tempContactUUIDs.put(userSession.getStringValue("user_uuid"), userSession.getStringValue("user_uuid"));
    for (ContactModel c : contacts) {
      tempContacts.put(String.valueOf(c.getContactID()), new SelectedParticipantsModel(c.getContactID(), c.getContactName(), true, true, 0, 1));
      if (c.getContactUUID().length() > 0) {
        tempContactUUIDs.put(c.getContactUUID(), c.getContactUUID());
      }
    }

    channel.setChannelCategory(1); // 1: Default channel, 3: Project channel
    channel.setChannelAdmin(userSession.getIntValue("user_id"));
    channel.setChannelName(channelName.getText().toString());
    channel.setChannelStatus(1);
    // lastUpdate and startedOn come from two separate clock reads, so they can differ by a few
    // milliseconds.
    channel.setLastUpdate(Calendar.getInstance().getTimeInMillis());
    channel.setSelectedParticipants(tempContacts);
    channel.setStartedOn(Calendar.getInstance().getTimeInMillis());
    channel.setSelectedParticipantsUUID(tempContactUUIDs);

    // The result arrives through getChannelSaveResult and is handled by onChannelCreated.
    channelViewModel.saveChannel(viewGroup, channelsReference, channel);
  }

  private void createProject() {
    // Builds the participants exactly as createChannel does; only the category and the child
    // references differ.
    ChannelModel channel = new ChannelModel();
    HashMap<String, SelectedParticipantsModel> tempContacts = new HashMap<>();
    HashMap<String, String> tempContactUUIDs = new HashMap<>();
    tempContacts.put(String.valueOf(userSession.getIntValue("user_id")), new SelectedParticipantsModel(userSession.getIntValue("user_id"), userSession.getStringValue("user_name") + " " + userSession.getStringValue("user_sur_name"), true, true, 0, 2));
    tempContactUUIDs.put(userSession.getStringValue("user_uuid"), userSession.getStringValue("user_uuid"));
    for (ContactModel c : contacts) {
      tempContacts.put(String.valueOf(c.getContactID()), new SelectedParticipantsModel(c.getContactID(), c.getContactName(), true, true, 0, 1));
      if (c.getContactUUID().length() > 0) {
        tempContactUUIDs.put(c.getContactUUID(), c.getContactUUID());
      }
    }

    channel.setChannelCategory(3); // 1: Default channel, 3: Project channel
    channel.setChannelAdmin(userSession.getIntValue("user_id"));
    channel.setChannelName(channelName.getText().toString());
    channel.setChannelStatus(1);
    channel.setLastUpdate(Calendar.getInstance().getTimeInMillis());
    channel.setSelectedParticipants(tempContacts);
    channel.setStartedOn(Calendar.getInstance().getTimeInMillis());
    channel.setSelectedParticipantsUUID(tempContactUUIDs);

    // Comma-separated "project-channel" names of the selected child channels
    String references = "";
    for (ChannelModel c : selectedChannels) {
      references += channel.getChannelName() + "-" + c.getChannelName() + ",";
    }
    // Strips the trailing comma. For example, name "Alpha" with picks [Dev, QA] gives
    // "Alpha-Dev,Alpha-QA". With no picks the string stays empty and the length check skips it.
    if (references.length() > 2 && references.charAt(references.length() - 1) == ',') {
      references = references.substring(0, references.length() - 1);
    }
    channelViewModel.saveProject(viewGroup, channelsReference, channel, references);
  }

  private void addDefaultProjectChannels() {
    // Four default child names come from resources and are sorted with ChannelComparator("name")
    // before the sheet opens.
    channelOptions.add(new ChannelModel(getString(R.string.default_project_child_channel_name_1)));
    channelOptions.add(new ChannelModel(getString(R.string.default_project_child_channel_name_2)));
    channelOptions.add(new ChannelModel(getString(R.string.default_project_child_channel_name_3)));
    channelOptions.add(new ChannelModel(getString(R.string.default_project_child_channel_name_4)));
    channelOptions.sort(new ChannelComparator("name"));
    showAddChannelSheet();
  }

  private void sendChannelCreatedMessage(int refChannelId) {
    // The creator is looked up in the saved channel's participant map by user id, with an empty
    // SelectedParticipantsModel used if absent. Callers pass -1, which becomes the message type.
    // The message is posted under the channel's name below channelsReference.
    SelectedParticipantsModel owner = selectedChannel.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getIntValue("user_id")), new SelectedParticipantsModel());

    MessageModel m = new MessageModel();
    m.setActionPerformed(0);
    m.setActionResponse("");
    m.setApprovalStatus(0);
    m.setAuthorizerId(0);
    m.setAuthorizerName("");
    m.setImages(new HashMap<>());
    m.setDocuments(new HashMap<>());
    m.setReferenceMessageId("");
    m.setSenderName(owner.getName());
    m.setSender_id(owner.getId());
    m.setTargetDate("");
    m.setTargetTime("");
    m.setType(refChannelId);
    m.setMessageText(owner.getName() + " created this channel");

    channelViewModel.postMessage(viewGroup, channelsReference.child(selectedChannel.getChannelName()), m);
  }

  private void sendProjectCreatedMessage(int refChannelId, ChannelModel reference) {
    // Builds the same message as sendChannelCreatedMessage but for the given child channel. It
    // also marks that child as done in participantSelectionMap before posting, and onMessageSent
    // then checks that map.
    SelectedParticipantsModel owner = reference.getSelectedParticipants().getOrDefault(String.valueOf(userSession.getIntValue("user_id")), new SelectedParticipantsModel());

    MessageModel m = new MessageModel();
    m.setActionPerformed(0);
    m.setActionResponse("");
    m.setApprovalStatus(0);
    m.setAuthorizerId(0);
    m.setAuthorizerName("");
    m.setImages(new HashMap<>());
    m.setDocuments(new HashMap<>());
    m.setReferenceMessageId("");
    m.setSenderName(owner.getName());
    m.setSender_id(owner.getId());
    m.setTargetDate("");
    m.setTargetTime("");
    m.setType(refChannelId);
    m.setMessageText(owner.getName() + " created this channel");

    // The child channel's entry is the one whose "project-child" name, as in "Alpha-Dev", is this
    // channel's name once the save has trimmed it and stripped its dots.
    for (String name : participantSelectionMap.keySet()) {
      if ((channelName.getText().toString() + "-" + name).trim().replace(".", "").equals(reference.getChannelName())) {
        participantSelectionMap.put(name, true);
      }
    }
    channelViewModel.postMessage(viewGroup, channelsReference.child(reference.getChannelName()), m);
  }

  /**
   * Reached only via newInstance: args[0] is chatType and args[1] the contact list, of which only
   * selected contacts with a positive id are kept. Both are put in the arguments, so a fragment the
   * system recreates has them too.
   */
  private ComposeChannelParticipantsView(Object[] args) {
    // args[1] is copied first, and contacts is filled from the copy. For example, contacts with id
    // 5 selected, id 0 selected and id 7 unselected leave only id 5.
    ArrayList<ContactModel> temp = new ArrayList<>();
    temp.addAll((ArrayList<ContactModel>) args[1]);
    contacts.clear();
    for (ContactModel c : temp) {
      if (c.isSelected() && c.getContactID() > 0) {
        contacts.add(c);
      }
    }
    Bundle arguments = new Bundle();
    arguments.putString("chatType", (String) args[0]);
    arguments.putSerializable("contacts", contacts);
    setArguments(arguments);
  }

  private void openDatabases() {
    // A failed open is printed and not rethrown, so the view goes on with that store still closed.
    if (!channelDatabase.isDatabaseOpen()) {
      try {
        channelDatabase.openDatabase();
      } catch (SQLException sqle) {
        sqle.printStackTrace();
      }
    }

    if (!localStore.isDatabaseOpen()) {
      try {
        localStore.openDatabase();
      } catch (SQLException sqle) {
        sqle.printStackTrace();
      }
    }
  }

  /**
   * args must be a String chatType followed by an ArrayList of ContactModel. Any other shape fails
   * in the constructor's casts or indexing.
   */
  public static ComposeChannelParticipantsView newInstance(Object[] args) {
    return new ComposeChannelParticipantsView(args);
  }
}
