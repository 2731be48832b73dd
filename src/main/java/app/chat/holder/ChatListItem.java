/*
 * Binds a channel row and keeps the bound channel so the swipe callback can ask about it later.
 * bind must run before canManage, isActive or isArchived, because they read that field. The static
 * helpers lastMessage, showTitle and showUnread are shared with ChannelItemViewHolder, so changing
 * them also changes direct-message rows. The current user is always looked up through the user_id
 * preference.
 */
package app.chat.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import java.util.Locale;

import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import ui.chat.ChannelActions;

/**
 * Row for a channel (category 1) in the chat list: initials, name (with the search text
 * highlighted), status icon, last message, time and the current user's unread count. A tap opens
 * the channel; app.swipe.SwipeActionCallback asks canManage/isActive/isArchived.
 */
public class ChatListItem extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * The last channel passed to bind; null until the first bind.
     */
    private ChannelModel channel;
    private TextView titleText, timeText, descriptionText, unreadCountText, initialText;
    private ImageView initialBackground;
    private AppPreferences session;

    public ChatListItem(View itemView, Context context) {
        super(itemView);
        this.context = context;

        titleText = itemView.findViewById(R.id.item_chat_channel_title);
        timeText = itemView.findViewById(R.id.item_chat_channel_time);
        descriptionText = itemView.findViewById(R.id.item_chat_channel_description);
        unreadCountText = itemView.findViewById(R.id.item_chat_channel_unread_count);
        initialText = itemView.findViewById(R.id.item_chat_channel_initial);
        initialBackground = itemView.findViewById(R.id.item_chat_channel_initial_bg);

        session = AppPreferences.getInstance(context);
    }

    public void bind(ChannelModel channel, final int position, String filterKey, final ChannelActions.ChannelActionListener listener) {
        // Stored first, so swipe queries always match what this row now shows.
        this.channel = channel;

        ImageViewCompat.setImageTintList(initialBackground, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
        initialText.setText(CommonUtils.getInitials(channel.getDisplayChannelName()));

        showTitle(titleText, channel.getDisplayChannelName(), filterKey);

        // Status 0 shows the inactive icon and 1 the active icon. Any other value, such as 2 for
        // archived, clears the drawables, which also resets a reused row.
        if (channel.getChannelStatus() == 0) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_channel_inactive, 0);
        } else if (channel.getChannelStatus() == 1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_channel_active, 0);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        descriptionText.setText(lastMessage(channel));
        timeText.setText(CommonUtils.timeAgoShort(channel.getLastUpdate()));
        showUnread(unreadCountText, channel, session.getInt("user_id"));

        // The position is the one captured at bind time.
        itemView.setOnClickListener(view -> listener.onItemAction(new Object[]{"select_channel", position, channel}));
    }

    /** Only a participant with rights 2 (admin) may open, close or archive the channel. */
    public boolean canManage() {
        // Participants are keyed by the user id as text, for example "42". A user missing from the
        // map cannot manage the channel.
        SelectedParticipantsModel me = channel.getSelectedParticipants().get(String.valueOf(session.getInt("user_id")));
        return me != null && me.getUserRights() == 2;
    }

    public boolean isArchived() {
        return channel.getChannelStatus() == 2;
    }

    public boolean isActive() {
        return channel.getChannelStatus() == 1;
    }

    /** "Sender: text", or just the text when the sender is unknown; "" before any message. */
    static String lastMessage(ChannelModel channel) {
        String text = channel.getLastMessage() != null ? channel.getLastMessage() : "";
        String sender = channel.getLastMessageSenderName();
        // Both sender and text must be non-empty for a prefix. Sender S with text hi gives "S:
        // hi", a null sender gives "hi", and a null message gives "" even when a sender is set.
        return sender != null && sender.length() > 0 && text.length() > 0 ? sender + ": " + text : text;
    }

    /** Highlights the first match of the search text, case-insensitively. */
    static void showTitle(TextView view, String title, String filterKey) {
        // The query and the title are both lowercased with the default locale, so they compare
        // alike.
        String query = filterKey.toLowerCase(Locale.getDefault());
        int start = title.toLowerCase(Locale.getDefault()).indexOf(query);
        // Skips highlighting when the query is empty or absent. It also skips when lowercasing
        // changed the title's length, since the match index would then not line up with the
        // original text. Example: title Sales Team with filter team gives start 6 and highlights
        // indices 6 to 10.
        if (query.length() > 0 && start >= 0 && title.toLowerCase(Locale.getDefault()).length() == title.length()) {
            Spannable span = new SpannableString(title);
            span.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(span, TextView.BufferType.SPANNABLE);
        } else {
            view.setText(title);
        }
    }

    /** The user's own unread count; zero hides the badge. */
    static void showUnread(TextView view, ChannelModel channel, int userId) {
        SelectedParticipantsModel me = channel.getSelectedParticipants().get(String.valueOf(userId));
        // A missing participant entry counts as zero unread, which hides the badge.
        int unread = me != null ? me.getUnreadMessageCount() : 0;
        if (unread > 0) {
            view.setText(String.valueOf(unread));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
