/*
 * Binds the stock taking item screen. inflate builds the layout and bind collects an empty-state
 * text, two recyclers, a submit button, two guidelines and the toolbar, which is wrapped in its
 * own ToolbarElearningBinding. The root serves as rootView, container and rootLayout. Four alias
 * fields share references with the original fields, so an alias and its original are always the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class StockTakingItemBinding {
  private final ConstraintLayout rootView;

  public final TextView emptyTitle;

  public final RecyclerView itemRecycler;

  public final Button submitButton;

  public final ToolbarElearningBinding toolbar;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  public final ConstraintLayout container;

  public final RecyclerView packageRecycler;

  /** Names the warehouse screens use for these views. */
  public final RecyclerView itemsRecycler;
  /**
   * Same reference as emptyTitle.
   */
  public final TextView messageText;
  /**
   * Same reference as submitButton.
   */
  public final Button confirmButton;
  /**
   * Same reference as container, which is the root.
   */
  public final ConstraintLayout rootLayout;

  private StockTakingItemBinding(ConstraintLayout rootView,
      TextView emptyTitle, RecyclerView itemRecycler,
      Button submitButton, ToolbarElearningBinding toolbar,
      Guideline verticalGuideline1, Guideline verticalGuideline2,
      ConstraintLayout container, RecyclerView packageRecycler) {
    this.rootView = rootView;
    // The aliases are set from the same parameters as the original fields. Setting an adapter on
    // itemsRecycler sets it on itemRecycler too, since both are one RecyclerView.
    this.itemsRecycler = itemRecycler;
    this.messageText = emptyTitle;
    this.confirmButton = submitButton;
    this.rootLayout = container;
    this.emptyTitle = emptyTitle;
    this.itemRecycler = itemRecycler;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.container = container;
    this.packageRecycler = packageRecycler;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches by itself; attaching happens through addView afterwards. That call
   * needs a non-null parent whenever attachToParent is true.
   */
  public static StockTakingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_taking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StockTakingItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wms_stock_taking_item_empty_title;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_stock_taking_item_recycler;
      RecyclerView itemRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.wms_stock_taking_item_submit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.wms_stock_taking_item_toolbar;
      // Fetched as a plain View because its children are checked by ToolbarElearningBinding.bind,
      // not here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here can throw its own missing-view exception for a toolbar child.
      // That happens before either guideline or packageRecycler is checked.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_stock_taking_item_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_stock_taking_item_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check and is not part of
      // the missing-id chain.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // packageRecycler is checked last. A layout lacking it fails only after every other view has
      // been found, and the message then names this id.
      id = R.id.wms_stock_taking_package_recycler;
      RecyclerView packageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (packageRecycler == null) {
        break missingId;
      }

      return new StockTakingItemBinding((ConstraintLayout) rootView, emptyTitle, itemRecycler,
          submitButton, binding_toolbar, verticalGuideline1, verticalGuideline2, container,
          packageRecycler);
    }
    // id here is whichever lookup broke out of the block, so the message always names the first
    // missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
