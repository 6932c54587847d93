// Stand-in for the channel SDK's splash: a plain view in getBackgroundColor() and, after a short
// loading delay on the main looper, onLoadingFinish().
package com.xingma.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class XMSplashActivity extends Activity {

    private static final long LOADING_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onLoadingFinish, LOADING_MILLIS);
    }

    public abstract void onLoadingFinish();

    public abstract int getBackgroundColor();
}
