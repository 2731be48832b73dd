/*
 * Lists the items of an order in one of two layouts, chosen once by showPackMode: a simple pick
 * row or a detailed box row. Both holders load the product image, set a status label and send taps
 * to one OnOperationItemClickListener. The order model passed as statusProvider is shared by all
 * rows. Its picking status picks the label set, and its notes fill a text on every box row. An
 * item's receiving status indexes the label arrays, and its item code decides how the quantities
 * are converted.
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
import app.warehouse.data.PickUpOrderModel;
import image.ImageLoader;

public class OperationItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ArrayList<ItemsModel> items;
    /**
     * This is fixed at construction, so the layout never changes without a new adapter.
     */
    private final Boolean showPackMode;
    private OnOperationItemClickListener clickListener;
    private final ImageLoader imageLoader;
    /**
     * This holds order-level data, picking status and notes, that every row reads during bind.
     */
    private PickUpOrderModel statusProvider;

    /**
     * Both arrays are indexed by item.getItemReceivingStatus(), so that value must be 0 to 5.
     */
    private final String[] pickStatuses = {"Not picked","Partial Pick-Up","Picked","Partial Packaging","Packaging","Dropped"};
    private final String[] packStatuses = {"Packing Pending","Partial packing","Packed","Partial-Package","Complete-Package","Dropped"};


    public OperationItemAdapter(ArrayList<ItemsModel> items, Context context,boolean showPackMode, PickUpOrderModel statusProvider)
    {
        this.statusProvider = statusProvider;
        this.context =context;
        this.items = items;
        this.showPackMode = showPackMode;
        this.imageLoader = new ImageLoader(context);

    }

    /**
     * Swaps the list reference and rebinds every row. The caller's list is used as is, not copied.
     */
    public void setItems(ArrayList<ItemsModel> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast matches the holder that onCreateViewHolder built, because both branch on the
        // same showPackMode flag.
        if(!showPackMode)
        {
            ((PickItemViewHolder)holder).bind(items.get(position));

        }
        else
        {
            ((BoxItemViewHolder)holder).bind(items.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, and the layout comes from showPackMode alone.
        if(!showPackMode)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_list_item,parent,false);
            return new PickItemViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_items_operation_item,parent,false);
            return new BoxItemViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for the same
        // position.
        return position;
    }

    public void setOnItemClickListener(OnOperationItemClickListener listener)
    {
        this.clickListener = listener;
    }

    class PickItemViewHolder extends RecyclerView.ViewHolder
    {
        private final ConstraintLayout parentLayout;
        private final TextView productNameText;
        private final TextView palletsText;
        private final TextView receivingStatusText;
        private final ImageView itemIcon;
        private final ImageView locationIcon;
        private final TextView palletsHeadingText;


        PickItemViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            productNameText = view.findViewById(R.id.productNameText);
            palletsText = view.findViewById(R.id.palletsText);
            receivingStatusText = view.findViewById(R.id.receivingStatusText);
            itemIcon = view.findViewById(R.id.itemIcon);
            locationIcon = view.findViewById(R.id.locationIcon);
            palletsHeadingText = view.findViewById(R.id.palletsHeadingText);

        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(final ItemsModel item)
        {
            imageLoader.loadImage(item.getProductModel().getImage(),itemIcon);
            productNameText.setText(item.getProductModel().getName());
            // The location icon is hidden in pick rows, although a click handler is still set on
            // it.
            locationIcon.setVisibility(View.GONE);
            receivingStatusText.setVisibility(View.VISIBLE);
            palletsText.setTextColor(context.getColor(R.color.title));
            palletsText.setText(String.valueOf(item.getNumberOfBoxes()));
            // The heading is built from the item code, for example "Pallets" becomes "Pallets (s)
            // : ".
            palletsHeadingText.setText(MessageFormat.format("{0} (s) : ", item.getItemCode()));

            // Picking status 0 or 2 uses the pick labels and 1 or 3 the pack labels. Any other
            // value leaves the label text as it already was.
            if(statusProvider.getPickingStatus() == 0 || statusProvider.getPickingStatus() == 2)
            {
                receivingStatusText.setText(pickStatuses[item.getItemReceivingStatus()]);
            }
            else if(statusProvider.getPickingStatus() == 1|| statusProvider.getPickingStatus() ==3)
            {
                receivingStatusText.setText(packStatuses[item.getItemReceivingStatus()]);
            }
            // Status 2, which is "Picked" or "Packed", is shown in green, and every other status
            // is shown in red.
            if(item.getItemReceivingStatus() ==2)
            {
                receivingStatusText.setTextColor(context.getColor(R.color.appGreen2));
            }
            else
            {
                receivingStatusText.setTextColor(context.getColor(R.color.appRed));
            }

            parentLayout.setOnClickListener(v ->onParentClick(item,v));
            locationIcon.setOnClickListener(v ->onLocationClick(item,v));
        }

        private void onParentClick(ItemsModel item, View v)
        {
            clickListener.onClick(item,v);
        }

        private void onLocationClick(ItemsModel item, View v)
        {
            clickListener.onClick(item,v);
        }
    }

    class BoxItemViewHolder extends RecyclerView.ViewHolder
    {
        private final ConstraintLayout parentLayout;
        private final TextView productNameText;
        private final TextView palletsText;
        private final TextView boxText;
        private final TextView boxHeadingText;
        private final TextView singleUnitText;
        private final TextView receivingStatusText;
        private final ImageView itemIcon;
        private final ImageView locationIcon;
        private final TextView palletsHeadingText;

        BoxItemViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            productNameText =  view.findViewById(R.id.productNameText);
            palletsText = view.findViewById(R.id.palletsText);
            boxText =  view.findViewById(R.id.boxText);
            boxHeadingText = view.findViewById(R.id.boxHeadingText);
            singleUnitText =  view.findViewById(R.id.singleUnitText);
            receivingStatusText =  view.findViewById(R.id.receivingStatusText);
            itemIcon =  view.findViewById(R.id.itemIcon);
            locationIcon =  view.findViewById(R.id.locationIcon);
            palletsHeadingText =  view.findViewById(R.id.palletsHeadingText);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(final ItemsModel item)
        {
            imageLoader.loadImage(item.getProductModel().getImage(),itemIcon);
            productNameText.setText(item.getProductModel().getName());
            // Quantities are shown converted to single units
            switch (item.getItemCode())
            {
                case "Boxes":
                     // Example: 3 boxes at 12 units per box shows 36 ordered, and 2 received at 12
                     // shows 24 picked. The received figure comes from getReceivedNumberOfPallets
                     // even for boxes.
                     Integer noOfBoxes = item.getNumberOfBoxes() * item.getProductModel().getUnitsPerBox();
                     Integer noOfReceivedBoxes = item.getReceivedNumberOfPallets() * item.getProductModel().getUnitsPerBox();

                     boxText.setText(String.valueOf(noOfBoxes));
                     palletsText.setText(String.valueOf(noOfReceivedBoxes));
                    break;
                case "Pallets":
                     // Example: 2 pallets at 12 units per box and 10 boxes per pallet gives 2 × 12
                     // × 10 = 240 units.
                     Integer boxes = item.getNumberOfBoxes() * item.getProductModel().getUnitsPerBox() * item.getProductModel().getBoxesPerPallet();
                     Integer recBoxes = item.getReceivedNumberOfPallets() * item.getProductModel().getUnitsPerBox() * item.getProductModel().getBoxesPerPallet();

                     boxText.setText(String.valueOf(boxes));
                     palletsText.setText(String.valueOf(recBoxes));
                     break;
                case "Single Unit":
                     // Single units need no conversion, so the raw counts are shown.
                     Integer singleUnitsNo = item.getNumberOfBoxes();
                     Integer singleUnitsReceivedNumber = item.getReceivedNumberOfPallets();
                     boxText.setText(String.valueOf(singleUnitsNo));
                     palletsText.setText(String.valueOf(singleUnitsReceivedNumber));
                     break;
                default:
                     // An item code other than the three known ones shows 0 for both quantities.
                     boxText.setText(String.valueOf(0));
                     palletsText.setText(String.valueOf(0));
                     break;
            }

            // The notes come from the order, not the item, so every box row shows the same text.
            singleUnitText.setText(statusProvider.getNotes());
            locationIcon.setVisibility(View.VISIBLE);
            // Status 0 hides the label, though the picking-status branch below may still set its
            // text.
            if(item.getItemReceivingStatus() == 0)
            {
                receivingStatusText.setVisibility(View.GONE);
            }
            else
            {
                receivingStatusText.setVisibility(View.VISIBLE);
            }

            // In pick mode (0 or 2) the row shows both the ordered and the picked units. In pack
            // mode (1 or 3) the ordered count and its heading are hidden. Other values keep the
            // visibility and heading the row already had.
            if(statusProvider.getPickingStatus() == 0 || statusProvider.getPickingStatus() == 2)
            {
                receivingStatusText.setText(pickStatuses[item.getItemReceivingStatus()]);
                palletsHeadingText.setText("Picked : ");
                boxHeadingText.setVisibility(View.VISIBLE);
                boxText.setVisibility(View.VISIBLE);

            }
            else if(statusProvider.getPickingStatus() == 1|| statusProvider.getPickingStatus() ==3)
            {
                receivingStatusText.setText(packStatuses[item.getItemReceivingStatus()]);
                palletsHeadingText.setText("Packed : ");
                boxHeadingText.setVisibility(View.GONE);
                boxText.setVisibility(View.GONE);
            }
            palletsText.setTextColor(context.getColor(R.color.appBlueDark));
            boxText.setTextColor(context.getColor(R.color.appGreen2));
            singleUnitText.setTextColor(context.getColor(R.color.subTitle));

            // Both targets pass the tapped view, so the listener tells a row tap from a location
            // tap by the view it receives.
            parentLayout.setOnClickListener(v ->onParentClick(item,v));
            locationIcon.setOnClickListener(v ->onLocationClick(item,v));
        }

        private void onParentClick(ItemsModel item, View v)
        {
            clickListener.onClick(item,v);
        }

        private void onLocationClick(ItemsModel item, View v)
        {
            clickListener.onClick(item,v);
        }
    }

    /**
     * One callback receives every row and location tap from both layouts.
     */
    public interface OnOperationItemClickListener
    {
        void onClick(ItemsModel item, View v);
    }
}
