package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the tab layout, toolbar include and pager of R.layout.fragment_transfer_item_parent. All
 * three are required, or bind throws.
 */
public final class TransferItemParentBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final ToolbarElearningBinding toolbar;

  public final androidx.viewpager.widget.ViewPager viewPager;

  private TransferItemParentBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.google.android.material.tabs.TabLayout tabLayout,
      @NonNull ToolbarElearningBinding toolbar,
      @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees a view with no parent yet. It is added by hand only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_transfer_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferItemParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.transfer_item_parent_tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.transfer_item_parent_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, so it is wrapped in its own binding, which checks its own
      // children.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.transfer_item_parent_view_pager;
      androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TransferItemParentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tabLayout, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
