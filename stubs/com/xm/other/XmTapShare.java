// Stand-in for the share SDK: share answers onSuccess when handed an activity, onError when not.
package com.xm.other;

import android.app.Activity;

public class XmTapShare {

    private static final XmTapShare INSTANCE = new XmTapShare();

    public static XmTapShare getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, OnXmShareListener listener) {
        if (activity != null) {
            listener.onSuccess();
        } else {
            listener.onError("no activity");
        }
    }

    public interface OnXmShareListener {
        void onSuccess();

        void onError(String msg);
    }
}
