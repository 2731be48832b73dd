/*
 * Shows saved cart items as saved_order_item_2 rows: product image, name and notes, a computed
 * euro price, and a status colored by its value. Each bind works out the price from the base
 * price, the available option prices, the quantity and a percentage discount. A tap on a row
 * reports "pay" with the row position to the listener. One image loader is made in the constructor
 * and shared by every holder.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CartItem2;
import app.pos.LineGroup;
import app.pos.ProductOption;

import app.utils.CommonUtils;

import image.ImageLoader;

import java.util.List;

public class SavedOrderItemRecyclerAdapter extends RecyclerView.Adapter<SavedOrderItemRecyclerAdapter.SavedOrderItemRecyclerViewHolder>
{
    private ActionListener listener;
    private Context context;
    /**
     * Made once per adapter in the constructor and used by every bind to load row images.
     */
    private ImageLoader imageLoader;
    /**
     * Kept by reference; getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<CartItem2> orders;

    public SavedOrderItemRecyclerAdapter(Context context, List<CartItem2> orders, ActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public SavedOrderItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        View pg= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_order_item_2, parent, false);
        return new SavedOrderItemRecyclerAdapter.SavedOrderItemRecyclerViewHolder(pg);
    }

    @Override
    public void onBindViewHolder(SavedOrderItemRecyclerViewHolder myViewHolder, int position)
    {
        myViewHolder.bind(orders.get(position), position, listener);
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    // one view type per position
    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    class SavedOrderItemRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.saved_order_item_image) ImageView image;
        @BindView(R.id.saved_order_item_name) TextView name;
        @BindView(R.id.saved_order_item_description) TextView description;
        @BindView(R.id.saved_order_item_date) TextView date;
        @BindView(R.id.saved_order_item_status) TextView status;

        void bind(CartItem2 cartItem, int position, ActionListener listener)
        {
            // The image URL is loaded into the row's image view on every bind.
            imageLoader.loadUrl(cartItem.getProduct().getImageUrl(), image);
            name.setText(cartItem.getProduct().getName());
            description.setText(cartItem.getNotes());

            // Example: base 10 plus available options 2 and 3 gives 15. With a quantity of 2
            // that is 30. A discount of 10 takes off 10 percent, which
            // leaves 27.
            double price = 0;

            // base price plus selected option prices, scaled, then reduced by a percentage
            for (LineGroup lg : cartItem.getProduct().getVariants())
                for (ProductOption po2 : lg.getItems())
                    if (po2.isAvailable())
                        price += po2.getPrice();
            // The loop adds every option whose isAvailable is true, across all variant groups.
            // That sum is added once to the product's base price before quantity scaling.
            double pr2 = cartItem.getProduct().getPrice() + price;
            double pr3 = pr2*cartItem.getQuantity();
            // The discount is a percentage of the scaled price: 0 leaves it unchanged, 100 gives
            // 0, and values above 100 give a negative price.
            double finalPrice = pr3 - (pr3 * cartItem.getDiscount()/100.0);

            // The euro_symbol string resource goes in front of the formatted amount, and the text
            // is written into the view named date.
            String txt = context.getString(R.string.euro_symbol) + CommonUtils.formatDouble(finalPrice);
            date.setText(txt);

            // Made visible on every bind, so the status always shows.
            status.setVisibility(View.VISIBLE);
            status.setText(cartItem.getStatus());

            // The status must not be null, since switching on a null String throws. Any status not
            // listed leaves the text color as it was.
            switch (cartItem.getStatus()) {
                case "Placed":
                case "In Preparation":
                case "Ready to pick up":
                case "Delivered":
                    status.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                    break;

                case "Paid":
                case "Partially Paid":
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    break;

                default:
                    break;
            }

            // The lambda captures this position, and the listener gets it as "pay".
            itemView.setOnClickListener(v -> payClick(listener, position, v));
        }

        private SavedOrderItemRecyclerViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private static void payClick(ActionListener listener, int position, View v)
        {
            listener.onAction("pay", position);
        }
    }

    /**
     * The position is the index in the orders list passed to the constructor.
     */
    public interface ActionListener
    {
        void onAction(String action, int position);
    }
}
