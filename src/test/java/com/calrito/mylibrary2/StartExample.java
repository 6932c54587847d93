/*
 * Plays the app's start as one printed walkthrough rather than a checked test: it asserts nothing
 * and passes unless a call throws. It launches the manifest's launcher activity, lets the splash's
 * loading delay pass, and launches the activity the splash asked for. It then makes the calls the
 * game's scripts make in one session, from sign-in to quitting, so the log shows each message and
 * SDK call in order.
 */
package com.calrito.mylibrary2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renvilia.deviceuniqueidentifier.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's start, as Android and the game's scripts drive it: `mvn -q test -Dtest=StartExample`.
 * Android's log goes to stdout; "Unity" lines are what the game receives, "XmSdk" what the SDK is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sends every Log line to stdout as it is written, including the "Unity" and "XmSdk"
        // lines.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();

        // Android: the manifest's launcher, then the activity that the splash asks for once loading ends.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Two seconds passes the splash's 1000 ms loading delay, so onLoadingFinish has started
        // the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the splash started nothing, this intent is null and launch throws.
        launch(shadowOf(splash).getNextStartedActivity());

        // The game's scripts.
        System.out.println("LC_IsInitOK: " + UnityProxy.LC_IsInitOK());
        UnityProxy.LC_Login();
        // The times are seconds since the epoch; the last argument becomes createTime and the one
        // before it becomes levelTime.
        UnityProxy.RoleInfoUpload(1, "10001", "Hero", 1, 0, "3", 1700000600, 1700000000);
        UnityProxy.RoleInfoUpload(2, "10001", "Hero", 1, 0, "3", 1700000600, 1700000000);
        UnityProxy.RoleInfoUpload(3, "10001", "Hero", 2, 60, "3", 1700003600, 1700000000);
        UnityProxy.LC_SendActionRecord("tutorial", "done");
        UnityProxy.LC_GetPlatformInfo();
        UnityProxy.PayRMB("10001", "Hero", 2, 60, "3", 1700003600, 1700000000, 6, "gem60", "60 gems",
                "A pouch of 60 gems", "order-1");
        UnityProxy.CallShare();
        System.out.println("DeviceUniqueIdentifier: " + MainActivity.DeviceUniqueIdentifier());
        UnityProxy.LC_LoginOut();
        UnityProxy.LC_QuitGame0();
    }

    /**
     * Builds the class the intent's component names, so Robolectric creates that activity and
     * hands it this intent as getIntent; a name that cannot be found throws
     * ClassNotFoundException.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
