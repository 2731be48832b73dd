/*
 * Gives typed access to the fragment_sales_parent layout: a tab strip, a pager and an included
 * toolbar. inflate creates the tree and passes its root to bind. bind finds the three children by
 * id, wraps the toolbar's view in ToolbarElearningBinding, and builds the binding through the
 * private constructor. The first id not found ends the lookups with a NullPointerException naming
 * that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

public final class FragmentSalesParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout salesParentTabLayout;

  /**
   * Nested binding, not a raw view: bind wraps the view found under R.id.sales_parent_toolbar.
   */
  @NonNull
  public final ToolbarElearningBinding salesParentToolbar;

  @NonNull
  public final ViewPager salesParentViewPager;

  private FragmentSalesParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout salesParentTabLayout,
      @NonNull ToolbarElearningBinding salesParentToolbar,
      @NonNull ViewPager salesParentViewPager) {
    this.rootView = rootView;
    this.salesParentTabLayout = salesParentTabLayout;
    this.salesParentToolbar = salesParentToolbar;
    this.salesParentViewPager = salesParentViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here. parent must be non-null when attachToParent is true, and
   * passing it lets the inflater give the root layout parameters suited to that parent.
   */
  @NonNull
  public static FragmentSalesParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesParentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    // The checks run in the order tab layout, toolbar, pager, and only the first absent view is
    // reported.
    missingId: {
      id = R.id.sales_parent_tab_layout;
      TabLayout salesParentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesParentTabLayout == null) {
        break missingId;
      }

      id = R.id.sales_parent_toolbar;
      View salesParentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (salesParentToolbar == null) {
        break missingId;
      }
      ToolbarElearningBinding binding_salesParentToolbar = ToolbarElearningBinding.bind(salesParentToolbar);

      id = R.id.sales_parent_view_pager;
      ViewPager salesParentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (salesParentViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found.
      return new FragmentSalesParentBinding((ConstraintLayout) rootView, salesParentTabLayout,
          binding_salesParentToolbar, salesParentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
