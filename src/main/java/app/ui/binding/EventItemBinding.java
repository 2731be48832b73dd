/*
 * Binds an event row whose ConstraintLayout root holds an arrow icon, an image, date, name and
 * status texts, and four guidelines. inflate builds item_event and hands it to bind. bind resolves
 * the nine children in a fixed order and returns a complete instance, or throws naming the first
 * id it could not find. getRoot and getRootView return the same root, so either one reaches the
 * row view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class EventItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventStatus;

  /**
   * The guidelines are bound from gv1, gv2, gv3 and gv5; no gv4 is looked up, so the field numbers
   * follow the ids and skip four.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView;

  private EventItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView eventDate, @NonNull TextView eventName, @NonNull TextView eventStatus,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline5, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.eventStatus = eventStatus;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root view, under the name the calendar screens call.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the same object as getRoot; this is a method of the binding, not View.getRootView,
    // so it does not climb to the top of the window's hierarchy.
    return rootView;
  }

  /**
   * This is the only inflate here; passing false gives a detached row that the caller, often a
   * list adapter, attaches itself.
   */
  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it names the view that could not be found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventStatus;
      TextView eventStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventStatus == null) {
        break missingId;
      }

      // The guideline lookups come after the texts; if a text and a guideline are both absent, the
      // message names the text.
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

      id = R.id.gv3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.gv5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast means bind needs a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new EventItemBinding((ConstraintLayout) rootView, arrow, eventDate, eventName,
          eventStatus, guideline1, guideline2, guideline3, guideline5, imageView);
    }
    // For example, a row without eventStatus gives a message naming eventStatus, because arrow,
    // eventDate and eventName were found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
