/*
 * Shows and edits the point-of-sale settings kept in AppPreferences: cart item grouping,
 * restaurant mode, layout mode, the payment terminal connection, the skash certificate and
 * merchant id, and printer pairing. onViewCreated binds the views, fills them from preferences,
 * then gets the activity-scoped ChatViewModel and attaches listeners. Switch and spinner changes
 * are written to preferences at once, and some also notify the view model. The text fields are
 * written only when Save passes validation. Printer pairing goes through PrinterManager.INSTANCE
 * and a scanning activity whose result returns to onActivityResult under request code 115.
 */
package com.dormedor.corporate.view.fragment.mpos.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mazenrashed.printooth.ui.ScanningActivity;
import com.dormedor.corporate.acc.app.R;

import app.prefs.AppPreferences;

import attendance.viewmodel.ChatViewModel;

import app.utils.CommonUtils;
import app.utils.ErrorAnimations;
import app.utils.PopupHelper;

import printer.PrinterManager;

public class SettingsFragment extends Fragment {

    /**
     * The bound fields must stay non-private, because SettingsFragment_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.payment_terminal_ip)
    EditText paymentTerminalIP;
    @BindView(R.id.cart_group_switch)
    SwitchCompat cartGroupSwitch;
    @BindView(R.id.desktop_switch)
    SwitchCompat desktopSwitch;
    @BindView(R.id.desktop_title)
    TextView desktopTitle;
    @BindView(R.id.payment_terminal_port)
    EditText paymentTerminalPort;
    @BindView(R.id.payment_terminal_switch)
    SwitchCompat paymentTerminalSwitch;
    @BindView(R.id.payment_terminal_type)
    Spinner paymentTerminalType;
    @BindView(R.id.printer_button)
    TextView printerButton;
    @BindView(R.id.printer_description)
    TextView printerDescription;
    @BindView(R.id.restaurant_switch)
    SwitchCompat restaurantSwitch;
    @BindView(R.id.sales_notification)
    ImageView salesNotification;
    @BindView(R.id.skash_certificate)
    EditText skashCertificate;
    @BindView(R.id.skash_merchant_id)
    EditText skashMerchantID;
    @BindView(R.id.sales_logo)
    ImageView homeButton;
    @BindView(R.id.settings_save)
    Button settingsSave;
    @BindView(R.id.settings_scroll)
    ScrollView settingsScroll;
    @BindView(R.id.sales_title)
    TextView salesTitle;
    @BindView(R.id.settings_view_group)
    ConstraintLayout settingsViewGroup;

    /**
     * Captured once in onViewCreated and then reused for the shake animations and for the scanning
     * Intent.
     */
    private Context context;

    private ChatViewModel viewModel;
    private AppPreferences preferences;
    /**
     * Hold the printer row's current text so that bindSettingsState, onPrinterClick and
     * onActivityResult all apply the same two labels.
     */
    private String printerButtonText;
    private String printerDescriptionText;


