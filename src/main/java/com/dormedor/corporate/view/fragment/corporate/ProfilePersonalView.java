/*
 * Shows a user's personal profile in a dialog fragment: language, email, date of birth, gender,
 * location and one joined address line. The user arrives through newInstance and is restored from
 * the arguments in onCreate. onViewCreated then binds the views, gets the preferences session,
 * opens the database and fills the fields, in that order, because filling reads both the session
 * and the bound views. Tapping submit takes any of email, birth date or address out of edit mode
 * by copying the typed value into its text view; this changes only what is shown.
 */
package com.dormedor.corporate.view.fragment.corporate;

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
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prefs2.AppPreferences;

import app.corporate.storage.CorporateDbHelper;

import attendance.viewmodel.ChatViewModel;

public class ProfilePersonalView extends BaseDialogFragment {

    @BindView(R.id.profile_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.profile_language)
    TextView language;
    @BindView(R.id.profile_gender)
    TextView gender;
    @BindView(R.id.profile_email)
    TextView email;
    @BindView(R.id.profile_email_edit)
    EditText emailEdit;
    @BindView(R.id.profile_dob)
    TextView dob;
    @BindView(R.id.profile_dob_edit)
    EditText dobEdit;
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
    @BindView(R.id.profile_address)
    TextView address;
    @BindView(R.id.profile_address_edit)
    EditText addressEdit;
    @BindView(R.id.profile_submit)
    Button submit;

    /**
     * Created on the first setupDatabase call and reused if the view is created again.
     */
    private CorporateDbHelper database;
    private AppPreferences session;
    private ChatViewModel viewModel;

    /**
     * Set by newInstance and again from the arguments in onCreate; while it is null,
     * populateFields shows only the language.
     */
    private UserModel user;


    private void setupDatabase() {
        if (database == null) {
            database = new CorporateDbHelper(getContext());
        }
        openDatabase();
    }

    /**
     * Expects user and session to be set already; user comes only from newInstance (kept in its
     * arguments), so a fragment built any other way reaches here with user null.
     */
    private void populateFields() {
        // Set before the null check, so the language shows even when there is no user.
        language.setText("Greek");
        if (user == null) {
            return;
        }
        // An empty email on the user falls back to the one saved in preferences under user_email.
        if (user.getEmail().length() > 0) {
            email.setText(user.getEmail());
        } else {
            email.setText(session.getString("user_email"));
        }

        // The stored birth date is parsed in this pattern and shown as day, short month and year,
        // so 1990-05-14 10:30:00 becomes 14 May, 1990. If parsing fails, the preferences value
        // under user_dob is shown as it is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.UK);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.UK);
        Date dateValue;
        try {
            dateValue = sdf.parse(user.getDob());
            dob.setText(outputDateFormat.format(dateValue));
        } catch (ParseException e) {
            e.printStackTrace();
            dob.setText(session.getString("user_dob"));
        }

        // Gender ids are strings: 0 shows Male, 1 shows Female, and any other id shows Others.
        switch (user.getGenderID()) {
            case "0":
                gender.setText("Male");
                break;
            case "1":
                gender.setText("Female");
                break;
            default:
                gender.setText("Others");
                break;
        }

        country.setText(user.getCountry());
        city.setText(user.getCity());
        district.setText(user.getDistrict());
        postal.setText(user.getPostalCode());
        String addressValue = "";
        if (user.getAddressLine1().length() > 0) {
            addressValue += user.getAddressLine1();
        }
        if (user.getAddressLine2().length() > 0) {
            if (addressValue.length() > 0) {
                addressValue += ", ";
            }
            addressValue += user.getAddressLine2();
        }
        if (user.getAddressBuildingNumber().length() > 0) {
            if (addressValue.length() > 0) {
                addressValue += ", ";
            }
            addressValue += user.getAddressBuildingNumber();
        }
        if (user.getAddressBuildingName().length() > 0) {
            if (addressValue.length() > 0) {
                addressValue += ", ";
            }
            addressValue += user.getAddressBuildingName();
        }
        address.setText(addressValue);
    }

    /**
     * Hides the submit button. Then, for each of email, birth date and address whose text view is
     * hidden, it shows the text view, hides the edit box and copies the typed text across. Nothing
     * is written to the database or to preferences here.
     */
    private void onSubmitClick(View view) {
        submit.setVisibility(View.GONE);

        if (!(email.getVisibility() == View.VISIBLE)) {
            email.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.GONE);
            email.setText(emailEdit.getText());
        }

        if (!(dob.getVisibility() == View.VISIBLE)) {
            dob.setVisibility(View.VISIBLE);
            dobEdit.setVisibility(View.GONE);
            dob.setText(dobEdit.getText());
        }

        if (!(address.getVisibility() == View.VISIBLE)) {
            address.setVisibility(View.VISIBLE);
            addressEdit.setVisibility(View.GONE);
            address.setText(addressEdit.getText());
        }
    }

    /**
     * Opens the database only if it is not already open; an SQLException is printed and swallowed,
     * and the fragment carries on.
     */
    private void openDatabase() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view model is scoped to getActivity() and is left null when getActivity() returns null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every step below writes to the bound views.
        ButterKnife.bind(this, view);

        // The session must be set before populateFields, which reads it for the email and birth
        // date fallbacks.
        session = AppPreferences.getInstance(getContext());

        setupDatabase();
        populateFields();
        initViewModels();
        //Setup all the listeners
        setupListeners();
    }

    /**
     * Only user is kept, in the arguments too so a recreated page has it; param1 and param2 are
     * not stored.
     */
    public static ProfilePersonalView newInstance(String param1, int param2, UserModel user) {
        ProfilePersonalView fragment = new ProfilePersonalView();

        fragment.user = user;
        Bundle arguments = new Bundle();
        arguments.putSerializable("user", user);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupListeners() {
        submit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores user from the arguments, which is how it survives the fragment being
            // recreated without newInstance setting the field.
            user = (UserModel) getArguments().getSerializable("user");
        }
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_personal, container, false);
    }
}
