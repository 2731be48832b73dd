/*
 * Binds a small list row whose LinearLayout root holds an image and a shop name text. bind looks
 * up both children in that order and throws, naming the first one absent. inflate builds
 * item_event_applicable and then calls bind on the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class EventApplicableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView shopName;

  private EventApplicableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shopName = shopName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventApplicableItemBinding bind(@NonNull View view) {
    // Holds the current lookup id, so the failure message after the block can name it.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(view, id);
      if (shopName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new EventApplicableItemBinding((LinearLayout) view, imageView, shopName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate; inflation passes false and attaches the view by hand below, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static EventApplicableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_applicable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
