/*
 * Supplies the Dialog that ProgressDialogCallBack shows while a request runs.
 */
package com.belromex.base.net.callback;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
