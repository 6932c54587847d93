/*
 * Hosts the Unity player and ties the XM SDK to this activity's lifecycle. onCreate publishes the
 * activity to UnityProxy as its static context and starts SDK initialisation, whose callback
 * records the outcome in UnityProxy.IsInitedSecced for Unity to query later. Every other
 * lifecycle, result, intent, state, configuration and permission override hands its arguments to
 * XmSdk first and only then calls the UnityPlayerActivity implementation.
 */
package com.calrito.mylibrary2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.xingma.sdk.XmSdk;
import com.xingma.sdk.callback.InitCallback;

public class CustomActivity extends UnityPlayerActivity{
    /**
     * Same object as this; stored so every SDK call receives this Activity.
     */
    private Activity context;
	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		context = this;
        // UnityProxy's static methods all pass UnityProxy.context to the SDK, so they can only
        // work after this assignment has run.
        UnityProxy.context = this;

        // The SDK's onCreate hook is called before init, matching the lifecycle-first order used
        // in the other overrides.
        XmSdk.getInstance().onCreate(context);
        XmSdk.getInstance().init(context, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.i("unity_with_android_plus","111111111111  onCreate 初始化成功");
                // Only a success callback sets the flag true; until a callback arrives it keeps
                // its default false, so LC_IsInitOK reports false.
                UnityProxy.IsInitedSecced = true;
                // 接入渠道查询
                XmSdk.getInstance().getChannel();
            }

            @Override
            public void onError(String msg) {
                Log.i("unity_with_android_plus","111111111111  onCreate 初始化失败");
                // A failure leaves the flag false; Unity learns of it only by polling LC_IsInitOK,
                // because no message is sent to Unity here.
                UnityProxy.IsInitedSecced = false;
            }
        });

	}
	
    @Override
    protected void onStart() {
        // The SDK sees each lifecycle event before the superclass, the same order every override
        // below follows.
        XmSdk.getInstance().onStart(context);
        super.onStart();

    }

    @Override
    protected void onRestart() {
        XmSdk.getInstance().onRestart(context);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        XmSdk.getInstance().onResume(context);
        super.onResume();
    }

    @Override
    protected void onPause() {
        XmSdk.getInstance().onPause(context);
        super.onPause();
    }

    @Override
    protected void onStop() {
        XmSdk.getInstance().onStop(context);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        XmSdk.getInstance().onDestroy(context);
        super.onDestroy();
    }

    /**
     * Results of activities launched by the SDK, such as login or payment screens, reach it
     * through this forward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XmSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        XmSdk.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        XmSdk.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        XmSdk.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        XmSdk.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XmSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty body: back presses are never passed to UnityPlayerActivity's handling, so the back key
     * does not close this activity.
     */
    @Override
    public void onBackPressed() {

    }
}
