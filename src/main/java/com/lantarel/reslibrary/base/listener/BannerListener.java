/*
 * Banner events are exactly the base set, with nothing added.
 */
package com.lantarel.reslibrary.base.listener;

public interface BannerListener extends BaseADListener {

}
