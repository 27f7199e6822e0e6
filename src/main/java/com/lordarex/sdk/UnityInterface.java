package com.lordarex.sdk;

public interface UnityInterface {
    void adFailed(int i);

    void adSuccess(int i);
}
