/*
 * Binds the history fragment's view fields to views of its inflated layout. The constructor
 * resolves each id against the root view passed to ButterKnife.bind and assigns it to the matching
 * package-private field. It fails with IllegalStateException when an id is missing or has another
 * type, while unbind here only drops the target reference.
 */
package com.dormedor.corporate.view.fragment.mpos.history;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class TransactionHistoryFragment_ViewBinding implements Unbinder {
    private TransactionHistoryFragment target;

    public TransactionHistoryFragment_ViewBinding(TransactionHistoryFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised for a missing or mistyped view.
        target.historyViewGroup = Utils.findRequiredViewAsType(source, R.id.history_view_group, "field 'historyViewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'", ImageView.class);
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'", ImageView.class);
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'", ImageView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.productFilterText = Utils.findRequiredViewAsType(source, R.id.productFilterText, "field 'productFilterText'", EditText.class);
        target.transactionStatementRecycler = Utils.findRequiredViewAsType(source, R.id.previousTransactionList, "field 'transactionStatementRecycler'", RecyclerView.class);
        target.historyProgress = Utils.findRequiredViewAsType(source, R.id.history_progress, "field 'historyProgress'", ProgressBar.class);
        target.historyFilter = Utils.findRequiredViewAsType(source, R.id.history_filter, "field 'historyFilter'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The fragment's view fields keep their views, and with no null check a second call
        // returns quietly instead of throwing.
        target = null;
    }
}
