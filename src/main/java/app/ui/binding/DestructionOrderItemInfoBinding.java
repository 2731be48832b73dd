/*
 * Binds the destruction order item info layout: three heading and value text pairs named total,
 * receiving and pending, an item list, a remaining-to-receive button, a summary container and a
 * toolbar. inflate produces fragment_destruction_order_item_info and hands it to bind, which
 * resolves the ten required ids one after another. An id that cannot be found ends the lookups at
 * once and becomes a NullPointerException carrying its resource name. Otherwise every view goes
 * into the private constructor and the finished instance is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class DestructionOrderItemInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from itemRemainingToReceiveBtn; a view under that id that is not a Button makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Button remainingToReceiveButton;

  /**
   * A nested ConstraintLayout found by id itemSummaryLayout, a different view from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final RecyclerView itemsRecycler;

  /**
   * The heading and value fields come in pairs: pendingItemHeading with pendingItemText, and the
   * same for receiving and total; each pair is two separate TextViews, so setting one leaves the
   * other unchanged.
   */
  @NonNull
  public final TextView pendingItemHeading;

  @NonNull
  public final TextView pendingItemText;

  @NonNull
  public final TextView receivingItemHeading;

  @NonNull
  public final TextView receivingItemText;

  @NonNull
  public final TextView totalItemHeading;

  @NonNull
  public final TextView totalItemText;

  /**
   * A ToolbarElearningBinding built over the view with id wms_destruction_item_info_toolbar.
   */
  @NonNull
  public final ToolbarElearningBinding toolbar;

  private DestructionOrderItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button remainingToReceiveButton, @NonNull ConstraintLayout summaryLayout,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView pendingItemHeading,
      @NonNull TextView pendingItemText, @NonNull TextView receivingItemHeading,
      @NonNull TextView receivingItemText, @NonNull TextView totalItemHeading,
      @NonNull TextView totalItemText, @NonNull ToolbarElearningBinding toolbar) {
    this.rootView = rootView;
    this.remainingToReceiveButton = remainingToReceiveButton;
    this.summaryLayout = summaryLayout;
    this.itemsRecycler = itemsRecycler;
    this.pendingItemHeading = pendingItemHeading;
    this.pendingItemText = pendingItemText;
    this.receivingItemHeading = receivingItemHeading;
    this.receivingItemText = receivingItemText;
    this.totalItemHeading = totalItemHeading;
    this.totalItemText = totalItemText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here; with attachToParent false the root comes back detached and the
   * caller has to add it to a container.
   */
  @NonNull
  public static DestructionOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so attaching happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_destruction_order_item_info, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestructionOrderItemInfoBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it names the first view that could not be
    // found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.itemRemainingToReceiveBtn;
      Button remainingToReceiveButton = ViewBindings.findChildViewById(rootView, id);
      if (remainingToReceiveButton == null) {
        break missingId;
      }

      id = R.id.itemSummaryLayout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // The field itemsRecycler maps to the id itemsList, and the value is cast to RecyclerView as
      // it is assigned.
      id = R.id.itemsList;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.pendingItemHeadingText;
      TextView pendingItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (pendingItemHeading == null) {
        break missingId;
      }

      id = R.id.pendingItemText;
      TextView pendingItemText = ViewBindings.findChildViewById(rootView, id);
      if (pendingItemText == null) {
        break missingId;
      }

      id = R.id.receivingItemHeadingText;
      TextView receivingItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (receivingItemHeading == null) {
        break missingId;
      }

      id = R.id.receivingItemText;
      TextView receivingItemText = ViewBindings.findChildViewById(rootView, id);
      if (receivingItemText == null) {
        break missingId;
      }

      id = R.id.totalItemHeadingText;
      TextView totalItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (totalItemHeading == null) {
        break missingId;
      }

      id = R.id.totalItemText;
      TextView totalItemText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemText == null) {
        break missingId;
      }

      // Looked up last and bound only after all nine views before it have been found.
      id = R.id.wms_destruction_item_info_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      // The cast means bind needs a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new DestructionOrderItemInfoBinding((ConstraintLayout) rootView,
          remainingToReceiveButton, summaryLayout, itemsRecycler, pendingItemHeading, pendingItemText,
          receivingItemHeading, receivingItemText, totalItemHeading, totalItemText, binding_toolbar);
    }
    // For example, when totalItemText is absent the lookups stop there, the toolbar is never
    // checked, and the message names totalItemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
