/*
 * Assigns InventoryFragment's five view fields from the inflated layout and nulls them again on
 * unbind, the same pattern SyncFragment_ViewBinding follows. Lookups go through
 * findRequiredViewAsType, so an absent id or a wrong view class fails at bind time with the quoted
 * field name in the message.
 */
package com.dormedor.corporate.view.fragment.mpos.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class InventoryFragment_ViewBinding implements Unbinder {
	private InventoryFragment target;

	public InventoryFragment_ViewBinding(InventoryFragment target, View source) {
		this.target = target;

		target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
		target.productFilterText = Utils.findRequiredViewAsType(source, R.id.productFilterText, "field 'productFilterText'", EditText.class);
		// The RecyclerView field inventoryList is bound from the id previousTransactionList.
		target.inventoryList = Utils.findRequiredViewAsType(source, R.id.previousTransactionList, "field 'inventoryList'", RecyclerView.class);
		target.addNewStockLayout = Utils.findRequiredViewAsType(source, R.id.addNewStockLayout, "field 'addNewStockLayout'", LinearLayout.class);
		target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'toolBarTitle'", TextView.class);
	}

	/**
	 * Throws IllegalStateException if the stored target is null; otherwise it clears every field
	 * the constructor set.
	 */
	@Override
	@CallSuper
	public void unbind() {
		InventoryFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.homeIcon = null;
		target.productFilterText = null;
		target.inventoryList = null;
		target.addNewStockLayout = null;
		target.toolBarTitle = null;
	}
}
