/*
 * Wraps the destruction list screen layout and gives direct fields for its empty title, list,
 * toolbar and two guidelines. inflate builds fragment_destruction and delegates to bind. bind
 * looks up each child in turn, stops at the first one absent and reports it by resource name. The
 * private constructor is called only when every lookup succeeds, so each field of a built instance
 * is non-null.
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

import com.dormedor.corporate.acc_13.app_1.R;

public final class DestructionFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView recycler;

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
   * Always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  private DestructionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTitle, @NonNull RecyclerView recycler,
      @NonNull ToolbarElearningBinding toolbar, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here; passing false with a null parent gives a detached root without
   * parent layout params.
   */
  @NonNull
  public static DestructionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so the single addView below is the only
    // attach.
    View root = inflater.inflate(R.layout.fragment_destruction, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestructionFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after the block names the first view that
    // could not be found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.wms_destruction_empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.wms_destruction_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wms_destruction_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before the guidelines are looked up, so a problem inside the toolbar layout shows up
      // ahead of an absent guideline.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.wms_destruction_vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.wms_destruction_vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Needs no lookup and sets no id, because container is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DestructionFragmentBinding((ConstraintLayout) rootView, emptyTitle, recycler,
          binding_toolbar, verticalGuideline1, verticalGuideline2, container);
    }
    // Reached only by a break from the block above; id still holds the failed lookup, for example
    // wms_destruction_recycler when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
