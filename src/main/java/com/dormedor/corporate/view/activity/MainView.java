/*
 * Builds either the phone layout (drawer with module and feature lists, header, bottom bar,
 * account switch) or the tablet layout (a module list and a second pane), chosen once in onCreate
 * from the mPOS preferences; phone-only code first checks tabletMode or is reached only from phone
 * views. onCreate takes the activity-scoped view models, registers each area's observers, builds
 * the drawer, shows home on a fresh start, binds the corporate sync, requests the permissions and
 * routes a push notification. Screen changes go through showFragment and showDetailFragment.
 * Permission answers land in CorporateDbHelper and rebuild the drawer. The HR, e-learning and
 * warehouse syncs are bound from their observe methods, the warehouse runs one at a time.
 */
package com.dormedor.corporate.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.adapters.AccountRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.adapters.BusinessRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.adapters.NavDrawerFeatureAdapter;
import com.dormedor.corporate.helpers.corporate.adapters.NavDrawerModuleAdapter;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;
import com.dormedor.corporate.helpers.corporate.models.Bookmark;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;
import com.dormedor.corporate.helpers.corporate.models.BusinessResponseModel;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.CorporateFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.EnabledFunctionResponseModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.corporate.syncservice.SyncServiceCorporate;
import com.dormedor.corporate.view.fragment.admin.BookmarkAdapter;
import com.dormedor.corporate.view.fragment.corporate.CorporateAboutView;
import com.dormedor.corporate.view.fragment.corporate.CorporateGenericScreenView;
import com.dormedor.corporate.view.fragment.corporate.CorporateNotificationView;
import com.dormedor.corporate.view.fragment.corporate.CorporateSettingsView;
import com.dormedor.corporate.view.fragment.corporate.ProfileParentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.browser.BrowserFragment;
import app.calendar2.CalendarFilterFragment;
import app.calendar2.EventDetailFragment;
import app.calendar2.EventsFragment;
import app.corporate.storage.CorporateDbHelper;
import app.elearning2.Lesson;
import app.modules.ModulesFragment;
import app.placepicker.RatingFlow;
import app.pos.AddressModel;
import app.pos.DateTimeEntry;
import app.prefs2.AppPreferences;
import app.scanner.ScannerFragment;
import app.timepicker.PrinterService;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.DeskActivityMainBinding;
import app.utils.KeyboardUtils;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.BookingFormViewModel;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;
import attendance.viewmodel.RemoteViewModel;
import base.BaseActivity;
import common.Resource;
import elearning.ELearningDbHelper;
import ge.ApiResult;
import ui.datepicker.DateRangeSheet;
import viewmodels.AttendanceNavigator;

/**
 * The app shell. It holds the drawer of modules and their features, the bottom bar, the account
 * and business switch, and one or two fragment containers. Screens never change fragments
 * themselves: they post events on the activity-scoped view models below, and the observe*Navigation
 * method of their area turns each event into a fragment in main_container (or main_container_2 on
 * the tablet layout). Each area fills its own observe*Navigation and open*Feature method.
 */
