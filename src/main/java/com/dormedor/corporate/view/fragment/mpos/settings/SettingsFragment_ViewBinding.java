/*
 * Connects SettingsFragment's fields to the views in its layout, and later disconnects them. The
 * constructor looks up each view id in the given root view and stores it in the fragment's
 * matching field. unbind clears the same 18 fields. A field added to the fragment needs a matching
 * line in both places.
 */
package com.dormedor.corporate.view.fragment.mpos.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * findRequiredViewAsType fails when an id is missing from the layout or its view has a
     * different type, so this binding works only with a layout that holds all 18 views.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.settingsViewGroup = Utils.findRequiredViewAsType(source, R.id.settings_view_group, "field 'settingsViewGroup'", ConstraintLayout.class);
        target.homeButton = Utils.findRequiredViewAsType(source, R.id.sales_logo, "field 'homeButton'", ImageView.class);
        target.salesTitle = Utils.findRequiredViewAsType(source, R.id.sales_title, "field 'salesTitle'", TextView.class);
        target.salesNotification = Utils.findRequiredViewAsType(source, R.id.sales_notification, "field 'salesNotification'", ImageView.class);
        target.printerButton = Utils.findRequiredViewAsType(source, R.id.printer_button, "field 'printerButton'", TextView.class);
        target.printerDescription = Utils.findRequiredViewAsType(source, R.id.printer_description, "field 'printerDescription'", TextView.class);
        target.desktopTitle = Utils.findRequiredViewAsType(source, R.id.desktop_title, "field 'desktopTitle'", TextView.class);
        target.cartGroupSwitch = Utils.findRequiredViewAsType(source, R.id.cart_group_switch, "field 'cartGroupSwitch'", SwitchCompat.class);
        target.desktopSwitch = Utils.findRequiredViewAsType(source, R.id.desktop_switch, "field 'desktopSwitch'", SwitchCompat.class);
        target.restaurantSwitch = Utils.findRequiredViewAsType(source, R.id.restaurant_switch, "field 'restaurantSwitch'", SwitchCompat.class);
        target.paymentTerminalSwitch = Utils.findRequiredViewAsType(source, R.id.payment_terminal_switch, "field 'paymentTerminalSwitch'", SwitchCompat.class);
        target.paymentTerminalType = Utils.findRequiredViewAsType(source, R.id.payment_terminal_type, "field 'paymentTerminalType'", Spinner.class);
        target.paymentTerminalIP = Utils.findRequiredViewAsType(source, R.id.payment_terminal_ip, "field 'paymentTerminalIP'", EditText.class);
        target.paymentTerminalPort = Utils.findRequiredViewAsType(source, R.id.payment_terminal_port, "field 'paymentTerminalPort'", EditText.class);
        target.skashCertificate = Utils.findRequiredViewAsType(source, R.id.skash_certificate, "field 'skashCertificate'", EditText.class);
        target.skashMerchantID = Utils.findRequiredViewAsType(source, R.id.skash_merchant_id, "field 'skashMerchantID'", EditText.class);
        target.settingsSave = Utils.findRequiredViewAsType(source, R.id.settings_save, "field 'settingsSave'", Button.class);
        target.settingsScroll = Utils.findRequiredViewAsType(source, R.id.settings_scroll, "field 'settingsScroll'", ScrollView.class);
    }

    /**
     * The target reference is cleared before the fields, so a second call finds null and does
     * nothing.
     */
    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target != null) {
            this.target = null;

        // After this, the fragment's view fields are null, so any listener or callback that still
        // reaches them would fail.
        target.settingsViewGroup = null;
        target.homeButton = null;
        target.salesTitle = null;
        target.salesNotification = null;
        target.printerButton = null;
        target.printerDescription = null;
        target.desktopTitle = null;
        target.cartGroupSwitch = null;
        target.desktopSwitch = null;
        target.restaurantSwitch = null;
        target.paymentTerminalSwitch = null;
        target.paymentTerminalType = null;
        target.paymentTerminalIP = null;
        target.paymentTerminalPort = null;
        target.skashCertificate = null;
        target.skashMerchantID = null;
        target.settingsSave = null;
        target.settingsScroll = null;
        }
    }
}
