/*
 * Shows the current user's chat channels for one account as a list in a dialog fragment, with
 * search, compose and swipe actions. When the view is created it resets the channel state and asks
 * ChannelListViewModel for the user's channel keys. Once they arrive it listens to each key's node
 * under the account's channels path and merges every snapshot into channelModels, channelIds and
 * sortedChannels; the first two must stay index-aligned because the adapter reads channelModels
 * while lookups search channelIds. Category 1 channels with a parent id are folded into a parent
 * row, category 3 rows keep any sub-channel list already gathered, and other rows stand alone.
 * Swipes write channelStatus and lastUpdate back to the database and reload the key list, while
 * taps and compose choices go to ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.database.SQLException;
import android.graphics.Canvas;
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

import ui.chat.ChannelActions;
import ge.ApiResult;
import app.ui.base.BaseDialogFragment;
import chat.ChatDatabase;
import app.chatprefs.ChatPrefs;
import common.Resource;
import app.prefs2.AppPreferences;
import app.swipe.SwipeActionCallback;
import app.utils.KeyboardUtils;
import utils.SwipeListener;
import viewmodel.ChannelListViewModel;
import viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ChannelComparator;
import com.dormedor.corporate.helpers.chat.models.ChannelData;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * The chatType argument decides the title and whether search and compose show, and it is also
 * handed to the adapter and to the swipe callback.
 */
public class ChatView extends BaseDialogFragment {

