/*
 * Wraps a LinearLayout row that holds a dot image and two text labels. bind finds the three
 * children by id, and the constructor stores them with the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class DotLabelBinding {
  private final LinearLayout rootView;

  public final ImageView dot;

  public final TextView label1;

  public final TextView label2;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private DotLabelBinding(LinearLayout rootView, ImageView dot,
      TextView label1, TextView label2) {
    this.rootView = rootView;
    this.dot = dot;
    this.label1 = label1;
    this.label2 = label2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks dot, label1 and label2 in that order; the first one that is absent ends the search and
   * is named in the thrown exception. The root must be a LinearLayout, or the cast in the return
   * throws ClassCastException.
   */
  public static DotLabelBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      return new DotLabelBinding((LinearLayout) rootView, dot, label1, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
