/*
 * Shows attachment choices as rows of titled buttons, drawing the selected ones with a dark
 * background and white text. RecyclerView inflates each row in onCreateViewHolder and fills it in
 * onBindViewHolder from the item at that index. Selection lives in each AttachmentSelectionModel.
 * A tap only reports "select" with the position to the AttachmentListener, which must change the
 * models and notify the adapter before the look changes.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.AttachmentSelectionModel;

import java.util.List;

public class AttachmentSelectionRecyclerAdapter extends RecyclerView.Adapter<AttachmentSelectionRecyclerAdapter.SelectionViewHolder> {

    /**
     * bind needs this field to resolve colors and drawables, and the holder is an inner class so
     * that it can read it.
     */
    private Context context;
    private AttachmentListener listener;
    /**
     * Kept as given rather than copied, so the size and the selected flags are read fresh on each
     * bind.
     */
    private List<AttachmentSelectionModel> items;

    public AttachmentSelectionRecyclerAdapter(Context context, List<AttachmentSelectionModel> items, AttachmentListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_chat_selection, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_selection_view_group)
        ConstraintLayout viewGroup;
        @BindView(R.id.item_selection_title)
        TextView title;

        void bind(AttachmentSelectionModel selectionModel, int position, final AttachmentListener listener) {
            title.setText(selectionModel.getTitle());

            // Each branch sets both the text color and the background, so a recycled row never
            // keeps the look of the item it showed before.
            if (selectionModel.isSelected()) {
                title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }

            // The lambda keeps this bind's position, and that value holds until the row is bound
            // again.
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        //region Private Constructors -------------------------------------------------------------
        private SelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //endregion

        //region Private Static Methods -----------------------------------------------------------
        private void onItemClick(final AttachmentListener listener, int position, View view) {
            // The data passed is the row position as an Integer.
            listener.onAction("select", position);
        }
        //endregion
    }

    public interface AttachmentListener {
        void onAction(String action, Object data);
    }
}
