/*
 * Assigns CustomerListFragment's @BindView fields from the inflated list layout when
 * ButterKnife.bind runs in onViewCreated. Each view is found by id and cast with
 * Utils.findRequiredViewAsType, which throws and names the field if a view is missing or of the
 * wrong type. unbind has an empty body, so the fields stay set.
 */
package com.dormedor.corporate.view.fragment.mpos.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class CustomerListFragment_ViewBinding implements Unbinder {
    private CustomerListFragment target;

    public CustomerListFragment_ViewBinding(CustomerListFragment target, View source) {
        this.target = target;
        target.customerListViewGroup = Utils.findRequiredViewAsType(source, R.id.customer_list_view_group, "field 'customerListViewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        // customerEdit must carry a right compound drawable for the fragment's clear-on-touch
        // check to work.
        target.customerEdit = Utils.findRequiredViewAsType(source, R.id.customer_list_edit, "field 'customerEdit'", EditText.class);
        target.customerCount = Utils.findRequiredViewAsType(source, R.id.customer_list_count, "field 'customerCount'", TextView.class);
        // The recycler and the progress bar are the pair that setLoading swaps between.
        target.customerRecycler = Utils.findRequiredViewAsType(source, R.id.customer_list_recycler, "field 'customerRecycler'", RecyclerView.class);
        target.customerProgress = Utils.findRequiredViewAsType(source, R.id.customer_list_progress, "field 'customerProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