public class MainView extends BaseActivity implements ScannerFragment.ItemListener, RatingFlow.RatingCallback,
        DateRangeSheet.RangeSelectListener, PrinterService.PrinterCallback, BookmarkAdapter.OnBookmarkClickListener {

    // Tags the warehouse screens look up with findFragmentByTag
    public static final String ITEM_RECEIVE_FRAGMENT_TAG = "ITEM_RECEIVE_FRAGMENT_TAG";
    /**
     * showFragment also uses each tag as the back stack entry name, so a screen can pop back to
     * one of these screens by tag.
     */
    public static final String ITEM_PUT_AWAY_FRAGMENT_TAG = "ITEM_PUT_AWAY_FRAGMENT_TAG";
    public static final String ITEM_PICK_FRAGMENT_TAG = "ITEM_PICK_FRAGMENT_TAG";
    public static final String ITEM_PACK_FRAGMENT_TAG = "ITEM_PACK_FRAGMENT_TAG";
    public static final String BROWSER_FRAGMENT_TAG = "browser_fragment_tag";
    public static final String PROFILE_FRAGMENT_TAG = "profile_fragment_tag";
    public static final String MODULES_FRAGMENT_TAG = "modules_fragment_tag";

    // Phone layout (binding) or tablet layout (deskBinding); the other one stays null
    ActivityMainBinding binding;
    /**
     * Set only in tablet mode, inflated and then bound in onCreate. Every read of it sits behind a
     * tabletMode check.
     */
    DeskActivityMainBinding deskBinding;
    /**
     * Decided once in onCreate. Every method that touches binding or deskBinding branches on it,
     * so it must not change while the activity lives; another layout means another activity
     * instance.
     */
    boolean tabletMode;

    // Activity-scoped view models: the screens get the same instances through
    // new ViewModelProvider(getActivity())
    ChatViewModel sharedViewModel;                 // attendance.viewmodel.ChatViewModel
    /**
     * A second class with the same simple name, from another package. Several areas post the same
     * kind of event on either one, so the observe methods listen to both.
     */
    viewmodel.ChatViewModel chatViewModel;         // viewmodel.ChatViewModel
    DashboardViewModel dashboardViewModel;
    AttendanceViewModel attendanceViewModel;
    BookingFormViewModel bookingFormViewModel;
    /**
     * The home screen's own event source; observeCorporateNavigation turns its events into the
     * same navigation the shared view model gets.
     */
    AttendanceNavigator navigator;
    /**
     * Used only for the account and business switch: it fetches the businesses of a newly chosen
     * account.
     */
    RemoteViewModel accountViewModel;

    /**
     * Shell preferences: the selected account and business, the user id and the sync status. The
     * mPOS and warehouse preferences are other stores, read where needed.
     */
    AppPreferences prefs;
    /**
     * Local store of modules, features, accounts, businesses, bookmarks and notifications. The
     * drawer is always built from here, never straight from a server answer.
     */
    CorporateDbHelper database;

    /**
     * These lists are filled in place rather than replaced, because the adapters built in
     * setupDrawer hold these very instances and show whatever the lists contain.
     */
    ArrayList<ModulesModel> modules = new ArrayList<>();
    ArrayList<FeaturesModel> features = new ArrayList<>();
    ArrayList<Bookmark> bookmarks = new ArrayList<>();
    /**
     * Rebuilt on every setupDrawer call. featureAdapter exists only on the phone layout, so code
     * that uses it returns early in tablet mode.
     */
    NavDrawerModuleAdapter moduleAdapter;
    NavDrawerFeatureAdapter featureAdapter;
    /**
     * Kept across drawer rebuilds, so setupDrawer marks the same module again after the
     * permissions reload.
     */
    int selectedModuleId = Constant.MODULE_HOME;

    /**
     * Set while bound; onDestroy unbinds only when the flag is true, so a connection that never
     * completed is never unbound.
     */
    SyncServiceCorporate corporateSyncService;
    boolean corporateSyncBound = false;
    /**
     * Created on the first POS sync request and reused after that, so a later stop reaches the
     * same instance that was started.
     */
    com.dormedor.corporate.helpers.mposhelper.syncservice.PosMasterDataSync posSync;

    /**
     * The corporate sync stays bound for this activity's whole life. onDestroy releases it.
     */
    private final ServiceConnection corporateSyncConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder type is ignored, so the cast below cannot fail; the service then
            // just stays unused.
            if (!(service instanceof SyncServiceCorporate.LocalBinder)) {
                return;
            }
            corporateSyncService = ((SyncServiceCorporate.LocalBinder) service).getService();
            corporateSyncBound = true;
            // The sync starts as soon as the service is reached, so each shell start runs one
            // corporate sync.
            corporateSyncService.startSync(MainView.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost, not on unbindService, so the
            // reference and the flag are cleared for that case only.
            corporateSyncService = null;
            corporateSyncBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first so the activity is set up before any view or view model is
        // touched.
        super.onCreate(savedInstanceState);
        prefs = AppPreferences.getInstance(this);
        database = new CorporateDbHelper(this);

        // The mPOS settings switch the layout (onLayoutModeChanged); the choice is kept in the
        // mPOS preferences.
        tabletMode = app.prefs.AppPreferences.getInstance(this).isTablet();
        // The tablet layout is inflated and then bound. Only one of the two bindings is ever set.
        if (tabletMode) {
            View root = getLayoutInflater().inflate(R.layout.desk_activity_main, null);
            deskBinding = DeskActivityMainBinding.bind(root);
            setContentView(root);
        } else {
            binding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }

        // Providers keyed on this activity, so each fragment that asks through getActivity() gets
        // these same instances and their events meet the observers below.
        sharedViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(viewmodel.ChatViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        attendanceViewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        bookingFormViewModel = new ViewModelProvider(this).get(BookingFormViewModel.class);
        navigator = new ViewModelProvider(this).get(AttendanceNavigator.class);
        accountViewModel = new ViewModelProvider(this).get(RemoteViewModel.class);

        // Every observer uses the activity as lifecycle owner, so each is registered once per
        // activity instance and receives values only while the activity is started.
        observeCorporateNavigation();
        observeHrmNavigation();
        observeChatNavigation();
        observeElearningNavigation();
        observePosNavigation();
        observeWmsNavigation();
        observeCollectionsNavigation();
        observeSurveyNavigation();

        // Runs before showHome: showHome calls selectModule, which on the phone uses
        // featureAdapter, and setupDrawer is what creates it.
        setupDrawer(false);
        // After a recreation the FragmentManager restores the screens and their back stack itself,
        // so home is shown only on a fresh start. The warehouse move source is read back here
        // instead.
        if (savedInstanceState == null) {
            showHome();
        } else {
            wmsMoveSource = (Object[]) savedInstanceState.getSerializable("wmsMoveSource");
        }
        // Runs after the layout is set, because loadPermissions passes a view of it to the
        // requests.
        bindSyncServices();
        // A start from a notification tap carries the push data in the launch intent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so later reads see the latest launch
        // and not the first one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a move between locations that is under way can still reopen the source's
        // stock after a recreation; onCreate reads it back.
        outState.putSerializable("wmsMoveSource", wmsMoveSource);
    }

    @Override
    protected void onDestroy() {
        // Drops the preference listener that observeCorporateNavigation set, whose code points
        // back at this activity.
        prefs.setListener(null);
        // Unbinds only a connection that was made. Unbinding a service that is not bound throws an
        // IllegalArgumentException.
        if (corporateSyncBound) {
            unbindService(corporateSyncConnection);
            corporateSyncBound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the phone an open drawer closes first. The tablet layout has no drawer, and binding
        // is null there, so the check comes first.
        if (!tabletMode && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Pops one screen while any remain. Home is never on the back stack, so with only home
        // left the default handling closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    //    ============================================= Fragments =====================================================

    public int getMainContainerId() {
        // The main container's id in whichever layout is in use, so callers need not know the
        // mode.
        return tabletMode ? deskBinding.mainContainer.getId() : binding.mainContainer.getId();
    }

    /**
     * Replaces main_container with the fragment. Screens other than home go on the back stack, so
     * goBack returns to the screen that opened them.
     */
    public void showFragment(Fragment fragment, String tag) {
        // Screens opened this way go on the back stack, named by their tag.
        showFragment(fragment, tag, true);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // Closing the drawer first means a drawer tap leaves the new screen uncovered.
        closeDrawer();
        // replace removes whatever main_container showed, so at most one screen is attached there
        // at a time.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getMainContainerId(), fragment, tag);
        if (addToBackStack) {
            // The entry is named with the tag, so popBackStackImmediate(tag,
            // POP_BACK_STACK_INCLUSIVE) can later pop back to and including this screen.
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets navigation run even after onSaveInstanceState without
        // throwing. Such a transaction is lost if the activity is later restored from that saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Detail pane: main_container_2 on the tablet layout, main_container (on the back stack) on
     * the phone.
     */
    public void showDetailFragment(Fragment fragment, String tag) {
        // The second pane starts hidden and is shown on first use. The transaction skips the back
        // stack, so back does not empty the pane; the next detail fragment replaces it.
        if (tabletMode) {
            deskBinding.mainContainer2.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(deskBinding.mainContainer2.getId(), fragment, tag)
                    .commitAllowingStateLoss();
        } else {
            // On the phone a detail is a normal screen on the back stack.
            showFragment(fragment, tag);
        }
    }

    public Fragment getCurrentFragment() {
        // Looks in main_container only, so a fragment in the tablet's second pane is never
        // returned.
        return getSupportFragmentManager().findFragmentById(getMainContainerId());
    }

    /**
     * Clears the back stack and shows the home screen (module 0).
     */
    public void showHome() {
        // Set before the pop, so anything that reads the selected module in between already sees
        // home.
        selectedModuleId = Constant.MODULE_HOME;
        // Pops every entry synchronously. The replace below then lands on an empty stack, and with
        // home itself left off the stack, back from home closes the activity.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(CorporateGenericScreenView.newInstance(), Constant.CORPORATE_HOME_FRAGMENT_TAG, false);
        // Lists home's screens in the drawer. On the phone this needs featureAdapter, which
        // setupDrawer creates.
        selectModule(Constant.MODULE_HOME);
    }

    /**
     * Back from a screen: pops the back stack, or shows home when nothing is left on it.
     */
    public void goBack() {
        // Unlike onBackPressed, this never closes the activity: with an empty stack it shows home,
        // or does nothing when home is already on screen.
        closeDrawer();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (!(getCurrentFragment() instanceof CorporateGenericScreenView)) {
            showHome();
        }
    }

    //    ============================================= Drawer =====================================================

    public void openDrawer() {
        // Only the phone layout has a drawer. On the tablet the module list is always visible, so
        // the call does nothing.
        if (!tabletMode) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        // The open check keeps a drawer that is already closed from being closed again.
        if (!tabletMode && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Loads the modules from CorporateDbHelper into the drawer and the bottom bar. With reload
     * true the permissions have just changed (ConfirmListener), so the selected module's features
     * are reloaded as well.
     */
    public void setupDrawer(boolean reload) {
        // A read error leaves the list empty apart from home, which the code below adds, so the
        // drawer still has one entry.
        modules.clear();
        try {
            modules.addAll(database.getModules());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Home is the app's own module (the feed); it heads the list when the server leaves it out
        boolean hasHome = false;
        for (ModulesModel module : modules) {
            hasHome |= module.getModuleID() == Constant.MODULE_HOME;
        }
        // Home goes in at index 0, so it heads the drawer list.
        if (!hasHome) {
            modules.add(0, new ModulesModel(Constant.MODULE_HOME, 0, getString(R.string.title_corporate_home), "", true, R.drawable.home));
        }
        // Marks the module that was selected before this rebuild.
        for (ModulesModel module : modules) {
            module.setSelected(module.getModuleID() == selectedModuleId);
        }
        // The click hands back a position into modules, the same list the adapter shows.
        moduleAdapter = new NavDrawerModuleAdapter(this, modules, (position, object) -> onModuleSelected(position));
        // The badge request is tied to this new adapter. An earlier request still in flight then
        // falls behind the newer generation and is dropped.
        updateSurveyBadge(moduleAdapter);
        // The tablet stops here: it has no feature list, header, bottom bar or account switch.
        if (tabletMode) {
            deskBinding.navView.setLayoutManager(new LinearLayoutManager(this));
            deskBinding.navView.setAdapter(moduleAdapter);
            return;
        }
        binding.moduleRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.moduleRecycler.setAdapter(moduleAdapter);
        // A new feature adapter over the same features list, so selectModule can refill the list
        // in place.
        featureAdapter = new NavDrawerFeatureAdapter(this, features, (position, object) -> onFeatureSelected(position));
        binding.featureRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.featureRecycler.setAdapter(featureAdapter);

        setupHeader();
        setupBottomBar();
        setupAccountSwitch();
        // Only a rebuild needs this. On the first call showHome selects home right afterwards.
        if (reload) {
            selectModule(selectedModuleId);
        }
    }

    /** Numbers the badge's counts: a login-time count that ends after a later count was set is out of date. */
    private int surveyBadgeGeneration;

    /** The Surveys module's badge counts the user's pending surveys (the survey list's first tab). */
    void updateSurveyBadge(NavDrawerModuleAdapter adapter) {
        // Each call takes a new generation, and the count is set only if no later call or survey
        // list count came in meanwhile. Example: a rebuild gets generation 1, then the pending
        // list reports 3 and raises it to 2; when the rebuild's load finishes, 1 differs from 2
        // and the 3 stays.
        int generation = ++surveyBadgeGeneration;
        app.repository.SurveyLoader.getInstance().loadSurveys(new app.repository.SurveyLoader.SurveyCallback() {
            @Override
            public void onLoading(String message) {
            }

            @Override
            public void onSurveys(ArrayList<com.dormedor.corporate.helpers.survey.models.SurveyModel> surveys) {
                // Filtering and the callback may run off the main thread, so the badge is set
                // through runOnUiThread.
                app.survey.SurveyFilter.filter(0, surveys, (pending, replaced) -> runOnUiThread(() -> {
                    if (generation == surveyBadgeGeneration) adapter.setBadgeCount(pending.size());
                }));
            }

            @Override
            public void onError(String message, int code) {
            }
        });
    }

    /**
     * The business name comes from the preferences and the account name from the stored accounts,
     * which is empty when the account is not found.
     */
    private void setupHeader() {
        binding.mainHeaderTitle.setText(prefs.getSelectedBusinessName());
        AccountModel account = getSelectedAccount();
        binding.mainHeaderSubTitle.setText(account != null ? account.getAccountName() : "");
        updateNotificationCount();

        binding.settingIcon.name.setText(R.string.settings);
        binding.settingIcon.logo.setImageResource(R.drawable.settings);
        binding.settingIcon.getRoot().setOnClickListener(v -> openSettings());
        binding.logOut.name.setText(R.string.log_out);
        binding.logOut.logo.setImageResource(R.drawable.log_out);
        binding.logOut.getRoot().setOnClickListener(v -> logOut());
        binding.mainHeaderLayout.setOnClickListener(v -> showUserPanel());
        // Posted as an event rather than opened here, so the observer in
        // observeCorporateNavigation opens the list the same way as from the other entry points.
        binding.drawerNotificationCount.setOnClickListener(v -> sharedViewModel.openNotifications());
    }

    void updateNotificationCount() {
        // The tablet layout has no header badge.
        if (tabletMode) {
            return;
        }
        int count = 0;
        try {
            // A read error counts as 0, which hides the badge.
            count = database.countUnseenNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.drawerNotificationCount.setText(String.valueOf(count));
        // Example: 0 unseen hides the badge; 4 shows "4".
        binding.drawerNotificationCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The bottom bar shows the modules flagged isBottomBarEnabled, in drawer order; it is hidden
     * when there are none. BottomNavigationView holds at most five items.
     */
    private void setupBottomBar() {
        // The menu is cleared on every rebuild, so permission changes do not add duplicate items.
        Menu menu = binding.mainBottomNavigation.getMenu();
        menu.clear();
        int order = 0;
        for (ModulesModel module : modules) {
            // Item ids are module ids, so the selection handler below opens a module by id with no
            // lookup. Modules beyond getMaxItemCount are skipped. Example: with seven flagged
            // modules only the first five in drawer order appear.
            if (module.getIsBottomBarEnabled() == Constant.FEATURE_ADDED_TO_BOTTOM_BAR
                    && menu.size() < binding.mainBottomNavigation.getMaxItemCount()) {
                // order advances only for added items, so the bar keeps the drawer order with no
                // gaps.
                menu.add(Menu.NONE, module.getModuleID(), order++, module.getModuleName())
                        .setIcon(module.getResourceID() > 0 ? module.getResourceID() : R.drawable.home);
            }
        }
        // A bar with no items would be an empty strip, so it is hidden instead.
        binding.mainBottomNavigation.setVisibility(menu.size() > 0 ? View.VISIBLE : View.GONE);
        binding.mainBottomNavigation.setOnItemSelectedListener(item -> {
            openModule(item.getItemId());
            // Returning true marks the tapped item as selected in the bar.
            return true;
        });
    }

    private void onModuleSelected(int position) {
        // The position indexes modules, which the drawer adapter shows in the same order.
        openModule(modules.get(position).getModuleID());
    }

    private void onFeatureSelected(int position) {
        // All flags are cleared first, so only the tapped feature is highlighted.
        for (FeaturesModel feature : features) {
            feature.setSelected(false);
        }
        FeaturesModel feature = features.get(position);
        feature.setSelected(true);
        featureAdapter.notifyDataSetChanged();
        openFeature(feature);
    }

    /**
     * Marks the module in the drawer and lists its features (screens for module 0, bookmarks for
     * the admin module).
     */
    void selectModule(int moduleId) {
        // Stored first so the drawer, the bottom bar and the bookmark refresh all see the new
        // module.
        selectedModuleId = moduleId;
        for (ModulesModel module : modules) {
            module.setSelected(module.getModuleID() == moduleId);
        }
        if (moduleAdapter != null) {
            moduleAdapter.notifyDataSetChanged();
        }
        // The tablet stops after marking the module, because it has no feature list.
        if (tabletMode) {
            return;
        }
        // The admin module's list shows bookmarks: loadBookmarks puts another adapter on the
        // feature list.
        if (moduleId == Constant.MODULE_ADMIN) {
            loadBookmarks();
            return;
        }
        features.clear();
        features.addAll(getModuleFeatures(moduleId));
        // The feature adapter is set again because an earlier admin selection may have left the
        // bookmark adapter on the list.
        binding.featureRecycler.setAdapter(featureAdapter);
        featureAdapter.notifyDataSetChanged();
    }

    ArrayList<FeaturesModel> getModuleFeatures(int moduleId) {
        ArrayList<FeaturesModel> list = new ArrayList<>();
        try {
            // Home lists its stored screens. Any other module lists the stored functions of that
            // module that are switched on.
            if (moduleId == Constant.MODULE_HOME) {
                list.addAll(database.getScreensByModule(Constant.MODULE_HOME));
            } else {
                for (FeaturesModel feature : database.getFunctions()) {
                    if (feature.getModuleID() == moduleId && feature.isFeatureStatus()) {
                        list.add(feature);
                    }
                }
            }
        } catch (Exception e) {
            // A read error returns what was collected so far, possibly nothing. openModule then
            // opens the drawer instead of a feature.
            e.printStackTrace();
        }
        return list;
    }

    void loadBookmarks() {
        // Refilled in place from the store.
        bookmarks.clear();
        try {
            bookmarks.addAll(database.getBookmarks());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!tabletMode) {
            // This activity is the click listener, so a tap reaches onBookmarkClick. The tablet
            // has no feature list, so there the list is only refreshed.
            binding.featureRecycler.setAdapter(new BookmarkAdapter(bookmarks, this));
        }
    }

    /**
     * Opens a module: home shows the home screen, the admin module the web portal, any other
     * module its first feature. The drawer then lists the module's features.
     */
    public void openModule(int moduleId) {
        // Selected before the screen opens, so the drawer lists the module's features even when
        // none can be opened.
        selectModule(moduleId);
        // Home goes through showHome, which also clears the back stack.
        if (moduleId == Constant.MODULE_HOME) {
            showHome();
            return;
        }
        if (moduleId == Constant.MODULE_ADMIN) {
            // An empty Bookmark opens the browser without a particular bookmark.
            showFragment(BrowserFragment.Companion.newInstance(new Object[]{new Bookmark()}), BROWSER_FRAGMENT_TAG);
            return;
        }
        ArrayList<FeaturesModel> list = getModuleFeatures(moduleId);
        // The first enabled feature opens. Example: features [A switched off, B] give the list
        // [B], so B opens. A module with none opens the drawer.
        if (list.size() > 0) {
            openFeature(list.get(0));
        } else {
            openDrawer();
        }
    }

    @Override
    public void onBookmarkClick(Bookmark bookmark) {
        // The browser gets the tapped bookmark, on the back stack under the browser tag.
        showFragment(BrowserFragment.Companion.newInstance(new Object[]{bookmark}), BROWSER_FRAGMENT_TAG);
    }

    //    ============================================= Account switch and log out =====================================

    AccountModel getSelectedAccount() {
        try {
            // A linear search over the stored accounts for the selected id. It returns null when
            // none matches or the read fails, and callers fall back to empty text or the stored
            // user id.
            for (AccountModel account : database.getAccounts()) {
                if (account.getAccountID() == prefs.getSelectedAccountId()) {
                    return account;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showUserPanel() {
        // The panel's header repeats the drawer header: business, account and the user's phone.
        AccountModel account = getSelectedAccount();
        binding.switchUserHeaderTitle.setText(prefs.getSelectedBusinessName());
        binding.switchUserHeaderSubTitle.setText(account != null ? account.getAccountName() : "");
        binding.switchUserTitle.setText(prefs.getUserPhone());
        binding.userSwitchLayout.setVisibility(View.VISIBLE);
    }

    private void setupAccountSwitch() {
        // Both panels start hidden on every drawer rebuild.
        binding.userSwitchLayout.setVisibility(View.GONE);
        binding.accountSwitchLayout.setVisibility(View.GONE);
        binding.switchUserClose.setOnClickListener(v -> binding.userSwitchLayout.setVisibility(View.GONE));
        binding.switchClose.setOnClickListener(v -> binding.accountSwitchLayout.setVisibility(View.GONE));
        binding.switchUserLogOut.setOnClickListener(v -> logOut());
        binding.switchUserTitle.setOnClickListener(v -> openOwnProfile());
        binding.switchUserSwitchTitle.setOnClickListener(v -> showAccountPanel());
        // setupDrawer runs again on every permission change: one observer, or a switch restarts the shell once per call
        accountViewModel.getBusinessesData().removeObservers(this);
        // Every business answer goes to handleBusinessResponse, whether it comes from this panel
        // or is already held by the view model.
        accountViewModel.getBusinessesData().observe(this, this::handleBusinessResponse);
    }

    private void showAccountPanel() {
        // Accounts are read fresh each time the panel opens, so the selection mark follows the
        // stored selection.
        binding.switchAccountRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapters hand on the row's position: the row is looked up as AccountBottomSheet does
        ArrayList<AccountModel> accounts = database.getAccounts();
        for (AccountModel account : accounts) account.setSelected(account.getAccountID() == prefs.getSelectedAccountId());
        // The adapter hands back the row position as an Integer, so it must index the same
        // accounts list the adapter shows.
        binding.switchAccountRecycler.setAdapter(new AccountRecyclerAdapter(accounts, (action, object) -> onAccountSwitched(accounts.get((Integer) object))));
        // The businesses of the current account show under the accounts.
        showBusinesses();
        binding.accountSwitchLayout.setVisibility(View.VISIBLE);
    }

    private void showBusinesses() {
        binding.switchBusinessRecycler.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<BusinessModel> businesses = database.getBusinesses();
        for (BusinessModel business : businesses) business.setSelected(business.getBusinessID() == prefs.getSelectedBusinessId());
        // As with accounts, the Integer is a position in this businesses list.
        binding.switchBusinessRecycler.setAdapter(new BusinessRecyclerAdapter(businesses, (action, object) -> onBusinessSwitched(businesses.get((Integer) object))));
    }

    /**
     * Same steps as the login: the account is selected and its businesses are fetched again.
     */
    private void onAccountSwitched(AccountModel account) {
        // Account first in the preferences and in the application; the business is changed only
        // once one is picked in handleBusinessResponse or the list.
        prefs.setSelectedAccountId(account.getAccountID());
        prefs.setSelectedAccountName(account.getAccountName());
        BaseApplication.getInstance().setSelectedAccount(account);
        // The progress stays up until handleBusinessResponse gets an answer.
        binding.mainProgress.setVisibility(View.VISIBLE);
        accountViewModel.fetchBusinesses(binding.mainContainer, account.getAccountID(), account.getUserID(), prefs.getApkId(), prefs.getAppId());
    }

    private void handleBusinessResponse(Resource resource) {
        Object data = resource.getData();
        // No data yet: nothing to handle, and the progress stays.
        if (data == null) {
            return;
        }
        binding.mainProgress.setVisibility(View.GONE);
        ApiResult result = (ApiResult) data;
        // A failure shows the server's detail and keeps the stored businesses.
        if (result.isFailed()) {
            showMessage(result.getDetail());
            return;
        }
        BusinessResponseModel base = (BusinessResponseModel) result.getPayload();
        // The stored businesses are replaced with the new account's, so the list shows only the
        // businesses of that account.
        if (database.countBusinesses() > 0) {
            database.clearBusinesses();
        }
        for (BusinessModel businessModel : base.getBusinessList()) {
            database.insertBusiness(businessModel);
        }
        // Example: one business switches at once; two or more are listed for a choice; none leaves
        // an empty list.
        if (base.getBusinessList().size() == 1) {
            onBusinessSwitched(base.getBusinessList().get(0));
        } else {
            showBusinesses();
        }
    }

    /**
     * The new business restarts the shell, so every screen and the sync run against it.
     */
    private void onBusinessSwitched(BusinessModel business) {
        // The preferences are written before the restart, because the new MainView reads them in
        // its onCreate.
        prefs.setSelectedBusinessId(business.getBusinessID());
        prefs.setSelectedBusinessName(business.getBusinessName());
        prefs.setAppId(business.getAppID());
        prefs.setUserLoggedIn(true);
        Intent intent = new Intent(this, MainView.class);
        // CLEAR_TASK with NEW_TASK starts a task holding only the new shell, so no screen of the
        // old business remains behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Logging out forgets the session and the accounts, signs out of Firebase and returns to the
     * login screen.
     */
    public void logOut() {
        // The session flag and both ids are reset before the stores are cleared.
        prefs.setUserLoggedIn(false);
        prefs.setSelectedAccountId(0);
        prefs.setSelectedBusinessId(0);
        try {
            database.clearAccounts();
            database.clearBusinesses();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The app's Firebase session ends too, so the login screen starts signed out.
        BaseApplication.getInstance().getFirebaseAuth().signOut();
        Intent intent = new Intent(this, LoginView.class);
        // The login screen starts in a new task with nothing behind it, so back cannot return to
        // the shell.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void openOwnProfile() {
        // The profile is the first active user stored for the saved user id. No match means the
        // users have not been synced yet.
        ArrayList<UserModel> users = database.getActiveUsers(prefs.getInt("user_id"));
        if (users.size() > 0) {
            showFragment(ProfileParentView.newInstance(new Object[]{true, users.get(0)}), PROFILE_FRAGMENT_TAG);
        } else {
            showMessage(getString(R.string.no_data_sync_required));
        }
    }

    void openSettings() {
        // Settings go on the back stack under their fixed tag.
        showFragment(CorporateSettingsView.newInstance(), Constant.CORPORATE_SETTINGS_FRAGMENT_TAG);
    }

    /**
     * Language from the settings screen ("en" or "el"). The application and this activity take the
     * new locale, and the activity is recreated so every screen reads its texts in it.
     */
    void changeLanguage(String language) {
        // Nothing happens when no language is given or it is already the current one, so no
        // needless recreation.
        if (language == null || language.equals(getResources().getConfiguration().getLocales().get(0).getLanguage())) {
            return;
        }
        Locale locale = new Locale(language);
        // The process default locale changes too, so code that formats with the default locale
        // follows.
        Locale.setDefault(locale);
        // Both the application's and this activity's resources get the locale, because strings
        // read through the application context would otherwise stay in the old language.
        for (Resources resources : new Resources[]{BaseApplication.getInstance().getResources(), getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // recreate runs onCreate again with saved state, so the open screens come back in the new
        // language and home is not forced.
        recreate();
    }

    /**
     * Terms and conditions (settings screen): the privacy policy page in a web popup.
     */
    public void showPaymentPopup() {
        // The popup is anchored on the root of whichever layout is in use.
        View anchor = tabletMode ? deskBinding.desktopViewGroup : binding.getRoot();
        KeyboardUtils.showPopupWindow(MainView.this, anchor, R.layout.popup_webview, R.id.payment_view_group,
                (view, window) -> loadTerms(view, window), 2, true);
    }

    private void loadTerms(View view, PopupWindow window) {
        WebView paymentWeb = view.findViewById(R.id.payment_web);
        ProgressBar paymentProgress = view.findViewById(R.id.payment_progress);
        // JavaScript is on for the policy page; the progress bar follows the page load through the
        // web view client.
        paymentWeb.getSettings().setJavaScriptEnabled(true);
        paymentWeb.setWebViewClient(new LoginView.ProgressWebViewClient(paymentProgress));
        paymentWeb.getSettings().setLoadsImagesAutomatically(true);
        paymentWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The address comes from the stored app settings, with a fixed fallback when it is missing
        // or empty.
        String url = prefs.getString("app_privacy_policy");
        paymentWeb.loadUrl(url == null || url.isEmpty() ? "http://www.privacy-host.example/privacy-policy/" : url);
    }

    void showMessage(String message) {
        // A short toast, used for errors and for missing data that needs a sync.
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    //    ============================================= Sync services =====================================================

    /**
     * The corporate sync runs on every start of the shell (bound, then started by startSync so it
     * finishes its chain). Each area starts its own sync service in its observe method.
     */
    void bindSyncServices() {
        // BIND_AUTO_CREATE creates the service when needed; the connection starts the sync once it
        // is reached.
        bindService(new Intent(this, SyncServiceCorporate.class), corporateSyncConnection, Context.BIND_AUTO_CREATE);
        // The permissions load on every shell start, so the drawer follows the server's current
        // modules and features.
        loadPermissions();
    }

    /**
     * The modules and features of the selected account and business; the answers are stored and
     * the drawer is built again (observeCorporateNavigation).
     */
    void loadPermissions() {
        AccountModel account = getSelectedAccount();
        // Falls back to the stored user id when the selected account is not found.
        int userId = account != null ? account.getUserID() : prefs.getInt("user_id");
        View view = tabletMode ? deskBinding.desktopViewGroup : binding.mainContainer;
        // Both function lists are requested together; their answers are saved and the drawer
        // rebuilt by the observers in observeCorporateNavigation.
        dashboardViewModel.fetchEnabledFunctions(view, prefs.getSelectedAccountId(), prefs.getSelectedBusinessId(), userId, prefs.getApkId());
        dashboardViewModel.fetchCorporateFunctions(view, prefs.getSelectedAccountId(), prefs.getSelectedBusinessId(), userId, prefs.getApkId());
        // The account's users (the repository stores them): absentees, chat participants and badges name them
        dashboardViewModel.fetchUsers(view, prefs.getSelectedAccountId(), userId, prefs.getApkId());
        // The user's professional record (the repository stores it): roles, managers, the manager's location
        dashboardViewModel.fetchCorporateUsers(view, prefs.getSelectedAccountId(), userId, prefs.getApkId());
    }

    //    ============================================= Features =====================================================

    /**
     * Opens a drawer feature (or a home screen) by the module it belongs to.
     */
    public void openFeature(FeaturesModel feature) {
        // Dispatches on the feature's module id, so each area's screen choice stays in its own
        // method.
        switch (feature.getModuleID()) {
            case Constant.MODULE_HOME:
            case Constant.MODULE_ADMIN:
                openCorporateFeature(feature);
                break;
            case Constant.MODULE_HRM:
                openHrmFeature(feature);
                break;
            case Constant.MODULE_CHAT:
                openChatFeature(feature);
                break;
            case Constant.MODULE_E_LEARNING:
                openElearningFeature(feature);
                break;
            case Constant.MODULE_POINT_OF_SALE:
                openPosFeature(feature);
                break;
            case Constant.MODULE_WAREHOUSE_MANAGEMENT:
                openWmsFeature(feature);
                break;
            case Constant.MODULE_COLLECTIONS:
                openCollectionsFeature(feature);
                break;
            case Constant.MODULE_SURVEY:
                openSurveyFeature(feature);
                break;
            default:
                // A feature of an unknown module only shows its name.
                showMessage(feature.getFeatureName());
                break;
        }
    }

    /**
     * Home screens: a calendar-type screen opens the events calendar, any other the slot feed of
     * that screen. The admin module opens the web portal.
     */
    void openCorporateFeature(FeaturesModel feature) {
        // Admin opens the browser first whatever the feature's type.
        if (feature.getModuleID() == Constant.MODULE_ADMIN) {
            showFragment(BrowserFragment.Companion.newInstance(new Object[]{new Bookmark()}), BROWSER_FRAGMENT_TAG);
        } else if (feature.getType() == Constant.SCREEN_TYPE_CALENDER) {
            showFragment(EventsFragment.newInstance(new Object[]{feature}), Constant.CORPORATE_CALENDER_EVENT_FRAGMENT_TAG);
        } else {
            // The tag carries the feature id, so each home screen gets its own back stack entry.
            showFragment(CorporateGenericScreenView.newInstance(new Object[]{feature, true}), Constant.CORPORATE_HOME_FRAGMENT_TAG + feature.getFeatureID());
        }
    }

    void openHrmFeature(FeaturesModel feature) {
        // Feature ids 35 (leave), 133 (work time summary) and 40 (time and attendance); the other HR screens by their name
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase(Locale.ROOT);
        // The checks run in order and the first match wins. Names are lowercased with Locale.ROOT
        // so matching does not follow the device language, and a missing name counts as empty.
        // Example: "Leave Requests" opens leave; a name matching nothing opens time and
        // attendance.
        if (feature.getFeatureID() == Constant.FEATURE_LEAVE || name.contains("leave")) {
            showFragment(new com.dormedor.corporate.view.fragment.hrm.leave.LeaveView(), "hrm_leave_fragment_tag");
        } else if (feature.getFeatureID() == Constant.FEATURE_WORK_TIME_SUMMARY) {
            showFragment(com.dormedor.corporate.view.fragment.hrm.WorkTimeView.newInstance(), "hrm_work_time_fragment_tag");
        } else if (name.contains("holiday")) {
            showFragment(com.dormedor.corporate.view.fragment.hrm.HolidayListView.newInstance(), "hrm_holidays_fragment_tag");
        } else if (name.contains("expense")) {
            showFragment(expense.groups.ExpenseGroupsFragment.Companion.newInstance(), "hrm_expense_groups_fragment_tag");
        } else if (name.contains("shift") || name.contains("schedule")) {
            // Shifts open through the view model event, so they take the same path as a shift
            // notification.
            sharedViewModel.openShifts();
        } else if (name.contains("absen")) {
            showFragment(com.dormedor.corporate.view.fragment.hrm.AbsenteeView.newInstance(), "hrm_absentee_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.hrm.timeandattendance.AttendanceView.newInstance(), "hrm_attendance_fragment_tag");
        }
    }

    void openChatFeature(FeaturesModel feature) {
        // Feature 32 is the actions list; the others by their names: contacts, archived chats, chats
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase(Locale.ROOT);
        // Example: "Team Tasks" opens the actions list, "Archived Chats" the chat list under that
        // name, and any other name the chats.
        if (feature.getFeatureID() == Constant.FEATURE_ACTIONS || name.contains("action") || name.contains("task")) {
            showFragment(com.dormedor.corporate.view.fragment.chat.actionview.ActionParentView.newInstance(new Object[]{false}), "chat_actions_fragment_tag");
        } else if (name.contains("contact")) {
            showFragment(com.dormedor.corporate.view.fragment.chat.ContactView.newInstance(new Object[]{"contact"}), "chat_contacts_fragment_tag");
        } else if (name.contains("archiv")) {
            showFragment(com.dormedor.corporate.view.fragment.chat.ChatView.newInstance(new Object[]{feature.getFeatureName()}), "chat_archived_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.chat.ChatView.newInstance(new Object[]{getString(R.string.chats_title)}), "chat_fragment_tag");
        }
    }

    void openElearningFeature(FeaturesModel feature) {
        // The e-learning features are told apart by their names (the server sends no fixed ids)
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase(java.util.Locale.ROOT);
        // The order matters: "Manager Dashboard" holds both "manager" and "dashboard", so the
        // manager check comes first. "Course Categories" holds "course", so categories are checked
        // before courses.
        if (name.contains("manager") || name.contains("analytic") || name.contains("trainee")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.ManagerDashBoardView.newInstance(new Object[]{}), "elearning_manager_dashboard_fragment_tag");
        } else if (name.contains("dashboard")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.DashBoardView.newInstance(new Object[]{}), "elearning_dashboard_fragment_tag");
        } else if (name.contains("categor")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.CourseCategoryView.newInstance(), "elearning_category_fragment_tag");
        } else if (name.contains("course")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.MyCourseParentView.newInstance(), "elearning_my_course_fragment_tag");
        } else if (name.contains("lesson")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.MyLessonParentView.newInstance(), "elearning_my_lesson_fragment_tag");
        } else if (name.contains("achievement") || name.contains("badge")) {
            // The achievements open for the first active user of the stored user id, or an empty
            // UserModel when none is stored.
            ArrayList<UserModel> users = database.getActiveUsers(prefs.getInt("user_id"));
            showFragment(com.dormedor.corporate.view.fragment.elearning.AchievementsView.newInstance(new Object[]{true, users.size() > 0 ? users.get(0) : new UserModel()}), "elearning_achievements_fragment_tag");
        } else if (name.contains("event")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.EventsParentView.newInstance(), "elearning_events_fragment_tag");
        } else if (name.contains("glossary")) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.GlossaryView.newInstance(new Object[]{"drawer"}), "elearning_glossary_fragment_tag");
        } else if (name.contains("profile")) {
            showFragment(new com.dormedor.corporate.view.fragment.elearning.ProfileView(), "elearning_profile_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.elearning.MyTrainingView.newInstance(), "elearning_training_fragment_tag");
        }
    }

    void openPosFeature(FeaturesModel feature) {
        // A missing name counts as empty and opens the POS home.
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase();
        // The POS screens read the local PosDatabase: its master data comes from the POS sync, run
        // when the sync screen is asked for and while the product table is empty
        if (name.contains("sync") || new app.database.PosDatabase(this).getProducts(1).isEmpty()) startPosSync();
        // Example: "Sales Report" opens the reports and "Saved Orders" the saved orders. "Customer
        // Orders" reaches the "order" check before "customer", so it too opens the saved orders.
        if (name.contains("report")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.report.ReportHomeFragment.newInstance(), "pos_report_fragment_tag");
        } else if (name.contains("history") || name.contains("transaction")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.history.TransactionHistoryFragment.newInstance(), "pos_history_fragment_tag");
        } else if (name.contains("inventor") || name.contains("stock")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.inventory.InventoryFragment.newInstance(), "pos_inventory_fragment_tag");
        } else if (name.contains("setting")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.settings.SettingsFragment.newInstance(), "pos_settings_fragment_tag");
        } else if (name.contains("import")) {
            showFragment(app.productimport.ProductImportFragment.newInstance(), "pos_import_fragment_tag");
        } else if (name.contains("order")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderFragment.newInstance(), "pos_saved_order_fragment_tag");
        } else if (name.contains("customer")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.user.CustomerListFragment.newInstance(), "pos_customer_list_fragment_tag");
        } else if (name.contains("sync")) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.home.SyncFragment.newInstance(), "pos_sync_fragment_tag");
        } else {
            // Any name matching none of the checks opens the POS home.
            showPosHome();
        }
    }

    /** Starts the POS master-data sync (categories, products, prices, customers, stores) unless it runs. */
    void startPosSync() {
        // Created once and reused, so a later stop reaches the instance that runs.
        if (posSync == null) posSync = new com.dormedor.corporate.helpers.mposhelper.syncservice.PosMasterDataSync(this);
        posSync.start();
    }

    /** POS home: the restaurant tables in restaurant mode, else the shortcut pages. */
    void showPosHome() {
        // Read from the mPOS preferences on each call, so a mode change applies the next time home
        // opens. Both homes share one tag.
        if (app.prefs.AppPreferences.getInstance(this).isRestaurantModeEnable()) {
            showFragment(com.dormedor.corporate.view.fragment.mpos.restaurant.RestaurantHome.newInstance(), "pos_home_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.mpos.shortcuts.ShortcutFragment.newInstance(), "pos_home_fragment_tag");
        }
    }

    void openWmsFeature(FeaturesModel feature) {
        // The warehouse screens read the local wms_db, so every warehouse feature starts a sync;
        // the screens are told apart by the feature's name.
        startWmsSync();
        // A missing name counts as empty and opens the transfers list.
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase(Locale.ROOT);
        if (name.contains("sales") || name.contains("return")) {
            // Sales orders or returns; checked first, as "sales order picking" or "receive returns" name other screens' words
            showFragment(app.wms.WmsTabsFragment.newInstance(name.contains("return") ? app.wms.WmsTabsFragment.RETURNS : app.wms.WmsTabsFragment.SALES, feature.getFeatureName(), null), "wms_sales_fragment_tag");
        } else if (name.contains("destruct")) {
            showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.DESTRUCTION, feature.getFeatureName(), null), "wms_destruction_fragment_tag");
        } else if (name.contains("stock")) {
            showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.STOCK, feature.getFeatureName(), null), "wms_stock_fragment_tag");
        } else if (name.contains("receiv")) {
            // Receive and put away use two differently packaged fragments; each gets a new order
            // reference around its own prototype line.
            showFragment(app.receive.ItemReceiveParentFragment.newInstance(new app.warehouse.data.PickUpOrderRef(0, wmsPrototypeLine())), ITEM_RECEIVE_FRAGMENT_TAG);
        } else if (name.contains("put")) {
            showFragment(app.warehouse.ItemReceiveParentFragment.newInstance(new app.warehouse.data.PickUpOrderRef(1, wmsPrototypeLine())), ITEM_PUT_AWAY_FRAGMENT_TAG);
        } else if (name.contains("pick")) {
            showFragment(receiving.ItemPickFragment.newInstance(new app.warehouse.data.PickUpOrderModel(0, wmsPrototypeLine())), ITEM_PICK_FRAGMENT_TAG);
        } else if (name.contains("pack")) {
            showFragment(receiving2.ItemPackingFragment.newInstance(new app.warehouse.data.PickUpOrderModel(1, wmsPrototypeLine())), ITEM_PACK_FRAGMENT_TAG);
        } else if (name.contains("create") || name.contains("move")) {
            // Transfer items between locations: the source location first
            showFragment(transfer.ui.TransferLocationFragment.newInstance(new Object[]{"", "transfer_from"}), "wms_location_from_fragment_tag");
        } else {
            // Everything else opens the transfers list, titled with the feature's name.
            showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.TRANSFERS, feature.getFeatureName(), null), "wms_transfers_fragment_tag");
        }
    }

    /**
     * The prototype pick-up orders (receive, put away, pick, pack) run on items the code builds:
     * this is the order line their item summary shows.
     */
    static app.warehouse.data.ItemsModel wmsPrototypeLine() {
        // Builds a new line on each call, so no two screens share one mutable instance.
        return new app.warehouse.data.ItemsModel(0, 6, app.warehouse.data.PackagingUnitTypes.unitTypeNames[0], 0, null);
    }

    void openCollectionsFeature(FeaturesModel feature) {
        // Two screens, told apart by the feature's name: the treasurer's receipts, else the customers' balances
        String name = feature.getFeatureName() == null ? "" : feature.getFeatureName().toLowerCase(Locale.ROOT);
        // Example: "Receipts" opens the treasurer dashboard; any other name opens the balances.
        if (name.contains("treasur") || name.contains("receipt")) {
            showFragment(com.dormedor.corporate.view.fragment.collections.TreasurerDashboard.newInstance(), "collections_treasurer_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.collections.OutstandingBalances.newInstance(), "collections_outstanding_fragment_tag");
        }
    }

    void openSurveyFeature(FeaturesModel feature) {
        // One screen for every survey feature.
        showFragment(com.dormedor.corporate.view.fragment.survey.SurveyParentFragment.newInstance(), "survey_fragment_tag");
    }

    //    ============================================= Navigation =====================================================

    /**
     * Corporate events: home, back, notifications, settings and about, module order, bookmarks,
     * language, the calendar, and the home screen's navigator.
     */
    void observeCorporateNavigation() {
        // The generic "back" events of the screens
        sharedViewModel.getBackEvent().observe(this, resource -> {
            // Three back events lead to the same goBack, so the back button of any screen closes
            // it the same way.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        sharedViewModel.getPingSignal().observe(this, resource -> {
            // The ping also means back here; WmsTabsFragment's back button uses it.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        sharedViewModel.getGoBackEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        sharedViewModel.getGoHomeEvent().observe(this, resource -> {
            // Home clears the back stack.
            if (resource.getContentIfNotHandled() != null) showHome();
        });
        sharedViewModel.getNotificationsEvent().observe(this, resource -> {
            // Both notification events open the same list under the same tag.
            if (resource.getContentIfNotHandled() != null)
                showFragment(CorporateNotificationView.newInstance(), Constant.CORPORATE_NOTIFICATION_FRAGMENT_TAG);
        });
        sharedViewModel.getGenericNotificationEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(CorporateNotificationView.newInstance(), Constant.CORPORATE_NOTIFICATION_FRAGMENT_TAG);
        });
        sharedViewModel.getAboutEvent().observe(this, resource -> {
            // The about screen goes on the back stack.
            if (resource.getContentIfNotHandled() != null)
                showFragment(CorporateAboutView.newInstance(), Constant.CORPORATE_ABOUT_US_FRAGMENT_TAG);
        });
        sharedViewModel.getManageModulesEvent().observe(this, resource -> {
            // Module management goes on the back stack.
            if (resource.getContentIfNotHandled() != null)
                showFragment(ModulesFragment.newInstance(), MODULES_FRAGMENT_TAG);
        });
        sharedViewModel.getModulesReorderedEvent().observe(this, resource -> {
            // The stored module order changed: the drawer is rebuilt and the selected module's
            // list refilled.
            if (resource.getContentIfNotHandled() != null) setupDrawer(true);
        });
        sharedViewModel.getBookmarkChangedEvent().observe(this, resource -> {
            // Bookmarks reload only while the admin module is selected, since only then does the
            // list show them.
            if (resource.getContentIfNotHandled() != null && selectedModuleId == Constant.MODULE_ADMIN) loadBookmarks();
        });
        sharedViewModel.getLanguageEvent().observe(this, resource -> {
            String language = resource.getContentIfNotHandled();
            // A language code changes the locale and recreates the activity.
            if (language != null) changeLanguage(language);
        });
        sharedViewModel.getEventDetailsEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Event details use the detail pane, beside the calendar on a tablet.
            if (data != null) showDetailFragment(EventDetailFragment.newInstance(data), "event_detail_fragment_tag");
        });
        sharedViewModel.getEventFilterEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // The filter opens as a normal screen on the back stack.
            if (data != null) showFragment(CalendarFilterFragment.newInstance(data), "event_filter_fragment_tag");
        });
        // The home screen posts on its own navigator
        navigator.getGoBackEvent().observe(this, resource -> {
            // The home screen's back means the same goBack.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        navigator.getGoHomeEvent().observe(this, resource -> {
            // Home on screen with an empty stack: the home button opens the drawer instead of
            // reloading home. Anywhere else it shows home.
            if (resource.getContentIfNotHandled() != null) {
                if (getCurrentFragment() instanceof CorporateGenericScreenView && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    openDrawer();
                } else {
                    showHome();
                }
            }
        });
        navigator.getNotificationsEvent().observe(this, resource -> {
            // Relayed to the shared view model, so one observer opens the list for every source.
            if (resource.getContentIfNotHandled() != null) sharedViewModel.openNotifications();
        });
        navigator.getScreenEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // data[0] must be the FeaturesModel of the screen; its id names the back stack entry.
            if (data != null) showFragment(CorporateGenericScreenView.newInstance(data), Constant.CORPORATE_HOME_FRAGMENT_TAG + ((FeaturesModel) data[0]).getFeatureID());
        });
        navigator.getModuleEvent().observe(this, resource -> {
            Integer moduleId = resource.getContentIfNotHandled();
            // Opens the module just as a drawer tap would.
            if (moduleId != null) openModule(moduleId);
        });
        navigator.getCourseEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Relayed to the shared course event, which observeElearningNavigation turns into
            // openElearningCourse.
            if (data != null) sharedViewModel.openCourse(data);
        });
        // Unseen notifications changed (sync, mark read)
        dashboardViewModel.getSuccessFlag().observe(this, resource -> updateNotificationCount());
        // The server marked them all read (CorporateNotificationView): the stored ones are seen, the list and badges reload
        dashboardViewModel.getLoadingFlag().observe(this, resource -> {
            // With id 0 every stored notification is marked seen.
            if (resource.getContentIfNotHandled() == null) return;
            markNotificationsSeen(0);
        });
        // One notification read on the server (CorporateNotificationView): it is seen here too, the list and badges reload
        dashboardViewModel.getNotificationDetailLiveData().observe(this, resource -> {
            ApiResult result = resource.getContentIfNotHandled();
            if (result == null || result.isFailed()) return;
            // The payload's first object is read as the read notification's id, so only that one
            // is marked.
            markNotificationsSeen((Integer) ((ge.BaseResponse) result.getPayload()).getObject()[0]);
        });
        // The drawer's modules (role permissions) and their features (function permissions)
        dashboardViewModel.getEnabledFunctionsLiveData().observe(this, resource -> {
            ApiResult result = resource.getContentIfNotHandled();
            // The instance check keeps a payload of another type from reaching the cast.
            if (result != null && !result.isFailed() && result.getPayload() instanceof EnabledFunctionResponseModel) {
                // Saved first, so the drawer rebuilt afterwards reads the new modules.
                database.saveModules(((EnabledFunctionResponseModel) result.getPayload()).getModuleList());
                new ConfirmListener(this).onResult(true, prefs.isUserLoggedIn(), null);
            }
        });
        dashboardViewModel.getCorporateFunctionsLiveData().observe(this, resource -> {
            ApiResult result = resource.getContentIfNotHandled();
            if (result != null && !result.isFailed() && result.getPayload() instanceof CorporateFunctionResponseModel) {
                // The features are saved and the permissions applied again, like the modules
                // above.
                database.saveFunctions(((CorporateFunctionResponseModel) result.getPayload()).getFunctionModelArrayList());
                new ConfirmListener(this).onResult(true, prefs.isUserLoggedIn(), null);
                // Home's quick actions follow the stored features
                dashboardViewModel.markSuccess();
            }
        });
        // The corporate sync has ended: the home feed and the notification list reload
        prefs.setListener(key -> {
            // Acts only when "sync_status" changes to false, that is when the corporate sync ends.
            // runOnUiThread is used because the listener may run off the main thread.
            if ("sync_status".equals(key) && !prefs.getBoolean("sync_status")) {
                runOnUiThread(() -> {
                    dashboardViewModel.markSuccess();
                    dashboardViewModel.markErrorFlag();
                });
            }
        });
    }

    void observeHrmNavigation() {
        // Time clock: location permission and location services state for HomeMenuFragment
        sharedViewModel.getLocationStatusRequest().observe(this, resource -> {
            // data[0] must be the StatusCallback; an optional data[1] of true asks for the
            // permission when it is missing.
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            boolean permitted = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
            android.location.LocationManager locationManager = (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Location counts as on when either the GPS or the network provider is on.
            boolean enabled = locationManager != null && (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
            if (!permitted && data.length > 1 && Boolean.TRUE.equals(data[1])) {
                // The request only opens the system prompt. The callback below still gets the
                // state as it is now, before any answer.
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 40);
            }
            ((app.hrm.HrmUtils.StatusCallback) data[0]).onStatus(permitted, enabled);
        });
        // Leave: {"view", LeaveModel} or {"edit", LeaveTypeModel, year}
        sharedViewModel.getLeaveDetailEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // data keeps the shapes listed above and goes to the detail screen unchanged.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.hrm.leave.LeaveDetailView.newInstance(data), "hrm_leave_detail_fragment_tag");
        });
        sharedViewModel.getShiftsEvent().observe(this, resource -> {
            // Shifts from the drawer or a notification.
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.hrm.WorkScheduleFragment.newInstance(), "hrm_work_schedule_fragment_tag");
        });
        // Expenses: a group picked, one expense opened, a new request
        sharedViewModel.getExpenseGroupEvent().observe(this, resource -> {
            Object group = resource.getContentIfNotHandled();
            // The group is wrapped in an array for the detail screen.
            if (group != null)
                showFragment(com.dormedor.corporate.view.fragment.hrm.expenses.ExpenseDetailFragment.newInstance(new Object[]{group}), "hrm_expenses_fragment_tag");
        });
        chatViewModel.getExpenseDetailEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Both expense detail and new request pass their data on unchanged.
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.hrm.expenses.ExpenseDetailFragment.newInstance(data), "hrm_expense_detail_fragment_tag");
        });
        chatViewModel.getExpenseRequestEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.hrm.expenses.AddExpenseFragment.newInstance(data), "hrm_add_expense_fragment_tag");
        });
        // Supporting document for an expense: picked, copied to the files dir, handed back
        androidx.activity.result.ActivityResultLauncher<String> documentPicker = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.GetContent(), uri -> {
                    // registerForActivityResult must be called before the activity starts, which
                    // holds here because this runs from onCreate. A null uri means the pick was
                    // cancelled.
                    if (uri == null) return;
                    try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
                        // The name carries the current time in milliseconds, so successive picks
                        // do not overwrite each other.
                        java.io.File file = new java.io.File(getFilesDir(), "expense_" + System.currentTimeMillis());
                        java.nio.file.Files.copy(in, file.toPath());
                        // The screen receives the copied file, its MIME type and the original uri.
                        chatViewModel.postDocumentPick(new Object[]{file, getContentResolver().getType(uri), uri});
                    } catch (Exception e) {
                        // Any failure to open or copy shows its message; nothing is posted.
                        showMessage(e.getMessage());
                    }
                });
        chatViewModel.getPickRequest().observe(this, resource -> {
            // peekContent reads the request without consuming it, so only the expense request is
            // consumed here and other requests stay for their own observers. The picker then
            // allows any type.
            if ("_expense_doc".equals(resource.peekContent()) && resource.getContentIfNotHandled() != null) documentPicker.launch("*/*");
        });
        // HR sync: a year (leave screens) or the attendance only; screens reload on markCompleted
        attendanceViewModel.getSyncRequest().observe(this, resource -> {
            Integer year = resource.getContentIfNotHandled();
            // A year asks for that year's HR sync.
            if (year != null) startHrmSync(year);
        });
        attendanceViewModel.getWorkerStatus().observe(this, resource -> {
            Object[] status = resource.getContentIfNotHandled();
            // Only the "attendance_sync" status asks for the attendance-only sync.
            if (status != null && "attendance_sync".equals(status[0])) startHrmSync(null);
        });
        // A full HR sync runs on every shell start.
        startHrmSync(-99);
    }

    /** Binds SyncServiceHrm and runs a full sync (-99), one for a year, or the attendance sync (null). */
    void startHrmSync(Integer year) {
        // Each call binds through its own connection, so a run can unbind just its own binding
        // when it ends. Example: null runs the attendance sync, -99 the full sync, and any other
        // number that year's.
        bindService(new Intent(this, com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm.LocalBinder)) return;
                com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm sync =
                        ((com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm.LocalBinder) service).getService();
                if (year == null) {
                    sync.startAttendanceSync(MainView.this);
                } else if (year == -99) {
                    sync.startSync(MainView.this);
                } else {
                    sync.startSyncForYear(MainView.this, year);
                }
                // The service stays bound until the sync has ended.
                awaitHrmSync(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** The sync clears "hrm_sync_status" when its chain ends; then the HR screens reload. */
    void awaitHrmSync(ServiceConnection connection) {
        // Checks every 500 ms on the main thread while "hrm_sync_status" is true. Once it is
        // false, the connection is released and the HR screens are told to reload.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if (app.lorderel.LordeRel.getInstance(this).getBoolean("hrm_sync_status")) {
                awaitHrmSync(connection);
            } else {
                unbindService(connection);
                attendanceViewModel.markCompleted();
                attendanceViewModel.enableCheckOut();
            }
        }, 500);
    }

    void observeChatNavigation() {
        // Chat list and actions from a notification, the home quick action or the bottom bar
        sharedViewModel.getChatsEvent().observe(this, resource -> {
            // Each chat screen gets the event's array as its arguments, on the back stack.
            Object[] value = resource.getContentIfNotHandled();
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.ChatView.newInstance(value), "chat_fragment_tag");
        });
        sharedViewModel.getActionsEvent().observe(this, resource -> {
            // The actions list from a notification or the drawer.
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.chat.actionview.ActionParentView.newInstance(new Object[]{false}), "chat_actions_fragment_tag");
        });
        sharedViewModel.getActionsFromHomeEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // From home the actions list receives the home's own arguments.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.actionview.ActionParentView.newInstance(value), "chat_actions_fragment_tag");
        });
        // Conversations
        chatViewModel.getChatOpenEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // Both conversation events open the message screen under one tag.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.MessageView.newInstance(value), "chat_message_fragment_tag");
        });
        chatViewModel.getConversationEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.MessageView.newInstance(value), "chat_message_fragment_tag");
        });
        chatViewModel.getChatInfoEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // Chat info, with the event's data unchanged.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.ChatInfoView.newInstance(value), "chat_info_fragment_tag");
        });
        chatViewModel.getCreateActionEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // The action form, with the event's data.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.CreateActionView.newInstance(value), "chat_create_action_fragment_tag");
        });
        chatViewModel.getImageSliderEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // The slider takes the Map held in value[0].
            if (value != null) showFragment(chat.ui.ImageSliderFragment.newInstance((Map) value[0]), "chat_image_slider_fragment_tag");
        });
        chatViewModel.getDiscountItemsEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // The discount items with the event's data.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.MessageDiscountItemView.newInstance(value), "chat_discount_items_fragment_tag");
        });
        // Starting a chat: project or channel participants, then name; a direct message from the contacts
        chatViewModel.getStartCreateEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // A new project or channel starts with its participant composer.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.ComposeChannelView.newInstance(value), "chat_compose_fragment_tag");
        });
        chatViewModel.getDirectMessageEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // A direct message starts from the contacts list.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.ContactView.newInstance(value), "chat_direct_message_fragment_tag");
        });
        chatViewModel.getChannelCreationEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // The participants step of a channel being created.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.ComposeChannelParticipantsView.newInstance(value), "chat_compose_participants_fragment_tag");
        });
        chatViewModel.getContactFilterEvent().observe(this, resource -> {
            ArrayList<ArrayList<Integer>> ids = resource.getContentIfNotHandled();
            // The filter receives the lists of ids in the event.
            if (ids != null) showFragment(com.dormedor.corporate.view.fragment.chat.ContactFilterParentView.newInstance(ids), "chat_contact_filter_fragment_tag");
        });
        // Channel info: add participants, then confirm them
        chatViewModel.getAddParticipantsEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // Adding participants first opens the picker.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.AddChannelParticipantsView.newInstance(value), "chat_add_participants_fragment_tag");
        });
        chatViewModel.getSelectedParticipantsEvent().observe(this, resource -> {
            Object[] value = resource.getContentIfNotHandled();
            // The participants picked are confirmed on a separate screen.
            if (value != null) showFragment(com.dormedor.corporate.view.fragment.chat.AddChannelSelectedParticipantsView.newInstance(value), "chat_add_selected_participants_fragment_tag");
        });
        chatViewModel.getChatMenuEvent().observe(this, resource -> {
            // The chat menu button opens the drawer, which exists only on the phone.
            if (resource.getContentIfNotHandled() != null) openDrawer();
        });
        chatViewModel.getChatClosed().observe(this, resource -> {
            // Closing a chat is a back step.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
    }

    void observeElearningNavigation() {
        // Taken from the activity's provider, so its marks reach the e-learning screens that hold
        // the same instance.
        attendance.viewmodel.ReservationViewModel elearningViewModel = new ViewModelProvider(this).get(attendance.viewmodel.ReservationViewModel.class);
        sharedViewModel.getCourseEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Every course request, from a notification, home or a list, goes through
            // openElearningCourse.
            if (data != null) openElearningCourse(data);
        });
        sharedViewModel.getElearningCategoriesEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.elearning.CourseCategoryView.newInstance(), "elearning_category_fragment_tag");
        });
        sharedViewModel.getElearningCourseListEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Both course list events open the same list screen under one tag.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.CourseView.newInstance(data), "elearning_course_list_fragment_tag");
        });
        sharedViewModel.getBadgeCoursesEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Badge courses use the course list screen too.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.CourseView.newInstance(data), "elearning_course_list_fragment_tag");
        });
        sharedViewModel.getElearningMyCoursesEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.elearning.MyCourseParentView.newInstance(), "elearning_my_course_fragment_tag");
        });
        sharedViewModel.getElearningSlidesEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Slides get the event's data.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.SlideParentView.newInstance(data), "elearning_slides_fragment_tag");
        });
        sharedViewModel.getElearningBadgeCategoryEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Both badge category events open the same screen.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.BadgeCategoryView.newInstance(data), "elearning_badge_category_fragment_tag");
        });
        sharedViewModel.getAchievementBadgeCategoryEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.BadgeCategoryView.newInstance(data), "elearning_badge_category_fragment_tag");
        });
        sharedViewModel.getElearningDashboardDetailEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // A dashboard row's detail.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.ManagerDashBoardDetailView.newInstance(data), "elearning_dashboard_detail_fragment_tag");
        });
        sharedViewModel.getElearningExitListEvent().observe(this, resource -> {
            // Leaving a list is a back step.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        sharedViewModel.getElearningUserEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // Both achievements events open the user's achievements under one tag.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.AchievementsView.newInstance(data), "elearning_user_achievements_fragment_tag");
        });
        sharedViewModel.getUserAchievementsEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.elearning.AchievementsView.newInstance(data), "elearning_user_achievements_fragment_tag");
        });
        sharedViewModel.getEventsEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.elearning.EventsParentView.newInstance(), "elearning_events_fragment_tag");
        });
        sharedViewModel.getTrainingAssignmentEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.elearning.ManagerDashBoardView.newInstance(new Object[]{}), "elearning_manager_dashboard_fragment_tag");
        });
        sharedViewModel.getAssignedTraineesEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.elearning.ManagerDashBoardView.newInstance(new Object[]{}), "elearning_manager_dashboard_fragment_tag");
        });
        // The e-learning sync runs on every start; when it ends, the open training screens reload
        data.prefs.PrefsStore elearningPrefs = data.prefs.PrefsStore.getInstance(this);
        // Acts only when "e_learning_sync_status" changes to false. The six marks run on the main
        // thread because the listener may not.
        elearningPrefs.setListener(key -> {
            if ("e_learning_sync_status".equals(key) && !elearningPrefs.getBoolean(key)) {
                runOnUiThread(() -> {
                    elearningViewModel.markCancelled();
                    elearningViewModel.markConfirmed();
                    elearningViewModel.markRescheduled();
                    elearningViewModel.markCheckedIn();
                    elearningViewModel.markCheckedOut();
                    elearningViewModel.markSaved();
                });
            }
        });
        // The field used here is already set: Java runs instance field initializers at
        // construction, long before onCreate.
        bindService(new Intent(this, com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning.class), elearningSyncConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection elearningSyncConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder type is ignored; otherwise the full sync starts once the service is
            // reached.
            if (!(service instanceof com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning.LocalBinder)) return;
            ((com.dormedor.corporate.helpers.elearning.syncservice.SyncServiceELearning.LocalBinder) service).getService().startFullSync(MainView.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * A course with sub-courses opens them as a grid; any other course (or the course of a
     * lesson) opens its lesson list.
     */
    void openElearningCourse(Object[] data) {
        ELearningDbHelper elearningDatabase = new ELearningDbHelper(this);
        Object item = data[0];
        // For a lesson its course is looked up, and data becomes {course, lesson}, so the lesson
        // list receives both.
        if (item instanceof Lesson) {
            ArrayList<app.elearning2.Course> courses = elearningDatabase.getCourses(((Lesson) item).getCourseId(), "");
            // No stored course means the data needs a sync, so nothing opens.
            if (courses.size() == 0) {
                showMessage(getString(R.string.no_data_sync_required));
                return;
            }
            data = new Object[]{courses.get(0), item};
        }
        app.elearning2.Course course = (app.elearning2.Course) data[0];
        // Example: a course with stored sub-courses opens them as a grid titled with its name; one
        // without opens its lessons with data unchanged.
        if (elearningDatabase.getCourses(course.getCourseId(), "type_sub_course").size() > 0) {
            showFragment(com.dormedor.corporate.view.fragment.elearning.CourseView.newInstance(new Object[]{"type_sub_course", course.getCourseName(), course.getCourseId()}), "elearning_sub_course_fragment_tag");
        } else {
            showFragment(com.dormedor.corporate.view.fragment.elearning.LessonView.newInstance(data), "elearning_lesson_fragment_tag");
        }
    }

    void observePosNavigation() {
        // Back events of the POS screens on both view models
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> back : java.util.Arrays.asList(
                sharedViewModel.getPosBackEvent(), sharedViewModel.getPosHomePressedEvent(),
                chatViewModel.getPosPingEvent(),
                chatViewModel.getPosBackEvent(), chatViewModel.getPosGoBackEvent(), chatViewModel.getCloseCustomerListEvent())) {
            // Six back events from both view models lead to the same goBack. A null resource is
            // skipped.
            back.observe(this, resource -> {
                if (resource != null && resource.getContentIfNotHandled() != null) goBack();
            });
        }
        // POS home (after a sale, a saved order, or a layout / restaurant mode change)
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> home : java.util.Arrays.asList(
                sharedViewModel.getPosHomeEvent(), sharedViewModel.getPosTriggerHomeEvent(), sharedViewModel.getLayoutModeEvent(),
                sharedViewModel.getRestaurantModeEvent(), chatViewModel.getSalesScreenEvent(), chatViewModel.getOrderSavedEvent(),
                chatViewModel.getOrderPlacedEvent())) {
            // Each of these events clears the whole back stack before the POS home opens, so back
            // from home does not return into a finished sale.
            home.observe(this, resource -> {
                if (resource != null && resource.getContentIfNotHandled() != null) {
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showPosHome();
                }
            });
        }
        // Stop on the sync screen: the sync ends and the screen closes
        sharedViewModel.getStopSyncEvent().observe(this, resource -> {
            // The sync stops only if it was ever created; the sync screen then closes.
            if (resource != null && resource.getContentIfNotHandled() != null) {
                if (posSync != null) posSync.stop();
                goBack();
            }
        });
        // Master-data sync progress
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> sync : java.util.Arrays.asList(
                sharedViewModel.getStartSyncEvent(), sharedViewModel.getPosSyncDataEvent(), sharedViewModel.getPosTriggerSyncEvent(),
                chatViewModel.getPosSyncDataEvent(), chatViewModel.getPosTriggerSyncEvent())) {
            // Each sync request starts the sync and opens its screen.
            sync.observe(this, resource -> {
                if (resource != null && resource.getContentIfNotHandled() != null) {
                    startPosSync();
                    showFragment(com.dormedor.corporate.view.fragment.mpos.home.SyncFragment.newInstance(), "pos_sync_fragment_tag");
                }
            });
        }
        // Cart: from the home, a table ("take order", "new order") or a saved order
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> order : java.util.Arrays.asList(
                sharedViewModel.getTakeOrderEvent(), sharedViewModel.getNewOrderEvent())) {
            // A new cart starts with only "sales" as its argument.
            order.observe(this, resource -> {
                if (resource != null && resource.getContentIfNotHandled() != null)
                    showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment.newInstance(new Object[]{"sales"}), "pos_cart_fragment_tag");
            });
        }
        // The cart and checkout events pass their data on unchanged.
        for (androidx.lifecycle.LiveData<common.Resource<Object[]>> cart : java.util.Arrays.asList(
                sharedViewModel.getOpenCartEvent(), sharedViewModel.getPosCheckoutEvent(), chatViewModel.getPosCheckoutEvent(),
                chatViewModel.getNavigateCheckoutEvent(), chatViewModel.getSalesPayloadEvent())) {
            cart.observe(this, resource -> {
                Object[] data = resource == null ? null : resource.getContentIfNotHandled();
                if (data != null)
                    showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment.newInstance(data), "pos_cart_fragment_tag");
            });
        }
        // Viewing orders opens the saved orders list.
        sharedViewModel.getViewOrderEvent().observe(this, resource -> {
            if (resource != null && resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderFragment.newInstance(), "pos_saved_order_fragment_tag");
        });
        // The cart menu's "Saved orders"
        chatViewModel.getSavedOrdersEvent().observe(this, resource -> {
            // The cart menu's saved orders reach the same list.
            if (resource != null && resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderFragment.newInstance(), "pos_saved_order_fragment_tag");
        });
        sharedViewModel.getSavedOrderEvent().observe(this, resource -> {
            // A saved order's items get the event's data.
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.cart.SavedOrderItemFragment.newInstance(data), "pos_saved_order_item_fragment_tag");
        });
        // Products: search, categories, the products of a category
        for (androidx.lifecycle.LiveData<common.Resource<Object[]>> search : java.util.Arrays.asList(
                sharedViewModel.getPosSearchEvent(), chatViewModel.getPosSearchEvent(), chatViewModel.getNavigateSearchEvent())) {
            // Three search events open the product search with their data.
            search.observe(this, resource -> {
                Object[] data = resource == null ? null : resource.getContentIfNotHandled();
                if (data != null)
                    showFragment(com.dormedor.corporate.view.fragment.mpos.product.SearchProductFragment.newInstance(data), "pos_search_fragment_tag");
            });
        }
        // Sub-categories open only when data[0] is a CategoryModel, so any other payload is
        // ignored.
        for (androidx.lifecycle.LiveData<common.Resource<Object[]>> sub : java.util.Arrays.asList(
                sharedViewModel.getSubCategoriesEvent(), chatViewModel.getSubCategoryEvent())) {
            sub.observe(this, resource -> {
                Object[] data = resource == null ? null : resource.getContentIfNotHandled();
                if (data != null && data.length > 0 && data[0] instanceof app.pos.CategoryModel)
                    showFragment(com.dormedor.corporate.view.fragment.mpos.product.SubCategoryFragment.newInstance(data), "pos_sub_category_fragment_tag");
            });
        }
        // A category without sub-categories (openCategoryProducts) opens its products
        for (androidx.lifecycle.LiveData<common.Resource<Object[]>> products : java.util.Arrays.asList(
                sharedViewModel.getCategoryProductsEvent(), chatViewModel.getCategoryProductsEvent())) {
            // A category's products open under the same rule.
            products.observe(this, resource -> {
                Object[] data = resource == null ? null : resource.getContentIfNotHandled();
                if (data != null && data.length > 0 && data[0] instanceof app.pos.CategoryModel)
                    showFragment(com.dormedor.corporate.view.fragment.mpos.product.ProductFragment.getInstance(data), "pos_product_fragment_tag");
            });
        }
        // Checkout: customer, payment method, payment
        chatViewModel.getCheckoutCustomerEvent().observe(this, resource -> {
            // The checkout's customer step, with the event's data.
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.user.CustomerFragment.newInstance(data), "pos_customer_fragment_tag");
        });
        // A saved order paid, all or one item ({"sales", order id, items}): the same checkout
        sharedViewModel.getCheckoutCustomerEvent().observe(this, resource -> {
            // The same customer step for a saved order being paid.
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.user.CustomerFragment.newInstance(data), "pos_customer_fragment_tag");
        });
        // On the tablet the cart stands beside the products (its back button is off there); the product screens ask for it
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> cart : java.util.Arrays.asList(sharedViewModel.getCartPaneEvent(), chatViewModel.getCartPaneEvent())) {
            // Only on a tablet, and only when the pane does not already show a SalesFragment, so a
            // repeated request does not replace the cart on screen. The phone ignores these
            // events.
            cart.observe(this, resource -> {
                if (resource != null && resource.getContentIfNotHandled() != null && tabletMode && !(getSupportFragmentManager()
                        .findFragmentById(deskBinding.mainContainer2.getId()) instanceof com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment))
                    showDetailFragment(com.dormedor.corporate.view.fragment.mpos.cart.SalesFragment.newInstance(new Object[]{"sales"}), "pos_cart_pane_fragment_tag");
            });
        }
        // A sale paid: the cart was emptied, so the cart badge and a cart on screen reload
        chatViewModel.getClearSaleEvent().observe(this, resource -> {
            // The emptied cart is announced as a cart update.
            if (resource != null && resource.getContentIfNotHandled() != null) chatViewModel.triggerCartUpdate();
        });
        // The payment method step.
        chatViewModel.getSelectPaymentEvent().observe(this, resource -> {
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.payment.SelectPaymentFragment.newInstance(data), "pos_select_payment_fragment_tag");
        });
        // The payment step.
        chatViewModel.getPaymentEvent().observe(this, resource -> {
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.payment.PaymentFragment.newInstance(data), "pos_payment_fragment_tag");
        });
        // Scanner (a product to add, or a sKash QR code to pay with)
        chatViewModel.getPosScannerEvent().observe(this, resource -> {
            // show puts the scanner up as a dialog outside main_container, so the back stack does
            // not change; its result comes back through onProductAdded.
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data != null)
                app.scanner.ScannerFragment.newInstance(data).show(getSupportFragmentManager(), "pos_scanner_fragment_tag");
        });
        sharedViewModel.getPosScannerEvent().observe(this, resource -> {
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            // From the shared view model the scanner opens only for a "Product" request.
            if (data != null && data.length > 0 && "Product".equals(data[0]))
                app.scanner.ScannerFragment.newInstance(data).show(getSupportFragmentManager(), "pos_scanner_fragment_tag");
        });
        // A scanned code (onProductAdded posts it on barcodeEvent) goes to the POS screens that wait for one
        sharedViewModel.getBarcodeEvent().observe(this, resource -> {
            // peekContent leaves the code unconsumed. It goes out as four values on both view
            // models, so whichever POS screen waits for a scan receives it.
            String code = resource == null ? null : resource.peekContent();
            if (code != null) {
                sharedViewModel.postScannedCode(code);
                sharedViewModel.postBillNumber(code);
                chatViewModel.postScannedCode(code);
                chatViewModel.postScanResult(code);
            }
        });
        // Cart changes reach the cart badge of the home and the cart screen
        sharedViewModel.getRefreshCartEvent().observe(this, resource -> {
            // The shared refresh is passed on as a cart update.
            if (resource != null && resource.getContentIfNotHandled() != null) chatViewModel.triggerCartUpdate();
        });
        chatViewModel.getCartUpdateLive().observe(this, resource -> {
            // Every cart update sets flagT to true on the shared view model, so observers of
            // either view model see the change.
            if (resource != null && resource.peekContent() != null) sharedViewModel.flagT.setValue(new common.Resource<>(Boolean.TRUE));
        });
        // The shortcut pager's page tells the category page which categories to show
        sharedViewModel.countS.observe(this, page -> chatViewModel.countS.setValue(page));
        // History: a transaction's detail (side pane on the tablet)
        sharedViewModel.getTransactionDetailEvent().observe(this, resource -> {
            // A tablet shows the tablet detail in the side pane; a phone shows the phone detail as
            // a screen.
            Object[] data = resource == null ? null : resource.getContentIfNotHandled();
            if (data == null) return;
            if (tabletMode)
                showDetailFragment(com.dormedor.corporate.view.fragment.mpos.history.TabletTransactionDetailFragment.newInstance(data), "pos_transaction_detail_fragment_tag");
            else
                showFragment(com.dormedor.corporate.view.fragment.mpos.history.TransactionDetailFragment.newInstance(data), "pos_transaction_detail_fragment_tag");
        });
        // History: the date range picker (its choice comes back through onRangeSelected)
        sharedViewModel.getDateRangeEvent().observe(this, resource -> {
            // The sheet opens with the given range; the choice comes back through onRangeSelected.
            app.pos.DateTimeEntry entry = resource == null ? null : resource.getContentIfNotHandled();
            if (entry != null)
                DateRangeSheet.newInstance(entry).show(getSupportFragmentManager(), "pos_date_range_sheet_tag");
        });
        // Reports: a period opens (or re-opens) the total sales report
        sharedViewModel.getReportEvent().observe(this, resource -> {
            // Each period opens the total sales report again, on the back stack.
            String period = resource == null ? null : resource.getContentIfNotHandled();
            if (period != null)
                showFragment(com.dormedor.corporate.view.fragment.mpos.report.ReportTotalSalesFragment.newInstance(period), "pos_report_sales_fragment_tag");
        });
    }

    /** The stored notifications are seen (all of them, or the one with this id when it is not 0); the list and badges reload. */
    private void markNotificationsSeen(int id) {
        // Example: id 12 marks only notification 12; id 0 marks every stored one.
        for (com.dormedor.corporate.helpers.corporate.models.NotificationModel notification : database.getNotifications(0)) {
            if (id != 0 && notification.getNotificationID() != id) continue;
            notification.setIsSeen(1);
            database.updateNotification(notification);
        }
        // The two marks make the list and the badges reload.
        dashboardViewModel.markSuccess();
        dashboardViewModel.markErrorFlag();
    }

    void observeWmsNavigation() {
        // The warehouse sync clears "wms_sync_status" when its chain ends
        preferences.PrefsManager wmsPrefs = preferences.PrefsManager.getInstance(this);
        // When "wms_sync_status" changes to false the run is over. If a sync was asked for
        // meanwhile, it starts now. The flags are touched on the main thread only.
        wmsPrefs.setChangeListener(key -> {
            if ("wms_sync_status".equals(key) && !wmsPrefs.getBoolean(key)) runOnUiThread(() -> {
                wmsSyncRunning = false;
                if (wmsSyncAgain) {
                    wmsSyncAgain = false;
                    startWmsSync();
                }
            });
        });
        // Transfers: within a location (TWL), between locations (TBL), waybill (WB), a transfer's info
        sharedViewModel.getWmsTwlTransferEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // A transfer within one location opens its detail.
            if (data != null) showFragment(app.ui.transfer.TransferDetailFragment.newInstance(data), "wms_twl_fragment_tag");
        });
        sharedViewModel.getWmsTblTransferEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            // data[0] must be the transfer's OrderBundle; its document number becomes the tab
            // screen's title.
            app.stock.model.OrderBundle transfer = (app.stock.model.OrderBundle) data[0];
            showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.TBL, transfer.getOrder().getDocumentNumber(), transfer), "wms_tbl_fragment_tag");
        });
        sharedViewModel.getWmsWbTransferEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // The waybill opens its tabbed screen.
            if (data != null) showFragment(app.ui2.TabbedFragment.newInstance(data), "wms_wb_fragment_tag");
        });
        sharedViewModel.getWmsTransferItemEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // A transfer's info screen.
            if (data != null) showFragment(transfer.ui.TransferInfoFragment.newInstance(data), "wms_transfer_info_fragment_tag");
        });
        // Transfer items between locations: source -> products -> quantities -> destination
        sharedViewModel.getWmsSelectLocationEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // The assignment inside the call stores the source, so it is saved with the instance
            // state and reused once the move is done.
            if (data != null) showFragment(transfer.ui.TransferSelectProductFragment.newInstance(wmsMoveSource = data), "wms_select_product_fragment_tag");
        });
        // The move was accepted: its screens close and the source's stock is read again, with nothing selected
        sharedViewModel.getWmsTransferDoneEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() == null) return;
            // Pops back to and including the product selection, so the selected-products and
            // destination screens go with it.
            getSupportFragmentManager().popBackStackImmediate("wms_select_product_fragment_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The product selection reopens with the stored source, so its stock is read again
            // with nothing selected. With no source stored, the pop is all that happens.
            if (wmsMoveSource != null) showFragment(transfer.ui.TransferSelectProductFragment.newInstance(wmsMoveSource), "wms_select_product_fragment_tag");
        });
        sharedViewModel.getWmsSubmitSelectionEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            // From the product selection, the selected products open with data[0], data[2],
            // data[3] and data[4]; from any other screen the destination picker opens with data
            // unchanged.
            if (getCurrentFragment() instanceof transfer.ui.TransferSelectProductFragment) {
                showFragment(transfer.ui.TransferSelectedProductFragment.newInstance(new Object[]{data[0], data[2], data[3], data[4]}), "wms_selected_product_fragment_tag");
            } else {
                showFragment(transfer.ui.TransferLocationFragment.newInstance(data), "wms_location_to_fragment_tag");
            }
        });
        // Orders: a package's items, a destruction order's info, a document's item tabs by its type
        sharedViewModel.getWmsItemsScreenEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // A package's items with the event's data.
            if (data != null) showFragment(app.salesorder.SalesOrderItemsFragment.newInstance(data), "wms_package_items_fragment_tag");
        });
        sharedViewModel.getWmsOrderDetailEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            // Order types "so" and "sr" in any case open the sales order info; any other type
            // opens the destruction order info.
            String type = ((app.stock.model.OrderBundle) data[0]).getOrder().getOrderType();
            if ("so".equalsIgnoreCase(type) || "sr".equalsIgnoreCase(type)) showFragment(app.salesorder.SalesOrderInfoFragment.newInstance(data), "wms_sales_order_info_fragment_tag");
            else showFragment(app.warehouse.ui.DestructionOrderInfoFragment.newInstance(data), "wms_order_info_fragment_tag");
        });
        sharedViewModel.getWmsOrderItemsEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            app.stock.model.OrderBundle document = (app.stock.model.OrderBundle) data[0];
            // "pst" opens the counting tabs titled with the document number; "so" and "sr" open
            // their own screens; any other type opens the transfer items.
            String type = document.getOrder().getOrderType();
            if ("pst".equalsIgnoreCase(type)) {
                showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.STOCK_ITEMS, document.getOrder().getDocumentNumber(), document), "wms_stock_items_fragment_tag");
            } else if ("so".equalsIgnoreCase(type)) {
                showFragment(app.salesorder.TransferFragment.newInstance(data), "wms_sales_order_fragment_tag");
            } else if ("sr".equalsIgnoreCase(type)) {
                showFragment(app.salesreturn.grn.WmsTransferFragment.newInstance(data), "wms_sales_return_fragment_tag");
            } else {
                showFragment(app.warehouse.ui.TransferItemFragment.newInstance(data), "wms_order_items_fragment_tag");
            }
        });
        // The waybill and sales-return screens post these on viewmodel.ChatViewModel, the others on the shared one
        for (androidx.lifecycle.LiveData<common.Resource<Object[]>> page : java.util.Arrays.asList(sharedViewModel.getWmsPageEvent(), chatViewModel.getWmsPageEvent())) {
            // Both page events open the waybill detail under one tag.
            page.observe(this, resource -> {
                Object[] data = resource.getContentIfNotHandled();
                if (data != null) showFragment(app.ui2.TransferWbDetailFragment.newInstance(data), "wms_page_fragment_tag");
            });
        }
        // The prototype orders' item summary: "View document" of a received / stored order, a picked / packed order done
        sharedViewModel.getPickUpOrder().observe(this, resource -> {
            app.warehouse.data.PickUpOrderRef order = resource.getContentIfNotHandled();
            // A received or stored order's summary.
            if (order != null) showFragment(warehouse.ItemInfoFragment.newInstance(order), "wms_item_info_fragment_tag");
        });
        sharedViewModel.getPutAwayDoneEvent().observe(this, resource -> {
            // Each done event builds a new order around a new prototype line for its summary.
            if (resource.getContentIfNotHandled() != null) showFragment(warehouse.items.ItemInfoFragment.newInstance(new app.warehouse.data.PickUpOrderModel(0, wmsPrototypeLine())), "wms_order_summary_fragment_tag");
        });
        sharedViewModel.getWmsPackedEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null) showFragment(warehouse.items.ItemInfoFragment.newInstance(new app.warehouse.data.PickUpOrderModel(1, wmsPrototypeLine())), "wms_order_summary_fragment_tag");
        });
        // A post changed the server's documents: sync them again
        for (androidx.lifecycle.LiveData<common.Resource<Boolean>> sync : java.util.Arrays.asList(sharedViewModel.getWmsSyncEvent(), chatViewModel.getWmsSyncEvent())) {
            // Every sync request goes through startWmsSync, which queues it when a run is under
            // way.
            sync.observe(this, resource -> {
                if (resource.getContentIfNotHandled() != null) startWmsSync();
            });
        }
        chatViewModel.getWmsBackEvent().observe(this, resource -> {
            // Back from the waybill and sales-return screens.
            if (resource.getContentIfNotHandled() != null) goBack();
        });
        // The waybill screen's camera: the scanned code filters its items as its search text does
        chatViewModel.getWmsScannerEvent().observe(this, resource -> {
            if (resource.getContentIfNotHandled() == null) return;
            // A scanned code becomes the search query on the same view model WmsTabsFragment posts
            // to, so the pages filter by it as by typed text. A null code leaves the filter as it
            // is.
            scanner.ActionBottomSheet sheet = scanner.ActionBottomSheet.newInstance();
            sheet.setListener(code -> {
                if (code != null) bookingFormViewModel.setSearchQuery(code);
            });
            sheet.show(getSupportFragmentManager(), "wms_scanner_sheet_tag");
        });
        // The "WarehouseTransfer" notification: sync, then the transfers
        sharedViewModel.getWarehouseTransferPrepareEvent().observe(this, resource -> {
            // The notification's first step starts the warehouse sync.
            if (resource.getContentIfNotHandled() != null) startWmsSync();
        });
        sharedViewModel.getWarehouseTransferEvent().observe(this, resource -> {
            // The second step opens the transfers list with the incomplete transfers title.
            if (resource.getContentIfNotHandled() != null)
                showFragment(app.wms.WmsTabsFragment.newInstance(app.wms.WmsTabsFragment.TRANSFERS, getString(R.string.wms_transfer_incomplete), null), "wms_transfers_fragment_tag");
        });
    }

    /** The source location of the move between locations under way (kept across a recreation): its stock is shown again once the move is done. */
    Object[] wmsMoveSource;

    /** A warehouse sync is under way; one asked for meanwhile runs when it has ended. */
    boolean wmsSyncRunning, wmsSyncAgain;

    /**
     * Binds SyncServiceWms and runs its sync (headers, lines, employees, packages, locations, package types),
     * one at a time: a second would clear the lists the first one's save thread still reads.
     */
    void startWmsSync() {
        // A request during a run only sets the rerun flag, so any number of requests in that time
        // gives one more run. Example: a run is going and two requests come in; both set the flag,
        // and one run follows the end.
        if (wmsSyncRunning) {
            wmsSyncAgain = true;
            return;
        }
        wmsSyncRunning = true;
        // The binding is only a way to call startSync; the connection releases itself once the
        // call is made.
        bindService(new Intent(this, com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms.LocalBinder)) return;
                ((com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms.LocalBinder) service).getService().startSync(MainView.this);
                unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    void observeCollectionsNavigation() {
        // A customer's statement (the tag SelectPaymentMethod pops back past once a payment is posted), its info,
        // age buckets, allocated invoices and the invoices to exclude from a payment
        sharedViewModel.getCollectionsInvoicesEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            if (data == null) return;
            // "view_customer_invoices" gets the fixed statement tag; every other kind gets
            // "collections_" plus its own text plus "_fragment_tag".
            String tag = "view_customer_invoices".equals(data[0]) ? "statement_details_fragment_tag" : "collections_" + data[0] + "_fragment_tag";
            showFragment(com.dormedor.corporate.view.fragment.collections.InvoiceDetailsView.newInstance(data), tag);
        });
        sharedViewModel.getCollectionsPaymentAmountEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // The amount step with the event's data.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.collections.SelectPaymentAmount.newInstance(data), "collections_payment_amount_fragment_tag");
        });
        sharedViewModel.getCollectionsPaymentMethodEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // The method step takes the AmountModel in data[0].
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.collections.SelectPaymentMethod.newInstance((com.dormedor.corporate.helpers.collections.models.payment.AmountModel) data[0]), "collections_payment_method_fragment_tag");
        });
        // The receipt goes to the app's own files directory, which needs no storage permission
        sharedViewModel.getCollectionsReceiptRequestEvent().observe(this, resource -> {
            // The download is allowed at once, because no permission needs asking.
            if (resource.getContentIfNotHandled() != null) sharedViewModel.postReceiptDownload(true);
        });
    }

    void observeSurveyNavigation() {
        // A "Survey" notification opens the list; a survey of the list opens its page
        sharedViewModel.getSurveysEvent().observe(this, resource -> {
            // The survey list from a notification.
            if (resource.getContentIfNotHandled() != null)
                showFragment(com.dormedor.corporate.view.fragment.survey.SurveyParentFragment.newInstance(), "survey_fragment_tag");
        });
        sharedViewModel.getSurveyPageEvent().observe(this, resource -> {
            Object[] data = resource.getContentIfNotHandled();
            // A survey's page with the event's data.
            if (data != null) showFragment(com.dormedor.corporate.view.fragment.survey.WebViewFragment.newInstance(data), "survey_webview_fragment_tag");
        });
        // The pending tab's list, each time it loads, sets the drawer's Surveys badge (setupDrawer only counts at login)
        sharedViewModel.getSurveyCountEvent().observe(this, resource -> {
            Integer pending = resource.getContentIfNotHandled();
            if (pending == null) return;
            // The generation moves on, so a login-time count still loading cannot overwrite this
            // one. LiveData delivers only once the activity is started, after onCreate has built
            // moduleAdapter.
            surveyBadgeGeneration++;
            moduleAdapter.setBadgeCount(pending);
        });
    }

    //    ============================================= Push notifications =====================================================

    /**
     * A tap on a push notification starts the shell with the FCM data as "data_map".
     */
    void handleIntent(Intent intent) {
        // Only an intent holding the data map is routed.
        if (intent == null || !intent.hasExtra(Constant.DATA_MAP)) {
            return;
        }
        Map<String, String> data = parseDataMap(intent.getStringExtra(Constant.DATA_MAP));
        // Removing the extra means handling the same intent again routes nothing.
        intent.removeExtra(Constant.DATA_MAP);
        int id = 0;
        try {
            // A missing or non-numeric id leaves 0; parseInt throws on null and on text, and both
            // are caught.
            id = Integer.parseInt(data.get("NotificationDataID"));
        } catch (Exception e) {
            // no target id in the message
        }
        int functionId = -1;
        try {
            // A missing function id leaves -1, which routeNotification reads as a push.
            functionId = Integer.parseInt(data.get("NotificationFunctionID"));
        } catch (Exception e) {
            // no function id in the message
        }
        // Example: {type=Course, NotificationDataID=7} gives id 7 and function -1, so course 7
        // opens.
        routeNotification(data.get("type"), id, functionId);
    }

    /**
     * Reads back the string DateUtils.mapToString made of the FCM data ("{key=value, ...}").
     */
    static Map<String, String> parseDataMap(String text) {
        Map<String, String> map = new HashMap<>();
        // null gives an empty map, so every later get returns null.
        if (text == null) {
            return map;
        }
        String body = text.trim();
        if (body.startsWith("{") && body.endsWith("}")) {
            body = body.substring(1, body.length() - 1);
        }
        // A value may hold ", " itself, so a pair starts only where a key and "=" follow
        for (String pair : body.split(", (?=[A-Za-z_]+=)")) {
            int index = pair.indexOf('=');
            // A pair with no "=" or an empty key is skipped. A key that appears twice keeps its
            // later value.
            if (index > 0) {
                map.put(pair.substring(0, index).trim(), pair.substring(index + 1));
            }
        }
        return map;
    }

    /**
     * Opens the screen a notification of the given type points at, as the notification list does
     * (CorporateNotificationView). id is the course, lesson or slide id where the type has one.
     */
    public void routeNotification(String type, int id, int functionId) {
        // Function 5 (chat actions) opens the actions list, or the chats for a chat type, and nothing else
        if (functionId == 5 || Constant.NOTIFICATION_TYPE_ACTION.equalsIgnoreCase(type)) {
            // With function 5 any other type opens nothing. Example: function 5 with a course type
            // returns here without opening the course.
            if (type == null || type.equals("") || Constant.NOTIFICATION_TYPE_ACTION.equalsIgnoreCase(type)) {
                sharedViewModel.openActions(new Object[]{"ACTION"});
            } else if (Constant.NOTIFICATION_TYPE_CHAT.equalsIgnoreCase(type)) {
                sharedViewModel.openChats(new Object[]{getString(R.string.chats_title)});
            }
            return;
        }
        if (Constant.NOTIFICATION_TYPE_COURSE.equalsIgnoreCase(type)) {
            // The course of this id, if stored.
            openCourseById(id);
        } else if (Constant.NOTIFICATION_TYPE_LESSON.equalsIgnoreCase(type) || Constant.NOTIFICATION_TYPE_SLIDE.equalsIgnoreCase(type)) {
            // A lesson or slide opens the course of the first lesson found for the id.
            ArrayList<Lesson> lessons = new ELearningDbHelper(this).getLessons(id, true);
            if (lessons.size() > 0) {
                openCourseById(lessons.get(0).getCourseId());
            } else {
                showMessage("No data found. Synchronization required.");
            }
        } else if (Constant.NOTIFICATION_TYPE_CHAT.equalsIgnoreCase(type)) {
            // A chat type opens the chats.
            sharedViewModel.openChats(new Object[]{getString(R.string.chats_title)});
        } else if (Constant.NOTIFICATION_TYPE_EVENT.equalsIgnoreCase(type)) {
            // An event type opens the events list.
            sharedViewModel.openEvents(new Object[]{});
        } else if (Constant.NOTIFICATION_TYPE_ASSIGNED_TRAINEES.equalsIgnoreCase(type)) {
            // Feature 32 on: the training assignment screen; off or unknown: the trainees list
            ArrayList<FeaturesModel> featuresModels = database.getFunctionsByFunctionId(Constant.FEATURE_ACTIONS);
            if (featuresModels.size() > 0 && featuresModels.get(0).isFeatureStatus()) {
                sharedViewModel.openTrainingAssignment(new Object[]{});
            } else {
                sharedViewModel.openAssignedTrainees(new Object[]{});
            }
        } else if (Constant.NOTIFICATION_TYPE_WAREHOUSE_TRANSFER.equalsIgnoreCase(type)) {
            // The sync starts before the list opens.
            sharedViewModel.prepareWarehouseTransfer();
            sharedViewModel.openWarehouseTransfer();
        } else if (Constant.NOTIFICATION_TYPE_GENERIC.equals(type)) {
            // The generic type is compared case-sensitively, unlike the others.
            sharedViewModel.openGenericNotification();
        }
        // Checked apart from the chain above, so a survey function id opens the survey list even
        // when the type already opened something.
        if (Constant.NOTIFICATION_TYPE_SURVEY.equalsIgnoreCase(type) || functionId == Constant.MODULE_SURVEY) {
            sharedViewModel.openSurveys();
        }
        // A push carries no function id (-1), so its type alone opens the shifts
        if (Constant.NOTIFICATION_TYPE_SHIFT.equalsIgnoreCase(type) && (functionId == Constant.MODULE_HRM || functionId == -1)) {
            sharedViewModel.openShifts();
        }
    }

    private void openCourseById(int id) {
        // The first stored course with the id opens; none means a sync is needed.
        ArrayList courses = new ELearningDbHelper(this).getCourses(id, "");
        if (courses.size() > 0) {
            sharedViewModel.openCourse(new Object[]{courses.get(0)});
        } else {
            showMessage("No data found. Synchronization required.");
        }
    }

    //    ============================================= Picker hosts =====================================================

    /**
     * The file picker answers the activity (request code 3); the receiving issue sheet that
     * started it (tag "ActionBottomDialog") takes the chosen photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 goes on, and only to a sheet under that tag that is an
        // app.receive.ActionBottomDialog.
        Fragment sheet = getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        if (requestCode == 3 && sheet instanceof app.receive.ActionBottomDialog)
            sheet.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scanner result (ScannerFragment): handed to the screen that opened the scanner through the
     * shared view model.
     */
    @Override
    public void onProductAdded(String barcode) {
        // The observer of barcodeEvent in observePosNavigation hands the code on to the waiting
        // screens.
        sharedViewModel.postBarcode(barcode);
    }

    /**
     * Place picked (RatingFlow).
     */
    @Override
    public void onPlaceSelected(AddressModel address) {
        // The place goes to the screen through the shared view model.
        sharedViewModel.postContact(address);
    }

    /**
     * Date range picked (DateRangeSheet and PrinterService share this callback).
     */
    @Override
    public void onRangeSelected(DateTimeEntry entry) {
        // Both the sheet and the printer service land here, and the range goes out through the
        // shared view model.
        sharedViewModel.postMessageModel(entry);
    }
}
