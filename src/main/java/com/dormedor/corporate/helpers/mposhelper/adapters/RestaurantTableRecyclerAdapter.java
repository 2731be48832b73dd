/*
 * Lists restaurant tables as table_items rows, supports text filtering, and nests a child list
 * under split tables. The full list and the shown list, filteredTables, start out as the same
 * list. The filter searches names and capacities and swaps filteredTables in publishResults before
 * notifyDataSetChanged. Each holder's bind picks a layout from the table's deleted flag and its
 * child count. For split tables it builds a RestaurantChildTableRecyclerAdapter whose actions are
 * forwarded through onChildAction together with the parent position. In all_table mode the child
 * list also gets a swipe helper that reports merge_table.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CategoryNode;

import app.utils.SwipeActionCallback;
import app.utils.TableTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class RestaurantTableRecyclerAdapter extends RecyclerView.Adapter<RestaurantTableRecyclerAdapter.RestaurantTableRecyclerViewHolder>
        implements Filterable
{
    /**
     * Passed on to each child adapter, and decides whether child lists get swipe handling.
     */
    private String tableType;
    private TableActionListener listener;
    private Context context;
    private List<CategoryNode> tables;
    /**
     * The only list that getItemCount and onBindViewHolder read, so positions sent to the listener
     * are positions in the filtered list, not in tables.
     */
    private List<CategoryNode> filteredTables;

    public RestaurantTableRecyclerAdapter(Context context, List<CategoryNode> tables, String tableType, TableActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.tableType = tableType;
        this.tables = tables;
        filteredTables = tables;
    }

    @Override
    public RestaurantTableRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        View pg= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_items, parent, false);
        return new RestaurantTableRecyclerAdapter.RestaurantTableRecyclerViewHolder(pg);
    }

    @Override
    public void onBindViewHolder(RestaurantTableRecyclerViewHolder myViewHolder, int position)
    {
        // The click lambdas capture this position, so after a filter the listener gets the index
        // in the filtered list.
        myViewHolder.bind(filteredTables.get(position), position, listener);
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                String key = charSequence.toString();
                List<CategoryNode> result;
                // An empty key returns the full tables list itself, not a copy.
                if (key.isEmpty())
                    result = tables;
                else
                {
                    List<CategoryNode> filteredList = new ArrayList<>();
                    // The match ignores case and checks the name or the decimal text of the
                    // capacity. Example: key "4" matches capacities 4 and 14 and any name
                    // containing "4".
                    for (CategoryNode table : tables)
                        if (table.getName().toLowerCase().contains(key.toLowerCase())
                                || String.valueOf(table.getCapacity()).toLowerCase().contains(key.toLowerCase()))
                            filteredList.add(table);

                    // The result stays local on the filtering thread; filteredTables is only
                    // assigned in publishResults, right before notifyDataSetChanged runs.
                    result = filteredList;
                }

                // The list travels to publishResults in values; count is left unset.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // Runs on the main thread after performFiltering. The new list replaces the shown
                // one, and the whole list is redrawn, since positions may all have moved.
                filteredTables = (ArrayList<CategoryNode>)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount()
    {
        // Counts only the filtered entries; with no filter applied that is every table.
        return filteredTables.size();
    }

    // one view type per position
    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    public class RestaurantTableRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.table_item_name) TextView name;
        @BindView(R.id.table_item_capacity) TextView capacity;
        @BindView(R.id.table_item_order_count) TextView orderCount;
        @BindView(R.id.table_item_status) TextView status;
        @BindView(R.id.table_item_button) ImageView more;
        @BindView(R.id.table_item_recycler) RecyclerView childRecycler;

        /**
         * Set on every bind; hasSplitOrders reads it.
         */
        private CategoryNode table;
        /**
         * Kept so the next bind of this holder can detach the old helper before attaching a new
         * one.
         */
        private ItemTouchHelper touchHelper;
        /**
         * Kept so the next bind can remove the old decoration from the child list.
         */
        private RecyclerView.ItemDecoration swipeDecoration;

        private RestaurantTableRecyclerViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bind(CategoryNode table, int position, TableActionListener listener)
        {
            // Stored first so hasSplitOrders reflects the most recent bind.
            this.table = table;

            name.setText(table.getName());
            capacity.setText("Max : " + table.getCapacity() + " people");

            // A table not flagged deleted is free or split. A deleted one shows getOrderCount as
            // its order count and getStatus as its status.
            if (!table.isDeleted())
            {
                orderCount.setVisibility(View.GONE);
                // No children means the table is free: the child list and more icon are hidden,
                // and a tap asks for take_order.
                if (table.getChildren().size() == 0)
                {
                    more.setVisibility(View.GONE);
                    childRecycler.setVisibility(View.GONE);
                    status.setText("Free");
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    itemView.setOnClickListener(v -> takeOrderClick(listener, position, v));
                }
                else
                {
                    more.setVisibility(View.VISIBLE);
                    status.setText("Splitted");
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    // Expanded: the child list shows and the more arrow turns 90 degrees.
                    // Collapsed: the list is hidden and the arrow goes back to 0.
                    if (table.isExpanded())
                    {
                        childRecycler.setVisibility(View.VISIBLE);
                        more.setRotation(90);
                    }
                    else
                    {
                        childRecycler.setVisibility(View.GONE);
                        more.setRotation(0);
                    }
                    // Set up whether or not the table is expanded, so every bind replaces the
                    // child adapter with one for the current children.
                    setupChildRecycler(table, position, listener);
                    itemView.setOnClickListener(v -> viewChildClick(listener, position, v));
                }
            }
            else
            {
                orderCount.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
                childRecycler.setVisibility(View.GONE);
                // Example: getOrderCount of 3 gives "Orders : 3".
                orderCount.setText("Orders : " + table.getOrderCount());
                status.setText(table.getStatus());
                status.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                // A tap on a deleted table asks for view_order with its filtered position.
                itemView.setOnClickListener(v -> viewOrderClick(listener, position, v));
            }
        }

        private static void takeOrderClick(TableActionListener listener, int position, View v)
        {
            listener.onAction("take_order", position);
        }

        private static void viewChildClick(TableActionListener listener, int position, View v)
        {
            listener.onAction("view_child", position);
        }

        private static void viewOrderClick(TableActionListener listener, int position, View v)
        {
            listener.onAction("view_order", position);
        }

        /**
         * Needs bind to have run first, since table starts null; true when the last bound table
         * has any children.
         */
        public boolean hasSplitOrders() {
            return table.getChildren().size() != 0;
        }

        private void setupChildRecycler(CategoryNode table, int position, TableActionListener listener)
        {
            // The child adapter gets the table's children list directly. Its lambda adds the
            // parent position, so each child action reaches onChildAction with both indexes.
            RestaurantChildTableRecyclerAdapter childAdapter = new RestaurantChildTableRecyclerAdapter(context, table.getChildren(), tableType,
                    (action, value) -> forwardChildAction(listener, position, action, value));

            // A new vertical layout manager is set on each bind along with the new adapter.
            LinearLayoutManager pgManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            childRecycler.setLayoutManager(pgManager);
            childRecycler.setAdapter(childAdapter);
            // Other table types keep a plain child list with no swipe helper or decoration.
            if (!tableType.equals("all_table")) return;

            // Only onSwiped adds behavior; it reports the child index supplied by the callback
            // together with the parent position.
            TableTouchCallback callback = new TableTouchCallback(tableType, true, new SwipeActionCallback()
            {
                @Override
                public void onSwiped(int pos)
                {
                    super.onSwiped(pos);
                    // Example: if the callback reports child 2 under the table at position 1, the
                    // listener gets merge_table, 1, 2.
                    listener.onChildAction("merge_table", position, pos);
                }

                @Override
                public void onMove(int fromPos, int toPos)
                {
                    // Moves add nothing beyond the base callback.
                    super.onMove(fromPos, toPos);
                }
            });

            // The touch helper and decoration from an earlier bind are removed before new ones
            // are added, so they do not build up when the same holder is bound again.
            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            if (swipeDecoration != null) childRecycler.removeItemDecoration(swipeDecoration);
            // A new helper is bound to the new callback, so swipes report the parent position of
            // the current bind.
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(childRecycler);

            // The decoration hands drawing to callback.onDraw each time the child list draws, so
            // the swipe visuals appear beneath the child rows.
            swipeDecoration = new RecyclerView.ItemDecoration()
            {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
                {
                    callback.onDraw(c);
                }
            };
            childRecycler.addItemDecoration(swipeDecoration);
        }

        /**
         * Turns a child adapter action into onChildAction: type and value come from the child row,
         * position from the parent row.
         */
        private static void forwardChildAction(TableActionListener listener, int position, String type, Object value)
        {
            listener.onChildAction(type, position, value);
        }
    }

    /**
     * onAction receives take_order, view_child or view_order with the filtered position as value.
     * onChildAction receives those same child actions, or merge_table, with the parent position
     * and the child's value.
     */
    public interface TableActionListener
    {
        void onAction(String type, Object value);

        void onChildAction(String type, int pos, Object value);
    }
}
