package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the two includes of R.layout.fragment_add_expense. Each is wrapped in its own binding, so
 * a missing view inside an include fails in that binding's bind.
 */
public final class AddExpenseBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final CreateExpenseBinding addExpenseLayout;

  public final ElearningTitleToolbarBinding toolbar;

  private AddExpenseBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull CreateExpenseBinding addExpenseLayout,
      @NonNull ElearningTitleToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addExpenseLayout = addExpenseLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true. A null parent in that
    // case throws.
    View root = inflater.inflate(R.layout.fragment_add_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddExpenseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.addExpenseLayout;
      View addExpenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (addExpenseLayout == null) {
        break missingId;
      }
      CreateExpenseBinding binding_addExpenseLayout = CreateExpenseBinding.bind(addExpenseLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ElearningTitleToolbarBinding binding_toolbar = ElearningTitleToolbarBinding.bind(toolbar);

      return new AddExpenseBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          binding_addExpenseLayout, binding_toolbar);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
