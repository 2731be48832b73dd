/*
 * Lists quantity records as location rows with a radio mark and a case-insensitive name filter. A
 * tap reports "select" with the record's own index and its position in the filtered list.
 * updateSelection then moves the active flag in both lists and redraws the affected rows.
 * filteredRecords holds the same record objects as records, so a flag set through either list
 * shows in both. Each published filter result resets selectedSubIndex and is passed to the
 * listener as "update_character_list".
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.warehouse.data.QuantityRecord;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;
import java.util.List;

public class TransferLocationRecyclerAdapter extends RecyclerView.Adapter<TransferLocationRecyclerAdapter.TransferLocationViewHolder> implements Filterable {

    private LocationListener listener;
    private Context context;


    /**
     * Full list as given; filtering reads it, and updateSelection indexes it with selectedIndex.
     */
    private List<QuantityRecord> records;
    private List<QuantityRecord> filteredRecords;

    private String filterText;
    /**
     * Both indexes use -1 for no marked row; selectedIndex points into records and
     * selectedSubIndex points into filteredRecords.
     */
    private int selectedIndex = -1;
    private int selectedSubIndex = -1;

    public TransferLocationRecyclerAdapter(Context context, List<QuantityRecord> stocks, LocationListener listener) {
        this.context = context;
        this.listener = listener;
        this.records = stocks;
        this.filteredRecords = stocks;
        filterText = "";
    }

    @Override
    public TransferLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.item_transfer_location, parent, false);
        return new TransferLocationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransferLocationViewHolder holder, int position) {
        holder.bind(filteredRecords.get(position), position, listener);
    }

    // Moves the active mark in the full list to selectedIndex and in the filtered list to selectedSubIndex.
    public void updateSelection(String action, int selectedIndex, int selectedSubIndex) {
        // Moving from index 2 to 5 clears record 2 and redraws it, then marks record 5 and redraws
        // it; passing the same index again changes nothing.
        if (selectedIndex != this.selectedIndex) {
            if (this.selectedIndex != -1) {
                records.get(this.selectedIndex).setActive(false);
                notifyItemChanged(this.selectedIndex);
            }
            this.selectedIndex = selectedIndex;
            // The listener hears the new full-list index before the record is marked.
            listener.onAction(new Object[]{"update_selection", selectedIndex});
            // The new index must lie within records, since get throws for -1 or for an index past
            // the end.
            records.get(this.selectedIndex).setActive(true);
            notifyItemChanged(this.selectedIndex);
        }
        // The filtered mark is handled on its own; because both lists share record objects, this
        // may set the flag on a record that is already marked.
        if (selectedSubIndex != this.selectedSubIndex) {
            if (this.selectedSubIndex != -1) {
                filteredRecords.get(this.selectedSubIndex).setActive(false);
                notifyItemChanged(this.selectedSubIndex);
            }
            this.selectedSubIndex = selectedSubIndex;
            filteredRecords.get(this.selectedSubIndex).setActive(true);
            notifyItemChanged(this.selectedSubIndex);
        }
    }

    // Forgets the marked rows, as when the list is refilled with records none of which is marked.
    public void clearSelection() {
        // Only the indexes are reset: records keep their active flags, and no row is redrawn.
        selectedIndex = -1;
        selectedSubIndex = -1;
    }

    @Override
    public int getItemCount() {
        return filteredRecords.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                filterText = charSequence.toString();
                List<QuantityRecord> result;

                if (filterText.isEmpty()) {
                    // An empty query makes filteredRecords the full list itself.
                    result = records;
                } else {
                    List<QuantityRecord> filteredList = new ArrayList<>();
                    for (QuantityRecord stock: records) {
                        if (stock.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            // The filtered list holds references to the same records, not copies.
                            filteredList.add(stock);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredRecords = (ArrayList<QuantityRecord>) filterResults.values;
                // The old sub-index belongs to the previous filter result, so it is dropped before
                // the rows redraw.
                selectedSubIndex = -1;
                notifyDataSetChanged();
                // The listener gets the new visible list after the rows are refreshed.
                listener.onAction(new Object[]{"update_character_list", filterResults.values});
            }
        };
    }

    class TransferLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_transfer_location_radio) MaterialRadioButton radio;
        @BindView(R.id.item_transfer_location_title) TextView title;
        @BindView(R.id.item_transfer_location_description) TextView description;

        private TransferLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(QuantityRecord data, int position, LocationListener listener) {
            // The radio state comes from the record's active flag, which updateSelection's setActive
            // is expected to change.
            radio.setChecked(data.isActive());
            title.setText(data.getName());
            // Every row shows the same literal description.
            description.setText("Available");
            // The record and position are captured at each bind; after a new filter result, the
            // rebind supplies the new position.
            itemView.setOnClickListener(view -> dispatchSelect(listener, data, position, view));
        }

        private static void dispatchSelect(LocationListener listener, QuantityRecord data, int position, View v) {
            // Sends the record's index and its position in the filtered list, not in the full
            // list.
            listener.onAction(new Object[]{"select", data.getIndex(), position});
        }
    }

    public interface LocationListener {
        void onAction(Object[] data);
    }
}
