// Stand-in for QuickSDK's Unity proxy activity (com.qk.unity): creates the UnityPlayer; see README.
package com.qk.unity;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public abstract class QuickUnityPlayerproxyActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    public abstract String getProductCode();

    public abstract String getProductKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }
}
