package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Same shape as TransferItemParentBinding but bound to R.layout.fragment_transfer_parent, with
 * transfer_parent_ ids. The two are kept as separate types.
 */
public final class TransferParentBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final ToolbarElearningBinding toolbar;

  public final androidx.viewpager.widget.ViewPager viewPager;

  private TransferParentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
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
  public static TransferParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always runs on the new root. A null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_transfer_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.transfer_parent_tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.transfer_parent_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to the included layout's own binding, which does its own
      // checks.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      id = R.id.transfer_parent_view_pager;
      androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TransferParentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          tabLayout, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
