/*
 * Assigns the settings screen's bound fields from the inflated view by id, and clears them on
 * unbind. Every lookup is required, so a layout that lacks any of these ids fails when the binding
 * is created. Typed lookups also check the view's class.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class CorporateSettingsView_ViewBinding implements Unbinder {
  private CorporateSettingsView target;

  public CorporateSettingsView_ViewBinding(CorporateSettingsView target, View source) {
    this.target = target;

    // Fields declared as a specific widget are cast through findRequiredViewAsType.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.settings_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.languageTitle = Utils.findRequiredViewAsType(source, R.id.settings_language_title, "field 'languageTitle'", TextView.class);
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.settings_language_spinner, "field 'languageSpinner'", Spinner.class);
    target.mobileSwitch = Utils.findRequiredViewAsType(source, R.id.mobile_visibility_switch, "field 'mobileSwitch'", SwitchCompat.class);
    // Rows declared as plain View are only click targets, so they are fetched without a cast.
    target.helpAndSupport = Utils.findRequiredView(source, R.id.help_and_support_layout, "field 'helpAndSupport'");
    target.termsAndConditions = Utils.findRequiredView(source, R.id.terms_and_conditions_layout, "field 'termsAndConditions'");
    target.about = Utils.findRequiredView(source, R.id.about_layout, "field 'about'");
    target.manageModules = Utils.findRequiredView(source, R.id.settings_module_order, "field 'manageModules'");
    target.layoutNotifications = Utils.findRequiredView(source, R.id.notifications_enable_layout, "field 'layoutNotifications'");
    target.enableNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.enableNotfications, "field 'enableNotificationSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    CorporateSettingsView target = this.target;
    // A binding can be cleared once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view hierarchy, and the
    // fragment must not use them until it is bound again.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.languageTitle = null;
    target.languageSpinner = null;
    target.mobileSwitch = null;
    target.helpAndSupport = null;
    target.termsAndConditions = null;
    target.about = null;
    target.manageModules = null;
    target.layoutNotifications = null;
    target.enableNotificationSwitch = null;
  }
}
