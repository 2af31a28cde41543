package com.unicom.xiaowo.account.shield;

/** Stand-in for the Unicom WO SDK's result callback: the answer as JSON. */
public interface ResultListener {
    void onResult(String result);
}
