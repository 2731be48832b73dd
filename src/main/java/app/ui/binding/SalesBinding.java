/*
 * Inflates fragment_sales and binds its empty-state title, its list, a toolbar include and two
 * guidelines. The container field is not looked up by id: bind casts the root to ConstraintLayout
 * and stores it twice, so container and getRoot return the same object. The ids carry the
 * wms_sales prefix while the fields use shorter names; for example, verticalGuideline1 comes from
 * wms_sales_vertical_guideline_1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class SalesBinding {
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, not a separate child view.
   */
  public final ConstraintLayout container;

  public final TextView wmsSalesEmptyTitle;

  public final RecyclerView wmsSalesRecycler;

  /**
   * Built from the view under wms_sales_toolbar, not from an id named toolbar.
   */
  public final ToolbarElearningBinding toolbar;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  private SalesBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView wmsSalesEmptyTitle, RecyclerView wmsSalesRecycler,
      ToolbarElearningBinding toolbar, Guideline verticalGuideline1,
      Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.container = container;
    this.wmsSalesEmptyTitle = wmsSalesEmptyTitle;
    this.wmsSalesRecycler = wmsSalesRecycler;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters during inflation. Attaching is left to addView, which
   * requires a non-null parent when attachToParent is true.
   */
  public static SalesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the title, the list, the toolbar and both guidelines in that order, and names the first
   * one absent.
   */
  public static SalesBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wms_sales_empty_title;
      TextView wmsSalesEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesEmptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_sales_recycler;
      RecyclerView wmsSalesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wmsSalesRecycler == null) {
        break missingId;
      }

      id = R.id.wms_sales_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_sales_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_sales_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // A plain cast of the root rather than a lookup, so it can never be missing. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SalesBinding((ConstraintLayout) rootView, container, wmsSalesEmptyTitle,
          wmsSalesRecycler, binding_toolbar, verticalGuideline1, verticalGuideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