    /**
     * If the fragment is not attached to an activity, viewModel stays null, and any listener that
     * calls it would then fail.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.prepareScreen();
        }
    }

    /**
     * Must run before setListeners: the setChecked calls here would otherwise fire the change
     * listeners, which write preferences back and call viewModel before initViewModel has set it.
     */
    private void bindSettingsState() {
        salesTitle.setText(getString(R.string.settings_title));
        if (preferences.isCartItemGroupEnable()) {
            cartGroupSwitch.setChecked(true);
        } else {
            cartGroupSwitch.setChecked(false);
        }
        // The desktop row is hidden on tablets and phones alike, so its switch cannot be toggled
        // from this screen.
        if (CommonUtils.isTablet(getActivity())) {
            desktopTitle.setVisibility(View.GONE);
            desktopSwitch.setVisibility(View.GONE);
        } else {
            desktopTitle.setVisibility(View.GONE);
            desktopSwitch.setVisibility(View.GONE);
        }
        if (preferences.isRestaurantModeEnable()) {
            restaurantSwitch.setChecked(true);
        } else {
            restaurantSwitch.setChecked(false);
        }
        // The scroll area holding the terminal fields is shown only while the terminal is enabled;
        // onPaymentTerminalChanged applies the same rule.
        if (preferences.isPaymentTerminalEnable()) {
            paymentTerminalSwitch.setChecked(true);
            settingsScroll.setVisibility(View.VISIBLE);
        } else {
            paymentTerminalSwitch.setChecked(false);
            settingsScroll.setVisibility(View.GONE);
        }
        // The stored type is used directly as the spinner position, so it must fall within the
        // adapter's item range.
        paymentTerminalType.setSelection(preferences.getPaymentTerminalType());
        paymentTerminalIP.setText(preferences.getPaymentTerminalIp());
        paymentTerminalPort.setText(String.valueOf(preferences.getPaymentTerminalPort()));
        skashCertificate.setText(preferences.getSkashCertificate());
        skashMerchantID.setText(String.valueOf(preferences.getSkashMerchantId()));
        // The button label tells the user what a click will do next: "Unpair" when a printer is
        // paired, "Pair" when none is.
        if (PrinterManager.INSTANCE.isPaired()) {
            printerButtonText = "Unpair";
            printerDescriptionText = PrinterManager.INSTANCE.getPairedPrinter().getName();
        } else {
            printerButtonText = "Pair";
            printerDescriptionText = "No paired printer found";
        }
        printerButton.setText(printerButtonText);
        printerDescription.setText(printerDescriptionText);
    }

    /**
     * Unpairing happens at once. Pairing is handed to the scanning activity, and the labels change
     * only when onActivityResult receives RESULT_OK.
     */
    private void onPrinterClick(View view) {
        if (PrinterManager.INSTANCE.isPaired()) {
            PrinterManager.INSTANCE.unpair();
            printerButtonText = "Pair";
            printerDescriptionText = "No paired printer found";
            printerButton.setText(printerButtonText);
            printerDescription.setText(printerDescriptionText);
        } else {
            // 115 must match the request code that onActivityResult checks.
            startActivityForResult(new Intent(context, ScanningActivity.class), 115);
        }
    }


    /**
     * Only the text fields are saved here. validateInputs only checks for emptiness, so a
     * non-numeric or out-of-int-range merchant id such as "70000000000" is flagged here and
     * nothing is saved.
     */
    private void onSaveClick(View view) {
        // On failure, validateInputs has already shaken the empty fields, so nothing more is done
        // here.
        if (validateInputs()) {
            int merchantId;
            try {
                merchantId = Integer.parseInt(skashMerchantID.getText().toString());
            } catch (NumberFormatException e) {
                skashMerchantID.startAnimation(ErrorAnimations.shakeAnimation(context));
                skashMerchantID.requestFocus();
                return;
            }
            preferences.setPaymentTerminalIp(paymentTerminalIP.getText().toString());
            // The port is saved only when the field is non-empty, so a blank port keeps its stored
            // value when the terminal is off.
            if (!paymentTerminalPort.getText().toString().equals("")) {
                preferences.setPaymentTerminalPort(Integer.parseInt(paymentTerminalPort.getText().toString()));
            }
            preferences.setSkashCertificate(skashCertificate.getText().toString());
            preferences.setSkashMerchantId(merchantId);
            PopupHelper.showMessage(getContext(), "Saved Successfully", Toast.LENGTH_SHORT);
        }
    }

    private void onCartGroupChanged(CompoundButton compoundButton, boolean isChecked) {
        preferences.setCartItemGroupEnable(isChecked);
    }

    /**
     * A single switch sets both the desktop and the tablet flags, then asks the view model to
     * re-lay out the screen.
     */
    private void onDesktopChanged(CompoundButton compoundButton, boolean isChecked) {
        preferences.setDesktop(isChecked);
        preferences.setTablet(isChecked);
        viewModel.onLayoutModeChanged();
    }

