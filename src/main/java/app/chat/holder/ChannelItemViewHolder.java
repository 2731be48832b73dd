/*
 * Binds one direct-message row. It finds the other participant's name, then reuses ChatListItem's
 * static helpers for the highlighted title, the last-message line and the unread badge. The
 * current user id is read from AppPreferences on every bind, so a changed login shows on the next
 * bind. A tap sends "select_dm" with the bind-time position and the channel.
 */
package app.chat.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import java.util.Map;

import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import ui.chat.ChannelActions;

/**
 * Row for a direct message (category 2) in the chat list: it is named after the other
 * participant, like ChannelActions' search does, and shows the last message, time and unread
 * count. A tap opens the conversation.
 */
public class ChannelItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView titleText, timeText, descriptionText, unreadCountText, initialText;
    private ImageView initialBackground;
    private AppPreferences session;

    public ChannelItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        titleText = itemView.findViewById(R.id.item_chat_dm_title);
        timeText = itemView.findViewById(R.id.item_chat_dm_time);
        descriptionText = itemView.findViewById(R.id.item_chat_dm_description);
        unreadCountText = itemView.findViewById(R.id.item_chat_dm_unread_count);
        initialText = itemView.findViewById(R.id.item_chat_dm_initial);
        initialBackground = itemView.findViewById(R.id.item_chat_dm_initial_bg);

        session = AppPreferences.getInstance(context);
    }

    public void bindChannel(ChannelModel channel, final int position, String filterKey, final ChannelActions.ChannelActionListener listener) {
        // user_id is read as an int and compared as text, because participant keys are strings.
        int userId = session.getInt("user_id");

        String name = "";
        // Takes the name of any participant whose key is not the user's id. If several qualify,
        // the last one iterated wins. With only the user present, name stays empty, so the
        // initials and title are built from it.
        for (Map.Entry<String, SelectedParticipantsModel> entry : channel.getSelectedParticipants().entrySet()) {
            if (!String.valueOf(userId).equalsIgnoreCase(entry.getKey())) {
                name = entry.getValue().getName();
            }
        }

        // The tint is reapplied on every bind, so a reused row always gets the primary color.
        ImageViewCompat.setImageTintList(initialBackground, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
        initialText.setText(CommonUtils.getInitials(name));
        ChatListItem.showTitle(titleText, name, filterKey);
        descriptionText.setText(ChatListItem.lastMessage(channel));
        timeText.setText(CommonUtils.timeAgoShort(channel.getLastUpdate()));
        ChatListItem.showUnread(unreadCountText, channel, userId);

        itemView.setOnClickListener(view -> listener.onItemAction(new Object[]{"select_dm", position, channel}));
    }
}
