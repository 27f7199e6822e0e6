/*
 * Lifecycle contract implemented by the banner, interstitial and reward-video models.
 */
package com.lantarel.reslibrary.base;

public interface ADView {
    void init();

    void load();

    void show();

    void destroy();
}