    private void onHomeClick(View view) {
        viewModel.navigateHome();
    }

    /**
     * Calling setChecked with the state the switch already has does not fire this listener again,
     * so the call inside does not recurse.
     */
    private void onPaymentTerminalChanged(CompoundButton compoundButton, boolean isChecked) {
        preferences.setPaymentTerminalEnable(isChecked);
        if (preferences.isPaymentTerminalEnable()) {
            paymentTerminalSwitch.setChecked(true);
            settingsScroll.setVisibility(View.VISIBLE);
        } else {
            paymentTerminalSwitch.setChecked(false);
            settingsScroll.setVisibility(View.GONE);
        }
    }

    /**
     * The selected table is reset to 0 whenever the mode changes, so a table id from the previous
     * mode is not carried over.
     */
    private void onRestaurantChanged(CompoundButton compoundButton, boolean isChecked) {
        preferences.setRestaurantModeEnable(isChecked);
        preferences.setSelectedTableId(0);
        viewModel.onRestaurantModeChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        homeButton.setOnClickListener(this::onHomeClick);
        printerButton.setOnClickListener(this::onPrinterClick);
        // The position is stored as the terminal type; bindSettingsState feeds it back through
        // setSelection.
        paymentTerminalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                preferences.setPaymentTerminalType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        settingsSave.setOnClickListener(this::onSaveClick);
        cartGroupSwitch.setOnCheckedChangeListener(this::onCartGroupChanged);
        desktopSwitch.setOnCheckedChangeListener(this::onDesktopChanged);
        paymentTerminalSwitch.setOnCheckedChangeListener(this::onPaymentTerminalChanged);
        restaurantSwitch.setOnCheckedChangeListener(this::onRestaurantChanged);
    }

    /**
     * Every empty field is shaken, and the last one checked keeps the focus. For example, with the
     * IP and the certificate both empty, both shake and the certificate ends with focus. The IP
     * and port are checked only while the terminal switch is on.
     */
    private boolean validateInputs() {
        boolean validation = true;
        if (paymentTerminalSwitch.isChecked()) {
            if (paymentTerminalIP.getText().toString().equals("")) {
                paymentTerminalIP.startAnimation(ErrorAnimations.shakeAnimation(context));
                paymentTerminalIP.requestFocus();
                validation = false;
            }
            if (paymentTerminalPort.getText().toString().equals("")) {
                paymentTerminalPort.startAnimation(ErrorAnimations.shakeAnimation(context));
                paymentTerminalPort.requestFocus();
                validation = false;
            }
        }
        if (skashCertificate.getText().toString().equals("")) {
            skashCertificate.startAnimation(ErrorAnimations.shakeAnimation(context));
            skashCertificate.requestFocus();
            validation = false;
        }
        // An empty merchant id fails validation without updating the flag, which is why this
        // branch falls through to return false.
        if (skashMerchantID.getText().toString().equals("")) {
            skashMerchantID.startAnimation(ErrorAnimations.shakeAnimation(context));
            skashMerchantID.requestFocus();
        } else {
            // Reached only when the merchant id is non-empty, so the result depends on the earlier
            // checks alone.
            return validation;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before any of the steps below touch them.
        ButterKnife.bind(this, view);
        context = getContext();
        preferences = AppPreferences.getInstance(context);
        bindSettingsState();
        // Runs after bindSettingsState and before setListeners, because only the listeners use
        // viewModel.
        initViewModel();
        setListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanning activity started in onPrinterClick updates
        // the labels; a cancelled scan leaves "Pair" shown.
        if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                printerButtonText = "Unpair";
                printerDescriptionText = PrinterManager.INSTANCE.getPairedPrinter().getName();
                printerButton.setText(printerButtonText);
                printerDescription.setText(printerDescriptionText);
            }
        }
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public SettingsFragment() {
    }

    /**
     * Takes no arguments, so the fragment has nothing to restore from a Bundle.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
