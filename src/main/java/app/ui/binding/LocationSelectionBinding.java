/*
 * Binds the location selection screen. inflate builds the layout and bind finds the progress bar,
 * two recyclers, the submit text and the toolbar, wrapping the toolbar in its own
 * ToolbarElearningBinding. The root is reachable as rootView, container and parentLayout. Four
 * alias fields point at the same objects as the original fields, so every alias pair is one view
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class LocationSelectionBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView locationRecycler;

  public final TextView submit;

  public final ToolbarElearningBinding toolbar;

  public final RecyclerView typeRecycler;

  public final ConstraintLayout container;

  /** Names the warehouse screens use for these views. */
  public final ToolbarElearningBinding header;
  /**
   * Same reference as container, which is the root itself.
   */
  public final ConstraintLayout parentLayout;
  public final TextView submitButton;
  public final ProgressBar loadingView;

  private LocationSelectionBinding(ConstraintLayout rootView,
      ProgressBar progressBar, RecyclerView locationRecycler,
      TextView submit, ToolbarElearningBinding toolbar,
      RecyclerView typeRecycler, ConstraintLayout container) {
    this.rootView = rootView;
    // Each alias gets the same reference as its counterpart. A listener or visibility change made
    // through submitButton or loadingView therefore acts on submit or progressBar as well.
    this.header = toolbar;
    this.parentLayout = container;
    this.submitButton = submit;
    this.loadingView = progressBar;
    this.progressBar = progressBar;
    this.locationRecycler = locationRecycler;
    this.submit = submit;
    this.toolbar = toolbar;
    this.typeRecycler = typeRecycler;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached and then added by addView only on request, so attachToParent
   * true requires a non-null parent.
   */
  public static LocationSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wms_fragment_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationSelectionBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.location_selection_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.location_selection_recycler;
      RecyclerView locationRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (locationRecycler == null) {
        break missingId;
      }

      id = R.id.location_selection_submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.location_selection_toolbar;
      // The toolbar's root is looked up as a plain View because it is bound separately by its own
      // binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before typeRecycler is checked. A toolbar missing one of its own
      // children throws from ToolbarElearningBinding.bind, naming that child, even if typeRecycler
      // is also missing.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.location_selection_type_recycler;
      RecyclerView typeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so it cannot be missing and needs no
      // check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LocationSelectionBinding((ConstraintLayout) rootView, progressBar, locationRecycler,
          submit, binding_toolbar, typeRecycler, container);
    }
    // Reached only through a break, when id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
