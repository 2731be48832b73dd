/*
 * Shows a user's professional profile in a dialog fragment: manager, business, department, unit,
 * role and landline. The user comes through newInstance and is restored from the arguments in
 * onCreate. onViewCreated binds the views, gets the preferences session and opens the database
 * before populateFields, which reads both. The manager name comes from a database lookup by the
 * user's manager id. Department, unit and landline come from the corporate user record for the id
 * stored in preferences, not from the passed user.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.DepartmentModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import java.util.ArrayList;

import app.prefs2.AppPreferences;

import app.corporate.storage.CorporateDbHelper;

import attendance.viewmodel.ChatViewModel;

public class ProfileProfessionalView extends BaseDialogFragment {

    @BindView(R.id.profile_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.profile_manager)
    TextView manager;
    @BindView(R.id.profile_business)
    TextView business;
    @BindView(R.id.profile_department)
    TextView department;
    @BindView(R.id.profile_unit)
    TextView unit;
    @BindView(R.id.profile_role)
    TextView role;
    @BindView(R.id.profile_landline)
    TextView landline;

    /**
     * Created on the first setupDatabase call and reused; populateFields queries it, so it must be
     * set and opened first.
     */
    private CorporateDbHelper database;
    private AppPreferences session;
    private ChatViewModel viewModel;

    private UserModel user;


    private void setupDatabase() {
        if (database == null) {
            database = new CorporateDbHelper(getContext());
        }
        openDatabase();
    }

    private void populateFields() {
        if (user == null) {
            return;
        }
        // The first active user with the manager id supplies the name; with no match, the field
        // shows NA.
        ArrayList<UserModel> managerList = database.getActiveUsers(user.getManagerID());
        String managerName = "NA";
        if (managerList.size() > 0) {
            managerName = managerList.get(0).getName();
        }
        manager.setText(managerName);
        // The business name comes from the preferences session rather than from the user model.
        business.setText(session.getSelectedBusinessName());
        role.setText(user.getRole());

        // Looked up by the user_id int in preferences; if no record is found, department, unit and
        // landline keep whatever text the layout holds.
        ArrayList<CorporateUserModel> corporateUserList = database.getCorporateUsers(session.getInt("user_id"));
        if (corporateUserList.size() > 0) {
            CorporateUserModel corporateUser = corporateUserList.get(0);
            department.setText(corporateUser.getDepartmentName());
            unit.setText(corporateUser.getUnitName());
            landline.setText(corporateUser.getLandlineNumber());

            // The names of all departments from getDepartments(0) are joined with commas, so Sales
            // and HR give Sales, HR. The result replaces the department name set above, even when
            // the list is empty.
            ArrayList<DepartmentModel> departmentModelList = database.getDepartments(0);
            StringBuilder departmentName = new StringBuilder();
            for (DepartmentModel departmentModel : departmentModelList) {
                if (departmentName.length() == 0) {
                    departmentName = new StringBuilder(departmentModel.getDepartmentName());
                } else {
                    departmentName.append(", ").append(departmentModel.getDepartmentName());
                }
            }
            department.setText(departmentName);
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

    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because populateFields writes to the bound views.
        ButterKnife.bind(this, view);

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
    public static ProfileProfessionalView newInstance(String param1, int param2, UserModel user) {
        ProfileProfessionalView fragment = new ProfileProfessionalView();

        fragment.user = user;
        Bundle arguments = new Bundle();
        arguments.putSerializable("user", user);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores user from the arguments, so a fragment recreated without newInstance still
            // has it.
            user = (UserModel) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_professional, container, false);
    }
}
