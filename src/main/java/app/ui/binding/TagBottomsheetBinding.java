/*
 * Binds the tag bottom sheet from an existing view tree. There is no inflate here, so callers must
 * already hold the inflated root, and there is no getRoot. bind checks seven children in fixed
 * order and stores them, with the root kept both in the private rootView and in the public
 * container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class TagBottomsheetBinding {
  /**
   * No getter exposes this field. container holds the same reference and is the public way to
   * reach the root.
   */
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final ImageView close;

  public final View closeHelperView;

  public final TextView title;

  public final View bottomsheetView;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  /**
   * Same object as rootView, the root of the sheet.
   */
  public final ConstraintLayout container;

  private TagBottomsheetBinding(ConstraintLayout rootView, ImageView back,
      ImageView close, View closeHelperView, TextView title,
      View bottomsheetView, Guideline verticalGuideline1,
      Guideline verticalGuideline2, ConstraintLayout container) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.closeHelperView = closeHelperView;
    this.title = title;
    this.bottomsheetView = bottomsheetView;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.container = container;
  }

  /**
   * The caller supplies a root that is already inflated. The cast at the end requires it to be a
   * ConstraintLayout.
   */
  public static TagBottomsheetBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Uses the same close and title ids as the input bottom sheet, so both sheet layouts must
      // declare them.
      id = R.id.bottomsheet_close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The helper view uses the id bottomsheet_close_helper_view here, not close_helper_view, so
      // a layout carrying only the other id fails at this check.
      id = R.id.bottomsheet_close_helper_view;
      View closeHelperView = ViewBindings.findChildViewById(rootView, id);
      if (closeHelperView == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bottomsheet_view;
      View bottomsheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetView == null) {
        break missingId;
      }

      id = R.id.tag_bottomsheet_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.tag_bottomsheet_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // The root itself, so no lookup or null check applies.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TagBottomsheetBinding((ConstraintLayout) rootView, back, close, closeHelperView,
          title, bottomsheetView, verticalGuideline1, verticalGuideline2, container);
    }
    // Reached only after a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
