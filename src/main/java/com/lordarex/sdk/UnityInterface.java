/*
 * Callback contract for reporting an ad's success or failure by type.
 */
package com.lordarex.sdk;

public interface UnityInterface {
    void adFailed(int type);

    void adSuccess(int type);
}
