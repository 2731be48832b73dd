/*
 * Binds the views of a toolbar layout that, like the title-toolbar holder, offers only bind and
 * needs a ConstraintLayout root. bind looks up fifteen child ids in order, throws on the first
 * absent one, and then builds the holder; the layout field is the root itself, cast a second time.
 * Five further fields are second names for views already held: titleText, searchContainer,
 * searchInput, closeSearchButton and filterButton point at title, searchLayout, searchEditText,
 * searchCloseButton and notificationButton, so each pair refers to the identical view object.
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

public final class ElearningToolbarBinding {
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
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Same object as rootView; bind passes the root, cast to ConstraintLayout, for both parameters.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Names the calendar screens (EventsFragment, EventDetailFragment) use for the same views.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView closeSearchButton;

  /**
   * Alias of notificationButton, so a click listener set through either name replaces the one set
   * through the other.
   */
  @NonNull
  public final ImageView filterButton;

  /**
   * Alias fields get no parameters of their own, so adding one needs a line here but no change to
   * bind or its lookup list.
   */
  private ElearningToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView notificationButton, @NonNull TextView notificationCount,
      @NonNull ImageView scanCloseButton, @NonNull EditText scanEditText,
      @NonNull ConstraintLayout scanLayout, @NonNull ImageView searchButton,
      @NonNull ImageView searchCloseButton, @NonNull EditText searchEditText,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView title2, @NonNull ImageView titleImage,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.titleText = title;
    this.searchContainer = searchLayout;
    this.searchInput = searchEditText;
    this.closeSearchButton = searchCloseButton;
    this.filterButton = notificationButton;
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
    this.title = title;
    this.title2 = title2;
    this.titleImage = titleImage;
    this.toolbarLayout = toolbarLayout;
    this.layout = layout;
  }

  @NonNull
  public static ElearningToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out with id already set to the missing resource; for example, a
    // layout without toolbar_elearning_title2 passes the first twelve checks, and the message
    // names that thirteenth id.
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

      // Unlike the title-toolbar holder, this one requires toolbar_elearning_title and does not
      // look up toolbar_title, so the two holders need different sets of ids even though most of
      // them match.
      id = R.id.toolbar_elearning_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // No lookup can fail here; the root is reused as the layout view, and a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ElearningToolbarBinding((ConstraintLayout) rootView, backButton, notificationButton,
          notificationCount, scanCloseButton, scanEditText, scanLayout, searchButton,
          searchCloseButton, searchEditText, searchLayout, subTitle, title, title2, titleImage,
          toolbarLayout, layout);
    }
    // Only the break path reaches this; the success path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
