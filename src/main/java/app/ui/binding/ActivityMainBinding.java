/*
 * Holds typed references to the views of the activity_main layout, so callers reach them without
 * their own id lookups. Either inflate method builds the tree from R.layout.activity_main and
 * hands its root to bind. bind finds each required view by id under that root, wraps the two
 * included sub-layouts in NavModuleItemBinding, and passes everything to the private constructor.
 * bind fails as a whole: the first id it cannot find stops the lookups and is reported in a
 * NullPointerException, so a built binding never holds a missing view. The root must be a
 * ConstraintLayout, since bind casts it to that type for both the root and mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Every reference is final and set once when the binding is built; nothing here tracks later
 * changes to the view tree, so a view removed afterwards stays referenced by its field.
 */
public final class ActivityMainBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind passes the same object as
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView accountSwitchLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView drawerNotificationCount;

  @NonNull
  public final RecyclerView featureRecycler;

  /**
   * Not a raw view: the view found under R.id.log_out is wrapped by NavModuleItemBinding.bind, so
   * its children are reached through this nested binding.
   */
  @NonNull
  public final NavModuleItemBinding logOut;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView mainHeaderImage;

  @NonNull
  public final ImageView mainHeaderImage2;

  @NonNull
  public final ImageView mainHeaderImage3;

  @NonNull
  public final ConstraintLayout mainHeaderLayout;

  @NonNull
  public final TextView mainHeaderSubTitle;

  @NonNull
  public final TextView mainHeaderTitle;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final Guideline mainVerticalGuideline1;

  @NonNull
  public final Guideline mainVerticalGuideline2;

  @NonNull
  public final Guideline mainVerticalGuideline3;

  @NonNull
  public final View mainView1;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView moduleRecycler;

  /**
   * Nested binding built from the view with id R.id.settin_icon; the layout must declare that id,
   * not one matching this field's name.
   */
  @NonNull
  public final NavModuleItemBinding settingIcon;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final RecyclerView switchAccountRecycler;

  @NonNull
  public final TextView switchAccountTitle;

  @NonNull
  public final RecyclerView switchBusinessRecycler;

  @NonNull
  public final TextView switchBusinessTitle;

  @NonNull
  public final ImageView switchClose;

  @NonNull
  public final View switchCloseHelperView;

  @NonNull
  public final TextView switchUserAddTitle;

  @NonNull
  public final ImageView switchUserClose;

  @NonNull
  public final View switchUserCloseHelperView;

  @NonNull
  public final ImageView switchUserHeaderImage;

  @NonNull
  public final ConstraintLayout switchUserHeaderLayout;

  @NonNull
  public final TextView switchUserHeaderSubTitle;

  @NonNull
  public final TextView switchUserHeaderTitle;

  @NonNull
  public final TextView switchUserLogOut;

  @NonNull
  public final TextView switchUserSwitchTitle;

  @NonNull
  public final TextView switchUserTitle;

  @NonNull
  public final View switchUserView1;

  @NonNull
  public final View switchUserView2;

  @NonNull
  public final View switchUserView3;

  @NonNull
  public final View switchUserView4;

  @NonNull
  public final View switchUserView5;

  @NonNull
  public final View switchView1;

  @NonNull
  public final View switchView2;

  @NonNull
  public final NestedScrollView userSwitchLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null. The
   * parameter order must match the argument order in bind's return statement, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView accountSwitchLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView drawerNotificationCount, @NonNull RecyclerView featureRecycler,
      @NonNull NavModuleItemBinding logOut, @NonNull BottomNavigationView mainBottomNavigation,
      @NonNull FrameLayout mainContainer, @NonNull ImageView mainHeaderImage,
      @NonNull ImageView mainHeaderImage2, @NonNull ImageView mainHeaderImage3,
      @NonNull ConstraintLayout mainHeaderLayout, @NonNull TextView mainHeaderSubTitle,
      @NonNull TextView mainHeaderTitle, @NonNull ProgressBar mainProgress,
      @NonNull Guideline mainVerticalGuideline1, @NonNull Guideline mainVerticalGuideline2,
      @NonNull Guideline mainVerticalGuideline3, @NonNull View mainView1,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView moduleRecycler,
      @NonNull NavModuleItemBinding settingIcon, @NonNull LinearLayout settingLayout,
      @NonNull RecyclerView switchAccountRecycler, @NonNull TextView switchAccountTitle,
      @NonNull RecyclerView switchBusinessRecycler, @NonNull TextView switchBusinessTitle,
      @NonNull ImageView switchClose, @NonNull View switchCloseHelperView,
      @NonNull TextView switchUserAddTitle, @NonNull ImageView switchUserClose,
      @NonNull View switchUserCloseHelperView, @NonNull ImageView switchUserHeaderImage,
      @NonNull ConstraintLayout switchUserHeaderLayout,
      @NonNull TextView switchUserHeaderSubTitle, @NonNull TextView switchUserHeaderTitle,
      @NonNull TextView switchUserLogOut, @NonNull TextView switchUserSwitchTitle,
      @NonNull TextView switchUserTitle, @NonNull View switchUserView1,
      @NonNull View switchUserView2, @NonNull View switchUserView3, @NonNull View switchUserView4,
      @NonNull View switchUserView5, @NonNull View switchView1, @NonNull View switchView2,
      @NonNull NestedScrollView userSwitchLayout) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.accountSwitchLayout = accountSwitchLayout;
    this.drawerLayout = drawerLayout;
    this.drawerNotificationCount = drawerNotificationCount;
    this.featureRecycler = featureRecycler;
    this.logOut = logOut;
    this.mainBottomNavigation = mainBottomNavigation;
    this.mainContainer = mainContainer;
    this.mainHeaderImage = mainHeaderImage;
    this.mainHeaderImage2 = mainHeaderImage2;
    this.mainHeaderImage3 = mainHeaderImage3;
    this.mainHeaderLayout = mainHeaderLayout;
    this.mainHeaderSubTitle = mainHeaderSubTitle;
    this.mainHeaderTitle = mainHeaderTitle;
    this.mainProgress = mainProgress;
    this.mainVerticalGuideline1 = mainVerticalGuideline1;
    this.mainVerticalGuideline2 = mainVerticalGuideline2;
    this.mainVerticalGuideline3 = mainVerticalGuideline3;
    this.mainView1 = mainView1;
    this.mainLayout = mainLayout;
    this.moduleRecycler = moduleRecycler;
    this.settingIcon = settingIcon;
    this.settingLayout = settingLayout;
    this.switchAccountRecycler = switchAccountRecycler;
    this.switchAccountTitle = switchAccountTitle;
    this.switchBusinessRecycler = switchBusinessRecycler;
    this.switchBusinessTitle = switchBusinessTitle;
    this.switchClose = switchClose;
    this.switchCloseHelperView = switchCloseHelperView;
    this.switchUserAddTitle = switchUserAddTitle;
    this.switchUserClose = switchUserClose;
    this.switchUserCloseHelperView = switchUserCloseHelperView;
    this.switchUserHeaderImage = switchUserHeaderImage;
    this.switchUserHeaderLayout = switchUserHeaderLayout;
    this.switchUserHeaderSubTitle = switchUserHeaderSubTitle;
    this.switchUserHeaderTitle = switchUserHeaderTitle;
    this.switchUserLogOut = switchUserLogOut;
    this.switchUserSwitchTitle = switchUserSwitchTitle;
    this.switchUserTitle = switchUserTitle;
    this.switchUserView1 = switchUserView1;
    this.switchUserView2 = switchUserView2;
    this.switchUserView3 = switchUserView3;
    this.switchUserView4 = switchUserView4;
    this.switchUserView5 = switchUserView5;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
    this.userSwitchLayout = userSwitchLayout;
  }

  /**
   * Returns the same root view that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the tree gets no layout parameters from a parent and is attached nowhere,
   * so the caller must place getRoot() on screen itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and attaches afterwards, so bind sees the layout's
   * own root rather than the parent that LayoutInflater returns when it attaches. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even without attaching lets LayoutInflater create layout parameters that suit
    // that parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is absent. It
   * works on any already inflated tree whose root is a ConstraintLayout, not only one made by
   * inflate.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    // Only reaching the end of this block returns a binding. Every break jumps straight to the
    // error path, so when several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.account_switch_layout;
      // The declared local type fixes the expected view class. The lookup is generic, so a view of
      // another class carrying this id fails with a ClassCastException at this assignment, not
      // with the missing-view error.
      NestedScrollView accountSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitchLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_notification_count;
      TextView drawerNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (drawerNotificationCount == null) {
        break missingId;
      }

      id = R.id.feature_recycler;
      RecyclerView featureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featureRecycler == null) {
        break missingId;
      }

      id = R.id.log_out;
      View logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the next lookup; the check above
      // only proves that some view with R.id.log_out exists.
      NavModuleItemBinding binding_logOut = NavModuleItemBinding.bind(logOut);

      id = R.id.main_bottom_navigation;
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_header_image;
      ImageView mainHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderImage == null) {
        break missingId;
      }

      id = R.id.main_header_image2;
      ImageView mainHeaderImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderImage2 == null) {
        break missingId;
      }

      id = R.id.main_header_image3;
      ImageView mainHeaderImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderImage3 == null) {
        break missingId;
      }

      id = R.id.main_header_layout;
      ConstraintLayout mainHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderLayout == null) {
        break missingId;
      }

      id = R.id.main_header_sub_title;
      TextView mainHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.main_header_title;
      TextView mainHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTitle == null) {
        break missingId;
      }

      id = R.id.main_progress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.main_vertical_guideline_1;
      Guideline mainVerticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (mainVerticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.main_vertical_guideline_2;
      Guideline mainVerticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (mainVerticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.main_vertical_guideline_3;
      Guideline mainVerticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (mainVerticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.main_view_1;
      View mainView1 = ViewBindings.findChildViewById(rootView, id);
      if (mainView1 == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. A root of another class therefore throws a
      // ClassCastException at this point, but only once every earlier lookup has succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.module_recycler;
      RecyclerView moduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moduleRecycler == null) {
        break missingId;
      }

      id = R.id.settin_icon;
      View settinIcon = ViewBindings.findChildViewById(rootView, id);
      if (settinIcon == null) {
        break missingId;
      }
      // Same wrapping as for log_out, applied to the view found under R.id.settin_icon.
      NavModuleItemBinding binding_settinIcon = NavModuleItemBinding.bind(settinIcon);

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.switch_account_recycler;
      RecyclerView switchAccountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountRecycler == null) {
        break missingId;
      }

      id = R.id.switch_account_title;
      TextView switchAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountTitle == null) {
        break missingId;
      }

      id = R.id.switch_business_recycler;
      RecyclerView switchBusinessRecycler = ViewBindings.findChildViewById(rootView, id);
      if (switchBusinessRecycler == null) {
        break missingId;
      }

      id = R.id.switch_business_title;
      TextView switchBusinessTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchBusinessTitle == null) {
        break missingId;
      }

      id = R.id.switch_close;
      ImageView switchClose = ViewBindings.findChildViewById(rootView, id);
      if (switchClose == null) {
        break missingId;
      }

      id = R.id.switch_close_helper_view;
      View switchCloseHelperView = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseHelperView == null) {
        break missingId;
      }

      id = R.id.switch_user_add_title;
      TextView switchUserAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchUserAddTitle == null) {
        break missingId;
      }

      id = R.id.switch_user_close;
      ImageView switchUserClose = ViewBindings.findChildViewById(rootView, id);
      if (switchUserClose == null) {
        break missingId;
      }

      id = R.id.switch_user_close_helper_view;
      View switchUserCloseHelperView = ViewBindings.findChildViewById(rootView, id);
      if (switchUserCloseHelperView == null) {
        break missingId;
      }

      id = R.id.switch_user_header_image;
      ImageView switchUserHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (switchUserHeaderImage == null) {
        break missingId;
      }

      id = R.id.switch_user_header_layout;
      ConstraintLayout switchUserHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchUserHeaderLayout == null) {
        break missingId;
      }

      id = R.id.switch_user_header_sub_title;
      TextView switchUserHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchUserHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.switch_user_header_title;
      TextView switchUserHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchUserHeaderTitle == null) {
        break missingId;
      }

      id = R.id.switch_user_log_out;
      TextView switchUserLogOut = ViewBindings.findChildViewById(rootView, id);
      if (switchUserLogOut == null) {
        break missingId;
      }

      id = R.id.switch_user_switch_title;
      TextView switchUserSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchUserSwitchTitle == null) {
        break missingId;
      }

      id = R.id.switch_user_title;
      TextView switchUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchUserTitle == null) {
        break missingId;
      }

      id = R.id.switch_user_view_1;
      View switchUserView1 = ViewBindings.findChildViewById(rootView, id);
      if (switchUserView1 == null) {
        break missingId;
      }

      id = R.id.switch_user_view_2;
      View switchUserView2 = ViewBindings.findChildViewById(rootView, id);
      if (switchUserView2 == null) {
        break missingId;
      }

      id = R.id.switch_user_view_3;
      View switchUserView3 = ViewBindings.findChildViewById(rootView, id);
      if (switchUserView3 == null) {
        break missingId;
      }

      id = R.id.switch_user_view_4;
      View switchUserView4 = ViewBindings.findChildViewById(rootView, id);
      if (switchUserView4 == null) {
        break missingId;
      }

      id = R.id.switch_user_view_5;
      View switchUserView5 = ViewBindings.findChildViewById(rootView, id);
      if (switchUserView5 == null) {
        break missingId;
      }

      id = R.id.switch_view_1;
      View switchView1 = ViewBindings.findChildViewById(rootView, id);
      if (switchView1 == null) {
        break missingId;
      }

      id = R.id.switch_view_2;
      View switchView2 = ViewBindings.findChildViewById(rootView, id);
      if (switchView2 == null) {
        break missingId;
      }

      // Last required view; once it is found, every local above is non-null and the constructor
      // can run.
      id = R.id.user_switch_layout;
      NestedScrollView userSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSwitchLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The first argument and mainLayout are
      // the same root object, cast separately for each parameter.
      return new ActivityMainBinding((ConstraintLayout) rootView, accountSwitchLayout,
          drawerLayout, drawerNotificationCount, featureRecycler, binding_logOut,
          mainBottomNavigation, mainContainer, mainHeaderImage, mainHeaderImage2, mainHeaderImage3,
          mainHeaderLayout, mainHeaderSubTitle, mainHeaderTitle, mainProgress,
          mainVerticalGuideline1, mainVerticalGuideline2, mainVerticalGuideline3, mainView1,
          mainLayout, moduleRecycler, binding_settinIcon, settingLayout, switchAccountRecycler,
          switchAccountTitle, switchBusinessRecycler, switchBusinessTitle, switchClose,
          switchCloseHelperView, switchUserAddTitle, switchUserClose, switchUserCloseHelperView,
          switchUserHeaderImage, switchUserHeaderLayout, switchUserHeaderSubTitle,
          switchUserHeaderTitle, switchUserLogOut, switchUserSwitchTitle, switchUserTitle,
          switchUserView1, switchUserView2, switchUserView3, switchUserView4, switchUserView5,
          switchView1, switchView2, userSwitchLayout);
    }
    // Turns the numeric id left by the failed step into its resource name, which keeps the message
    // readable when the layout changes.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException instead of returning a partly filled
    // binding; for example, a missing drawer_layout gives "Missing required view with ID:
    // <package>:id/drawer_layout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
