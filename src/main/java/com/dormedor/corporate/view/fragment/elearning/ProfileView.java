/*
 * Shows the signed-in user's profile and sends edited name, phone and e-mail to the server.
 * onViewCreated runs a fixed order: it binds the views, fetches preferences, loads the user from
 * the local database by the stored user_id, fills the labels, fetches the activity-scoped view
 * models and attaches the click handlers; later steps read fields the earlier ones set. Submit
 * turns edit boxes back into labels and calls ReservationViewModel.saveProfile. The result comes
 * back through the observed LiveData to onProfileSaved, which either restores the edit boxes or
 * writes the new values into the local user row.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.ProfileRequest;
import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.accounts.main.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProfileView extends Fragment {


    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.profile_title)
    TextView nameTitle;

    @BindView(R.id.profile_language)
    TextView language;

    @BindView(R.id.profile_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.profile_name)
    TextView name;

    @BindView(R.id.profile_name_edit)
    EditText nameEdit;

    @BindView(R.id.profile_sur_name)
    TextView surname;

    @BindView(R.id.profile_sur_name_edit)
    EditText surnameEdit;

    @BindView(R.id.profile_email)
    TextView email;

    @BindView(R.id.profile_email_edit)
    EditText emailEdit;

    @BindView(R.id.profile_mobile)
    TextView mobile;

    @BindView(R.id.profile_mobile_edit)
    EditText mobileEdit;

    @BindView(R.id.profile_dob)
    TextView dob;

    @BindView(R.id.profile_dob_edit)
    EditText dobEdit;

    @BindView(R.id.profile_gender)
    TextView gender;

    @BindView(R.id.profile_country)
    TextView country;

    @BindView(R.id.profile_country_edit)
    EditText countryEdit;

    @BindView(R.id.profile_city)
    TextView city;

    @BindView(R.id.profile_city_edit)
    EditText cityEdit;

    @BindView(R.id.profile_district)
    TextView district;

    @BindView(R.id.profile_district_edit)
    EditText districtEdit;

    @BindView(R.id.profile_postal)
    TextView postal;

    @BindView(R.id.profile_postal_edit)
    EditText postalEdit;

    @BindView(R.id.profile_role)
    TextView role;

    @BindView(R.id.profile_manager)
    TextView manager;

    @BindView(R.id.profile_address)
    TextView address;

    @BindView(R.id.profile_address_edit)
    EditText addressEdit;

    @BindView(R.id.profile_submit)
    Button submit;

    /**
     * Activity-scoped, so it is the same instance the activity's other fragments get; within this
     * class only the back button uses it.
     */
    private ChatViewModel viewModel;
    /**
     * Also activity-scoped; it carries the save call and the LiveData whose results onProfileSaved
     * handles.
     */
    private ReservationViewModel profileViewModel;
    /**
     * Row loaded in initRepository, or an empty UserModel when no row matches; updated in place
     * after a successful save.
     */
    private UserModel user;
    /**
     * Picks the back action in onBackClick and, when false, makes showProfile set the back icon.
     */
    private boolean editing;
    /**
     * Source of the user, account and business ids; must be set before initRepository reads
     * user_id.
     */
    private AppPreferences preferences;
    /**
     * Built once in initRepository and reused if onViewCreated runs again on the same instance.
     */
    private CorporateDbHelper userRepository;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_profile, container, false);
    }

    /**
     * Needs user and preferences set and userRepository built before it runs. Every address
     * getter is read with length(), so a null part throws here.
     */
    private void showProfile() {

        if (!editing) {
            back.setImageResource(R.drawable.back);
        }

        title.setText(R.string.profile_title);
        nameTitle.setText(user.getTitle());

        // The language label is fixed text, not a value taken from the user row.
        language.setText("Greek");
        name.setText(user.getName());
        nameEdit.setText(user.getName());
        surname.setText(user.getSurname());
        email.setText(user.getEmail());
        emailEdit.setText(user.getEmail());
        mobile.setText(user.getPhone());
        mobileEdit.setText(user.getPhone());

        // A dob of 2001-03-05 10:20:30 is shown as 05 Mar, 2001; Locale.UK keeps the month name in
        // English whatever the device language.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.UK);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.UK);

        try {
            Date parsedDate = parser.parse(user.getDob());
            dob.setText(formatter.format(parsedDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // When the dob text does not match the pattern, the dob kept in preferences is shown
            // unformatted instead.
            dob.setText(preferences.getString("user_dob"));
        }

        String genderID = user.getGenderID();
        // Only the exact strings 0 and 1 map to Male and Female; any other id, including an empty
        // one, shows Others.
        switch (genderID) {
            case "0":
                gender.setText("Male");
                break;
            case "1":
                gender.setText("Female");
                break;
            default:
                gender.setText("Others");
        }

        country.setText(user.getCountry());
        city.setText(user.getCity());
        district.setText(user.getDistrict());
        postal.setText(user.getPostalCode());

        // A comma is added only when text is already present, so empty parts leave no stray
        // separator: line one 12 Main St, line two empty, number 4 and an empty name give 12 Main
        // St, 4.
        String addressText = "";
        if (user.getAddressLine1().length() > 0) {
            addressText = addressText + user.getAddressLine1();
        }
        if (user.getAddressLine2().length() > 0) {
            if (addressText.length() > 0) addressText = addressText + ", ";
            addressText = addressText + user.getAddressLine2();
        }
        if (user.getAddressBuildingNumber().length() > 0) {
            if (addressText.length() > 0) addressText = addressText + ", ";
            addressText = addressText + user.getAddressBuildingNumber();
        }
        if (user.getAddressBuildingName().length() > 0) {
            if (addressText.length() > 0) addressText = addressText + ", ";
            addressText = addressText + user.getAddressBuildingName();
        }
        address.setText(addressText);
        role.setText(user.getRole());

        // Looks up the manager as an active user by manager id and shows the first match's name,
        // or NA when none is found.
        ArrayList<UserModel> managers = userRepository.getActiveUsers(user.getManagerID());
        String managerName = "NA";
        if (managers.size() > 0) {
            managerName = managers.get(0).getName();
        }
        manager.setText(managerName);
    }

    /**
     * While editing, back calls triggerBack on the shared ChatViewModel; otherwise it calls
     * triggerPing.
     */
    private void onBackClick(View view) {
        if (editing) {
            viewModel.triggerBack();
        } else {
            viewModel.triggerPing();
        }
    }

    /**
     * Hides submit and copies each edited value back into its read-only label, only for fields
     * whose label is not visible, so a field that was never in edit mode keeps its current text;
     * then sends the edited name, phone and e-mail to the server.
     */
    private void onSubmitClick(View view) {
        submit.setVisibility(View.GONE);
        if (name.getVisibility() != View.VISIBLE) {
            name.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.GONE);
            name.setText(nameEdit.getText());
        }
        if (email.getVisibility() != View.VISIBLE) {
            email.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.GONE);
            email.setText(emailEdit.getText());
        }
        if (mobile.getVisibility() != View.VISIBLE) {
            mobile.setVisibility(View.VISIBLE);
            mobileEdit.setVisibility(View.GONE);
            mobile.setText(mobileEdit.getText());
        }
        if (dob.getVisibility() != View.VISIBLE) {
            dob.setVisibility(View.VISIBLE);
            dobEdit.setVisibility(View.GONE);
            dob.setText(dobEdit.getText());
        }
        if (address.getVisibility() != View.VISIBLE) {
            address.setVisibility(View.VISIBLE);
            addressEdit.setVisibility(View.GONE);
            address.setText(addressEdit.getText());
        }
        // Only the three edited contact values go to the server; dob and address edits change the
        // labels alone. The user id is read from preferences as an int and sent as its decimal
        // string.
        profileViewModel.saveProfile(view, preferences.getSelectedAccountId(), preferences.getSelectedBusinessId(), String.valueOf(preferences.getInt("user_id")),
                new ProfileRequest(nameEdit.getText().toString(), mobileEdit.getText().toString(), emailEdit.getText().toString()));
    }

    /**
     * Observes the activity-scoped save result. LiveData hands its latest value to each new
     * observer, and the null check skips any result that getContentIfNotHandled no longer yields.
     */
    private void onProfileSaved(Resource<ApiResult> resource) {
        ApiResult result = resource.getContentIfNotHandled();
        if (result == null) return;
        if (result.isFailed()) {
            // Shows the server's detail and code against the root layout before the edit boxes
            // come back.
            ErrorPresenter.showStatusError(getActivity(), viewGroup, result.getDetail(), result.getCode());
            // refused: the fields the submit turned to labels (the layout opens name, e-mail and phone for editing) and Save come back, to put the value right
            for (View label : new View[]{name, email, mobile}) label.setVisibility(View.GONE);
            for (View field : new View[]{nameEdit, emailEdit, mobileEdit, submit}) field.setVisibility(View.VISIBLE);
        } else {
            // the saved name, phone and e-mail become the local user's, which the screen shows when reopened
            user.setName(nameEdit.getText().toString());
            user.setPhone(mobileEdit.getText().toString());
            user.setEmail(emailEdit.getText().toString());
            // Collections.singletonList is fixed-size, so the one updated user is copied into an
            // ArrayList before it is handed to saveUsers.
            userRepository.saveUsers(new ArrayList<>(java.util.Collections.singletonList(user)));
            KeyboardUtils.showMessage(viewGroup, getString(R.string.profile_saved));
        }
    }

    /**
     * Opens the local database only when it is not already open; an SQLException is printed and
     * initialisation carries on.
     */
    private void ensureDataLoaded() {
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The handlers use the view models, which onViewCreated fetches just before this runs.
     */
    private void bindClickListeners() {
        back.setOnClickListener(this::onBackClick);
        submit.setOnClickListener(this::onSubmitClick);
    }

    private void initRepository() {
        // Prepare user repository
        if (userRepository == null) {
            userRepository = new CorporateDbHelper(getContext());
        }
        ensureDataLoaded();
        // the signed-in user (the one MainView's drawer and achievements show)
        ArrayList<UserModel> users = userRepository.getActiveUsers(preferences.getInt("user_id"));
        // If no active row matches the stored id, an empty UserModel is used so later code has an
        // object to read.
        user = users.size() > 0 ? users.get(0) : new UserModel();
    }

    private void initViewModel() {
        if (getActivity() != null) {
            // Both providers use the activity as owner, so this fragment shares these models with
            // the activity's other screens; without an activity, neither model is fetched.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            profileViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
            // getViewLifecycleOwner ties the observer to this view, so it is removed when the view
            // is destroyed and a re-created view registers a fresh one.
            profileViewModel.getProfileResult().observe(getViewLifecycleOwner(), this::onProfileSaved);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because showProfile and the click handlers use the bound views.
        ButterKnife.bind(this, view);

        preferences = AppPreferences.getInstance(getContext());
        initRepository();
        // Runs after initRepository, which supplies the user and userRepository it reads.
        showProfile();
        initViewModel();
        bindClickListeners();
    }
}
