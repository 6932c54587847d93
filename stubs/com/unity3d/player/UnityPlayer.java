// Stand-in for the Unity engine's UnityPlayer: holds the current activity and logs, under the tag
// "Unity", each message that the engine would deliver to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
