/*
 * Binds a layout of guidelines and text views onto typed fields, for a tree the caller has already
 * inflated, since the class offers bind but no inflate. bind searches the root for fifteen
 * required IDs in a fixed order, three guidelines then twelve text views, and either returns a
 * binding with all of them set or throws, naming the first one it could not find. The root must be
 * a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class ExpenseInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * The exp fields and the expense fields come from distinct IDs (tv_exp_ and tv_expense_
   * prefixes), so both sets must exist in the layout.
   */
  @NonNull
  public final TextView expAmount;

  @NonNull
  public final TextView expDescription;

  @NonNull
  public final TextView expGroup;

  @NonNull
  public final TextView expName;

  @NonNull
  public final TextView expStatus;

  @NonNull
  public final TextView expType;

  @NonNull
  public final TextView expenseAmount;

  @NonNull
  public final TextView expenseDescription;

  @NonNull
  public final TextView expenseGroup;

  @NonNull
  public final TextView expenseName;

  /**
   * Bound from tv_expense_status_pending; bind requires it, so the layout must keep this view even
   * while it is hidden, since a hidden view is still found by ID.
   */
  @NonNull
  public final TextView expenseStatusPending;

  @NonNull
  public final TextView expenseType;

  /**
   * Private and called only by bind, after every lookup has returned a view.
   */
  private ExpenseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull TextView expAmount,
      @NonNull TextView expDescription, @NonNull TextView expGroup, @NonNull TextView expName,
      @NonNull TextView expStatus, @NonNull TextView expType, @NonNull TextView expenseAmount,
      @NonNull TextView expenseDescription, @NonNull TextView expenseGroup,
      @NonNull TextView expenseName, @NonNull TextView expenseStatusPending,
      @NonNull TextView expenseType) {
    this.rootView = rootView;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.expAmount = expAmount;
    this.expDescription = expDescription;
    this.expGroup = expGroup;
    this.expName = expName;
    this.expStatus = expStatus;
    this.expType = expType;
    this.expenseAmount = expenseAmount;
    this.expenseDescription = expenseDescription;
    this.expenseGroup = expenseGroup;
    this.expenseName = expenseName;
    this.expenseStatusPending = expenseStatusPending;
    this.expenseType = expenseType;
  }

  /**
   * Stops at the first of the fifteen IDs that is absent and throws a NullPointerException
   * carrying that ID's resource name.
   */
  @NonNull
  public static ExpenseInfoBinding bind(@NonNull View rootView) {
    // Assigned before each search so the error path can report which lookup failed.
    int id;
    missingId: {
      id = R.id.gl_h1;
      Guideline horizontalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_v1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_v2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.tv_exp_amount;
      TextView expAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expAmount == null) {
        break missingId;
      }

      id = R.id.tv_exp_description;
      TextView expDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expDescription == null) {
        break missingId;
      }

      id = R.id.tv_exp_group;
      TextView expGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expGroup == null) {
        break missingId;
      }

      id = R.id.tv_exp_name;
      TextView expName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expName == null) {
        break missingId;
      }

      id = R.id.tv_exp_status;
      TextView expStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expStatus == null) {
        break missingId;
      }

      id = R.id.tv_exp_type;
      TextView expType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expType == null) {
        break missingId;
      }

      // This constant is camelCase unlike its neighbours; the layout's android:id must use exactly
      // this spelling, since the R constant is generated from it.
      id = R.id.tvExpenseAmount;
      TextView expenseAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseAmount == null) {
        break missingId;
      }

      id = R.id.tv_expense_description;
      TextView expenseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseDescription == null) {
        break missingId;
      }

      id = R.id.tv_expense_group;
      TextView expenseGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseGroup == null) {
        break missingId;
      }

      id = R.id.tv_expense_name;
      TextView expenseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseName == null) {
        break missingId;
      }

      id = R.id.tv_expense_status_pending;
      TextView expenseStatusPending = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseStatusPending == null) {
        break missingId;
      }

      id = R.id.tv_expense_type;
      TextView expenseType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseType == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; if it is not a ConstraintLayout the call
      // fails with ClassCastException, not with the missing-view message.
      return new ExpenseInfoBinding((ConstraintLayout) rootView, horizontalGuideline1,
          verticalGuideline1, verticalGuideline2, expAmount, expDescription, expGroup, expName,
          expStatus, expType, expenseAmount, expenseDescription, expenseGroup, expenseName,
          expenseStatusPending, expenseType);
    }
    // Example: if tv_exp_status is absent, the block breaks with id still set to
    // R.id.tv_exp_status, and the message ends with id/tv_exp_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
