/*
 * Gives typed access to the destruction order item screen: an empty-state title, two lists, a
 * submit button, a toolbar and two guidelines. inflate builds fragment_destruction_order_item and
 * passes the root to bind. bind checks each required child in a fixed sequence and either returns
 * a filled instance or throws, naming the first id it could not find. Fields are final and
 * assigned once in the private constructor, which only bind calls.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class DestructionOrderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Bound from destruction_order_item_recycler; packageRecycler is a different view under
   * destruction_package_recycler, so the two lists are separate views and each needs its own
   * adapter.
   */
  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final Button submitButton;

  /**
   * A ToolbarElearningBinding over the included toolbar view, not the raw view.
   */
  @NonNull
  public final ToolbarElearningBinding toolbar;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Same object as rootView; bind reuses the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView packageRecycler;

  private DestructionOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTitle, @NonNull RecyclerView itemsRecycler,
      @NonNull Button submitButton, @NonNull ToolbarElearningBinding toolbar,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull ConstraintLayout container, @NonNull RecyclerView packageRecycler) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.itemsRecycler = itemsRecycler;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.container = container;
    this.packageRecycler = packageRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the caller gets a detached root and has to add getRoot to a
   * container itself.
   */
  @NonNull
  public static DestructionOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_destruction_order_item, parent, false);
    // true needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestructionOrderItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure message names the view that stopped bind.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.destruction_order_item_empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.destruction_order_item_recycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.destruction_order_item_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.destruction_order_item_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before the guidelines and the package list are checked, so the toolbar's own lookups
      // run first.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.destruction_order_item_vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.destruction_order_item_vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // The cast happens here, before the package list lookup, so a root of the wrong type throws
      // ClassCastException even if packageRecycler is also absent.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Looked up last, so when this view and an earlier one are both absent, the message names
      // the earlier one.
      id = R.id.destruction_package_recycler;
      RecyclerView packageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packageRecycler == null) {
        break missingId;
      }

      return new DestructionOrderItemBinding((ConstraintLayout) rootView, emptyTitle, itemsRecycler,
          submitButton, binding_toolbar, verticalGuideline1, verticalGuideline2, container,
          packageRecycler);
    }
    // Reached only through a break; for example, a layout without the submit button yields a
    // message naming destruction_order_item_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
