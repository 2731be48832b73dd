package wms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.Constant;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.wms.room.RoomDbWms;
import com.dormedor.corporate.helpers.wms.syncservice.SyncServiceWms;
import com.dormedor.corporate.view.activity.MainView;

import org.junit.Before;
import org.robolectric.Robolectric;

import preferences.PrefsManager;
import shell.ShellTestSupport;

/** The signed-in shell with the warehouse sync bound the way MainView binds it (seed-wms.json). */
public abstract class WmsShellSupport extends ShellTestSupport {

    /**
     * wms_db is a process-wide database that outlives a test, while the stand-in starts each one from
     * its seed: start from an empty one too, so no document of an earlier test (a move made, a
     * transfer completed) stands in this test's lists. Room refuses to clear it on the main thread.
     */
    @Before
    public void emptyWarehouseDb() throws InterruptedException {
        Thread clear = new Thread(() -> RoomDbWms.getInstance(context).clearAllTables());
        clear.start();
        clear.join();
    }

    /** Starts MainView from LoginView, opens the warehouse feature of that name and waits for its sync. */
    protected MainView openWarehouse(String featureName) throws Exception {
        SyncServiceWms sync = Robolectric.setupService(SyncServiceWms.class);
        Intent bind = new Intent(context, SyncServiceWms.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, SyncServiceWms.class), sync.onBind(bind));
        MainView shell = startShellFromLogin();
        openRow(shell, featureName);
        return shell;
    }

    /** The title in the screen's own toolbar. */
    protected static String title(Fragment screen) {
        return ((TextView) screen.requireView().findViewById(R.id.toolbar_elearning_title)).getText().toString();
    }

    /** Opens the warehouse feature of that name on the shell and waits for its sync. */
    protected void openRow(MainView shell, String featureName) throws Exception {
        shell.openFeature(new FeaturesModel(80, Constant.MODULE_WAREHOUSE_MANAGEMENT, featureName, true, 80));
        PrefsManager sync_status = PrefsManager.getInstance(context);
        await("the warehouse sync", () -> !sync_status.getBoolean("wms_sync_status"));
    }
}
