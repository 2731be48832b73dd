/*
 * Shows a list of labelled flags as tappable rows, and marks the selected ones with white text on
 * a dark background. The adapter reads the caller's list on every count and bind. Each row's click
 * reports the action "select" and the row's position to the SelectionListener. The adapter itself
 * never changes any flag's selected state.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.warehouse.data.LabelledFlag;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

public class CreateTransferSelectionRecyclerAdapter extends RecyclerView.Adapter<CreateTransferSelectionRecyclerAdapter.SelectionViewHolder> {

    private SelectionListener listener;
    private List<LabelledFlag> items;
    private Context context;

    public CreateTransferSelectionRecyclerAdapter(Context context, List<LabelledFlag> items, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.item_create_transfer_selection, parent, false);
        return new SelectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SelectionViewHolder holder, final int position) {
        // The position passed on is the adapter position at bind time, and the row's click later
        // reports that same value.
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_selection_view_group) ConstraintLayout viewGroup;
        @BindView(R.id.item_selection_title) TextView title;

        private SelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(LabelledFlag data, int position, final SelectionListener listener) {
            title.setText(data.getLabel());
            // Both branches set the text colour and the background, so a recycled row never keeps
            // the look of a flag it showed before.
            if (data.isSelected()) {
                title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }
            // The listener and position are captured at each bind, so if rows move without a
            // rebind, a tap reports the old position.
            itemView.setOnClickListener(view -> dispatchSelect(listener, position, view));
        }

        private static void dispatchSelect(SelectionListener listener, int position, View v) {
            listener.onItemAction("select", position);
        }
    }

    public interface SelectionListener {
        /**
         * In this adapter, item receives the row position as a boxed Integer.
         */
        void onItemAction(String action, Object item);
    }
}
