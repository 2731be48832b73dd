/*
 * Binds the item_holiday_day_view layout, a LinearLayout root with two text views for a holiday's
 * name and info. inflate builds the views and hands the root to bind, which finds both by id,
 * holidayInfo first, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class HolidayDayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView holidayInfo;

  @NonNull
  public final TextView holidayName;

  private HolidayDayBinding(@NonNull LinearLayout rootView, @NonNull TextView holidayInfo,
      @NonNull TextView holidayName) {
    this.rootView = rootView;
    this.holidayInfo = holidayInfo;
    this.holidayName = holidayName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_holiday_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.holidayInfo;
      TextView holidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfo == null) {
        break missingId;
      }

      id = R.id.holidayName;
      TextView holidayName = ViewBindings.findChildViewById(rootView, id);
      if (holidayName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the month binding also runs this bind on an included
      // view, so that view's root type has to match as well.
      return new HolidayDayBinding((LinearLayout) rootView, holidayInfo, holidayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
