/*
 * Wraps a LinearLayout that shows a status icon, a progress bar and a text label. bind resolves
 * all three by id, and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class IconStatusBinding {
  private final LinearLayout rootView;

  public final ImageView iconStatus;

  public final ProgressBar progressBar;

  public final TextView textLabel;

  /**
   * Private, so the only way to build one is through bind, after every view has passed its null
   * check.
   */
  private IconStatusBinding(LinearLayout rootView, ImageView iconStatus,
      ProgressBar progressBar, TextView textLabel) {
    this.rootView = rootView;
    this.iconStatus = iconStatus;
    this.progressBar = progressBar;
    this.textLabel = textLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires iconStatus, progressBar and textLabel in that order, stopping at the first one
   * absent. A view of the wrong class under one of these ids fails its cast with
   * ClassCastException, and the root must be a LinearLayout.
   */
  public static IconStatusBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconStatus;
      ImageView iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new IconStatusBinding((LinearLayout) rootView, iconStatus, progressBar, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
