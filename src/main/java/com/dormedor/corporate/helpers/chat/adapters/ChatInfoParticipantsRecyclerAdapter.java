/*
 * Shows the participants of a chat in a list, with one special row, any participant whose id is 0,
 * drawn as an add button. Each bind sets every view state in both branches, so a recycled row
 * carries nothing over from its last use. Taps go back to the caller through ItemActionListener as
 * an Object array holding an action string and then the row position: "add_participant" from the
 * add row and "open_menu" from the menu icon. The menu is shown and answers only in an editable
 * list, on a row that is not the user whose id is stored under "user_id" in AppPreferences.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import image.ImageLoader;
import app.prefs2.AppPreferences;

import java.util.List;

public class ChatInfoParticipantsRecyclerAdapter extends RecyclerView.Adapter<ChatInfoParticipantsRecyclerAdapter.ChatInfoParticipantsViewHolder> {

    // context
    private Context context;

    // item action listener
    private ItemActionListener listener;

    /**
     * When false, no row shows the participant menu and menu taps send nothing.
     */
    private boolean editable;

    // data list
    private List<SelectedParticipantsModel> participants;
    private ImageLoader prefsHelper;
    private AppPreferences userSession;

    public ChatInfoParticipantsRecyclerAdapter(Context context, boolean editable, List<SelectedParticipantsModel> participants, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.editable = editable;
        this.participants = participants;
        prefsHelper = new ImageLoader(context);
        userSession = AppPreferences.getInstance(context);
    }

    /**
     * Receives row actions as {action, position}, and callers read the array by index.
     */
    public interface ItemActionListener {
        void onAction(Object[] args);
    }

    @Override
    public ChatInfoParticipantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatInfoParticipantsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_info_participants, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatInfoParticipantsViewHolder holder, int position) {
        holder.bind(participants.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    class ChatInfoParticipantsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_chat_info_image)
        ImageView image;

        @BindView(R.id.item_chat_info_title)
        TextView title;

        @BindView(R.id.item_chat_info_rights)
        TextView rights;

        @BindView(R.id.item_chat_info_menu)
        ImageView menu;

        private ChatInfoParticipantsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every bind, so its branches must fully restyle the row: the add row and
         * participant rows share one view type and swap holders freely.
         */
        void bind(SelectedParticipantsModel participant, int position, ItemActionListener listener) {
            // an id of 0 marks the "add participant" row
            if (participant.getId() == 0) {
                ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                image.setPadding(30, 30, 30, 30);
                image.setImageResource(R.drawable.icon_plus);
                title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                rights.setVisibility(View.GONE);
                menu.setVisibility(View.GONE);
                title.setText(context.getString(R.string.add_channel_participants_title));
            } else {
                // Undoes the tint and padding set for the add row, since a holder last used for
                // that row can be rebound to a participant.
                ImageViewCompat.setImageTintList(image, null);
                image.setPadding(0, 0, 0, 0);
                image.setImageResource(R.drawable.ic_default_contact);
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                rights.setVisibility(View.VISIBLE);
                menu.setVisibility(View.VISIBLE);
                title.setText(participant.getName());
                // The current user never gets a menu on their own row, even in an editable list.
                // For example, with user_id 7 the row of participant 7 hides it.
                if (editable && participant.getId() != userSession.getInt("user_id")) {
                    menu.setVisibility(View.VISIBLE);
                } else {
                    menu.setVisibility(View.GONE);
                }
                // Rights value 1 reads as write and 2 as admin. Any other value, including 0 or a
                // negative number, reads as read-only.
                switch (participant.getUserRights()) {
                    case 1: rights.setText(R.string.user_right_write); break;
                    case 2: rights.setText(R.string.user_right_admin); break;
                    default: rights.setText(R.string.user_right_read); break;
                }
            }
            // Listeners are replaced on each bind and capture this bind's position, not a live
            // adapter position.
            itemView.setOnClickListener(v -> handleAddClick(participant, listener, position, v));
            menu.setOnClickListener(v -> handleMenuClick(participant, listener, position, v));
        }

        private void handleMenuClick(SelectedParticipantsModel participant, ItemActionListener listener, int position, View v) {
            // Rechecks the same rules that set the menu's visibility, so the action fires only for
            // another user's row in an editable list.
            if (participant.getId() != 0 && editable && participant.getId() != userSession.getInt("user_id")) {
                listener.onAction(new Object[]{"open_menu", position});
            }
        }

        private void handleAddClick(SelectedParticipantsModel participant, ItemActionListener listener, int position, View v) {
            // Taps on ordinary participant rows do nothing, and only the add row reports.
            if (participant.getId() == 0) {
                listener.onAction(new Object[]{"add_participant", position});
            }
        }
    }
}
