/*
 * Interstitial events are the base set, with nothing added.
 */
package com.lantarel.reslibrary.base.listener;

public interface InterstitialListener extends BaseADListener {

}
