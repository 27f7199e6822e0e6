// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.ad.video;

public class ActivityBridge {
    public void onResume() {
    }

    public void onPause() {
    }
}
