/*
 * Shows a loading dialog while a request runs. onStart schedules the show 100 ms later; onFinish
 * and onError set completed and dismiss, and completed suppresses a late show. Cancelling a
 * cancelable dialog disposes the subscription CallBackSubsciber registered.
 */
package com.belromex.base.net.callback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.belromex.base.net.exception.ApiException;
import com.belromex.base.net.util.NetDialog;

import io.reactivex.disposables.Disposable;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> implements ProgressCancelListener {

    public IProgressDialog progressDialog = new NetDialog();
    //是否显示加载
    public boolean showDialogEnabled = true;
    public boolean completed = false;
    public Disposable disposable;
    public Dialog dialog;

    /**
     * Field initializers run before this body, so progressDialog already holds a NetDialog when
     * initDialog reads it; this default dialog can't be cancelled.
     */
    public ProgressDialogCallBack() {
        initDialog(false);
    }

    public ProgressDialogCallBack(boolean showDialogEnabled, boolean cancelable) {
        this.showDialogEnabled = showDialogEnabled;
        initDialog(cancelable);
    }

    private void initDialog(boolean cancelable) {
        if (progressDialog == null) {
            return;
        }
        dialog = progressDialog.getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            });
        }
    }

    private void showProgressDialog() {
        if (!showDialogEnabled) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            // Failures from show are only printed, so a dialog problem doesn't interrupt the
            // callback chain.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissDialog() {
        if (!showDialogEnabled) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelProgress() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onFinish() {
        completed = true;
        dismissDialog();
    }

    /**
     * CallBackSubsciber doesn't call onFinish after an error, so this must dismiss on its own;
     * subclass overrides should call super or the dialog can stay up.
     */
    @Override
    public void onError(ApiException error) {
        completed = true;
        dismissDialog();
    }

    //延迟100毫秒显示加载框，请求已结束则不再显示
    @Override
    public void onStart() {
        completed = false;
        // new Handler() binds to the calling thread's Looper, so onStart needs a thread that has
        // one. If the request ends at 40 ms, completed is true when this fires at 100 ms, and
        // nothing shows.
        new Handler().postDelayed(() -> {
            if (!completed) {
                showProgressDialog();
            }
        }, 100);
    }

    /**
     * Set by CallBackSubsciber's constructor; until then onCancelProgress does nothing.
     */
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }
}
