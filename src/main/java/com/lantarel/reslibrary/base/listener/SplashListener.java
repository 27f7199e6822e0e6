/*
 * Adds a timeout event on top of the base ad events.
 */
package com.lantarel.reslibrary.base.listener;

public interface SplashListener extends BaseADListener {
    void onTimeOut();
}
