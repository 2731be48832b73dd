package chat;

import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import ge.BaseResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for the chat endpoints that ChatRepository calls. Every path is absolute, like
 * the HR service's, so the client's base URL is not used. Form field names are sent exactly as
 * written.
 */
public interface ChatApi {

    /**
     * Concatenated into the annotation values, so it must stay a compile-time constant.
     */
    String host = "https://api.app.chat.example/api/v20/";

    /**
     * The account's contacts (users reachable by chat), with their business, department, unit and
     * role.
     */
    @FormUrlEncoded
    @POST(host + "chat-get-contacts")
    Call<ContactResponseModel> getContacts(
            @Field("AccountID") int accountID, @Field("UserID") int userID, @Field("ApkID") String apkID);

    /**
     * One page of the user's action messages. IsPending 1 lists only those not acted on yet;
     * TabID is the fixed id of the actions tab.
     */
    @FormUrlEncoded
    @POST(host + "chat-get-action-messages")
    Call<ActionMessageResponseModel> getMessages(
            @Field("AccountID") int accountID, @Field("ApkID") String apkID, @Field("UserID") int userID,
            @Field("IsPending") int isPending, @Field("PageNo") int pageNo, @Field("TabID") int tabID);

    /**
     * Posts a message (the same model written to the realtime database) as a JSON body.
     */
    @POST(host + "chat-send-message")
    Call<BaseResponse> sendMessage(@Body MessageModel message);

    /**
     * Registers a channel, project or direct message. Participants is a comma-separated id list;
     * ChannelKey names the parent node for sub channels ("" otherwise).
     */
    @FormUrlEncoded
    @POST(host + "chat-create-channel")
    Call<BaseResponse> createChannel(
            @Field("AccountID") int accountID, @Field("UserID") int userID, @Field("ApkID") String apkID,
            @Field("ChannelName") String channelName, @Field("ChannelCategory") int channelCategory,
            @Field("ChannelStatus") int channelStatus, @Field("ParentChannelID") int parentChannelID,
            @Field("Participants") String participants, @Field("ChannelKey") String channelKey);

    /**
     * Adds the comma-separated contact ids to an existing channel.
     */
    @FormUrlEncoded
    @POST(host + "chat-add-participants")
    Call<BaseResponse> addParticipants(
            @Field("AccountID") int accountID, @Field("UserID") int userID, @Field("ApkID") String apkID,
            @Field("ChannelName") String channelName, @Field("Participants") String participants);
}
