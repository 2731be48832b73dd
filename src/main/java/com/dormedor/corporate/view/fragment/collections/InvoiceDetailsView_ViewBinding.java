/*
 * Looks up the views that InvoiceDetailsView's fields refer to and assigns them, then clears them
 * on unbind. The constructor fills every field from the given root view in one pass, and unbind
 * sets the same fields back to null. The target's fields are written directly, so they have to be
 * visible to this class, which is in the same package.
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

/**
 * Implements Unbinder, so its owner can release all view references with one call.
 */
public class InvoiceDetailsView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null marks the bindings as cleared, which is how unbind
   * detects a repeat call.
   */
  private InvoiceDetailsView target;

  /**
   * Every lookup here is required: if the layout lacks the id, or the view found is not of the
   * requested class, the lookup throws and binding stops. Every field listed here must therefore
   * exist in the inflated layout.
   */
  public InvoiceDetailsView_ViewBinding(InvoiceDetailsView target, View source) {
    this.target = target;

    // These views share ids with OutstandingBalances' bindings, so both classes rely on the same
    // toolbar view ids being present in their layouts.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_search_et, "field 'searchEt'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    // toobar and search_layout are bound as plain View, so any view type passes for their ids.
    target.toobar = Utils.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
    target.search_layout = Utils.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_back, "field 'back'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.toolbar_collections_date, "field 'date'", TextView.class);
    // paynow is bound as a TextView, so the view behind btn_paynow must be a TextView or one of
    // its subclasses.
    target.paynow = Utils.findRequiredViewAsType(source, R.id.btn_paynow, "field 'paynow'", TextView.class);
    // These three containers are bound as plain View, so no type check applies to them.
    target.customerDetailLayout = Utils.findRequiredView(source, R.id.customer_detail_layout, "field 'customerDetailLayout'");
    target.ageingAnalysisLayout = Utils.findRequiredView(source, R.id.ageing_analysis_layout, "field 'ageingAnalysisLayout'");
    target.payNowLayout = Utils.findRequiredView(source, R.id.pay_now_layout, "field 'payNowLayout'");
    // Two separate RecyclerView fields are bound, one to each statements id; both must be present,
    // even if only one is shown at a time.
    target.rv_statemetns_grid = Utils.findRequiredViewAsType(source, R.id.rv_statements_grid, "field 'rv_statemetns_grid'", RecyclerView.class);
    target.rv_statemetns_list = Utils.findRequiredViewAsType(source, R.id.rv_statements_list, "field 'rv_statemetns_list'", RecyclerView.class);
    // Both selectors must be ImageViews; any other view type under these ids makes binding fail.
    target.viewListStatements = Utils.findRequiredViewAsType(source, R.id.vertical_statement_selector, "field 'viewListStatements'", ImageView.class);
    target.viewGridStatements = Utils.findRequiredViewAsType(source, R.id.grid_statement_selector, "field 'viewGridStatements'", ImageView.class);
    target.invoicesLayout = Utils.findRequiredView(source, R.id.layout_invoices, "field 'invoicesLayout'");
    target.customerInfoLayout = Utils.findRequiredView(source, R.id.layout_customer_info, "field 'customerInfoLayout'");
    // viewGroup is a plain View bound to invoices_view_group.
    target.viewGroup = Utils.findRequiredView(source, R.id.invoices_view_group, "field 'viewGroup'");
    // The progress bar is typed as ProgressBar, so the view behind that id must be a ProgressBar
    // or one of its subclasses.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvAgeingAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_ageing_analysis, "field 'rvAgeingAnalysis'", RecyclerView.class);
    // The exclude controls are a plain View container plus two TextViews.
    target.excludeInvoicesLayout = Utils.findRequiredView(source, R.id.exclude_invoices_layout, "field 'excludeInvoicesLayout'");
    target.excludeInvoices = Utils.findRequiredViewAsType(source, R.id.exclude, "field 'excludeInvoices'", TextView.class);
    target.cancelExcludeInvoices = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelExcludeInvoices'", TextView.class);
    // The five customer text fields are all required TextViews.
    target.customerNameInfo = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameInfo'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'customerAddress'", TextView.class);
    target.customerProfession = Utils.findRequiredViewAsType(source, R.id.customer_profession_tv, "field 'customerProfession'", TextView.class);
    target.customerPaymentTerms = Utils.findRequiredViewAsType(source, R.id.customer_payment_terms_tv, "field 'customerPaymentTerms'", TextView.class);
    target.customerTelephone = Utils.findRequiredViewAsType(source, R.id.customer_telephone_tv, "field 'customerTelephone'", TextView.class);
  }

  /**
   * Clears every field assigned in the constructor, so views of a destroyed layout are no longer
   * referenced from the target.
   */
  @Override
  public void unbind() {
    InvoiceDetailsView target = this.target;
    // A second unbind throws, since the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so even a failure part-way through
    // leaves the binding marked as cleared.
    this.target = null;

    target.toolbarTitle = null;
    target.filter = null;
    target.search = null;
    target.searchClose = null;
    target.searchEt = null;
    target.customerName = null;
    target.toobar = null;
    target.search_layout = null;
    target.menu = null;
    target.back = null;
    target.date = null;
    target.paynow = null;
    target.customerDetailLayout = null;
    target.ageingAnalysisLayout = null;
    target.payNowLayout = null;
    target.rv_statemetns_grid = null;
    target.rv_statemetns_list = null;
    target.viewListStatements = null;
    target.viewGridStatements = null;
    target.invoicesLayout = null;
    target.customerInfoLayout = null;
    target.viewGroup = null;
    target.progressBar = null;
    target.rvAgeingAnalysis = null;
    target.excludeInvoicesLayout = null;
    target.excludeInvoices = null;
    target.cancelExcludeInvoices = null;
    target.customerNameInfo = null;
    target.customerAddress = null;
    target.customerProfession = null;
    target.customerPaymentTerms = null;
    target.customerTelephone = null;
  }
}
