/*
 * Shows a system notice in a chat list, replacing the current user's own name with "You" when that
 * user sent the message.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import app.prefs2.AppPreferences;
import ui.chat.MessageAdapter;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView systemText;
    private Context context;
    private AppPreferences userDb;
    public SystemMessageViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;

        systemText = itemView.findViewById(R.id.message_system);
        userDb = AppPreferences.getInstance(context);
    }

    public void bind(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {
        String text = message.getMessageText();
        // When the sender id equals the stored user_id, every occurrence of the stored first name,
        // a space and the surname is replaced with "You"; any other spelling of the name stays as
        // it is.
        if(message.getSender_id() == userDb.getInt("user_id")){
            String old_item = userDb.getString("user_name") + " " + userDb.getString("user_sur_name");
            String new_item = "You";
            text = message.getMessageText().replace(old_item, new_item);
        }

        systemText.setText(text);
    }
}
