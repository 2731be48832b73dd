/*
 * Lists chosen channels, each with its display name and a close icon, and reports removal taps.
 * RecyclerView inflates rows in onCreateViewHolder and fills them in onBindViewHolder from the
 * channel at that position. Tapping the close icon calls the listener with "remove" and the row
 * position. The adapter never changes its own list, so a row stays until that list is changed and
 * the adapter is notified.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;

import java.util.List;

public class SelectChannelRecyclerAdapter
        extends RecyclerView.Adapter<SelectChannelRecyclerAdapter.SelectChannelViewHolder> {

    private SelectChannelListener listener;
    private List<ChannelModel> channels;

    public SelectChannelRecyclerAdapter(List<ChannelModel> channels,
                                        SelectChannelListener listener) {
        this.listener = listener;
        this.channels = channels;
    }

    @Override
    public SelectChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_channel, parent, false);
        return new SelectChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectChannelViewHolder holder, int position) {
        holder.bind(channels.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public interface SelectChannelListener {
        void onAction(String action, Object object);
    }

    static class SelectChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_channel_close)
        ImageView remove;
        @BindView(R.id.item_select_channel_title)
        TextView name;

        private SelectChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ChannelModel channel, int position, SelectChannelListener listener) {
            name.setText(channel.getDisplayChannelName());

            // Only the close icon is clickable. The lambda keeps the position from this bind until
            // a later bind replaces it.
            remove.setOnClickListener((v) -> onRemoveClick(listener, position, v));
        }

        private static void onRemoveClick(SelectChannelListener listener, int position, View v) {
            // The object is the position as an Integer, not the ChannelModel.
            listener.onAction("remove", position);
        }

    }
}
