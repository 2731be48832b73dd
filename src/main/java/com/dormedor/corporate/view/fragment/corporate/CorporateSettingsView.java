/*
 * Builds the settings screen: a language spinner, a mobile-visibility switch and rows that open
 * other screens through the activity-scoped ChatViewModel. On view creation it binds views, hides
 * the notifications row, wires listeners, asks DashboardViewModel for the current visibility
 * status and then observes both the status and update results. The switch sends changes only after
 * the first status has loaded. Every lifecycle callback is logged under the tag "Lifecycle".
 */
package com.dormedor.corporate.view.fragment.corporate;

import common.Resource;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseDialogFragment;
import app.prefs2.AppPreferences;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.view.activity.MainView;

public class CorporateSettingsView extends BaseDialogFragment {

    @BindView(R.id.settings_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.mobile_visibility_switch)
    SwitchCompat mobileSwitch;
    @BindView(R.id.help_and_support_layout)
    View helpAndSupport;
    @BindView(R.id.terms_and_conditions_layout)
    View termsAndConditions;
    @BindView(R.id.about_layout)
    View about;
    @BindView(R.id.settings_language_title)
    TextView languageTitle;
    @BindView(R.id.settings_language_spinner)
    Spinner languageSpinner;
    @BindView(R.id.settings_module_order)
    View manageModules;
    @BindView(R.id.notifications_enable_layout)
    View layoutNotifications;
    @BindView(R.id.enableNotfications)
    SwitchCompat enableNotificationSwitch;

    /**
     * Becomes true once the first non-null visibility status arrives; until then, switch taps
     * toggle the view but send nothing.
     */
    Boolean settingsLoaded = false;

    /**
     * Reset to false in onViewCreated so that the selection the spinner reports during setup is
     * not taken as a user choice.
     */
    private boolean spinnerReady;
    private ChatViewModel sharedViewModel;
    DashboardViewModel settingsViewModel = null;
    private AppPreferences sessionManager;

    /**
     * Runs again after each language change so the titles are set from the newly chosen language's
     * strings. The notifications row is hidden every time it runs.
     */
    private void setupHeader() {
        title.setText(R.string.title_corporate_settings);
        languageTitle.setText(R.string.settings_language_title);
        layoutNotifications.setVisibility(View.GONE);
    }

    /**
     * A null status is ignored and leaves settingsLoaded false, so the switch stays inert.
     */
    private void onMobileVisibilityLoaded(Resource resource) {
        Boolean status = (Boolean) resource.getContent();
        if (status != null) {
            settingsLoaded = true;
            if (status) {
                mobileSwitch.setChecked(true);
            } else {
                mobileSwitch.setChecked(false);
            }
        }
    }

    private void onMobileVisibilityChanged(Resource resource) {
        Boolean status = (Boolean) resource.getContent();
        if (status != null) {
            // An unsuccessful update flips the switch back
            if (status) {
                mobileSwitch.setChecked(mobileSwitch.isChecked());
            } else {
                mobileSwitch.setChecked(!mobileSwitch.isChecked());
            }
        }
    }

    private void setClickListeners() {
        back.setOnClickListener(this::onBackClicked);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first call comes from the initial selection and is skipped
                if (spinnerReady) {
                    // Position 0 selects "en" and position 1 selects "el"; any other position
                    // changes nothing.
                    if (position == 0) {
                        sharedViewModel.setLanguage("en");
                        setupHeader();
                    } else if (position == 1) {
                        sharedViewModel.setLanguage("el");
                        setupHeader();
                    }
                } else {
                    spinnerReady = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mobileSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when onClick runs, so its new state is sent:
                // checked sends 1, unchecked sends 0.
                if (settingsLoaded) {
                    if (mobileSwitch.isChecked()) {
                        settingsViewModel.setMobileVisibility(1);
                    } else {
                        settingsViewModel.setMobileVisibility(0);
                    }
                }
            }
        });

        helpAndSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        termsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host activity is a MainView; any other host throws
                // ClassCastException.
                if (getActivity() != null) {
                    ((MainView) getActivity()).showPaymentPopup();
                }
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedViewModel.openAbout();
            }
        });
        manageModules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedViewModel.openManageModules();
            }
        });
        enableNotificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = enableNotificationSwitch.isChecked();
            }
        });
    }

    /**
     * Back from settings uses triggerBack, not goBack as the other screens do.
     */
    private void onBackClicked(View view) {
        sharedViewModel.triggerBack();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            settingsViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
        }
    }

    @Override
    public void onStart() {
        // Each lifecycle override only logs under the tag "Lifecycle" and delegates to super.
        Log.d("Lifecycle", "SettingsView-onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d("Lifecycle", "SettingsView-onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d("Lifecycle", "SettingsView-onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d("Lifecycle", "SettingsView-onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("Lifecycle", "SettingsView-onDestroy");
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        Log.d("Lifecycle", "SettingsView-onAttach");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Log.d("Lifecycle", "SettingsView-onDetach");
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Lifecycle", "SettingsView-onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.d("Lifecycle", "SettingsView-onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("Lifecycle", "SettingsView-onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = AppPreferences.getInstance(getContext());

        spinnerReady = false;

        setupHeader();
        // Must come before checkUserStatus and observeViewModels, since both use
        // settingsViewModel.
        initViewModels();
        setClickListeners();
        // The status request is sent before the observers are attached.
        settingsViewModel.checkUserStatus();
        observeViewModels();
    }

    /**
     * Both observers are tied to the view's lifecycle owner, so they are added again on each
     * onViewCreated.
     */
    public void observeViewModels() {
        settingsViewModel.getCheckStatus().observe(getViewLifecycleOwner(), this::onMobileVisibilityLoaded);
        settingsViewModel.getUpdateStatus().observe(getViewLifecycleOwner(), this::onMobileVisibilityChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Lifecycle", "SettingsView-onCreateView");
        return inflater.inflate(R.layout.fragment_corporate_settings, container, false);
    }

    public static CorporateSettingsView newInstance() {
        return new CorporateSettingsView();
    }
}
