// Stand-in for the channel SDK's UserCallBack, as its callers use it.
package com.xingma.sdk.callback;

import com.xingma.sdk.bean.User;

public interface UserCallBack {
    void onLoginSuccess(User user);

    void onLogout();

    void onLoginFailed(String msg);
}
