// Stand-in for the Unity engine player (com.unity3d.player.UnityPlayer): a plain view; messages go to stdout; see README.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer {
    private final View view;

    public UnityPlayer(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xFF3366CC);
    }

    public View getView() {
        return view;
    }

    public void pause() {
        Log.d("UnityPlayer", "pause");
    }

    public void resume() {
        Log.d("UnityPlayer", "resume");
    }

    public void destroy() {
        Log.d("UnityPlayer", "destroy");
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + "." + method + " " + msg);
    }
}
