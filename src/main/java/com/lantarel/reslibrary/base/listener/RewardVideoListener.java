/*
 * Adds a reward event on top of the base ad events.
 */
package com.lantarel.reslibrary.base.listener;

public interface RewardVideoListener extends BaseADListener {

    void onReward();
}
