/*
 * Binds OutstandingBalances' fields to views in its inflated layout and clears them again on
 * unbind. ButterKnife.bind in the fragment's onViewCreated creates this class, and the fields are
 * then usable by the fragment's setup methods.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class OutstandingBalances_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private OutstandingBalances target;

  /**
   * Each lookup fails with an exception if source lacks the id or the view has another type, so
   * the layout must contain all eleven views. toobar, search_layout and viewGroup are plain View
   * and skip the type check.
   */
  public OutstandingBalances_ViewBinding(OutstandingBalances target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_et, "field 'searchEt'", EditText.class);
    target.toobar = Utils.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
    target.search_layout = Utils.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
    // The id is spelled rv_outstanding_balaces here as in the fragment's annotation, and both must
    // match the layout.
    target.rv_outstanding_balances = Utils.findRequiredViewAsType(source, R.id.rv_outstanding_balaces, "field 'rv_outstanding_balances'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewGroup = Utils.findRequiredView(source, R.id.outstanding_balances_view_group, "field 'viewGroup'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after they are released.
   */
  @Override
  public void unbind() {
    OutstandingBalances target = this.target;
    // Calling unbind twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.filter = null;
    target.search = null;
    target.searchClose = null;
    target.searchEt = null;
    target.toobar = null;
    target.search_layout = null;
    target.menu = null;
    target.rv_outstanding_balances = null;
    target.progressBar = null;
    target.viewGroup = null;
  }
}
