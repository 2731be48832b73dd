/*
 * Wraps a RelativeLayout that pairs an image with a text label, resolving both by id in bind.
 * ExpensesBinding builds one of these for its emptyView include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyViewBinding {
  private final RelativeLayout rootView;

  public final ImageView emptyImageView;

  public final TextView emptyLabel;

  private EmptyViewBinding(RelativeLayout rootView, ImageView emptyImageView,
      TextView emptyLabel) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyLabel = emptyLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * emptyImageView is checked before emptyLabel, so if both ids are absent the message names
   * empty_imageView. The root must be a RelativeLayout, or the cast in the return throws
   * ClassCastException.
   */
  public static EmptyViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_imageView;
      ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // Reached only after both lookups found a view.
      return new EmptyViewBinding((RelativeLayout) rootView, emptyImageView, emptyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
