/*
 * Binds the shared toolbar that other bindings embed. Their bind methods pass in the toolbar root
 * they found, and this bind checks its fifteen children and stores them. Many extra public fields
 * are aliases assigned from the same constructor parameters, so several names refer to one view
 * instance. Any alias can be used interchangeably with its source field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarElearningBinding {
  /**
   * Root of the toolbar tree; it is also stored in container and returned by getRoot.
   */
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

  /**
   * The root itself, the same reference getRoot returns.
   */
  public final ConstraintLayout container;

  /** Names the warehouse screens use: back, search, camera (the right icon), title, search field. */
  public final ImageView backButton;
  /**
   * Each of these is the same ImageView as toolbarBack.
   */
  public final ImageView ivBack;
  public final ImageView searchButton;
  public final ImageView ivSearch;
  public final ImageView cameraButton;
  public final ImageView ivCamera;
  public final TextView titleText;
  public final TextView tvTitle;
  public final ConstraintLayout titleLayout;
  public final ConstraintLayout layoutTitle;
  public final EditText searchInput;
  public final EditText etSearch;
  public final ImageView closeSearchButton;
  public final ImageView ivCloseSearch;
  public final ConstraintLayout layoutSearch;

  /** More warehouse names: title and search rows, their field, close, search and scan icons. */
  public final ConstraintLayout titleContainer;
  /**
   * Like titleContainer, another name for toolbarLayout.
   */
  public final ConstraintLayout defaultLayout;
  public final ConstraintLayout searchContainer;
  public final ConstraintLayout editLayout;
  public final EditText editText;
  public final ImageView searchClearButton;
  public final ImageView searchCloseButton;
  public final ImageView cancelButton;
  public final ImageView actionButton;
  public final ImageView editButton;
  public final ImageView scanButton;

  /** Location screen names: scan field and its clear icon, scanner, back, search open/close. */
  public final EditText scanInput;
  /**
   * Same reference as scanClose.
   */
  public final ImageView clearIcon;
  public final ImageView scannerIcon;
  public final ImageView backIcon;
  public final ImageView searchIcon;
  public final ImageView searchCloseIcon;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private ToolbarElearningBinding(ConstraintLayout rootView,
      ImageView toolbarBack, ImageView notification,
      TextView notificationCount, ImageView scanClose,
      EditText scanEditText, ConstraintLayout scanLayout,
      ImageView search, ImageView searchClose, EditText searchEditText,
      ConstraintLayout searchLayout, TextView subTitle, TextView title,
      TextView title2, ImageView titleImage,
      ConstraintLayout toolbarLayout, ConstraintLayout container) {
    this.rootView = rootView;
    // The aliases are plain reference copies. notification backs scannerIcon, scanButton,
    // cameraButton and ivCamera, while searchClose backs six names. A click listener set through
    // one alias therefore replaces a listener set through any other alias of the same view.
    this.scanInput = scanEditText;
    this.clearIcon = scanClose;
    this.scannerIcon = notification;
    this.backIcon = toolbarBack;
    this.searchIcon = search;
    this.searchCloseIcon = searchClose;
    // titleContainer, defaultLayout, titleLayout and layoutTitle all hold toolbarLayout.
    // searchContainer, editLayout and layoutSearch all hold searchLayout.
    this.titleContainer = toolbarLayout;
    this.defaultLayout = toolbarLayout;
    this.searchContainer = searchLayout;
    this.editLayout = searchLayout;
    this.editText = searchEditText;
    // searchClearButton, searchCloseButton and cancelButton are all searchClose, so clearing and
    // closing share one view and one listener slot.
    this.searchClearButton = searchClose;
    this.searchCloseButton = searchClose;
    this.cancelButton = searchClose;
    // actionButton, editButton, searchButton and ivSearch all hold search.
    this.actionButton = search;
    this.editButton = search;
    this.scanButton = notification;
    this.backButton = toolbarBack;
    this.ivBack = toolbarBack;
    this.searchButton = search;
    this.ivSearch = search;
    this.cameraButton = notification;
    this.ivCamera = notification;
    this.titleText = title;
    this.tvTitle = title;
    this.titleLayout = toolbarLayout;
    this.layoutTitle = toolbarLayout;
    this.searchInput = searchEditText;
    this.etSearch = searchEditText;
    this.closeSearchButton = searchClose;
    this.ivCloseSearch = searchClose;
    this.layoutSearch = searchLayout;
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
   * Called by the screen bindings with the toolbar view they located. The fifteen children are
   * checked in fixed order, and the first one not found ends the search.
   */
  public static ToolbarElearningBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar_elearning_back;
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
      // Both scanLayout and searchLayout must be ConstraintLayouts in the layout, or their casts
      // throw ClassCastException.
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

      // container is the root and is not looked up, so it never takes part in the missing-id
      // chain.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ToolbarElearningBinding((ConstraintLayout) rootView, toolbarBack, notification,
          notificationCount, scanClose, scanEditText, scanLayout, search, searchClose,
          searchEditText, searchLayout, subTitle, title, title2, titleImage, toolbarLayout,
          container);
    }
    // The message names the first missing toolbar child. Because embedding bindings call this bind
    // mid-lookup, the exception passes up through them unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
