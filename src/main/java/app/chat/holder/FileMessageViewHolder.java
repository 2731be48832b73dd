/*
 * Binds one chat message that carries documents into a list row, showing the sender name, the
 * formatted time, an optional date header and a block of text that lists the files. The
 * constructor looks up the child views once for each row view. bindFileMessage runs every time the
 * row is reused, so every view state it sets is set on both branches. Taps and long presses go to
 * the adapter's listener as action strings, together with the row's position.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageFileModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import app.utils.CommonUtils;
import ui.chat.MessageAdapter;

/**
 * Message row for documents (type 5): the sender, the time, an optional date header and the names
 * of the attached files. A tap asks the screen to open the files, a long press for message info.
 */
public class FileMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameText, timeText, fileNameText, dateText;
    private RelativeLayout dateLayout;
    private Context context;

    public FileMessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);
        fileNameText = itemView.findViewById(R.id.messageFileName);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        dateText = itemView.findViewById(R.id.message_date);
    }

    /**
     * Call this on every bind, because a recycled row still holds the text, visibility and
     * listeners of its previous message. Both lambdas capture position as it is at this bind.
     */
    public void bindFileMessage(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        timeText.setText(CommonUtils.formatTime(message.getTime()));

        // Visibility is set on both branches, so a recycled row that showed a date header for an
        // earlier message hides it again.
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        // One line per document; a document without a name shows its type instead.
        StringBuilder names = new StringBuilder();
        // Lines follow the iteration order of the documents map. For example, a document named
        // "a.pdf" followed by an unnamed one of type "docx" gives the text "a.pdf\ndocx".
        for (MessageFileModel file : message.getDocuments().values()) {
            if (names.length() > 0) names.append('\n');
            String name = file.getDocumentName();
            names.append(name != null && name.length() > 0 ? name : file.getDocumentType());
        }
        // With no documents the builder stays empty, and the message's own text is shown instead.
        fileNameText.setText(names.length() > 0 ? names.toString() : message.getMessageText());

        // Each bind replaces both listeners, so a tap always reports the position of the current
        // bind.
        itemView.setOnClickListener(view -> listener.onItemAction("chat_file_view", position));
        itemView.setOnLongClickListener(view -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }
}
