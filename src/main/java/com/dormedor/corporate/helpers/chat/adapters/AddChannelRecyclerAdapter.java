/*
 * Shows channels as rows with a display name and a radio button that reflects each ChannelModel's
 * selected flag. RecyclerView inflates a row in onCreateViewHolder and fills it in
 * onBindViewHolder from the channel at that index. A tap only passes the row position to the
 * ChannelListener. The adapter never changes selection itself, so the radio buttons change only
 * after the listener updates the models and notifies the adapter.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;

import java.util.List;

public class AddChannelRecyclerAdapter extends RecyclerView.Adapter<AddChannelRecyclerAdapter.AddChannelViewHolder> {

    private ChannelListener listener;
    /**
     * Used as given, not copied, so the caller's later changes appear after a notify call.
     */
    private List<ChannelModel> channels;

    public AddChannelRecyclerAdapter(List<ChannelModel> channels, ChannelListener listener) {
        this.listener = listener;
        this.channels = channels;
    }

    @Override
    public AddChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_channel, parent, false);
        return new AddChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddChannelViewHolder holder, int position) {
        holder.bind(channels.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * The holder is static, so it cannot reach the adapter's fields, and the listener arrives
     * through bind instead.
     */
    static class AddChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_add_channel_radio)
        RadioButton radio;
        @BindView(R.id.item_add_channel_title)
        TextView name;

        void bind(ChannelModel channel, int position, final ChannelListener listener) {
            name.setText(channel.getDisplayChannelName());
            radio.setChecked(channel.isSelected());

            // The position is captured here and stays as it was until the row is bound again.
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        //region Private Constructors -------------------------------------------------------------
        private AddChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //endregion

        //region Private Static Methods -----------------------------------------------------------
        private static void onItemClick(final ChannelListener listener, int position, View view) {
            // The action string is empty, and data is the row position as an Integer.
            listener.onAction("", position);
        }
        //endregion
    }

    public interface ChannelListener {
        void onAction(String action, Object data);
    }
}
