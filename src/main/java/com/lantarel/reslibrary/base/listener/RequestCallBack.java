/*
 * Request outcome: the result string on success, or a code and message on failure.
 */
package com.lantarel.reslibrary.base.listener;

public interface RequestCallBack {
    void Success(String result);

    void Failed(String code, String msg);
}
