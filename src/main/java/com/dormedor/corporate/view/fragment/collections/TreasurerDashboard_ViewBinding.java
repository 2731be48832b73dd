/*
 * Connects a TreasurerDashboard to its inflated layout. The constructor finds each view by id in
 * the source view and stores it in the matching package-private field, and unbind later clears
 * those same fields. Binding has to happen before any of the fragment's setup code reads a field,
 * and each instance can be unbound once.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class TreasurerDashboard_ViewBinding implements Unbinder {
  private TreasurerDashboard target;

  /**
   * Every lookup is required: if an id is missing from the layout, or a view is not of the
   * requested class, ButterKnife's Utils throws with the quoted field name in the message.
   */
  public TreasurerDashboard_ViewBinding(TreasurerDashboard target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_et, "field 'searchEt'", EditText.class);
    target.search_layout = Utils.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
    target.toobar = Utils.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rv_treasurerdash = Utils.findRequiredViewAsType(source, R.id.rv_treasurerdash, "field 'rv_treasurerdash'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TreasurerDashboard target = this.target;
    // A second call throws rather than passing quietly; clearing target first marks this binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views from a destroyed layout.
    target.viewGroup = null;
    target.toolbarTitle = null;
    target.filter = null;
    target.search = null;
    target.searchClose = null;
    target.searchEt = null;
    target.search_layout = null;
    target.toobar = null;
    target.menu = null;
    target.progressBar = null;
    target.rv_treasurerdash = null;
  }
}
