/*
 * Inflates fragment_holiday_list and binds its list, tab bar and toolbar include. inflate builds
 * the tree and defers to bind, which stores the children as final fields next to the root returned
 * by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class HolidayListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final ToolbarElearningBinding toolbar;

  private HolidayListBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      TabLayout tabLayout, ToolbarElearningBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and is not
   * attached; the caller must place it.
   */
  public static HolidayListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself always passes false, so attaching happens only through the explicit addView.
   * parent must therefore be non-null whenever attachToParent is true.
   */
  public static HolidayListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_holiday_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerView, then tabLayout, then toolbar, and names the first one absent in the
   * exception. The toolbar view is wrapped with ToolbarElearningBinding.bind only after it was
   * found.
   */
  public static HolidayListBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      return new HolidayListBinding((ConstraintLayout) rootView, recyclerView, tabLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
