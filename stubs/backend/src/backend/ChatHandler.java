package backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chat endpoints (chat.ChatApi) over the tables "chat.*": the account's contacts (computed from the
 * corporate users, memberships, roles, units, departments and businesses), the channels created
 * and their participants, the messages posted, and the action messages (leave, attendance,
 * discount and expense requests) listed by the actions screen. A request posted as a chat message
 * with an authoriser becomes an action of that authoriser (a leave request also the sender's pending
 * leave, see HrmHandler.applyLeave); an answer given through HR's
 * update-actionable-message marks the action performed. Seeded from seed.json's "chat" part, or
 * from seed-chat.json beside it. The chats themselves live in the realtime database (the app's
 * stand-in in this process): seed-rtdb.json beside seed.json fills its tree at each start.
 */
public final class ChatHandler {

    static final String HOST = "api.app.chat.example";
    private static final String P = "/api/v20/";
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** For tests only: the next project (category 3) created is stored at once but answered once this completes. */
    private static volatile java.util.concurrent.CompletableFuture<Void> nextProjectAnswer;

    private final Store store;

    public static void holdNextProjectAnswer(java.util.concurrent.CompletableFuture<Void> release) {
        nextProjectAnswer = release;
    }

    public ChatHandler(Store store) {
        this.store = store;
        seed();
        seedRealtimeDatabase();
    }

    private void seed() {
        if (store.table("chat.actions").size() > 0) return;
        store.seedArea("chat", "seed-chat.json");
    }

