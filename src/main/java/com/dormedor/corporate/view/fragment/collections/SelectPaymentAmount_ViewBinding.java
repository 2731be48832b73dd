/*
 * Looks up the views of a payment-amount screen in an inflated layout and stores them in the
 * fields of a SelectPaymentAmount instance, then later clears those fields again. The constructor
 * does all lookups at once against one root view, and unbind() reverses them. The two methods
 * share the target reference: the constructor sets it, and unbind() consumes and nulls it. So
 * unbind() must come after construction and only once. Any field added to the constructor needs a
 * matching null assignment in unbind() to be released.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SelectPaymentAmount_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the fields it must clear; a null value here marks the bindings
   * as already released.
   */
  private SelectPaymentAmount target;

  /**
   * Each lookup searches the subtree of source by resource id and fails at once if the view is
   * absent, so a layout missing any of these ids makes construction throw rather than leave a null
   * field. The quoted string names the field in that failure message.
   */
  public SelectPaymentAmount_ViewBinding(SelectPaymentAmount target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, like toobar, search_layout and statement_layout, because
    // only View members are needed from it.
    target.viewGroup = Utils.findRequiredView(source, R.id.view_group_payment_amount, "field 'viewGroup'");
    // The AsType variant also casts to the given class, so a view whose id matches but whose type
    // differs fails here instead of at first use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
    target.toobar = Utils.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
    target.search_layout = Utils.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
    target.payAgainesBalanceEt = Utils.findRequiredViewAsType(source, R.id.pay_againest_balance_et, "field 'payAgainesBalanceEt'", EditText.class);
    target.payAgainestBalance = Utils.findRequiredViewAsType(source, R.id.radio_pay_aginest_balance, "field 'payAgainestBalance'", RadioButton.class);
    target.payOverdueAmount = Utils.findRequiredViewAsType(source, R.id.radio_pay_overdue_amount, "field 'payOverdueAmount'", RadioButton.class);
    target.payInDateRange = Utils.findRequiredViewAsType(source, R.id.radio_pay_in_date_range, "field 'payInDateRange'", RadioButton.class);
    target.totalBalanceTv = Utils.findRequiredViewAsType(source, R.id.pay_againest_balance_amount_tv, "field 'totalBalanceTv'", TextView.class);
    target.payOverdueAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_overdue_amount_tv, "field 'payOverdueAmountTv'", TextView.class);
    target.payInDateRangeTv = Utils.findRequiredViewAsType(source, R.id.pay_in_range_amount_tv, "field 'payInDateRangeTv'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel'", TextView.class);
    target.excludeInvoices = Utils.findRequiredViewAsType(source, R.id.label_exclude_invoices_selected, "field 'excludeInvoices'", TextView.class);
    target.daterange = Utils.findRequiredViewAsType(source, R.id.daterange, "field 'daterange'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.statement_layout = Utils.findRequiredView(source, R.id.statement_layout, "field 'statement_layout'");
    target.statementLabel = Utils.findRequiredViewAsType(source, R.id.label_statement, "field 'statementLabel'", TextView.class);
    // Grid and list RecyclerViews are both bound; together with the two selector images below they
    // back two alternative presentations of the statements.
    target.rv_statemetns_grid = Utils.findRequiredViewAsType(source, R.id.rv_statements_grid, "field 'rv_statemetns_grid'", RecyclerView.class);
    target.rv_statemetns_list = Utils.findRequiredViewAsType(source, R.id.rv_statements_list, "field 'rv_statemetns_list'", RecyclerView.class);
    target.viewListStatements = Utils.findRequiredViewAsType(source, R.id.vertical_statement_selector, "field 'viewListStatements'", ImageView.class);
    target.viewGridStatements = Utils.findRequiredViewAsType(source, R.id.grid_statement_selector, "field 'viewGridStatements'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPaymentAmount target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the already-cleared check above trips on any later
    // call.
    this.target = null;

    // Each of the 26 fields assigned in the constructor is nulled here, in the same order.
    target.viewGroup = null;
    target.toolbarTitle = null;
    target.filter = null;
    target.search = null;
    target.searchClose = null;
    target.toobar = null;
    target.search_layout = null;
    target.menu = null;
    target.payAgainesBalanceEt = null;
    target.payAgainestBalance = null;
    target.payOverdueAmount = null;
    target.payInDateRange = null;
    target.totalBalanceTv = null;
    target.payOverdueAmountTv = null;
    target.payInDateRangeTv = null;
    target.next = null;
    target.cancel = null;
    target.excludeInvoices = null;
    target.daterange = null;
    target.progressBar = null;
    target.statement_layout = null;
    target.statementLabel = null;
    target.rv_statemetns_grid = null;
    target.rv_statemetns_list = null;
    target.viewListStatements = null;
    target.viewGridStatements = null;
  }
}
