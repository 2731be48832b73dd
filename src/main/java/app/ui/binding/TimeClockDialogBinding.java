package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the views of R.layout.dialog_time_clock, found once in bind so callers need no id lookups.
 * Every field is required: bind throws instead of returning a binding with a missing view.
 */
public final class TimeClockDialogBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final IconStatusBinding applyButton;

  public final android.widget.ImageView closeIcon;

  public final android.widget.LinearLayout errorLayout;

  public final androidx.constraintlayout.widget.Guideline horizontalGuideline1;

  public final androidx.constraintlayout.widget.Guideline verticalGuideline1;

  public final android.widget.LinearLayout layoutContainer;

  public final ItemNameIconBinding locationRow;

  public final ItemNameIconBinding reasonRow;

  public final ItemNameIconBinding shiftRow;

  public final android.widget.TextView manualApply;

  public final android.widget.LinearLayout manualApplyLayout;

  public final android.widget.LinearLayout qrClockIn;

  public final android.widget.TextView timeText;

  /**
   * Holds the view with id R.id.view, not R.id.view1.
   */
  public final View view1;

  /**
   * Holds the view with id R.id.view1.
   */
  public final View view11;

  public final View view2;

  /**
   * Same object as getRoot(), exposed again under this name.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  public final android.widget.TextView warningMessage;

  private TimeClockDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull IconStatusBinding applyButton, @NonNull android.widget.ImageView closeIcon,
      @NonNull android.widget.LinearLayout errorLayout,
      @NonNull androidx.constraintlayout.widget.Guideline horizontalGuideline1,
      @NonNull androidx.constraintlayout.widget.Guideline verticalGuideline1,
      @NonNull android.widget.LinearLayout layoutContainer, @NonNull ItemNameIconBinding locationRow,
      @NonNull ItemNameIconBinding reasonRow, @NonNull ItemNameIconBinding shiftRow,
      @NonNull android.widget.TextView manualApply,
      @NonNull android.widget.LinearLayout manualApplyLayout,
      @NonNull android.widget.LinearLayout qrClockIn, @NonNull android.widget.TextView timeText,
      @NonNull View view1, @NonNull View view11, @NonNull View view2,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @NonNull android.widget.TextView warningMessage) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeIcon = closeIcon;
    this.errorLayout = errorLayout;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.verticalGuideline1 = verticalGuideline1;
    this.layoutContainer = layoutContainer;
    this.locationRow = locationRow;
    this.reasonRow = reasonRow;
    this.shiftRow = shiftRow;
    this.manualApply = manualApply;
    this.manualApplyLayout = manualApplyLayout;
    this.qrClockIn = qrClockIn;
    this.timeText = timeText;
    this.view1 = view1;
    this.view11 = view11;
    this.view2 = view2;
    this.container = container;
    this.warningMessage = warningMessage;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so bind runs the same way in both
    // cases. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_time_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    // Any break leaves this block with id set to the lookup that came back null, and the code
    // after the block reports it.
    missingId: {
      id = R.id.applyButton;
      View applyButton = ViewBindings.findChildViewById(rootView, id);
      // This lookup nests the rest of the chain instead of breaking early. A null here falls out
      // of the block the same way a break does.
      if (applyButton != null) {
        // The included layout is bound right away, so any failure inside it is raised before the
        // later lookups run.
        IconStatusBinding binding_applyButton = IconStatusBinding.bind(applyButton);
        id = R.id.closeIcon;
        android.widget.ImageView closeIcon = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
          break missingId;
        }

        id = R.id.errorLayout;
        android.widget.LinearLayout errorLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (errorLayout == null) {
          break missingId;
        }

        id = R.id.gh1;
        androidx.constraintlayout.widget.Guideline horizontalGuideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
        if (horizontalGuideline1 == null) {
          break missingId;
        }

        id = R.id.gv1;
        androidx.constraintlayout.widget.Guideline verticalGuideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
        if (verticalGuideline1 == null) {
          break missingId;
        }

        id = R.id.layoutContainer;
        android.widget.LinearLayout layoutContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContainer == null) {
          break missingId;
        }

        id = R.id.layoutLocation;
        View layoutLocation = ViewBindings.findChildViewById(rootView, id);
        if (layoutLocation == null) {
          break missingId;
        }
        ItemNameIconBinding binding_locationRow = ItemNameIconBinding.bind(layoutLocation);

        id = R.id.layoutReason;
        View layoutReason = ViewBindings.findChildViewById(rootView, id);
        if (layoutReason == null) {
          break missingId;
        }
        ItemNameIconBinding binding_reasonRow = ItemNameIconBinding.bind(layoutReason);

        id = R.id.layoutShift;
        View layoutShift = ViewBindings.findChildViewById(rootView, id);
        if (layoutShift == null) {
          break missingId;
        }
        ItemNameIconBinding binding_shiftRow = ItemNameIconBinding.bind(layoutShift);

        id = R.id.manualApply;
        android.widget.TextView manualApply = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (manualApply == null) {
          break missingId;
        }

        id = R.id.manualApplyLayout;
        android.widget.LinearLayout manualApplyLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (manualApplyLayout == null) {
          break missingId;
        }

        id = R.id.qrClockIn;
        android.widget.LinearLayout qrClockIn = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (qrClockIn == null) {
          break missingId;
        }

        id = R.id.timeText;
        android.widget.TextView timeText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        // The local names shift here: this view becomes field view1, and view12 (id view1) becomes
        // field view11.
        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
          break missingId;
        }

        id = R.id.view1;
        View view12 = ViewBindings.findChildViewById(rootView, id);
        if (view12 == null) {
          break missingId;
        }

        id = R.id.view2;
        View view2 = ViewBindings.findChildViewById(rootView, id);
        if (view2 == null) {
          break missingId;
        }

        // Cast before the remaining lookup. A root of the wrong type fails here, before
        // warningMessage is checked.
        androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        id = R.id.warningMessage;
        android.widget.TextView warningMessage = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (warningMessage == null) {
          break missingId;
        }

        // Argument order must match the constructor. view and view12 land in fields view1 and
        // view11.
        return new TimeClockDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
            binding_applyButton, closeIcon, errorLayout, horizontalGuideline1, verticalGuideline1,
            layoutContainer, binding_locationRow, binding_reasonRow, binding_shiftRow, manualApply,
            manualApplyLayout, qrClockIn, timeText, view, view12, view2, container, warningMessage);
      }
    }
    // Reached only through a break, so id always names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
