package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import n1.a_2;

public class CorporateSettingsView_ViewBinding implements Unbinder {
  private CorporateSettingsView target;

  public CorporateSettingsView_ViewBinding(CorporateSettingsView target, View source) {
    this.target = target;

    // Required views use the typed lookup with a class; plain layouts use the untyped one.
    target.viewGroup = a_2.d(source, R.id.settings_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = a_2.d(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = a_2.d(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.languageTitle = a_2.d(source, R.id.settings_language_title, "field 'languageTitle'", TextView.class);
    target.languageSpinner = a_2.d(source, R.id.settings_language_spinner, "field 'languageSpinner'", Spinner.class);
    target.mobileSwitch = a_2.d(source, R.id.mobile_visibility_switch, "field 'mobileSwitch'", SwitchCompat.class);
    // These rows are bound as plain View because only click listeners and visibility are used on
    // them.
    target.helpAndSupport = a_2.c(source, R.id.help_and_support_layout, "field 'helpAndSupport'");
    target.termsAndConditions = a_2.c(source, R.id.terms_and_conditions_layout, "field 'termsAndConditions'");
    target.about = a_2.c(source, R.id.about_layout, "field 'about'");
    target.manageModules = a_2.c(source, R.id.settings_module_order, "field 'manageModules'");
    target.layoutNotifications = a_2.c(source, R.id.notifications_enable_layout, "field 'layoutNotifications'");
    // The id keeps its spelling "enableNotfications" and must match the layout.
    target.enableNotificationSwitch = a_2.d(source, R.id.enableNotfications, "field 'enableNotificationSwitch'", SwitchCompat.class);
  }
}
