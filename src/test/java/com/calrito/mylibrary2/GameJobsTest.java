/*
 * Drives each job of the app under Robolectric and checks it through two logs: the lines
 * UnityPlayer.UnitySendMessage writes under the tag "Unity", which are what the game receives, and
 * the lines XmSdk writes under "XmSdk", which are what the SDK was handed. Most tests start
 * CustomActivity with startHost, call UnityProxy's static entry points as the game's scripts
 * would, and read the results back through received and sdkCalls. UnityProxy, UnityPlayer and
 * XmSdk keep their state in static fields that outlive a test, so resetStaticState returns them to
 * their starting values before each test, and no result depends on the order the tests run in.
 */
package com.calrito.mylibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.renvilia.deviceuniqueidentifier.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.xingma.sdk.XmSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Each job of the app, from its start, on the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * A host started by an earlier test would leave UnityProxy inited and XmSdk initialized with a
     * login callback; this clears that state, so each test begins as if the app had just launched.
     */
    @Before
    public void resetStaticState() throws Exception {
        UnityProxy.context = null;
        UnityProxy.IsInitedSecced = false;
        UnityPlayer.currentActivity = null;
        // payAnswersBillingOutcome sets this to true; resetting it keeps every other test on the
        // unpaid answer.
        XmSdk.paid = false;
        // This private field is cleared by reflection, so the setLoginCallBack count in
        // loginAnswersUnityAndRegistersCallbackOnce starts from an unset field.
        clear(UnityProxy.class, "userLoginCallBack");
        // With instance null, the next XmSdk.getInstance builds a new XmSdk with initialized false
        // and no userCallBack.
        clear(XmSdk.class, "instance");
    }

    /**
     * Sets a static field to null, private ones included, hence setAccessible; null stands for the
     * object because the field is static. A misspelled name throws NoSuchFieldException, which
     * fails the setup of every test.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * setup() runs create, start, post-create and resume, so the host is resumed on return; this
     * is why the SDK's onCreate, onStart and onResume are each expected once.
     */
    private static ActivityController<CustomActivity> startHost() {
        return Robolectric.buildActivity(CustomActivity.class).setup();
    }

    /** What the game's AndroidProxy received for method, in order. */
    private static List<String> received(String method) {
        // Matches the "gameObject.method: message" format of UnitySendMessage; for example, the
        // line "AndroidProxy.LC_PayCallback: 1|" gives "1|" for the method LC_PayCallback, and the
        // messages keep the order they were logged in.
        String prefix = "AndroidProxy." + method + ": ";
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).map(msg -> msg.substring(prefix.length()))
                .collect(Collectors.toList());
    }

    /** What the SDK was handed on each call of the given name. */
    private static List<String> sdkCalls(String call) {
        // XmSdk.log writes "call [args]" through Arrays.deepToString, and the trailing space keeps
        // a call name from matching a longer name that begins with it; the whole line is kept so
        // tests can search the argument text.
        return ShadowLog.getLogsForTag("XmSdk").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(call + " ")).collect(Collectors.toList());
    }

    @Test
    public void splashOpensHostAndFinishes() {
        // onCreate posts onLoadingFinish 1000 ms later on the main looper, so nothing has run yet
        // when setup returns.
        Activity splash = Robolectric.buildActivity(AHXZSplashActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advancing the clock by 2 seconds passes the 1000 ms delay and runs the posted
        // onLoadingFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // getNextStartedActivity consumes the intent, so asking a second time would give null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void hostInitsSdkAndForwardsCallbacks() {
        // IsInitedSecced was reset, so the game sees false before any host exists.
        assertFalse(UnityProxy.LC_IsInitOK());

        ActivityController<CustomActivity> host = startHost();
        CustomActivity activity = host.get();

        assertSame(activity, UnityProxy.context);
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(UnityProxy.LC_IsInitOK());
        // The channel is read exactly once while the host starts.
        assertEquals(1, sdkCalls("getChannel").size());

        // Grant result 0 is PackageManager.PERMISSION_GRANTED; the test expects the call to be
        // passed on to XmSdk unchanged.
        activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
        // This finishes the lifecycle, so all seven forwarded calls are in the log; the loop below
        // passes the call name as the message so a failure names the step that was missed or
        // doubled.
        host.pause().stop().destroy();
        for (String call : new String[] {"onCreate", "onStart", "onResume", "onRequestPermissionsResult",
                "onPause", "onStop", "onDestroy"}) {
            assertEquals(call, 1, sdkCalls(call).size());
        }
    }

    @Test
    public void backKeyLeavesHostOpen() {
        CustomActivity activity = startHost().get();
        // On a plain Activity the back key finishes the activity, so this passes only if the host
        // handles the back key itself.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void callUnityEndsEachItemWithBar() {
        // No host is needed here because UnitySendMessage is static. Each item is followed by a
        // bar: ("1", "abc") gives "1|abc|", one empty item gives "|", and no items give "".
        UnityProxy.CallUnity("A", "1", "abc");
        UnityProxy.CallUnity("B", "");
        UnityProxy.CallUnity("C");
        assertEquals(List.of("1|abc|"), received("A"));
        assertEquals(List.of("|"), received("B"));
        assertEquals(List.of(""), received("C"));
    }

    @Test
    public void loginAnswersUnityAndRegistersCallbackOnce() {
        // Before any host, XmSdk is not initialized, so login answers onLoginFailed("not
        // initialized"), which reaches the game as "0|not initialized|".
        UnityProxy.LC_Login();
        assertEquals(List.of("0|not initialized|"), received("LC_LoginCallback"));

        CustomActivity activity = startHost().get();
        // XmSdk.login reads ANDROID_ID as the user id, so fixing it makes the answer predictable.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        UnityProxy.LC_Login();
        UnityProxy.LC_Login();

        List<String> answers = received("LC_LoginCallback");
        assertEquals(3, answers.size());
        // The success answer is user_id|sign|timestamp|channel|: the sign is Integer.toHexString
        // of the hash of id plus timestamp, so it is lowercase hex; the timestamp is
        // currentTimeMillis / 1000 in decimal; and "local" comes from getChannel.
        assertTrue(answers.get(1), answers.get(1).matches("1\\|abc123\\|[0-9a-f]+\\|\\d+\\|local\\|"));
        // Three LC_Login calls, including the one made before the host, register the callback once
        // but start a login each time.
        assertEquals(1, sdkCalls("setLoginCallBack").size());
        assertEquals(3, sdkCalls("login").size());
    }

    @Test
    public void logoutReachesUnity() {
        startHost();
        // XmSdk.logout calls the registered userCallBack, so a login has to register it first.
        UnityProxy.LC_Login();
        UnityProxy.LC_LoginOut();
        assertEquals(1, sdkCalls("logout").size());
        assertEquals(List.of("|"), received("LC_LoginOutCallback"));
    }

    @Test
    public void quitOpensGameExitScreen() {
        startHost();
        // XmSdk.exit answers onGameExit at once, which the game receives as "|" on LC_QuiatGame1.
        UnityProxy.LC_QuitGame0();
        assertEquals(List.of("|"), received("LC_QuiatGame1"));
    }

    @Test
    public void platformInfoForwardsDataOrError() {
        // The first call comes before the host, so XmSdk is uninitialized and answers onError,
        // which becomes "error:not initialized|"; after the host starts, code 98 answers "[]",
        // which becomes "[]|".
        UnityProxy.LC_GetPlatformInfo();
        startHost();
        UnityProxy.LC_GetPlatformInfo();
        assertEquals(List.of("error:not initialized|", "[]|"), received("LC_GetPlatformInfoCallback"));
        // deepToString of {activity, 98, data} gives "[activity, 98, {...}]", so ", 98, " finds
        // the code between the activity and the map.
        assertTrue(sdkCalls("extraAction").get(1).contains(", 98, "));
    }

    @Test
    public void actionRecordHandsKeyValueAndActionText() {
        startHost();
        UnityProxy.LC_SendActionRecord("stage", "5");
        String handed = sdkCalls("extraAction").get(0);
        // Code 99 is XmSdk's record action; the map's text carries the key and value as "stage=5"
        // next to the fixed action entry.
        assertTrue(handed, handed.contains(", 99, "));
        assertTrue(handed, handed.contains("stage=5"));
        assertTrue(handed, handed.contains("action=当前等级 11级"));
    }

    @Test
    public void roleInfoActionFollowsTypeAndCarriesTimes() {
        startHost();
        // Types 1 to 4 are expected to map to the actions createRole, enterServer and levelUp,
        // with an empty action for type 4, checked in call order.
        for (int type = 1; type <= 4; type++) {
            UnityProxy.RoleInfoUpload(type, "r1", "Ann", 3, 50, "7", 2000, 1000);
        }
        List<String> handed = sdkCalls("setRoleInfo");
        String[] actions = {"createRole", "enterServer", "levelUp", ""};
        for (int i = 0; i < actions.length; i++) {
            assertTrue(handed.get(i), handed.get(i).startsWith("setRoleInfo [" + actions[i] + ", RoleInfo{"));
        }
        // zoneId "7" is expected to appear as zoneName "s7".
        assertTrue(handed.get(0), handed.get(0).contains("zoneName=s7"));
        // In the call, 2000 comes before 1000, yet the RoleInfo shows createTime=1000 and
        // levelTime=2000: the last argument becomes createTime and the one before it becomes
        // levelTime.
        assertTrue(handed.get(0), handed.get(0).contains("createTime=1000, levelTime=2000"));
    }

    @Test
    public void payAnswersBillingOutcome() {
        startHost();
        // While paid is false, XmSdk.pay answers onError, which becomes "0|"; once paid is set,
        // the same order answers onSuccess, which becomes "1|".
        UnityProxy.PayRMB("r1", "Ann", 3, 50, "7", 2000, 1000, 600, "gem60", "Gems", "60 gems", "x1");
        XmSdk.paid = true;
        UnityProxy.PayRMB("r1", "Ann", 3, 50, "7", 2000, 1000, 600, "gem60", "Gems", "60 gems", "x1");

        assertEquals(List.of("0|", "1|"), received("LC_PayCallback"));
        String handed = sdkCalls("pay").get(0);
        // The count of 1 is not among the arguments; the test expects it set on every order.
        assertTrue(handed, handed.contains("PayInfo{amount=600, count=1, productId=gem60"));
    }

    @Test
    public void shareNeedsTheHostActivity() {
        // With no host, share gets no activity and answers onError ("0|"); once the host runs, it
        // answers onSuccess ("1|").
        UnityProxy.CallShare();
        startHost();
        UnityProxy.CallShare();
        assertEquals(List.of("0|", "1|"), received("LC_CallShareRet"));
    }

    @Test
    public void deviceIdIsStableMd5OfTheDevice() {
        CustomActivity activity = startHost().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
        String id = MainActivity.DeviceUniqueIdentifier();

        // 32 uppercase hex digits are the 128 bits of an MD5 digest.
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        assertEquals(id, MainActivity.DeviceUniqueIdentifier());
        // A different ANDROID_ID must give a different id, which shows the id is derived from
        // ANDROID_ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
        assertNotEquals(id, MainActivity.DeviceUniqueIdentifier());
    }
}
