/*
 * Connects chat screens to two back ends: a Retrofit chat API for participants, channels, messages
 * and contacts, and a Firebase Realtime Database tree for channel data and stored messages. Each
 * public method starts one asynchronous request and returns at once. Most return a fresh
 * MutableLiveData that the Retrofit or Firebase callback fills later with an ApiResult, while
 * loadMessages reports through the MessageCallback interface instead. The methods that call the
 * chat API fill the shared api field through initApi first, and some also fill prefs on first
 * need. observeChannel and removeChannelListener share the channelListener field, so removal
 * reaches only the listener made by the most recent observeChannel call.
 */
package app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.ChatApi;
import chat.ChatApiClient;
import ge.ApiResult;
import ge.BaseResponse;
import app.prefs2.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide repository reached through getInstance. Its fields are shared by every caller, so
 * the cached API client, the preferences store and the last channel listener carry over from one
 * screen to the next.
 */
public class ChatRepository {

    /**
     * Replaced on every observeChannel call. Its callbacks report the channelId and result of the
     * call that created it.
     */
    private ValueEventListener channelListener;
    /**
     * The single shared instance. getInstance creates it on first use.
     */
    private static ChatRepository instance;
    /**
     * Preferences store, looked up from the application the first time a method needs the account,
     * user or apk id. It stays null until then, so each such method checks it before reading.
     */
    AppPreferences prefs = null;
    /**
     * Retrofit chat service, created once by initApi. Every method that uses api calls initApi
     * before touching it.
     */
    private ChatApi api;

    /**
     * Returns the shared repository and creates it on the first call. The outer null check skips
     * locking once the instance exists. The inner check, made while holding the class lock, stops
     * two threads that both saw null from each creating one.
     */
    public static ChatRepository getInstance() {
        if (instance == null) {
            synchronized (ChatRepository.class) {
                if (instance == null) {
                    instance = new ChatRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Gets the chat service from ChatApiClient only while api is still null, so later calls reuse
     * the service that was stored first.
     */
    private void initApi() {
        if (api == null) {
            api = ChatApiClient.getInstance().getApiService();
        }
    }

    /**
     * Sends the ids of the given contacts to the chat API as one comma-separated string, together
     * with the selected account, the stored user id and the apk id. The returned LiveData first
     * holds ApiResult(true) while the call is pending, and the callback later replaces it with the
     * response body or a fixed error text.
     */
    public MutableLiveData<ApiResult> addParticipants(String channelId, List<ContactModel> participants) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));

        if (prefs == null)
            prefs = AppPreferences.getInstance(BaseApplication.getInstance());


        // The request identity comes from preferences: the selected account id, the integer stored
        // under the key "user_id", and the apk id.
        int companyID = prefs.getSelectedAccountId();
        int userId = prefs.getInt("user_id");
        String apkId = prefs.getApkId();

        String _value = "";
        // Appends each contact id followed by a comma. For ids 12 and 7 this gives "12,7,", and an
        // empty list leaves the string empty.
        for (ContactModel participant : participants) {
            _value += participant.getContactID() + ",";
        }
        // The last comma is cut only when the string is longer than two characters, so "12,7,"
        // becomes "12,7". A string of two characters or fewer is sent as it is.
        if (_value.length() > 2)
            if (_value.charAt(_value.length() - 1) == ',')
                _value = _value.substring(0, _value.length() - 1);

        api.addParticipants(companyID, userId, apkId, channelId, _value).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success needs a 2xx response whose code is exactly 200. Any other status and any
                // transport failure both end in the same error text, so observers cannot tell them
                // apart.
                if (response.isSuccessful() && response.code() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    result.setValue(new ApiResult("Error While Adding participants"));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue(new ApiResult("Error While Adding participants"));
            }
        });

