// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String msg);

    void onNetError(String msg);

    void onRequestLimit();

    void onVideoStart();

    void onVideoCompletion();

    void onVideoError(String msg);

    void onVideoClose(int currentPosition);

    void onVideoCloseAfterComplete();
}
