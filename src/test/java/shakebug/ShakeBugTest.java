/*
 * Exercises the shake-to-report library under Robolectric against an in-process BackendServer,
 * started once for the class, whose URL goes into the api.host system property. Each test first
 * stores a small white PNG as the screenshot and empties the shakebug.issues rows, so the
 * assertions see only what that test sent. Replies arrive through the main looper, so waitFor and
 * idle keep running it and sleep between passes to let background requests deliver. The tests
 * cover the refused key check, marking and sending a screenshot, form validation, a missing
 * network and an unreadable video.
 */
package shakebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnomex.shakebuglibrary.R;
import com.alnomex.shakebuglibrary.RendaRenDisplayScreenActivity;
import com.alnomex.shakebuglibrary.RendaRenFinalDisplayActivity;
import com.alnomex.shakebuglibrary.RendaRenSDK;
import com.alnomex.shakebuglibrary.rendarenWidgets.RendaRenDrawView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import config.AppConfig;
import ui.RendaRenAppPreference;

/**
 * The shake-to-report tool against the backend stand-in. Its key check is a licence check that the
 * stand-in always refuses, so the report screens are started directly with a screenshot, as the
 * SDK would after a shake.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShakeBugTest {

    private static BackendServer server;
    private RendaRenAppPreference preferences;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        // Set before any test runs, so code that reads api.host sends its requests to this server.
        System.setProperty("api.host", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later classes in the same JVM do not read an address
        // that no longer answers.
        System.clearProperty("api.host");
        server.stop();
    }

    @Before
    public void setUp() {
        // The activity is only built, not set up, since only its application context is needed.
        Context context = Robolectric.buildActivity(Activity.class).get().getApplicationContext();
        preferences = new RendaRenAppPreference(context);
        preferences.setScreenshotBase64(screenshot());
        // The predicate matches every row, so get(0) and isEmpty below see only this test's
        // uploads.
        server.store().remove("shakebug.issues", row -> true);
    }

    @Test
    public void startedSdkIsRefusedByTheKeyCheckAndUnregisters() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSensorManager sensors = shadowOf((SensorManager) host.getSystemService(Context.SENSOR_SERVICE));
        // An accelerometer is added so the SDK has a sensor to register on. The listener list is
        // what this test watches.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        new RendaRenSDK(host, "key-from-the-host-app");
        // Right after construction the listener is already registered, before the key check has
        // returned.
        assertFalse(sensors.getListeners().isEmpty());

        waitFor(() -> sensors.getListeners().isEmpty());
        List<JsonObject> checks = server.store().rows("shakebug.keyChecks");
        // Reads the newest key-check row, since earlier tests may have added others.
        assertEquals(host.getPackageName(), checks.get(checks.size() - 1).get("bundleid").getAsString());
        assertFalse(AppConfig.get().isPlanActive());
    }

    @Test
    public void markedScreenshotIsDescribedAndUploaded() {
        String original = preferences.getScreenshotBase64();
        RendaRenDisplayScreenActivity display = Robolectric.buildActivity(RendaRenDisplayScreenActivity.class).setup().get();
        RendaRenDrawView drawView = display.findViewById(R.id.rendaRenDrawingView);
        long now = SystemClock.uptimeMillis();
        // Draws one down-move-up stroke from (10,10) to (120,90), with the later events 50 and 90
        // ms after the first. Saving then writes a changed image back to the preferences, which
        // the check below compares with the original.
        drawView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 120, 90, 0));
        display.findViewById(R.id.rendaRenBtnSaveDrawing).performClick();

        Intent next = shadowOf(display).getNextStartedActivity();
        assertEquals(RendaRenFinalDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(original, preferences.getScreenshotBase64());

        // The intent the save started is reused, so the report activity gets the same extras.
        RendaRenFinalDisplayActivity report = Robolectric.buildActivity(RendaRenFinalDisplayActivity.class, next).setup().get();
        ((EditText) report.findViewById(R.id.shake_bug_description)).setText("The save button does nothing");
        ((EditText) report.findViewById(R.id.shake_bug_email)).setText("tester@example.com");
        report.findViewById(R.id.shake_bug_send).performClick();

        // The report finishes only after the upload is answered, and waitFor keeps the looper
        // running until then.
        waitFor(report::isFinishing);
        JsonObject issue = server.store().rows("shakebug.issues").get(0);
        assertEquals("The save button does nothing", issue.get("description").getAsString());
        assertEquals("tester@example.com", issue.get("email").getAsString());
        assertEquals("bug", issue.get("bugtypes").getAsString());
        assertEquals("image/jpeg", issue.get("contentType").getAsString());
        byte[] image = java.util.Base64.getDecoder().decode(issue.get("fileData").getAsString());
        // The screenshot was stored as PNG, yet the upload must start with 0xFF 0xD8, the JPEG
        // start-of-image marker.
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertTrue(shadowOf(report).getResultIntent().hasExtra("rendaRenMsg"));
    }

    @Test
    public void emptyDescriptionOrInvalidEmailIsNotSent() {
        RendaRenFinalDisplayActivity report = Robolectric.buildActivity(RendaRenFinalDisplayActivity.class).setup().get();
        EditText description = report.findViewById(R.id.shake_bug_description);
        EditText email = report.findViewById(R.id.shake_bug_email);

        // A description of spaces only counts as empty: the description error is set and nothing
        // is sent.
        description.setText("   ");
        report.findViewById(R.id.shake_bug_send).performClick();
        assertEquals(report.getString(R.string.descriptionRequired), String.valueOf(description.getError()));

        description.setText("Crash on open");
        // With a description present, the email is checked next.
        email.setText("not-an-email");
        report.findViewById(R.id.shake_bug_send).performClick();
        assertEquals(report.getString(R.string.invalidEmail), String.valueOf(email.getError()));

        // Waits 300 ms with the looper run on both sides, enough for a request to reach the server
        // had one been sent.
        idle(300);
        assertTrue(server.store().rows("shakebug.issues").isEmpty());
    }

    @Test
    public void withoutNetworkTheReportWaitsAndSaysSo() {
        RendaRenFinalDisplayActivity report = Robolectric.buildActivity(RendaRenFinalDisplayActivity.class).setup().get();
        // With no active network, sending shows the network dialog instead of making a request.
        shadowOf((ConnectivityManager) report.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) report.findViewById(R.id.shake_bug_description)).setText("Crash on open");
        report.findViewById(R.id.shake_bug_send).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(report.getString(R.string.network_unavailable),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        idle(300);
        assertTrue(server.store().rows("shakebug.issues").isEmpty());
        assertFalse(report.isFinishing());
    }

    @Test
    public void videoWithNoReadableFrameSaysCompressingFailed() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File video = new java.io.File(context.getFilesDir(), "recording.mp4");
        // Four bytes do not make a readable video, so the activity shows compressFailed as soon as
        // it starts.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Intent intent = new Intent(context, RendaRenFinalDisplayActivity.class).putExtra("shake_bug_video", video.getPath());

        RendaRenFinalDisplayActivity report = Robolectric.buildActivity(RendaRenFinalDisplayActivity.class, intent).setup().get();
        assertEquals(report.getString(R.string.compressFailed), ((TextView) report.findViewById(R.id.shake_bug_error)).getText().toString());
    }

    private static String screenshot() {
        // Creates a 120 by 200 white bitmap, compressed as PNG at quality 100 and Base64-encoded.
        // With Base64.DEFAULT the result contains line breaks.
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Runs the main looper (Volley delivers there) until the condition holds, at most 10 s. */
    private static void waitFor(BooleanSupplier condition) {
        // Uses a wall-clock limit of 10 s. Each round runs the looper, sleeps 20 ms and runs it
        // again.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    private static void idle(long millis) {
        // The first pass runs what is already queued, and the second runs what background threads
        // posted during the sleep. An interrupt is caught and re-flagged so callers need no throws
        // clause.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
