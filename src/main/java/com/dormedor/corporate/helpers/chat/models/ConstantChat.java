/*
 * Gathers the shared constants of the chat feature as compile-time values: fragment tags, chat and
 * message type codes, channel status and user-right codes, database node names, contact filter
 * types and request outcome strings. It holds no state and no methods. Because static final
 * primitives and strings are inlined into the classes that use them, changing a value means
 * recompiling those classes too.
 */
package com.dormedor.corporate.helpers.chat.models;

public class ConstantChat {

    /**
     * Every fragment tag here has a distinct value; SETTING_FRAGMENT_TAG is the one whose value,
     * setting_chat_fragment_tag, does not mirror its name.
     */
    public static final String MESSAGE_FRAGMENT_TAG = "message_fragment_tag";
    public static final String MESSAGE_IMAGE_VIEWER_FRAGMENT_TAG = "message_image_viewer_fragment_tag";
    public static final String MESSAGE_CREATE_ACTION_FRAGMENT_TAG = "message_create_action_fragment_tag";
    public static final String MESSAGE_DISCOUNT_ITEM_DETAIL_FRAGMENT_TAG = "message_discount_item_detail_fragment_tag";
    public static final String CHAT_FRAGMENT_TAG = "chat_fragment_tag";
    public static final String CHAT_INFO_FRAGMENT_TAG = "chat_info_fragment_tag";
    public static final String CONTACT_FRAGMENT_TAG = "contact_fragment_tag";

    public static final String COMPOSE_CHANNEL_FRAGMENT_TAG = "compose_channel_fragment_tag";
    public static final String COMPOSE_CHANNEL_PARTICIPANTS_FRAGMENT_TAG = "compose_channel_participants_fragment_tag";
    public static final String COMPOSE_DM_FRAGMENT_TAG = "compose_dm_fragment_tag";
    public static final String COMPOSE_PROJECT_FRAGMENT_TAG = "compose_project_fragment_tag";
    public static final String COMPOSE_PROJECT_PARTICIPANTS_FRAGMENT_TAG = "compose_project_participants_fragment_tag";

    public static final String ADD_CHANNEL_PARTICIPANT_FRAGMENT_TAG = "add_channel_participant_fragment_tag";
    public static final String ADD_CHANNEL_SELECTED_PARTICIPANT_FRAGMENT_TAG = "add_channel_selected_participant_fragment_tag";

    public static final String ACTION_FRAGMENT_TAG = "action_fragment_tag";
    public static final String ARCHIVED_FRAGMENT_TAG = "archived_fragment_tag";
    public static final String SETTING_FRAGMENT_TAG = "setting_chat_fragment_tag";


    /**
     * The numeric codes repeat across groups, for example 2 is also CHANNEL_STATUS_ARCHIVE and
     * CHANNEL_USER_RIGHT_ADMIN, so a code means something only within its own group.
     */
    public static final int CHAT_TYPE_HIDE = 0;

    public static final int CHAT_TYPE_CHANNEL = 1;
    public static final int CHAT_TYPE_DM = 2;
    public static final int CHAT_TYPE_PROJECT = 3;
    /**
     * These two negative values lie outside the 0 to 3 range of the other chat types, so they
     * never equal any of them.
     */
    public static final int CHAT_TYPE_CONTACT_DM = -1;

    public static final int  CHAT_FROM_NOTIFICATION = -2;

    public static final String CHAT_TYPE_NODE = "type";
    public static final int CHAT_PAGE_SIZE = 50;

    /**
     * These strings are database node names. Several equal ChannelModel property names
     * (lastUpdate, channelStatus, parentChannelId, selectedParticipants,
     * selectedParticipantsUUID), so renaming either side alone breaks the match between node and
     * mapped property.
     */
    public static final String USER_CHANNELS = "usersChannels";
    public static final String CHANNEL_COUNTER = "channelIdCounter";
    public static final String CHANNEL_NODE = "channels";
    public static final String CHANNEL_LAST_UPDATE_NODE = "lastUpdate";
    public static final String CHANNEL_STATUS_NODE = "channelStatus";
    public static final String CHANNEL_RIGHTS_NODE = "userRights";
    public static final String CHANNEL_PARENT_ID_NODE = "parentChannelId";
    public static final String CHANNEL_PARTICIPANTS_NODE = "selectedParticipants";
    public static final String CHANNEL_PARTICIPANTS_UUID_NODE = "selectedParticipantsUUID";
    public static final String CHANNEL_PARTICIPANTS_ID_NODE = "id";
    public static final String CHANNEL_UNREAD_COUNTER_NODE = "unreadMessageCount";
    public static final String CHANNEL_NOTIFY_NODE = "notify";

