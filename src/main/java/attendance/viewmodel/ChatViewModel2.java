/*
 * Wraps the inherited chat view model under the method names the screens call and adds two result
 * streams that update the realtime database before passing results on. Channel results flow from
 * getChannelUpdateResult through publishChannel into channelSaveResult. Participant results flow
 * from getContactsResult through publishParticipants into addParticipantsResult, using the channel
 * name and contacts that addParticipants stored just before its request. saveProject gives the
 * project an id first, creates each child channel keyed by the project's name, and then creates
 * the project. Channel ids come from one counter shared by every instance.
 */
package attendance.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.FilterModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

import app.prefs2.AppPreferences;
import common.Resource;
import ge.ApiResult;
import ge.BaseResponse;
import viewmodel.ChatViewModel;

/**
 * The chat data view model of the compose, contact, filter, channel-info and action screens: the
 * chat view model under the names those screens call, plus the realtime database writes that make
 * a channel the server accepted, or participants it added, visible to every member. A channel
 * lives at <account>/channels/<name>; each member lists it under <account>/usersChannels/<userId>,
 * which ChatView reads.
 */
public class ChatViewModel2 extends ChatViewModel {

    /**
     * Fed only by publishChannel, so screens see a channel result after its database writes were
     * issued, whether it succeeded or not.
     */
    private final MediatorLiveData<Resource<ApiResult>> channelSaveResult = new MediatorLiveData<>();
    /**
     * Mediator over the contacts result; its source is only observed while something actively
     * observes getAddParticipantsResult.
     */
    private final MediatorLiveData<Resource<ApiResult>> addParticipantsResult = new MediatorLiveData<>();

    /** The channel and contacts of the last addParticipants call, written once the server agrees. */
    private String pendingChannel;
    /**
     * Starts empty so the write loop never meets null; replaced by a copy on each addParticipants
     * call.
     */
    private ArrayList<ContactModel> pendingContacts = new ArrayList<>();

    /**
     * Static, so every instance draws ids from the same sequence; guarded by the class lock in
     * newChannelId.
     */
    private static int lastChannelId;

    public ChatViewModel2() {
        // Results are written to the database before the screens hear of them, so a "created" or
        // "added" message sent in reply finds the channel node. A created channel is written even
        // when no screen watches any more (a project answered after its channels' messages).
        getChannelUpdateResult().observeForever(this::publishChannel);
        // Because a MediatorLiveData source is observed only while the mediator has active
        // observers, participant writes happen only while a screen watches
        // getAddParticipantsResult, unlike the channel writes above.
        addParticipantsResult.addSource(getContactsResult(), this::publishParticipants);
    }

    public void toggleFilter(FilterModel filter) {
        setFilter(filter);
    }

    public LiveData<Resource<ArrayList<ArrayList<Integer>>>> getFilterSelection() {
        return getSelections();
    }

    public void addParticipants(View view, String channelName, ArrayList<ContactModel> contacts) {
        pendingChannel = channelName;
        // Copied so later changes to the caller's list do not change what publishParticipants
        // writes; a second call before the answer replaces both the channel and the contacts.
        pendingContacts = new ArrayList<>(contacts);
        saveContacts(view, channelName, contacts);
    }

    public LiveData<Resource<ApiResult>> getAddParticipantsResult() {
        return addParticipantsResult;
    }

    public void saveChannel(View view, DatabaseReference channels, ChannelModel channel) {
        createChannel(view, channels, channel);
    }

