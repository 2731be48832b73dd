/*
 * Binds the transfer screen. inflate builds the layout and hands its root to bind. bind finds an
 * empty-state text, a recycler, two guidelines and the toolbar, which is wrapped in its own
 * ToolbarElearningBinding. The root is stored both privately and as the public container field.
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

public final class TransferBinding {
  private final ConstraintLayout rootView;

  public final TextView emptyTitle;

  public final RecyclerView recycler;

  public final ToolbarElearningBinding toolbar;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  /**
   * Same reference as rootView, the screen's root.
   */
  public final ConstraintLayout container;

  private TransferBinding(ConstraintLayout rootView, TextView emptyTitle,
      RecyclerView recycler, ToolbarElearningBinding toolbar,
      Guideline verticalGuideline1, Guideline verticalGuideline2,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view, so parent only supplies layout params. Attaching happens
   * through addView when attachToParent is true, which then requires a non-null parent.
   */
  public static TransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransferBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wms_transfer_empty_title;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_transfer_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wms_transfer_toolbar;
      // Looked up as a plain View, because its children are checked by the toolbar's own binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar before the guideline checks means a missing toolbar child is reported
      // ahead of a missing guideline.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_transfer_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_transfer_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Taken directly from the root, so it has no id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TransferBinding((ConstraintLayout) rootView, emptyTitle, recycler, binding_toolbar,
          verticalGuideline1, verticalGuideline2, container);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
