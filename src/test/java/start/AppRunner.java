/*
 * Walks the whole app start once against a local BackendServer. It launches whichever activity the
 * manifest marks as launcher, and then follows each started activity by building it from the
 * queued intent. It fills LoginView's phone form through its private binding and enters the code
 * that SmsInbox recorded for the number, then opens MainView's drawer once the modules have
 * arrived. After each step the decor view is drawn into a bitmap and saved as a PNG. Native
 * graphics mode and the fixed screen qualifiers give real pixels at a phone size. The server and
 * the api.host property are undone in finally, even when a step fails.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.SmsInbox;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.binding.ActivityLoginBinding;
import backend.BackendServer;

/**
 * "Run the app": starts the backend stand-in, points the app at it (api.host), launches the
 * manifest's launcher activity (SplashView) and follows the start: LoginView, the phone login
 * with the code the Firebase Auth stand-in sent, then MainView. Saves a PNG of each screen in
 * target/screenshots/. Surefire's default includes skip it; run it with
 *   mvn test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppRunner {

    /**
     * National number; with the country set to GR, SmsInbox is read under "+30" plus this number.
     */
    private static final String PHONE = "6900000001";

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("api.host", server.url());
        try {
            // a device has an ANDROID_ID; Robolectric's starts empty
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
            // Binders are registered before any activity starts, so bindService calls made during
            // startup connect.
            bindServices();
            // Resolved from the manifest, so the run follows whatever launcher activity it names.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().visible().get();
            // The condition is never true, so this simply runs all 300 rounds, giving background
            // answers time to arrive before the first screenshot.
            await(() -> false, 300);
            save(splash, "1-splash");

            Activity login = follow(splash);
            save(login, "2-login");

            // binding is a private field of LoginView, read by reflection to drive the form's
            // widgets.
            java.lang.reflect.Field field = login.getClass().getDeclaredField("binding");
            field.setAccessible(true);
            ActivityLoginBinding binding = (ActivityLoginBinding) field.get(login);
            binding.loginPhoneCcp.setCountryForNameCode("GR");
            binding.loginCheckbox.setChecked(true);
            binding.loginPhone.setText(PHONE);
            binding.loginButton.performClick();
            // Waits until the code field is shown and a code has been recorded for the full
            // number, for up to 400 rounds.
            await(() -> binding.loginOtp.getVisibility() == View.VISIBLE
                    && SmsInbox.lastCode("+30" + PHONE) != null, 400);
            save(login, "3-login-code");
            // No button is clicked after this; follow below waits for the login screen to start
            // the next activity.
            binding.loginOtp.setText(SmsInbox.lastCode("+30" + PHONE));

            Activity main = follow(login);
            await(() -> false, 100);
            save(main, "4-main");
            // the drawer: Home and the modules of the signed-in user's role, once they have come
            androidx.recyclerview.widget.RecyclerView modules = main.findViewById(com.dormedor.corporate.acc_13.app_1.R.id.module_recycler);
            // A count above 1 means that rows beyond Home have arrived.
            await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 1, 400);
            ((com.dormedor.corporate.view.activity.MainView) main).openDrawer();
            // Advances the clock by one second so that the drawer has finished opening before the
            // screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(main, "5-drawer");
        } finally {
            System.clearProperty("api.host");
            server.stop();
        }
    }

    /** As on a device, binding to one of the manifest's services hands back that service's binder. */
    private static void bindServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES);
        // Each service declared in the manifest is tried in turn.
        for (android.content.pm.ServiceInfo service : info.services) {
            Class<?> type = Class.forName(service.name);
            // Entries whose class is not a Service are skipped.
            if (!android.app.Service.class.isAssignableFrom(type)) continue;
            android.content.ComponentName component = new android.content.ComponentName(app, service.name);
            // Each service is created only to obtain its binder; a null binder means nothing is
            // registered for that component.
            android.os.IBinder binder = Robolectric.buildService(type.asSubclass(android.app.Service.class))
                    .create().get().onBind(new Intent().setComponent(component));
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
            }
        }
    }

    /** Waits for the activity to start the next one, then launches it with that intent. */
    private static Activity follow(Activity from) throws Exception {
        await(() -> {
            // Each round advances the clock by 100 ms, so starts that are posted with a delay
            // still fire; this runs for up to 400 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(from).peekNextStartedActivity() != null;
        }, 400);
        // Taking the intent removes it from the queue, so a later follow from the same activity
        // sees only newer starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            // The latest toast is added to the error as a hint to why the flow stopped.
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view has a size when save draws it.
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    /** Runs the main looper until the condition holds or the rounds run out (answers come on other threads). */
    private static void await(BooleanSupplier condition, int rounds) throws InterruptedException {
        // The condition is checked before each round, so the wait ends as soon as it holds.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever was posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have been laid out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project folder.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
