/*
 * Shows inventory records in a RecyclerView, each row with its bill slip id, date, the first store
 * entity's phone and address, an item count, and an expandable nested list of cart products. Each
 * Inventory's finalized flag doubles as its expanded state: toggleExpanded flips the tapped row's
 * flag, clears it on every other row so at most one row stays open, then rebinds all rows. The
 * filter copies the unfiltered list into allItems on its first run and from then on matches only
 * against that copy. It swaps each result into items, which getItemCount and onBindViewHolder
 * read.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.Inventory;

import java.util.ArrayList;

public class InventoryListAdapter extends RecyclerView.Adapter<InventoryListAdapter.InventoryViewHolder> implements Filterable {

    /**
     * Rows currently shown; publishResults replaces it with each filter result, so after filtering
     * it is no longer the list given to the constructor.
     */
    private ArrayList<Inventory> items;
    /**
     * Snapshot of the full list, null until the first filter run; every later filter reads only
     * this copy, so records added to the original list after that run are not searched.
     */
    private ArrayList<Inventory> allItems;
    private Context context;
    /**
     * Reassigned on every bind to the nested adapter of the row just bound; it holds no per-row
     * state.
     */
    private CartProductListAdapter productAdapter;


    public InventoryListAdapter(ArrayList<Inventory> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public InventoryListAdapter.InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_item, parent, false);
        return new InventoryListAdapter.InventoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryListAdapter.InventoryViewHolder holder, final int position) {

        holder.orderIdText.setText(items.get(position).getBillSlipId());
        holder.dateTimeText.setText(items.get(position).getInventoryDateTime());

        // A record with no store entities clears the phone and address views of the recycled
        // view.
        if (items.get(position).getStoreEntities().size() > 0) {
            holder.customerNameText.setText(items.get(position).getStoreEntities().get(0).getPhone());
            holder.orderPlaceText.setText(items.get(position).getStoreEntities().get(0).getAddress());
        } else {
            holder.customerNameText.setText("");
            holder.orderPlaceText.setText("");
        }

        // position is the index at bind time, and toggleExpanded uses it directly as an index into
        // items.
        holder.moreIcon.setOnClickListener(v -> toggleExpanded(position, v));
        // Counts cart product lines, not summed quantities: three lines of any quantity show "3
        // items".
        holder.totalPriceText.setText(items.get(position).getCartProducts().size() + " items");
        // True shows the nested list and turns the arrow icon 180 degrees; false hides the list
        // and resets the arrow.
        holder.orderedProductsList.setVisibility(items.get(position).isFinalized() ? View.VISIBLE : View.GONE);
        holder.moreIcon.setRotation(items.get(position).isFinalized() ? 180 : 0);
        holder.orderedProductsList.setHasFixedSize(true);
        holder.orderedProductsList.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter is built on every bind with an empty action callback, so actions
        // from the nested rows have no effect here.
        productAdapter = new CartProductListAdapter(context, items.get(position).getCartProducts(), "previous_inventory_item", (action, o) ->{

        });
        holder.orderedProductsList.setAdapter(productAdapter);
    }

    private void toggleExpanded(int position, View view) {

        // Example: with rows 0 to 2 and row 1 open, tapping row 1 closes it and leaves all rows
        // closed; tapping row 2 instead opens row 2 and closes row 1.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                boolean expanded = items.get(i).isFinalized();
                items.get(i).setFinalized(!expanded);
            } else {
                items.get(i).setFinalized(false);
            }
        }
        // A full rebind is used because up to two rows change: the previously open row and the
        // tapped one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new InventoryFilter();
    }

    private class InventoryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Keep a copy of the unfiltered list the first time a filter runs
            if (allItems == null) {
                // Filter runs performFiltering on a worker thread; the snapshot is taken while
                // holding the lock of the current items list.
                synchronized (items) {
                    allItems = new ArrayList<>(items);
                }
            }

            // A null or empty query returns a fresh copy of the snapshot rather than the snapshot
            // itself, so later changes to items cannot alter allItems.
            if (constraint == null || constraint.length() == 0) {
                synchronized (items) {
                    ArrayList<Inventory> list = new ArrayList<>(allItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                ArrayList<Inventory> sourceItems = allItems;
                final int count = sourceItems.size();
                final ArrayList<Inventory> newValues = new ArrayList<>();
                // Matching is a case-insensitive substring test on bill slip id, date/time, order
                // status, the first store entity's phone or address (only when there is one), and
                // the store entity count as a decimal string; e.g. the query "1" matches a record
                // with 1 or 10 store entities.
                String constraintString = constraint.toString().toLowerCase();
                for (int i = 0; i < count; i++) {
                    if (sourceItems.get(i).getBillSlipId().toLowerCase().contains(constraintString) ||
                            sourceItems.get(i).getInventoryDateTime().toLowerCase().contains(constraintString) ||
                            sourceItems.get(i).getOrderStatus().toLowerCase().contains(constraintString) ||
                            (!sourceItems.get(i).getStoreEntities().isEmpty() &&
                                    (sourceItems.get(i).getStoreEntities().get(0).getPhone().toLowerCase().contains(constraintString) ||
                                    sourceItems.get(i).getStoreEntities().get(0).getAddress().toLowerCase().contains(constraintString))) ||
                            String.valueOf(sourceItems.get(i).getStoreEntities().size()).contains(constraintString)
                    ) {
                        newValues.add(sourceItems.get(i));
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Expansion flags live on the Inventory objects, so an open row stays open if it
            // passes the filter.
            items = (ArrayList<Inventory>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches each row's views, looked up once by id when the row is created.
     */
    static class InventoryViewHolder extends RecyclerView.ViewHolder {

        TextView orderIdText, dateTimeText, customerNameText, totalPriceText, orderPlaceText;
        LinearLayout parentLayout;
        private ImageView moreIcon;
        RecyclerView orderedProductsList;

        InventoryViewHolder(View view) {
            super(view);

            orderIdText = view.findViewById(R.id.orderIdText);
            dateTimeText = view.findViewById(R.id.transactionDateTimeText);
            customerNameText = view.findViewById(R.id.customerNameText);
            totalPriceText = view.findViewById(R.id.totalPriceText);
            orderPlaceText = view.findViewById(R.id.orderPlaceText);
            parentLayout = view.findViewById(R.id.transactionParentLayout);
            moreIcon = view.findViewById(R.id.more_icon);
            orderedProductsList = view.findViewById(R.id.orderedProductsList);
        }
    }
}
