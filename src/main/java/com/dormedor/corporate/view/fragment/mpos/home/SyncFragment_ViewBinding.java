/*
 * Connects SyncFragment's nine view fields to the inflated layout and disconnects them again.
 * ButterKnife.bind locates this class by the target's class name plus "_ViewBinding". The
 * constructor looks up each id in the source view, and unbind sets the same fields back to null.
 */
package com.dormedor.corporate.view.fragment.mpos.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class SyncFragment_ViewBinding implements Unbinder {
	private SyncFragment target;

	public SyncFragment_ViewBinding(SyncFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an error carrying the quoted field description when an
		// id is absent from the layout or the view is not of the requested class. A layout change
		// therefore shows up at bind time rather than as a later null field.
		target.stopSync = Utils.findRequiredViewAsType(source, R.id.stop_sync_button, "field 'stopSync'", Button.class);
		target.categoryResponseTime = Utils.findRequiredViewAsType(source, R.id.category_response_time, "field 'categoryResponseTime'", TextView.class);
		target.categoryDBTime = Utils.findRequiredViewAsType(source, R.id.category_db_time, "field 'categoryDBTime'", TextView.class);
		target.productResponseTime = Utils.findRequiredViewAsType(source, R.id.product_response_time, "field 'productResponseTime'", TextView.class);
		target.productDBTime = Utils.findRequiredViewAsType(source, R.id.product_db_time, "field 'productDBTime'", TextView.class);
		target.productPriceResponseTime = Utils.findRequiredViewAsType(source, R.id.product_price_response_time, "field 'productPriceResponseTime'", TextView.class);
		target.productPriceDBTime = Utils.findRequiredViewAsType(source, R.id.product_price_db_time, "field 'productPriceDBTime'", TextView.class);
		target.customerInfoResponseTime = Utils.findRequiredViewAsType(source, R.id.customer_info_response_time, "field 'customerInfoResponseTime'", TextView.class);
		target.customerInfoDBTime = Utils.findRequiredViewAsType(source, R.id.customer_info_db_time, "field 'customerInfoDBTime'", TextView.class);
	}

	/**
	 * Throws IllegalStateException if the stored target is null. Otherwise it nulls every field
	 * the constructor set, so the fragment stops holding its old views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		SyncFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.stopSync = null;
		target.categoryResponseTime = null;
		target.categoryDBTime = null;
		target.productResponseTime = null;
		target.productDBTime = null;
		target.productPriceResponseTime = null;
		target.productPriceDBTime = null;
		target.customerInfoResponseTime = null;
		target.customerInfoDBTime = null;
	}
}
