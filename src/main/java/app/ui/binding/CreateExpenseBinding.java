/*
 * Binds an expense-entry layout to typed fields. bind takes a tree that is already inflated, looks
 * up each required child by resource id in a fixed order, and passes them to the private
 * constructor together with the root cast to ConstraintLayout. The spinner slot is not stored as a
 * raw view: the view found under its id goes to SpinnerDropdownBinding.bind, and that nested
 * binding is kept instead. Nothing is inflated here, so the caller must call bind after the
 * hierarchy exists. Every field is final and set once, so a binding describes one inflated tree
 * for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class CreateExpenseBinding {
  /**
   * Root of the bound tree, kept private. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button btnSendRequest;

  /**
   * An AutoLabelUI view from the autolabel library, looked up under document_selected.
   */
  public final AutoLabelUI documentSelected;

  public final EditText etAmount;

  public final EditText etExpenseDescription;

  public final EditText etExpenseName;

  public final Guideline guidelineH1;

  public final Guideline guidelineV1;

  public final Guideline guidelineV2;

  public final ImageView ivCurrencySymbol;

  public final ConstraintLayout layoutAmount;

  public final ConstraintLayout layoutBottomSendRequest;

  public final ScrollView scrollView;

  /**
   * Nested binding for the spinner include rather than the spinner view itself. It is built from
   * the view found under spn_select_type.
   */
  public final SpinnerDropdownBinding spnSelectType;

  public final TextView tvAmount;

  public final TextView tvExpDescription;

  public final TextView tvExpName;

  public final TextView tvExpType;

  public final TextView tvExpUploadSupportingDocuments;

  /**
   * Held as a plain View, so bind does no cast for it and any view class under view_vertical_bar
   * is accepted.
   */
  public final View viewVerticalBar;

  /**
   * Private, so instances come only from bind, which has already rejected null for every view
   * argument.
   */
  private CreateExpenseBinding(ConstraintLayout rootView, Button btnSendRequest,
      AutoLabelUI documentSelected, EditText etAmount,
      EditText etExpenseDescription, EditText etExpenseName,
      Guideline guidelineH1, Guideline guidelineV1,
      Guideline guidelineV2, ImageView ivCurrencySymbol,
      ConstraintLayout layoutAmount, ConstraintLayout layoutBottomSendRequest,
      ScrollView scrollView, SpinnerDropdownBinding spnSelectType,
      TextView tvAmount, TextView tvExpDescription,
      TextView tvExpName, TextView tvExpType,
      TextView tvExpUploadSupportingDocuments, View viewVerticalBar) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.documentSelected = documentSelected;
    this.etAmount = etAmount;
    this.etExpenseDescription = etExpenseDescription;
    this.etExpenseName = etExpenseName;
    this.guidelineH1 = guidelineH1;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.ivCurrencySymbol = ivCurrencySymbol;
    this.layoutAmount = layoutAmount;
    this.layoutBottomSendRequest = layoutBottomSendRequest;
    this.scrollView = scrollView;
    this.spnSelectType = spnSelectType;
    this.tvAmount = tvAmount;
    this.tvExpDescription = tvExpDescription;
    this.tvExpName = tvExpName;
    this.tvExpType = tvExpType;
    this.tvExpUploadSupportingDocuments = tvExpUploadSupportingDocuments;
    this.viewVerticalBar = viewVerticalBar;
  }

  /**
   * Lookups run top to bottom and stop at the first id that finds nothing, so only the first
   * missing view is reported even when several are absent. If a view exists but has a different
   * class, its cast throws ClassCastException instead. The root itself must be a ConstraintLayout
   * or the final cast fails.
   */
  public static CreateExpenseBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id still holding the id that failed, and the code
    // after the block turns that id into a resource name.
    missingId: {
      id = R.id.btn_send_request;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing matches.
      Button btnSendRequest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.document_selected;
      AutoLabelUI documentSelected = (AutoLabelUI) ViewBindings.findChildViewById(rootView, id);
      if (documentSelected == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_expense_description;
      EditText etExpenseDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etExpenseDescription == null) {
        break missingId;
      }

      id = R.id.et_expense_name;
      EditText etExpenseName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etExpenseName == null) {
        break missingId;
      }

      id = R.id.gl_h1;
      Guideline guidelineH1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.gl_v1;
      Guideline guidelineV1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.gl_v2;
      Guideline guidelineV2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.iv_currency_symbol;
      ImageView ivCurrencySymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      ConstraintLayout layoutAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_bottom_send_request;
      ConstraintLayout layoutBottomSendRequest = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSendRequest == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spn_select_type;
      // Kept as a plain View because it is only used to build the nested binding below.
      View spnSelectType = ViewBindings.findChildViewById(rootView, id);
      if (spnSelectType == null) {
        break missingId;
      }
      // Runs only after the spinner root was found, so SpinnerDropdownBinding.bind never receives
      // null here.
      SpinnerDropdownBinding binding_spnSelectType = SpinnerDropdownBinding.bind(spnSelectType);

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_exp_description;
      TextView tvExpDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpDescription == null) {
        break missingId;
      }

      id = R.id.tv_exp_name;
      TextView tvExpName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpName == null) {
        break missingId;
      }

      id = R.id.tv_exp_type;
      TextView tvExpType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpType == null) {
        break missingId;
      }

      id = R.id.tv_exp_upload_supporting_documents;
      TextView tvExpUploadSupportingDocuments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpUploadSupportingDocuments == null) {
        break missingId;
      }

      id = R.id.view_vertical_bar;
      View viewVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the last check and
      // throws ClassCastException if the inflated root is another layout class.
      return new CreateExpenseBinding((ConstraintLayout) rootView, btnSendRequest, documentSelected,
          etAmount, etExpenseDescription, etExpenseName, guidelineH1, guidelineV1, guidelineV2,
          ivCurrencySymbol, layoutAmount, layoutBottomSendRequest, scrollView, binding_spnSelectType,
          tvAmount, tvExpDescription, tvExpName, tvExpType, tvExpUploadSupportingDocuments,
          viewVerticalBar);
    }
    // id holds the lookup that failed. getResourceName expands it to its package:type/name form,
    // so an absent et_amount shows up as a name ending in id/et_amount.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required id; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
