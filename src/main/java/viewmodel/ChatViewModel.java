package viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.e_2;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ActionMessageChannel;
import com.dormedor.corporate.helpers.chat.models.ChannelData;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.FilterModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import ge.ApiResult;
import app.repository.ChatRepository;
import common.Resource;
import app.utils.KeyboardUtils;
import app.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state for chat: each load/create/send method checks connectivity, then attaches a
 * repository LiveData as a source of one of the mediators; when offline it shows a snackbar whose
 * Retry action calls the same method again with the same arguments.
 */
public class ChatViewModel extends ViewModel {

    /**
     * Assigned lazily by initRepository, so it stays null until the first public method that calls
     * it; getters and setters never touch it.
     */
    private ChatRepository repository;

    private MutableLiveData<Resource<Boolean>> loading = new MutableLiveData<>();
    private MutableLiveData<Resource<FilterModel>> filter = new MutableLiveData<>();
    private MutableLiveData<Resource<ArrayList<ArrayList<Integer>>>> selections = new MutableLiveData<>();
    private MutableLiveData<Resource<Integer>> count = new MutableLiveData<>();
    private MutableLiveData<Resource<String>> searchText = new MutableLiveData<>();

    private MediatorLiveData<Resource<ApiResult>> itemsResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> sendResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> channelResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> channelUpdateResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> messageUpdate = new MediatorLiveData<>();
    private MutableLiveData<Resource<ApiResult>> userChannels = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> pendingResult = new MediatorLiveData<>();
    private MutableLiveData<Resource<ApiResult>> actionMessage = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> contactsResult = new MediatorLiveData<>();

    /**
     * Called at the start of every repository-using method rather than once in a constructor, so
     * each call refreshes the field from ChatRepository.getInstance().
     */
    private void initRepository() {
        this.repository = ChatRepository.getInstance();
    }

    /**
     * Fetching channel.
     */

    public void loadChannel(View view, e_2 channel, String status) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // remove any listeners
            clearChannel(channel, status);

            // clearChannel runs first so the listener for this status key is removed before a new
            // observation is started on the same reference.
            LiveData<ApiResult> apiResultLiveData = repository.observeChannel(channel, status);

