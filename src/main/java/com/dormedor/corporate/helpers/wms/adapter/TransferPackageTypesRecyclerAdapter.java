/*
 * Lists transfer package types as rows with a title and a radio button, and turns a tap on a row
 * into an Object[] passed to an OnPackageTypeSelectedListener. The array's shape depends on three
 * things fixed at construction and read by the inner holder: whether an OrderBundle was supplied,
 * that order's package count, and the selection mode. Without an OrderBundle the listener gets
 * only the row position. With one, it gets an action name, the position and the tapped Transfer.
 */
package com.dormedor.corporate.helpers.wms.adapter;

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
import app.stock.model.Transfer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

public class TransferPackageTypesRecyclerAdapter extends RecyclerView.Adapter<TransferPackageTypesRecyclerAdapter.PackageTypeSelectionViewHolder> {

    private List<Transfer> packageTypes;
    private OnPackageTypeSelectedListener listener;
    /**
     * Only the values 3 and 4 affect taps, and only when transferInfo is set.
     */
    private int selectionMode;
    private Context context;
    /**
     * May be null; null switches tap handling to the position-only array.
     */
    private OrderBundle transferInfo;

    public interface OnPackageTypeSelectedListener {
        void onPackageTypeSelected(Object[] packageTypeInfo);
    }

    public TransferPackageTypesRecyclerAdapter(Context context, OrderBundle transferInfo,
                                               int selectionMode, List<Transfer> packageTypes, OnPackageTypeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectionMode = selectionMode;
        this.packageTypes = packageTypes;
        this.transferInfo = transferInfo;
    }

    @NonNull
    @Override
    public PackageTypeSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View packageTypeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_type_selection, parent, false);
        return new PackageTypeSelectionViewHolder(packageTypeView);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageTypeSelectionViewHolder holder, int position) {
        holder.bind(packageTypes.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return packageTypes.size();
    }

    class PackageTypeSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_package_icon)
        ImageView icon;
        @BindView(R.id.item_package_type_title)
        TextView title;
        @BindView(R.id.item_package_radio)
        RadioButton radio;

        void bind(final Transfer packageType, final int position, final OnPackageTypeSelectedListener listener) {
            title.setText(packageType.getName());
            // Both branches hide the icon and show the radio button. With an order, the icon also
            // gets the default product drawable but stays hidden.
            if(transferInfo != null) {
                icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_default_product));
                icon.setVisibility(View.GONE);
                radio.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
                radio.setVisibility(View.VISIBLE);
            }
            // The click listener is replaced on each bind and captures this row's Transfer and the
            // position given to bind.
            itemView.setOnClickListener(view -> onItemClick(listener, position, packageType, view));
        }

        private void onItemClick(OnPackageTypeSelectedListener listener, int position, Transfer target, View view) {
            if(transferInfo != null) {
                Object[] functionInput;
                // The action name depends on both the order's package count and the mode. With
                // packages, mode 3 sends "Packing_Drop" and mode 4 sends "load". Without packages,
                // mode 3 sends "load" and mode 4 sends nothing.
                if(transferInfo.getOrder().getPackageCount() > 0) {
                    if(selectionMode == 3) {
                        functionInput = new Object[3];
                        functionInput[0] = "Packing_Drop";
                        functionInput[1] = position; //**REFERS TO THE CHOSEN TRANSFER PACKAGE TYPE POSITION.
                        functionInput[2] = target;
                        listener.onPackageTypeSelected(functionInput);
                    } else if(selectionMode == 4) {
                        functionInput = new Object[3];
                        functionInput[0] = "load";
                        functionInput[1] = position; //**REFERS TO THE CHOSEN TRANSFER PACKAGE TYPE POSITION.
                        functionInput[2] = target;
                        listener.onPackageTypeSelected(functionInput);
                    }
                } else {
                    // Example: with a package count of 0 and mode 4 this test fails, so the tap
                    // sends nothing.
                    if(selectionMode == 3) {
                        functionInput = new Object[3];
                        functionInput[0] = "load";
                        functionInput[1] = position; //**REFERS TO THE CHOSEN TRANSFER PACKAGE TYPE.
                        functionInput[2] = target;
                        listener.onPackageTypeSelected(functionInput);
                    }
                }
            } else {
                // Without an order the array has a single element, the position; e.g. a tap on the
                // third row sends {2}.
                Object[] functionInput = new Object[1];
                functionInput[0] = position; //**REFERS TO THE CHOSEN TRANSFER PACKAGE TYPE.
                listener.onPackageTypeSelected(functionInput);
            }
        }

        private PackageTypeSelectionViewHolder(@NonNull View packageTypeView) {
            super(packageTypeView);
            ButterKnife.bind(this, packageTypeView);
        }
    }
}
