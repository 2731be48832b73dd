/*
 * Drives push notifications from receipt to their effects. push builds a data-only RemoteMessage,
 * has a set-up FirebaseNotification service post it, and returns the newest notification from the
 * shadow NotificationManager. The tests read the PendingIntents Robolectric saved for the tap and
 * the actions. They then start the shell from them or hand them to the action receiver, and check
 * the screen, toasts and the server's stored rows. The last two tests open the notification list
 * through the shell's view model and check that seen state reaches both the server and the drawer
 * badge.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormedor.corporate.common.broadcasts.NotificationActionReceiver;
import com.dormedor.corporate.helpers.corporate.firebase.FirebaseNotification;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.corporate.CorporateGenericScreenView;
import com.dormedor.corporate.view.fragment.corporate.CorporateNotificationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

/** A6 push notification to MainView, A7 accept from the shade, B2 the notification list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationTest extends ShellTestSupport {

    /**
     * Arguments alternate key and value, as in push("title", "Hello", "type", "Generic"), and an
     * odd count throws on the last key.
     */
    private Notification push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(FirebaseNotification.class).showNotification(message.build());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Takes the last one posted, so earlier pushes in the same test do not interfere. An empty
        // list throws here, which means showNotification posted nothing.
        return all.get(all.size() - 1);
    }

    /** A6: tapping a "Generic" push starts the shell on the notification list. */
    @Test
    public void genericPushOpensTheNotificationList() throws Exception {
        Notification notification = push("title", "Hello", "body", "Shift changed", "type", "Generic", "NotificationID", "7");
        // getSavedIntent returns the intent the PendingIntent was built from, so the tap can be
        // inspected and replayed without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainView.class.getName(), tap.getComponent().getClassName());
        // The push data travels as a single string extra, and the check only needs the type to
        // appear in it.
        assertTrue(tap.getStringExtra(Constant.DATA_MAP).contains("Generic"));

        // Starting from the tap's intent lets the shell route by that extra, and a Generic type
        // lands on the notification list.
        MainView shell = startShell(tap);
        assertTrue(current(shell) instanceof CorporateNotificationView);
    }

    /** Error path: a course push whose course is not synced yet stays on home and says so. */
    @Test
    public void pushForAnUnsyncedCourseAsksForASync() throws Exception {
        // The id given has no stored course, so the shell stays on home and shows the sync toast
        // instead of opening a course.
        Notification notification = push("title", "New course", "type", "Course", "NotificationDataID", "999");
        MainView shell = startShell(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(current(shell) instanceof CorporateGenericScreenView);
        assertEquals("No data found. Synchronization required.", ShadowToast.getTextOfLatestToast());
    }

    /** A7: an actionable push carries accept and reject; accept reaches the server. */
    @Test
    public void acceptFromTheShadeIsSentToTheServer() throws Exception {
        Notification notification = push("title", "Approve leave?", "type", "Action", "ActionID", "3", "NotificationID", "8");
        // Two actions are expected. Index 0 is treated as accept, which the next assertion
        // confirms through its action string.
        assertEquals(2, notification.actions.length);
        Intent accept = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(Constant.ACCEPT, accept.getAction());

        // Calling onReceive directly delivers the broadcast as a tap in the shade would. The
        // answer reaches the server later, hence the wait on its table.
        new NotificationActionReceiver().onReceive(context, accept);
        await("actionable answer", () -> !server.store().rows("hrm.actionResponses").isEmpty());
        JsonObject row = server.store().rows("hrm.actionResponses").get(0);
        // ActionID echoes the push's "3", and ActionPerformed 1 is the value an accept stores.
        assertEquals(3, row.get("ActionID").getAsInt());
        assertEquals(1, row.get("ActionPerformed").getAsInt());
    }

    /** B2: the list opens from the bell, a tap marks the notification read on the server and on the device. */
    @Test
    public void tappedNotificationIsMarkedRead() throws Exception {
        MainView shell = startShellFromLogin();
        // The list is opened only after the login sync has stored notifications, or it would open
        // empty.
        await("notifications synced", () -> database.countNotifications() > 0);
        new androidx.lifecycle.ViewModelProvider(shell).get(attendance.viewmodel.ChatViewModel.class).openNotifications();
        CorporateNotificationView list = (CorporateNotificationView) current(shell);
        // The recycler and its items can appear after the fragment does, so the view lookup is
        // repeated inside the wait.
        await("list filled", () -> list.getView().findViewById(com.dormedor.corporate.acc_13.app_1.R.id.corporate_notification_recycler) != null
                && ((androidx.recyclerview.widget.RecyclerView) list.getView().findViewById(com.dormedor.corporate.acc_13.app_1.R.id.corporate_notification_recycler)).getAdapter().getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView recycler = list.getView().findViewById(com.dormedor.corporate.acc_13.app_1.R.id.corporate_notification_recycler);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout at 1000 by 2000 attaches rows so
        // getChildAt(0) exists to be clicked.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.getChildAt(0).performClick();
        // The server row is fetched once and then polled, so the wait can only pass if the store
        // updates this same JsonObject in place. Row 0 is taken to be the tapped notification.
        JsonObject row = server.store().rows("corporate.notifications").get(0);
        await("seen on the server", () -> row.has("IsSeen") && row.get("IsSeen").getAsInt() == 1);
        // and here: the stored notification is seen and the drawer's badge goes
        await("seen here", () -> database.countUnseenNotifications() == 0);
        // The badge must be GONE once the unseen count reads zero.
        assertEquals(android.view.View.GONE, shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.drawer_notification_count).getVisibility());
    }
    /** B2: "mark all read" marks the stored notifications seen and clears the drawer's badge. */
    @Test
    public void markAllReadClearsTheBadge() throws Exception {
        MainView shell = startShellFromLogin();
        // At least one unseen notification is needed, or the badge wait below would never pass and
        // clearing it would prove nothing.
        await("notifications synced", () -> database.countUnseenNotifications() > 0);
        android.widget.TextView badge = shell.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.drawer_notification_count);
        await("the badge", () -> badge.getVisibility() == android.view.View.VISIBLE);
        new androidx.lifecycle.ViewModelProvider(shell).get(attendance.viewmodel.ChatViewModel.class).openNotifications();
        // On this screen the toolbar's second title view is the mark-all-read control.
        current(shell).requireView().findViewById(com.dormedor.corporate.acc_13.app_1.R.id.toolbar_elearning_title2).performClick();
        await("all seen", () -> database.countUnseenNotifications() == 0);
        // No idle runs between the database wait and this check, so the badge must already be
        // hidden when the count reaches zero.
        assertEquals(android.view.View.GONE, badge.getVisibility());
    }
}
