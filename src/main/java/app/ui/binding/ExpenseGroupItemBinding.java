/*
 * Binds an expense group row: six TextViews inside a ConstraintLayout root for a notification
 * count, a budget label and amount, a name, a types line and a pending request text. inflate
 * builds item_expense_groups and calls bind, which resolves the six ids in order and throws on the
 * first one it cannot find. Every child is typed as TextView, so any other view class under one of
 * these ids makes bind fail with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class ExpenseGroupItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the id drawer_notification_count, which is looked up first.
   */
  @NonNull
  public final TextView notificationCount;

  /**
   * budget and budgetPrice are two separate TextViews, bound from tv_budget and tv_budget_price.
   */
  @NonNull
  public final TextView budget;

  @NonNull
  public final TextView budgetPrice;

  @NonNull
  public final TextView expenseName;

  @NonNull
  public final TextView expenseTypes;

  @NonNull
  public final TextView requestPending;

  private ExpenseGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationCount, @NonNull TextView budget, @NonNull TextView budgetPrice,
      @NonNull TextView expenseName, @NonNull TextView expenseTypes,
      @NonNull TextView requestPending) {
    this.rootView = rootView;
    this.notificationCount = notificationCount;
    this.budget = budget;
    this.budgetPrice = budgetPrice;
    this.expenseName = expenseName;
    this.expenseTypes = expenseTypes;
    this.requestPending = requestPending;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here; with attachToParent false the row comes back detached for the
   * caller to attach.
   */
  @NonNull
  public static ExpenseGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_expense_groups, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseGroupItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it names the view that could not be found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.drawer_notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.tv_budget;
      TextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.tv_budget_price;
      TextView budgetPrice = ViewBindings.findChildViewById(rootView, id);
      if (budgetPrice == null) {
        break missingId;
      }

      id = R.id.tv_expense_name;
      TextView expenseName = ViewBindings.findChildViewById(rootView, id);
      if (expenseName == null) {
        break missingId;
      }

      id = R.id.tv_expense_types;
      TextView expenseTypes = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypes == null) {
        break missingId;
      }

      id = R.id.tv_request_pending;
      TextView requestPending = ViewBindings.findChildViewById(rootView, id);
      if (requestPending == null) {
        break missingId;
      }

      // The cast means bind needs a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new ExpenseGroupItemBinding((ConstraintLayout) rootView, notificationCount, budget,
          budgetPrice, expenseName, expenseTypes, requestPending);
    }
    // For example, if tv_expense_name is absent, the message names it and the types and pending
    // texts are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
