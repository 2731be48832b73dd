/*
 * Fills one chat row from a MessageModel with the sender name, the message text, the formatted
 * time and, only when the model asks for it, a date header. The constructor looks up the views
 * once. Each bind call then rewrites the text fields and the date layout's visibility for the
 * message at hand. A long press on the row reports a "message_info" action with the row's position
 * to the adapter's listener.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import app.utils.CommonUtils;

import ui.chat.MessageAdapter;

public class PlainMessageViewHolder extends RecyclerView.ViewHolder {

    // declare components
    private TextView
            userNameText,
            messageTimeText,
            messageText,
            dateText;
    private ImageView tickSign;
    private RelativeLayout dateLayout;
    private Context context;

    /**
     * Keeps the context and looks up each child view once, so bind only sets values and does no
     * lookups.
     */
    public PlainMessageViewHolder(View view, Context context) {
        super(view);
        this.context = context;

        userNameText = view.findViewById(R.id.userNameText);
        messageTimeText = view.findViewById(R.id.messageTimeText);
        messageText = view.findViewById(R.id.userMessageText);
        tickSign = view.findViewById(R.id.tickSign);
        dateLayout = view.findViewById(R.id.dateLayout);
        dateText = view.findViewById(R.id.message_date);
    }

    // to bind data to UI
    public void bind(MessageModel message, int position, MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        messageText.setText(message.getMessageText());
        messageTimeText.setText(CommonUtils.formatTime(message.getTime()));

        // when date need to indicate
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            // Holders are reused, so the header is hidden explicitly; otherwise a row that once
            // showed a date would keep it for a later message.
            dateLayout.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so the lambda always carries the position this
        // holder was last bound to.
        itemView.setOnLongClickListener(view -> onMessageInfoLongClick(listener, position, view));
    }

    /**
     * Returning true marks the long press as handled, so no normal click follows it.
     */
    private static boolean onMessageInfoLongClick(MessageAdapter.MessageActionListener listener, int position, View view) {
        listener.onItemAction(new Object[]{"message_info", position});
        return true;
    }
}
