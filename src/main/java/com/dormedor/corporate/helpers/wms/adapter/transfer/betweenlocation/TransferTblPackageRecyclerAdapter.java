/*
 * Shows the shipment packages of a transfer between locations, one row per ShipmentBundle, and
 * reports taps to a PackageActionListener as an Object array. onCreateViewHolder inflates a row,
 * and onBindViewHolder hands the bundle at that position to the holder's bind. The holder reads
 * the adapter's transfer and mode to choose both the status text and the action tag sent on click.
 * With no transfer, the rows show a radio for selection instead of a status.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.OrderBundle;
import app.stock.model.Shipment;
import app.stock.model.ShipmentBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

public class TransferTblPackageRecyclerAdapter extends RecyclerView.Adapter<TransferTblPackageRecyclerAdapter.PackageSelectionViewHolder> {
    private Context context;
    private PackageActionListener listener;

    /**
     * The list is held, not copied, so the caller's later changes show on the next bind or count.
     * It must not be null, since getItemCount calls size on it.
     */
    private List<ShipmentBundle> packages;
    /**
     * A null transfer switches every row to selection mode. A non-null one must return an order,
     * since bind and onItemClick call getOrder().getDirection() on it.
     */
    private OrderBundle transfer;
    private int mode;

    public TransferTblPackageRecyclerAdapter(Context context, OrderBundle transfer, int mode, List<ShipmentBundle> packages, PackageActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        this.packages = packages;
        this.transfer = transfer;
    }

     /**
      * This is an inner class, so bind and onItemClick can read the adapter's context, transfer
      * and mode directly.
      */
     class PackageSelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_package_icon)
        ImageView icon;
        @BindView(R.id.item_package_radio)
        RadioButton radio;

        @BindView(R.id.item_package_title)
        TextView title;
        @BindView(R.id.item_package_item_title)
        TextView itemCountTitle;
        @BindView(R.id.item_package_item)
        TextView itemCount;
        @BindView(R.id.item_package_status)
        TextView status;


        private PackageSelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ShipmentBundle bundle, final int position, final PackageActionListener listener) {

            final Shipment sender = bundle.getShipment();
            title.setText(sender.getPackageName());
            // The count shown is the number of lines in the bundle; for example, a bundle with 3
            // lines shows "3".
            itemCount.setText(String.valueOf(bundle.getLines().size()));
            if (transfer != null) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));

                // A positive direction has status texts for modes 3, 4 and 5, and any other
                // direction has them for modes 3 and 4. In any other mode the status keeps
                // whatever text the recycled row held.
                if (transfer.getOrder().getDirection() > 0) {
                    if (mode == 3) {
                        status.setText(context.getString(R.string.transfer_tbl_status_6));
                    } else if (mode == 4) {
                        status.setText(context.getString(R.string.transfer_tbl_status_3));
                    } else if (mode == 5) {
                        status.setText(context.getString(R.string.transfer_tbl_status_4));
                    }
                } else {
                    if (mode == 3) {
                        status.setText(context.getString(R.string.transfer_tbl_status_3));
                    } else if (mode == 4) {
                        status.setText(context.getString(R.string.transfer_tbl_status_4));
                    }
                }

                status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                status.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                radio.setVisibility(View.GONE);
            } else {
                // The radio is checked only when the shipment's selected flag equals 1.
                radio.setChecked(sender.getSelected() == 1);
                status.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                radio.setVisibility(View.VISIBLE);
            }

            // The listener captures the position and shipment passed to this bind, so it is
            // replaced on every rebind.
            itemView.setOnClickListener(view -> {
                onItemClick(listener, position, sender, view);
            });
        }

        private void onItemClick(PackageActionListener listener, int position, final Shipment sender, View view) {

            // The tag sent follows the status rules: a positive direction sends "Packing_Drop" in
            // mode 3 and "load" in mode 4, and any other direction sends "load" in mode 3. Every
            // other mode sends nothing. Without a transfer, the array holds only the position.
            if (transfer != null) {
                if (transfer.getOrder().getDirection() > 0) {
                    if (mode == 3) {
                        listener.onAction(new Object[]{"Packing_Drop", position, sender});
                    } else if (mode == 4) {
                        listener.onAction(new Object[]{"load", position, sender});
                    }
                } else {
                    if (mode == 3) {
                        listener.onAction(new Object[]{"load", position, sender});
                    }
                }
            } else {
                listener.onAction(new Object[]{position});
            }
        }


    }

    @NonNull
    @Override
    public PackageSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_selection, parent, false);
        return new PackageSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageSelectionViewHolder holder, int position) {
        holder.bind(packages.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Receives row actions as an Object array: either {tag, position, shipment} or, in selection
     * mode, {position}.
     */
    public interface PackageActionListener {
        void onAction(Object[] arr);
    }
}
