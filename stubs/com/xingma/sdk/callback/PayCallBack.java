// Stand-in for the channel SDK's PayCallBack, as its callers use it.
package com.xingma.sdk.callback;

public interface PayCallBack {
    void onSuccess();

    void onError(String msg);
}