    /**
     * CHANNEL_STATUS_CLOSE is 0, the default of an int, so a ChannelModel whose status was never
     * set reads as closed.
     */
    public static final int CHANNEL_STATUS_OPEN = 1;
    public static final int CHANNEL_STATUS_CLOSE = 0;
    public static final int CHANNEL_STATUS_ARCHIVE = 2;

    public static final int CHANNEL_USER_RIGHT_ADMIN = 2;
    public static final int CHANNEL_USER_RIGHT_WRITE = 1;
    public static final int CHANNEL_USER_RIGHT_READ = 0;

    public static final String CHAT_NODE = "chat";

    public static final String CHAT_LEAVE_GROUP_NODE = "leaveGroupID";
    public static final String CHAT_IMAGE_NODE = "images";
    public static final String CHAT_DOCUMENT_NODE = "documents";

    /**
     * System and hide types are negative, apart from the content types 0 to 8 and 13; codes 9 to
     * 12 are not defined here.
     */
    public static final int MESSAGE_TYPE_SYSTEM = -1;
    public static final int MESSAGE_TYPE_HIDE = -3;

    public static final int MESSAGE_TYPE_SIMPLE = 0;
    public static final int MESSAGE_TYPE_APPROVE = 1;
    public static final int MESSAGE_TYPE_ACTION = 2;
    public static final int MESSAGE_TYPE_TASK = 3;
    public static final int MESSAGE_TYPE_IMAGE = 4;
    public static final int MESSAGE_TYPE_FILE = 5;

    public static final int MESSAGE_TYPE_LEAVE = 6;
    public static final int MESSAGE_TYPE_DISCOUNT_REQUEST = 7;
    public static final int MESSAGE_TYPE_ATTENDANCE = 8;
    public static final int MESSAGE_TYPE_EXPENSE_REQUEST = 13;

    /**
     * This value, 2, is the same number as MESSAGE_TYPE_ACTION; only the name tells them apart.
     */
    public static final int MESSAGE_LEAVE_CANCEL_REQUEST = 2;

    /**
     * Each event family is a base word plus _assign, _change, _pickup and _response variants, so a
     * prefix test on "action" or "task" matches the whole family.
     */
    public static final String MESSAGE_EVENT_TYPE_ACTION = "action";
    public static final String MESSAGE_EVENT_TYPE_ACTION_ASSIGN = "action_assign";
    public static final String MESSAGE_EVENT_TYPE_ACTION_CHANGE = "action_change";
    public static final String MESSAGE_EVENT_TYPE_ACTION_PICKUP = "action_pickup";
    public static final String MESSAGE_EVENT_TYPE_ACTION_RESPONSE = "action_response";

    public static final String MESSAGE_EVENT_TYPE_TASK = "task";
    public static final String MESSAGE_EVENT_TYPE_TASK_ASSIGN = "task_assign";
    public static final String MESSAGE_EVENT_TYPE_TASK_CHANGE = "task_change";
    public static final String MESSAGE_EVENT_TYPE_TASK_PICKUP = "task_pickup";
    public static final String MESSAGE_EVENT_TYPE_TASK_RESPONSE = "task_response";


    public static final String VIEWINFO = "Info";

    public static final String CONTACT_FILTER_FRAGMENT_TAG = "contact_filter_fragment_tag";

    public static final String CONTACT_FILTER_TYPE_BUSINESS = "business";
    public static final String CONTACT_FILTER_TYPE_DEPARTMENT = "department";
    public static final String CONTACT_FILTER_TYPE_ROLE = "role";
    public static final String CONTACT_FILTER_TYPE_UNIT = "unit";

    /**
     * ACCEPT_EXPENSE starts with ACCEPTED, so a contains or startsWith check for ACCEPTED also
     * matches it; use equals to tell them apart.
     */
    public static final String ACCEPTED = "ACCEPTED";
    public static final String ACCEPT_EXPENSE = "ACCEPTED-ex";
    public static final String REJECT_EXPENSE = "REJECTED-ex";
}
