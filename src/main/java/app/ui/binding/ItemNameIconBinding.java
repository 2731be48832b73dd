/*
 * Wraps an already inflated item view with references to its two guidelines, two images and name
 * text. bind is the only way in, since no inflate method is provided: it finds each child by id in
 * order and either returns the binding or throws a NullPointerException naming the first missing
 * id. The root passed in must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class ItemNameIconBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView iconArrowDown;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView nameView;

  private ItemNameIconBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView iconArrowDown, @NonNull ImageView iconOne,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.iconArrowDown = iconArrowDown;
    this.iconOne = iconOne;
    this.nameView = nameView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameIconBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Field names differ from the ids: guideline1 comes from R.id.gv1, guideline2 from R.id.gv2
      // and nameView from R.id.name, so layout edits must keep these ids.
      id = R.id.gv1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.gv2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iconArrowDown;
      ImageView iconArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowDown == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class surfaces as a ClassCastException only
      // when every child was found.
      return new ItemNameIconBinding((ConstraintLayout) rootView, guideline1, guideline2,
          iconArrowDown, iconOne, nameView);
    }
    // For example, an item layout lacking iconOne gives "Missing required view with ID:
    // <package>:id/iconOne".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
