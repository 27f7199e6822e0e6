// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sdk.listener;

public interface FullScreenListener {
    void onFullScreenAdShow();

    void onFullScreenAdFailed(String error);

    void onFullScreenAdDismiss();
}
