package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ChannelData;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.ContactModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.chat.AddChannelBottomSheet;
import com.dormedor.corporate.view.fragment.chat.AddChannelParticipantsView;
import com.dormedor.corporate.view.fragment.chat.ChatInfoView;
import com.dormedor.corporate.view.fragment.chat.ChatView;
import com.dormedor.corporate.view.fragment.chat.ComposeChannelParticipantsView;
import com.dormedor.corporate.view.fragment.chat.ComposeChannelView;
import com.dormedor.corporate.view.fragment.chat.ComposeChatSelectionBottomSheet;
import com.dormedor.corporate.view.fragment.chat.ContactFilterParentView;
import com.dormedor.corporate.view.fragment.chat.ContactView;
import com.dormedor.corporate.view.fragment.chat.CreateActionView;
import com.dormedor.corporate.view.fragment.chat.MessageView;
import com.dormedor.corporate.view.fragment.chat.actionview.ActionParentView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import attendance.viewmodel.ChatViewModel2;
import common.Resource;
import ge.ApiResult;
import shell.ShellTestSupport;

/**
 * The chat jobs (D1–D7) through MainView's chat screens and their own controls, against the backend
 * stand-in and the realtime database stand-in; the channel and contact rules through ChatViewModel2.
 * The user is 6 (a manager of account 68, seed.json); 5 is a colleague.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatFlowTest extends ShellTestSupport {

    private MainView shell;
    private ChatViewModel2 viewModel;
    private View anchor;
    private DatabaseReference account;

    @Before
    public void signInTheManager() {
        prefs.setInt("user_id", 6);
        prefs.setAuthToken(server.store().issueToken(6, "chat-test"));
        FirebaseDatabase.getInstance().getReference().setValue(null);
        account = FirebaseDatabase.getInstance().getReference().child("68");
        viewModel = new ChatViewModel2();
        anchor = new View(context);
    }

    /** Opens the chat feature of that name in the shell (started on first use); returns the screen shown. */
    private Fragment open(String featureName) {
        if (shell == null) shell = startShellFromLogin();
        shell.openFeature(new FeaturesModel(50, Constant.MODULE_CHAT, featureName, true, 50));
        return current(shell);
    }

    private static RecyclerView list(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at that position, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row showing that text, or null. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the main looper and its clock (screens post delayed loads) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper until the LiveData holds a final (not in-progress) ApiResult. */
    private static ApiResult await(LiveData<Resource<ApiResult>> data) throws InterruptedException {
        data.observeForever(resource -> { });
        waitFor("an answer", () -> data.getValue() != null && data.getValue().peekContent() != null && !data.getValue().peekContent().isFlag());
        return data.getValue().getContentIfNotHandled();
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
    private void seedChannel(String name, int id, int category, int... members) {
        ChannelModel channel = channel(name, category, members);
        channel.setChannelId(id);
        account.child("channels").child(name).setValue(channel);
        for (int member : members) account.child("usersChannels").child(String.valueOf(member)).child(name).setValue(name);
        idle();
    }

    /** D1: the chat list shows the user's channel and direct message. */
    @Test
    public void chatListShowsTheUsersChannels() throws Exception {
        seedChannel("team", 1, 1, 5, 6);
        seedChannel("dm_5_6", 2, 2, 5, 6);
        seedChannel("others", 3, 1, 5);

        ChatView view = (ChatView) open("Chats");
        waitFor("the two channels", () -> count(list(view, R.id.chats_recycler)) == 2);
    }

    /** The chat list loaded, then loaded again for a channel the user joins: one swipe helper and one button drawing on it. */
    @Test
    public void chatListKeepsOneSwipeHelper() throws Exception {
        seedChannel("team", 1, 1, 5, 6);
        ChatView view = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(view, R.id.chats_recycler)) == 1);
        seedChannel("ops", 2, 1, 5, 6);
        waitFor("the two channels", () -> count(list(view, R.id.chats_recycler)) == 2);
        assertEquals(2, list(view, R.id.chats_recycler).getItemDecorationCount());
    }

    /**
     * D2: a tapped channel opens its conversation; an empty text is not sent, a text reaches the
     * channel, the server and the other's unread count.
     */
    @Test
    public void conversationSendsAndReadsMessages() throws Exception {
        seedChannel("team", 1, 1, 5, 6);
        ChatView chats = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(chats, R.id.chats_recycler)) == 1);
        row(list(chats, R.id.chats_recycler), 0).performClick();
        MessageView view = (MessageView) current(shell);

        view.getView().findViewById(R.id.message_send).performClick();
        idle();
        assertNull(read(account.child("channels/team/chat")));

        ((EditText) view.getView().findViewById(R.id.message_input)).setText("Hello team");
        view.getView().findViewById(R.id.message_send).performClick();
        idle();

        assertEquals(1, count(list(view, R.id.message_recycler)));
        assertEquals("Hello team", read(account.child("channels/team/lastMessage")));
        assertEquals(1L, read(account.child("channels/team/selectedParticipants/5/unreadMessageCount")));
        waitFor("the message on the server", () -> !server.store().rows("chat.messages").isEmpty());
        assertEquals("Hello team", server.store().rows("chat.messages").get(0).get("messageText").getAsString());
    }

    /** D3: compose → channel → a contact → a name: the channel reaches the server, its node and the members' index. */
    @Test
    public void createdChannelIsPublishedToItsMembers() throws Exception {
        ComposeChannelParticipantsView name = composeWithEleni(1);
        ((EditText) name.getView().findViewById(R.id.compose_channel_name)).setText("Sales");
        name.getView().findViewById(R.id.compose_channel_participants_create).performClick();

        waitFor("the channel on the server", () -> server.store().first("chat.channels", c -> "Sales".equals(backend.Store.str(c, "ChannelName"))) != null);
        waitFor("the server's answer in the channel's node", () -> read(account.child("channels/Sales/channelId")) != null);
        assertTrue((Long) read(account.child("channels/Sales/channelId")) > 0);
        assertEquals("Sales", read(account.child("usersChannels/5/Sales")));
        assertNotNull(read(account.child("channels/Sales/selectedParticipants/6")));
    }

    /** D3, a project whose answer comes after its two channels' "created" messages: still written and listed with them. */
    @Test
    public void projectAnsweredLastIsListedWithItsChannels() throws Exception {
        CompletableFuture<Void> projectAnswer = new CompletableFuture<>();
        backend.ChatHandler.holdNextProjectAnswer(projectAnswer);
        ComposeChannelParticipantsView name = composeWithEleni(0);
        ((EditText) name.getView().findViewById(R.id.compose_channel_name)).setText("Launch");
        Fragment options = openChannelOptions(name);
        row(list(options, R.id.add_channel_bottomsheet_recycler), 0).performClick();
        row(list(options, R.id.add_channel_bottomsheet_recycler), 1).performClick();
        options.getView().findViewById(R.id.add_channel_bottomsheet_button).performClick();
        name.getView().findViewById(R.id.compose_channel_participants_create).performClick();

        waitFor("the channels' messages to end the flow", () -> current(shell) != name);
        awaitQuiet(server);
        // each confirmed message whose siblings were all sent closes a screen: one or both of the flow's
        if (current(shell) instanceof ComposeChannelView) shell.goBack();
        waitFor("Chats", () -> current(shell) instanceof ChatView);
        ChatView listed = (ChatView) current(shell);
        assertNull(read(account.child("usersChannels/6/Launch")));
        projectAnswer.complete(null);
        waitFor("the project's node", () -> "Launch".equals(read(account.child("usersChannels/6/Launch"))));
        waitFor("the project", () -> rowWith(list(listed, R.id.chats_recycler), "Launch") != null);
        rowWith(list(listed, R.id.chats_recycler), "Launch").performClick();
        waitFor("its two channels", () -> count(list(listed, R.id.chats_recycler)) == 1
                && count(rowWith(list(listed, R.id.chats_recycler), "Launch").findViewById(R.id.item_chat_project_child_recycler)) == 2);
    }

    /**
     * D3, a project whose name holds "-" and ".", with its channels changed before create: the channels'
     * "created" messages end the flow before the project's answer.
     */
    @Test
    public void projectChannelsEndTheFlowWhateverItsName() throws Exception {
        CompletableFuture<Void> projectAnswer = new CompletableFuture<>();
        backend.ChatHandler.holdNextProjectAnswer(projectAnswer);
        ComposeChannelParticipantsView name = composeWithEleni(0);
        ((EditText) name.getView().findViewById(R.id.compose_channel_name)).setText("Q1.Spring-Sale");
        Fragment options = openChannelOptions(name);
        for (int i = 0; i < 3; i++) row(list(options, R.id.add_channel_bottomsheet_recycler), i).performClick();
        options.getView().findViewById(R.id.add_channel_bottomsheet_button).performClick();
        idle();
        Fragment again = openChannelOptions(name);
        row(list(again, R.id.add_channel_bottomsheet_recycler), 2).performClick();
        again.getView().findViewById(R.id.add_channel_bottomsheet_button).performClick();
        idle();
        name.getView().findViewById(R.id.compose_channel_participants_create).performClick();

        try {
            waitFor("the channels' messages to end the flow", () -> current(shell) != name);
        } finally {
            projectAnswer.complete(null);
        }
    }

    /** The channel options sheet opened with no channels: a channel added by name is listed, picked and handed on. */
    @Test
    public void channelAddedToAnEmptySheetIsListed() throws Exception {
        AtomicReference<Object> chosen = new AtomicReference<>();
        AddChannelBottomSheet sheet = AddChannelBottomSheet.newInstance(new ArrayList<>(), (action, value) -> chosen.set(value));
        sheet.show(open("Chats").getChildFragmentManager(), "addChannelBottomSheet");
        idle();
        sheet.getView().findViewById(R.id.add_channel_bottomsheet_add_new).performClick();
        View popup = shadowOf(shell.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.compose_channel_name)).setText("Design");
        popup.findViewById(R.id.popup_new_channel_create).performClick();
        idle();

        RecyclerView channels = list(sheet, R.id.add_channel_bottomsheet_recycler);
        assertEquals(View.VISIBLE, channels.getVisibility());
        rowWith(channels, "Design").performClick();
        sheet.getView().findViewById(R.id.add_channel_bottomsheet_button).performClick();
        assertEquals("Design", ((ArrayList<ChannelModel>) chosen.get()).get(0).getChannelName());
    }

    /** The channel options sheet open when the shell is recreated (the phone turned): rebuilt without its caller, it closes. */
    @Test
    public void channelOptionsOpenAcrossARecreationClose() throws Exception {
        openChannelOptions(composeWithEleni(0));
        controller.recreate();
        Fragment name = current(controller.get());
        assertTrue(name instanceof ComposeChannelParticipantsView);
        assertNull(name.getChildFragmentManager().findFragmentByTag("addChannelBottomSheet"));
    }

    /** Compose → channel → Eleni → the naming screen, the shell recreated (the phone turned): still a new channel, with Eleni. */
    @Test
    public void channelNamingComesBackWhenRecreated() throws Exception {
        composeWithEleni(1);
        controller.recreate();
        MainView again = controller.get();
        ComposeChannelParticipantsView name = (ComposeChannelParticipantsView) current(again);
        assertEquals(again.getString(R.string.compose_selection_new_channel), ((TextView) name.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
        assertNotNull(rowWith(list(name, R.id.compose_channel_participants_recycler), "Eleni Papadopoulou"));
    }

    /** The compose choices open when the shell is recreated (the phone turned): rebuilt without the chat list's listener, they close. */
    @Test
    public void composeChoicesOpenAcrossARecreationClose() throws Exception {
        open("Chats").getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        idle();
        controller.recreate();
        idle();
        Fragment chats = current(controller.get());
        assertTrue(chats instanceof ChatView);
        assertNull(chats.getChildFragmentManager().findFragmentByTag("composeChatSelectionBottomSheet"));
    }

    /** Chats → compose → that option of the selection sheet (0 project, 1 channel), its contacts loaded. */
    private ComposeChannelView compose(int option) throws Exception {
        ChatView chats = (ChatView) open("Chats");
        chats.getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        idle();
        ComposeChatSelectionBottomSheet sheet = (ComposeChatSelectionBottomSheet) chats.getChildFragmentManager().findFragmentByTag("composeChatSelectionBottomSheet");
        row(sheet.getView().findViewById(R.id.compose_selection_bottomsheet_recycler), option).performClick();

        ComposeChannelView compose = (ComposeChannelView) current(shell);
        waitFor("the contacts", () -> rowWith(list(compose, R.id.compose_channel_recycler), "Eleni Papadopoulou") != null);
        return compose;
    }

    /** Taps "select channels" on the naming screen; returns the options sheet it shows. */
    private static Fragment openChannelOptions(ComposeChannelParticipantsView name) {
        name.getView().findViewById(R.id.compose_channel_select).performClick();
        idle();
        return name.getChildFragmentManager().findFragmentByTag("addChannelBottomSheet");
    }

    /** The "Management" row of that filter screen's department tab, or null. */
    private static View managementRow(ContactFilterParentView filter) {
        for (Fragment page : filter.getChildFragmentManager().getFragments()) {
            View row = page.getView() == null ? null : rowWith(list(page, R.id.contact_filter_recycler), "Management");
            if (row != null) return row;
        }
        return null;
    }

    /** Opens the filter from that screen's toolbar, ticks Management and applies it. */
    private void filterByManagement(Fragment screen) {
        screen.getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        ContactFilterParentView filter = (ContactFilterParentView) current(shell);
        managementRow(filter).findViewById(R.id.item_contact_filter_view_group).performClick();
        filter.getView().findViewById(R.id.contact_filter_parent_apply).performClick();
    }

    /**
     * Filters that screen's list by Management (no one in it), opens the filter again and closes it;
     * the list is still empty once the screen's reloads have run.
     */
    private void closingTheFilterKeepsIt(Fragment screen, int listId) throws Exception {
        filterByManagement(screen);
        waitFor("the filter", () -> count(list(screen, listId)) == 0);
        screen.getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        // the filter screen's close button sits where the toolbars have their filter button
        current(shell).getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        assertTrue(current(shell) == screen);
        staysEmptyOnceReloaded(screen, listId);
    }

    /** The screen's list is still empty once its reloads have run. */
    private void staysEmptyOnceReloaded(Fragment screen, int listId) throws Exception {
        // the screen reloads its contacts 250 ms after it is shown, and again once the server's are saved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitQuiet(server);
        assertEquals(0, count(list(screen, listId)));
    }

    /** Chats → compose → that option of the selection sheet (0 project, 1 channel) → Eleni → the naming screen. */
    private ComposeChannelParticipantsView composeWithEleni(int option) throws Exception {
        ComposeChannelView compose = compose(option);
        rowWith(list(compose, R.id.compose_channel_recycler), "Eleni Papadopoulou").performClick();
        compose.getView().findViewById(R.id.compose_channel_create).performClick();

        return (ComposeChannelParticipantsView) current(shell);
    }

    /** D3: a search that matches only the "Select all" text lists no rows, not "Select all" twice. */
    @Test
    public void composeSearchListsNoSelectAllRowAsAContact() throws Exception {
        ComposeChannelView compose = compose(1);
        compose.getView().findViewById(R.id.toolbar_elearning_search).performClick();
        ((EditText) compose.getView().findViewById(R.id.toolbar_elearning_search_et)).setText("select");
        waitFor("no rows", () -> count(list(compose, R.id.compose_channel_recycler)) == 0);
    }

    /** Compose → channel, the shell recreated (the phone turned): still a new channel, with its contacts. */
    @Test
    public void composeChannelComesBackWhenRecreated() throws Exception {
        compose(1);
        controller.recreate();
        MainView again = controller.get();
        ComposeChannelView compose = (ComposeChannelView) current(again);
        assertEquals(again.getString(R.string.compose_selection_new_channel), ((TextView) compose.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
        waitFor("the contacts", () -> rowWith(list(compose, R.id.compose_channel_recycler), "Eleni Papadopoulou") != null);
    }

    /** A Management filter (no one in it) on the new channel's contacts still holds once the contacts are reloaded. */
    @Test
    public void composeFilterHoldsAfterTheReload() throws Exception {
        ComposeChannelView compose = compose(1);
        filterByManagement(compose);
        waitFor("the filter", () -> count(list(compose, R.id.compose_channel_recycler)) == 0);
        staysEmptyOnceReloaded(compose, R.id.compose_channel_recycler);
    }

    /** The new channel's contacts filtered by Management, the filter opened again and closed: they stay filtered. */
    @Test
    public void composeKeepsItsFilterWhenItIsClosed() throws Exception {
        closingTheFilterKeepsIt(compose(1), R.id.compose_channel_recycler);
    }

    /** D3/D5 error paths: a channel without participants, and participants of a channel the server does not know, are refused. */
    @Test
    public void channelRulesRefuseEmptyAndUnknownChannels() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Empty", 1));
        assertEquals("Channel Error", await(viewModel.getChannelSaveResult()).getText());
        assertNull(read(account.child("channels/Empty")));

        ArrayList<ContactModel> added = new ArrayList<>();
        added.add(new ContactModel(5, "Eleni Papadopoulou"));
        viewModel.addParticipants(anchor, "Nowhere", added);
        assertEquals("Error While Adding participants", await(viewModel.getAddParticipantsResult()).getText());
        assertNull(read(account.child("usersChannels/5/Nowhere")));
    }

    /** Two channels updated at the same moment each keep their own entry in the channel map. */
    @Test
    public void channelsUpdatedTogetherKeepTheirOwnEntries() {
        ChannelModel sales = channel("Sales", 1), stock = channel("Stock", 1);
        sales.setChannelId(1);
        stock.setChannelId(2);
        stock.setLastUpdate(sales.getLastUpdate());
        ChannelData data = new ChannelData();
        data.getChannelMap().put(sales, 1);
        data.getChannelMap().put(stock, 2);
        assertEquals(2, data.getChannelMap().size());
    }

    /** D4: the contacts screen lists the account's people but the user; the Management department filter leaves none. */
    @Test
    public void contactsAreListedAndFiltered() throws Exception {
        ContactView contacts = (ContactView) open("Contacts");
        waitFor("the colleague", () -> rowWith(list(contacts, R.id.contact_recycler), "Eleni Papadopoulou") != null);
        assertEquals(1, count(list(contacts, R.id.contact_recycler)));

        filterByManagement(contacts);

        ContactView filtered = (ContactView) current(shell);
        waitFor("the filter", () -> count(list(filtered, R.id.contact_recycler)) == 0);
        // the screen refreshes its contacts from the server on return: the filter holds after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the refresh", () -> count(list(filtered, R.id.contact_recycler)) == 0);
    }

    /** The contacts, the shell recreated (the phone turned): still the contacts screen, its title and its colleague. */
    @Test
    public void contactsComeBackWhenRecreated() throws Exception {
        open("Contacts");
        controller.recreate();
        MainView again = controller.get();
        ContactView contacts = (ContactView) current(again);
        assertEquals(again.getString(R.string.contacts_title), ((TextView) contacts.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
        waitFor("the colleague", () -> rowWith(list(contacts, R.id.contact_recycler), "Eleni Papadopoulou") != null);
    }

    /** The contacts' filter with Management ticked, the shell recreated: the department tab still lists it ticked, and applies it. */
    @Test
    public void contactFilterComesBackWhenRecreated() throws Exception {
        ContactView contacts = (ContactView) open("Contacts");
        waitFor("the colleague", () -> rowWith(list(contacts, R.id.contact_recycler), "Eleni Papadopoulou") != null);
        contacts.getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        managementRow((ContactFilterParentView) current(shell)).findViewById(R.id.item_contact_filter_view_group).performClick();

        controller.recreate();
        MainView again = controller.get();
        ContactFilterParentView filter = (ContactFilterParentView) current(again);
        View management = managementRow(filter);
        assertNotNull(management);
        assertTrue(((CompoundButton) management.findViewById(R.id.item_contact_filter_radio)).isChecked());
        filter.getView().findViewById(R.id.contact_filter_parent_apply).performClick();
        ContactView filtered = (ContactView) current(again);
        waitFor("the filter", () -> count(list(filtered, R.id.contact_recycler)) == 0);
    }

    /** The contacts filtered by Management, the filter opened again and closed: the contacts stay filtered. */
    @Test
    public void contactsKeepTheirFilterWhenItIsClosed() throws Exception {
        ContactView contacts = (ContactView) open("Contacts");
        waitFor("the colleague", () -> rowWith(list(contacts, R.id.contact_recycler), "Eleni Papadopoulou") != null);
        closingTheFilterKeepsIt(contacts, R.id.contact_recycler);
    }

    /** D4: searching a colleague whose name lowercases longer ("İ") shows the row, highlighted or not. */
    @Test
    public void contactSearchShowsANameThatLowercasesLonger() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("UserID", 7);
        user.addProperty("FirstName", "\u0130lker");
        user.addProperty("Surname", "Demir");
        server.store().insert("corporate.users", user);
        JsonObject member = new JsonObject();
        member.addProperty("AccountID", 68);
        member.addProperty("UserID", 7);
        member.addProperty("RoleID", 2);
        server.store().insert("corporate.memberships", member);

        ContactView contacts = (ContactView) open("Contacts");
        waitFor("the colleague", () -> rowWith(list(contacts, R.id.contact_recycler), "\u0130lker Demir") != null);
        contacts.getView().findViewById(R.id.toolbar_elearning_search).performClick();
        ((EditText) contacts.getView().findViewById(R.id.toolbar_elearning_search_et)).setText("demir");
        waitFor("the match", () -> count(list(contacts, R.id.contact_recycler)) == 1);
        assertNotNull(rowWith(list(contacts, R.id.contact_recycler), "\u0130lker Demir"));
    }

    /** D5: channel info → add participant → Eleni → add: she joins on the server and in the channel node. */
    @Test
    public void participantsAreAddedToTheChannel() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Ops", 1, 6));
        await(viewModel.getChannelSaveResult());
        account.child("usersChannels/6/Ops").setValue("Ops");
        ChatView chats = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(chats, R.id.chats_recycler)) == 1);
        row(list(chats, R.id.chats_recycler), 0).performClick();
        current(shell).getView().findViewById(R.id.message_info).performClick();

        ChatInfoView info = (ChatInfoView) current(shell);
        row(list(info, R.id.chat_info_participants_recycler), 0).performClick();
        AddChannelParticipantsView add = (AddChannelParticipantsView) current(shell);
        waitFor("the contacts", () -> rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou") != null);
        rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou").performClick();
        add.getView().findViewById(R.id.add_channel_participant_create).performClick();
        current(shell).getView().findViewById(R.id.add_channel_selected_participants_create).performClick();

        waitFor("Eleni in the channel", () -> "Ops".equals(read(account.child("usersChannels/5/Ops"))));
        assertNotNull(read(account.child("channels/Ops/selectedParticipants/5")));
    }

    /** Chats → the seeded channel "Ops" (the user alone in it) → its info → add participant; returns that screen. */
    private AddChannelParticipantsView addParticipantsToOps() throws Exception {
        seedChannel("Ops", 1, 1, 6);
        ChatView chats = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(chats, R.id.chats_recycler)) == 1);
        row(list(chats, R.id.chats_recycler), 0).performClick();
        current(shell).getView().findViewById(R.id.message_info).performClick();
        row(list(current(shell), R.id.chat_info_participants_recycler), 0).performClick();
        return (AddChannelParticipantsView) current(shell);
    }

    /** Channel info → add participant → Eleni → add, the shell recreated (the phone turned): she is still listed, and added. */
    @Test
    public void selectedParticipantsComeBackWhenRecreated() throws Exception {
        viewModel.saveChannel(anchor, account.child("channels"), channel("Ops", 1, 6));
        await(viewModel.getChannelSaveResult());
        AddChannelParticipantsView add = addParticipantsToOps();
        waitFor("the contacts", () -> rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou") != null);
        rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou").performClick();
        add.getView().findViewById(R.id.add_channel_participant_create).performClick();

        controller.recreate();
        Fragment selected = current(controller.get());
        assertNotNull(rowWith(list(selected, R.id.add_channel_selected_participants_recycler), "Eleni Papadopoulou"));
        selected.getView().findViewById(R.id.add_channel_selected_participants_create).performClick();
        waitFor("Eleni in the channel", () -> "Ops".equals(read(account.child("usersChannels/5/Ops"))));
        awaitQuiet(server);
    }

    /** A participant's rights menu open when the shell is recreated (the phone turned): rebuilt without the info screen's listener, it closes. */
    @Test
    public void rightsMenuOpenAcrossARecreationCloses() throws Exception {
        seedChannel("Ops", 1, 1, 5, 6);
        ChatView chats = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(chats, R.id.chats_recycler)) == 1);
        row(list(chats, R.id.chats_recycler), 0).performClick();
        current(shell).getView().findViewById(R.id.message_info).performClick();
        rowWith(list(current(shell), R.id.chat_info_participants_recycler), "Eleni Papadopoulou").findViewById(R.id.item_chat_info_menu).performClick();
        idle();
        assertNotNull(current(shell).getChildFragmentManager().findFragmentByTag("userRightBottomSheet"));

        controller.recreate();
        idle();
        Fragment info = current(controller.get());
        assertTrue(info instanceof ChatInfoView);
        assertNull(info.getChildFragmentManager().findFragmentByTag("userRightBottomSheet"));
    }

    /** A Management filter (no one in it) on the contacts to add to a channel still holds once the contacts are reloaded. */
    @Test
    public void addParticipantsFilterHoldsAfterTheReload() throws Exception {
        AddChannelParticipantsView add = addParticipantsToOps();
        waitFor("the contacts", () -> rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou") != null);
        filterByManagement(add);
        waitFor("the filter", () -> count(list(add, R.id.add_channel_participant_recycler)) == 0);
        staysEmptyOnceReloaded(add, R.id.add_channel_participant_recycler);
    }

    /** The contacts to add to a channel filtered by Management, the filter opened again and closed: they stay filtered. */
    @Test
    public void addParticipantsKeepsItsFilterWhenItIsClosed() throws Exception {
        AddChannelParticipantsView add = addParticipantsToOps();
        waitFor("the contacts", () -> rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou") != null);
        closingTheFilterKeepsIt(add, R.id.add_channel_participant_recycler);
    }

    /**
     * Channel info → add participant, the shell recreated (the phone turned): the contacts come back;
     * back returns to the channel's info, its conversation and the chat list, each with its channel.
     */
    @Test
    public void addParticipantsComesBackWhenRecreated() throws Exception {
        addParticipantsToOps();
        controller.recreate();
        MainView again = controller.get();
        AddChannelParticipantsView add = (AddChannelParticipantsView) current(again);
        waitFor("the contacts", () -> rowWith(list(add, R.id.add_channel_participant_recycler), "Eleni Papadopoulou") != null);
        add.getView().findViewById(R.id.toolbar_elearning_back).performClick();
        waitFor("the channel's info", () -> current(again) instanceof ChatInfoView);
        waitFor("its participant", () -> rowWith(list(current(again), R.id.chat_info_participants_recycler), "Nikos Georgiou") != null);
        again.goBack();
        waitFor("the conversation", () -> current(again) instanceof MessageView);
        waitFor("its title", () -> "Ops".equals(((TextView) current(again).getView().findViewById(R.id.message_title)).getText().toString()));
        again.goBack();
        ChatView list = (ChatView) current(again);
        assertEquals(again.getString(R.string.chats_title), ((TextView) list.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
        waitFor("the channel", () -> rowWith(list(list, R.id.chats_recycler), "Ops") != null);
    }

    /** The action list of that tab (0 pending, 1 all) once it holds that many rows. */
    private RecyclerView actions(ActionParentView parent, int tab, int rows) throws InterruptedException {
        ((ViewPager) parent.getView().findViewById(R.id.action_parent_view_pager)).setCurrentItem(tab);
        RecyclerView[] found = new RecyclerView[1];
        waitFor(rows + " actions", () -> {
            for (Fragment page : parent.getChildFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null && count(list(page, R.id.message_recycler)) == rows) {
                    found[0] = list(page, R.id.message_recycler);
                    return page == parent.getChildFragmentManager().getFragments().get(tab);
                }
            }
            return false;
        });
        return found[0];
    }

    /** D6: the pending actions; the leave request accepted on its row leaves the pending list. */
    @Test
    public void pendingActionsAndTheirAnswers() throws Exception {
        RecyclerView pending = actions((ActionParentView) open("Actions"), 0, 2);
        for (int i = 0; i < 2; i++) {
            if (pending.getAdapter().getItemViewType(i) == 6) row(pending, i).findViewById(R.id.messageLeaveAccept).performClick();
        }
        waitFor("the answer on the server", () -> server.store().rows("hrm.actionResponses").size() == 1);

        ActionParentView again = (ActionParentView) open("Actions");
        assertEquals(8, actions(again, 0, 1).getAdapter().getItemViewType(0));
        actions(again, 1, 3);
    }

    /** The actions, the shell recreated (the phone turned): each tab lists its own actions again. */
    @Test
    public void actionTabsComeBackWhenRecreated() throws Exception {
        actions((ActionParentView) open("Actions"), 0, 2);
        controller.recreate();
        ActionParentView again = (ActionParentView) current(controller.get());
        actions(again, 0, 2);
        actions(again, 1, 3);
    }

    /** A leave request rejected on its row reaches the server as "Declined". */
    @Test
    public void rejectionIsSentAsDeclined() throws Exception {
        RecyclerView pending = actions((ActionParentView) open("Actions"), 0, 2);
        for (int i = 0; i < 2; i++) {
            if (pending.getAdapter().getItemViewType(i) == 6) row(pending, i).findViewById(R.id.messageLeaveReject).performClick();
        }
        waitFor("the answer on the server", () -> server.store().rows("hrm.actionResponses").size() == 1);
        assertEquals("Declined", server.store().rows("hrm.actionResponses").get(0).get("ActionResponse").getAsString());
    }

    /** An action created in a channel and assigned to Eleni: listed under All for its creator, under Pending for her. */
    @Test
    public void createdActionIsListedForCreatorAndAssignee() throws Exception {
        seedChannel("team", 1, 1, 5, 6);
        ChatView chats = (ChatView) open("Chats");
        waitFor("the channel", () -> count(list(chats, R.id.chats_recycler)) == 1);
        row(list(chats, R.id.chats_recycler), 0).performClick();
        current(shell).getView().findViewById(R.id.message_action).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        idle();

        CreateActionView create = (CreateActionView) current(shell);
        ((EditText) create.getView().findViewById(R.id.action_name)).setText("Order the posters");
        ((CompoundButton) create.getView().findViewById(R.id.action_assign_switch)).setChecked(true);
        row(list(create, R.id.action_assign_recycler), 0).performClick();
        create.getView().findViewById(R.id.create_action_button).performClick();
        waitFor("the action on the server", () -> server.store().rows("chat.actions").size() == 4);

        actions((ActionParentView) open("Actions"), 1, 4);
        prefs.setInt("user_id", 5);
        prefs.setAuthToken(server.store().issueToken(5, "chat-test"));
        actions((ActionParentView) open("Actions"), 0, 3);
    }

    /** D7: a discount request's "more" opens its products. */
    @Test
    public void discountRequestCarriesItsProducts() throws Exception {
        RecyclerView all = actions((ActionParentView) open("Actions"), 1, 3);
        for (int i = 0; i < 3; i++) {
            if (all.getAdapter().getItemViewType(i) == 1) row(all, i).findViewById(R.id.messageDiscountMore).performClick();
        }

        RecyclerView items = list(current(shell), R.id.message_discount_item_patient_recycler);
        assertEquals(2, count(items));
        TextView total = rowWith(items, "Coffee beans").findViewById(R.id.item_discount_product_total);
        assertEquals(shell.getString(R.string.euro_symbol) + " 36.0", total.getText().toString());
    }

    /** Without a session the server refuses the contacts (401). */
    @Test
    public void contactsNeedASession() throws Exception {
        prefs.setAuthToken("");
        viewModel.loadItems(anchor, 68, 6, "1");
        ApiResult result = await(viewModel.getItemsResult());
        assertTrue(result.isFailed());
        assertEquals(401, result.getCode());
    }
}
