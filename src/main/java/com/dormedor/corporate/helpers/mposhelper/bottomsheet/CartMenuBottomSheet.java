/*
 * Shows a bottom sheet of cart actions whose taps go to a CartMenuListener as fixed string keys
 * with null params. The listener is set only through newInstance. The public no-arg constructor,
 * which the fragment framework uses when it recreates the sheet, leaves it null, and onViewCreated
 * then closes the sheet before binding any views.
 */
package com.dormedor.corporate.helpers.mposhelper.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Bottom sheet listing cart actions. Each tap reports an action key to the listener and then calls
 * dismiss().
 */
public class CartMenuBottomSheet extends BottomSheetDialogFragment {

    /**
     * Held only in this field, not in the fragment arguments, so a recreated sheet has none.
     */
    private CartMenuListener listener;

    public interface CartMenuListener{
        void onAction(String action, Object[] params);
    }

    @BindView(R.id.cart_menu_bottomsheet_discount) TextView discount;
    @BindView(R.id.cart_menu_bottomsheet_quantity) TextView quantity;
    @BindView(R.id.cart_menu_bottomsheet_remark) TextView remark;
    @BindView(R.id.cart_menu_bottomsheet_ex_voucher) TextView exVoucher;
    @BindView(R.id.cart_menu_bottomsheet_saved_orders) TextView savedOrders;
    @BindView(R.id.cart_menu_bottomsheet_delete_product) TextView deleteProducts;

    private void onDiscountClick(View view){
        listener.onAction("discount", null);
        dismiss();
    }

    private void onQuantityClick(View view){
        listener.onAction("quantity", null);
        dismiss();
    }

    private void onRemarkClick(View view){
        listener.onAction("remark", null);
        dismiss();
    }

    private void onSavedOrdersClick(View view){
        listener.onAction("saved_order", null);
        dismiss();
    }

    private void onDeleteProductsClick(View view){
        listener.onAction("delete_product", null);
        dismiss();
    }

    /**
     * Each handler sends one key: discount, quantity, remark, saved_order or delete_product.
     */
    private void setClickListeners(){
        discount.setOnClickListener(this::onDiscountClick);
        quantity.setOnClickListener(this::onQuantityClick);
        remark.setOnClickListener(this::onRemarkClick);
        savedOrders.setOnClickListener(this::onSavedOrdersClick);
        deleteProducts.setOnClickListener(this::onDeleteProductsClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a listener the handlers would have nowhere to report, so the sheet closes at
        // once.
        if (listener == null) {
            dismiss();
            return;
        }
        // Binding must come before setClickListeners, since the view fields are null until then.
        ButterKnife.bind(this,view);
        setClickListeners();
    }

    /**
     * Private, so outside code can get a sheet with a listener only through newInstance.
     */
    private CartMenuBottomSheet(CartMenuListener listener){
        this.listener = listener;
    }

    public CartMenuBottomSheet(){
    }

    public static CartMenuBottomSheet newInstance(CartMenuListener listener){
        return new CartMenuBottomSheet(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_cart_menu,container,false);
    }
}
