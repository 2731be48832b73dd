/*
 * Shows a list of QuantityRecord entries as selectable location-type rows and reports taps back to
 * the caller. onCreateViewHolder inflates a row, and the holder's constructor binds its views
 * through ButterKnife. onBindViewHolder hands the record at that position to bind, which sets the
 * name and the active or inactive look. A tap calls the listener with {"select", position}. The
 * adapter never changes a record's active flag itself, so a new selection shows only after the
 * records change and the adapter is notified.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.warehouse.data.QuantityRecord;

public class TransferLocationTypeRecyclerAdapter extends RecyclerView.Adapter<TransferLocationTypeRecyclerAdapter.TransferLocationTypeViewHolder> {

    private Context context;
    /**
     * Stored by reference in the constructor, so changes made to this list elsewhere appear here
     * but need a notify call before the rows redraw.
     */
    private List<QuantityRecord> items;
    private OnItemClickListener listener;

    public TransferLocationTypeRecyclerAdapter(Context context, List<QuantityRecord> items, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public TransferLocationTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_location_type, parent, false);
        return new TransferLocationTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransferLocationTypeViewHolder holder, int positionCondition) {
        // The position goes to bind so that the click handler can report which row was tapped.
        holder.bind(items.get(positionCondition), positionCondition, listener );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Object[] params);
    }

    /**
     * Non-static inner class, so bind can read the adapter's context for colors and drawables.
     */
    class TransferLocationTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.location_type_title)
        TextView title;

        @BindView(R.id.location_type_view_group)
        ConstraintLayout viewGroup;

        private TransferLocationTypeViewHolder(View itemView) {
            super(itemView);
            // Fills title and viewGroup through the matching _ViewBinding class, which is why
            // those fields are package-private and not private.
            ButterKnife.bind(this, itemView);
        }

        void bind(QuantityRecord item, int position, OnItemClickListener listener) {
            title.setText(item.getName());

            // isActive() acts as the selected flag here; both branches set color and background
            // because recycled views keep whatever the previous item set.
            if(item.isActive()){
                // selected
                title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.glossary_character_active_bg));
            }else{
                title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.glossary_character_bg));


            }

            // Each bind replaces the previous listener, so a recycled view reports the position of
            // the record it now shows.
            itemView.setOnClickListener(view -> {
                onConditionClick(listener, position, view);
            });
        }


        /**
         *  callback
         */
        private void onConditionClick(OnItemClickListener listener, int position, View view) {
            // The action name comes first and the row index second, e.g. tapping the third row
            // sends {"select", 2}.
            listener.onItemClick(new Object[] {
                    "select"
                    , position
            });
        }
    }
}
