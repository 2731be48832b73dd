package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the shared toolbar layout that several screens include; all sixteen child views are
 * required, and a missing one fails the whole bind.
 */
public final class ToolbarElearningBinding {
  private final ConstraintLayout rootView;

  public final ImageView toolbarBack;

  public final ImageView notification;

  public final TextView notificationCount;

  public final ImageView scanClose;

  public final EditText scanEditText;

  public final ConstraintLayout scanLayout;

  public final ImageView search;

  public final ImageView searchClose;

  public final EditText searchEditText;

  public final ConstraintLayout searchLayout;

  public final TextView subTitle;

  public final TextView title;

  public final TextView title2;

  public final ImageView titleImage;

  public final ConstraintLayout toolbarLayout;

  public final ConstraintLayout container;

  private ToolbarElearningBinding(ConstraintLayout rootView,
      ImageView toolbarBack, ImageView notification,
      TextView notificationCount, ImageView scanClose,
      EditText scanEditText, ConstraintLayout scanLayout,
      ImageView search, ImageView searchClose, EditText searchEditText,
      ConstraintLayout searchLayout, TextView subTitle, TextView title,
      TextView title2, ImageView titleImage,
      ConstraintLayout toolbarLayout, ConstraintLayout container) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.notification = notification;
    this.notificationCount = notificationCount;
    this.scanClose = scanClose;
    this.scanEditText = scanEditText;
    this.scanLayout = scanLayout;
    this.search = search;
    this.searchClose = searchClose;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.subTitle = subTitle;
    this.title = title;
    this.title2 = title2;
    this.titleImage = titleImage;
    this.toolbarLayout = toolbarLayout;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the included toolbar view rather than a layout to inflate, so callers pass the child
   * they found under their own toolbar id.
   */
  public static ToolbarElearningBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before the lookup so that a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.toolbar_elearning_back;
      // The cast runs before the null check; a view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_notification;
      ImageView notification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_notification_count;
      TextView notificationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_close;
      ImageView scanClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanClose == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_et;
      EditText scanEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (scanEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_layout;
      ConstraintLayout scanLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search;
      ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_close;
      ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_et;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_layout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_title_image;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_toolbar_layout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Same object as rootView; exposed under a second name so callers can use either field.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ToolbarElearningBinding((ConstraintLayout) rootView, toolbarBack, notification,
          notificationCount, scanClose, scanEditText, scanLayout, search, searchClose,
          searchEditText, searchLayout, subTitle, title, title2, titleImage, toolbarLayout,
          container);
    }
    // getResourceName turns the int id into its package:type/name form, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout without a required view fails at bind time, not
    // at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
