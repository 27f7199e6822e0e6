// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();
}
