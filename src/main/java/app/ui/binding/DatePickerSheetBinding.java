/*
 * Gives typed, non-null references to the views of the bottom_sheet_date_picker layout so callers
 * avoid repeated lookups. The inflate overloads create the view tree and hand it to bind. bind
 * finds each required child by id in a fixed order, wraps the header child in a nested
 * TagBottomsheetBinding, and builds the holder through the private constructor. It either returns
 * a fully populated object or throws naming the first id it could not find, so every public field
 * is set once and is never null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.dormedor.corporate.acc.app.R;

public final class DatePickerSheetBinding {
  /**
   * Root of the inflated sheet; bind casts the passed view to LinearLayout, so binding a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateRangeCalendarView calendarPicker;

  @NonNull
  public final TextView dateShowView;

  /**
   * Nested holder built from the child with id header, rather than the raw view.
   */
  @NonNull
  public final TagBottomsheetBinding header;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout contentLayout;

  private DatePickerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull DateRangeCalendarView calendarPicker, @NonNull TextView dateShowView,
      @NonNull TagBottomsheetBinding header, @NonNull TextView label, @NonNull Button okButton,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.calendarPicker = calendarPicker;
    this.dateShowView = dateShowView;
    this.header = header;
    this.label = label;
    this.okButton = okButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DatePickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for that parent
    // without attaching it; attaching happens next, and only on request. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id always holds the lookup just tried, so after a break it names the first missing view; for
    // example, if calendarPicker is found but dateShowView is not, the message names
    // dateShowView's resource.
    missingId: {
      id = R.id.calendarPicker;
      DateRangeCalendarView calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }

      id = R.id.dateShowView;
      TextView dateShowView = ViewBindings.findChildViewById(rootView, id);
      if (dateShowView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      TagBottomsheetBinding binding_header = TagBottomsheetBinding.bind(header);

      id = R.id.lbl;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new DatePickerSheetBinding((LinearLayout) rootView, calendarPicker, dateShowView,
          binding_header, label, okButton, contentLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
