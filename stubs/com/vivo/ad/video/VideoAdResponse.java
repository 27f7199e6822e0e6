// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.ad.video;

import android.app.Activity;

public interface VideoAdResponse {
    void playVideoAD(Activity activity);
}