            // Every call adds a new source to channelResult; the mediator keeps earlier sources
            // too, so repeated loads can feed results from more than one observation into it.
            channelResult.addSource(apiResultLiveData, this::postChannelResult);
        } else {
            // Retry re-enters loadChannel, so the connectivity check runs again and an offline
            // retry simply shows another snackbar.
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryLoadChannel(view, channel, status, v));
        }
    }

    private void postChannelResult(ApiResult apiResult) {
        channelResult.setValue(new Resource<>(apiResult));
    }

    private void retryLoadChannel(View view, e_2 channel, String status, View v) {
        loadChannel(view, channel, status);
    }

    /**
     * Creating channel
     */

    public void createChannel(View view, e_2 reference, ChannelModel channel) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {

            // Dots are stripped from the channel name before it is sent, for example "Team.A"
            // becomes "TeamA". This mutates the caller's ChannelModel, so a retry reuses the
            // already stripped name.
            if (channel.getChannelName().contains(".")) {
                channel.setChannelName(channel.getChannelName().replace(".", ""));
            }

            initRepository();

            // An empty key is passed here, while createChannelWithKey passes its caller-supplied
            // key; both results go to channelUpdateResult.
            LiveData<ApiResult> apiResultLiveData = repository.createChannel(reference, channel, "");

            // Same target as createChannelWithKey, so observers of getChannelUpdateResult cannot
            // tell which of the two calls produced a result.
            channelUpdateResult.addSource(apiResultLiveData, this::postChannelCreated);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryCreateChannel(view, reference, channel, v));
        }
    }

    private void postChannelCreated(ApiResult apiResult) {
        channelUpdateResult.setValue(new Resource<>(apiResult));
    }

    private void retryCreateChannel(View view, e_2 reference, ChannelModel channel, View v) {
        createChannel(view, reference, channel);
    }

    public void createChannelWithKey(View view, e_2 reference, ChannelModel channel, String key) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {

            // Same dot stripping as createChannel; the caller's model is changed in place.
            if (channel.getChannelName().contains(".")) {
                channel.setChannelName(channel.getChannelName().replace(".", ""));
            }

            initRepository();

            LiveData<ApiResult> apiResultLiveData = repository.createChannel(reference, channel, key);

            channelUpdateResult.addSource(apiResultLiveData, this::postChannelUpdated);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryCreateChannelWithKey(view, reference, channel, key, v));
        }
    }

    private void postChannelUpdated(ApiResult apiResult) {
        channelUpdateResult.setValue(new Resource<>(apiResult));
    }

    private void retryCreateChannelWithKey(View view, e_2 reference, ChannelModel channel, String key, View v) {
        createChannelWithKey(view, reference, channel, key);
    }

    /**
     * Fetching contacts
     */

    public void loadItems(View view, int page, int app_id, String forTo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            LiveData<ApiResult> apiResultLiveData = repository.fetchContacts(page, app_id, forTo);

            itemsResult.addSource(apiResultLiveData, this::postItemsResult);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryLoadItems(view, page, app_id, forTo, v));
        }
    }

    private void postItemsResult(ApiResult apiResult) {
        itemsResult.setValue(new Resource<>(apiResult));
    }

    private void retryLoadItems(View view, int page, int app_id, String forTo, View v) {
        loadItems(view, page, app_id, forTo);
    }

    /**
     * Fetching messages
     */

    public void updateStatus(View view, ChatRepository.MessageCallback listener, int status, int from) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // Maps status 1 to order 0 and every other value, including 0 and negatives, to order
            // 1.
            int order = status == 1 ? 0 : 1;

            // Results go straight to the supplied callback rather than through a LiveData field,
            // so nothing here is posted to observers.
            repository.loadMessages(listener, order, from);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryUpdateStatus(view, listener, status, from, v));
        }
    }

    private void retryUpdateStatus(View view, ChatRepository.MessageCallback listener, int status, int from, View v) {
        updateStatus(view, listener, status, from);
    }

    /**
     * Sending message
     */

    public void sendMessage(View view, MessageModel message) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            LiveData<ApiResult> apiResultLiveData = repository.sendMessage(message);

            sendResult.addSource(apiResultLiveData, this::postSendResult);

        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySendMessage(view, message, v));
        }
    }

    private void postSendResult(ApiResult apiResult) {
        sendResult.setValue(new Resource<>(apiResult));
    }

    private void retrySendMessage(View view, MessageModel message, View v) {
        sendMessage(view, message);
    }

    /**
     * Action message
     */

    public void sendActionMessage(e_2 reference, MessageModel message, int mainType, String callType) {
        // The action is filled before the lookup so the listener can attach the channel and post
        // the whole object at once.
        ActionMessageChannel action = new ActionMessageChannel();
        action.setCallType(callType);
        action.setType(mainType);
        action.setMessageModel(message);

        // Looks up the channel under the message's channel name; actionMessage is posted only if
        // that node exists and maps to a ChannelModel, otherwise nothing is emitted.
        reference.A(message.getChannelName()).d(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ChannelModel channel = snapshot.getValue(ChannelModel.class);

                if (channel != null) {
                    action.setChannelModel(channel);

                    actionMessage.setValue(new Resource<>(new ApiResult(action)));
                }
            }
        });
    }

    /**
     * Fetching user channels
     */

    public void loadUserChannels(e_2 reference, String currentUser) {
        new ChannelData();

        // A true result is posted first, ahead of the list of keys, so observers see that first
        // value before the key list arrives.
        userChannels.setValue(new Resource<>(new ApiResult(true)));

        // Reads the children of usersChannels/<currentUser>; each child value is read as a String,
        // so a child whose value is absent adds a null entry.
        reference.A("usersChannels").A(currentUser).d(new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                ArrayList<String> userKeys = new ArrayList<>();

                for (DataSnapshot snap : snapshot.getChildren()) {
                    String value = snap.getValue(String.class);
                    userKeys.add(value);
                }

                // An empty node still posts an empty list, so observers always get a second value
                // once the read succeeds.
                userChannels.setValue(new Resource<>(new ApiResult(userKeys)));
            }
        });
    }

    /**
     * Also used by loadChannel, which passes its status as the key.
     */
    public void clearChannel(e_2 reference, String key) {
        initRepository();

        repository.removeChannelListener(reference, key);
    }

    /**
     * Deleting message
     */

    public void deleteMessage(View view, e_2 reference, MessageModel message) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // Deletion goes through saveMessage, so the repository writes the message model that
            // is passed in rather than removing the node here.
            LiveData<ApiResult> apiResultLiveData = repository.saveMessage(reference, message);

            messageUpdate.addSource(apiResultLiveData, this::postMessageResult);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryDeleteMessage(view, reference, message, v));
        }
    }

    private void postMessageResult(ApiResult apiResult) {
        messageUpdate.setValue(new Resource<>(apiResult));
    }

    private void retryDeleteMessage(View view, e_2 reference, MessageModel message, View v) {
        deleteMessage(view, reference, message);
    }

    /**
     * Saving contacts
     */

    public void saveContacts(View view, String channelKey, List<ContactModel> contacts) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // Shares the connectivity and retry pattern; results are posted to contactsResult.
            LiveData<ApiResult> apiResultLiveData = repository.addParticipants(channelKey, contacts);

            contactsResult.addSource(apiResultLiveData, this::postContactsResult);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySaveContacts(view, channelKey, contacts, v));
        }
    }

    private void postContactsResult(ApiResult apiResult) {
        contactsResult.setValue(new Resource<>(apiResult));
    }

    /**
     * The raw List parameter is passed on to saveContacts unchanged.
     */
    private void retrySaveContacts(View view, String channelKey, List list, View v) {
        saveContacts(view, channelKey, list);
    }

    public LiveData<Resource<ApiResult>> getSendResult() {
        return sendResult;
    }

    public LiveData<Resource<ApiResult>> getChannelResult() {
        return channelResult;
    }

    public LiveData<Resource<ApiResult>> getChannelUpdateResult() {
        return channelUpdateResult;
    }

    public LiveData<Resource<ApiResult>> getItemsResult() {
        return itemsResult;
    }

    /**
     * Returns the mediator typed as MutableLiveData, so callers can post to it directly; nothing
     * in this class ever posts to pendingResult.
     */
    public MutableLiveData<Resource<ApiResult>> getPendingResult() {
        return pendingResult;
    }

    public LiveData<Resource<Integer>> getCount() {
        return count;
    }

    /**
     * Exposes the mediator type, so callers can add their own sources to contactsResult.
     */
    public MediatorLiveData<Resource<ApiResult>> getContactsResult() {
        return contactsResult;
    }

    public LiveData<Resource<ArrayList<ArrayList<Integer>>>> getSelections() {
        return selections;
    }

    public LiveData<Resource<FilterModel>> getFilter() {
        return filter;
    }

    /**
     * Returned as MutableLiveData, so callers can post to the same stream that loadUserChannels
     * writes.
     */
    public MutableLiveData<Resource<ApiResult>> getUserChannels() {
        return userChannels;
    }

    public void setFilter(FilterModel filterData) {
        filter.setValue(new Resource<>(filterData));
    }

    public LiveData<Resource<ApiResult>> getMessageUpdate() {
        return messageUpdate;
    }

    public void setCount(Integer count) {
        this.count.setValue(new Resource<>(count));
    }

    /**
     * searchText has no getter here, so posted values can only be read through the field itself.
     */
    public void setSearchText(String search) {
        searchText.setValue(new Resource<>(search));
    }

    /**
     * The list is wrapped as given, so later changes by the caller are visible to observers
     * holding the wrapped value.
     */
    public void setSelections(ArrayList<ArrayList<Integer>> selections) {
        this.selections.setValue(new Resource<>(selections));
    }

}
