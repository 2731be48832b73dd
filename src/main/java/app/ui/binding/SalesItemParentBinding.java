/*
 * Binds the fragment_sales_item_parent layout: a TabLayout, a ViewPager and an included toolbar
 * that gets its own nested binding. inflate builds the tree and passes its root to bind, which
 * checks the three IDs in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class SalesItemParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Taken from an included layout, so it is held as its own binding rather than as a View.
   */
  @NonNull
  public final ToolbarElearningBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private SalesItemParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ToolbarElearningBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  /** The root view, under the name the sales return screen calls. */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SalesItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below keeps the returned root this layout's root rather than the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sales_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesItemParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sales_item_parent_tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.sales_item_parent_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after it is found and before the view pager is looked up, so
      // any failure inside the nested bind comes first.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.sales_item_parent_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SalesItemParentBinding((ConstraintLayout) rootView, tabLayout, binding_toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
