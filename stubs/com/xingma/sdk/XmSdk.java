// Stand-in for the channel SDK (sign-in, billing, reports): logs each call with what it was handed
// under the tag "XmSdk" and answers on the spot. Sign-in is a local guest user made from the device
// and the clock; billing answers unpaid, and only test code may set it to paid.
package com.xingma.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.xingma.sdk.bean.PayInfo;
import com.xingma.sdk.bean.RoleInfo;
import com.xingma.sdk.bean.User;
import com.xingma.sdk.callback.ExitCallBack;
import com.xingma.sdk.callback.ExtraActionCallback;
import com.xingma.sdk.callback.InitCallback;
import com.xingma.sdk.callback.PayCallBack;
import com.xingma.sdk.callback.UserCallBack;

import java.util.Arrays;
import java.util.Map;

public class XmSdk {

    private static final String TAG = "XmSdk";
    private static final String NOT_INITIALIZED = "not initialized";
    private static final int ACTION_PLATFORM_GAMES = 98;
    private static final int ACTION_RECORD = 99;

    private static XmSdk instance;

    /** Billing answers unpaid; only code under src/test sets this. */
    public static boolean paid = false;

    private boolean initialized;
    private UserCallBack userCallBack;

    public static XmSdk getInstance() {
        if (instance == null) {
            instance = new XmSdk();
        }
        return instance;
    }

    private static void log(String call, Object... handed) {
        Log.i(TAG, call + " " + Arrays.deepToString(handed));
    }

    public void init(Activity activity, InitCallback callback) {
        log("init", activity);
        initialized = activity != null;
        if (initialized) {
            callback.onSuccess();
        } else {
            callback.onError("no activity");
        }
    }

    public String getChannel() {
        log("getChannel");
        return "local";
    }

    public void setLoginCallBack(UserCallBack callBack) {
        log("setLoginCallBack", callBack);
        userCallBack = callBack;
    }

    public void login(Activity activity) {
        log("login", activity);
        if (!initialized) {
            userCallBack.onLoginFailed(NOT_INITIALIZED);
            return;
        }
        String userId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((userId + timestamp).hashCode());
        userCallBack.onLoginSuccess(new User(userId, sign, timestamp, getChannel()));
    }

    public void logout(Activity activity) {
        log("logout", activity);
        userCallBack.onLogout();
    }

    public void exit(Activity activity, ExitCallBack callBack) {
        log("exit", activity);
        callBack.onGameExit();
    }

    public void extraAction(Activity activity, int code, Map<String, Object> data, ExtraActionCallback callback) {
        log("extraAction", activity, code, data);
        if (!initialized) {
            callback.onError(code, NOT_INITIALIZED);
        } else if (code == ACTION_PLATFORM_GAMES) {
            callback.onSuccess(code, "[]");
        } else if (code == ACTION_RECORD) {
            callback.onSuccess(code, "");
        } else {
            callback.onError(code, "unknown action " + code);
        }
    }

    public void setRoleInfo(String action, RoleInfo roleInfo) {
        log("setRoleInfo", action, roleInfo);
    }

    public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
        log("pay", activity, payInfo);
        if (!initialized) {
            callBack.onError(NOT_INITIALIZED);
        } else if (paid) {
            callBack.onSuccess();
        } else {
            callBack.onError("unpaid");
        }
    }

    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState", outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        log("onRestoreInstanceState", savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged", newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
