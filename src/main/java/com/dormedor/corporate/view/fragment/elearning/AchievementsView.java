/*
 * Shows a learner's badge achievements in a fragment: a header with the profile user's name and
 * role, a list of achieved badges, a list of new badges and, on the own profile, a tab listing
 * other users who have badges. newInstance takes a two-element payload and stores it in the
 * fragment arguments. onViewCreated reads those arguments, binds the views and opens the two
 * database helpers, then fills the header, recyclers and listeners in a fixed order. Badge rows
 * come from buildBadgeItems, which folds badges sharing a category into one row. Row and button
 * clicks become calls on an activity-scoped ChatViewModel, which carry the chosen badge, category
 * or user onward.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.elearning.adapters.BadgeRecyclerAdapter;
import com.dormedor.corporate.helpers.elearning.adapters.UserRecyclerAdapter;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.Badge;
import app.elearning2.BadgeItem;
import app.elearning2.UserBadgeSummary;
import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;
import attendance.viewmodel.ChatViewModel;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class AchievementsView extends Fragment {
    @BindView(R.id.achievements_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.achievements_user_layout)
    ConstraintLayout userLayout;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_description)
    TextView userDescription;
    @BindView(R.id.user_chat)
    ImageView userChat;
    @BindView(R.id.user_more)
    TextView userMore;
    @BindView(R.id.achievements_tab_layout)
    ConstraintLayout tabLayout;
    @BindView(R.id.achievements_tab_1)
    TextView tab1;
    @BindView(R.id.achievements_tab_2)
    TextView tab2;
    @BindView(R.id.achievements_badge_layout)
    ConstraintLayout badgeLayout;
    @BindView(R.id.achievements_badge_title)
    TextView badgeTitle;
    @BindView(R.id.achievements_badge_count)
    TextView badgeCount;
    @BindView(R.id.achievements_badge_recycler)
    RecyclerView badgeRecycler;
    @BindView(R.id.achievements_badge_new_title)
    TextView badgeNewTitle;
    @BindView(R.id.achievements_badge_new_recycler)
    RecyclerView badgeNewRecycler;
    @BindView(R.id.achievements_group_layout)
    ConstraintLayout groupLayout;
    @BindView(R.id.achievements_group_recycler)
    RecyclerView groupRecycler;
    private ChatViewModel viewModel;
    private BadgeRecyclerAdapter badgeAdapter;
    private BadgeRecyclerAdapter newBadgeAdapter;
    private UserRecyclerAdapter userAdapter;
    private PrefsStore localStore;
    private AppPreferences preferences;
    private ELearningDbHelper badgeRepository;
    private CorporateDbHelper userRepository;
    /**
     * Raw badges for the achieved list, as loaded from the database; buildBadgeItems turns them
     * into badgeItems.
     */
    private ArrayList<Badge> badges = new ArrayList<>();
    /**
     * newBadgeItems and badgeItems are the exact list objects handed to the two
     * BadgeRecyclerAdapter instances. They are refilled in place with clear and add and never
     * reassigned, and click positions index into them.
     */
    private ArrayList<BadgeItem> newBadgeItems = new ArrayList<>();
    private ArrayList<BadgeItem> badgeItems = new ArrayList<>();
    private ArrayList<Badge> newBadges = new ArrayList<>();
    /**
     * Other users shown in the group tab; onUserClick indexes into this list by adapter position.
     */
    private ArrayList<UserModel> users = new ArrayList<>();
    /**
     * Both values are restored from the arguments in onViewCreated before any method that reads
     * them runs.
     */
    private boolean isOwnProfile = false;
    private UserModel user;

    /**
     * Fragments are re-created by the framework through this public no-argument constructor, so
     * all state must come from the arguments rather than from constructor fields.
     */
    public AchievementsView() {

    }

    /**
     * payload must hold a Boolean at index 0 and a UserModel at index 1, or the casts throw. They
     * are kept in the arguments, so a fragment re-created through the public constructor has them
     * too.
     */
    private AchievementsView(Object[] payload) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("own_profile", (boolean) payload[0]);
        arguments.putSerializable("user", (UserModel) payload[1]);
        setArguments(arguments);

    }

    /**
     * Pass {Boolean ownProfile, UserModel user}. onMoreClick and onUserClick build payloads of
     * this same shape for ChatViewModel.
     */
    public static AchievementsView newInstance(Object[] payload) {
        return new AchievementsView(payload);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_achievements, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because bindHeader and the badge loaders use isOwnProfile and
        // user; requireArguments throws if the fragment was made without them.
        isOwnProfile = requireArguments().getBoolean("own_profile");
        user = (UserModel) requireArguments().getSerializable("user");
        // Views must be bound before any of the calls below touch them.
        ButterKnife.bind(this, view);
        localStore = PrefsStore.getInstance(getContext());
        preferences = AppPreferences.getInstance(getContext());
        // The repositories must exist before bindHeader, because on the own profile bindHeader
        // already calls setupGroupRecycler, which queries both databases.
        initRepositories();
        bindHeader();
        // The view model is only used at click time, so it can be obtained after the header is
        // built.
        initViewModel();
        bindClickListeners();
        setupBadgeRecyclers();
        // The adapters are created inside setupBadgeRecyclers, so these calls cannot move above
        // it.
        badgeAdapter.notifyDataSetChanged();
        newBadgeAdapter.notifyDataSetChanged();

    }

    private void onBackClick(View v) {
        viewModel.triggerPing();
    }

    private void onChatClick(View v) {
        showToast("Chat Clicked");
    }

    private void onMoreClick(View v) {
        viewModel.postPayloadUser(new Object[]{false, user});
    }

    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Fills badges and shows or hides the achieved title, count and recycler. On the own profile
     * it takes the repository's result for (0, true). Otherwise it splits the user's
     * comma-separated badge string, allowing spaces around the commas, so "3, 7 ,12" becomes 3, 7
     * and 12, and adds the result for (id, false) for each.
     */
    private void loadBadges() {
        badges.clear();

        if (isOwnProfile) {
            badges.addAll(badgeRepository.getBadgesByAchieved(0, true));
        } else {
            ArrayList<String> badgeItems = new ArrayList<>(Arrays.asList(user.getBadges().split("\\s*,\\s*")));
            for (String id : badgeItems) {
                // A token that is not an integer, such as "x", throws here; it is printed and
                // skipped so the remaining ids still load.
                try {
                    badges.addAll(badgeRepository.getBadgesByAchieved(Integer.parseInt(id), false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (badges.size() > 0) {
            // The size is passed both to choose the plural form and as the format argument, so 3
            // badges picks the form for 3 and writes 3 into it.
            String count = getResources().getQuantityString(R.plurals.badge_count_suffix, badges.size(), badges.size());
            badgeCount.setText(count);
            badgeTitle.setVisibility(View.VISIBLE);
            badgeRecycler.setVisibility(View.VISIBLE);
            badgeCount.setVisibility(View.VISIBLE);
        } else {
            badgeTitle.setVisibility(View.GONE);
            badgeRecycler.setVisibility(View.GONE);
            badgeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the new-badge list from the repository's result for (0, false) on every profile, but
     * shows it only on the own profile with at least one badge. This runs after bindHeader, so it
     * decides badgeNewTitle's final visibility.
     */
    private void loadNewBadges() {
        newBadges.clear();
        newBadges.addAll(badgeRepository.getBadgesByAchieved(0, false));

        if (newBadges.size() > 0 && isOwnProfile) {
            badgeNewTitle.setVisibility(View.VISIBLE);
            badgeNewRecycler.setVisibility(View.VISIBLE);
        } else {
            badgeNewTitle.setVisibility(View.GONE);
            badgeNewRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the group tab list. Each badge summary is matched to active users by its user id, and
     * the first match gets the summary's badge count, badge list, manager id and role copied onto
     * it. A summary with no active user is dropped, and the signed-in user, whose id is stored
     * under "user_id", is left out.
     */
    private void loadUsers() {
        users.clear();
        ArrayList<UserBadgeSummary> summaries = badgeRepository.getBadgeUsers();
        for (UserBadgeSummary summary : summaries) {
            ArrayList<UserModel> matchedUsers = userRepository.getActiveUsers(summary.getUserId());
            if (matchedUsers.size() > 0) {
                // This local user shadows the field, so the profile user shown in the header is
                // not changed.
                UserModel user = matchedUsers.get(0);
                user.setBadgeCount(summary.getTotalBadgesAchieved());
                user.setBadges(summary.getBadgesAchieved());
                user.setManagerID(summary.getLineManagerId());
                user.setRole(summary.getRoleName());
                if (user.getID() != preferences.getInt("user_id")) {
                    users.add(user);
                }
            }
        }
    }

    /**
     * The order matters: load, then build items, then create the adapters, because the adapters
     * are handed badgeItems and newBadgeItems as filled at that point. Each recycler gets its own
     * LinearLayoutManager, since one layout manager cannot be attached to two RecyclerViews.
     */
    private void setupBadgeRecyclers() {
        loadBadges();
        loadNewBadges();
        buildBadgeItems(newBadges, badges);
        badgeAdapter = new BadgeRecyclerAdapter(getContext(), badgeItems, (Object[] payload) -> onBadgeClick(payload));
        LinearLayoutManager linear = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        badgeRecycler.setLayoutManager(linear);
        badgeRecycler.setItemAnimator(new DefaultItemAnimator());
        badgeRecycler.setAdapter(badgeAdapter);

        newBadgeAdapter = new BadgeRecyclerAdapter(getContext(), newBadgeItems, (Object[] payload) -> onNewBadgeClick(payload));
        LinearLayoutManager newBadgeLinear = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        badgeNewRecycler.setLayoutManager(newBadgeLinear);
        badgeNewRecycler.setItemAnimator(new DefaultItemAnimator());
        badgeNewRecycler.setAdapter(newBadgeAdapter);
    }

    /**
     * Reached only on the own profile, from bindHeader; the group list is loaded once here and not
     * refreshed afterwards.
     */
    private void setupGroupRecycler() {
        loadUsers();
        userAdapter = new UserRecyclerAdapter(getContext(), users, (Object[] payload) -> onUserClick(payload));
        LinearLayoutManager linear = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        groupRecycler.setLayoutManager(linear);
        groupRecycler.setItemAnimator(new DefaultItemAnimator());
        groupRecycler.setAdapter(userAdapter);
    }

    /**
     * The ChatViewModel is scoped to the activity, so fragments in the same activity share one
     * instance; with no activity attached it stays null.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    /**
     * Fills the header and decides which sections appear for the own profile versus someone
     * else's.
     */
    private void bindHeader() {
        back.setImageResource(R.drawable.back);
        title.setText(R.string.achievements_title);
        new ImageLoader(getContext()).loadDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_lesson_1), userImage);
        // Whitespace inside each part is removed and one space joins the two parts, so "A B" and "
        // C " give "AB C".
        String userName = user.getName().trim().replaceAll("\\s+", "") + " " + user.getSurname().trim().replaceAll("\\s+", "");
        this.userName.setText(userName);
        userDescription.setText(user.getRole());
        if (isOwnProfile) {
            userChat.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            // badgeNewTitle and badgeRecycler are set again by loadNewBadges and loadBadges, which
            // run later in onViewCreated, so their final visibility follows the data.
            badgeNewTitle.setVisibility(View.VISIBLE);
            badgeRecycler.setVisibility(View.VISIBLE);
            // Relies on the repositories already opened by initRepositories.
            setupGroupRecycler();
        } else {
            userChat.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            badgeNewTitle.setVisibility(View.GONE);
            badgeRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * payload is {String action, int position} from the adapter, and only "view" acts. A row
     * holding a Badge opens that badge's courses with a five-element array. A category row passes
     * its title and the category id kept in count, in the same name-then-id order
     * BadgeCategoryView's payload uses.
     */
    private void onNewBadgeClick(Object[] payload) {
        String action = (String) payload[0];
        int position = (int) payload[1];
        if (newBadgeItems.get(position).getBadge() != null) {
            Badge badge = newBadgeItems.get(position).getBadge();
            if (action.equals("view")) {
                viewModel.openBadgeCourses(new Object[]{"type_badge", badge.getBadgeName(), badge.getBadgeId(), badge.getBadgeType(), badge.getBadgeScoreRequired()});
            }
        } else {
            if (action.equals("view")) {
                viewModel.openAchievementBadgeCategory(new Object[]{newBadgeItems.get(position).getTitle(), newBadgeItems.get(position).getCount()});
            }
        }
    }

    /**
     * Same handling as onNewBadgeClick, but position indexes badgeItems, the list behind
     * badgeRecycler.
     */
    private void onBadgeClick(Object[] payload) {
        String action = (String) payload[0];
        int position = (int) payload[1];
        if (badgeItems.get(position).getBadge() != null) {
            Badge badge = badgeItems.get(position).getBadge();
            if (action.equals("view")) {
                viewModel.openBadgeCourses(new Object[]{"type_badge", badge.getBadgeName(), badge.getBadgeId(), badge.getBadgeType(), badge.getBadgeScoreRequired()});
            }
        } else {
            if (action.equals("view")) {
                viewModel.openAchievementBadgeCategory(new Object[]{badgeItems.get(position).getTitle(), badgeItems.get(position).getCount()});
            }
        }
    }

    /**
     * Opens the tapped user's achievements with the {false, user} shape newInstance expects, so
     * that profile is shown as someone else's.
     */
    private void onUserClick(Object[] payload) {
        String action = (String) payload[0];
        int position = (int) payload[1];
        if (action.equals("view")) {
            viewModel.openUserAchievements(new Object[]{false, users.get(position)});
        }
    }

    /**
     * Acts only if the badges section is not already visible: it shows that section, hides the
     * group section, highlights tab1 and greys tab2.
     */
    private void showBadgeTab(View v) {
        if (badgeLayout.getVisibility() != View.VISIBLE) {
            badgeLayout.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.GONE);
            tab1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tab2.setTextColor(ContextCompat.getColor(getContext(), R.color.subTitle));
        }
    }

    /**
     * Mirror of showBadgeTab for the group section, with the tab colours swapped.
     */
    private void showGroupTab(View v) {
        if (groupLayout.getVisibility() != View.VISIBLE) {
            groupLayout.setVisibility(View.VISIBLE);
            badgeLayout.setVisibility(View.GONE);
            tab1.setTextColor(ContextCompat.getColor(getContext(), R.color.subTitle));
            tab2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    /**
     * Opens each database only if it is closed. An SQLException is printed and not rethrown, so
     * view setup carries on.
     */
    private void syncData() {
        if (!badgeRepository.isDatabaseOpen()) {
            try {
                badgeRepository.openDatabase();
            } catch (SQLException throwable) {
                throwable.printStackTrace();
            }
        }
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Helpers are created once per fragment instance and reused when the view is re-created, while
     * the open check runs every time.
     */
    private void initRepositories() {
        if (badgeRepository == null) {
            badgeRepository = new ELearningDbHelper(getContext());
        }
        if (userRepository == null) {
            userRepository = new CorporateDbHelper(getContext());
        }
        syncData();
    }

    // Badges with a category are collapsed into one item per category; on the own profile, a
    // category already listed among the new badges is not repeated in the achieved list.
    private void buildBadgeItems(ArrayList<Badge> newBadges, ArrayList<Badge> oldBadges) {
        // Example: new badges A and B in category 5 and C with no category give two new rows,
        // category 5 and C. Achieved badges D in 5, E and F in 9, and G with none then give rows
        // for category 9 and G on the own profile, because 5 is already a new row and F repeats 9.
        // On another profile, 5 also gets a row. A category id of 0 means no category.
        boolean itemExists;

        newBadgeItems.clear();
        for (Badge badge : newBadges) {
            BadgeItem item = new BadgeItem();
            if (badge.getBadgeCategoryId() != 0) {
                itemExists = false;
                for (BadgeItem badgeItem : newBadgeItems) {
                    if (badgeItem.count == badge.getBadgeCategoryId()) {
                        itemExists = true;
                        break;
                    }
                }
                if (!itemExists) {
                    item.title = badge.getBadgeCategoryName();
                    item.description = badge.getImage();
                    // A category row keeps the category id in count and the badge image in
                    // description, and leaves badge null; the click handlers use that null to tell
                    // the two kinds of row apart.
                    item.count = badge.getBadgeCategoryId();
                    item.badge = null;
                    newBadgeItems.add(item);
                }
            } else {
                item.badge = badge;
                newBadgeItems.add(item);
            }
        }

        badgeItems.clear();
        for (Badge badge : oldBadges) {
            BadgeItem item = new BadgeItem();
            if (badge.getBadgeCategoryId() != 0) {
                itemExists = false;
                for (BadgeItem newBadgeItem : newBadgeItems) {
                    // Matching against new rows applies only on the own profile, since
                    // loadNewBadges hides the new list on other profiles.
                    if (isOwnProfile && newBadgeItem.count == badge.getBadgeCategoryId()) {
                        itemExists = true;
                        break;
                    }
                }
                if (!itemExists) {
                    for (BadgeItem badgeItem : badgeItems) {
                        if (badgeItem.count == badge.getBadgeCategoryId()) {
                            itemExists = true;
                            break;
                        }
                    }
                }
                if (!itemExists) {
                    item.title = badge.getBadgeCategoryName();
                    item.description = badge.getImage();
                    item.count = badge.getBadgeCategoryId();
                    item.badge = null;
                    badgeItems.add(item);
                }
            } else {
                item.badge = badge;
                badgeItems.add(item);
            }
        }
    }

    /**
     * Handlers are method references, so they read viewModel when a click happens, not when they
     * are bound.
     */
    private void bindClickListeners() {
        back.setOnClickListener(this::onBackClick);
        userChat.setOnClickListener(this::onChatClick);
        userMore.setOnClickListener(this::onMoreClick);
        tab1.setOnClickListener(this::showBadgeTab);
        tab2.setOnClickListener(this::showGroupTab);
    }
}
