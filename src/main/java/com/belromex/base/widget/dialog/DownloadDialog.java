/*
 * Shows an update download prompt that is built lazily and reused by one DownloadDialog instance.
 * show inflates the view and creates the Dialog on first use, then resets progress and the button
 * and hides the close controls for forced updates. Tapping download hides the button, reveals the
 * progress bar and calls listener.onConfirm; the caller then drives the bar through
 * updateProgress. Every dismissal runs listener.onCancel. progressBar is only assigned in show, so
 * updateProgress must come after the first show.
 */
package com.belromex.base.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belromex.base.R;
import com.belromex.base.widget.NumberProgressBar;
import com.belromex.base.widget.dialog.callback.OnDownloadDialogListener;

@SuppressLint("InflateParams")
public class DownloadDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public AnimationSet showAnimation;
    public AnimationSet dismissAnimation;
    public View downloadView;
    public NumberProgressBar progressBar;
    public Button downloadButton;
    public LinearLayout closeLayout;
    public TextView describeText;
    public TextView ignoreText;
    public OnDownloadDialogListener listener;

    /**
     * Only the show and dismiss animations are loaded here; the views and Dialog are created on
     * the first show call.
     */
    public DownloadDialog(Context context) {
        this.context = context;
        showAnimation = AnimationLoader.getInAnimation(this.context);
        dismissAnimation = AnimationLoader.getOutAnimation(this.context);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden. Otherwise it runs the
     * dismiss listener, which calls onCancel.
     */
    public void dismiss() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(OnDownloadDialogListener listener) {

        this.listener = listener;
    }

    public void updateProgress(int progress) {

        Log.e("DownloadDialog", "progress:" + progress);
        progressBar.setProgress(progress);
    }

    public void show(boolean isForce, String describe) {

        // Built only once, so later show calls reuse the same views and listeners.
        if (downloadView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            downloadView = inflater.inflate(R.layout.view_dialog_download, null);
            progressBar = downloadView.findViewById(R.id.number_seek);
            progressBar.setMax(100);
            describeText = downloadView.findViewById(R.id.describe_tv);
            ignoreText = downloadView.findViewById(R.id.ignore_tv);
            closeLayout = downloadView.findViewById(R.id.close_lin);
            downloadButton = downloadView.findViewById(R.id.up_btn);
            downloadButton.setOnClickListener(this);
            ignoreText.setOnClickListener(this);
            closeLayout.setOnClickListener(this);
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.progressDialogStyle);
            // Neither setCancelable(false) nor the key listener below lets the dialog close by
            // itself; only code or the close and ignore controls end it.
            dialog.setCancelable(false);
            dialog.setContentView(downloadView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setOnShowListener(dialog -> downloadView.startAnimation(showAnimation));
            // onCancel fires on every dismissal, including dismiss() called by the caller after
            // confirming, not only on user cancellation.
            dialog.setOnDismissListener(dialog -> {
                downloadView.startAnimation(dismissAnimation);
                if (listener != null) {
                    listener.onCancel();
                }
            });
            // Consume every key event so the back key cannot close the dialog
            dialog.setOnKeyListener((dialog, keyCode, event) -> true);
        }
        // Progress and the download button are reset on every show, so a reused dialog starts
        // from zero and can be confirmed again.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        describeText.setText(describe);
        // A forced update hides both close controls, leaving download as the only control; with
        // back keys consumed, only code can then close the dialog.
        if (isForce) {
            closeLayout.setVisibility(View.GONE);
            ignoreText.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
            ignoreText.setVisibility(View.VISIBLE);
        }
        // Calling show while already visible just refreshes the text and state without showing the
        // dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_btn) {
            // Hiding the button stops a second tap, so onConfirm is called at most once per show
            // until show resets it.
            v.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (id == R.id.close_lin || id == R.id.ignore_tv) {
            // Close and ignore both dismiss, so the listener cannot tell them apart; each arrives
            // as onCancel.
            dismiss();
        }
    }
}
