package com.belromex.base.net.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.belromex.base.R;
import com.belromex.base.net.callback.IProgressDialog;
import com.belromex.framework.util.UtilActivity;

/**
 * The loading dialog of a request, shown over the screen on top; none when no screen is open.
 */
public class NetDialog implements IProgressDialog {

    /**
     * A null return means the request runs without a loading dialog.
     */
    @Override
    public Dialog getDialog() {
        if (UtilActivity.isEmpty()) {
            return null;
        }
        // The last Activity in UtilActivity is taken as the top one. A finishing Activity cannot
        // host a new dialog, so null is returned for it.
        Activity top = UtilActivity.get(UtilActivity.size() - 1);
        if (top == null || top.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(top);
        dialog.setMessage(top.getString(R.string.loading));
        return dialog;
    }
}
