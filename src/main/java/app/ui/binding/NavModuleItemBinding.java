/*
 * Binds an already inflated navigation module item: an image, a logo, a name, a short code, a
 * progress bar and six vertical guidelines inside a ConstraintLayout root. Only bind is offered,
 * with no inflate, so callers pass in a view built elsewhere. bind checks eleven ids in a fixed
 * order and, once all are found, builds the object through the private constructor; the first
 * missing id aborts with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class NavModuleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView shortCode;

  /**
   * The six guidelines are matched to ids ending in _1 through _6, in the same numbered order.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  @NonNull
  public final Guideline verticalGuideline5;

  @NonNull
  public final Guideline verticalGuideline6;

  private NavModuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull ProgressBar progress, @NonNull TextView shortCode,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4,
      @NonNull Guideline verticalGuideline5, @NonNull Guideline verticalGuideline6) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.logo = logo;
    this.name = name;
    this.progress = progress;
    this.shortCode = shortCode;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.verticalGuideline5 = verticalGuideline5;
    this.verticalGuideline6 = verticalGuideline6;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavModuleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go image, logo, name, progress, short code, then guidelines 1 to 6; if guidelines 4
    // and 5 were both absent, only guideline 4 would be named, since the block is left at the
    // first null.
    missingId: {
      id = R.id.item_nav_module_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_nav_module_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.item_nav_module_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_nav_module_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.item_nav_module_short_code;
      TextView shortCode = ViewBindings.findChildViewById(rootView, id);
      if (shortCode == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_5;
      Guideline verticalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline5 == null) {
        break missingId;
      }

      id = R.id.item_nav_module_vertical_guideline_6;
      Guideline verticalGuideline6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline6 == null) {
        break missingId;
      }

      // No id is looked up for container; the root is reused, so this binding has no separate
      // child for it and the cast below is applied to the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast requires the root element to be a ConstraintLayout; another type fails with
      // ClassCastException after all eleven lookups succeed.
      return new NavModuleItemBinding((ConstraintLayout) rootView, container, image, logo, name,
          progress, shortCode, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4, verticalGuideline5, verticalGuideline6);
    }
    // getResourceName returns the full name of the id the block stopped on, for example one ending
    // in id/item_nav_module_progress when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
