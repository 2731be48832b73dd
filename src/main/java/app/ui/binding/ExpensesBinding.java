/*
 * Inflates fragment_expenses and binds it. inflate creates the tree, attaches it to a parent if
 * asked, and then defers to bind. bind resolves each required child and wraps the emptyView,
 * expenseDetail and toolbar includes in their own bindings. Views are resolved once, at bind time,
 * into final fields, so later changes to the hierarchy are not reflected. The root is available
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class ExpensesBinding {
  private final ConstraintLayout rootView;

  public final Button createExpenseRequest;

  /**
   * Nested binding for the emptyView include, giving typed access to its image and its label.
   */
  public final EmptyViewBinding emptyView;

  /**
   * Nested binding for the expenseDetail include, built by ExpenseInfoBinding.bind from the view
   * found under that id.
   */
  public final ExpenseInfoBinding expenseDetail;

  public final ConstraintLayout expenseDetailContainer;

  public final ConstraintLayout expensesLayoutContainer;

  public final ConstraintLayout layoutBottomSendRequest;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding of type ElearningTitleToolbarBinding for the toolbar include.
   */
  public final ElearningTitleToolbarBinding toolbar;

  private ExpensesBinding(ConstraintLayout rootView,
      Button createExpenseRequest, EmptyViewBinding emptyView,
      ExpenseInfoBinding expenseDetail,
      ConstraintLayout expenseDetailContainer,
      ConstraintLayout expensesLayoutContainer,
      ConstraintLayout layoutBottomSendRequest, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, ElearningTitleToolbarBinding toolbar) {
    this.rootView = rootView;
    this.createExpenseRequest = createExpenseRequest;
    this.emptyView = emptyView;
    this.expenseDetail = expenseDetail;
    this.expenseDetailContainer = expenseDetailContainer;
    this.expensesLayoutContainer = expensesLayoutContainer;
    this.layoutBottomSendRequest = layoutBottomSendRequest;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it can supply layout
   * parameters without attaching the view. The view is then added by hand only when attachToParent
   * is true, and in that case parent must not be null or addView throws NullPointerException.
   */
  public static ExpensesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Lookups and nested binds run in field order, and each include is turned into its binding right
   * after it is found. Any exception from a nested bind therefore surfaces before later ids such
   * as recyclerView are checked.
   */
  public static ExpensesBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.create_expense_request;
      Button createExpenseRequest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createExpenseRequest == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // emptyView is non-null here, so EmptyViewBinding.bind always receives a real view; it then
      // requires empty_imageView and empty_label beneath it.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.expenseDetail;
      View expenseDetail = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetail == null) {
        break missingId;
      }
      ExpenseInfoBinding binding_expenseDetail = ExpenseInfoBinding.bind(expenseDetail);

      id = R.id.expenseDetailContainer;
      ConstraintLayout expenseDetailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expenseDetailContainer == null) {
        break missingId;
      }

      id = R.id.expensesLayoutContainer;
      ConstraintLayout expensesLayoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expensesLayoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_send_request;
      ConstraintLayout layoutBottomSendRequest = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSendRequest == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ElearningTitleToolbarBinding binding_toolbar = ElearningTitleToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExpensesBinding((ConstraintLayout) rootView, createExpenseRequest,
          binding_emptyView, binding_expenseDetail, expenseDetailContainer,
          expensesLayoutContainer, layoutBottomSendRequest, recyclerView, swipeRefresh,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
