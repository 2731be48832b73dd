/*
 * Binds CustomerFragment's @BindView fields to the views of its inflated layout; ButterKnife.bind
 * in the fragment locates this class by name and passes the fragment and its root view. Each field
 * is found by resource id and cast to its declared type with Utils.findRequiredViewAsType, which
 * throws if the view is missing or of another type and uses the quoted field description in the
 * message. unbind has an empty body, so the fragment's fields keep their view references
 * afterwards.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class CustomerFragment_ViewBinding implements Unbinder {
    private CustomerFragment target;

    /**
     * Runs once per bind, after the layout is inflated. Every lookup must succeed; a failure
     * throws out of the constructor, and the fields after it stay unset.
     */
    public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
        this.target = target;

        // The description string only appears in the error text when a lookup fails.
        target.customerViewGroup = Utils.findRequiredViewAsType(source, R.id.customer_view_group, "field 'customerViewGroup'", ConstraintLayout.class);

        // The sales_logo view becomes homeButton, which the fragment uses as its back button.
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);

        target.customerDetailLayout = Utils.findRequiredViewAsType(source, R.id.customer_detail_layout, "field 'customerDetailLayout'", ConstraintLayout.class);
        target.customerPhoneTitle = Utils.findRequiredViewAsType(source, R.id.customer_phone_title, "field 'customerPhoneTitle'", TextView.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", EditText.class);
        target.customerNameTitle = Utils.findRequiredViewAsType(source, R.id.customer_name_title, "field 'customerNameTitle'", TextView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
        target.customerSurNameTitle = Utils.findRequiredViewAsType(source, R.id.customer_sur_name_title, "field 'customerSurNameTitle'", TextView.class);
        target.customerSurName = Utils.findRequiredViewAsType(source, R.id.customer_sur_name, "field 'customerSurName'", EditText.class);

        // The loyalty fields below sit inside customerSubLayout, which setSubmitVisible shows or
        // hides as a group.
        target.customerSubLayout = Utils.findRequiredViewAsType(source, R.id.customer_sub_layout, "field 'customerSubLayout'", ConstraintLayout.class);
        target.customerCardEdit = Utils.findRequiredViewAsType(source, R.id.customer_card_edit, "field 'customerCardEdit'", EditText.class);
        target.customerCardExpiryEdit = Utils.findRequiredViewAsType(source, R.id.customer_card_expiry_edit, "field 'customerCardExpiryEdit'", EditText.class);
        target.customerPointsEdit = Utils.findRequiredViewAsType(source, R.id.customer_points_edit, "field 'customerPointsEdit'", EditText.class);
        target.customerMonthlyPurchaseEdit = Utils.findRequiredViewAsType(source, R.id.customer_monthly_purchase_edit, "field 'customerMonthlyPurchaseEdit'", EditText.class);
        target.customerTargetEdit = Utils.findRequiredViewAsType(source, R.id.customer_target_edit, "field 'customerTargetEdit'", EditText.class);
        target.customerOutstandingEdit = Utils.findRequiredViewAsType(source, R.id.customer_outstanding_edit, "field 'customerOutstandingEdit'", EditText.class);

        // Both buttons get their click handlers in the fragment's setupListeners, after this
        // constructor has returned.
        target.customerSave = Utils.findRequiredViewAsType(source, R.id.customer_save, "field 'customerSave'", Button.class);
        target.customerSubmit = Utils.findRequiredViewAsType(source, R.id.customer_submit, "field 'customerSubmit'", Button.class);
    }

    @Override
    public void unbind() {
    }

}
