/*
 * Single hook ProgressDialogCallBack calls when its cancelable dialog is cancelled.
 */
package com.belromex.base.net.callback;

public interface ProgressCancelListener {
    void onCancelProgress();
}
