package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ActionDiscountRequestModel;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.ContactResponseModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.dormedor.corporate.view.fragment.chat.ChatView;
import com.dormedor.corporate.view.fragment.chat.MessageView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClient;
import app.prefs2.AppPreferences;
import app.repository.ChatRepository;
import attendance.viewmodel.ChatViewModel2;
import backend.BackendServer;
import common.Resource;
import ge.ApiResult;

/**
 * The chat jobs (D1–D7) through the chat screens, ChatViewModel2, ChatRepository and ChatApi,
 * against the backend stand-in and the realtime database stand-in. The user is 6 (a manager of
 * account 68, seed.json); 5 is a colleague.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatFlowTest {

    private BackendServer server;
    private Context context;
    private ChatViewModel2 viewModel;
    private View anchor;
    private DatabaseReference account;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.host", server.url());
        context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setSelectedAccountId(68);
        prefs.setApkId("1");
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "chat-test"));
        FirebaseDatabase.getInstance().getReference().setValue(null);
        account = FirebaseDatabase.getInstance().getReference().child("68");
        viewModel = new ChatViewModel2();
        anchor = new View(context);
    }

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the LiveData holds a final (not in-progress) ApiResult. */
    private static ApiResult await(LiveData<Resource<ApiResult>> data) throws InterruptedException {
        data.observeForever(resource -> { });
        for (int i = 0; i < 250; i++) {
            idle();
            Resource<ApiResult> resource = data.getValue();
            if (resource != null && resource.peekContent() != null && !resource.peekContent().isFlag()) {
                return resource.getContentIfNotHandled();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer");
    }

    /** The value at the path once the pending database events have run. */
    private static Object read(DatabaseReference ref) {
        AtomicReference<Object> value = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get();
    }

    private static ChannelModel channel(String name, int category, int... members) {
        ChannelModel channel = new ChannelModel(name);
        HashMap<String, SelectedParticipantsModel> participants = new HashMap<>();
        for (int member : members) {
            participants.put(String.valueOf(member), new SelectedParticipantsModel(member, member == 6 ? "Nikos Georgiou" : "Eleni Papadopoulou", true, true, 0, member == 6 ? 2 : 1));
        }
        channel.setChannelCategory(category);
        channel.setChannelStatus(1);
        channel.setChannelAdmin(6);
        channel.setSelectedParticipants(participants);
        channel.setSelectedParticipantsUUID(new HashMap<>());
        channel.setLastUpdate(System.currentTimeMillis());
        channel.setStartedOn(System.currentTimeMillis());
        return channel;
    }

    /** Seeds a channel node and the members' channel index, as a created channel has. */
    private ChannelModel seedChannel(String name, int id, int category, int... members) {
        ChannelModel channel = channel(name, category, members);
        channel.setChannelId(id);
        account.child("channels").child(name).setValue(channel);
        for (int member : members) account.child("usersChannels").child(String.valueOf(member)).child(name).setValue(name);
        idle();
        return channel;
    }

    private static <T extends Fragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** D1: the chat list shows the user's channel and direct message. */
    @Test
    public void chatListShowsTheUsersChannels() {
        seedChannel("team", 1, 1, 5, 6);
        seedChannel("dm_5_6", 2, 2, 5, 6);
        seedChannel("others", 3, 1, 5);

        ChatView view = show(ChatView.newInstance(new Object[]{context.getString(R.string.chats_title)}));
        RecyclerView list = view.getView().findViewById(R.id.chats_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** D2: a text sent in a conversation is in the channel, the server and the other's unread count. */
    @Test
    public void conversationSendsAndReadsMessages() {
        ChannelModel team = seedChannel("team", 1, 1, 5, 6);
        MessageView view = show(MessageView.newInstance(new Object[]{1, team}));

        ((EditText) view.getView().findViewById(R.id.message_input)).setText("Hello team");
        view.getView().findViewById(R.id.message_send).performClick();
        idle();

        RecyclerView list = view.getView().findViewById(R.id.message_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Hello team", read(account.child("channels/team/lastMessage")));
        assertEquals(1L, read(account.child("channels/team/selectedParticipants/5/unreadMessageCount")));
        for (int i = 0; i < 250 && server.store().rows("chat.messages").isEmpty(); i++) {
            idle();
            sleep();
        }
        assertEquals("Hello team", server.store().rows("chat.messages").get(0).get("messageText").getAsString());
    }

    /** D2 error path: an empty message is not sent. */
    @Test
    public void emptyMessageIsNotSent() {
        ChannelModel team = seedChannel("team", 1, 1, 5, 6);
        MessageView view = show(MessageView.newInstance(new Object[]{1, team}));

        view.getView().findViewById(R.id.message_send).performClick();
        idle();

        assertNull(read(account.child("channels/team/chat")));
    }

    /** D3: a created channel reaches the server, its node and each member's channel index. */
    @Test
    public void createdChannelIsPublishedToItsMembers() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Sales", 1, 5, 6));

        ChannelModel created = (ChannelModel) await(viewModel.getChannelSaveResult()).getPayload();
        assertTrue(created.getChannelId() > 0);
        assertEquals("Sales", read(account.child("usersChannels/5/Sales")));
        assertNotNull(read(account.child("channels/Sales/selectedParticipants/6")));
        assertEquals(1, server.store().rows("chat.channels").size());
    }

    /** D3 error path: a channel with no participants is refused and not published. */
    @Test
    public void channelWithoutParticipantsIsRefused() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Empty", 1));

        assertEquals("Channel Error", await(viewModel.getChannelSaveResult()).getText());
        assertNull(read(account.child("channels/Empty")));
    }

    /** D4: the account's contacts are listed, cached and filtered by department. */
    @Test
    public void contactsAreListedAndFiltered() throws Exception {
        viewModel.loadItems(anchor, 68, 6, "1");
        ContactResponseModel response = (ContactResponseModel) await(viewModel.getItemsResult()).getPayload();
        assertEquals(2, response.getContactList().size());

        ChatDatabase database = new ChatDatabase(context);
        database.deleteAllContacts();
        for (ContactModel contact : response.getContactList()) database.insertContact(contact);
        List<ContactModel> sales = database.filterContacts("", "1", "", "", "");
        assertEquals(1, sales.size());
        assertEquals("Eleni Papadopoulou", sales.get(0).getContactName());
        assertEquals("Sales", sales.get(0).getDepartmentName());
    }

    /** D5: participants added on the server join the channel node; an unknown channel is refused. */
    @Test
    public void participantsAreAddedToTheChannel() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Ops", 1, 6));
        await(viewModel.getChannelSaveResult());

        ArrayList<ContactModel> added = new ArrayList<>();
        added.add(new ContactModel(5, "Eleni Papadopoulou"));
        viewModel.addParticipants(anchor, "Ops", added);
        assertEquals(200, ((ge.BaseResponse) await(viewModel.getAddParticipantsResult()).getPayload()).getStatusCode());
        assertEquals("Ops", read(account.child("usersChannels/5/Ops")));
        assertNotNull(read(account.child("channels/Ops/selectedParticipants/5")));

        viewModel.addParticipants(anchor, "Nowhere", added);
        assertEquals("Error While Adding participants", await(viewModel.getAddParticipantsResult()).getText());
        assertNull(read(account.child("usersChannels/5/Nowhere")));
    }

    /** Loads one page of actions: pending (status 0) or all (status 1). */
    private List<ActionMessageResponseModel.ActionMessage> actions(int status) throws InterruptedException {
        AtomicReference<List<ActionMessageResponseModel.ActionMessage>> found = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        viewModel.updateStatus(anchor, new ChatRepository.MessageCallback() {
            @Override
            public void onSuccess(ArrayList<ActionMessageResponseModel.ActionMessage> messages) {
                found.set(messages);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String message, int code) {
                error.set(code + " " + message);
            }
        }, status, 1);
        for (int i = 0; i < 250 && found.get() == null && error.get() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        return found.get();
    }

    /** D6: the pending actions; one answered through HR's endpoint leaves the pending list. */
    @Test
    public void pendingActionsAndTheirAnswers() throws Exception {
        assertEquals(2, actions(0).size());

        ApiClient.getInstance().getApi().updateActionableMessage(68, "1", 6, 1, 1, 1, "Approved").execute();

        List<ActionMessageResponseModel.ActionMessage> pending = actions(0);
        assertEquals(1, pending.size());
        assertEquals(8, (int) pending.get(0).getType());
        assertEquals(3, actions(1).size());
    }

    /** D7: a discount request carries its products. */
    @Test
    public void discountRequestCarriesItsProducts() throws Exception {
        ActionMessageResponseModel.ActionMessage discount = null;
        for (ActionMessageResponseModel.ActionMessage action : actions(1)) {
            if (action.getType() == 1) discount = action;
        }
        ActionDiscountRequestModel request = discount.getDiscountRequest();
        assertEquals(2, request.getItems().size());
        assertEquals("Coffee beans", request.getItems().get(0).getProductName());
        assertEquals(36.0, request.getItems().get(0).getTotal(), 0.001);
    }

    /** Without a session the server refuses the contacts (401). */
    @Test
    public void contactsNeedASession() throws Exception {
        AppPreferences.getInstance(context).setAuthToken("");
        viewModel.loadItems(anchor, 68, 6, "1");
        ApiResult result = await(viewModel.getItemsResult());
        assertTrue(result.isFailed());
        assertEquals(401, result.getCode());
    }
}
