/*
 * Binds the stock taking parent screen, which holds a tab layout, a toolbar and a view pager.
 * inflate builds the layout and hands it to bind. bind finds the three views in order, wraps the
 * toolbar in a ToolbarElearningBinding, and stores them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class StockTakingItemParentBinding {
  private final ConstraintLayout rootView;

  public final TabLayout tabLayout;

  public final ToolbarElearningBinding toolbar;

  public final ViewPager viewPager;

  private StockTakingItemParentBinding(ConstraintLayout rootView,
      TabLayout tabLayout, ToolbarElearningBinding toolbar,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * addView runs only when attachToParent is true, and parent must then be non-null.
   */
  public static StockTakingItemParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_taking_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StockTakingItemParentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stock_taking_item_parent_tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.stock_taking_item_parent_toolbar;
      // Looked up as a plain View so that ToolbarElearningBinding can check the toolbar's own
      // children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the view pager lookup, so a broken toolbar is reported first even if the pager
      // is also missing.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.stock_taking_item_parent_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new StockTakingItemParentBinding((ConstraintLayout) rootView, tabLayout,
          binding_toolbar, viewPager);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
