/*
 * Holds the LiveData state shared by the chat, expense, point-of-sale and warehouse screens in one
 * ViewModel. Each chat operation first checks connectivity and fetches the ChatRepository
 * instance. It then adds the repository's LiveData as a source of a MediatorLiveData, whose
 * observer wraps every ApiResult in a Resource; when offline, it shows a snackbar whose Retry runs
 * the same method again with the same arguments. Two Firebase reads bypass the repository and set
 * their results directly: a one-shot channel read for action messages and a persistent listener on
 * a user's channel keys. Every other member is an event pair, where a setter wraps a payload
 * (usually Boolean.TRUE or an Object[] array) in a new Resource and a getter exposes it to
 * observers. Most setters use setValue and must run on the main thread; only the two
 * payment-result setters use postValue.
 */
package viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;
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
 * Whatever one screen stores here stays for the life of the ViewModel, so any other screen holding
 * the same instance can read it.
 */
public class ChatViewModel extends ViewModel {

    /**
     * Set by initRepository, which every repository-using method calls first, so it is null only
     * until the first such call.
     */
    private ChatRepository repository;

    private MutableLiveData<Resource<Boolean>> loading = new MutableLiveData<>();
    /**
     * Filter, selections, count and search text are plain UI state; only the setters further down
     * change them, each wrapping the value in a new Resource.
     */
    private MutableLiveData<Resource<FilterModel>> filter = new MutableLiveData<>();
    private MutableLiveData<Resource<ArrayList<ArrayList<Integer>>>> selections = new MutableLiveData<>();
    private MutableLiveData<Resource<Integer>> count = new MutableLiveData<>();
    private MutableLiveData<Resource<String>> searchText = new MutableLiveData<>();

    /**
     * These mediators only ever gain sources, because no removeSource call exists in this class.
     * Every LiveData added by an earlier request stays attached, and any later value it emits
     * still reaches the same mediator while that mediator has active observers.
     */
    private MediatorLiveData<Resource<ApiResult>> itemsResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> sendResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> channelResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> channelUpdateResult = new MediatorLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> messageUpdate = new MediatorLiveData<>();
    /**
     * Plain MutableLiveData, because a Firebase listener callback sets it directly instead of a
     * repository source feeding it.
     */
    private MutableLiveData<Resource<ApiResult>> userChannels = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> pendingResult = new MediatorLiveData<>();
    private MutableLiveData<Resource<ApiResult>> actionMessage = new MutableLiveData<>();
    private MediatorLiveData<Resource<ApiResult>> contactsResult = new MediatorLiveData<>();

    /**
     * Called again before each repository use, so repository is set without needing a constructor;
     * repeat calls only reassign the field.
     */
    private void initRepository() {
        this.repository = ChatRepository.getInstance();
    }

    /**
     * Fetching channel.
     */

