package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the views of R.layout.fragment_calender_filter; the layout name keeps that spelling. All
 * 26 children are required, guidelines included, so deleting an unused guideline from the XML
 * makes bind throw.
 */
public final class CalendarFilterBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.TextView applyButton;

  public final android.widget.TextView clearButton;

  public final android.widget.ImageView closeIcon;

  public final androidx.constraintlayout.widget.Guideline horizontalGuideline02;

  public final androidx.constraintlayout.widget.Guideline horizontalGuideline1;

  public final androidx.constraintlayout.widget.Guideline horizontalGuideline2;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline01;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline02;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline1;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline2;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline3;

  public final androidx.constraintlayout.widget.Guideline guideline3;

  public final androidx.constraintlayout.widget.ConstraintLayout buttonsLayout;

  public final androidx.constraintlayout.widget.ConstraintLayout appLayout;

  public final androidx.constraintlayout.widget.ConstraintLayout webLayout;

  public final View line;

  public final SpinnerDropdownBinding eventTypeSpinner;

  public final SpinnerDropdownBinding locationSpinner;

  public final com.google.android.material.switchmaterial.SwitchMaterial appSwitch;

  public final com.google.android.material.switchmaterial.SwitchMaterial webSwitch;

  public final android.widget.TextView endDateText;

  public final android.widget.TextView eventTypeText;

  public final android.widget.TextView appText;

  public final android.widget.TextView webText;

  public final android.widget.TextView locationText;

  public final android.widget.TextView startDateText;

  private CalendarFilterBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.TextView applyButton, @NonNull android.widget.TextView clearButton,
      @NonNull android.widget.ImageView closeIcon,
      @NonNull androidx.constraintlayout.widget.Guideline horizontalGuideline02,
      @NonNull androidx.constraintlayout.widget.Guideline horizontalGuideline1,
      @NonNull androidx.constraintlayout.widget.Guideline horizontalGuideline2,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline01,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline02,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline1,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline2,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline3,
      @NonNull androidx.constraintlayout.widget.Guideline guideline3,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout buttonsLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout appLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout webLayout, @NonNull View line,
      @NonNull SpinnerDropdownBinding eventTypeSpinner,
      @NonNull SpinnerDropdownBinding locationSpinner,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial appSwitch,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial webSwitch,
      @NonNull android.widget.TextView endDateText, @NonNull android.widget.TextView eventTypeText,
      @NonNull android.widget.TextView appText, @NonNull android.widget.TextView webText,
      @NonNull android.widget.TextView locationText,
      @NonNull android.widget.TextView startDateText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.closeIcon = closeIcon;
    this.horizontalGuideline02 = horizontalGuideline02;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.verticalGuideline01 = verticalGuideline01;
    this.verticalGuideline02 = verticalGuideline02;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.guideline3 = guideline3;
    this.buttonsLayout = buttonsLayout;
    this.appLayout = appLayout;
    this.webLayout = webLayout;
    this.line = line;
    this.eventTypeSpinner = eventTypeSpinner;
    this.locationSpinner = locationSpinner;
    this.appSwitch = appSwitch;
    this.webSwitch = webSwitch;
    this.endDateText = endDateText;
    this.eventTypeText = eventTypeText;
    this.appText = appText;
    this.webText = webText;
    this.locationText = locationText;
    this.startDateText = startDateText;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the new root. It is added by hand only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_calender_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      // id apply must be a TextView in this layout. The field is not a binding, unlike
      // TimeClockDialogBinding's applyButton.
      id = R.id.apply;
      android.widget.TextView applyButton = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      android.widget.TextView clearButton = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close;
      android.widget.ImageView closeIcon = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The guidelines are looked up only so their absence fails early. Their order here sets
      // which missing id gets reported first.
      id = R.id.gl_h02;
      androidx.constraintlayout.widget.Guideline horizontalGuideline02 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline02 == null) {
        break missingId;
      }

      id = R.id.gl_h1;
      androidx.constraintlayout.widget.Guideline horizontalGuideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_h2;
      androidx.constraintlayout.widget.Guideline horizontalGuideline2 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.gl_v01;
      androidx.constraintlayout.widget.Guideline verticalGuideline01 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline01 == null) {
        break missingId;
      }

      id = R.id.gl_v02;
      androidx.constraintlayout.widget.Guideline verticalGuideline02 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline02 == null) {
        break missingId;
      }

      id = R.id.gl_v1;
      androidx.constraintlayout.widget.Guideline verticalGuideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_v2;
      androidx.constraintlayout.widget.Guideline verticalGuideline2 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.gl_v3;
      androidx.constraintlayout.widget.Guideline verticalGuideline3 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      androidx.constraintlayout.widget.Guideline guideline3 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      androidx.constraintlayout.widget.ConstraintLayout buttonsLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_for_app;
      androidx.constraintlayout.widget.ConstraintLayout appLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.layout_for_web;
      androidx.constraintlayout.widget.ConstraintLayout webLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The spinners are includes, each wrapped in SpinnerDropdownBinding, which checks its own
      // children before the lookups continue.
      id = R.id.spn_event_type;
      View spnEventType = ViewBindings.findChildViewById(rootView, id);
      if (spnEventType == null) {
        break missingId;
      }
      SpinnerDropdownBinding binding_eventTypeSpinner = SpinnerDropdownBinding.bind(spnEventType);

      id = R.id.spn_location;
      View spnLocation = ViewBindings.findChildViewById(rootView, id);
      if (spnLocation == null) {
        break missingId;
      }
      SpinnerDropdownBinding binding_locationSpinner = SpinnerDropdownBinding.bind(spnLocation);

      // The casts need these views to be SwitchMaterial. A plain Switch under these ids throws
      // ClassCastException.
      id = R.id.switch_for_app;
      com.google.android.material.switchmaterial.SwitchMaterial appSwitch = (com.google.android.material.switchmaterial.SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.switch_for_web;
      com.google.android.material.switchmaterial.SwitchMaterial webSwitch = (com.google.android.material.switchmaterial.SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (webSwitch == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      android.widget.TextView endDateText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      android.widget.TextView eventTypeText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeText == null) {
        break missingId;
      }

      id = R.id.tv_for_app;
      android.widget.TextView appText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.tv_for_web;
      android.widget.TextView webText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (webText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      android.widget.TextView locationText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      android.widget.TextView startDateText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // Argument order must match the constructor's 27 parameters. Several share a type, so a swap
      // compiles and silently wires the wrong view.
      return new CalendarFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          applyButton, clearButton, closeIcon, horizontalGuideline02, horizontalGuideline1,
          horizontalGuideline2, verticalGuideline01, verticalGuideline02, verticalGuideline1,
          verticalGuideline2, verticalGuideline3, guideline3, buttonsLayout, appLayout, webLayout,
          line, binding_eventTypeSpinner, binding_locationSpinner, appSwitch, webSwitch,
          endDateText, eventTypeText, appText, webText, locationText, startDateText);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
