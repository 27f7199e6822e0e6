/*
 * Shows the SDK splash screen with background colour 0, then starts GlinkSplashActivity and
 * finishes itself, so back navigation skips the splash.
 */
package com.lordarex.sdk;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, GlinkSplashActivity.class));
        finish();
    }
}
