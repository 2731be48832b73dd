package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the views of R.layout.fragment_work_time. Five of them are DotLabel includes, each bound
 * through DotLabelBinding.
 */
public final class WorkTimeBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final DotLabelBinding actualTime;

  public final DotLabelBinding dateRange;

  public final android.widget.LinearLayout dateRangeLayout;

  public final DotLabelBinding leaveTime;

  public final DotLabelBinding overTime;

  public final DotLabelBinding plannedTime;

  public final ToolbarElearningBinding toolbar;

  private WorkTimeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull DotLabelBinding actualTime, @NonNull DotLabelBinding dateRange,
      @NonNull android.widget.LinearLayout dateRangeLayout, @NonNull DotLabelBinding leaveTime,
      @NonNull DotLabelBinding overTime, @NonNull DotLabelBinding plannedTime,
      @NonNull ToolbarElearningBinding toolbar) {
    this.rootView = rootView;
    this.actualTime = actualTime;
    this.dateRange = dateRange;
    this.dateRangeLayout = dateRangeLayout;
    this.leaveTime = leaveTime;
    this.overTime = overTime;
    this.plannedTime = plannedTime;
    this.toolbar = toolbar;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added by hand when asked. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.fragment_work_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.actualTime;
      View actualTime = ViewBindings.findChildViewById(rootView, id);
      if (actualTime == null) {
        break missingId;
      }
      DotLabelBinding binding_actualTime = DotLabelBinding.bind(actualTime);

      id = R.id.dateRange;
      View dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }
      DotLabelBinding binding_dateRange = DotLabelBinding.bind(dateRange);

      // This is a plain LinearLayout, unlike its dateRange neighbour, which is an include bound
      // through DotLabelBinding.
      id = R.id.dateRangeLayout;
      android.widget.LinearLayout dateRangeLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      id = R.id.leaveTime;
      View leaveTime = ViewBindings.findChildViewById(rootView, id);
      if (leaveTime == null) {
        break missingId;
      }
      DotLabelBinding binding_leaveTime = DotLabelBinding.bind(leaveTime);

      id = R.id.overTime;
      View overTime = ViewBindings.findChildViewById(rootView, id);
      if (overTime == null) {
        break missingId;
      }
      DotLabelBinding binding_overTime = DotLabelBinding.bind(overTime);

      id = R.id.plannedTime;
      View plannedTime = ViewBindings.findChildViewById(rootView, id);
      if (plannedTime == null) {
        break missingId;
      }
      DotLabelBinding binding_plannedTime = DotLabelBinding.bind(plannedTime);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new WorkTimeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          binding_actualTime, binding_dateRange, dateRangeLayout, binding_leaveTime,
          binding_overTime, binding_plannedTime, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