    public void loadChannel(View view, DatabaseReference channel, String status) {
        // Connectivity is tested with the application context, so the View is needed only to
        // anchor the snackbar in the offline branch.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // remove any listeners
            clearChannel(channel, status);

            // The status argument is both the key given to clearChannel just above and the filter
            // for observeChannel, so the listener removed and the one observed are addressed by
            // the same reference and key.
            LiveData<ApiResult> apiResultLiveData = repository.observeChannel(channel, status);

            // Each emission of the repository LiveData is wrapped by postChannelResult; observers
            // of getChannelResult see only the Resource, not which load produced it.
            channelResult.addSource(apiResultLiveData, this::postChannelResult);
        } else {
            // Retry calls loadChannel again, which re-checks connectivity, so a device that is
            // still offline gets a fresh snackbar instead of a failed request.
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryLoadChannel(view, channel, status, v));
        }
    }

    private void postChannelResult(ApiResult apiResult) {
        // setValue requires the main thread; MediatorLiveData invokes its source observers there,
        // so this call meets that rule.
        channelResult.setValue(new Resource<>(apiResult));
    }

    /**
     * The clicked view v is not used; any further snackbar is anchored to the original view.
     */
    private void retryLoadChannel(View view, DatabaseReference channel, String status, View v) {
        loadChannel(view, channel, status);
    }

    /**
     * Creating channel
     */

    public void createChannel(View view, DatabaseReference reference, ChannelModel channel) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {

            // Precondition: the channel name must be non-null. Every '.' is removed before the
            // write, so "sales.q1.team" becomes "salesq1team". The caller's ChannelModel is
            // changed in place and keeps the stripped name afterwards.
            if (channel.getChannelName().contains(".")) {
                channel.setChannelName(channel.getChannelName().replace(".", ""));
            }

            initRepository();

            // Same repository call as createChannelWithKey; only the key argument differs, and the
            // repository decides what each key value means.
            LiveData<ApiResult> apiResultLiveData = repository.createChannel(reference, channel, "");

            // postChannelCreated and postChannelUpdated both set channelUpdateResult, so one
            // observer receives the results of both create methods with no field telling them
            // apart.
            channelUpdateResult.addSource(apiResultLiveData, this::postChannelCreated);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retryCreateChannel(view, reference, channel, v));
        }
    }

    private void postChannelCreated(ApiResult apiResult) {
        channelUpdateResult.setValue(new Resource<>(apiResult));
    }

    private void retryCreateChannel(View view, DatabaseReference reference, ChannelModel channel, View v) {
        createChannel(view, reference, channel);
    }

    /**
     * Like createChannel, but forwards the caller's key to the repository; the channel name has
     * its dots stripped in the same way before the write.
     */
    public void createChannelWithKey(View view, DatabaseReference reference, ChannelModel channel, String key) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {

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

    private void retryCreateChannelWithKey(View view, DatabaseReference reference, ChannelModel channel, String key, View v) {
        createChannelWithKey(view, reference, channel, key);
    }

    /**
     * Fetching contacts
     */

    public void loadItems(View view, int page, int app_id, String forTo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // page, app_id and forTo are passed through unchanged. Each page's result replaces the
            // previous value of itemsResult, so an observer that shows several pages has to keep
            // the earlier ones itself.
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

            // Maps status to a sort order: status 1 gives order 0, and any other value, such as 0
            // or 2, gives 1.
            int order = status == 1 ? 0 : 1;

            // Results go to the listener callback rather than to a LiveData, so no field of this
            // class changes here; from is forwarded unchanged.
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

            // Each send adds its own source; the latest result from any send replaces the previous
            // value of sendResult.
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

    public void sendActionMessage(DatabaseReference reference, MessageModel message, int mainType, String callType) {
        // The action is fully built before the read, so the callback only has to attach the
        // channel; mainType and callType are stored as given.
        ActionMessageChannel action = new ActionMessageChannel();
        action.setCallType(callType);
        action.setType(mainType);
        action.setMessageModel(message);

        // A single read of the child named by the message's channel name, done without the
        // connectivity check the other methods use. Firebase delivers the callback on the main
        // thread, which the setValue below requires.
        reference.child(message.getChannelName()).addListenerForSingleValueEvent(new ValueEventListener() {
            // On cancellation nothing is set, so observers of actionMessage receive no value for
            // this call.
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ChannelModel channel = snapshot.getValue(ChannelModel.class);

                // A missing node makes getValue return null, and then nothing is set, so an action
                // message is emitted only for a channel that exists.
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

    public void loadUserChannels(DatabaseReference reference, String currentUser) {
        new ChannelData();

        // An ApiResult built from true is stored before the read starts, so observers get a value
        // at once, ahead of any channel keys.
        userChannels.setValue(new Resource<>(new ApiResult(true)));

        // addValueEventListener keeps firing on every change under usersChannels/currentUser until
        // it is removed, and this class never removes it; each call to loadUserChannels attaches
        // one more listener on the same path.
        reference.child("usersChannels").child(currentUser).addValueEventListener(new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The list is rebuilt from scratch on every change, so each emission carries the
                // full current set. For example, children {a: "k1", b: "k2"} give ["k1", "k2"].
                ArrayList<String> userKeys = new ArrayList<>();

                for (DataSnapshot snap : snapshot.getChildren()) {
                    // Only the child values are kept, read as Strings; the child keys themselves
                    // are dropped.
                    String value = snap.getValue(String.class);
                    userKeys.add(value);
                }

                userChannels.setValue(new Resource<>(new ApiResult(userKeys)));
            }
        });
    }

    /**
     * Public so screens can detach a channel listener directly; it sets repository itself because
     * it may run before any other repository call.
     */
    public void clearChannel(DatabaseReference reference, String key) {
        initRepository();

        repository.removeChannelListener(reference, key);
    }

    /**
     * Saving message
     */

    public void saveMessage(View view, DatabaseReference reference, MessageModel message) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // Sending, answering and marking a message all go through saveMessage: the repository
            // writes the message model that is passed in; no node is removed here.
            LiveData<ApiResult> apiResultLiveData = repository.saveMessage(reference, message);

            // Every kind of save described above lands on the one messageUpdate stream, so its
            // observer sees them in the order the repository emits them.
            messageUpdate.addSource(apiResultLiveData, this::postMessageResult);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySaveMessage(view, reference, message, v));
        }
    }

    private void postMessageResult(ApiResult apiResult) {
        messageUpdate.setValue(new Resource<>(apiResult));
    }

    private void retrySaveMessage(View view, DatabaseReference reference, MessageModel message, View v) {
        saveMessage(view, reference, message);
    }

    /**
     * Saving contacts
     */

    public void saveContacts(View view, String channelKey, List<ContactModel> contacts) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            initRepository();

            // The contacts list is handed over as given, even when empty, and the outcome arrives
            // on contactsResult.
            LiveData<ApiResult> apiResultLiveData = repository.addParticipants(channelKey, contacts);

            contactsResult.addSource(apiResultLiveData, this::postContactsResult);
        } else {
            KeyboardUtils.showSnackbar(view, "No internet connection. Please check!", "Retry", v -> retrySaveContacts(view, channelKey, contacts, v));
        }
    }

    private void postContactsResult(ApiResult apiResult) {
        contactsResult.setValue(new Resource<>(apiResult));
    }

    private void retrySaveContacts(View view, String channelKey, List list, View v) {
        saveContacts(view, channelKey, list);
    }

    /**
     * Getters typed as LiveData keep setValue out of callers' reach; only methods of this class
     * change those values.
     */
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
     * getPendingResult, getContactsResult and getUserChannels return mutable types, so callers can
     * also set these values directly.
     */
    public MutableLiveData<Resource<ApiResult>> getPendingResult() {
        return pendingResult;
    }

    public LiveData<Resource<Integer>> getCount() {
        return count;
    }

    public MediatorLiveData<Resource<ApiResult>> getContactsResult() {
        return contactsResult;
    }

    public LiveData<Resource<ArrayList<ArrayList<Integer>>>> getSelections() {
        return selections;
    }

    public LiveData<Resource<FilterModel>> getFilter() {
        return filter;
    }

    public MutableLiveData<Resource<ApiResult>> getUserChannels() {
        return userChannels;
    }

    /**
     * Like setCount, setSearchText and setSelections, this wraps its argument in a new Resource
     * with setValue and so must be called on the main thread.
     */
    public void setFilter(FilterModel filterData) {
        filter.setValue(new Resource<>(filterData));
    }

    public LiveData<Resource<ApiResult>> getMessageUpdate() {
        return messageUpdate;
    }

    public void setCount(Integer count) {
        this.count.setValue(new Resource<>(count));
    }

    public void setSearchText(String search) {
        searchText.setValue(new Resource<>(search));
    }

    public void setSelections(ArrayList<ArrayList<Integer>> selections) {
        this.selections.setValue(new Resource<>(selections));
    }

    // ---- HRM: expense screens, observed by MainView.observeHrmNavigation ----
    private MutableLiveData<Resource<Object[]>> expenseRequestEvent = new MutableLiveData<>();

    /**
     * Like every event here, the last value stays stored, and LiveData hands it to any observer
     * that registers later. A screen that re-subscribes therefore receives the previous event
     * again.
     */
    public LiveData<Resource<Object[]>> getExpenseRequestEvent() {
        return expenseRequestEvent;
    }

    /** [ExpenseGroup]: a new expense request in that group. */
    public void openExpenseRequest(Object[] value) {
        // Observers read the array by position, so callers keep the element order given above.
        expenseRequestEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> expenseDetailEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getExpenseDetailEvent() {
        return expenseDetailEvent;
    }

    /** [ExpenseGroup, Expense]: the detail of one expense request. */
    public void postExpenseRequest(Object[] value) {
        // Despite the word "Request" in its name, this sets expenseDetailEvent, so it reaches
        // observers of getExpenseDetailEvent and not getExpenseRequestEvent.
        expenseDetailEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> pickRequest = new MutableLiveData<>();

    public LiveData<Resource<String>> getPickRequest() {
        return pickRequest;
    }

    /** "_expense_doc": a supporting document is to be picked; the pick comes back through postDocumentPick. */
    public void requestPick(String value) {
        // The request and its answer travel on separate LiveData: the screen that asks observes
        // getDocumentPickResult for the reply.
        pickRequest.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> documentPickResult = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getDocumentPickResult() {
        return documentPickResult;
    }

    /** [File, mime type, Uri] of the picked document. */
    public void postDocumentPick(Object[] value) {
        // The array order is fixed as documented above; observers index it by position.
        documentPickResult.setValue(new Resource<>(value));
    }
    // ---- end of HRM ----

    // ---- mPOS: point-of-sale events, observed by MainView.observePosNavigation ----
    // viewmodel.ChatViewModel

    private MutableLiveData<Resource<Boolean>> clearSaleEvent = new MutableLiveData<>();

    /**
     * Boolean events carry no data. Each call stores a new Resource wrapping TRUE, and setValue
     * notifies active observers on every call even though the payload never changes.
     */
    public LiveData<Resource<Boolean>> getClearSaleEvent() {
        return clearSaleEvent;
    }

    public void clearSale() {
        // Main thread only, like every setValue-based trigger in this section.
        clearSaleEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> closeCustomerListEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getCloseCustomerListEvent() {
        return closeCustomerListEvent;
    }

    public void closeCustomerList() {
        closeCustomerListEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posGoBackEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosGoBackEvent() {
        return posGoBackEvent;
    }

    public void goBack() {
        // goBack and navigateBack feed different LiveData, posGoBackEvent and posBackEvent, so
        // each reaches only the observers of its own getter.
        posGoBackEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posBackEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosBackEvent() {
        return posBackEvent;
    }

    public void navigateBack() {
        // Reaches observers of getPosBackEvent only; see goBack for the other back stream.
        posBackEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> orderSavedEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getOrderSavedEvent() {
        return orderSavedEvent;
    }

    public void onOrderSaved() {
        orderSavedEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> salesScreenEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getSalesScreenEvent() {
        return salesScreenEvent;
    }

    public void openSalesScreen() {
        salesScreenEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> refreshSalesEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getRefreshSalesEvent() {
        return refreshSalesEvent;
    }

    public void refreshSales() {
        refreshSalesEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> refreshSavedOrdersEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getRefreshSavedOrdersEvent() {
        return refreshSavedOrdersEvent;
    }

    public void refreshSavedOrders() {
        refreshSavedOrdersEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posSyncDataEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosSyncDataEvent() {
        return posSyncDataEvent;
    }

    public void syncData() {
        // syncData and triggerSync set separate events, posSyncDataEvent and posTriggerSyncEvent,
        // so a caller must use the one its observer listens to.
        posSyncDataEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posAckEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosAckEvent() {
        return posAckEvent;
    }

    public void triggerAck() {
        // triggerAck and triggerPing also feed separate events, posAckEvent and posPingEvent.
        posAckEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> savedOrdersEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getSavedOrdersEvent() {
        return savedOrdersEvent;
    }

    public void openSavedOrders() {
        savedOrdersEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> orderPlacedEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getOrderPlacedEvent() {
        return orderPlacedEvent;
    }

    public void onOrderPlaced() {
        orderPlacedEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> cartPaneEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getCartPaneEvent() {
        return cartPaneEvent;
    }

    public void showCartPane() {
        cartPaneEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posPingEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosPingEvent() {
        return posPingEvent;
    }

    public void triggerPing() {
        posPingEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posTriggerSyncEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosTriggerSyncEvent() {
        return posTriggerSyncEvent;
    }

    public void triggerSync() {
        posTriggerSyncEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> navigateCheckoutEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getNavigateCheckoutEvent() {
        return navigateCheckoutEvent;
    }

    public void navigateToCheckout(Object[] value) {
        // navigateToCheckout and openCheckout use separate events, as do navigateToSearch and
        // openSearch; a caller must pick the one whose getter the observer uses.
        navigateCheckoutEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> navigateSearchEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getNavigateSearchEvent() {
        return navigateSearchEvent;
    }

    public void navigateToSearch(Object[] value) {
        navigateSearchEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> posCheckoutEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosCheckoutEvent() {
        return posCheckoutEvent;
    }

    public void openCheckout(Object[] value) {
        // Reaches observers of getPosCheckoutEvent only, not those of getNavigateCheckoutEvent.
        posCheckoutEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> posSearchEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosSearchEvent() {
        return posSearchEvent;
    }

    public void openSearch(Object[] value) {
        posSearchEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> subCategoryEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSubCategoryEvent() {
        return subCategoryEvent;
    }

    public void openSubCategory(Object[] value) {
        subCategoryEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> selectPaymentEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSelectPaymentEvent() {
        return selectPaymentEvent;
    }

    public void openSelectPayment(Object[] value) {
        selectPaymentEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> checkoutCustomerEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCheckoutCustomerEvent() {
        return checkoutCustomerEvent;
    }

    public void openCheckoutCustomer(Object[] value) {
        checkoutCustomerEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> paymentEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPaymentEvent() {
        return paymentEvent;
    }

    public void openPayment(Object[] value) {
        paymentEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> categoryProductsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCategoryProductsEvent() {
        return categoryProductsEvent;
    }

    public void openCategoryProducts(Object[] value) {
        categoryProductsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> posScannerEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosScannerEvent() {
        return posScannerEvent;
    }

    public void openPosScanner(Object[] value) {
        // Separate from the warehouse scanner event set by openScanner.
        posScannerEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> salesPayloadEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSalesPayloadEvent() {
        return salesPayloadEvent;
    }

    public void postSalesPayload(Object[] value) {
        // The payload array is stored as given; observers index it by position.
        salesPayloadEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> salesModeEvent = new MutableLiveData<>();

    public LiveData<Resource<String>> getSalesModeEvent() {
        return salesModeEvent;
    }

    public void postSalesMode(String value) {
        // The mode is a free String; observers compare it against the values they expect.
        salesModeEvent.setValue(new Resource<>(value));
    }

    /** The cart changed (a line removed or edited): the cart screens reload it. */
    private MutableLiveData<Resource<Boolean>> cartUpdate = new MutableLiveData<>();

    /**
     * Returns cartUpdate even though the getter name differs from the field name.
     */
    public LiveData<Resource<Boolean>> getCartUpdateLive() {
        return cartUpdate;
    }

    public void triggerCartUpdate() {
        cartUpdate.setValue(new Resource<>(Boolean.TRUE));
    }

    /** Outcome of a card payment on the terminal: "SUCCESS" or the terminal's message. */
    private MutableLiveData<Resource<String>> paymentStatus = new MutableLiveData<>();

    public LiveData<Resource<String>> getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String status) {
        // postValue may be called from any thread, and the value reaches observers later on the
        // main thread. If two statuses are posted before that happens, only the last is delivered.
        paymentStatus.postValue(new Resource<>(status));
    }

    /** Outcome of a sKash payment: "SUCCESS", "CANCEL", "CANCEL_ERROR" or the gateway's message. */
    private MutableLiveData<Resource<String>> skashResult = new MutableLiveData<>();

    public LiveData<Resource<String>> getSkashResultLive() {
        return skashResult;
    }

    public void postSkashResult(String result) {
        // Same postValue rule as setPaymentStatus, so a gateway callback on a background thread
        // can report its result directly.
        skashResult.postValue(new Resource<>(result));
    }

    /** Scanned code for the cart, product search and sKash QR (MainView forwards ScannerFragment results here). */
    private MutableLiveData<Resource<String>> posScannedCode = new MutableLiveData<>();

    public LiveData<Resource<String>> getScannedCodeLive() {
        return posScannedCode;
    }

    public void postScannedCode(String code) {
        // posScannedCode and scanResult are separate streams: a code posted here reaches the cart,
        // search and QR observers but not the category product list.
        posScannedCode.setValue(new Resource<>(code));
    }

    /** Scanned barcode for the product list of a category. */
    private MutableLiveData<Resource<String>> scanResult = new MutableLiveData<>();

    public LiveData<Resource<String>> getScanResult() {
        return scanResult;
    }

    public void postScanResult(String code) {
        // Uses setValue, so unlike the payment results it must be posted from the main thread.
        scanResult.setValue(new Resource<>(code));
    }

    /** Products changed (e.g. after a sync): the product list fetches again. */
    private MutableLiveData<Resource<Boolean>> productUpdates = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getProductUpdates() {
        return productUpdates;
    }

    public void postProductUpdate() {
        // A new Resource each time, so every product change notifies observers again even though
        // the payload is always TRUE.
        productUpdates.setValue(new Resource<>(Boolean.TRUE));
    }

    /** Result of a product sync for the search screen. */
    private MutableLiveData<Resource<Boolean>> syncResult = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getSyncResultLive() {
        return syncResult;
    }

    public void postSyncResult(boolean done) {
        // done may be false, and observers then get a Resource wrapping false rather than no value
        // at all.
        syncResult.setValue(new Resource<>(done));
    }

    /** Payment screens start without a stale result of an earlier payment. */
    public void initialize() {
        // Resets with setValue, so it runs on the main thread, and observers then receive a
        // Resource with null content that they must treat as no result. A postValue queued before
        // this call is still applied afterwards and replaces the null.
        paymentStatus.setValue(new Resource<>(null));
        skashResult.setValue(new Resource<>(null));
    }

    /** Search screen: no pending sync result from an earlier visit. */
    public void init() {
        // The same null reset as initialize, applied to syncResult only.
        syncResult.setValue(new Resource<>(null));
    }

    /** Page of the shortcut pager whose categories are shown. */
    public MutableLiveData<Integer> countS = new MutableLiveData<>();

    // ---- Chat: chat screens' events, observed by MainView.observeChatNavigation ----
    private MutableLiveData<Resource<Object[]>> chatOpenEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getChatOpenEvent() {
        return chatOpenEvent;
    }

    /** [1 channel / 2 direct message, ChannelModel(, parent project)]: the conversation. */
    public void openChat(Object[] value) {
        // Element 0 is 1 or 2 and chooses a channel or a direct message; the third element is
        // optional, so observers check the array length.
        chatOpenEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> conversationEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getConversationEvent() {
        return conversationEvent;
    }

    /** [-1, ContactModel]: the direct message with that contact, created when there is none. */
    public void openConversation(Object[] value) {
        // Element 0 is always -1 for this event; the ContactModel is at index 1.
        conversationEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> startCreateEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getStartCreateEvent() {
        return startCreateEvent;
    }

    /** ["project" / "channel"]: pick the participants of a new project or channel. */
    public void startCreate(Object[] value) {
        // Element 0 is the string "project" or "channel", and observers branch on it.
        startCreateEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> directMessageEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getDirectMessageEvent() {
        return directMessageEvent;
    }

    /** ["direct_message"]: the contact list to start a direct message from. */
    public void startDirectMessage(Object[] value) {
        // Kept apart from startCreateEvent, so the direct-message flow has its own observer.
        directMessageEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> channelCreationEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getChannelCreationEvent() {
        return channelCreationEvent;
    }

    /** [chat type, contacts]: name the new channel and create it. */
    public void openChannelCreation(Object[] value) {
        // openChannelCreation and openProjectCreation both set channelCreationEvent, so one
        // observer gets both and must use the chat type in element 0 to tell a channel from a
        // project.
        channelCreationEvent.setValue(new Resource<>(value));
    }

    /** [chat type, contacts]: name the new project, pick its channels and create it. */
    public void openProjectCreation(Object[] value) {
        // Same LiveData as openChannelCreation; only the chat type inside the array differs.
        channelCreationEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<ArrayList<ArrayList<Integer>>>> contactFilterEvent = new MutableLiveData<>();

    public LiveData<Resource<ArrayList<ArrayList<Integer>>>> getContactFilterEvent() {
        return contactFilterEvent;
    }

    /** The selected business, department, unit and role ids: the contact filter screen. */
    public void openContactFilter(ArrayList<ArrayList<Integer>> ids) {
        // openContactFilter and postSelectedIds both set contactFilterEvent. The ids sent to open
        // the filter and the ids returned from it arrive on the same stream, and neither one
        // touches the selections field.
        contactFilterEvent.setValue(new Resource<>(ids));
    }

    public void postSelectedIds(ArrayList<ArrayList<Integer>> ids) {
        // The returned selection shares contactFilterEvent with openContactFilter.
        contactFilterEvent.setValue(new Resource<>(ids));
    }

    private MutableLiveData<Resource<Boolean>> chatMenuEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getChatMenuEvent() {
        return chatMenuEvent;
    }

    /** The contacts screen's menu button: the drawer. */
    public void openMenu() {
        // A new Resource wrapping TRUE, so each press notifies the observer again.
        chatMenuEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> addParticipantsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getAddParticipantsEvent() {
        return addParticipantsEvent;
    }

    /** [ChannelModel]: add participants to the channel. */
    public void openAddParticipants(Object[] value) {
        // The ChannelModel sits at index 0 of the array.
        addParticipantsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> selectedParticipantsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSelectedParticipantsEvent() {
        return selectedParticipantsEvent;
    }

    /** [ChannelModel, contacts]: confirm the participants picked for the channel. */
    public void openSelectedParticipants(Object[] value) {
        // Index 0 is the channel and index 1 the picked contacts; observers read them by position.
        selectedParticipantsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> discountItemsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getDiscountItemsEvent() {
        return discountItemsEvent;
    }

    /** [MessageModel with products]: the products of a discount request. */
    public void openDiscountItems(Object[] value) {
        // The MessageModel at index 0 carries the products to show.
        discountItemsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> chatClosed = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getChatClosed() {
        return chatClosed;
    }

    /** The chat list's back button: leave the chat module. */
    public void closeChat() {
        // Main thread only, like the other Boolean triggers.
        chatClosed.setValue(new Resource<>(Boolean.TRUE));
    }
    private MutableLiveData<Resource<Object[]>> chatInfoEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getChatInfoEvent() {
        return chatInfoEvent;
    }

    /** [ChannelModel]: the channel's info (participants, rights, switches). */
    public void openChatInfo(Object[] value) {
        // The ChannelModel sits at index 0 of the array.
        chatInfoEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> createActionEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCreateActionEvent() {
        return createActionEvent;
    }

    /** [mode, ChannelModel(, MessageModel)]: create an action or task, or assign/change its authoriser. */
    public void openCreateAction(Object[] value) {
        // Element 0 selects the mode and element 1 is the channel; index 2 is optional, so
        // observers check the array length.
        createActionEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> imageSliderEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getImageSliderEvent() {
        return imageSliderEvent;
    }

    /** [images map]: the message's images full screen. */
    public void openImageSlider(Object[] value) {
        // The images map sits at index 0 of the array.
        imageSliderEvent.setValue(new Resource<>(value));
    }
    // ---- end of Chat ----

    // ---- WMS: the waybill / sales-return screens post these; MainView.observeWmsNavigation ----
    private MutableLiveData<Resource<Boolean>> wmsBackEvent = new MutableLiveData<>();
    /**
     * Each warehouse field backs exactly one getter/setter pair below.
     */
    private MutableLiveData<Resource<Boolean>> wmsActionEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsScannerEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsSyncEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsPageEvent = new MutableLiveData<>();

    /** Back from a warehouse parent screen. */
    public LiveData<Resource<Boolean>> getWmsBackEvent() { return wmsBackEvent; }
    /**
     * A new Resource wrapping TRUE on every press.
     */
    public void onBackClicked() { wmsBackEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /** The camera icon: the parent screen opens its action (scan) sheet. */
    public LiveData<Resource<Boolean>> getActionEvent() { return wmsActionEvent; }
    /**
     * getActionEvent has no Wms prefix but returns wmsActionEvent, which only onCameraClicked
     * sets.
     */
    public void onCameraClicked() { wmsActionEvent.setValue(new Resource<>(Boolean.TRUE)); }
    public LiveData<Resource<Boolean>> getWmsScannerEvent() { return wmsScannerEvent; }
    /**
     * Separate from the point-of-sale scanner event set by openPosScanner.
     */
    public void openScanner() { wmsScannerEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /** {page}: move the waybill screen to a tab. */
    public LiveData<Resource<Object[]>> getWmsPageEvent() { return wmsPageEvent; }
    /**
     * Observers read the target page from the array by position.
     */
    public void openPage(Object[] value) { wmsPageEvent.setValue(new Resource<>(value)); }
    /** Something was posted: sync the warehouse data again. */
    public LiveData<Resource<Boolean>> getWmsSyncEvent() { return wmsSyncEvent; }
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void onTransactionPosted() { wmsSyncEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /**
     * An alias that sets the same wmsSyncEvent, so observers cannot tell a list refresh from a
     * posted transaction.
     */
    public void refreshList() { onTransactionPosted(); }
    // ---- end of WMS ----
}
