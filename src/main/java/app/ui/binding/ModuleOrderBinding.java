/*
 * Inflates fragment_module_order and binds a list and a toolbar include. inflate creates the tree
 * and attaches it if asked, then bind fills the final fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class ModuleOrderBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ToolbarElearningBinding toolbar;

  private ModuleOrderBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, ToolbarElearningBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attachment, so the root carries no layout
   * parameters from a parent.
   */
  public static ModuleOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters. Attaching is done by addView, which needs
   * a non-null parent when attachToParent is true.
   */
  public static ModuleOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_module_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * recyclerView is checked before toolbar, so a layout missing both reports recyclerView. The
   * toolbar view is passed to ToolbarElearningBinding.bind only once it is found.
   */
  public static ModuleOrderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      return new ModuleOrderBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
