/*
 * Binds the item_holiday_month_view layout: two guidelines, a month name, a recycler view and an
 * included no-holiday view that reuses the single-day binding. inflate creates the tree and calls
 * bind, which checks five ids in order and returns the object, or throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class HolidayMonthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final HolidayDayBinding noHolidayView;

  @NonNull
  public final RecyclerView recyclerView;

  private HolidayMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull TextView monthName, @NonNull HolidayDayBinding noHolidayView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.monthName = monthName;
    this.noHolidayView = noHolidayView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_holiday_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The ids gv1 and gv2 fill firstGuideline and secondGuideline respectively.
      id = R.id.gv1;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.gv2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.holidayMonthName;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.noHolidayView;
      View noHolidayView = ViewBindings.findChildViewById(rootView, id);
      if (noHolidayView == null) {
        break missingId;
      }
      // The included view is bound by HolidayDayBinding.bind, so it must itself be a LinearLayout
      // holding holidayInfo and holidayName; if one is missing, the exception from that call names
      // it and recyclerView is never checked.
      HolidayDayBinding binding_noHolidayView = HolidayDayBinding.bind(noHolidayView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // lookups succeed.
      return new HolidayMonthBinding((ConstraintLayout) rootView, firstGuideline, secondGuideline,
          monthName, binding_noHolidayView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
