package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormedor.corporate.helpers.corporate.syncservice.SyncServiceCorporate;
import com.dormedor.corporate.helpers.corporate.utility.fusedlocationservice.LocationUpdatesService;
import com.dormedor.corporate.helpers.hrm.syncservice.SyncServiceHrm;
import com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.lorderel.LordeRel;
import preferences.PrefsManager;

/** A8 the corporate sync, A9 the location service, and the HR and warehouse syncs' service lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncTest extends ShellTestSupport {

    /** A8: one run stores user, screens, slots, notifications and locations, and registers the device. */
    @Test
    public void syncStoresTheCorporateData() throws Exception {
        SyncServiceCorporate service = Robolectric.setupService(SyncServiceCorporate.class);
        service.startSync(context);
        await("sync finished", () -> !prefs.getBoolean("sync_status") && !server.store().rows("corporate.deviceInfo").isEmpty());
        assertEquals("Eleni", prefs.getString("user_name"));
        assertTrue(database.countAppSlots() > 0);
        assertTrue(database.countNotifications() > 0);
        assertFalse(database.getScreensByModule(0).isEmpty());
        assertFalse(database.getLocations().isEmpty());
    }

    /** A8: a client that leaves while the chain runs puts the service in the foreground with its notification. */
    @Test
    public void syncLeftByItsClientGoesOnInTheForeground() throws Exception {
        SyncServiceCorporate service = Robolectric.setupService(SyncServiceCorporate.class);
        Intent bind = new Intent(context, SyncServiceCorporate.class);
        service.onBind(bind);
        service.startSync(context);
        service.onUnbind(bind);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        await("sync finished", () -> !prefs.getBoolean("sync_status"));
    }

    /** A client that leaves while the HR or the warehouse sync runs puts that service in the foreground with its notification. */
    @Test
    public void hrAndWarehouseSyncsLeftByTheirClientGoOnInTheForeground() throws Exception {
        SyncServiceHrm hrm = Robolectric.setupService(SyncServiceHrm.class);
        Intent bindHrm = new Intent(context, SyncServiceHrm.class);
        hrm.onBind(bindHrm);
        hrm.startSync(context);
        hrm.onUnbind(bindHrm);
        assertNotNull(shadowOf(hrm).getLastForegroundNotification());
        await("HR sync finished", () -> !LordeRel.getInstance(context).getBoolean("hrm_sync_status"));

        SyncServiceWms wms = Robolectric.setupService(SyncServiceWms.class);
        Intent bindWms = new Intent(context, SyncServiceWms.class);
        wms.onBind(bindWms);
        wms.startSync(context);
        wms.onUnbind(bindWms);
        assertNotNull(shadowOf(wms).getLastForegroundNotification());
        await("warehouse sync finished", () -> !PrefsManager.getInstance(context).getBoolean("wms_sync_status"));
    }

    /**
     * Error path: a 401 stops the chain at the first step and marks the session expired; after a
     * new login the same service instance syncs in full again.
     */
    @Test
    public void expiredSessionStopsTheSync() throws Exception {
        prefs.setAuthToken("unknown-token");
        SyncServiceCorporate service = Robolectric.setupService(SyncServiceCorporate.class);
        service.startSync(context);
        await("sync stopped", () -> !prefs.getBoolean("sync_status"));
        assertEquals(0, database.countAppSlots());
        assertTrue(server.store().rows("corporate.deviceInfo").isEmpty());

        prefs.setAuthToken(server.store().issueToken(5, "device-1"));
        service.startSync(context);
        await("sync finished", () -> !prefs.getBoolean("sync_status"));
        assertTrue(database.countAppSlots() > 0);
        assertFalse(server.store().rows("corporate.deviceInfo").isEmpty());
    }

    /** Error path: after a 401 and a new login the same warehouse sync instance runs its chain again. */
    @Test
    public void warehouseSyncRunsAgainAfterAnExpiredSession() throws Exception {
        // the warehouse preferences are a process-wide singleton: no update time of an earlier test
        PrefsManager wmsPrefs = PrefsManager.getInstance(context);
        wmsPrefs.saveString("wms_transaction_location_update_time", "");
        prefs.setAuthToken("unknown-token");
        SyncServiceWms service = Robolectric.setupService(SyncServiceWms.class);
        service.startSync(context);
        await("sync stopped", () -> !wmsPrefs.getBoolean("wms_sync_status"));
        assertEquals("", wmsPrefs.getString("wms_transaction_location_update_time"));

        prefs.setAuthToken(server.store().issueToken(5, "device-1"));
        service.startSync(context);
        await("sync finished", () -> !wmsPrefs.getBoolean("wms_sync_status"));
        assertFalse(wmsPrefs.getString("wms_transaction_location_update_time").isEmpty());
    }

    /** A9: the service makes its channel; a start from its notification ends the updates. */
    @Test
    public void locationServiceStopsFromItsNotification() {
        ServiceController<LocationUpdatesService> controller = Robolectric.buildService(LocationUpdatesService.class).create();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel("channel_01") != null);

        prefs.setBoolean("requesting_locaction_updates", true);
        Intent stop = new Intent(context, LocationUpdatesService.class)
                .putExtra(".stop_service", true);
        controller.withIntent(stop).startCommand(0, 1);
        assertFalse(prefs.getBoolean("requesting_locaction_updates"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