    /**
     * The tree as the app writes it when it creates a channel or direct message and sends
     * messages (channels/<name> with its chat, usersChannels/<user>/<name>); it replaces the tree.
     */
    private static void seedRealtimeDatabase() {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).resolveSibling("seed-rtdb.json");
        if (!Files.exists(file)) return;
        try {
            Map<?, ?> tree = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Map.class);
            FirebaseDatabase.getInstance().getReference().setValue(tree);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        } catch (LinkageError notAndroid) {
            // run from a shell: the app and its tree are not in this process
        }
    }

    public void register(Router router) {
        router.add(HOST, P + "chat-get-contacts", this::contacts)
                .add(HOST, P + "chat-get-action-messages", this::actions)
                .add(HOST, P + "chat-send-message", this::sendMessage)
                .add(HOST, P + "chat-create-channel", this::createChannel)
                .add(HOST, P + "chat-add-participants", this::addParticipants);
    }

    /* ---------- contacts ---------- */

    /** Every member of the account, with role, unit, department and first business. */
    private Reply contacts(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        JsonArray contacts = new JsonArray();
        for (JsonObject member : store.where("corporate.memberships", m -> Store.num(m, "AccountID") == account)) {
            int userId = Store.num(member, "UserID");
            JsonObject user = store.first("corporate.users", u -> Store.num(u, "UserID") == userId);
            if (user == null) continue;
            JsonObject contact = new JsonObject();
            contact.addProperty("UserID", userId);
            contact.addProperty("UserUUID", "user-" + userId);
            contact.addProperty("contactName", Store.str(user, "FirstName") + " " + Store.str(user, "Surname"));
            contact.addProperty("contactPhone", Store.str(user, "PhoneNumber"));
            addNamed(contact, "RoleID", "RoleName", "corporate.roles", Store.num(member, "RoleID"));
            addNamed(contact, "UnitID", "UnitName", "corporate.units", Store.num(member, "UnitID"));
            addNamed(contact, "DepartmentID", "DepartmentName", "corporate.departments", Store.num(member, "DepartmentID"));
            JsonArray businesses = member.getAsJsonArray("BusinessIDs");
            addNamed(contact, "BusinessID", "BusinessName", "corporate.businesses",
                    businesses != null && businesses.size() > 0 ? businesses.get(0).getAsInt() : 0);
            contacts.add(contact);
        }
        return Reply.ok("Success", contacts);
    }

    private void addNamed(JsonObject contact, String idField, String nameField, String table, int id) {
        JsonObject row = store.first(table, t -> Store.num(t, idField) == id);
        contact.addProperty(idField, id);
        contact.addProperty(nameField, row != null ? Store.str(row, nameField) : "");
    }

    /* ---------- actions ---------- */

    /**
     * The user's actions (sent by or waiting for them), newest first, PAGE_SIZE a page; IsPending
     * 1 keeps those not performed. HR's recorded answers are applied first.
     */
    private Reply actions(Request r) {
        int user = store.requireUser(r);
        int account = r.intParam("AccountID");
        boolean pending = r.intParam("IsPending") == 1;
        int page = Math.max(1, r.intParam("PageNo"));
        for (JsonObject answer : store.rows("hrm.actionResponses")) {
            JsonObject action = store.first("chat.actions", a -> Store.num(a, "ActionID") == Store.num(answer, "ActionID"));
            if (action != null) {
                action.addProperty("ActionPerformed", Store.num(answer, "ActionPerformed"));
                action.addProperty("ResponseType", Store.num(answer, "ResponseType"));
            }
        }
        List<JsonObject> mine = store.where("chat.actions", a -> Store.num(a, "AccountID") == account
                && (Store.num(a, "AuthorizerID") == user || Store.num(a, "SenderID") == user)
                && (!pending || Store.num(a, "ActionPerformed") == 0));
        mine.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "CreationDate")).reversed());
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            data.add(Store.without(mine.get(i), "AccountID"));
        }
        return Reply.ok("Success", data);
    }

    /* ---------- messages ---------- */

    /**
     * Keeps the message (by messageId: a message sent again replaces its earlier copy). Actions (2),
     * leave (6), attendance (8) and discount (7) requests with an authoriser become that authoriser's action.
     */
    private Reply sendMessage(Request r) {
        int user = store.requireUser(r);
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject()) throw new Reply.Failure(400, "Message missing");
        JsonObject message = body.getAsJsonObject();
        String text = Store.str(message, "messageText");
        if (text == null || text.trim().isEmpty()) throw new Reply.Failure(400, "Empty message");
        if (Store.num(message, "sender_id") != user) throw new Reply.Failure(403, "Not the sender");
        String id = Store.str(message, "messageId");
        if (id != null && !id.isEmpty()) store.remove("chat.messages", m -> id.equals(Store.str(m, "messageId")));
        store.insert("chat.messages", message);

        int type = Store.num(message, "type");
        int authorizer = Store.num(message, "authorizerId");
        boolean request = type == 2 || type == 6 || type == 7 || type == 8;
        if (request && authorizer > 0 && Store.str(message, "referenceMessageId") != null
                && Store.str(message, "referenceMessageId").isEmpty()) {
            JsonObject action = new JsonObject();
            action.addProperty("ActionID", store.nextId("chat.actions", "ActionID"));
            action.addProperty("AccountID", accountOf(user));
            action.addProperty("Type", type == 7 ? 1 : type);
            action.addProperty("SenderID", user);
            action.addProperty("SenderName", Store.str(message, "senderName"));
            action.addProperty("CreatedBy", user);
            action.addProperty("AuthorizerID", authorizer);
            action.addProperty("AuthorizerName", Store.str(message, "authorizerName"));
            action.addProperty("ActionPerformed", Store.num(message, "actionPerformed"));
            action.addProperty("ResponseType", 0);
            JsonObject leave = type == 6 ? HrmHandler.applyLeave(store, message, user, Store.num(action, "ActionID")) : null;
            action.addProperty("ReferenceID", leave != null ? Store.num(leave, "LeaveID") : 0);
            action.addProperty("ReferenceActionID", 0);
            action.addProperty("MessageText", text);
            String now = LocalDateTime.now().format(TIME);
            action.addProperty("CreationDate", now);
            action.addProperty("LastUpdateDate", now);
            JsonElement reference = type == 6 ? leave : type == 8 ? message.get("attendanceRequest") : message.get("discountRequest");
            action.addProperty("ReferenceText", reference != null ? reference.toString() : "");
            store.insert("chat.actions", action);
        }
        return Reply.ok("Message sent", null);
    }

    private int accountOf(int user) {
        JsonObject member = store.first("corporate.memberships", m -> Store.num(m, "UserID") == user);
        return member != null ? Store.num(member, "AccountID") : 0;
    }

    /* ---------- channels ---------- */

    /** A channel needs a name not taken in the account and at least one participant. */
    private Reply createChannel(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        String name = r.require("ChannelName").trim();
        Set<String> participants = ids(r.param("Participants"));
        if (name.isEmpty()) throw new Reply.Failure(400, "Channel name missing");
        if (participants.isEmpty()) throw new Reply.Failure(400, "No participants");
        if (store.first("chat.channels", c -> Store.num(c, "AccountID") == account && name.equals(Store.str(c, "ChannelName"))) != null) {
            throw new Reply.Failure(409, "Channel name taken");
        }
        JsonObject channel = new JsonObject();
        channel.addProperty("ChannelID", store.nextId("chat.channels", "ChannelID"));
        channel.addProperty("AccountID", account);
        channel.addProperty("ChannelName", name);
        channel.addProperty("ChannelCategory", r.intParam("ChannelCategory"));
        channel.addProperty("ChannelStatus", r.intParam("ChannelStatus"));
        channel.addProperty("ParentChannelID", r.intParam("ParentChannelID"));
        channel.addProperty("ChannelKey", r.param("ChannelKey") != null ? r.param("ChannelKey") : "");
        channel.addProperty("CreatedBy", r.intParam("UserID"));
        channel.add("Participants", toArray(participants));
        store.insert("chat.channels", channel);
        Reply reply = Reply.ok("Channel created", null);
        if (r.intParam("ChannelCategory") == 3 && nextProjectAnswer != null) {
            reply.sentAfter = nextProjectAnswer;
            nextProjectAnswer = null;
        }
        return reply;
    }

    /** Adds the ids not yet in the channel; the channel must exist and the list be non-empty. */
    private Reply addParticipants(Request r) {
        store.requireUser(r);
        int account = r.intParam("AccountID");
        String name = r.require("ChannelName");
        Set<String> added = ids(r.param("Participants"));
        if (added.isEmpty()) throw new Reply.Failure(400, "No participants");
        JsonObject channel = store.first("chat.channels", c -> Store.num(c, "AccountID") == account && name.equals(Store.str(c, "ChannelName")));
        if (channel == null) throw new Reply.Failure(404, "No such channel");
        Set<String> all = new LinkedHashSet<>();
        for (JsonElement id : channel.getAsJsonArray("Participants")) all.add(id.getAsString());
        all.addAll(added);
        channel.add("Participants", toArray(all));
        return Reply.ok("Participants added", null);
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list == null) return ids;
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static JsonArray toArray(Set<String> ids) {
        JsonArray array = new JsonArray();
        List<String> sorted = new ArrayList<>(ids);
        for (String id : sorted) array.add(Integer.parseInt(id));
        return array;
    }
}
