/*
 * Shows a fixed About text inside a dialog-style fragment, with a back button that asks the
 * activity-scoped ChatViewModel to navigate back. onViewCreated binds the views and fills the
 * title and text, then gets the view model before wiring the back listener. Each lifecycle
 * callback it overrides writes a line under the "Lifecycle" tag before delegating, so the log
 * shows the order in which they run.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.prefs2.AppPreferences;

import app.ui.base.BaseDialogFragment;

import attendance.viewmodel.ChatViewModel;

public class CorporateAboutView extends BaseDialogFragment {

    @BindView(R.id.viewGroup)
    ConstraintLayout viewGroup;
    @BindView(R.id.common_toolbar_back)
    ImageView back;
    @BindView(R.id.common_toolbar_title)
    TextView title;

    @BindView(R.id.about_us)
    TextView aboutUs;

    private AppPreferences session;
    private ChatViewModel menuViewModel;

    /**
     * The about_us resource is formatted with three arguments in this order: the app name, the app
     * version literal and the API version literal. The string needs placeholders that take them in
     * that order.
     */
    private void setupTexts() {
        title.setText(R.string.title_corporate_about_us);
        String appName = getString(R.string.app_name);
        String appVersion = "2.4.0";
        String apiVersion = "1.1.2";
        aboutUs.setText(String.format(getString(R.string.about_us), appName, appVersion, apiVersion));
    }

    private void initViewModels() {
        if (getActivity() != null) {
            menuViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }


    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        Log.d("Lifecycle", "AboutView-onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        setupTexts();
        // Must run before a back tap. If getActivity() was null, menuViewModel stays null and onBackClicked
        // would throw.
        initViewModels();
        setupListeners();
    }

    private void onBackClicked(View v) {
        menuViewModel.triggerBack();
    }

    /**
     * Takes no arguments; the text comes from resources and the literals in setupTexts.
     */
    public static CorporateAboutView newInstance() {
        return new CorporateAboutView();
    }

    private void setupListeners() {
        back.setOnClickListener(this::onBackClicked);
    }

    /**
     * The lifecycle overrides from here on only log and then call super, and onCreateView also
     * inflates. On entry the log reads onAttach, onCreate, onCreateView, onViewCreated, onStart,
     * onResume, and on exit onPause, onStop, onDestroyView, onDestroy, onDetach.
     */
    @Override
    public void onAttach(Context context) {
        Log.d("Lifecycle", "AboutView-onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("Lifecycle", "AboutView-onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d("Lifecycle", "AboutView-onStart");
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("Lifecycle", "AboutView-onCreateView");
        // attachToRoot is false since the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onDestroy() {
        Log.d("Lifecycle", "AboutView-onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d("Lifecycle", "AboutView-onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d("Lifecycle", "AboutView-onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.d("Lifecycle", "AboutView-onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("Lifecycle", "AboutView-onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d("Lifecycle", "AboutView-onStop");
        super.onStop();
    }
}
