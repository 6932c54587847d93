// Stand-in for the channel SDK's InitCallback, as its callers use it.
package com.xingma.sdk.callback;

public interface InitCallback {
    void onSuccess();

    void onError(String msg);
}