        return result;
    }

    /**
     * Posts the message through the chat API. No loading value is set first, so observers see
     * nothing until the call ends. On success the LiveData receives the same MessageModel that was
     * sent, not anything from the response body.
     */
    public MutableLiveData<ApiResult> sendMessage(MessageModel message) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        api.sendMessage(message).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success needs HTTP 200, a parsed body, and a status code of 200 inside that
                // body. An HTTP 200 whose body reports another status falls into the error branch
                // and carries code 200.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(message));
                } else {
                    try {
                        // The error body text is preferred. If reading it throws, the fallback
                        // text from response.message() is used instead.
                        String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                        result.setValue(new ApiResult(true, response.code(), error));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures are reported with code 0, which no HTTP status uses, so
                // observers can tell them apart from server answers.
                result.setValue(new ApiResult(true, 0, t.getMessage()));
                t.printStackTrace();
            }
        });
        return result;
    }

    /**
     * Reads the channel node named channelId once and reports it as an Object array. An existing
     * node that maps to ChannelModel gives {channelId, true, channelModel}, and every other
     * outcome gives {channelId, false}. Because the channel id travels inside the result, an
     * observer can tell which channel answered.
     */
    public MutableLiveData<ApiResult> observeChannel(DatabaseReference firebaseDb, String channelId) {
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        // keepSynced(true) keeps a local copy of this node in sync with the server. Nothing in
        // this class turns it off again.
        firebaseDb.child(channelId).keepSynced(true);
        {
            channelListener = new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.d("CHANNEL", "CH: ERROR " + databaseError.getMessage());
                    result.setValue(new ApiResult(new Object[]{channelId, false}));
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A node that does not exist has a null value. It is reported as false, the
                    // same shape as a cancelled read.
                    if (dataSnapshot.getValue() == null) {
                        result.setValue(new ApiResult(new Object[]{channelId, false}));
                    } else {
                        try {

                            // Mapping the snapshot to ChannelModel throws when the stored data
                            // does not fit the model. That case is also reported as false and
                            // never reaches the caller as an exception.
                            ChannelModel channelModel = dataSnapshot.getValue(ChannelModel.class);
                            result.setValue(new ApiResult(new Object[]{channelId, true, channelModel}));
                        } catch (Exception e) {
                            result.setValue(new ApiResult(new Object[]{channelId, false}));
                        }
                    }
                }
            };
        }
        // A new listener is attached on every call. As a single-value listener it detaches
        // after its first report, or earlier through removeChannelListener.
        firebaseDb.child(channelId).addListenerForSingleValueEvent(channelListener);

        return result;
    }

    /**
     * Asks the chat API to create the channel described by channelModel, sending its name,
     * category, status, parent channel id and selected participants. The userId string argument is
     * separate from the integer user id read from preferences and is sent last. On success the
     * LiveData receives the same channelModel that was passed in, so nothing from the response
     * body reaches the caller.
     */
    public MutableLiveData<ApiResult> createChannel(final DatabaseReference channelsRef, final ChannelModel channelModel, final String userId) {
        initApi();
        if (prefs == null)
            prefs = AppPreferences.getInstance(BaseApplication.getInstance());

        int companyID = prefs.getSelectedAccountId();
        int userIdInt = prefs.getInt("user_id");
        String apkId = prefs.getApkId();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // Observers see this ApiResult(true) while the request is pending.
        result.setValue(new ApiResult(true));

        Call<BaseResponse> createChannel = api.createChannel(companyID, userIdInt, apkId
                , channelModel.getChannelName(), channelModel.getChannelCategory(), channelModel.getChannelStatus(),
                channelModel.getParentChannelId(), channelModel.getSelectedParticipantsString(), userId);
        Log.d("SUB", "SUB CH: " + userId + ": CHANNEL CAT: " + channelModel.getChannelCategory());
        createChannel.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    result.setValue(new ApiResult(channelModel));
                } else {
                    result.setValue(new ApiResult("Channel Error"));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.setValue(new ApiResult("Channel Error"));
            }
        });

        return result;
    }

    /**
     * Loads one page of messages for targetId and reports through the callback rather than
     * LiveData. onStart runs on the calling thread before the request is queued. Then either
     * onSuccess with the message list or onError with a text and a code follows, depending on
     * which Retrofit callback fires.
     */
    public void loadMessages(final MessageCallback callback, int pageNo, int targetId) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        result.setValue(new ApiResult(true));

        if (prefs == null)
            prefs = AppPreferences.getInstance(BaseApplication.getInstance());
        int companyId = prefs.getSelectedAccountId();
        int userId = prefs.getInt("user_id");
        String apkId = prefs.getApkId();
        // A fixed tab value sent with every page request. Callers cannot change it.
        int tasksTab = 7;
        callback.onStart();
        // The arguments go in the order account, apk id, user id, page, target, tab. This differs
        // from the account, user, apk order used by the other chat calls.
        api.getMessages(companyId, apkId, userId, pageNo, targetId, tasksTab)
                .enqueue(new Callback<ActionMessageResponseModel>() {
                    @Override
                    public void onResponse(Call<ActionMessageResponseModel> call, Response<ActionMessageResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                            callback.onSuccess(response.body().getData());
                        } else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                            Log.d("CHAT REPO", "L1: " + response.code());
                            // onError receives response.message() and the HTTP status, not the
                            // error body text read above.
                            callback.onError(response.message(), response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ActionMessageResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult("Error While getting the messages"));
                        Log.d("CHAT REPO", "L2: " + t.getMessage());
                        // A transport failure reaches onError with code -11, which no HTTP status
                        // uses, so handlers can tell it apart from server replies.
                        callback.onError(t.getMessage(), -11);
                    }
                });
    }

    /**
     * Looks up contacts for the given company and user, filtered by key. Unlike the other chat
     * calls, the ids here come from the caller, not from preferences. The LiveData has no initial
     * value. It later holds the ContactResponseModel body, or an error ApiResult with the HTTP
     * code, or 0 on a transport failure.
     */
    public MutableLiveData<ApiResult> fetchContacts(int companyId, int userId, String key) {
        initApi();
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        api.getContacts(companyId, userId, key)
                .enqueue(new Callback<ContactResponseModel>() {
                    @Override
                    public void onResponse(Call<ContactResponseModel> call, Response<ContactResponseModel> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200)
                            result.setValue(new ApiResult(response.body()));
                        else {
                            try {
                                String error = response.errorBody() != null ? response.errorBody().string() : response.message();
                                result.setValue(new ApiResult(true, response.code(), error));
                            } catch (IOException e) {
                                result.setValue(new ApiResult(true, response.code(), response.message()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactResponseModel> call, Throwable t) {
                        result.setValue(new ApiResult(true, 0, t.getMessage()));
                        t.printStackTrace();
                    }


                });
        return result;
    }

    /**
     * Detaches only the latest channel listener. Does nothing if observeChannel was never called.
     */
    public void removeChannelListener(DatabaseReference firebaseDb, String channelId) {
        if (channelListener != null) {
            // Firebase detaches a listener only when it gets the same object that was attached, so
            // the instance has to come from the field that observeChannel filled.
            firebaseDb.child(channelId).removeEventListener(channelListener);
        }
    }

    /**
     * Reads the channel node at chatRef once. If the node exists, it writes the message under the
     * node's chat child, updates the channel's summary fields and reports the message. Otherwise
     * it reports the default channel path error string. The writes are only started, so success is
     * reported before the database confirms them.
     */
    public MutableLiveData<ApiResult> saveMessage(final DatabaseReference chatRef, final MessageModel message) {
        final MutableLiveData<ApiResult> result = new MutableLiveData<>();
        chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                result.setValue(new ApiResult(databaseError.getMessage()));
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    // An empty message id marks a new message. push() creates a fresh key under
                    // chat, and that key becomes the message id used for the write below and
                    // returned to the caller.
                    if ("".equalsIgnoreCase(message.getMessageId())) {
                        DatabaseReference chatKeyRef = chatRef.child("chat").push();
                        message.setMessageId(chatKeyRef.getKey());
                    }

                    // The record is built as a map field by field, which lets time carry
                    // ServerValue.TIMESTAMP. The server replaces that value with its own clock
                    // when it stores the write.
                    HashMap<String, Object> msg = new HashMap<>();
                    msg.put("actionPerformed", message.getActionPerformed());
                    msg.put("actionResponse", message.getActionResponse());
                    msg.put("approvalStatus", message.getApprovalStatus());
                    msg.put("authorizerId", message.getAuthorizerId());
                    msg.put("authorizerName", message.getAuthorizerName());
                    msg.put("images", message.getImages());
                    msg.put("documents", message.getDocuments());
                    msg.put("leaveRequest", message.getLeaveRequest());
                    msg.put("leaveResponse", message.getLeaveResponse());
                    msg.put("leaveGroupID", message.getLeaveGroupID());
                    msg.put("attendanceRequest", message.getAttendanceRequest());
                    msg.put("attendanceResponse", message.getAttendanceResponse());
                    msg.put("discountRequest", message.getDiscountRequest());
                    msg.put("products", message.getProducts());

                    msg.put("messageId", message.getMessageId());
                    // The text is trimmed here and again for each lastMessage value, so the stored
                    // message and the channel summaries hold the same text.
                    msg.put("messageText", message.getMessageText().trim());
                    msg.put("referenceMessageId", message.getReferenceMessageId());
                    msg.put("senderName", message.getSenderName());
                    msg.put("sender_id", message.getSender_id());
                    msg.put("targetDate", message.getTargetDate());
                    msg.put("targetTime", message.getTargetTime());
                    msg.put("time", ServerValue.TIMESTAMP);
                    msg.put("type", message.getType());

                    // readBy starts with only the sender, keyed by the sender id turned into text.
                    // For example, sender 15 gives readBy {"15": {id: 15, time: server
                    // timestamp}}.
                    Map<String, Object> readAtTime = new HashMap<>();
                    readAtTime.put("id", message.getSender_id());
                    readAtTime.put("time", ServerValue.TIMESTAMP);

                    Map<String, Object> readBy = new HashMap<>();
                    readBy.put(String.valueOf(message.getSender_id()), readAtTime);

                    msg.put("readBy", readBy);
                    chatRef.child("chat").child(message.getMessageId()).setValue(msg);

                    try {
                        ChannelModel channelModel = dataSnapshot.getValue(ChannelModel.class);

                        // A parent id above 0 marks a sub channel. Its name is split on "-" and
                        // the first part is used as the parent's key under the selected account's
                        // channels node. A sub channel named "42-sales" therefore updates the
                        // summary of channels/42. Any exception in this block, including a
                        // snapshot that does not map, is only logged, and the channel's own
                        // summary below is still written.
                        if (channelModel.getParentChannelId() > 0) { //SUB CHANNEL
                            String[] names = channelModel.getChannelName().split("-");
                            DatabaseReference mDatabase = BaseApplication.getInstance().
                                    getDatabase().child(String.valueOf
                                    (AppPreferences.getInstance(BaseApplication.getInstance()).getSelectedAccountId()))
                                    .child("channels");
                            mDatabase.child(names[0]).child("lastUpdate").setValue(ServerValue.TIMESTAMP);
                            mDatabase.child(names[0]).child("lastMessage").setValue(message.getMessageText().trim());
                            mDatabase.child(names[0]).child("lastMessageSenderID").setValue(message.getSender_id());
                            mDatabase.child(names[0]).child("lastMessageSenderName").setValue(message.getSenderName());
                        }


                    } catch (Exception ex) {
                        Log.d(ChatRepository.class.getName(), ex.toString());
                    }

                    // The channel's own summary is updated after the message write is started.
                    // Each setValue is a separate write, not one atomic update.
                    chatRef.child("lastUpdate").setValue(ServerValue.TIMESTAMP);
                    chatRef.child("lastMessage").setValue(message.getMessageText().trim());
                    chatRef.child("lastMessageSenderID").setValue(message.getSender_id());
                    chatRef.child("lastMessageSenderName").setValue(message.getSenderName());
                    result.setValue(new ApiResult(message));
                } else {
                    result.setValue(new ApiResult(BaseApplication.getInstance().getString(R.string.default_channel_path_error)));
                }
            }
        });
        return result;
    }

    /**
     * Receives the stages of loadMessages: onStart first, then onSuccess with the page's messages,
     * or onError with a text and either the HTTP status or -11 for a transport failure.
     */
    public interface MessageCallback {
        void onSuccess(ArrayList<ActionMessageResponseModel.ActionMessage> messages);

        void onStart();

        void onError(String message, int code);
    }
}