    /**
     * Creates one child channel per "project-child" name in references (comma separated), then
     * the project itself. Every result reaches getChannelSaveResult: the children get their
     * "created" message, the project (category 3) ends the flow.
     */
    public void saveProject(View view, DatabaseReference channels, ChannelModel project, String references) {
        // Set before the loop because each child copies it as its parent id.
        project.setChannelId(newChannelId());
        // An empty or blank reference list yields no children, only the project; for example "A,
        // ,B" creates children "A" and "B" and skips the blank entry.
        for (String name : references.split(",")) {
            if (name.trim().isEmpty()) continue;
            ChannelModel child = new ChannelModel(name.trim());
            child.setChannelCategory(1);
            child.setChannelAdmin(project.getChannelAdmin());
            child.setChannelStatus(project.getChannelStatus());
            child.setLastUpdate(project.getLastUpdate());
            child.setStartedOn(project.getStartedOn());
            child.setParentChannelId(project.getChannelId());
            // Children share the project's participant map, so the same users see the project and
            // all its children.
            child.setSelectedParticipants(project.getSelectedParticipants());
            child.setSelectedParticipantsUUID(project.getSelectedParticipantsUUID());
            // The project's name is passed as the key, naming the parent node the child belongs
            // under.
            createChannelWithKey(view, channels, child, project.getChannelName());
        }
        // Issued after every child request; the answers may still arrive in any order.
        createChannel(view, channels, project);
    }

    public void postMessage(View view, DatabaseReference channel, MessageModel message) {
        saveMessage(view, channel, message);
    }

    public LiveData<Resource<ApiResult>> getChannelSaveResult() {
        return channelSaveResult;
    }

    public LiveData<Resource<ApiResult>> getMessagePostResult() {
        return getMessageUpdate();
    }

    /** The selected account's node, holding channels and usersChannels. */
    private static DatabaseReference accountRef() {
        // Read on every call, so writes always go under the account selected at that moment.
        int accountId = AppPreferences.getInstance(BaseApplication.getInstance()).getSelectedAccountId();
        return BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(accountId));
    }

    private void publishChannel(Resource<ApiResult> resource) {
        ApiResult result = resource.peekContent();
        // Anything other than a channel payload, including a null result, skips the writes but is
        // still forwarded below.
        if (result != null && result.getPayload() instanceof ChannelModel) {
            ChannelModel channel = (ChannelModel) result.getPayload();
            // An id of 0 counts as unset, so a channel returned without an id gets a local one
            // before it is stored.
            if (channel.getChannelId() == 0) channel.setChannelId(newChannelId());
            DatabaseReference account = accountRef();
            // The whole model is stored under its name, so a second channel with the same name
            // overwrites the first.
            account.child("channels").child(channel.getChannelName()).setValue(channel);
            // Each participant key gets an entry under usersChannels whose value is the channel
            // name.
            for (String userId : channel.getSelectedParticipants().keySet()) {
                account.child("usersChannels").child(userId).child(channel.getChannelName()).setValue(channel.getChannelName());
            }
        }
        channelSaveResult.setValue(resource);
    }

    private void publishParticipants(Resource<ApiResult> resource) {
        ApiResult result = resource.peekContent();
        // Writes only on a BaseResponse with status 200 and a pending channel; a failed answer
        // leaves the pending data in place and is simply forwarded.
        if (result != null && pendingChannel != null && result.getPayload() instanceof BaseResponse
                && ((BaseResponse) result.getPayload()).getStatusCode() == 200) {
            DatabaseReference account = accountRef();
            // Participants are added one by one under the channel's selectedParticipants child,
            // leaving existing entries untouched.
            DatabaseReference participants = account.child("channels").child(pendingChannel).child("selectedParticipants");
            for (ContactModel contact : pendingContacts) {
                String id = String.valueOf(contact.getContactID());
                participants.child(id).setValue(new SelectedParticipantsModel(contact.getContactID(), contact.getContactName(), true, true, 0, 1));
                account.child("usersChannels").child(id).child(pendingChannel).setValue(pendingChannel);
            }
            // Cleared after a successful write, so a repeated contacts result does not write the
            // same participants twice.
            pendingChannel = null;
        }
        addParticipantsResult.setValue(resource);
    }

    /** Positive ids, increasing within the process: seconds since the epoch, or the last id + 1. */
    private static synchronized int newChannelId() {
        // Takes the larger of the clock in seconds and the last id plus one: if the last id was
        // 500 and the clock reads 400, the id is 501; if the clock reads 900, it is 900.
        lastChannelId = Math.max(lastChannelId + 1, (int) (System.currentTimeMillis() / 1000L));
        return lastChannelId;
    }
}
