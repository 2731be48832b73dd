/*
 * Shows a list of selectable options for composing a chat, drawing each as a button-like row whose
 * colours depend on its model's selected flag. Taps go to SelectionListener as "select" with the
 * row position. The adapter changes no flags itself, so the caller must update the models and
 * notify the adapter before the colours change.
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
import com.dormedor.corporate.helpers.chat.models.ComposeChatSelectionModel;

import java.util.List;

public class ComposeChatSelectionRecyclerAdapter extends RecyclerView.Adapter<ComposeChatSelectionRecyclerAdapter.SelectionViewHolder> {

    // context
    private Context context;

    // item select listener
    private SelectionListener listener;

    // data list
    private List<ComposeChatSelectionModel> selections;

    /**
     * The list is kept by reference, so the caller's later changes to it show after a notify call.
     */
    public ComposeChatSelectionRecyclerAdapter(Context context, List<ComposeChatSelectionModel> selections, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.selections = selections;
    }

    /**
     * data carries the row position as an Integer, boxed from the int in handleClick.
     */
    public interface SelectionListener {
        void onSelect(String action, Object data);
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_chat_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.bind(selections.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return selections.size();
    }

    class SelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_selection_view_group)
        ConstraintLayout viewGroup;

        @BindView(R.id.item_selection_title)
        TextView title;

        private SelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ComposeChatSelectionModel composeChatSelectionModel, int position, SelectionListener listener) {
            title.setText(composeChatSelectionModel.getTitle());
            // Both branches set text colour and background, so a recycled row never keeps the look
            // of its previous option.
            if (composeChatSelectionModel.isSelected()) {
                title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }
            // The listener is replaced on each bind and captures this bind's position.
            itemView.setOnClickListener(v -> handleClick(listener, position, v));
        }

        private void handleClick(SelectionListener listener, int position, View v) {
            // The action name sent from here is always "select".
            listener.onSelect("select", position);
        }
    }
}
