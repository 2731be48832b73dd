/*
 * Lists the contacts chosen for a new channel, showing each name with a remove icon. A tap on that
 * icon goes to the caller's ItemActionListener as {"remove", position, contact}. The adapter
 * itself never changes the list, so the caller must remove the item and notify the adapter.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ContactModel;

import image.ImageLoader;

import java.util.List;

public class ComposeChannelParticipantsRecyclerAdapter extends RecyclerView.Adapter<ComposeChannelParticipantsRecyclerAdapter.ComposeChannelParticipantsViewHolder> {

    // context
    private Context context;

    // item action listener
    private ItemActionListener listener;

    // data list
    private List<ContactModel> contacts;
    private ImageLoader prefsHelper;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show after a
     * notify call.
     */
    public ComposeChannelParticipantsRecyclerAdapter(Context context, List<ContactModel> contacts, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.contacts = contacts;
        prefsHelper = new ImageLoader(context);
    }

    /**
     * Callers read the array by index: the action string first, then the position, then the
     * contact.
     */
    public interface ItemActionListener {
        void onAction(Object[] args);
    }

    @Override
    public ComposeChannelParticipantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComposeChannelParticipantsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_channel_participants, parent, false));
    }

    @Override
    public void onBindViewHolder(ComposeChannelParticipantsViewHolder holder, int position) {
        holder.bind(contacts.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ComposeChannelParticipantsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_compose_channel_image)
        ImageView image;

        @BindView(R.id.item_compose_channel_title)
        TextView title;

        @BindView(R.id.item_compose_channel_remove)
        ImageView remove;

        private ComposeChannelParticipantsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the title text and the remove listener are set here. The listener is replaced on
         * each bind, so a recycled holder reports the contact and position of its current row.
         */
        void bind(ContactModel contact, int position, ItemActionListener listener) {
            title.setText(contact.getContactName());
            remove.setOnClickListener(v -> handleRemoveClick(listener, position, contact, v));
        }

        private void handleRemoveClick(ItemActionListener listener, int position, ContactModel contact, View v) {
            // Sending the contact as well as the position lets the caller find the item without
            // relying on the position alone.
            listener.onAction(new Object[]{"remove", position, contact});
        }
    }
}
