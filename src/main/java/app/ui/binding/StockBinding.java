/*
 * Binds the fragment_stock layout: inflate creates the tree under an optional parent, and bind
 * collects the empty-state text, recycler list, two guidelines and the toolbar. bind wraps the
 * toolbar by passing the found child view to ToolbarElearningBinding.bind. It throws on the first
 * missing id, so a returned instance has every field set, and the layout field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc.app.R;

public final class StockBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested holder for the child with id wms_stock_toolbar, not the raw view.
   */
  @NonNull
  public final ToolbarElearningBinding toolbar;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final ConstraintLayout layout;

  private StockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyTitle,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarElearningBinding toolbar,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always pass a parent and an attach flag; a
   * null parent works only with attachToParent false, since addView would otherwise throw
   * NullPointerException.
   */
  @NonNull
  public static StockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.wms_stock_empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_stock_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar child is found as a plain View and handed to ToolbarElearningBinding.bind only
      // after the null check, so a missing toolbar reports wms_stock_toolbar here.
      id = R.id.wms_stock_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding toolbarBinding = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_stock_vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_stock_vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Runs after all five lookups pass; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new StockBinding((ConstraintLayout) rootView, emptyTitle, recyclerView, toolbarBinding,
          verticalGuideline1, verticalGuideline2, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
