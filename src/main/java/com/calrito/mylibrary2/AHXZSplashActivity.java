/*
 * Shows the XM SDK splash screen on a black background; once loading finishes it starts
 * CustomActivity and finishes itself, so the splash is not left on the back stack.
 */
package com.calrito.mylibrary2;

import android.content.Intent;
import android.graphics.Color;

import com.xingma.sdk.ui.XMSplashActivity;

public class AHXZSplashActivity extends XMSplashActivity{

    @Override
    public void onLoadingFinish() {
        Intent intent = new Intent(this, CustomActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public int getBackgroundColor(){
        return Color.BLACK;
    }
}
