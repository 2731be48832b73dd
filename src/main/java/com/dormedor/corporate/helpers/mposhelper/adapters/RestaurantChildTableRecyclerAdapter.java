/*
 * Shows the child tables of a split table, one table_items row per list entry, and reports taps
 * through a string-keyed listener. onBindViewHolder passes each item and its position to the
 * holder's bind, which sets the texts, colors and click handler. In all_table mode a row reads
 * Free or Splitted depending on whether it has children. Any other mode shows fixed order and bill
 * texts. Every click sends an action name with the row position as the value.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CategoryNode;

import java.util.List;

public class RestaurantChildTableRecyclerAdapter extends RecyclerView.Adapter<RestaurantChildTableRecyclerAdapter.RestaurantChildTableRecyclerViewHolder>
{
    /**
     * Compared with "all_table" on every bind to choose the row layout; equals is called on it, so
     * it must not be null.
     */
    private String tableType;
    private ActionListener listener;
    private Context context;
    /**
     * Kept by reference: getItemCount and onBindViewHolder read the caller's list directly, so the
     * caller's changes appear only after the adapter is notified.
     */
    private List<CategoryNode> tables;

    public RestaurantChildTableRecyclerAdapter(Context context, List<CategoryNode> tables, String tableType, ActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.tableType = tableType;
        this.tables = tables;
    }

    @Override
    public RestaurantChildTableRecyclerViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
    {
        // create a new view
        View pg= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_items, parent, false);
        // The holder constructor runs ButterKnife.bind, so the widget fields are filled before
        // bind is first called.
        return new RestaurantChildTableRecyclerAdapter.RestaurantChildTableRecyclerViewHolder(pg);
    }

    @Override
    public void onBindViewHolder(RestaurantChildTableRecyclerViewHolder myViewHolder, int position)
    {
        // The click lambdas capture this position, so a row reports the index it had when it was
        // last bound.
        myViewHolder.bind(tables.get(position), position, listener);
    }

    @Override
    public int getItemCount()
    {
        return tables.size();
    }

    // one view type per position
    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so a holder is never reused for another position;
        // onCreateViewHolder ignores viewType and inflates the same layout every time.
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    class RestaurantChildTableRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.table_item_view_group) ConstraintLayout viewGroup;
        @BindView(R.id.table_item_name) TextView name;
        @BindView(R.id.table_item_capacity) TextView capacity;
        @BindView(R.id.table_item_order_count) TextView orderCount;
        @BindView(R.id.table_item_status) TextView status;
        @BindView(R.id.table_item_button) ImageView more;

        void bind(CategoryNode table, int position, ActionListener listener)
        {
            // Background and elevation are reset on each bind, so every row starts from the same
            // look.
            viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_light_gray));
            viewGroup.setElevation(0);

            name.setText(table.getName());
            // Example: a capacity of 4 gives "Max : 4 people".
            capacity.setText("Max : " + table.getCapacity() + " people");

            if (tableType.equals("all_table"))
            {
                orderCount.setVisibility(View.GONE);
                // A child with no children of its own is free, and a tap asks for take_order. One
                // with children shows the more icon, and a tap asks for view_child.
                if (table.getChildren().size() == 0)
                {
                    more.setVisibility(View.GONE);
                    status.setText("Free");
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    itemView.setOnClickListener(v -> takeOrderClick(listener, position, v));
                }
                else
                {
                    more.setVisibility(View.VISIBLE);
                    status.setText("Splitted");
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    itemView.setOnClickListener(v -> viewChildClick(listener, position, v));
                }
            }
            else
            {
                // Outside all_table the order count and the bill are fixed texts, not read from
                // the table.
                orderCount.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
                orderCount.setText("Orders : " + "1");
                status.setText("Current Bill : " + 100);
                status.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                itemView.setOnClickListener(v -> viewOrderClick(listener, position, v));
            }
        }

        private RestaurantChildTableRecyclerViewHolder(View itemView)
        {
            super(itemView);
            // Binding happens once per holder; because view types are per position, each row is
            // inflated and bound through here.
            ButterKnife.bind(this,itemView);
        }

        /**
         * Static helpers get the listener and position as arguments instead of reading them from
         * the holder.
         */
        private static void takeOrderClick(ActionListener listener, int position, View v)
        {
            listener.onAction("take_order", position);
        }

        private static void viewChildClick(ActionListener listener, int position, View v)
        {
            listener.onAction("view_child", position);
        }

        private static void viewOrderClick(ActionListener listener, int position, View v)
        {
            listener.onAction("view_order", position);
        }
    }

    /**
     * Every call from this adapter passes the row position, boxed as an Integer, as value.
     */
    public interface ActionListener
    {
        void onAction(String action, Object value);
    }
}
