package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import binding.ViewFinder;

/**
 * Binds the toolbar, search bar, statement lists, ageing analysis, exclude controls and customer
 * info views of InvoiceDetailsView by id.
 */
public class InvoiceDetailsView_ViewBinding implements Unbinder {
  private InvoiceDetailsView target;

  public InvoiceDetailsView_ViewBinding(InvoiceDetailsView target, View source) {
    this.target = target;

    // The toolbar ids here are the same ones OutstandingBalances binds, so both screens rely on
    // one shared toolbar layout.
    target.toolbarTitle = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_title, "field 'toolbarTitle'", TextView.class);
    target.filter = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_filter, "field 'filter'", ImageView.class);
    target.search = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_search, "field 'search'", ImageView.class);
    target.searchClose = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_search_close, "field 'searchClose'", ImageView.class);
    target.searchEt = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_search_et, "field 'searchEt'", EditText.class);
    target.customerName = ViewFinder.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.toobar = ViewFinder.findRequiredView(source, R.id.toolbar_collections_toolbar_layout, "field 'toobar'");
    target.search_layout = ViewFinder.findRequiredView(source, R.id.toolbar_collections_search_layout, "field 'search_layout'");
    target.menu = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_menu, "field 'menu'", ImageView.class);
    target.back = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_back, "field 'back'", ImageView.class);
    target.date = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_collections_date, "field 'date'", TextView.class);
    target.paynow = ViewFinder.findRequiredViewAsType(source, R.id.btn_paynow, "field 'paynow'", TextView.class);
    target.customerDetailLayout = ViewFinder.findRequiredView(source, R.id.customer_detail_layout, "field 'customerDetailLayout'");
    target.ageingAnalysisLayout = ViewFinder.findRequiredView(source, R.id.ageing_analysis_layout, "field 'ageingAnalysisLayout'");
    target.payNowLayout = ViewFinder.findRequiredView(source, R.id.pay_now_layout, "field 'payNowLayout'");
    // Both grid and list statement lists are bound at once; the selector images below pick which
    // one is in use.
    target.rv_statemetns_grid = ViewFinder.findRequiredViewAsType(source, R.id.rv_statements_grid, "field 'rv_statemetns_grid'", RecyclerView.class);
    target.rv_statemetns_list = ViewFinder.findRequiredViewAsType(source, R.id.rv_statements_list, "field 'rv_statemetns_list'", RecyclerView.class);
    target.viewListStatements = ViewFinder.findRequiredViewAsType(source, R.id.vertical_statement_selector, "field 'viewListStatements'", ImageView.class);
    target.viewGridStatements = ViewFinder.findRequiredViewAsType(source, R.id.grid_statement_selector, "field 'viewGridStatements'", ImageView.class);
    target.invoicesLayout = ViewFinder.findRequiredView(source, R.id.layout_invoices, "field 'invoicesLayout'");
    target.customerInfoLayout = ViewFinder.findRequiredView(source, R.id.layout_customer_info, "field 'customerInfoLayout'");
    target.viewGroup = ViewFinder.findRequiredView(source, R.id.invoices_view_group, "field 'viewGroup'");
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvAgeingAnalysis = ViewFinder.findRequiredViewAsType(source, R.id.rv_ageing_analysis, "field 'rvAgeingAnalysis'", RecyclerView.class);
    target.excludeInvoicesLayout = ViewFinder.findRequiredView(source, R.id.exclude_invoices_layout, "field 'excludeInvoicesLayout'");
    // The ids "exclude" and "cancel" are generic, so renaming them in the layout breaks this
    // binding at runtime.
    target.excludeInvoices = ViewFinder.findRequiredViewAsType(source, R.id.exclude, "field 'excludeInvoices'", TextView.class);
    target.cancelExcludeInvoices = ViewFinder.findRequiredViewAsType(source, R.id.cancel, "field 'cancelExcludeInvoices'", TextView.class);
    target.customerNameInfo = ViewFinder.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameInfo'", TextView.class);
    target.customerAddress = ViewFinder.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'customerAddress'", TextView.class);
    target.customerProfession = ViewFinder.findRequiredViewAsType(source, R.id.customer_profession_tv, "field 'customerProfession'", TextView.class);
    target.customerPaymentTerms = ViewFinder.findRequiredViewAsType(source, R.id.customer_payment_terms_tv, "field 'customerPaymentTerms'", TextView.class);
    target.customerTelephone = ViewFinder.findRequiredViewAsType(source, R.id.customer_telephone_tv, "field 'customerTelephone'", TextView.class);
  }
}