    @BindView(R.id.view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.dm_toolbar)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.dm_title)
    TextView title;
    @BindView(R.id.dm_back)
    ImageView back;
    @BindView(R.id.dm_compose)
    ImageView composeChat;
    @BindView(R.id.dm_search)
    ImageView search;
    @BindView(R.id.search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.dm_progress)
    ProgressBar progressBar;
    @BindView(R.id.dm_recycler_view)
    RecyclerView recyclerView;
    /**
     * Rebuilt by every setupChannelList and given the channelModels list of that moment, which is
     * why initChannelState, which replaces the lists, runs before setupChannelList in
     * onViewCreated.
     */
    private ChannelActions channelAdapter;
    private ChatPrefs sessionManager;
    private AppPreferences userSession;
    private ChatDatabase database;
    private ChatViewModel chatViewModel;
    private ChannelListViewModel channelViewModel;
    /**
     * Read from the "chatType" argument and compared with the chats title string to choose between
     * the main list and the archived list.
     */
    private String chatType;
    /**
     * Points at <root>/<selected account id>/channels; userRef is the account node itself, and
     * loadUserChannels takes that node.
     */
    private DatabaseReference channelsRef;
    private DatabaseReference userRef;
    /**
     * Push keys of the channels to watch, replaced by each usable payload in onChannelsLoaded.
     */
    private ArrayList<String> channelKeys = new ArrayList<>();
    /**
     * channelIds[i] holds the id of channelModels[i]: branches that change one list change the
     * other at the same index, or rebuild channelIds from channelModels after a sort, so indexOf
     * on channelIds finds the row to update.
     */
    private ArrayList<Integer> channelIds = new ArrayList<>();
    private ArrayList<ChannelModel> channelModels = new ArrayList<>();
    /**
     * Ordered by ChannelData.MAP_ORDER, so a model's lastUpdate must not change while it is a
     * key, or later put and remove calls may not find it.
     */
    private TreeMap<ChannelModel, Integer> sortedChannels = new TreeMap<>(ChannelData.MAP_ORDER);

    ChannelData channelData = new ChannelData();
    private ArrayList<DatabaseReference> channelRefs = new ArrayList<>();
    /**
     * The list's swipe helper and the drawing of its buttons; each setupChannelList replaces them
     * rather than adding more to the list.
     */
    private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    private RecyclerView.ItemDecoration pendingDecoration;
    /**
     * Keeps the list in step with child add, change and remove events, using the same category
     * grouping as addChannelFromSnapshot but notifying the adapter at each step. New rows go to
     * index 0, and inserts made by onChildAdded also scroll there.
     */
    private ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChild) {
            // Any exception is logged with the snapshot and the event is dropped; for example, a
            // participant map that comes back null would throw at keySet and end up here.
            try {
                progressBar.setVisibility(View.GONE);
                ChannelModel model = dataSnapshot.getValue(ChannelModel.class);

                if (model != null) {
                    // Membership test: the current user id, written as a decimal string, must
                    // match one of the participant map's keys ignoring case. For example, user 42
                    // needs a key "42"; the map's values are never read.
                    boolean isParticipant = false;
                    Map<String, ?> participants = model.getSelectedParticipants();
                    for (String key : participants.keySet()) {
                        if (String.valueOf(userSession.getInt("user_id")).equalsIgnoreCase(key)) {
                            isParticipant = true;
                            break;
                        }
                    }

                    if (!isParticipant) return;

                    // Category 1 channels with a parent are grouped under a parent entry
                    if (model.getChannelCategory() == 1) {
                        if (model.getParentChannelId() > 0) {
                            // A sub-channel with channelStatus 2 gets its own top row instead of
                            // going under its parent.
                            if (model.getChannelStatus() == 2) {
                                sortedChannels.put(model, model.getChannelId());
                                channelModels.add(0, model);
                                channelIds.add(0, model.getChannelId());
                                channelAdapter.notifyItemInserted(0);
                                recyclerView.scrollToPosition(0);
                            } else {
                                // The parent row is looked up by the parent id among the top-level
                                // ids. If it is missing, a placeholder parent is made whose name
                                // is the text before the first '-' of the child's name:
                                // "Alpha-design" gives "Alpha", and a name without '-' is used
                                // whole.
                                int parentIndex = channelIds.indexOf(model.getParentChannelId());
                                ChannelModel project = null;
                                // position stays 0 for a new placeholder, which matches its
                                // insertion at index 0 just below.
                                int position = 0;
                                if (parentIndex == -1) {
                                    project = new ChannelModel();
                                    project.setChannelId(model.getParentChannelId());
                                    project.setChannelName(model.getChannelName().split("-")[0]);
                                    sortedChannels.put(project, project.getChannelId());
                                    channelModels.add(0, project);
                                    channelIds.add(0, project.getChannelId());
                                    channelAdapter.notifyItemInserted(0);
                                    recyclerView.scrollToPosition(0);
                                } else {
                                    position = parentIndex;
                                    project = channelModels.get(parentIndex);
                                }

                                // The added child is appended without checking whether an entry
                                // with the same id is already there; onChildChanged and
                                // addChannelFromSnapshot replace by id instead. The sub-list is
                                // then sorted by lastUpdate and the parent row is redrawn in
                                // place.
                                ArrayList<ChannelModel> subChannels = project.getChannelList();
                                subChannels.add(model);
                                subChannels.sort(new ChannelComparator("lastUpdate"));

                                project.setChannelList(subChannels);
                                sortedChannels.put(project, project.getChannelId());
                                channelModels.set(position, project);
                                channelAdapter.notifyItemChanged(position);
                            }
                        } else {
                            sortedChannels.put(model, model.getChannelId());
                            channelModels.add(0, model);
                            channelIds.add(0, model.getChannelId());
                            channelAdapter.notifyItemInserted(0);
                            recyclerView.scrollToPosition(0);
                        }
                    } else if (model.getChannelCategory() == 3) {
                        // If a row with this id already exists, for example a placeholder made by
                        // its children, the new model takes over that row's sub-channel list so
                        // the children are kept. The whole list is then re-sorted by lastUpdate,
                        // which can move any row, hence notifyDataSetChanged.
                        int index = channelIds.indexOf(model.getChannelId());
                        if (index != -1) {
                            ChannelModel dmModel = channelModels.get(index);
                            model.setChannelList(dmModel.getChannelList());
                            sortedChannels.put(model, model.getChannelId());
                            channelModels.set(index, model);
                            channelIds.set(index, model.getChannelId());

                            Collections.sort(channelModels, new ChannelComparator("lastUpdate"));

                            channelIds.clear();
                            for (ChannelModel channel : channelModels) {
                                channelIds.add(channel.getChannelId());
                            }
                            channelAdapter.notifyDataSetChanged();
                        } else {
                            sortedChannels.put(model, model.getChannelId());
                            channelModels.add(0, model);
                            channelIds.add(0, model.getChannelId());
                            channelAdapter.notifyItemInserted(0);
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        // Every other category becomes a standalone row at the top.
                        sortedChannels.put(model, model.getChannelId());
                        channelModels.add(0, model);
                        channelIds.add(0, model.getChannelId());
                        channelAdapter.notifyItemInserted(0);
                        recyclerView.scrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(ChatView.class.getName(), "add_error_snapshot: "+dataSnapshot.toString());
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChild) {
            try {
                ChannelModel model = dataSnapshot.getValue(ChannelModel.class);
                if (model != null) {
                    boolean isParticipant = false;
                    Map<String, ?> participants = model.getSelectedParticipants();
                    for (String key : participants.keySet()) {
                        if (String.valueOf(userSession.getInt("user_id")).equalsIgnoreCase(key)) {
                            isParticipant = true;
                            break;
                        }
                    }

                    if (!isParticipant) return;

                    if (model.getChannelCategory() == 1) {
                        if (model.getParentChannelId() > 0) {
                            int parentIndex = channelIds.indexOf(model.getParentChannelId());
                            ChannelModel project = null;
                            int position = 0;
                            if (parentIndex == -1) {
                                project = new ChannelModel();
                                project.setChannelId(model.getParentChannelId());
                                project.setChannelName(model.getChannelName().split("-")[0]);
                                sortedChannels.put(project, project.getChannelId());
                                channelModels.add(0, project);
                                channelIds.add(0, project.getChannelId());
                                channelAdapter.notifyItemInserted(0);
                                recyclerView.scrollToPosition(0);
                            } else {
                                position = parentIndex;
                                project = channelModels.get(parentIndex);
                            }

                            ArrayList<ChannelModel> subChannels = project.getChannelList();

                            boolean isFound = false;
                            for (int i = 0; i < subChannels.size(); i++) {
                                // Ids are compared with equals, not ==, so boxed ids of equal
                                // value match; a match replaces the child in its slot until the
                                // sort below reorders the list.
                                if (subChannels.get(i).getChannelId().equals(model.getChannelId())) {
                                    isFound = true;
                                    subChannels.set(i, model);
                                    break;
                                }
                            }

                            if (!isFound) {
                                subChannels.add(model);
                            }

                            subChannels.sort(new ChannelComparator("lastUpdate"));
                            project.setChannelList(subChannels);
                            sortedChannels.put(project, project.getChannelId());
                            channelModels.set(position, project);
                            channelAdapter.notifyItemChanged(position);
                        } else {
                            int index = channelIds.indexOf(model.getChannelId());
                            if (index != -1) {
                                // The row is replaced by a fresh model read from the snapshot; in
                                // this branch the old row's sub-channel list is not carried over,
                                // unlike the category 3 branch.
                                channelModels.set(index, dataSnapshot.getValue(ChannelModel.class));
                                // A changed lastUpdate can move the row anywhere, so the whole
                                // list is re-sorted, channelIds is rebuilt in the new order and
                                // the adapter is redrawn in full.
                                channelModels.sort(new ChannelComparator("lastUpdate"));

                                channelIds.clear();
                                for (ChannelModel channel : channelModels) {
                                    channelIds.add(channel.getChannelId());
                                }
                                channelAdapter.notifyDataSetChanged();
                            } else {
                                ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                                channelModels.add(0, dmModel);
                                channelIds.add(0, dmModel.getChannelId());
                                channelAdapter.notifyItemInserted(0);
                            }
                        }
                    } else if (model.getChannelCategory() == 3) {
                        int index = channelIds.indexOf(model.getChannelId());
                        // The old row's sub-channel list is moved onto the new model before the
                        // swap, so children gathered under this id survive the update.
                        ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                        if (index != -1) {
                            dmModel.setChannelList(channelModels.get(index).getChannelList());
                            channelModels.set(index, dmModel);
                            channelModels.sort(new ChannelComparator("lastUpdate"));

                            channelIds.clear();
                            for (ChannelModel channel : channelModels) {
                                channelIds.add(channel.getChannelId());
                            }
                            channelAdapter.notifyDataSetChanged();
                        } else {
                            channelModels.add(0, dmModel);
                            channelIds.add(0, dmModel.getChannelId());
                            channelAdapter.notifyItemInserted(0);
                        }
                    } else {
                        int index = channelIds.indexOf(model.getChannelId());
                        if (index != -1) {
                            channelModels.set(index, dataSnapshot.getValue(ChannelModel.class));
                            channelModels.sort(new ChannelComparator("lastUpdate"));

                            channelIds.clear();
                            for (ChannelModel channel : channelModels) {
                                channelIds.add(channel.getChannelId());
                            }
                            channelAdapter.notifyDataSetChanged();
                        } else {
                            ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                            channelModels.add(0, dmModel);
                            channelIds.add(0, dmModel.getChannelId());
                            channelAdapter.notifyItemInserted(0);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                Log.d(ChatView.class.getName(), "change_error_snapshot: "+dataSnapshot.toString());
            }
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            try {
                ChannelModel model = dataSnapshot.getValue(ChannelModel.class);
                if (model != null) {
                    int index = channelIds.indexOf(model.getChannelId());
                    if (index != -1) {
                        channelIds.remove(index);
                        channelModels.remove(index);
                        channelAdapter.notifyItemRemoved(index);
                        channelAdapter.notifyItemRangeChanged(index, channelModels.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(ChatView.class.getName(), "remove_error_snapshot: "+dataSnapshot.toString());
            }
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChild) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Attached to each channel key's node by attachChannelListeners. Firebase calls it once with
     * the current value and again after every change to that node. Each call merges the snapshot,
     * re-sorts the whole list with ChannelComparator(""), rebuilds channelIds in the new order,
     * clears and refills sortedChannels, and redraws the list. A node with no data gives a null
     * model and is ignored.
     */
    private ValueEventListener valueListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            try {
                ChannelModel model = dataSnapshot.getValue(ChannelModel.class);
                if (model != null) {
                    addChannelFromSnapshot(dataSnapshot);
                    Collections.sort(channelModels, new ChannelComparator(""));
                    channelIds.clear();
                    sortedChannels.clear();
                    for (ChannelModel channel : channelModels) {
                        channelIds.add(channel.getChannelId());
                        sortedChannels.put(model, channel.getChannelId());
                    }
                    channelAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Only the exception message is logged; the snapshot is dropped.
                Log.d("TAG", "CHANNEL ADD ERROR: " + e.getMessage());
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Public no-argument constructor used by the fragment framework when it recreates the
     * fragment; the chat type then comes back from the saved arguments.
     */
    public ChatView() {
    }

    /**
     * Rebuilds the adapter and swipe helpers, then adds valueListener to every key's node. The
     * lists are not cleared here, so rows already present are merged by id in
     * addChannelFromSnapshot.
     */
    void attachChannelListeners() {
        setupChannelList();

        for (String pushKey : channelKeys) {
            channelsRef.child(pushKey).addValueEventListener(valueListener);
        }
    }

    /**
     * Merges one channel snapshot into the parallel lists with the same grouping rules as the
     * child listener. An id that is already in channelIds is ignored, but for a project, which
     * fills the row its channels made for it. Most branches do
     * not notify the adapter; the caller refreshes the adapter afterwards.
     */
    private void addChannelFromSnapshot(DataSnapshot dataSnapshot) {
        try {
            ChannelModel model = dataSnapshot.getValue(ChannelModel.class);
            if (model != null) {
                // Sub-channels live in their parent's list, not in channelIds, so their repeated
                // snapshots pass this check and are replaced in place below. For example, a second
                // snapshot for a listed category 2 channel returns here and leaves the old row as
                // it was.
                if (channelIds.contains(model.getChannelId()) && model.getChannelCategory() != 3) {
                    return;
                }

                if (model.getChannelCategory() == 1) {
                    if (model.getParentChannelId() > 0) {
                        int parentIndex = channelIds.indexOf(model.getParentChannelId());
                        ChannelModel project = null;
                        int position = 0;
                        // Making a placeholder parent notifies the adapter and scrolls at once;
                        // the other changes in this method wait for the caller's
                        // notifyDataSetChanged.
                        if (parentIndex == -1) {
                            project = new ChannelModel();
                            project.setChannelId(model.getParentChannelId());
                            project.setChannelName(model.getChannelName().split("-")[0]);
                            sortedChannels.put(project, project.getChannelId());
                            channelModels.add(0, project);
                            channelIds.add(0, project.getChannelId());
                            channelAdapter.notifyItemInserted(0);
                            recyclerView.scrollToPosition(0);
                        } else {
                            position = parentIndex;
                            project = channelModels.get(parentIndex);
                        }

                        ArrayList<ChannelModel> subChannels = project.getChannelList();

                        // Replaces the child by id inside the parent's list, or appends it if
                        // absent, so a repeated snapshot of the same sub-channel never adds a
                        // second copy.
                        boolean isFound = false;
                        for (int i = 0; i < subChannels.size(); i++) {
                            if (subChannels.get(i).getChannelId().equals(model.getChannelId())) {
                                isFound = true;
                                subChannels.set(i, model);
                                break;
                            }
                        }

                        if (!isFound) {
                            subChannels.add(model);
                        }

                        subChannels.sort(new ChannelComparator("lastUpdate"));
                        project.setChannelList(subChannels);
                        sortedChannels.put(project, project.getChannelId());
                        channelModels.set(position, project);
                    } else {
                        int index = channelIds.indexOf(model.getChannelId());
                        if (index != -1) {
                            channelModels.set(index, dataSnapshot.getValue(ChannelModel.class));
                            channelModels.sort(new ChannelComparator("lastUpdate"));

                            channelIds.clear();
                            for (ChannelModel channel : channelModels) {
                                channelIds.add(channel.getChannelId());
                            }
                        } else {
                            ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                            channelModels.add(0, dmModel);
                            channelIds.add(0, dmModel.getChannelId());
                        }
                    }
                } else if (model.getChannelCategory() == 3) {
                    // Category 3 passes the early return even when listed: an existing row, such
                    // as a placeholder parent, is replaced but keeps its sub-channel list, and the
                    // full list is re-sorted.
                    int index = channelIds.indexOf(model.getChannelId());
                    ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                    if (index != -1) {
                        dmModel.setChannelList(channelModels.get(index).getChannelList());
                        channelModels.set(index, dmModel);
                        channelModels.sort(new ChannelComparator("lastUpdate"));

                        channelIds.clear();
                        for (ChannelModel channel : channelModels) {
                            channelIds.add(channel.getChannelId());
                        }
                    } else {
                        channelModels.add(0, dmModel);
                        channelIds.add(0, dmModel.getChannelId());
                    }
                } else {
                    int index = channelIds.indexOf(model.getChannelId());
                    if (index != -1) {
                        channelModels.set(index, dataSnapshot.getValue(ChannelModel.class));
                        channelModels.sort(new ChannelComparator("lastUpdate"));

                        channelIds.clear();
                        for (ChannelModel channel : channelModels) {
                            channelIds.add(channel.getChannelId());
                        }
                    } else {
                        ChannelModel dmModel = dataSnapshot.getValue(ChannelModel.class);
                        channelModels.add(0, dmModel);
                        channelIds.add(0, dmModel.getChannelId());
                        channelAdapter.notifyItemInserted(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(ChatView.class.getName(), "add_error_snapshot: "+dataSnapshot.toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ButterKnife.bind(this, v);
        // requireArguments throws if the fragment has no arguments, for example when it is built
        // with the public constructor instead of newInstance.
        chatType = requireArguments().getString("chatType");
        sessionManager = ChatPrefs.getInstance(getContext());
        userSession = AppPreferences.getInstance(getContext());

        openDatabase();
        initChannelState();
        initViewModels();
        observeChannels();
        setListeners();
        setupChannelList();
    }

    /**
     * Runs from onViewCreated and again for every key list that arrives, each time putting a new
     * adapter, swipe helper and decoration on the RecyclerView over the current channelModels.
     */
    private void setupChannelList() {
        // Adapter setup
        channelAdapter = new ChannelActions(getContext(), chatType, channelModels, this::handleChannelAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, inserts, changes and removals are applied to the list without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(channelAdapter);

        // The callback is kept so the item decoration below can draw through it
        SwipeActionCallback swipeCallback = new SwipeActionCallback(chatType, false, new SwipeListener() {
            @Override
            public void onSwipe(int position, int direction) {
                super.onSwipe(position, direction);

                // Only direction 0 acts. Status 0 and 1 are flipped into each other and lastUpdate
                // is set to the server's time; any other status gets no database write, but the
                // row is still removed locally. Writes go to the child keyed by the channel name.
                if (direction == 0) {
                    if (channelModels.get(position).getChannelStatus() == 0) {
                        channelsRef.child(channelModels.get(position).getChannelName()).child("channelStatus").setValue(1);
                        channelsRef.child(channelModels.get(position).getChannelName()).child("lastUpdate").setValue(ServerValue.TIMESTAMP);
                    } else if (channelModels.get(position).getChannelStatus() == 1) {
                        channelsRef.child(channelModels.get(position).getChannelName()).child("channelStatus").setValue(0);
                        channelsRef.child(channelModels.get(position).getChannelName()).child("lastUpdate").setValue(ServerValue.TIMESTAMP);
                    }

                    // sortedChannels.remove runs before the list removals because it needs the
                    // model at position. These writes don't change the local model's lastUpdate,
                    // so the TreeMap can still find it.
                    sortedChannels.remove(channelModels.get(position));
                    channelModels.remove(position);
                    channelIds.remove(position);
                    channelAdapter.notifyDataSetChanged();
                    // Asks the view model to reload the user's channel keys, the same call
                    // observeChannels makes.
                    channelViewModel.loadUserChannels(userRef, String.valueOf(userSession.getInt("user_id")));
                }
            }

            @Override
            public void onSwipeCancelled(int position) {
                super.onSwipeCancelled(position);
                // A cancelled swipe toggles between statuses 2 and 1: a row at 2 goes to 1 and any
                // other status becomes 2. lastUpdate is stamped, and the row is dropped from all
                // three local collections as in onSwipe.
                if (channelModels.get(position).getChannelStatus() == 2) {
                    channelsRef.child(channelModels.get(position).getChannelName()).child("channelStatus").setValue(1);
                } else {
                    channelsRef.child(channelModels.get(position).getChannelName()).child("channelStatus").setValue(2);
                }

                channelsRef.child(channelModels.get(position).getChannelName()).child("lastUpdate").setValue(ServerValue.TIMESTAMP);
                channelViewModel.loadUserChannels(userRef, String.valueOf(userSession.getInt("user_id")));
                sortedChannels.remove(channelModels.get(position));
                channelModels.remove(position);
                channelIds.remove(position);
                channelAdapter.notifyDataSetChanged();
                channelViewModel.loadUserChannels(userRef, String.valueOf(userSession.getInt("user_id")));
            }
        });

        // Attach the ItemTouchHelper, in place of the one an earlier setup attached
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Let the swipe callback draw its pending state on the list canvas
        if (pendingDecoration != null) recyclerView.removeItemDecoration(pendingDecoration);
        pendingDecoration = new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull androidx.recyclerview.widget.RecyclerView parent, @NonNull androidx.recyclerview.widget.RecyclerView.State state) {
                // Runs on every draw pass of the list, beneath the items, so the callback can
                // paint its pending swipe state.
                swipeCallback.drawPending(c);
            }
        };
        recyclerView.addItemDecoration(pendingDecoration);
    }

    /**
     * Receives adapter events as an Object array: [0] the action name, [1] the adapter position,
     * [2] the channel, and for a child channel [3] an index. Action names are compared ignoring
     * case, and unknown actions do nothing. Opening a chat first clears the search field, which
     * through the TextWatcher filters the adapter with an empty string.
     */
    private void handleChannelAction(Object[] channelActions) {
        String action = (String) channelActions[0];
        int position = (int) channelActions[1];
        ChannelModel channel = (ChannelModel) channelActions[2];

        if ("select_dm".equalsIgnoreCase(action)) {
            searchEt.setText("");

            // ChatViewModel gets 2 for select_dm and 1 for both channel actions, followed by the
            // channel.
            chatViewModel.openChat(new Object[] {
                    2, channel
            });
        } else if ("select_channel".equalsIgnoreCase(action)) {
            searchEt.setText("");

            chatViewModel.openChat(new Object[] {
                    1, channel
            });
        } else if ("select_project".equalsIgnoreCase(action)) {
            // Project rows don't open a chat; instead the adapter toggles the selection of the row
            // at position.
            channelAdapter.toggleSelection(position);
        } else if ("select_child_channel".equalsIgnoreCase(action)) {
            int index = (int) channelActions[3];
            searchEt.setText("");

            // For a child channel, the top-level row at position, which is its parent, is passed
            // as a third element.
            chatViewModel.openChat(new Object[] {
                    1, channel, channelModels.get(position)
            });
        }
    }

    /**
     * A result is used only when its ApiResult flag is false. With the flag set, the spinner is
     * shown only while no rows are listed, and a filled list is left as it is. Null data or a null
     * payload changes nothing. The payload is cast to a list of push keys, which replace
     * channelKeys before the listeners are attached.
     */
    private void onChannelsLoaded(Resource result) {
        ApiResult data = (ApiResult) result.getData();
        if (data != null) {
            if (data.isFlag() && channelModels.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
                return;
            }

            if (data.isFlag()) {
                return;
            }

            Log.d("CH", "GOT IT");
            progressBar.setVisibility(View.GONE);

            ArrayList<String> keys = (ArrayList)data.getPayload();

            if (keys != null) {
                channelKeys = keys;

                attachChannelListeners();
            }
        }
    }

    /**
     * Swaps the toolbar for the search bar, clears the text, which also resets the adapter filter,
     * and opens the keyboard on the field.
     */
    private void showSearch(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");

        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    /**
     * Restores the toolbar, and clearing the text puts the unfiltered list back through the
     * TextWatcher.
     */
    private void hideSearch(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    /**
     * Maps the bottom sheet's choice to a flow: 0 starts a project, 1 a channel and 2 a direct
     * message, and any other index shows a toast. Actions other than "select" are ignored, and
     * option 0 does nothing when the selected account id is 11.
     */
    private void onComposeSelected(String action, int selectedIndex) {
        if ("select".equals(action)) {
            switch (selectedIndex) {
                case 0:
                    if (userSession.getSelectedAccountId() == 11)
                        break;
                    chatViewModel.startCreate(new Object[]{
                            "project"
                    });
                    break;
                case 1:
                    chatViewModel.startCreate(new Object[]{
                            "channel"
                    });
                    break;
                case 2:
                    chatViewModel.startDirectMessage(new Object[]{
                            "direct_message"
                    });
                    break;
                default:
                    showToast("Incorrect Selection");
                    break;
            }
        }
    }

    private void showComposeSheet(View view) {
        // The sheet is shown in the child fragment manager, so it belongs to this fragment, and it
        // reports back through onComposeSelected.
        ComposeChatSelectionBottomSheet.newInstance(this::onComposeSelected).show(getChildFragmentManager(), "composeChatSelectionBottomSheet");
    }

    private void observeChannels() {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // channelViewModel must already be set by initViewModels.
        channelViewModel.getUserChannels().observe(getViewLifecycleOwner(), this::onChannelsLoaded);
        // The user id is sent as a decimal string together with the account node.
        channelViewModel.loadUserChannels(userRef, String.valueOf(userSession.getInt("user_id")));
    }

    private void initChannelState() {
        // chatType equal to the chats title string selects the main list with search and compose.
        // Anything else shows the archived title.
        if (getString(R.string.chats_title).equals(chatType)) {
            title.setText(R.string.chats_title);
            composeChat.setImageResource(R.drawable.ic_edit);
            search.setVisibility(View.VISIBLE);
            composeChat.setVisibility(View.VISIBLE);
        } else {
            title.setText(R.string.archived_chats_title);
        }

        // Both references hang under the selected account id, so every read and write in this
        // fragment stays within that account.
        channelsRef = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getSelectedAccountId())).child("channels");
        userRef = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(userSession.getSelectedAccountId()));

        // Fresh lists each time the view is created, so rows from an earlier view of this fragment
        // don't carry over; channelKeys is not reset.
        channelIds = new ArrayList<>();
        channelModels = new ArrayList<>();
        sortedChannels = new TreeMap<>(ChannelData.MAP_ORDER);
    }

    private void openDatabase() {
        // The database object is created once per fragment instance and reused when the view is
        // created again.
        if (database == null) {
            database = new ChatDatabase(getContext());
        }

        ensureDatabaseOpen();
    }

    /**
     * A failed open is only printed; the fragment carries on without an open database.
     */
    private void ensureDatabaseOpen() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewModels() {
        // Scoped to the activity, so these instances are shared with the activity's other
        // fragments. Without an activity both stay null, and the later calls on them would throw.
        if (getActivity() != null) {
            chatViewModel = new ViewModelProvider(getActivity())
                    .get(ChatViewModel.class);

            channelViewModel = new ViewModelProvider(getActivity())
                    .get(ChannelListViewModel.class);
        }
    }

    private void setListeners() {
        back.setOnClickListener(this::onBackClicked);
        search.setOnClickListener(this::showSearch);
        searchClose.setOnClickListener(this::hideSearch);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The null check covers text changes that arrive before setupChannelList has made
                // the adapter.
                if (channelAdapter != null) {
                    channelAdapter.getFilter().filter(editable.toString());
                }
            }
        });

        composeChat.setOnClickListener(this::showComposeSheet);
    }

    private void onBackClicked(View view) {
        // Closing is left to ChatViewModel rather than done by this fragment.
        chatViewModel.closeChat();
    }

    /**
     * data[0] must be a String; any other type throws ClassCastException at the cast.
     */
    private ChatView(Object[] data) {
        // Kept in the arguments, so a fragment the system recreates has the chat type too.
        Bundle arguments = new Bundle();
        arguments.putString("chatType", (String) data[0]);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.chat_fragment_chats, container, false);
    }

    /**
     * Meant to be the way to create the fragment, so the chat type ends up in the arguments.
     */
    public static ChatView newInstance(Object[] data) {
        return new ChatView(data);
    }
}
