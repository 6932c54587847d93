// Stand-in for the channel SDK's ExtraActionCallback, as its callers use it.
package com.xingma.sdk.callback;

public interface ExtraActionCallback {
    void onSuccess(int code, String data);

    void onError(int code, String msg);
}
