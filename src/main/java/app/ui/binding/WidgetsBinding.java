/*
 * Holds the list and shadow views of an already inflated root that must be a ConstraintLayout.
 * bind finds both by id and throws naming the first one missing; the class has no inflate method.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc.app.R;

public final class WidgetsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so any view class with the shadow id satisfies bind.
   */
  @NonNull
  public final View shadow;

  private WidgetsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static WidgetsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.recyclerViewWidgets;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new WidgetsBinding((ConstraintLayout) rootView, recyclerView, shadow);
    }
    // Reached when recyclerViewWidgets or shadow is absent; id tells which, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
