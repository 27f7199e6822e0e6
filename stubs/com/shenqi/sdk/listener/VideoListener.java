// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sdk.listener;

public interface VideoListener {
    void onVideoAdReady();

    void onVideoAdPlayFailed(String error);

    void onVideoAdPlayComplete();

    void onVideoAdFailed(String error);

    void onVideoAdClose();
}
