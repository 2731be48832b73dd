/*
 * Holds typed references to the views of an already inflated toolbar; unlike the sheet and screen
 * holders it has no inflate method, only bind, and bind takes a root that must be a
 * ConstraintLayout. bind looks up fifteen children by id in a fixed order and throws on the first
 * one that is missing, so a returned instance has every field set. Three extra fields are aliases:
 * the constructor assigns them the same objects as backButton, notificationButton and
 * searchButton, so code using either name touches the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc.app.R;

public final class ElearningTitleToolbarBinding {
  /**
   * The ConstraintLayout passed to bind; all the toolbar views below are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView notificationButton;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final ImageView scanCloseButton;

  @NonNull
  public final EditText scanEditText;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView searchCloseButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The browser toolbar's names: home is the left icon, bookmark the right one, reload the search
   * icon.
   */
  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ImageView reloadButton;

  /**
   * Aliases are assigned from the same parameters as the primary fields, so homeButton ==
   * backButton, bookmarkIcon == notificationButton and reloadButton == searchButton hold by
   * identity; changing what one of those parameters receives changes both names.
   */
  private ElearningTitleToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView notificationButton,
      @NonNull TextView notificationCount, @NonNull ImageView scanCloseButton,
      @NonNull EditText scanEditText, @NonNull ConstraintLayout scanLayout,
      @NonNull ImageView searchButton, @NonNull ImageView searchCloseButton,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView subTitle, @NonNull TextView title2, @NonNull ImageView titleImage,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    // These are set before the primary fields but from the same arguments; the order has no
    // effect, since each is a plain final assignment.
    this.homeButton = backButton;
    this.bookmarkIcon = notificationButton;
    this.reloadButton = searchButton;
    this.backButton = backButton;
    this.notificationButton = notificationButton;
    this.notificationCount = notificationCount;
    this.scanCloseButton = scanCloseButton;
    this.scanEditText = scanEditText;
    this.scanLayout = scanLayout;
    this.searchButton = searchButton;
    this.searchCloseButton = searchCloseButton;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.subTitle = subTitle;
    this.title2 = title2;
    this.titleImage = titleImage;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ElearningTitleToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in the order listed and stop at the first null, so with both
    // toolbar_elearning_search and toolbar_elearning_title2 absent the message names only the
    // search id.
    missingId: {
      id = R.id.toolbar_elearning_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_notification;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_close;
      ImageView scanCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCloseButton == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_et;
      EditText scanEditText = ViewBindings.findChildViewById(rootView, id);
      if (scanEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_scan_layout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_close;
      ImageView searchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_et;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar_elearning_toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This id lacks the toolbar_elearning_ prefix the others share, so renaming the prefixed ids
      // in the layout does not cover it.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException, and only after all fifteen lookups have succeeded.
      return new ElearningTitleToolbarBinding((ConstraintLayout) rootView, backButton,
          notificationButton, notificationCount, scanCloseButton, scanEditText, scanLayout,
          searchButton, searchCloseButton, searchEditText, searchLayout, subTitle, title2,
          titleImage, toolbarLayout, toolbarTitle);
    }
    // Reached only by a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
