package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Bookmark;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.corporate.CorporateGenericScreenView;
import com.dormedor.corporate.view.fragment.corporate.CorporateNotificationView;
import com.dormedor.corporate.view.fragment.corporate.ProfileParentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.browser.BrowserFragment;
import app.calendar2.CalendarFilterFragment;
import app.calendar2.EventDetailFragment;
import app.calendar2.EventsFragment;
import attendance.viewmodel.ChatViewModel;
import filters.EventFilterUtils;

/** B1 home feed, A5 quick actions, B5 profile, B6 calendar, B7 admin portal with bookmarks. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScreensTest extends ShellTestSupport {

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /** B1 + A5: after the sync the home feed shows the server's slots; the bell item opens the list. */
    @Test
    public void homeShowsTheSyncedFeedAndTheNotificationsQuickAction() throws Exception {
        MainView shell = startShellFromLogin();
        await("sync finished", () -> database.countAppSlots() > 0 && !prefs.getBoolean("sync_status"));
        CorporateGenericScreenView home = (CorporateGenericScreenView) current(shell);
        RecyclerView feed = home.getView().findViewById(R.id.news_feed_recycler);
        await("feed items", () -> feed.getAdapter().getItemCount() > 0);

        RecyclerView actions = home.getWidgetsRecyclerView();
        // the first home shows the synced features' actions (time clock, leave, actions) before notifications
        await("quick actions", () -> actions.getAdapter() != null && actions.getAdapter().getItemCount() == 4);
        layout(actions);
        // the unread count's badge is dark enough for its white figure
        View unread = actions.getChildAt(actions.getChildCount() - 1).findViewById(R.id.notification_count);
        assertEquals(shell.getColor(R.color.colorPrimary), ((android.graphics.drawable.GradientDrawable) unread.getBackground()).getColor().getDefaultColor());
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        assertTrue(current(shell) instanceof CorporateNotificationView);

        // back home with the synced features: the leave action's popup closes with the close icon its code names by number
        shell.openModule(Constant.MODULE_HOME);
        RecyclerView again = ((CorporateGenericScreenView) current(shell)).getWidgetsRecyclerView();
        await("the leave action", () -> again.getAdapter().getItemCount() == 4);
        layout(again);
        again.getChildAt(1).performClick();
        idle();
        android.widget.ImageView close = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.toolbar_elearning_notification);
        assertEquals(R.drawable.ic_close, shadowOf(close.getDrawable()).getCreatedFromResId());
    }

    /** B1: a home screen with no rows in the local store (not synced yet) opens under its own name. */
    @Test
    public void screenWithoutStoredRowsOpensUnderItsName() throws Exception {
        MainView shell = startShellFromLogin();
        shell.openFeature(new FeaturesModel(77, Constant.MODULE_HOME, "Offers", true, 3));
        CorporateGenericScreenView screen = (CorporateGenericScreenView) current(shell);
        assertEquals("Offers", ((TextView) screen.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
    }

    /** B1: a screen opened from Home comes back as that screen when the shell is recreated, its back arrow still going back. */
    @Test
    public void openedScreenSurvivesARecreation() throws Exception {
        MainView shell = startShellFromLogin();
        shell.openFeature(new FeaturesModel(77, Constant.MODULE_HOME, "Offers", true, 3));
        controller.recreate();
        CorporateGenericScreenView screen = (CorporateGenericScreenView) current(controller.get());
        assertEquals("Offers", ((TextView) screen.getView().findViewById(R.id.toolbar_elearning_title)).getText().toString());
        assertEquals(R.drawable.back, shadowOf(((android.widget.ImageView) screen.getView().findViewById(R.id.toolbar_elearning_back)).getDrawable()).getCreatedFromResId());
    }

    /** B5, error path: without an active stored user the profile row says a sync is needed. */
    @Test
    public void ownProfileAsksForASyncWithoutTheUser() throws Exception {
        for (com.google.gson.JsonObject u : server.store().rows("corporate.users")) {
            if (u.get("UserID").getAsInt() == 5) u.addProperty("status", 0);
        }
        MainView shell = startShellFromLogin();
        shell.findViewById(R.id.main_header_layout).performClick();
        assertEquals(View.VISIBLE, shell.findViewById(R.id.user_switch_layout).getVisibility());
        shell.findViewById(R.id.switch_user_title).performClick();
        idle();
        assertEquals(shell.getString(R.string.no_data_sync_required), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(current(shell) instanceof CorporateGenericScreenView);
    }

    /** B5: once the sync has stored the user, the drawer's profile row opens the own profile with her professional data. */
    @Test
    public void ownProfileOpensFromTheDrawerWithTheSyncedUser() throws Exception {
        MainView shell = startShellFromLogin();
        await("user stored", () -> !database.getActiveUsers(5).isEmpty());
        await("her professional record and her manager stored", () -> "Employee".equals(database.getActiveUsers(5).get(0).getRole()) && !database.getActiveUsers(6).isEmpty());
        shell.findViewById(R.id.main_header_layout).performClick();
        shell.findViewById(R.id.switch_user_title).performClick();
        ProfileParentView profile = (ProfileParentView) current(shell);
        assertEquals("Ms Eleni Papadopoulou", ((TextView) profile.getView().findViewById(R.id.user_name)).getText().toString());
        // the professional tab: her role, department and line manager (user 6)
        profile.getView().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        idle();
        View professional = profile.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.dormedor.corporate.view.fragment.corporate.ProfileProfessionalView).findFirst().get().requireView();
        assertEquals("Employee", ((TextView) professional.findViewById(R.id.profile_role)).getText().toString());
        assertEquals("Sales", ((TextView) professional.findViewById(R.id.profile_department)).getText().toString());
        assertEquals("Nikos", ((TextView) professional.findViewById(R.id.profile_manager)).getText().toString());
    }

    /** Opens Home's Calendar row on the shell. */
    private static void openCalendar(MainView shell) {
        FeaturesModel calendar = new FeaturesModel(2, Constant.MODULE_HOME, "Calendar", true, 2);
        calendar.setType(Constant.SCREEN_TYPE_CALENDER);
        calendar.setScreenDataStatus(1);
        shell.openFeature(calendar);
    }

    /** B6: a calendar screen opens the events; detail and filter open through the shared view model. */
    @Test
    public void calendarScreenOpensEventsDetailAndFilter() throws Exception {
        // the types come "Holiday" (2), "Meeting" (1): a type's row is not its id
        com.google.gson.JsonArray seeded = server.store().table("corporate.eventTypes");
        seeded.add(seeded.remove(0));
        MainView shell = startShellFromLogin();
        openCalendar(shell);
        assertTrue(current(shell) instanceof EventsFragment);
        // the month's seeded events show below the calendar (a list of no height shows none)
        RecyclerView month = current(shell).getView().findViewById(R.id.rv_events);
        await("the month's events shown", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return month.getAdapter().getItemCount() > 0 && month.getHeight() > 0;
        });
        // the filter icon opens the filter, whose date fields say what they are for
        current(shell).getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        assertEquals(shell.getString(R.string.startdate), ((TextView) current(shell).getView().findViewById(R.id.tv_start_date)).getText().toString());
        // a chosen type: the list that comes back shows that type only, and the filter opens again on it
        app.ui.binding.CalendarFilterBinding types = ((CalendarFilterFragment) current(shell)).getBinding();
        assertEquals("Meeting", types.eventTypeSpinner.spinner.getItemAtPosition(2));
        types.eventTypeSpinner.spinner.setSelection(2);
        types.applyButton.performClick();
        RecyclerView shown = current(shell).getView().findViewById(R.id.rv_events);
        await("the meetings only", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shown.getAdapter().getItemCount() == 1;
        });
        current(shell).getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        assertEquals("Meeting", ((CalendarFilterFragment) current(shell)).getBinding().eventTypeSpinner.spinner.getSelectedItem());

        EventResponseModel.Event event = new com.google.gson.Gson().fromJson(
                "{\"Name\":\"Quarterly review\",\"CalendarEventTypeID\":1,\"From\":\"2024-06-10\",\"To\":\"2024-06-10\",\"LocationIDs\":\"1\",\"IsForApp\":1}",
                EventResponseModel.Event.class);
        ChatViewModel events = new ViewModelProvider(shell).get(ChatViewModel.class);
        events.openEventDetails(new Object[]{event});
        assertTrue(current(shell) instanceof EventDetailFragment);

        // the filter keeps events of the chosen type and location only
        CalenderFilter filter = new CalenderFilter();
        filter.eventType = 2L;
        AtomicReference<ArrayList<EventResponseModel.Event>> kept = new AtomicReference<>();
        ArrayList<EventResponseModel.Event> list = new ArrayList<>();
        list.add(event);
        EventFilterUtils.filterEvents(list, filter, (count, result) -> kept.set(result));
        await("filter", () -> kept.get() != null);
        assertTrue(kept.get().isEmpty());
    }

    /** B6: the shell recreated with the filter open comes back on the calendar's events, whose filter applies again. */
    @Test
    public void calendarFilterOpenSurvivesARecreation() throws Exception {
        MainView shell = startShellFromLogin();
        openCalendar(shell);
        current(shell).getView().findViewById(R.id.toolbar_elearning_notification).performClick();
        assertTrue(current(shell) instanceof CalendarFilterFragment);
        controller.recreate();
        MainView again = controller.get();
        idle();
        assertTrue(current(again) instanceof EventsFragment);
        View events = current(again).getView();
        assertEquals("Calendar", ((TextView) events.findViewById(R.id.toolbar_elearning_title)).getText().toString());
        RecyclerView month = events.findViewById(R.id.rv_events);
        await("the month's events", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return month.getAdapter().getItemCount() == 2;
        });
        events.findViewById(R.id.toolbar_elearning_notification).performClick();
        ((CalendarFilterFragment) current(again)).getBinding().applyButton.performClick();
        idle();
        assertTrue(current(again) instanceof EventsFragment);
    }

    /** B6: after a search, tapping the one row left opens that row's event. */
    @Test
    public void calendarSearchOpensTheSearchedRow() throws Exception {
        MainView shell = startShellFromLogin();
        openCalendar(shell);
        RecyclerView month = current(shell).getView().findViewById(R.id.rv_events);
        await("the month's events", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return month.getAdapter().getItemCount() == 2;
        });
        // "Store closed" (in two days) sorts after today's briefing
        ((TextView) current(shell).getView().findViewById(R.id.toolbar_elearning_search_et)).setText("store");
        await("the one row left", () -> month.getAdapter().getItemCount() == 1);
        layout(month);
        month.getChildAt(0).performClick();
        EventDetailFragment detail = (EventDetailFragment) current(shell);
        assertEquals("Store closed", ((TextView) detail.getView().findViewById(R.id.eventName)).getText().toString());
    }

    /** B7: the admin module opens the portal; a stored bookmark appears in the drawer and opens its page. */
    @Test
    public void adminPortalAndBookmarks() throws Exception {
        MainView shell = startShellFromLogin();
        shell.openModule(Constant.MODULE_ADMIN);
        assertTrue(current(shell) instanceof BrowserFragment);

        Bookmark bookmark = new Bookmark();
        bookmark.setIdentifier("https://portal.company.example/reports");
        bookmark.setName("Reports");
        bookmark.setModuleID(Constant.MODULE_ADMIN);
        database.insertBookmark(bookmark);
        new ViewModelProvider(shell).get(ChatViewModel.class).onBookmarkChanged();
        idle();
        RecyclerView drawerList = shell.findViewById(R.id.feature_recycler);
        assertEquals(1, drawerList.getAdapter().getItemCount());
        layout(drawerList);
        drawerList.getChildAt(0).findViewById(R.id.item_nav_feature_view_group).performClick();
        BrowserFragment page = (BrowserFragment) current(shell);
        WebView web = page.getView().findViewById(R.id.webview);
        assertEquals("https://portal.company.example/reports", shadowOf(web).getLastLoadedUrl());
        // the bookmarked page's remove confirmation: its button says what it does
        page.toggleBookmark();
        idle();
        View sheet = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager().getFragments().get(0)).requireDialog().findViewById(R.id.actionTitle);
        assertEquals("Remove bookmark", ((TextView) sheet).getText().toString());
    }
}
