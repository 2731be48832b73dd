/*
 * Shows a waybill's shipment packages, one row per ShipmentBundle, with a status text and a tap
 * action that both depend on the adapter's mode. onCreateViewHolder inflates the package row
 * layout, and onBindViewHolder passes the bundle at that position to the holder. The holder's
 * onItemClick sends the listener an array of action tag, position and shipment. Mode 0 shows the
 * ready-for-transit status and sends start_transit. Mode 1 shows in transit and sends
 * complete_transit. Mode 2 shows complete transit and sends receive.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.waybill;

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

import app.stock.model.Shipment;
import app.stock.model.ShipmentBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

public class TransferWbPackageRecyclerAdapter extends RecyclerView.Adapter<TransferWbPackageRecyclerAdapter.TransferWbPackageViewHolder> {
    private Context context;
    private PackageActionListener listener;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    private List<ShipmentBundle> packages;
    private int mode;

    public TransferWbPackageRecyclerAdapter(Context context, int mode, List<ShipmentBundle> packages, PackageActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        this.packages = packages;
    }

     /**
      * This is an inner class, so bind and onItemClick read the adapter's context and mode
      * directly.
      */
     class TransferWbPackageViewHolder extends RecyclerView.ViewHolder {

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


        private TransferWbPackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ShipmentBundle bundle, final int position, final PackageActionListener listener) {

            final Shipment sender = bundle.getShipment();
            title.setText(sender.getPackageName());
            // Shows the number of lines in the bundle; for example, a bundle with five lines shows
            // "5".
            itemCount.setText(String.valueOf(bundle.getLines().size()));

            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));
            // Only modes 0, 1 and 2 set a status text; in any other mode the text from the
            // recycled row stays.
            switch (mode) {
                case 0:
                    status.setText(context.getString(R.string.transfer_wb_item_ready_transit_title));
                    break;
                case 1:
                    status.setText(context.getString(R.string.transfer_wb_item_in_transit_title));
                    break;
                case 2:
                    status.setText(context.getString(R.string.transfer_wb_item_complete_transit_title));
                    break;
            }

            status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
            status.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            // Every bind shows the icon and status and hides the radio, so rows in this list offer
            // no selection.
            radio.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                onItemClick(listener, position, sender, view);
            });
        }

        /**
         * Mode 0 sends start_transit, mode 1 sends complete_transit and mode 2 sends receive. A
         * tap in any other mode sends nothing.
         */
        private void onItemClick(PackageActionListener listener, int position, final Shipment sender, View view) {
            switch (mode) {
                case 0:
                    listener.onAction(new Object[]{"start_transit", position, sender});
                    break;

                case 1:
                    listener.onAction(new Object[]{"complete_transit", position, sender});
                    break;

                case 2:
                    listener.onAction(new Object[]{"receive", position, sender});
                    break;
            }
        }


    }

    @NonNull
    @Override
    public TransferWbPackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_selection, parent, false);
        return new TransferWbPackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferWbPackageViewHolder holder, int position) {
        holder.bind(packages.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Receives {tag, position, shipment} arrays from row taps.
     */
    public interface PackageActionListener {
        void onAction(Object[] arr);
    }
}
