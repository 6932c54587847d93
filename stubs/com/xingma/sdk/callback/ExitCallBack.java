// Stand-in for the channel SDK's ExitCallBack, as its callers use it.
package com.xingma.sdk.callback;

public interface ExitCallBack {
    void onGameExit();

    void onSdkExit();
}
