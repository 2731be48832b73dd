/*
 * Connects a ReportHomeFragment to its views and releases them again. The constructor looks up
 * each view in the inflated source by id, checks its type and assigns it to the matching fragment
 * field. unbind sets those fields back to null. Each binding object serves one target and can be
 * unbound once.
 */
package com.dormedor.corporate.view.fragment.mpos.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class ReportHomeFragment_ViewBinding implements Unbinder {
    private ReportHomeFragment target;

    public ReportHomeFragment_ViewBinding(ReportHomeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.reportHomeViewGroup = Utils.findRequiredViewAsType(
                source, R.id.report_home_view_group,
                "field 'reportHomeViewGroup'",
                ConstraintLayout.class
        );
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'",
                ImageView.class
        );
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'",
                TextView.class
        );
        target.salesSync = Utils.findRequiredViewAsType(source, R.id.sales_sync, "field 'salesSync'",
                ImageView.class
        );
        target.salesSearch = Utils.findRequiredViewAsType(source, R.id.sales_search, "field 'salesSearch'",
                ImageView.class
        );
        target.salesBarcode = Utils.findRequiredViewAsType(source, R.id.sales_barcode, "field 'salesBarcode'",
                ImageView.class
        );
        target.salesNotification = Utils.findRequiredViewAsType(
                source, R.id.sales_notification,
                "field 'salesNotification'",
                ImageView.class
        );
        target.reportHomeList = Utils.findRequiredViewAsType(source, R.id.report_home_list, "field " +
                        "'reportHomeList'",
                ListView.class
        );
    }

    @Override
    public void unbind() {
        ReportHomeFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the fragment.
        this.target = null;
        target.reportHomeViewGroup = null;
        target.homeButton = null;
        target.salesTitle = null;
        target.salesSync = null;
        target.salesSearch = null;
        target.salesBarcode = null;
        target.salesNotification = null;
        target.reportHomeList = null;
    }
}
