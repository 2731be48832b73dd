/*
 * Lists the items of a purchase in a single row layout, with a product image, name, count,
 * optional storing position and a status label. showActions, fixed at construction, shows or hides
 * the location icon and storing-position fields. The shared PickUpOrderRef gives the customer name
 * shown as the storing position and the pick-up order id that chooses the status label set. The
 * item's receiving status indexes that set. Row and location taps go to one
 * OnPurchaseItemClickListener.
 */
package adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;
import image.ImageLoader;

public class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.PurchaseItemViewHolder> {

    private final Context context;
    private ArrayList<ItemsModel> items;
    /**
     * Fixed for the adapter's life, so every row shows or hides the action fields alike.
     */
    private final Boolean showActions;
    private final ImageLoader imageLoader;
    private OnPurchaseItemClickListener clickListener;
    /**
     * Order-level data read by every row: the customer name and the pick-up order id.
     */
    private PickUpOrderRef statusProvider;

    /**
     * receivingStatuses has 4 entries, so with ids 0 or 2 the receiving status must be 1 to 3 (0
     * hides the label). putAwayStatuses allows 1 to 5.
     */
    private final String[] receivingStatuses  = {"Not received yet","Partial receive","Received","Stored"};
    private final String[] putAwayStatuses = {"Put-Away Pending","Partial Put-Away","Complete Put-Away","Partial Pick-Up","Complete Pick-Up","Stored"};


    public PurchaseItemAdapter(ArrayList<ItemsModel> items, Context context, boolean showActions, PickUpOrderRef statusProvider)
    {
        this.context = context;
        this.items = items;
        this.showActions = showActions;
        this.statusProvider = statusProvider;
        this.imageLoader = new ImageLoader(context);
    }

    @NonNull
    @Override
    public PurchaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item,parent,false);

        return new PurchaseItemViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull PurchaseItemViewHolder holder, int position) {
        // The item is read from the holder's adapter position, which during a normal bind equals
        // the position argument.
        final ItemsModel item = items.get(holder.getAdapterPosition());
        imageLoader.loadImage(item.getProductModel().getImage(),holder.itemIcon);
        holder.productNameText.setText(item.getProductModel().getName());
        holder.palletsText.setText(String.valueOf(item.getNumberOfBoxes()));

        holder.palletsHeadingText.setText(MessageFormat.format("{0} (s) : ", item.getItemCode()));


        if(showActions)
        {
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.storingPosText.setVisibility(View.VISIBLE);
            holder.storingPositionHeadingText.setVisibility(View.VISIBLE);
            // The storing-position text shows the order's customer name, so it is the same on
            // every row.
            holder.storingPosText.setText(statusProvider.getCustomerName());
        }
        else
        {
            holder.locationIcon.setVisibility(View.GONE);
            holder.storingPosText.setVisibility(View.GONE);
            holder.storingPositionHeadingText.setVisibility(View.GONE);
        }

        // Status 0 hides the label, so the arrays are never indexed with it.
        if(item.getItemReceivingStatus() == 0)
        {
            holder.receivingStatusText.setVisibility(View.GONE);
        }
        else
        {
            holder.receivingStatusText.setVisibility(View.VISIBLE);
            // The colour is set before the label branch, so it is green even if the label ends up
            // hidden.
            holder.receivingStatusText.setTextColor(context.getColor(R.color.appGreen2));
            // The pick-up order id chooses the label set; ids 0 and 2 use receiving labels, and
            // any id other than 0 to 3 hides the label.
            if(statusProvider.getPickUpOrderId() == 0 ||statusProvider.getPickUpOrderId() == 2)
            {
                holder.receivingStatusText.setText(receivingStatuses[item.getItemReceivingStatus()]);
            }
            else if(statusProvider.getPickUpOrderId() == 1 ||statusProvider.getPickUpOrderId() ==3)
            {
                holder.receivingStatusText.setText(putAwayStatuses[item.getItemReceivingStatus()]);
            }
            else
            {
                holder.receivingStatusText.setVisibility(View.GONE);
            }
        }

        holder.palletsText.setTextColor(context.getColor(R.color.appBlueDark));
        // Both handlers call clickListener without a null check, so it must be set before the
        // first tap.
        holder.parentLayout.setOnClickListener(v ->onParentClick(item,v));
        holder.locationIcon.setOnClickListener(v ->onLocationClick(item,v));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and rebinds all rows. Later changes to the caller's list are
     * seen on the next bind.
     */
    public void setItems(ArrayList<ItemsModel> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(OnPurchaseItemClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    private void onParentClick(ItemsModel item, View v)
    {
        clickListener.onClick(item,v);
    }

    private void onLocationClick(ItemsModel item, View v)
    {
        clickListener.onClick(item,v);
    }


    public interface OnPurchaseItemClickListener
    {
        void onClick(ItemsModel item, View v);
    }


    /**
     * Static, with private fields that the enclosing adapter reads directly in onBindViewHolder.
     */
    static class PurchaseItemViewHolder extends RecyclerView.ViewHolder
    {
        private final ConstraintLayout parentLayout;
        private final TextView productNameText;
        private final TextView palletsText;
        private final TextView receivingStatusText;
        private final ImageView itemIcon;
        private final ImageView locationIcon;
        private final TextView palletsHeadingText;
        private final TextView storingPositionHeadingText;
        private final TextView storingPosText;


        PurchaseItemViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            productNameText = view.findViewById(R.id.productNameText);
            palletsText = view.findViewById(R.id.palletsText);
            receivingStatusText = view.findViewById(R.id.receivingStatusText);
            itemIcon = view.findViewById(R.id.itemIcon);
            locationIcon = view.findViewById(R.id.locationIcon);
            palletsHeadingText = view.findViewById(R.id.palletsHeadingText);
            storingPositionHeadingText = view.findViewById(R.id.storingPositionHeadingText);
            storingPosText = view.findViewById(R.id.storingPosText);


        }
    }
}
