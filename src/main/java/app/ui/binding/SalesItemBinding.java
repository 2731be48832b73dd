/*
 * Inflates fragment_sales_item and binds an empty-state title, an item list, a package list, a
 * submit button, a toolbar include and two guidelines. Several views are published under two
 * names: the constructor assigns the same objects to the wms-prefixed fields and to the shorter
 * aliases btnConfirm, layoutRoot, rvItems, rvPackages and tvEmpty. As in SalesBinding, container
 * is the root itself, cast rather than looked up, so container, layoutRoot, getRoot and
 * getRootView all yield one object.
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

public final class SalesItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView wmsSalesItemEmptyTitle;

  public final RecyclerView wmsSalesItemRecycler;

  public final Button wmsSalesItemSubmit;

  public final ToolbarElearningBinding toolbar;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  public final RecyclerView wmsSalesPackageRecycler;

  /** Names the warehouse screens use for these views. */
  public final Button btnConfirm;
  /**
   * The same object as container and as the root.
   */
  public final ConstraintLayout layoutRoot;
  /**
   * The same RecyclerView as wmsSalesItemRecycler.
   */
  public final RecyclerView rvItems;
  /**
   * The same RecyclerView as wmsSalesPackageRecycler.
   */
  public final RecyclerView rvPackages;
  /**
   * The same TextView as wmsSalesItemEmptyTitle.
   */
  public final TextView tvEmpty;

  /**
   * Each alias is set from the same argument as its wms-prefixed twin. Because the fields are
   * final, the pairs can never diverge, and both names stay valid for callers.
   */
  private SalesItemBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView wmsSalesItemEmptyTitle, RecyclerView wmsSalesItemRecycler,
      Button wmsSalesItemSubmit, ToolbarElearningBinding toolbar,
      Guideline verticalGuideline1, Guideline verticalGuideline2,
      RecyclerView wmsSalesPackageRecycler) {
    this.rootView = rootView;
    this.btnConfirm = wmsSalesItemSubmit;
    this.layoutRoot = container;
    this.rvItems = wmsSalesItemRecycler;
    this.rvPackages = wmsSalesPackageRecycler;
    this.tvEmpty = wmsSalesItemEmptyTitle;
    this.container = container;
    this.wmsSalesItemEmptyTitle = wmsSalesItemEmptyTitle;
    this.wmsSalesItemRecycler = wmsSalesItemRecycler;
    this.wmsSalesItemSubmit = wmsSalesItemSubmit;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.wmsSalesPackageRecycler = wmsSalesPackageRecycler;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The root view, under the name the sales return screen calls. */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * parent is used only for layout parameters during inflation. addView attaches the view
   * afterwards and needs a non-null parent whenever attachToParent is true.
   */
  public static SalesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: the title, the item list, the submit button, the toolbar, the two
   * guidelines, then the package list. The first missing id is reported, and the ones after it are
   * not checked.
   */
  public static SalesItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wms_sales_item_empty_title;
      TextView wmsSalesItemEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesItemEmptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_sales_item_recycler;
      RecyclerView wmsSalesItemRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesItemRecycler == null) {
        break missingId;
      }

      id = R.id.wms_sales_item_submit;
      Button wmsSalesItemSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesItemSubmit == null) {
        break missingId;
      }

      id = R.id.wms_sales_item_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_sales_item_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_sales_item_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Taken from the root between lookups, so it never fails through missingId. A root that is
      // not a ConstraintLayout throws ClassCastException here, before wms_sales_package_recycler
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked last, so a layout without the package list fails only after every other view was
      // found.
      id = R.id.wms_sales_package_recycler;
      RecyclerView wmsSalesPackageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesPackageRecycler == null) {
        break missingId;
      }

      return new SalesItemBinding((ConstraintLayout) rootView, container, wmsSalesItemEmptyTitle,
          wmsSalesItemRecycler, wmsSalesItemSubmit, binding_toolbar, verticalGuideline1,
          verticalGuideline2, wmsSalesPackageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
