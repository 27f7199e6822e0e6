/*
 * Success or failure callback, with a message on failure.
 */
package com.lantarel.reslibrary.base.listener;

public interface ADListener {
    void Success();
    void Failed(String msg);
}
