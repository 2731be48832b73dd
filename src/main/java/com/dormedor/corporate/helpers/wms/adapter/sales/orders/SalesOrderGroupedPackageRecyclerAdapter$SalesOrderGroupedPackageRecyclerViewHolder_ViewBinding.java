/*
 * Connects the grouped-package row holder to its inflated layout. The constructor finds four views
 * by id in source and stores them in the holder's fields, and unbind later drops this object's
 * reference to the holder.
 */
package com.dormedor.corporate.helpers.wms.adapter.sales.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SalesOrderGroupedPackageRecyclerAdapter$SalesOrderGroupedPackageRecyclerViewHolder_ViewBinding implements Unbinder {
  private SalesOrderGroupedPackageRecyclerAdapter.SalesOrderGroupedPackageRecyclerViewHolder target;

  public SalesOrderGroupedPackageRecyclerAdapter$SalesOrderGroupedPackageRecyclerViewHolder_ViewBinding(SalesOrderGroupedPackageRecyclerAdapter.SalesOrderGroupedPackageRecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout without any one of these four views fails here, at binding time.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_group_package_name, "field 'name'", TextView.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.item_group_package_description, "field 'capacity'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.item_group_package_button, "field 'more'", ImageView.class);
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.item_group_package_recycler, "field 'childRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: a second call finds target null and throws, and the holder's view
    // fields are left set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
