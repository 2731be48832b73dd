/*
 * Shows a list of shipment bundles as package rows and reports taps to one listener as Object
 * arrays. The adapter holds the order bundle, a mode and the bundle list. onBindViewHolder passes
 * each bundle, its position and the listener to the holder, which fills the row and sets its click
 * handlers. A non-null config switches rows to a status display, where the status text and the tap
 * action depend on mode. A null config shows a radio button instead, and a tap sends only the
 * position.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.OrderBundle;
import app.stock.model.Shipment;
import app.stock.model.ShipmentBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

public class SalesOrderPackageRecyclerAdapter extends RecyclerView.Adapter<SalesOrderPackageRecyclerAdapter.PackageSelectionViewHolder> {

    /**
     * Used for drawables, colours and strings while binding rows, rather than the parent's
     * context.
     */
    private Context context;

    /**
     * Read only when config is set: values 3 to 6 pick the status text, and 3 to 5 also pick the
     * tap action; other values set neither.
     */
    private int mode;
    /**
     * Only tested against null here; a non-null value selects the status layout.
     */
    private OrderBundle config;
    /**
     * The caller's list is stored as given and read on each getItemCount and bind call.
     */
    private List<ShipmentBundle> packages;

    private SalesOrderPackageActionListener listener;

    /**
     * Payloads used here are either an action string, the Integer position and the ShipmentBundle,
     * or the position alone.
     */
    public interface SalesOrderPackageActionListener {
        void onAction(Object[] payload);
    }

    public SalesOrderPackageRecyclerAdapter(Context context, OrderBundle config, int mode, List<ShipmentBundle> packages, SalesOrderPackageActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.packages = packages;
        this.config = config;
    }

    @Override
    public PackageSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_package_selection, parent, false);
        return new PackageSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageSelectionViewHolder holder, int position) {
        ShipmentBundle shipmentBundle = packages.get(position);
        holder.bindPackage(shipmentBundle, position, listener);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    class PackageSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_package_icon) ImageView icon;
        @BindView(R.id.item_package_radio) RadioButton radio;
        @BindView(R.id.item_package_title) TextView title;
        @BindView(R.id.item_package_item_title) TextView itemCountTitle;
        @BindView(R.id.item_package_item) TextView itemCount;
        @BindView(R.id.item_package_status) TextView status;

        @BindView(R.id.item_package_view) TextView viewItem;

        private PackageSelectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * With config set, modes 3, 4 and 5 send Packing_Drop, load and deliver; mode 6 shows a
         * status, but a tap sends nothing. Without config only the position is sent, e.g. {2} for
         * the third row, so the receiver has to look up the bundle itself.
         */
        private void handleItemClick(SalesOrderPackageActionListener listener, int position, ShipmentBundle shipmentBundle, View v) {
            if (config != null) {
                switch (mode) {
                    case 3:
                        listener.onAction(new Object[] { "Packing_Drop",  position, shipmentBundle });
                        break;
                    case 4:
                        listener.onAction(new Object[] { "load",  position, shipmentBundle });
                        break;
                    case 5:
                        listener.onAction(new Object[] { "deliver",  position, shipmentBundle });
                        break;
                }
            }
            else {
                listener.onAction(new Object[] { position });
            }
        }

        /**
         * Sends view_item with the position and bundle whatever the config or mode.
         */
        private static void handleViewItemClick(SalesOrderPackageActionListener listener, int position, ShipmentBundle shipmentBundle, View v) {
            listener.onAction(new Object[] { "view_item",  position, shipmentBundle });
        }

        void bindPackage(ShipmentBundle shipmentBundle, int position, SalesOrderPackageActionListener listener) {
            Shipment shipment = shipmentBundle.getShipment();

            title.setText(shipment.getPackageName());
            // The count is the number of lines in the bundle, e.g. a bundle with three lines shows
            // 3.
            itemCount.setText(String.valueOf(shipmentBundle.getLines().size()));

            if (config != null) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product));

                switch (mode) {
                    case 3:
                        status.setText(context.getString(R.string.sales_order_pr_status_6));
                        break;
                    case 4:
                        status.setText(context.getString(R.string.sales_order_pr_status_3));
                        break;
                    case 5:
                        status.setText(context.getString(R.string.sales_order_pr_status_4));
                        break;
                    case 6:
                        status.setText(context.getString(R.string.sales_order_pr_status_7));
                        break;

                }
                // Colour and visibility are set on every status bind, because holders are reused
                // between rows.
                status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));

                status.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                radio.setVisibility(View.GONE);
            }
            else {
                // Checked only when the shipment's selected value is exactly 1.
                radio.setChecked(shipment.getSelected() == 1);

                status.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                radio.setVisibility(View.VISIBLE);
            }

            // The listeners capture the position and bundle given at bind time and are replaced on
            // each rebind.
            itemView.setOnClickListener(v -> handleItemClick(listener, position, shipmentBundle, v));

            viewItem.setVisibility(View.VISIBLE);
            viewItem.setOnClickListener(v -> handleViewItemClick(listener, position, shipmentBundle, v));
        }
    }
}
