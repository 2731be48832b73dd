/*
 * Shows a profile header (photo, full name, phone and role) above a tab pager whose pages are
 * built for the same user. The flag and user arrive through newInstance, are stored in the
 * arguments and are read back in onCreate. onViewCreated then opens the database, fills the
 * header, wires back navigation and sets up the tabs. Whether the profile is the user's own
 * decides both the back icon and which back call is made.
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
import androidx.viewpager.widget.ViewPager;

import attendance.viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapters.ProfilePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import app.corporate.storage.CorporateDbHelper;

import app.ui.base.BaseDialogFragment;

import image.ImageLoader;

public class ProfileParentView extends BaseDialogFragment {

    @BindView(R.id.profile_parent_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_corporate_profile_back)
    ImageView back;
    @BindView(R.id.tv_toolbar_corporate_profile_title)
    TextView title;
    @BindView(R.id.profile_parent_tabs)
    TabLayout tabLayout;
    @BindView(R.id.profile_parent_view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_profile_image)
    ImageView userImage;
    @BindView(R.id.tv_profile_firstname)
    TextView userName;
    @BindView(R.id.tv_profile_company_name)
    TextView userDescription;

    private ChatViewModel sharedViewModel;
    private UserModel user;
    /**
     * When true, the layout's own back icon is kept and back calls triggerBack; otherwise the back
     * drawable is set and goBack is called.
     */
    private boolean isSelfProfile;
    private CorporateDbHelper database;

    /**
     * Built with this constructor alone, user is null and bindProfile shows the title only, so the
     * screen must be built through newInstance; one the system recreates reads its arguments.
     */
    public ProfileParentView() {
        // Required empty public constructor
    }

    private void initDatabase() {
        if (database == null) {
            database = new CorporateDbHelper(getContext());
        }
        syncIfNeeded();
    }

    /**
     * The title is always set; the remaining fields are filled only when a user is present.
     */
    private void bindProfile() {
        if (!isSelfProfile) {
            back.setImageResource(R.drawable.back);
        }

        title.setText(R.string.profile_title);
        if (user == null) {
            return;
        }

        if (user.getImage().length() > 0) {
            ImageLoader imageLoader = new ImageLoader(getContext());
            imageLoader.loadImage(user.getImage(), userImage);
        }

        // For example, title "Dr", name "Ann" and surname "Lee" give "Dr Ann Lee". An empty title
        // leaves a leading space.
        String fullname = user.getTitle() + " " + user.getName() + " " + user.getSurname();
        userName.setText(fullname);

        // Phone "123" with role "Manager" gives "123 - Manager". An empty phone gives "Manager",
        // and an empty role leaves just the phone.
        String profileDescription = user.getPhone();
        if (user.getRole().length() > 0) {
            if (profileDescription.length() > 0) {
                profileDescription += " - ";
            }
            profileDescription += user.getRole();
        }
        userDescription.setText(profileDescription);
    }

    private void onBackClicked(View view) {
        if (isSelfProfile) {
            sharedViewModel.triggerBack();
        } else {
            sharedViewModel.goBack();
        }
    }

    private void setClickListeners() {
        back.setOnClickListener(this::onBackClicked);
    }

    private void syncIfNeeded() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pager adapter uses the child fragment manager, so its pages belong to this fragment. An
     * offscreen limit of 2 keeps two pages on each side of the current page alive.
     */
    private void setupTabs() {
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getContext(), getChildFragmentManager(), user);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initViewModels() {
        if (getActivity() != null) {
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    private void onViewReady() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The database opens first. bindProfile relies on user and isSelfProfile, which onCreate
        // has already restored.
        initDatabase();
        bindProfile();
        initViewModels();
        setClickListeners();
        setupTabs();
        onViewReady();
    }

    /**
     * Both are kept in the arguments too, so a fragment the system recreates has them.
     */
    private ProfileParentView(Object[] data) {
        // data[0] is unboxed, so it must be a non-null Boolean; data[1] must be a UserModel or
        // null.
        this.isSelfProfile = (boolean) data[0];
        this.user = (UserModel) data[1];
        Bundle arguments = new Bundle();
        arguments.putBoolean("self_profile", isSelfProfile);
        // putSerializable accepts UserModel only because it is Serializable.
        arguments.putSerializable("user", user);
        setArguments(arguments);
    }

    public static ProfileParentView newInstance(Object[] data) {
        return new ProfileParentView(data);
    }

    /**
     * onCreate runs before onViewCreated, so values from the arguments are in place when
     * bindProfile runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSelfProfile = getArguments().getBoolean("self_profile");
            user = (UserModel) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_parent, container, false);
    }
}
